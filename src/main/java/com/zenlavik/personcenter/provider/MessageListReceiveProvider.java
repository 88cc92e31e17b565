/*
 * Supplies the row type for received chat messages in a RecyclerView list. createViewHolder
 * inflates the receive layout into a MessageListReceiveHolder, whose constructor binds its three
 * views through ButterKnife. bindViewHolder casts each item to a ListBean and fills in the row.
 * The row shows the sender avatar, an optional date and the message text with emoji spans applied.
 * Clicking the row calls onMessageClick on the listener, if setListener supplied one, and then
 * reports the click to the analytics helper.
 */
package com.zenlavik.personcenter.provider;

import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zenlavik.common.utils.EmojiHelper;
import com.zenlavik.common.utils.FrescoImageUtils;
import com.zenlavik.common.utils.TextMaskUtils;
import com.zenlavik.personcenter.R;
import com.zenlavik.personcenter.R2;
import com.zenlavik.personcenter.model.bean.ChattingMessageListBean;
import com.renbeto.core.CoreApplication;
import com.renbeto.core.recyclerview.ItemProvider;
import com.renbeto.core.util.DateUtils;

public class MessageListReceiveProvider extends ItemProvider {

    private OnReceiveMessageClickListener listener;

    @Override
    protected void bindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        bindMessage((MessageListReceiveHolder) holder, (ChattingMessageListBean.ListBean) item);
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return inflateHolder(inflater, parent);
    }

    @NonNull
    protected MessageListReceiveHolder inflateHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new MessageListReceiveHolder(inflater.inflate(R.layout.message_list_receive_item, null));
    }

    protected void bindMessage(@NonNull MessageListReceiveHolder holder, @NonNull ChattingMessageListBean.ListBean bean) {
        if (bean == null) {
            return;
        }

        holder.itemView.getContext();

        String senderCustAvatar = TextMaskUtils.getAvatarOrDefault(bean.senderCustAvatar);
        FrescoImageUtils.setImageUri(holder.mIvPicSet, senderCustAvatar);

        // An empty or null createTime hides the date view. The other branch must set VISIBLE
        // again, because a recycled holder may have been hidden for an earlier item.
        if (org.apache.commons.lang3.StringUtils.isEmpty(bean.createTime)) {
            holder.mTvDateSet.setVisibility(View.GONE);
        } else {
            holder.mTvDateSet.setVisibility(View.VISIBLE);
            holder.mTvDateSet.setText(DateUtils.trimToTimeIfToday(bean.createTime));
        }

        String content = bean.content;
        if (!org.apache.commons.lang3.StringUtils.isEmpty(content)) {
            // The text is wrapped in a SpannableString so EmojiHelper can attach spans to that
            // object in place before it is passed to the TextView.
            SpannableString spannableString = new SpannableString(content);
            EmojiHelper.getInstance(CoreApplication.getInstance()).applyInlineEmojiSpans(spannableString, spannableString.toString(), 0);
            holder.mTvContentSet.setText(spannableString);
        } else {
            // The text is cleared when content is empty or null, so a recycled row does not keep
            // showing the previous message.
            holder.mTvContentSet.setText("");
        }

        // onMessageClick takes no arguments, so the click carries no message data. The click
        // listener is set again on every bind, and listener is read at click time, so setListener
        // can be called after rows are already bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                if (listener != null) {
                    listener.onMessageClick();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

    }

    public interface OnReceiveMessageClickListener {
        void onMessageClick();
    }

    public void setListener(OnReceiveMessageClickListener listener) {
        this.listener = listener;
    }

    public static class MessageListReceiveHolder extends RecyclerView.ViewHolder {

        @BindView(R2.id.tv_date_set)
        TextView mTvDateSet;
        @BindView(R2.id.iv_pic_set)
        SimpleDraweeView mIvPicSet;
        @BindView(R2.id.tv_content_set)
        TextView mTvContentSet;

        public MessageListReceiveHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }
}
