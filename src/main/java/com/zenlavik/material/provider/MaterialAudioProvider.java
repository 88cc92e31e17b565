/*
 * Shows audio material entries as list rows and passes taps on them to an external action
 * listener. A CategoryHolder is built from the row layout and filled by bindCategoryHolder, which
 * sets author, texts, cover, tag, favorite and upvote state and the play indicator, then attaches
 * fresh click handlers on every bind. Play state comes from a player obtained once per provider,
 * so a row looks playing only if its bean equals the player's current material and the player is
 * busy. Favorite and upvote taps change the bean in place before telling the listener, and
 * handlers that report to the listener skip that call while it is null.
 */
package com.zenlavik.material.provider;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenlavik.common.model.bean.MaterialContentBean;
import com.zenlavik.common.ui.activity.LoginActivity;
import com.zenlavik.common.utils.TextMaskUtils;
import com.zenlavik.common.utils.ThrottleUtils;
import com.zenlavik.common.utils.FrescoImageUtils;
import com.zenlavik.material.R;
import com.zenlavik.material.R2;
import com.zenlavik.material.player.AudioPlayerManager;
import com.zenlavik.material.ui.MaterialHomeFragment;
import com.zenlavik.material.util.MaterialActions;
import com.renbeto.core.CoreApplication;
import com.renbeto.core.recyclerview.BaseItemProvider;
import com.renbeto.core.util.LogUtils2;
import com.renbeto.core.util.ObjectDumper;
import com.renbeto.core.util.SpUtils;
import com.renbeto.core.util.DateUtils;
import com.renbeto.core.util.toast.ToastFacade;
import org.apache.commons.lang3.StringUtils;

public class MaterialAudioProvider extends BaseItemProvider<MaterialContentBean, RecyclerView.ViewHolder> {

    /**
     * Used for string lookups in toasts and as the context for opening the login screen.
     */
    private Activity activity;
    private AudioPlayerManager audioPlayer;

    public MaterialAudioProvider(Activity activity) {
        this.activity = activity;
        // Fetched once with the CoreApplication instance, so every row bound by this provider
        // compares against the same player.
        audioPlayer = AudioPlayerManager.getInstance(CoreApplication.getInstance());
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Delegates so a subclass can swap the holder by overriding createCategoryHolder alone.
        return createCategoryHolder(inflater, parent);
    }

