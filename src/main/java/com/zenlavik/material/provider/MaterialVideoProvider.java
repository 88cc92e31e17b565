/*
 * Renders a material post whose media is a video as a RecyclerView row. The row shows the author
 * avatar, name and time, emoji-rendered text, a tag, and a video player sized from bean.imageW and
 * imageH, plus share, download, favorite, upvote and tag buttons. BaseItemProvider calls
 * createViewHolder and bindViewHolder, which forward to createCategoryHolder and bindCategoryItem.
 * bindCategoryItem fills the views, calls bindVideo and installs fresh click listeners on every
 * bind. Each click must pass ThrottleUtils.isRecentCall before it reaches the listener set through
 * setActionListener, and favorite and upvote also require a stored login token.
 */
package com.zenlavik.material.provider;

import android.app.Activity;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jzvd.Jzvd;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zenlavik.common.model.bean.MaterialContentBean;
import com.zenlavik.common.ui.activity.LoginActivity;
import com.zenlavik.common.utils.EmojiHelper;
import com.zenlavik.common.utils.FrescoImageUtils;
import com.zenlavik.common.utils.ClipboardUtils;
import com.zenlavik.common.utils.ImageUrlUtils;
import com.zenlavik.common.utils.TextMaskUtils;
import com.zenlavik.common.utils.ThrottleUtils;
import com.zenlavik.common.widget.video.CustomerJzvdStd;
import com.zenlavik.material.R;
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

import java.util.List;

/**
 * 素材列表
 */
public class MaterialVideoProvider extends BaseItemProvider {

    /**
     * Used for strings, the login screen, clipboard access and dp conversion in bindVideo, so it
     * must be non-null before the first bind.
     */
    private Activity activity;

    /**
     * When null, every button does nothing apart from tracking, and favorite and upvote skip even
     * the login check.
     */
    private MaterialImageTextProvider.ActionListener actionListener;

