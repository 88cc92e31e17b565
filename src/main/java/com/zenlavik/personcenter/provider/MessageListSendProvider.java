/*
 * Supplies the row type for sent chat messages in a RecyclerView list. createViewHolder inflates
 * the send layout into a MessageListSendHolder, whose constructor binds its date, avatar and
 * content views through ButterKnife. bindViewHolder casts each item to a ListBean and fills in
 * those views, applying emoji spans to the text. A row click notifies any
 * OnSendMessageClickListener supplied through setListener, and the click is then passed to the
 * analytics helper.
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

public class MessageListSendProvider extends ItemProvider {

    private OnSendMessageClickListener listener;

    @Override
    protected void bindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        bindMessage((MessageListSendHolder) holder, (ChattingMessageListBean.ListBean) item);
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return inflateHolder(inflater, parent);
    }

    @NonNull
    protected MessageListSendHolder inflateHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new MessageListSendHolder(inflater.inflate(R.layout.message_list_sned_item, null));
    }

    protected void bindMessage(@NonNull MessageListSendHolder holder, @NonNull ChattingMessageListBean.ListBean bean) {
        if (bean == null) {
            return;
        }

        holder.itemView.getContext();

        String senderCustAvatar = TextMaskUtils.getAvatarOrDefault(bean.senderCustAvatar);
        FrescoImageUtils.setImageUri(holder.mIvPicSet, senderCustAvatar);

        // A null or empty createTime hides the date. The other branch sets VISIBLE again, because
        // a recycled holder may still be hidden from an earlier item.
        if (org.apache.commons.lang3.StringUtils.isEmpty(bean.createTime)) {
            holder.mTvDateSet.setVisibility(View.GONE);
        } else {
            holder.mTvDateSet.setVisibility(View.VISIBLE);
            holder.mTvDateSet.setText(DateUtils.trimToTimeIfToday(bean.createTime));
        }

        String content = bean.content;
        if (!org.apache.commons.lang3.StringUtils.isEmpty(content)) {
            // The SpannableString is the object EmojiHelper receives along with its text, so any
            // spans it adds end up in what setText displays.
            SpannableString spannableString = new SpannableString(content);
            EmojiHelper.getInstance(CoreApplication.getInstance()).applyInlineEmojiSpans(spannableString, spannableString.toString(), 0);
            holder.mTvContentSet.setText(spannableString);
        } else {
            // Empty or null content sets empty text, which replaces whatever a recycled row showed
            // before.
            holder.mTvContentSet.setText("");
        }

        // The click listener is replaced on every bind and reads listener only when a click
        // happens. The callback gets no bean or position.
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

    public interface OnSendMessageClickListener {
        void onMessageClick();
    }

    public void setListener(OnSendMessageClickListener listener) {
        this.listener = listener;
    }

    public static class MessageListSendHolder extends RecyclerView.ViewHolder {

        @BindView(R2.id.tv_date_set)
        TextView mTvDateSet;
        @BindView(R2.id.iv_pic_set)
        SimpleDraweeView mIvPicSet;
        @BindView(R2.id.tv_content_set)
        TextView mTvContentSet;

        public MessageListSendHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }
}
