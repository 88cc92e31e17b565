/*
 * Fills a RecyclerView row from a MaterialContentBean. createHolder inflates the row layout, and
 * CategoryHolder resolves its views. bindItem then sets the author, time, title, summary, cover
 * image and tag, picks the big- or small-image block, and wires the click handlers. Every handler
 * forwards to the single ActionListener given through setListener, so with no listener the buttons
 * do nothing except report the tap to analytics. Favorite and upvote clicks read the stored login
 * token at click time, change the item's flags in place, and refresh the icon before passing the
 * adapter position to the listener.
 */
package com.zenlavik.material.provider;

import android.app.Activity;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zenlavik.common.model.bean.MaterialContentBean;
import com.zenlavik.common.ui.activity.LoginActivity;
import com.zenlavik.common.utils.ImageUrlUtils;
import com.zenlavik.common.utils.TextMaskUtils;
import com.zenlavik.common.utils.ThrottleUtils;
import com.zenlavik.common.utils.FrescoImageUtils;
import com.zenlavik.common.utils.EmojiHelper;
import com.zenlavik.material.R;
import com.zenlavik.material.R2;
import com.zenlavik.material.ui.MaterialHomeFragment;
import com.renbeto.core.CoreApplication;
import com.renbeto.core.util.toast.ToastFacade;
import com.renbeto.core.util.DensityUtils;
import com.renbeto.core.util.DisplayUtils;
import com.renbeto.core.util.GsonUtils;
import com.renbeto.core.util.LogUtils2;
import com.renbeto.core.util.SpUtils;
import com.renbeto.core.recyclerview.BaseItemProvider;
import org.apache.commons.lang3.StringUtils;

public class MaterialArticleProvider extends BaseItemProvider<MaterialContentBean, MaterialArticleProvider.CategoryHolder> {

    /**
     * The host activity supplies string resources and the dp conversion for the cover width, and
     * it starts the login screen.
     */
    private Activity activity;

    /**
     * The one receiver for every row action; each handler reads this field when clicked, not when
     * bound.
     */
    private MaterialImageTextProvider.ActionListener listener;

    public MaterialArticleProvider(Activity activity) {
        this.activity = activity;
    }