    @Override
    protected void bindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object o) {
        bindCategoryItem((CategoryHolder) holder, (MaterialContentBean) o);
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createCategoryHolder(inflater, parent);
    }

    public MaterialVideoProvider(Activity activity) {
        this.activity = activity;
    }

    @NonNull
    protected CategoryHolder createCategoryHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new CategoryHolder(inflater.inflate(R.layout.material_list_item_3, null));
    }

    protected void bindCategoryItem(@NonNull CategoryHolder holder, @NonNull MaterialContentBean bean) {

        // This guard runs despite @NonNull. A null bean leaves the reused holder as it was last
        // bound.
        if (null == bean) {
            return;
        }

        // Serializes the whole bean with Gson on every bind, only for this debug log.
        LogUtils2.logDebug("onBindViewHolder: id = " + GsonUtils.toJson(bean));

        //名字头像时间
        String url = TextMaskUtils.getAvatarOrDefault(bean.authorAvatar);
        FrescoImageUtils.setImageUri(holder.mIvPicSet, url);
        holder.mTvNameSet.setText(bean.author);
        holder.mTvTimeSet.setText(bean.showTime);

        //内容
        if (StringUtils.isEmpty(bean.content)) {
            // Both branches set visibility and text because holders are reused: empty content must
            // hide and clear text left by an earlier item.
            holder.mTvMaterialContentSet.setVisibility(View.GONE);
            holder.mTvMaterialContentSet.setText("");
        } else {
            SpannableString ss = new SpannableString(bean.content);
            // The spannable is passed to the TextView after applyEmojiSpans runs on it from offset
            // 0, so the TextView shows any spans that call adds.
            EmojiHelper.getInstance(CoreApplication.getInstance()).applyEmojiSpans(ss, ss.toString(), 0);
            holder.mTvMaterialContentSet.setVisibility(View.VISIBLE);
            holder.mTvMaterialContentSet.setText(ss);
        }

        //视频
        bindVideo(holder, bean);

        //标签
        if (StringUtils.isEmpty(bean.tagName)) {
            // An empty tagName hides the whole tag container, which is also the tag's click
            // target.
            holder.mLlTagFLagClick.setVisibility(View.GONE);
            holder.mTvTagFlagSet.setText("");
        } else {
            holder.mLlTagFLagClick.setVisibility(View.VISIBLE);
            holder.mTvTagFlagSet.setText(bean.tagName);
        }

        //收藏,点赞
        holder.mIvCollectionSet.setSelected(bean.isFavorite == 1);
        // Only the value 1 counts as selected for either flag; 0 or any other value shows the
        // unselected icon.
        holder.mIvUpvoteSet.setSelected(bean.isStar == 1);

        //分享
        holder.mLlShareClick.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Focus is requested before the throttle check, so it also happens on a dropped
                // tap.
                holder.mLlShareClick.requestFocus();
                // A tap that comes too soon after another is dropped silently, and the tracking
                // call still runs on both paths.
                if (ThrottleUtils.isRecentCall()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                if (null != actionListener) {
                    actionListener.onShareClick(bean);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        //下载
        holder.mLlDownloadClick.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (ThrottleUtils.isRecentCall()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                if (null != actionListener) {
                    actionListener.onDownloadClick(bean);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        //收藏,取消收藏
        holder.mLlCollectionClick.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (ThrottleUtils.isRecentCall()) {
                    // Unlike share, download and tag, a throttled favorite tap shows the "too
                    // fast" toast.
                    ToastFacade.show(activity.getString(R.string.operation_too_fast_string));
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                if (null != actionListener) {
                    // The login token is read from shared preferences with an empty default. An
                    // empty token opens LoginActivity and clears
                    // MaterialHomeFragment.flagClickFavorite without touching the bean.
                    if (StringUtils.isEmpty((String) SpUtils.get("Trgf_sp_file", CoreApplication.getInstance(), "SP_Token_Key", ""))) {
                        LoginActivity.startActivity(activity);
                        MaterialHomeFragment.flagClickFavorite = false;
                    } else {
                        // Toggles the flag: 1 becomes 0 with the cancel toast, and anything else
                        // becomes 1 with the confirm toast. The bean and the icon change before
                        // the listener is called, so the listener sees the new value.
                        if (bean.isFavorite == 1) {
                            ToastFacade.show(activity.getString(R.string.string_material_cancel_favorite));
                            bean.isFavorite = 0;
                        } else {
                            ToastFacade.show(activity.getString(R.string.string_material_confirm_favorite));
                            bean.isFavorite = 1;
                        }

                        holder.mIvCollectionSet.setSelected(bean.isFavorite == 1);
                        // The adapter position is read at tap time, so it reflects any moves since
                        // binding.
                        actionListener.onFavoriteChanged(holder.getAbsoluteAdapterPosition(), bean);
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        //点赞
        holder.mLlUpvoteClick.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (ThrottleUtils.isRecentCall()) {
                    ToastFacade.show(activity.getString(R.string.operation_too_fast_string));
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                if (null != actionListener) {
                    // Same token check as for favorite, but flagClickFavorite is left unchanged
                    // here.
                    if (StringUtils.isEmpty((String) SpUtils.get("Trgf_sp_file", CoreApplication.getInstance(), "SP_Token_Key", ""))) {
                        LoginActivity.startActivity(activity);
                    } else {
                        // Upvoting is one-way. An item already upvoted only shows a toast and the
                        // listener is not called, and nothing here sets isStar back to 0.
                        if (bean.isStar == 1) {
                            ToastFacade.showWithDuration(activity.getString(R.string.string_material_had_upvote), false);
                        } else {
                            ToastFacade.show(activity.getString(R.string.string_material_upvote));
                            bean.isStar = 1;
                            holder.mIvUpvoteSet.setSelected(bean.isStar == 1);
                            actionListener.onUpvoteChanged(holder.getAbsoluteAdapterPosition(), bean);
                        }
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        //标签
        holder.mLlTagFLagClick.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {

                if (ThrottleUtils.isRecentCall()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                if (null != actionListener) {
                    actionListener.onTagClick(bean);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        //复制内容
        holder.mTvMaterialContentSet.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Copies the TextView's current text as a plain string, with the given literal as
                // the clip label.
                ClipboardUtils.getInstance(activity).copyText("holder.mTvOrderNoSet", holder.mTvMaterialContentSet.getText().toString());
                ToastFacade.show(activity.getString(R.string.string_copy_to_clipboard_success));
                // Returning false leaves the long click unconsumed, so other long-click handling
                // on the view can still run.
                return false;
            }
        });

    }

    /**
     * Plays only the first resource and hides the video root when the list is null or empty or
     * that resource's URL is empty.
     */
    private void bindVideo(@NonNull CategoryHolder holder, @NonNull MaterialContentBean bean) {
        List<MaterialContentBean.ResourceBean> list = bean.matMaterialResourceList;
        if (null == list || list.isEmpty()) {
            holder.mRlVideoRootSet.setVisibility(View.GONE);
            return;
        }
        String url = list.get(0).resourceUrl;
        String coverUrl = bean.coverImage;
        if (StringUtils.isEmpty(url)) {
            holder.mRlVideoRootSet.setVisibility(View.GONE);
            return;
        }
        // The available width is the screen minus 30dp. For example, a 1080-pixel screen where
        // dp2px returns 90 gives 990.
        int container = DisplayUtils.getScreenWidth() - DensityUtils.dp2px(activity, 30.0F);

        int ww, hh;
        // This is float division. An imageH of 0 gives Infinity, which takes the wide branch with
        // hh 0. If imageW is also 0 the result is NaN, which fails both comparisons and takes the
        // square branch with hh 0.
        float wh = (float) bean.imageW / (float) bean.imageH;
        LogUtils2.logDebug("setImageShow: coverUrl before = " + coverUrl);
        // With container 990: 1600x900 (ratio 1.78) gives 693x389. 900x1600 (ratio 0.5625) keeps a
        // 246dp height, for example 738, and gives a width of 415. 1000x1000 gives 495x495.
        if (wh > 1.2f) {
            //横图
            ww = (int) (container * 0.7);
            hh = (int) ((float) ww / wh);
        } else if (wh < 0.8f) {
            //竖图
            hh = DensityUtils.dp2px(activity, 246.0F);
            ww = (int) ((float) hh * wh);
        } else {
            //方形图
            ww = (int) (container * 0.5);
            hh = (int) ((float) ww / wh);
        }
        LogUtils2.logDebug("setImageShow: ww = " + ww + ", hh = " + hh);

        ViewGroup.LayoutParams layoutParams = holder.mRlVideoRootSet.getLayoutParams();
        layoutParams.width = ww;
        layoutParams.height = hh;
        holder.mRlVideoRootSet.setLayoutParams(layoutParams);
        // The root is made visible again because an earlier bind with no video may have hidden
        // this reused holder's root.
        holder.mRlVideoRootSet.setVisibility(View.VISIBLE);

        // The player gets the video URL with an empty title, in normal rather than fullscreen
        // mode.
        holder.mJzvdStd.setUp(url, "", Jzvd.SCREEN_NORMAL);

        // The cover is requested at the displayed width. With no coverUrl, the thumbnail is left
        // as it was.
        if (StringUtils.isNotEmpty(coverUrl)) {
            coverUrl = ImageUrlUtils.resizeWidth(coverUrl, ww);
            LogUtils2.logInfo("dealVideo: coverUrl = " + coverUrl);
            FrescoImageUtils.setImageUri(holder.mJzvdStd.thumbView, coverUrl);
        }
    }

    /**
     * The click handlers read this field at tap time, so a listener set after binding still
     * receives taps.
     */
    public void setActionListener(MaterialImageTextProvider.ActionListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * ButterKnife.bind fills the annotated fields from material_list_item_3, so every listed id
     * must exist there with a matching view type.
     */
    static
    public class CategoryHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_pic_set)
        SimpleDraweeView mIvPicSet;
        @BindView(R.id.tv_name_set)
        TextView mTvNameSet;
        @BindView(R.id.tv_time_set)
        TextView mTvTimeSet;
        @BindView(R.id.ll_tag_flag_click)
        LinearLayout mLlTagFLagClick;
        @BindView(R.id.tv_tag_flag_set)
        TextView mTvTagFlagSet;
        @BindView(R.id.tv_material_content_set)
        TextView mTvMaterialContentSet;

        @BindView(R.id.rl_video_root_set)
        RelativeLayout mRlVideoRootSet;
        @BindView(R.id.video_player)
        CustomerJzvdStd mJzvdStd;


        @BindView(R.id.iv_share_set)
        ImageView mIvShareSet;
        @BindView(R.id.ll_share_click)
        LinearLayout mLlShareClick;
        @BindView(R.id.iv_download_set)
        ImageView mIvDownloadSet;
        @BindView(R.id.ll_download_click)
        LinearLayout mLlDownloadClick;
        @BindView(R.id.iv_collection_set)
        ImageView mIvCollectionSet;
        @BindView(R.id.ll_collection_click)
        LinearLayout mLlCollectionClick;
        @BindView(R.id.iv_upvote_set)
        ImageView mIvUpvoteSet;
        @BindView(R.id.ll_upvote_click)
        LinearLayout mLlUpvoteClick;

        public CategoryHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
