/*
 * Renders one reply under a review as a RecyclerView row through the ItemProvider base class. The
 * row can include an official reply block when `reviewReply` is non-empty. bindViewHolder fills
 * names, masked user numbers, emoji-processed text, dates and upvote counts. It selects upvote
 * icons only when the reply's flag is set and a login token is stored. It also installs four click
 * handlers that share the row's reply object and a token read during that bind. Each handler drops
 * throttled taps, sends users without a token to LoginActivity for upvotes, and otherwise calls
 * the listener from setReplyListener. On an upvote it updates the reply's flag and count locally
 * at once.
 */
package com.zenlavik.homepage.provider;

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

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zenlavik.common.model.bean.ReviewListBean;
import com.zenlavik.common.ui.activity.LoginActivity;
import com.zenlavik.common.utils.EmojiHelper;
import com.zenlavik.common.utils.TextMaskUtils;
import com.zenlavik.common.utils.ThrottleUtils;
import com.zenlavik.homepage.R;
import com.zenlavik.homepage.R2;
import com.renbeto.core.CoreApplication;
import com.renbeto.core.recyclerview.ItemProvider;
import com.renbeto.core.util.ColorUtil;
import com.renbeto.core.util.DateUtil;
import com.renbeto.core.util.SpUtils;
import com.renbeto.core.util.ToastUtils;
import com.renbeto.core.util.toast.ToastFacade;

/**
 * <pre>
 *     desc   : 评论回复
 * </pre>
 */
public class CommentReplyProvider extends ItemProvider<ReviewListBean.ReviewDataBean.ReplyListBean, CommentReplyProvider.CommentHolder> {

    /**
     * Used for string lookups and toasts, and as the context for starting LoginActivity.
     */
    private Activity activity;
    /**
     * When this is null, clicks only show throttle toasts and analytics tracking; no reply, upvote
     * or login action happens.
     */
    private OnReplyActionListener replyListener;

    public CommentReplyProvider(Activity activity) {
        this.activity = activity;
    }

