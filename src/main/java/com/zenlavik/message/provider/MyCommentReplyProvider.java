/*
 * Renders one reply in a user's comment list: avatar and name, the reply text with emoji, a like
 * count, and an optional official reply block with its own like count. The provider machinery
 * calls createViewHolder to inflate a CommentReplyHolder, then bindViewHolder, which fills every
 * view in bindReply. On each bind, four click handlers are attached. They capture that bind's
 * ReplyListBean and holder, check ThrottleUtils, and forward likes and reply taps to the listener
 * set by setListener. A like updates the bean and the views locally right after the listener is
 * called, without waiting for any result.
 */
package com.zenlavik.message.provider;

import android.content.Context;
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
import com.zenlavik.common.model.bean.ReviewListBean.ReviewDataBean.ReplyListBean;
import com.zenlavik.common.utils.EmojiHelper;
import com.zenlavik.common.utils.FrescoImageUtils;
import com.zenlavik.common.utils.TextMaskUtils;
import com.zenlavik.common.utils.ThrottleUtils;
import com.zenlavik.message.R;
import com.zenlavik.message.R2;
import com.renbeto.core.CoreApplication;
import com.renbeto.core.util.ToastUtils;
import com.renbeto.core.util.toast.ToastFacade;
import com.renbeto.core.recyclerview.BaseItemProvider;

/**
 * @describe 用户评论的 一条回复/评论  装配器~
 */

public class MyCommentReplyProvider extends BaseItemProvider {

    /**
     * When this is null, taps still run the throttle check and tracking. No like or reply action
     * is sent, and no local count changes.
     */
    private OnReplyActionListener listener;

