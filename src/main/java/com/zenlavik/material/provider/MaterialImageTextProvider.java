/*
 * Shows one material feed entry per list row: author avatar, name and time, emoji-styled text, a
 * tag, favorite and upvote state, and one or several images, and turns taps on the row into
 * ActionListener callbacks. The list adapter calls createViewHolder, then bindViewHolder, which
 * casts and hands off to bindItem; bindItem fills the text views and calls bindImages, which
 * either sizes a single image by its aspect ratio or builds a grid through setupMultiImages. Every
 * tap handler first checks ThrottleUtils.isRecentCall, and calls nothing when no listener is set.
 * Favorite and upvote also need a stored login token and change the bean in place before notifying
 * the listener.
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
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zenlavik.common.model.bean.MaterialContentBean;
import com.zenlavik.common.ui.activity.LoginActivity;
import com.zenlavik.common.utils.ClipboardUtils;
import com.zenlavik.common.utils.EmojiHelper;
import com.zenlavik.common.utils.FrescoImageUtils;
import com.zenlavik.common.utils.ImageUrlUtils;
import com.zenlavik.common.utils.TextMaskUtils;
import com.zenlavik.common.utils.ThrottleUtils;
import com.zenlavik.material.R;
import com.zenlavik.material.R2;
import com.zenlavik.material.ui.MaterialHomeFragment;
import com.renbeto.core.CoreApplication;
import com.renbeto.core.recyclerview.BKRecyclerView;
import com.renbeto.core.recyclerview.BaseRecyclerAdapter;
import com.renbeto.core.recyclerview.BaseItemProvider;
import com.renbeto.core.util.DensityUtils;
import com.renbeto.core.util.DisplayUtils;
import com.renbeto.core.util.GsonUtils;
import com.renbeto.core.util.LogUtils2;
import com.renbeto.core.util.SpUtils;
import com.renbeto.core.util.toast.ToastFacade;

import org.apache.commons.lang3.StringUtils;

import java.util.List;

/**
 * 素材列表
 */
public class MaterialImageTextProvider extends BaseItemProvider {

    //多图适配器
    private BaseRecyclerAdapter<MaterialContentBean.ResourceBean> imageAdapter;
    /**
     * May be null; each tap path checks it, so with no listener a tap only does throttling, toasts
     * and analytics.
     */
    private ActionListener listener;
    /**
     * Used for strings, dp conversion, starting the login screen and the clipboard, and kept for
     * the provider's whole lifetime.
     */
    private Activity activity;

    public MaterialImageTextProvider(Activity activity) {
        this.activity = activity;
    }