    @NonNull
    @Override
    protected CommentHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new CommentHolder(inflater.inflate(R.layout.comment_reply_item, null));
    }

    @Override
    protected void bindViewHolder(@NonNull final CommentHolder holder, @NonNull final ReviewListBean.ReviewDataBean.ReplyListBean reply) {
        // A null reply leaves every view, including click listeners, as the previous bind set
        // them.
        if (reply == null) {
            return;
        }

        // 用户名
        if (reply.isTrgf) {
            // For isTrgf replies, the name is shown unmasked in text_color_10. The reply-to labels
            // are INVISIBLE, so they keep their space, while the number views are GONE.
            holder.mTvUserNameSet.setText(reply.conName);
            holder.mTvUserNameSet.setTextColor(ColorUtil.getColorRes(R.color.text_color_10));
            holder.mTvReplySombSetSet.setVisibility(View.INVISIBLE);
            holder.mTvReplySombSetPreSet.setVisibility(View.INVISIBLE);
            holder.mTvConNo.setVisibility(View.GONE);
            holder.mTvConNoSet.setVisibility(View.GONE);
            // 用户等级
            holder.mTvUserStateSet.setVisibility(View.GONE);
        } else {
            // For other replies, the number views are INVISIBLE, so conNo is set but not
            // displayed. The name is masked by TextMaskUtils.maskName(conName, conNo).
            holder.mTvConNo.setVisibility(View.INVISIBLE);
            holder.mTvConNoSet.setVisibility(View.INVISIBLE);
            holder.mTvUserStateSet.setVisibility(View.GONE);
            holder.mTvReplySombSetPreSet.setVisibility(View.VISIBLE);
            holder.mTvReplySombSetSet.setVisibility(View.VISIBLE);
            holder.mTvUserNameSet.setText(TextMaskUtils.maskName(reply.conName, reply.conNo));
            holder.mTvUserNameSet.setTextColor(ColorUtil.getColorRes(R.color.text_color_2));

            holder.mTvConNoSet.setText(reply.conNo);
        }

        // The upvote icon and count are made visible on every bind, whatever an earlier bind did.
        holder.mIvUpvoteClick.setVisibility(View.VISIBLE);
        holder.mTvUpvoteCountSet.setVisibility(View.VISIBLE);

        // 回复时间
        holder.mTvCommentTimeSet.setText(reply.createDt);

        // 点赞量
        holder.mTvUpvoteCountSet.setText("" + reply.upvotenum);

        // The token is read from shared preferences on each bind, with "" as the default. The
        // click handlers below capture this value, so a login after binding is seen only once the
        // row is bound again.
        String token = (String) SpUtils.get("Trgf_sp_file", CoreApplication.getInstance(), "SP_Token_Key", "");

        // The icon shows as selected only when isUpvote == 1 and a non-empty token exists.
        // Logged-out users therefore always see it unselected.
        if (reply.isUpvote == 1 && !org.apache.commons.lang3.StringUtils.isEmpty(token)) {
            holder.mIvUpvoteClick.setSelected(true);
        } else {
            holder.mIvUpvoteClick.setSelected(false);
        }

        // 被回复人
        holder.mTvReplySombSetSet.setText(TextMaskUtils.maskName(reply.hfConName, reply.hfConNo));

        // Unknown emoji tags are stripped before the text is wrapped. Spans are then applied to
        // the stripped string, so their offsets match the text that is displayed.
        String reviewText = reply.reviewText;
        EmojiHelper emojiUtils = EmojiHelper
                .getInstance(CoreApplication.getInstance());
        reviewText = emojiUtils.stripUnknownEmojiTags(new StringBuilder(reviewText), 0);
        SpannableString spannableString = new SpannableString(reviewText);
        emojiUtils.applyHtmlEmojiSpans(spannableString, spannableString.toString(), 0);
        holder.mTvUserCommentSet.setText(spannableString);

        // The divider is hidden for the last adapter item. This method never sets it back to
        // visible.
        if (holder.getAbsoluteAdapterPosition() == getAdapter2().getItemCount() - 1) {
            holder.viewline.setVisibility(View.GONE);
        }
        // The official reply block is shown only when reviewReply is non-empty. It is GONE
        // otherwise, so recycled rows do not keep an old block.
        if (org.apache.commons.lang3.StringUtils.isNotEmpty(reply.reviewReply)) {
            holder.mLlTrgfTrplyRootSet.setVisibility(View.VISIBLE);
            // The name in the official block is the same masked conName/conNo as this reply's
            // author, not a separate field.
            holder.mLlTrgfRrplySombSet.setText(TextMaskUtils.maskName(reply.conName, reply.conNo));
            String reviewReplyStr = reply.reviewReply;
            EmojiHelper emojiUtilsReview = EmojiHelper
                    .getInstance(CoreApplication.getInstance());
            reviewReplyStr = emojiUtilsReview.stripUnknownEmojiTags(new StringBuilder(reviewReplyStr), 0);
            SpannableString replyStringSpannableString = new SpannableString(reviewReplyStr);
            emojiUtilsReview.applyHtmlEmojiSpans(replyStringSpannableString, replyStringSpannableString.toString(), 0);

            holder.mTvTrgfTrplyContentSet.setText(replyStringSpannableString);
            // replyTime is reformatted from "yyyy-MM-dd HH:mm:ss" to "yyyy-MM-dd", dropping the
            // time part. An empty replyTime clears the view so older text does not linger.
            if (org.apache.commons.lang3.StringUtils.isNotEmpty(reply.replyTime)) {
                String formatDateStr = DateUtil.convertDateFormat(reply.replyTime,
                        "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd");
                holder.mTvTrgfReplyTimeSet.setText(formatDateStr);
            } else {
                holder.mTvTrgfReplyTimeSet.setText("");
            }
            // The official block's count and selected state use sysUpvoteNum and isOfficialUpvote,
            // separate from the reply's own upvotenum and isUpvote.
            holder.mTvTrgfUpvoteCountSet.setText("" + reply.sysUpvoteNum);

            if (reply.isOfficialUpvote == 1 && !org.apache.commons.lang3.StringUtils.isEmpty(token)) {
                holder.mIvTrgfUpvoteSet.setSelected(true);
            } else {
                holder.mIvTrgfUpvoteSet.setSelected(false);
            }

        } else {
            holder.mLlTrgfTrplyRootSet.setVisibility(View.GONE);
        }

        // 回复框点击事件
        holder.mLlContentRootSet.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // A throttled tap shows the "too fast" message and returns. Analytics tracking is
                // still recorded before returning, as it is on every exit path of these handlers.
                if (ThrottleUtils.isRecentCall()) {
                    ToastUtils.cancel(activity, activity.getString(R.string.operation_too_fast_string), true);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }

                // isUser is true for taps on the reply content and false for taps on the official
                // block below.
                if (replyListener != null) {
                    replyListener.onReplyClick(reply, holder.getAbsoluteAdapterPosition(), true);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // 官方回复框点击事件
        holder.mLlTrgfTrplyRootSet.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (ThrottleUtils.isRecentCall()) {
                    ToastUtils.cancel(activity, activity.getString(R.string.operation_too_fast_string), true);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }

                if (replyListener != null) {
                    replyListener.onReplyClick(reply, holder.getAbsoluteAdapterPosition(), false);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // 点赞点击事件
        holder.mIvUpvoteClick.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (ThrottleUtils.isRecentCall()) {
                    ToastFacade.show(activity.getString(R.string.operation_too_fast_string));
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }

                if (replyListener != null) {
                    // Uses the token captured at bind time. An empty token opens LoginActivity
                    // instead of upvoting.
                    if (org.apache.commons.lang3.StringUtils.isEmpty(token)) {
                        if (activity != null) {
                            LoginActivity.startActivity(activity);
                        }
                    } else {
                        // An already-upvoted reply only shows a toast; the listener is not called
                        // again.
                        if (reply.isUpvote == 1) {
                            ToastFacade.showWithDuration(CoreApplication.getInstance().getString(R.string.string_had_upvote), false);
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            return;
                        }

                        // The activityType passed is "3" for isTrgf replies and "2" otherwise,
                        // with rid as reviewId. The icon, flag and count are then updated locally
                        // without waiting for any result. For example, a count of 4 becomes 5
                        // immediately.
                        replyListener.onUpvoteReply(reply, holder.getAbsoluteAdapterPosition(), reply.rid, (reply.isTrgf ? "3" : "2"));
                        if (reply.isUpvote != 1) {
                            holder.mIvUpvoteClick.setSelected(true);
                            reply.isUpvote = 1;
                            reply.upvotenum++;
                            holder.mTvUpvoteCountSet.setText("" + reply.upvotenum);
                        }
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // 官方回复点赞点击事件
        holder.mIvTrgfUpvoteSet.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (ThrottleUtils.isRecentCall()) {
                    ToastFacade.show(activity.getString(R.string.operation_too_fast_string));
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }

                if (replyListener != null) {
                    if (org.apache.commons.lang3.StringUtils.isEmpty(token)) {
                        if (activity != null) {
                            LoginActivity.startActivity(activity);
                        }
                    } else {
                        if (reply.isOfficialUpvote == 1) {
                            ToastFacade.showWithDuration(CoreApplication.getInstance().getString(R.string.string_had_upvote), false);
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            return;
                        }

                        // The official upvote passes activityType "4". It then updates
                        // isOfficialUpvote and sysUpvoteNum locally, the same way as the reply
                        // upvote above.
                        replyListener.onUpvoteReply(reply, holder.getAbsoluteAdapterPosition(), reply.rid, "4");
                        if (reply.isOfficialUpvote != 1) {
                            holder.mIvTrgfUpvoteSet.setSelected(true);
                            reply.isOfficialUpvote = 1;
                            reply.sysUpvoteNum++;
                            holder.mTvTrgfUpvoteCountSet.setText("" + reply.sysUpvoteNum);
                        }
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * ButterKnife.bind in the constructor fills all nineteen fields through the matching
     * _ViewBinding class. bindViewHolder relies on all of them being non-null.
     */
    public static class CommentHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.ll_content)
        LinearLayout mLlContentRootSet;
        @BindView(R2.id.tv_user_name_set)
        TextView mTvUserNameSet;
        @BindView(R2.id.tv_con_no)
        TextView mTvConNo;
        @BindView(R2.id.tv_con_no_set)
        TextView mTvConNoSet;
        @BindView(R2.id.tv_reply_somb_pre)
        TextView mTvReplySombSetPreSet;
        @BindView(R2.id.tv_reply_somb)
        TextView mTvReplySombSetSet;
        @BindView(R2.id.tv_user_state_set)
        TextView mTvUserStateSet;
        @BindView(R2.id.tv_user_comment_set)
        TextView mTvUserCommentSet;
        @BindView(R2.id.tv_comment_time_set)
        TextView mTvCommentTimeSet;
        @BindView(R2.id.iv_upvote_click)
        ImageView mIvUpvoteClick;
        @BindView(R2.id.tv_upvote_count_set)
        TextView mTvUpvoteCountSet;
        @BindView(R2.id.view_line)
        View viewline;
        @BindView(R2.id.ll_trgf_reply_root_set)
        LinearLayout mLlTrgfTrplyRootSet;
        @BindView(R2.id.tv_trgf_comment_set)
        TextView mTvTrgfTrplyContentSet;
        @BindView(R2.id.tv_trgf_reply_somb_pre)
        TextView mLlTrgfRrplySombPreSet;
        @BindView(R2.id.tv_trgf_reply_somb)
        TextView mLlTrgfRrplySombSet;
        @BindView(R2.id.tv_trgf_time_set)
        TextView mTvTrgfReplyTimeSet;
        @BindView(R2.id.iv_trgf_upvote_click)
        ImageView mIvTrgfUpvoteSet;
        @BindView(R2.id.tv_trgf_upvote_count_set)
        TextView mTvTrgfUpvoteCountSet;

        public CommentHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * The position is the holder's absolute adapter position at tap time. In onUpvoteReply,
     * reviewId is the reply's rid and activityType is one of the strings chosen in the upvote
     * handlers.
     */
    public interface OnReplyActionListener {
        void onReplyClick(ReviewListBean.ReviewDataBean.ReplyListBean reply, int position, boolean isUser);
        void onUpvoteReply(ReviewListBean.ReviewDataBean.ReplyListBean reply, int position, String reviewId, String activityType);
    }

    /**
     * Can be set after binding, because the handlers read this field at tap time rather than
     * capturing it.
     */
    public void setReplyListener(OnReplyActionListener replyListener) {
        this.replyListener = replyListener;
    }
}