    @NonNull
    protected CategoryHolder createCategoryHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The holder's constructor binds its view fields with ButterKnife, so the layout must
        // contain every id the holder declares.
        return new CategoryHolder(inflater.inflate(R.layout.material_list_item_2, null));
    }

    @Override
    protected void bindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull MaterialContentBean item) {
        // The cast assumes holders come from createViewHolder; any other holder type throws
        // ClassCastException here.
        bindCategoryHolder((CategoryHolder) holder, item);
    }

    protected void bindCategoryHolder(@NonNull CategoryHolder holder, @NonNull final MaterialContentBean material) {
        // A null bean returns before any view or listener is touched, leaving the row as it was
        // last bound.
        if (material == null) {
            return;
        }
        LogUtils2.debug("onBindViewHolder: id = " + ObjectDumper.dump(material));
        // The tag remembers the last image URI handed to Fresco, so rebinding the same author
        // skips a reload. A reload happens when the tag is empty or differs from
        // material.authorAvatar, while the tag stores the value getAvatarOrDefault returned.
        String oldImage = (String) holder.mIvPicSet.getTag();
        if (!StringUtils.isNotEmpty(oldImage) || !StringUtils.equals(material.authorAvatar, oldImage)) {
            String newImage = TextMaskUtils.getAvatarOrDefault(material.authorAvatar);
            FrescoImageUtils.setImageUri(holder.mIvPicSet, newImage);
            holder.mIvPicSet.setTag(newImage);
        }
        holder.mTvNameSet.setText(material.author);
        holder.mTvTimeSet.setText(material.showTime);

        // Both branches keep the description visible; an empty one writes an empty string so a
        // recycled row does not keep the previous item's text.
        if (StringUtils.isEmpty(material.materialDesc)) {
            holder.mTvMaterialContentSmallSet.setVisibility(View.VISIBLE);
            holder.mTvMaterialContentSmallSet.setText("");
        } else {
            holder.mTvMaterialContentSmallSet.setVisibility(View.VISIBLE);
            holder.mTvMaterialContentSmallSet.setText(material.materialDesc);
        }
        if (StringUtils.isEmpty(material.materialTitle)) {
            holder.mTvMaterialTitleSmallSet.setText("");
            holder.mTvMaterialTitleSmallSet.setVisibility(View.VISIBLE);
        } else {
            holder.mTvMaterialTitleSmallSet.setText(material.materialTitle);
            holder.mTvMaterialTitleSmallSet.setVisibility(View.VISIBLE);
        }
        // An empty cover shows the bundled default and clears the tag, so a later item with a real
        // URL on this row is loaded instead of being skipped by the tag check.
        String picUrl = material.coverImage;
        if (StringUtils.isEmpty(picUrl)) {
            FrescoImageUtils.setResourceImage(holder.mIvImgSmallSet, R.mipmap.audio_default_image);
            holder.mIvImgSmallSet.setTag(null);
        } else {
            String oldUrl = (String) holder.mIvImgSmallSet.getTag();
            // Same tag cache as the avatar: for example, binding the same picUrl twice loads it
            // once, then the second bind sees an equal tag and does nothing.
            if (!StringUtils.isNotEmpty(oldUrl) || !StringUtils.equals(picUrl, oldUrl)) {
                FrescoImageUtils.setImageUri(holder.mIvImgSmallSet, picUrl);
                holder.mIvImgSmallSet.setTag(picUrl);
            }

        }
        // With no tag name the whole clickable tag row is hidden and its text cleared.
        if (StringUtils.isEmpty(material.tagName)) { //无 tag 不显示
            holder.mLlTagFLagClick.setVisibility(View.GONE);
            holder.mTvTagFlagSet.setText("");
        } else {
            holder.mLlTagFLagClick.setVisibility(View.VISIBLE);
            holder.mTvTagFlagSet.setText(material.tagName);
        }
        // Only the value 1 shows as selected; 0 or any other value shows unselected.
        holder.mIvCollectionSet.setSelected(material.isFavorite == 1);
        holder.mIvUpvoteSet.setSelected(material.isStar == 1);

        // Computed once for the play icon and the progress area below; the play handler recomputes
        // it at tap time because the player may have changed since this bind.
        boolean isPlayingCurrent = material.equals(audioPlayer.getCurrentMaterial()) && audioPlayer.isPlayerBusy();
        if (isPlayingCurrent) {
            holder.mIvPlayClick.setSelected(true);
        } else {
            holder.mIvPlayClick.setSelected(false);
        }
        // The length is multiplied by 1000 before formatting, e.g. 90 becomes 90000. When it is 0
        // or less, the total-duration text is left unchanged.
        if (material.resourceLength > 0) {
            String currentString = DateUtils.formatDuration((long) (material.resourceLength * 1000));
            holder.mTvTotalDuration.setText(currentString);
        }
        // While this item plays, an animated image takes the place of the progress text.
        if (isPlayingCurrent) {
            holder.mTvCurrDuration.setVisibility(View.GONE);
            holder.mIvImgPlayingSet.setVisibility(View.VISIBLE);
            FrescoImageUtils.setResourceImage(holder.mIvImgPlayingSet, R.mipmap.audio_play_icon_gif);
        } else {
            holder.mTvCurrDuration.setVisibility(View.VISIBLE);
            holder.mIvImgPlayingSet.setVisibility(View.GONE);

            String progressString = MaterialActions.getPlayProgressText(material);
            // The progress text is shown only when StringUtils.isNotEmpty holds for it. Otherwise the view is
            // hidden again.
            if (StringUtils.isNotEmpty(progressString)) {
                holder.mTvCurrDuration.setVisibility(View.VISIBLE);
                holder.mTvCurrDuration.setText(progressString);
            } else {
                holder.mTvCurrDuration.setVisibility(View.GONE);
            }

        }

        // Each bind replaces the previous listeners, and each new one captures this bind's
        // material and holder, so a recycled row reports its current item.
        holder.mLlShareClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Focus is requested before the throttle check, so even a dropped tap moves focus.
                holder.mLlShareClick.requestFocus();
                // A tap flagged by isRecentCall is dropped without feedback here, while favorite
                // and upvote show a toast instead.
                if (ThrottleUtils.isRecentCall()) {
                    return;
                }
                if (listener != null) {
                    listener.onShareClick(material);
                }
            }
        });
        // Toggles the bean's isFavorite between 1 and 0. For example, 1 shows the cancel toast,
        // becomes 0, and the icon turns unselected before the listener hears of it.
        holder.mLlCollectionClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ThrottleUtils.isRecentCall()) {
                    ToastFacade.show(activity.getString(R.string.operation_too_fast_string));
                    return;
                }
                if (listener != null) {
                    // The token is read from SpUtils on every tap, so a login made elsewhere takes
                    // effect without rebinding. When StringUtils.isEmpty holds for it, the login screen opens
                    // and MaterialHomeFragment.flagClickFavorite is cleared.
                    boolean isLogin = StringUtils.isEmpty((String) SpUtils.get("Trgf_sp_file", CoreApplication.getInstance(), "SP_Token_Key", ""));
                    // True when the stored token is empty, so this branch handles a user who is
                    // not signed in.
                    if (isLogin) {
                        LoginActivity.startActivity(activity);//登录
                        MaterialHomeFragment.flagClickFavorite = false;
                    } else {
                        //已登录
                        if (material.isFavorite == 1) {
                            ToastFacade.show(activity.getString(R.string.string_material_cancel_favorite));
                            material.isFavorite = 0;
                        } else {
                            ToastFacade.show(activity.getString(R.string.string_material_confirm_favorite));
                            material.isFavorite = 1;
                        }
                        holder.mIvCollectionSet.setSelected(material.isFavorite == 1);
                        // The holder's absolute adapter position is passed unchanged, which can be
                        // RecyclerView.NO_POSITION (-1) when the holder is no longer attached to
                        // data.
                        listener.onFavoriteChanged(holder.getAbsoluteAdapterPosition(), material);
                    }
                }
            }
        });
        // Upvoting only goes one way: 0 becomes 1 and notifies the listener, while an already
        // upvoted item just shows a toast and reports nothing. Unlike favorite, the login branch
        // leaves MaterialHomeFragment.flagClickFavorite untouched.
        holder.mLlUpvoteClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ThrottleUtils.isRecentCall()) {
                    ToastFacade.show(activity.getString(R.string.operation_too_fast_string));
                    return;
                }
                if (listener != null) {
                    boolean isLogin = StringUtils.isEmpty((String) SpUtils.get("Trgf_sp_file", CoreApplication.getInstance(), "SP_Token_Key", ""));
                    if (isLogin) {
                        LoginActivity.startActivity(activity);//登录
                    } else {
                        if (material.isStar == 1) {
                            ToastFacade.showWithDuration(activity.getString(R.string.string_material_had_upvote), false);
                        } else {
                            ToastFacade.show(activity.getString(R.string.string_material_upvote));
                            material.isStar = 1;
                            holder.mIvUpvoteSet.setSelected(material.isStar == 1);
                            listener.onUpvoteChanged(holder.getAbsoluteAdapterPosition(), material);
                        }
                    }
                }
            }
        });
        holder.mLlTagFLagClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ThrottleUtils.isRecentCall()) {
                    return;
                }
                if (listener != null) {
                    listener.onTagClick(material);
                }
            }
        });

        // The provider does not drive the player; it tells the listener the wanted state, false to
        // stop the item now playing and true to start this one.
        holder.mFlPlayAudioClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ThrottleUtils.isRecentCall()) {
                    return;
                }
                boolean isPlayingCurrent = material.equals(audioPlayer.getCurrentMaterial()) && audioPlayer.isPlayerBusy();
                if (isPlayingCurrent) {
                    if (listener != null) {
                        listener.onStateChanged(material, false);
                    }
                } else {
                    if (listener != null) {
                        listener.onStateChanged(material, true);
                    }
                }
            }
        });

        // A tap on the row body forwards the material to onItemMoreClick; child views with their
        // own click listeners take their own taps instead.
        holder.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (ThrottleUtils.isRecentCall()) {
                    return;
                }
                if (listener != null) {
                    LogUtils2.info("onClick: ------------------------播放并跳转详情------------------------------------------------------");
                    if (listener != null) {
                        listener.onItemMoreClick(material);
                    }
                }
            }
        });

    }

    /**
     * Fields are package-visible so the binding class in this package can assign and clear them.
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
        @BindView(R2.id.ll_type_1_small_image_root)
        LinearLayout mLlSmallImageRootSet;
        @BindView(R2.id.iv_img_small_set)
        SimpleDraweeView mIvImgSmallSet;
        @BindView(R2.id.tv_material_title_small_set)
        TextView mTvMaterialTitleSmallSet;
        @BindView(R2.id.tv_material_content_small_set)
        TextView mTvMaterialContentSmallSet;
        @BindView(R2.id.fl_play_audio_click)
        FrameLayout mFlPlayAudioClick;
        @BindView(R2.id.iv_play_click)
        ImageView mIvPlayClick;
        @BindView(R2.id.tv_total_duration_set)
        TextView mTvTotalDuration;
        @BindView(R2.id.tv_curr_duration_set)
        TextView mTvCurrDuration;
        @BindView(R2.id.iv_img_playing_set)
        SimpleDraweeView mIvImgPlayingSet;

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


        public CategoryHolder(View itemView) {
            super(itemView);
            // Fills every @BindView field from the inflated row, failing if any required view is
            // missing.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Null until setListener runs; while null, the handlers still run their throttle checks but
     * report nothing.
     */
    private MaterialImageTextProvider.ActionListener listener;

    /**
     * Handlers read this field at tap time, so setting or replacing it takes effect for rows
     * already bound.
     */
    public void setListener(MaterialImageTextProvider.ActionListener l) {
        this.listener = l;
    }

}
