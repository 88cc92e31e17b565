/*
 * Renders one message row in a list: bindMessage fills a MessageHolder from a
 * MessageListBean.ListBean, using MessageTypes for the icon and title, and wires three click
 * handlers. The base ItemProvider calls createViewHolder and bindViewHolder, which only cast and
 * forward to the protected create and bind methods. Long text is measured on a hidden copy view
 * after a short delay, then collapsed to three lines with an expand toggle. Clicks reach the host
 * through the single listener field, read at click time, so a listener set after binding still
 * receives them.
 */
package com.zenlavik.message.provider;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zenlavik.message.R;
import com.zenlavik.message.model.bean.MessageListBean;
import com.zenlavik.message.ui.MoreOperateDialog;
import com.renbeto.core.recyclerview.ItemProvider;
import com.renbeto.core.util.DateUtil;
import com.renbeto.core.util.DateUtils;
import com.renbeto.core.util.LogUtils2;
import org.apache.commons.lang3.StringUtils;

public class MessageAdapter extends ItemProvider {

    /**
     * Callbacks for a row: onLinkClick gets the bean's linkType and linkUrl when the row body is
     * tapped, and onMoreOperate gets the message id once delete is confirmed in the more-actions
     * dialog.
     */
    public interface MessageLinkListener {
        void onLinkClick(int type, String url);

        /**
         * position is the row's index in the list (its absolute adapter position less the refresh
         * header) when delete is confirmed, not when the row was bound.
         */
        void onMoreOperate(String messageId, int position);
    }

    private MessageLinkListener listener;

    @Override
    protected void bindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        bindMessage((MessageHolder) holder, (MessageListBean.ListBean) item);
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createMessageHolder(inflater, parent);
    }

    @NonNull
    protected MessageHolder createMessageHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new MessageHolder(inflater.inflate(R.layout.item_message, null));
    }

    protected void bindMessage(@NonNull MessageHolder holder, @NonNull MessageListBean.ListBean message) {
        DateUtil.convertDateFormat(message.sendTime, "yyyy-MM-dd HH:mm:ss", "yyyy/MM/dd HH:mm");

        holder.ivTypeIcon.setImageResource(MessageTypes.getTypeIcon(message.clientMsgType));
        // An unread message (isRead 0) shows the red dot; INVISIBLE rather than GONE keeps the row
        // layout the same whether or not the dot shows.
        holder.viewRedPointSet.setVisibility(message.isRead == 0 ? View.VISIBLE : View.INVISIBLE);
        holder.mMessageTitle.setText(MessageTypes.getTypeName(message.clientMsgType));
        if (!StringUtils.isEmpty(message.sendTime)) {
            holder.mDT.setText(DateUtils.trimToTimeIfToday(message.sendTime));
        }
        holder.tvMessageContentCopy.setText(message.content);
        // The copy gets no line limit so its line count reflects the whole text; the label is
        // reset to expand on every bind because the holder may be reused from a row that was left
        // expanded.
        holder.tvMessageContentCopy.setMaxLines(Integer.MAX_VALUE);
        holder.tvMessageOption.setText(R.string.expand);
        holder.tvMessageContent.setText(message.content);
        // Measure the full text on the hidden copy first, then decide whether to collapse
        holder.tvMessageContent.postDelayed(new Runnable() {
            @Override
            public void run() {
                LogUtils2.logError("run: " + holder.tvMessageContentCopy.getLineCount());
                // The line count is read after the posted delay so the copy has been laid out; for
                // example 3 lines hides the toggle and leaves the text unlimited, while 4 lines
                // shows the toggle and clips the visible text to 3.
                if (holder.tvMessageContentCopy.getLineCount() <= 3) {
                    holder.tvMessageOption.setVisibility(View.INVISIBLE);
                    holder.tvMessageContent.setMaxLines(Integer.MAX_VALUE);
                } else {
                    holder.tvMessageOption.setVisibility(View.VISIBLE);
                    holder.tvMessageContent.setMaxLines(3);
                }
            }
        }, 5);

        holder.tvMessageOption.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                holder.tvMessageContent.toggle();
                // The label follows the new state: after collapsing it offers expand, after
                // expanding it offers shrink.
                holder.tvMessageOption.setText(holder.tvMessageContent.isCollapsed() ? R.string.expand : R.string.shrink);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        holder.mLlRootClick.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // A link is forwarded only when a listener is set, linkType is not -1 and linkUrl
                // is non-empty; otherwise the tap is only tracked.
                if (null != listener && message.linkType != -1 && !StringUtils.isEmpty(message.linkUrl)) {
                    listener.onLinkClick(message.linkType, message.linkUrl);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        holder.ivMoreClick.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The row's context must be a FragmentActivity because the dialog is shown on its
                // support fragment manager; any other context makes this cast throw.
                MoreOperateDialog.newInstance().showDialog(((FragmentActivity) holder.itemView.getContext()).getSupportFragmentManager(),
                        new MoreOperateDialog.OnOperateListener() {
                            @Override
                            public void onDelete() {
                                if (null != listener) {
                                    listener.onMoreOperate(message.id, holder.getAbsoluteAdapterPosition() - 1);
                                }
                            }
                        });
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    public void setListener(MessageLinkListener listener) {
        this.listener = listener;
    }
}