    @NonNull
    protected CategoryHolder createHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The parent is not passed to inflate, so the row root's layout params from XML are not
        // resolved against the list.
        return new CategoryHolder(inflater.inflate(R.layout.material_list_item_0, null));
    }

    /**
     * A null item returns at once, leaving a recycled row showing whatever it was bound to before.
     */
    protected void bindItem(@NonNull CategoryHolder holder, @NonNull MaterialContentBean item) {
        if (item == null) {
            return;
        }
        // The whole bean is serialized to JSON on every bind just for this debug line.
        LogUtils2.logDebug("onBindViewHolder: id = " + GsonUtils.toJson(item));
        //头像
        String avatarUrl = TextMaskUtils.getAvatarOrDefault(item.authorAvatar);
        FrescoImageUtils.setImageUri(holder.mIvPicSet, avatarUrl);
        //用户名称
        holder.mTvNameSet.setText(item.author);
        //时间
        holder.mTvTimeSet.setText(item.showTime);
        //素材内容
        if (StringUtils.isEmpty(item.content)) {
            // Each branch sets both visibility and text because rows are recycled; clearing the
            // text keeps an earlier entry's content out of the hidden view.
            holder.mTvMaterialContentSet.setVisibility(View.GONE);
            holder.mTvMaterialContentSet.setText("");
        } else {
            holder.mTvMaterialContentSet.setVisibility(View.VISIBLE);
            SpannableString spannableString = new SpannableString(item.content);
            // applyEmojiSpans changes the spannable in place, and that same object is what the
            // TextView receives next.
            EmojiHelper.getInstance(CoreApplication.getInstance()).applyEmojiSpans(spannableString, spannableString.toString(), 0);
            holder.mTvMaterialContentSet.setText(spannableString);
        }
        //素材类型
        if (StringUtils.isEmpty(item.tagName)) {
            holder.mLlTagFLagClick.setVisibility(View.GONE);
            holder.mTvTagFlagSet.setText("");
        } else {
            holder.mLlTagFLagClick.setVisibility(View.VISIBLE);
            holder.mTvTagFlagSet.setText(item.tagName);
        }
        //收藏点赞状态
        holder.mIvCollectionSet.setSelected(item.isFavorite == 1);
        // Only the value 1 counts as set, so 0 or any other number shows the icon unselected.
        holder.mIvUpvoteSet.setSelected(item.isStar == 1);
        //图片展示
        bindImages(holder, item);
        //分享
        holder.mLlShareClick.setOnClickListener(new View.OnClickListener() {
            // Listeners are replaced on every bind and capture the current item and holder, so a
            // recycled row always reports the bean it now shows.
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                holder.mLlShareClick.requestFocus();
                //快速点击判断
                if (ThrottleUtils.isRecentCall()) {
                    // Analytics tracking is still reported for a throttled tap, which is why each
                    // early return calls trackViewOnClick before leaving.
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                if (listener != null) {
                    listener.onShareClick(item);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        //下载
        holder.mLlDownloadClick.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                if (ThrottleUtils.isRecentCall()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                if (listener != null) {
                    listener.onDownloadClick(item);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        //收藏
        holder.mLlCollectionClick.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                if (ThrottleUtils.isRecentCall()) {
                    // Unlike share, download and tag, a throttled favorite or upvote tap tells the
                    // user with a toast.
                    ToastFacade.show(activity.getString(R.string.operation_too_fast_string));
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                if (listener != null) {
                    // The login token is read from shared preferences with "" as the default, so a
                    // missing or empty token both count as logged out.
                    boolean isTokenEmpty = StringUtils.isEmpty((String) SpUtils.get("Trgf_sp_file", CoreApplication.getInstance(), "SP_Token_Key", ""));
                    if (isTokenEmpty) {
                        LoginActivity.startActivity(activity);
                        // Sending the user to log in also resets the shared static flag on
                        // MaterialHomeFragment; the upvote path does not touch it.
                        MaterialHomeFragment.flagClickFavorite = false;
                    } else {
                        // Toggle: 1 becomes 0 with the cancel toast, any other value becomes 1
                        // with the confirm toast; the bean changes before the listener call, so
                        // the listener receives the new state.
                        if (item.isFavorite == 1) {
                            ToastFacade.show(activity.getString(R.string.string_material_cancel_favorite));
                            item.isFavorite = 0;
                        } else {
                            ToastFacade.show(activity.getString(R.string.string_material_confirm_favorite));
                            item.isFavorite = 1;
                        }
                        holder.mIvCollectionSet.setSelected(item.isFavorite == 1);
                        // The position is read at tap time and is passed on unchecked, even if the
                        // row is no longer attached to a position.
                        listener.onFavoriteChanged(holder.getAbsoluteAdapterPosition(), item);
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        //点赞
        holder.mLlUpvoteClick.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                if (ThrottleUtils.isRecentCall()) {
                    ToastFacade.show(activity.getString(R.string.operation_too_fast_string));
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                if (listener != null) {
                    boolean isTokenEmpty = StringUtils.isEmpty((String) SpUtils.get("Trgf_sp_file", CoreApplication.getInstance(), "SP_Token_Key", ""));
                    if (isTokenEmpty) {
                        LoginActivity.startActivity(activity);
                    } else {
                        // Upvoting only goes one way: an already upvoted item just shows a toast,
                        // is never reverted here, and the listener is not called.
                        if (item.isStar == 1) {
                            ToastFacade.showWithDuration(activity.getString(R.string.string_material_had_upvote), false);
                        } else {
                            ToastFacade.show(activity.getString(R.string.string_material_upvote));
                            item.isStar = 1;
                            holder.mIvUpvoteSet.setSelected(item.isStar == 1);
                            listener.onUpvoteChanged(holder.getAbsoluteAdapterPosition(), item);
                        }
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        //素材类型标签
        holder.mLlTagFLagClick.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                if (ThrottleUtils.isRecentCall()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                if (listener != null) {
                    listener.onTagClick(item);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        //素材复制
        holder.mTvMaterialContentSet.setOnLongClickListener(view -> {
            //长按复制素材内容到剪切板并提示
            ClipboardUtils.getInstance(activity).copyText("holder.mTvOrderNoSet", holder.mTvMaterialContentSet.getText().toString());
            ToastFacade.show(activity.getString(R.string.string_copy_to_clipboard_success));
            // Returning false reports the long press as unhandled, so the view's own long-press
            // handling can still run after the copy.
            return false;
        });
    }

    /**
     * No resources hides the whole image area; exactly one shows the single image view sized by
     * aspect ratio; two or more hide it and show the grid instead.
     */
    private void bindImages(@NonNull CategoryHolder holder, @NonNull MaterialContentBean item) {
        List<MaterialContentBean.ResourceBean> resourceList = item.matMaterialResourceList;
        if (resourceList == null || resourceList.isEmpty()) {
            holder.mLlImageRootSet.setVisibility(View.GONE);
        } else {
            holder.mLlImageRootSet.setVisibility(View.VISIBLE);
            //图片是否只有一张
            if (resourceList.size() == 1) {
                holder.mIvSingleImgSet.setVisibility(View.VISIBLE);
                holder.mRvMultiImageSet.setVisibility(View.GONE);
                MaterialContentBean.ResourceBean resource = resourceList.get(0);
                //判断展示方式以及展示尺寸,获取屏幕整体宽度,然后好做比例处理
                //减去两边的总padding得到可用宽度
                int showWidth = DisplayUtils.getScreenWidth() - DensityUtils.dp2px(activity, 30f);
                //计算图片的宽高比
                float ratio = resource.resourceW / (float) resource.resourceH;
                String imagePath = resource.resourceUrl;
                LogUtils2.logDebug("setImageShow: imagePath before = " + imagePath);
                // Example with a 1080 px screen at density 3: 30 dp is 90 px, so showWidth is 990.
                // A 1200x800 image (ratio 1.5) loads at width 693, an 800x1200 one (0.67) at a
                // fixed 738 px height, and 1000x1000 (1.0) at width 495. A zero resourceH makes
                // the float ratio Infinity (wide branch), or NaN when both are zero, which fails
                // both tests and takes the middle branch.
                if (ratio > 1.2f) {
                    //过宽图片处理
                    final int targetWidth = (int) (showWidth * 0.7);
                    // The URL returned by resizeWidth is what Fresco loads, and the same pixel
                    // width goes to the loader.
                    imagePath = ImageUrlUtils.resizeWidth(imagePath, targetWidth);
                    FrescoImageUtils.loadImageByWidth(holder.mIvSingleImgSet, imagePath, targetWidth);
                } else if (ratio < 0.8f) {
                    //过长图片处理,以固定高度246dp显示
                    final int fixedHeight = DensityUtils.dp2px(activity, 246f);
                    imagePath = ImageUrlUtils.resizeHeight(imagePath, fixedHeight);
                    FrescoImageUtils.loadImageByHeight(holder.mIvSingleImgSet, imagePath, fixedHeight);
                } else {
                    //其它图片处理
                    final int targetWidth = (int) (showWidth * 0.5);
                    imagePath = ImageUrlUtils.resizeWidth(imagePath, targetWidth);
                    FrescoImageUtils.loadImageByWidth(holder.mIvSingleImgSet, imagePath, targetWidth);
                }
                LogUtils2.logDebug("setImageShow: imagePath after = " + imagePath);
                // A tap on the single image reports index 0 together with the bean's whole
                // resource list.
                holder.mIvSingleImgSet.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        if (ThrottleUtils.isRecentCall()) {
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            return;
                        }
                        if (listener != null) {
                            listener.onImageClick(0, item.matMaterialResourceList);
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            } else {
                holder.mIvSingleImgSet.setVisibility(View.GONE);
                holder.mRvMultiImageSet.setVisibility(View.VISIBLE);
                setupMultiImages(holder, resourceList);
            }
        }
    }

    /**
     * A new adapter and layout manager are built on every bind; the shared imageAdapter field only
     * ever points at the most recently bound row's adapter, while each row's grid keeps its own.
     */
    private void setupMultiImages(CategoryHolder holder, @NonNull List<MaterialContentBean.ResourceBean> resources) {
        imageAdapter = new BaseRecyclerAdapter<>();
        // Starts at 3 columns; the count is corrected below once the list size is checked.
        GridLayoutManager manager = new GridLayoutManager(activity, 3);
        holder.mRvMultiImageSet.setLayoutManager(manager);
        // The picture provider is fetched back by this type, so the cast further down relies on
        // the default provider being the one returned for type 0.
        int viewType = 0;
        imageAdapter.setDefaultProvider(new MaterialPictureProvider());
        holder.mRvMultiImageSet.setItemAnimator(new DefaultItemAnimator());
        holder.mRvMultiImageSet.setAdapter(imageAdapter);
        //删除底部加载更多和下拉刷新样式
        holder.mRvMultiImageSet.setLoadingMoreEnabled(false);
        holder.mRvMultiImageSet.setPullRefreshEnabled(false);
        //没有错误提示
        imageAdapter.setErrorClickListener(null);
        //没有空数据提示
        imageAdapter.setEmptyCallback(null);
        //禁止滚动
        holder.mRvMultiImageSet.setFocusable(false);
        holder.mRvMultiImageSet.setEnabled(false);
        // Turning off nested scrolling lets the outer list scroll as one piece over the grid.
        holder.mRvMultiImageSet.setNestedScrollingEnabled(false);
        //图片排列规则,2张或4张每行两张,其它每行三张
        if (resources != null && (resources.size() == 2 || resources.size() == 4)) {
            // Example: 2 images give one row of 2 and 4 images give two rows of 2; 3, 5 or 9 give
            // rows of 3. The twoPicALine flag is written onto each resource bean itself.
            manager.setSpanCount(2);
            for (MaterialContentBean.ResourceBean resourceBean : resources) {
                resourceBean.twoPicALine = true;
            }
        } else {
            // Only sizes other than 2 and 4 reach here, and bindImages sends just lists of two or
            // more.
            manager.setSpanCount(3);
            for (MaterialContentBean.ResourceBean resourceBean : resources) {
                resourceBean.twoPicALine = false;
            }
        }
        //替换数据
        imageAdapter.replaceItems(resources);
        //设置图片点击回调
        MaterialPictureProvider pictureProvider = (MaterialPictureProvider) imageAdapter.getProviderByType(viewType);
        // Grid taps report the tapped position with the same list, throttled but without a toast.
        pictureProvider.setPictureListener(position -> {
            //快速点击判断
            if (ThrottleUtils.isRecentCall()) {
                return;
            }
            if (listener != null) {
                listener.onImageClick(position, resources);
            }
        });

    }

    /**
     * Handlers read this field when tapped, not when bound, so setting a listener later also
     * affects rows that are already bound.
     */
    public void setListener(ActionListener listener) {
        this.listener = listener;
    }

    @Override
    protected void bindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        // Casts without checking; a different holder or item type throws ClassCastException.
        bindItem((CategoryHolder) holder, (MaterialContentBean) item);
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createHolder(inflater, parent);
    }

    /**
     * Fields stay package-visible, not private, because the binding class assigns them directly
     * when ButterKnife.bind runs in the constructor.
     */
    public static class CategoryHolder extends RecyclerView.ViewHolder {
        //头像
        @BindView(R2.id.iv_pic_set)
        SimpleDraweeView mIvPicSet;
        //昵称
        @BindView(R2.id.tv_name_set)
        TextView mTvNameSet;
        //时间
        @BindView(R2.id.tv_time_set)
        TextView mTvTimeSet;
        //标签flag 点击范围
        @BindView(R2.id.ll_tag_flag_click)
        LinearLayout mLlTagFLagClick;
        //标签flag
        @BindView(R2.id.tv_tag_flag_set)
        TextView mTvTagFlagSet;
        //素材内容
        @BindView(R2.id.tv_material_content_set)
        TextView mTvMaterialContentSet;
        //图片根布局
        @BindView(R2.id.ll_image_root_set)
        LinearLayout mLlImageRootSet;
        //单张图片显示
        @BindView(R2.id.iv_single_img_set)
        SimpleDraweeView mIvSingleImgSet;
        //多张图片排列
        @BindView(R2.id.rv_multi_image_set)
        BKRecyclerView mRvMultiImageSet;
        //分享
        @BindView(R2.id.iv_share_set)
        ImageView mIvShareSet;
        /**
         * Tap area around the share icon; the click listener is set here, not on the icon.
         */
        @BindView(R2.id.ll_share_click)
        LinearLayout mLlShareClick;
        //下载
        @BindView(R2.id.iv_download_set)
        ImageView mIvDownloadSet;
        /**
         * Tap area around the download icon, which receives the click listener.
         */
        @BindView(R2.id.ll_download_click)
        LinearLayout mLlDownloadClick;
        //收藏图标
        @BindView(R2.id.iv_collection_set)
        ImageView mIvCollectionSet;
        /**
         * Tap area for favorite; its icon's selected state is flipped when the tap succeeds.
         */
        @BindView(R2.id.ll_collection_click)
        LinearLayout mLlCollectionClick;
        //点赞图标
        @BindView(R2.id.iv_upvote_set)
        ImageView mIvUpvoteSet;
        /**
         * Tap area for upvote; its icon becomes selected only on the first successful upvote.
         */
        @BindView(R2.id.ll_upvote_click)
        LinearLayout mLlUpvoteClick;

        public CategoryHolder(View itemView) {
            super(itemView);
            // Fills all the view fields from itemView; they are null until this runs.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * This provider calls six of these methods: share, download, tag, favorite, upvote and image
     * click.
     */
    public interface ActionListener {

        void onStateChanged(MaterialContentBean data, boolean isShowNoDelivery);

        void onItemRemoved(MaterialContentBean data);

        void onItemMoreClick(MaterialContentBean data);

        /**
         * Gets the row position read at tap time and the bean with isFavorite already flipped.
         */
        void onFavoriteChanged(int position, MaterialContentBean data);

        /**
         * Called only when isStar goes from not 1 to 1, after the bean and icon are updated.
         */
        void onUpvoteChanged(int position, MaterialContentBean data);

        /**
         * 回调图片集合和下标
         *
         * @param index 下标
         */
        void onImageClick(int index, List<MaterialContentBean.ResourceBean> matMaterialResourceList);

        /**
         * 分享
         */
        void onShareClick(MaterialContentBean data);

        /**
         * 下载
         */
        void onDownloadClick(MaterialContentBean data);

        /**
         * 标签
         */
        void onTagClick(MaterialContentBean data);
    }
}