    @NonNull
    @Override
    protected CategoryHolder createHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup parent) {
        // The row is inflated with a null root, so the layout's root layout_ attributes are not
        // turned into params here; the holder binds its views in its constructor.
        return new CategoryHolder(layoutInflater.inflate(R.layout.material_list_item_1, null));
    }

    @Override
    protected void bindItem(@NonNull CategoryHolder holder, @NonNull final MaterialContentBean item) {
        // A null item returns before any view is touched, so the recycled row keeps whatever it
        // showed last.
        if (item == null) {
            return;
        }
        // The whole item is serialized to JSON on every bind, only for this debug line.
        LogUtils2.logDebug("onBindViewHolder: id = " + GsonUtils.toJson(item));
        //设置头像
        final String pUrl = TextMaskUtils.getAvatarOrDefault(item.authorAvatar);
        // The avatar URL falls back through getAvatarOrDefault when the bean has none.
        FrescoImageUtils.setImageUri(holder.mIvPicSet, pUrl);
        //设置名字
        holder.mTvNameSet.setText(item.author);
        //设置时间
        holder.mTvTimeSet.setText(item.showTime);

        //0小图显示1.大图显示
        if (item.displayModule == 0) {
            // A displayModule of 0 shows the small-image block, and any other value, for example 1
            // or 2, shows the big block. Both blocks are still filled below, so switching modes
            // only changes visibility.
            holder.mLlBigImageRootSet.setVisibility(View.GONE);
            holder.mLlSmallImageRootSet.setVisibility(View.VISIBLE);
        } else {
            holder.mLlBigImageRootSet.setVisibility(View.VISIBLE);
            holder.mLlSmallImageRootSet.setVisibility(View.GONE);
        }

        //显示的描述内容
        if (StringUtils.isEmpty(item.summaryContent)) {
            // Clearing and hiding both copies matters because holders are recycled; without it, a
            // row with no summary would show the previous item's summary.
            holder.mTvMaterialContentBigSet.setVisibility(View.GONE);
            holder.mTvMaterialContentBigSet.setText("");
            holder.mTvMaterialContentSmallSet.setVisibility(View.GONE);
            holder.mTvMaterialContentSmallSet.setText("");
        } else {
            SpannableString span = new SpannableString(item.summaryContent);
            // Emoji spans go onto one SpannableString, starting at offset 0, and that same span is
            // then set on both the big and the small text view.
            EmojiHelper.getInstance(CoreApplication.getInstance()).applyEmojiSpans(span, span.toString(), 0);
            holder.mTvMaterialContentBigSet.setVisibility(View.VISIBLE);
            holder.mTvMaterialContentBigSet.setText(span);
            holder.mTvMaterialContentSmallSet.setVisibility(View.VISIBLE);
            holder.mTvMaterialContentSmallSet.setText(span);
        }

        //显示的材料标题
        if (StringUtils.isEmpty(item.materialTitle)) {
            // Titles follow the same rule as the summary: they are cleared and hidden when empty
            // so recycled rows don't keep an old title.
            holder.mTvMaterialTitleBigSet.setText("");
            holder.mTvMaterialTitleBigSet.setVisibility(View.GONE);
            holder.mTvMaterialTitleSmallSet.setText("");
            holder.mTvMaterialTitleSmallSet.setVisibility(View.GONE);
        } else {
            holder.mTvMaterialTitleBigSet.setText(item.materialTitle);
            holder.mTvMaterialTitleBigSet.setVisibility(View.VISIBLE);
            holder.mTvMaterialTitleSmallSet.setText(item.materialTitle);
            holder.mTvMaterialTitleSmallSet.setVisibility(View.VISIBLE);
        }

        //显示的封面图
        if (StringUtils.isEmpty(item.coverImage)) {
            // With no cover, both cover views are hidden and no image is loaded.
            holder.mIvImgBigSet.setVisibility(View.GONE);
            holder.mIvImgSmallSet.setVisibility(View.GONE);
        } else {
            // The big cover is sized to the screen width minus 31 dp. On a 1080 px screen where 31
            // dp comes to 93 px, imageWidth is 987, and that width goes both into the resized URL
            // and into the load.
            int imageWidth = DisplayUtils.getScreenWidth() - DensityUtils.dpToPx(activity, 31.0F);
            String url = ImageUrlUtils.resizeWidth(item.coverImage, imageWidth);
            LogUtils2.logInfo("onBindViewHolder: coverUrl = " + url);
            FrescoImageUtils.loadImageByWidth(holder.mIvImgBigSet, url, imageWidth);
            holder.mIvImgBigSet.setVisibility(View.VISIBLE);
            // The small cover uses the original URL, not the resized one.
            FrescoImageUtils.setImageUri(holder.mIvImgSmallSet, item.coverImage);
            holder.mIvImgSmallSet.setVisibility(View.VISIBLE);
        }

        //显示的标签
        if (StringUtils.isEmpty(item.tagName)) {
            // The tag's click area is hidden when there is no tag name, which also removes that
            // row's tag tap target.
            holder.mLlTagFLagClick.setVisibility(View.GONE);
            holder.mTvTagFlagSet.setText("");
        } else {
            holder.mLlTagFLagClick.setVisibility(View.VISIBLE);
            holder.mTvTagFlagSet.setText(item.tagName);
        }

        //是否被收藏
        holder.mIvCollectionSet.setSelected(item.isFavorite == 1);

        //是否被点赞
        holder.mIvUpvoteSet.setSelected(item.isStar == 1);

        //分享按钮
        holder.mLlShareClick.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                holder.mLlShareClick.requestFocus();
                // Every handler reports the click to analytics on each exit path, including this
                // throttled early return, so taps are counted even when the action is dropped.
                if (ThrottleUtils.isRecentCall()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                if (null != listener) {
                    // Share only forwards the item; the row itself is not changed here.
                    listener.onShareClick(item);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        //下载按钮
        holder.mLlDownloadClick.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The download throttle is silent; unlike favorite and upvote, it shows no toast.
                if (ThrottleUtils.isRecentCall()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }

                if (null != listener) {
                    listener.onDownloadClick(item);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        //收藏按钮
        holder.mLlCollectionClick.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // When isRecentCall reports true, the tap is rejected with a "too fast" toast and
                // the item is not changed.
                if (ThrottleUtils.isRecentCall()) {
                    ToastFacade.show(activity.getString(R.string.operation_too_fast_string));
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }

                if (null != listener) {
                    // The token is read at click time rather than at bind, so a login change takes
                    // effect on rows already bound. When StringUtils.isEmpty holds for it, login opens and the
                    // item is left unchanged.
                    String token = (String) SpUtils.get("Trgf_sp_file", CoreApplication.getInstance(), "SP_Token_Key", "");
                    if (StringUtils.isEmpty(token)) {
                        LoginActivity.startActivity(activity);
                        // Only the favorite path clears this static flag on MaterialHomeFragment
                        // when login is required; the upvote path leaves it as it is.
                        MaterialHomeFragment.flagClickFavorite = false;
                    } else {
                        //已收藏为1，未收藏为0；
                        if (item.isFavorite == 1) {
                            ToastFacade.show(activity.getString(R.string.string_material_cancel_favorite));
                            // A favorite value of 1 becomes 0.
                            item.isFavorite = 0;
                        } else {
                            ToastFacade.show(activity.getString(R.string.string_material_confirm_favorite));
                            // Any value other than 1, such as 0 or 2, becomes 1.
                            item.isFavorite = 1;
                        }
                        // The icon is updated directly on the holder and the shared item is
                        // mutated in place, so a later rebind shows the same state. The listener
                        // then gets the absolute adapter position, which is
                        // RecyclerView.NO_POSITION (-1) if the holder no longer maps to one.
                        holder.mIvCollectionSet.setSelected(item.isFavorite == 1);

                        //数据刷新
                        listener.onFavoriteChanged(holder.getAbsoluteAdapterPosition(), item);
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        //点赞按钮
        holder.mLlUpvoteClick.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (ThrottleUtils.isRecentCall()) {
                    ToastFacade.show(activity.getString(R.string.operation_too_fast_string));
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }

                if (null != listener) {
                    // The token is read at click time here too, so a login made after binding
                    // takes effect on this row.
                    String token = (String) SpUtils.get("Trgf_sp_file", CoreApplication.getInstance(), "SP_Token_Key", "");
                    if (StringUtils.isEmpty(token)) {
                        // An empty token opens login, and the star flag is left unchanged.
                        LoginActivity.startActivity(activity);
                    } else {
                        // Upvoting only goes one way: an item already starred just shows a hint,
                        // and an unstarred one is set to 1 here but never set back to 0.
                        if (item.isStar == 1) {
                            //点过赞，再点一次弹出提示。
                            ToastFacade.showWithDuration(activity.getString(R.string.string_material_had_upvote), false);
                        } else {
                            ToastFacade.show(activity.getString(R.string.string_material_upvote));
                            item.isStar = 1;
                            //已点赞为1，未点赞为0；
                            holder.mIvUpvoteSet.setSelected(item.isStar == 1);

                            //数据刷新
                            listener.onUpvoteChanged(holder.getAbsoluteAdapterPosition(), item);
                        }
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        //点击标签
        holder.mLlTagFLagClick.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The tag tap uses the same silent throttle as download.
                if (ThrottleUtils.isRecentCall()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }

                if (null != listener) {
                    listener.onTagClick(item);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // A tap on the whole row has no throttle, unlike the button handlers, and passes the item
        // to onItemRemoved.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (null != listener) {
                    listener.onItemRemoved(item);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        };

        holder.itemView.setOnClickListener(onClickListener);

    }

    /**
     * The constructor fills these fields with ButterKnife.bind, using R2 ids, which are usable as
     * annotation constants in a library module. Each Ll...Click field is a tap target, and the
     * Iv...Set image beside it shows that action's state.
     */
    public static class CategoryHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.iv_pic_set)
        SimpleDraweeView mIvPicSet;
        @BindView(R2.id.tv_name_set)
        TextView mTvNameSet;
        @BindView(R2.id.tv_time_set)
        TextView mTvTimeSet;
        @BindView(R2.id.ll_tag_flag_click)
        LinearLayout mLlTagFLagClick;
        @BindView(R2.id.tv_tag_flag_set)
        TextView mTvTagFlagSet;
        @BindView(R2.id.ll_type_1_big_image_root)
        LinearLayout mLlBigImageRootSet;
        @BindView(R2.id.iv_img_big_set)
        SimpleDraweeView mIvImgBigSet;
        @BindView(R2.id.tv_material_title_big_set)
        TextView mTvMaterialTitleBigSet;
        @BindView(R2.id.tv_material_content_big_set)
        TextView mTvMaterialContentBigSet;
        @BindView(R2.id.ll_type_1_small_image_root)
        LinearLayout mLlSmallImageRootSet;
        @BindView(R2.id.iv_img_small_set)
        SimpleDraweeView mIvImgSmallSet;
        @BindView(R2.id.tv_material_title_small_set)
        TextView mTvMaterialTitleSmallSet;
        @BindView(R2.id.tv_material_content_small_set)
        TextView mTvMaterialContentSmallSet;
        @BindView(R2.id.iv_share_set)
        ImageView mIvShareSet;
        @BindView(R2.id.ll_share_click)
        LinearLayout mLlShareClick;
        @BindView(R2.id.iv_download_set)
        ImageView mIvDownloadSet;
        @BindView(R2.id.ll_download_click)
        LinearLayout mLlDownloadClick;
        @BindView(R2.id.iv_collection_set)
        ImageView mIvCollectionSet;
        @BindView(R2.id.ll_collection_click)
        LinearLayout mLlCollectionClick;
        @BindView(R2.id.iv_upvote_set)
        ImageView mIvUpvoteSet;
        @BindView(R2.id.ll_upvote_click)
        LinearLayout mLlUpvoteClick;

        public CategoryHolder(View view) {
            super(view);
            // Resolves every @BindView field from the inflated row; if a required view is missing,
            // this throws.
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Replaces the single listener. Because handlers read the field when clicked, a listener set
     * after binding still receives clicks from rows already bound.
     */
    public void setListener(MaterialImageTextProvider.ActionListener listener) {
        this.listener = listener;
    }
}
