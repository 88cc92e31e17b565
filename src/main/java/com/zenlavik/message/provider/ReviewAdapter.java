/*
 * Renders one reply row of a review thread from a ReplyListBean and routes delete, reply and
 * upvote taps to a ReviewActionListener given at construction. bindReview first classifies the
 * bean: the member number stored in shared preferences decides whether the reply is the user's
 * own, and a non-empty reviewReply marks it as official through isTrgf. That classification then
 * picks the avatar, name, prefixed and emoji-processed content, time, upvote fields and whether
 * delete or reply is offered. Click handlers are set on every bind and read the listener field
 * when tapped.
 */
package com.zenlavik.message.provider;

import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zenlavik.common.model.bean.ReviewListBean;
import com.zenlavik.common.utils.EmojiHelper;
import com.zenlavik.common.utils.FrescoImageUtils;
import com.zenlavik.common.utils.TextMaskUtils;
import com.zenlavik.message.R;
import com.renbeto.core.CoreApplication;
import com.renbeto.core.recyclerview.BaseItemProvider;
import com.renbeto.core.util.SpUtils;
import org.apache.commons.lang3.StringUtils;

public class ReviewAdapter extends BaseItemProvider {

    public interface ReviewActionListener {
        void onReview(ReviewListBean.ReviewDataBean.ReplyListBean review);

        void onDelete(ReviewListBean.ReviewDataBean.ReplyListBean review);

        void onUpvote(ReviewListBean.ReviewDataBean.ReplyListBean reply);
    }


    private ReviewActionListener listener;


    @Override
    protected void bindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        bindReview((ReviewHolder) holder, (ReviewListBean.ReviewDataBean.ReplyListBean) item);
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createReviewHolder(inflater, parent);
    }

    /**
     * The listener may be null; every click handler checks it before calling.
     */
    public ReviewAdapter(ReviewActionListener listener) {
        setListener(listener);
    }

    public void setListener(ReviewActionListener listener) {
        this.listener = listener;
    }


    @NonNull
    protected ReviewHolder createReviewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ReviewHolder(inflater.inflate(R.layout.item_review, null));
    }

    protected void bindReview(@NonNull ReviewHolder holder, @NonNull ReviewListBean.ReviewDataBean.ReplyListBean listBean) {
        // Returns without touching the views when the bean is null, leaving whatever the reused
        // holder last showed.
        if (null == listBean) {
            return;
        }

        // The current member number comes from the shared preference file with an empty default;
        // equality with the bean's conNo marks the reply as the user's own.
        String currentConNo = (String) SpUtils.get("Trgf_sp_file", CoreApplication.getInstance(), "con_no", "");
        boolean isMyReply = TextUtils.equals(currentConNo, listBean.conNo);
        boolean isTrgfReply = StringUtils.isEmpty(listBean.reviewReply);
        // isTrgf ends up true exactly when reviewReply is non-empty, the opposite of isTrgfReply,
        // and is stored back on the bean so later reads of it agree.
        if (!isTrgfReply) {
            listBean.isTrgf = true;
        } else {
            listBean.isTrgf = false;
        }

        // 头像和昵称
        if (listBean.isTrgf) {
            // 官方回复
            holder.mNo.setVisibility(View.GONE);
            holder.mHead.setVisibility(View.GONE);
            holder.mAvatar.setVisibility(View.VISIBLE);
            FrescoImageUtils.setResourceImage(holder.mAvatar, R.mipmap.system_avartar);
        } else {
            holder.mNo.setVisibility(View.VISIBLE);
            holder.mHead.setVisibility(View.VISIBLE);
            holder.mAvatar.setVisibility(View.GONE);
            String url = TextMaskUtils.getAvatarOrDefault(listBean.custAvatar);
            FrescoImageUtils.setImageUri(holder.mHead, url);
            holder.mNo.setText("会员号:" + listBean.conNo);
        }

        // 评论内容
        String content = listBean.reviewText;
        // For the user's own reply the short masked name is shown and the text is prefixed with
        // the masked name and number of the member replied to; otherwise the fully masked name is
        // used with a fixed prefix.
        if (isMyReply) {
            holder.mName.setText(TextMaskUtils.maskNameShort(listBean.conName, listBean.conNo));
            content = "回复" + TextMaskUtils.maskName(listBean.hfConName, listBean.hfConNo) + "  会员号" + listBean.hfConNo + ":"
                    + content;
        } else {
            holder.mName.setText(TextMaskUtils.maskName(listBean.conName, listBean.conNo));
            content = "回复我:" + content;
        }

        // Runs after the member branch, so it replaces the name and the prefix set there with its
        // own prefix on the original reply text.
        if (listBean.isTrgf) {
            holder.mName.setText("官方回复");
            content = "回复我:" + listBean.reviewText;
        }
        // Unknown emoji tags are stripped from the text first and emoji spans are then applied to
        // the result, so span positions refer to the stripped string.
        String stripped = EmojiHelper.getInstance(CoreApplication.getInstance())
                .stripUnknownEmojiTags(new StringBuilder(content), 0);
        SpannableString reply = new SpannableString(stripped);
        EmojiHelper.getInstance(CoreApplication.getInstance()).applyHtmlEmojiSpans(reply, reply.toString(), 0);

        // 时间 赞 是否赞过
        String dt = listBean.createDt;
        int parise = listBean.upvotenum;
        int isUpvote = listBean.isUpvote;
        // Official replies take their time, count and upvote state from replyTime, sysUpvoteNum
        // and isOfficialUpvote instead of the member fields.
        if (listBean.isTrgf) {
            dt = listBean.replyTime;
            parise = listBean.sysUpvoteNum;
            isUpvote = listBean.isOfficialUpvote;
        }

        holder.mContent.setText(reply);
        holder.mReviewDT.setText(dt);
        holder.mUpvoteNum.setText(parise + "");
        // Only the value 1 selects the zan_2 drawable; any other value, including 0, shows zan_1.
        if (isUpvote == 1) {
            holder.mUpvoteNum.setCompoundDrawablesWithIntrinsicBounds(CoreApplication.getInstance().getResources().getDrawable(com.zenlavik.common.R.mipmap.zan_2), null, null, null);
        } else {
            holder.mUpvoteNum.setCompoundDrawablesWithIntrinsicBounds(CoreApplication.getInstance().getResources().getDrawable(com.zenlavik.common.R.mipmap.zan_1), null, null, null);
        }


        // Delete is offered only for the user's own non-official reply, otherwise reply; both
        // branches set both visibilities because a reused holder may carry the other state.
        if (isMyReply && !listBean.isTrgf) {
            holder.mDel.setVisibility(View.VISIBLE);
            holder.mReview.setVisibility(View.GONE);
            holder.mDel.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    if (null != listener) {
                        listener.onDelete(listBean);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        } else {
            holder.mDel.setVisibility(View.GONE);
            holder.mReview.setVisibility(View.VISIBLE);
            holder.mReview.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    if (null != listener) {
                        listener.onReview(listBean);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }

        // The divider is hidden only when the absolute position equals the item count of
        // getAdapter(); with 5 items, positions 0 to 4 keep it and only position 5 hides it.
        if (holder.getAbsoluteAdapterPosition() == getAdapter().getItemCount()) {
            holder.mViewLine.setVisibility(View.GONE);
        } else {
            holder.mViewLine.setVisibility(View.VISIBLE);
        }

        // 设置点赞事件
        holder.mUpvoteNum.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (null != listener) {
                    listener.onUpvote(listBean);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }
}