    @Override
    protected void bindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object data) {
        // Unchecked cast: the data for this provider must be a ReplyListBean.
        bindReply((CommentReplyHolder) holder, (ReplyListBean) data);
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createHolder(inflater, parent);
    }

    @NonNull
    protected CommentReplyHolder createHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new CommentReplyHolder(inflater.inflate(R.layout.my_comment_reply_item, null));
    }

    protected void bindReply(@NonNull CommentReplyHolder holder, @NonNull ReplyListBean reply) {
        if (reply == null) {
            return;
        }

        // Taken at bind time and captured by the click handlers, which use it to load the too-fast
        // message string.
        Context context = holder.mIvUserPicSet.getContext();

        // 头像
        if (reply.isTrgf) {
            holder.mIvAvartarPicSet.setVisibility(View.VISIBLE);
            holder.mIvUserPicSet.setVisibility(View.GONE);
            FrescoImageUtils.setResourceImage(holder.mIvAvartarPicSet, R.mipmap.system_avartar);

            holder.mTvUserNameSet.setText(reply.conName);
            holder.mTvConNo.setVisibility(View.GONE);
            holder.mTvConNoSet.setVisibility(View.GONE);
            holder.mTvUserStateSet.setVisibility(View.GONE);

        } else {
            holder.mIvAvartarPicSet.setVisibility(View.GONE);
            holder.mIvUserPicSet.setVisibility(View.VISIBLE);

            String imgSet = TextMaskUtils.getAvatarOrDefault(reply.custAvatar);
            FrescoImageUtils.setImageUri(holder.mIvUserPicSet, imgSet);

            holder.mTvConNo.setVisibility(View.VISIBLE);
            holder.mTvConNoSet.setVisibility(View.VISIBLE);
            holder.mTvUserStateSet.setVisibility(View.GONE);

            holder.mTvUserNameSet.setText(
                    TextMaskUtils.maskName(reply.conName, reply.conNo));
            holder.mTvConNoSet.setText(reply.conNo);
        }

        holder.mIvUpvoteClick.setVisibility(View.VISIBLE);
        holder.mTvUpvoteCountSet.setVisibility(View.VISIBLE);

        // 点赞状态
        if (reply.isUpvote == 1) {
            holder.mIvUpvoteClick.setSelected(true);
        } else {
            holder.mIvUpvoteClick.setSelected(false);
        }

        holder.mTvCommentTimeSet.setText(reply.createDt);
        // Joining with an empty string turns the count into a String. Passing a bare int to
        // setText would look it up as a string resource id instead.
        holder.mTvUpvoteCountSet.setText("" + reply.upvotenum);

        // The text is 回复, then the masked name of the person replied to (hfConName, hfConNo), a
        // colon and reviewText. It goes through stripUnknownEmojiTags first and
        // applyHtmlEmojiSpans second. The spans are therefore placed on the already stripped text,
        // and their offsets match what is shown.
        String mNormalReplyStr = "回复" + TextMaskUtils.maskName(reply.hfConName, reply.hfConNo)
                + ": " + reply.reviewText;
        String stripped = EmojiHelper.getInstance(CoreApplication.getInstance())
                .stripUnknownEmojiTags(new StringBuilder(mNormalReplyStr), 0);
        SpannableString replySpan = new SpannableString(stripped);
        EmojiHelper.getInstance(CoreApplication.getInstance())
                .applyHtmlEmojiSpans(replySpan, replySpan.toString(), 0);
        holder.mTvUserCommentSet.setText(replySpan);

        // 最后一个评论隐藏线条
        if (holder.getAbsoluteAdapterPosition() == getAdapter().getItemCount() - 1) {
            holder.viewline.setVisibility(View.GONE);
        } else {
            holder.viewline.setVisibility(View.VISIBLE);
        }
        // 官方的回复
        if (org.apache.commons.lang3.StringUtils.isNotEmpty(reply.reviewReply)) {
            holder.mLlTrgfTrplyRootSet.setVisibility(View.VISIBLE);
            String mAdminReplyStr = "回复" + TextMaskUtils.maskName(reply.conName, reply.conNo)
                    + ": " + reply.reviewReply;
            String adminStripped = EmojiHelper.getInstance(CoreApplication.getInstance())
                    .stripUnknownEmojiTags(new StringBuilder(mAdminReplyStr), 0);
            SpannableString adminSpan = new SpannableString(adminStripped);
            EmojiHelper.getInstance(CoreApplication.getInstance())
                    .applyHtmlEmojiSpans(adminSpan, adminSpan.toString(), 0);
            holder.mTvTrgfTrplyContentSet.setText(adminSpan);
            if (org.apache.commons.lang3.StringUtils.isNotEmpty(reply.replyTime)) {
                holder.mTvTrgfReplyTimeSet.setText(reply.replyTime);
            } else {
                holder.mTvTrgfReplyTimeSet.setText("");
            }
            holder.mTvTrgfUpvoteCountSet.setText("" + reply.sysUpvoteNum);

            // 点赞状态
            if (reply.isOfficialUpvote == 1) {
                holder.mIvTrgfUpvoteSet.setSelected(true);
            } else {
                holder.mIvTrgfUpvoteSet.setSelected(false);
            }
        } else {
            holder.mLlTrgfTrplyRootSet.setVisibility(View.GONE);
        }

        // 点赞
        holder.mIvUpvoteClick.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (ThrottleUtils.isRecentCall()) {
                    ToastUtils.cancel(CoreApplication.getInstance(), context.getString(com.zenlavik.common.R.string.operation_too_fast_string), true);
                    // Every early return still calls trackViewOnClick, so each tap is reported to
                    // tracking whichever path it takes.
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                if (listener != null) {
                    if (reply.isUpvote == 1) {
                        ToastFacade.showWithDuration(CoreApplication.getInstance().getString(R.string.string_had_upvote), false);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    listener.onUpvote(reply, reply.isTrgf ? "3" : "2");
                    if (reply.isUpvote != 1) {
                        holder.mIvUpvoteClick.setSelected(true);
                        reply.isUpvote = 1;
                        reply.upvotenum += 1;
                        holder.mTvUpvoteCountSet.setText("" + reply.upvotenum);
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // 回复点击
        holder.mLlContentRootSet.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (ThrottleUtils.isRecentCall()) {
                    ToastUtils.cancel(CoreApplication.getInstance(), context.getString(com.zenlavik.common.R.string.operation_too_fast_string), true);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                if (listener != null) {
                    listener.onReplyClick(reply, false, holder.getAbsoluteAdapterPosition());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // 官方回复点击
        holder.mLlTrgfTrplyRootSet.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (ThrottleUtils.isRecentCall()) {
                    ToastFacade.show(context.getString(R.string.operation_too_fast_string));
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                if (listener != null) {
                    listener.onReplyClick(reply, true, holder.getAbsoluteAdapterPosition());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // 官方回复点赞
        holder.mIvTrgfUpvoteSet.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (ThrottleUtils.isRecentCall()) {
                    ToastFacade.show(context.getString(R.string.operation_too_fast_string));
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                if (listener != null) {
                    if (reply.isOfficialUpvote == 1) {
                        ToastFacade.showWithDuration(CoreApplication.getInstance().getString(R.string.string_had_upvote), false);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    // 4 官方有回复的点赞
                    listener.onUpvote(reply, "4");
                    if (reply.isOfficialUpvote != 1) {
                        holder.mIvTrgfUpvoteSet.setSelected(true);
                        reply.isOfficialUpvote = 1;
                        reply.sysUpvoteNum += 1;
                        holder.mTvTrgfUpvoteCountSet.setText("" + reply.sysUpvoteNum);
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

    }

    public static class CommentReplyHolder extends RecyclerView.ViewHolder {

        // 整个内容布局
        @BindView(R2.id.ll_content)
        LinearLayout mLlContentRootSet;

        // 头像
        @BindView(R2.id.iv_user_pic_set)
        SimpleDraweeView mIvUserPicSet;

        /**
         * Shown instead of mIvUserPicSet for isTrgf replies, with the system avatar image.
         */
        @BindView(R2.id.iv_avartar_pic_set)
        SimpleDraweeView mIvAvartarPicSet;

        // 昵称
        @BindView(R2.id.tv_user_name_set)
        TextView mTvUserNameSet;

        // 会员号 非用户没有显示
        @BindView(R2.id.tv_con_no)
        TextView mTvConNo;
        // 会员号内容
        @BindView(R2.id.tv_con_no_set)
        TextView mTvConNoSet;

        // 用户状态
        @BindView(R2.id.tv_user_state_set)
        TextView mTvUserStateSet;

        // 个人评论内容
        @BindView(R2.id.tv_user_comment_set)
        TextView mTvUserCommentSet;

        // 评论时间
        @BindView(R2.id.tv_comment_time_set)
        TextView mTvCommentTimeSet;

        // 点赞按钮
        @BindView(R2.id.iv_upvote_click)
        ImageView mIvUpvoteClick;

        // 点赞人数
        @BindView(R2.id.tv_upvote_count_set)
        TextView mTvUpvoteCountSet;

        // 底部线条
        @BindView(R2.id.view_line)
        View viewline;

        // 官方的回复
        @BindView(R2.id.ll_trgf_reply_root_set)
        LinearLayout mLlTrgfTrplyRootSet;

        // 官方回复具体内容
        @BindView(R2.id.tv_trgf_comment_set)
        TextView mTvTrgfTrplyContentSet;

        // 官方回复时间
        @BindView(R2.id.tv_trgf_time_set)
        TextView mTvTrgfReplyTimeSet;

        // 官方回复点赞
        @BindView(R2.id.iv_trgf_upvote_click)
        ImageView mIvTrgfUpvoteSet;

        // 官方回复点赞数
        @BindView(R2.id.tv_trgf_upvote_count_set)
        TextView mTvTrgfUpvoteCountSet;


        public CommentReplyHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * commentType is "2", "3" or "4", as sent by the like handlers above. adapterPosition is read
     * when the tap happens.
     */
    public interface OnReplyActionListener {
        void onUpvote(ReplyListBean replyListBean, String commentType);

        void onReplyClick(ReplyListBean replyListBean, boolean isOfficial, int adapterPosition);
    }

    public void setListener(OnReplyActionListener listener) {
        this.listener = listener;
    }
}
