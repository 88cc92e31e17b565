package com.zenlavik.message.provider;

import android.annotation.SuppressLint;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jauker.widget.BadgeView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zenlavik.common.utils.EmojiHelper;
import com.zenlavik.message.R;
import com.zenlavik.message.model.bean.SessionBean;
import com.renbeto.core.CoreApplication;
import com.renbeto.core.recyclerview.BaseItemProvider;
import com.renbeto.core.util.DateUtils;
import com.renbeto.core.util.LogUtils2;
import org.apache.commons.lang3.StringUtils;

/**
 * Provides session overview rows. Each row is styled by position and shows unread count, time,
 * type and preview; row taps are forwarded.
 */
public class SessionAdapter extends BaseItemProvider {

    private SessionActionListener listener;


    @Override
    @SuppressLint("ResourceAsColor")
    protected void bindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        bindSession((SessionHolder) holder, (SessionBean) item);
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createSessionHolder(inflater, parent);
    }

    public SessionAdapter(SessionActionListener listener) {
        this.listener = listener;
    }

    @NonNull
    protected SessionHolder createSessionHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Inflated with a null parent, so the item root's layout params are not resolved against
        // the RecyclerView.
        return new SessionHolder(inflater.inflate(R.layout.item_session, null));
    }

    @SuppressLint("ResourceAsColor")
    protected void bindSession(@NonNull SessionHolder holder,
                               @NonNull SessionBean session) {
        if (null == session) {
            return;
        }
        // Position is compared directly with the item count. With count 5: position 1 gets the top
        // shape, 5 the bottom, 2 to 4 plain white. A count of 1 uses the whole-list shape.
        int position = holder.getAbsoluteAdapterPosition();
        int count = getAdapter().getItemCount();
        if (count == 1) {
            holder.llContainer.setBackgroundResource(R.drawable.bg_session_list);
        } else if (position == 1) {
            holder.llContainer.setBackgroundResource(R.drawable.bg_session_list_top);
        } else if (position >= count) {
            holder.llContainer.setBackgroundResource(R.drawable.bg_session_list_bottom);
        } else {
            holder.llContainer.setBackgroundResource(R.color.common_white);
        }
        LogUtils2.logError("onBindViewHolder: position =  " + position);
        // Same last-row test as the background: that row hides the divider container and shows the
        // bottom spacer.
        if (position >= count) {
            holder.llLineSet.setVisibility(View.GONE);
            holder.mViewBottomSet.setVisibility(View.VISIBLE);
        } else {
            holder.llLineSet.setVisibility(View.VISIBLE);
            holder.mViewBottomSet.setVisibility(View.GONE);
        }
        BadgeView badgeView1 = new BadgeView(holder.itemView.getContext());
        badgeView1.setId(session.clientMsgType);

        // A zero or negative count hides the counter text.
        if (session.unreadCount > 0) {
            if (null != holder.mTvNoticeCountSet) {
                holder.mTvNoticeCountSet.setVisibility(View.VISIBLE);
                holder.mTvNoticeCountSet.setText(session.unreadCount + "");
            }
        } else {
            if (null != holder.mTvNoticeCountSet) {
                holder.mTvNoticeCountSet.setVisibility(View.GONE);
            }
        }


        if (!StringUtils.isEmpty(session.sendTime)) {
            holder.mNoticeTime.setText(DateUtils.trimToTimeIfToday(session.sendTime));
        }
        int type = session.clientMsgType;
        holder.mNoticeIV.setImageResource(MessageTypes.getTypeIcon(type));
        holder.mNoticeType.setText(MessageTypes.getTypeName(type));
        String content = session.content;
        if (!StringUtils.isEmpty(content)) {
            // Type 4 has unknown emoji tags stripped and then HTML emoji spans applied. Type 6
            // gets inline emoji spans, and all other types show the plain text.
            if (type == 4) {
                String stripped = EmojiHelper.getInstance(CoreApplication.getInstance()).stripUnknownEmojiTags(new StringBuilder(content), 0);
                SpannableString reply = new SpannableString(stripped);
                EmojiHelper.getInstance(CoreApplication.getInstance()).applyHtmlEmojiSpans(reply, reply.toString(), 0);
                holder.mNoticeContent.setText(reply);
            } else if (type == 6) {
                SpannableString reply0 = new SpannableString(content);
                EmojiHelper.getInstance(CoreApplication.getInstance()).applyInlineEmojiSpans(reply0, reply0.toString(), 0);
                holder.mNoticeContent.setText(reply0);
            } else {
                holder.mNoticeContent.setText(content);
            }
        }
        // The click hands over the session captured at this bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (null != listener) {
                    listener.onSessionClick(session);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    public interface SessionActionListener {
        void onSessionClick(SessionBean session);
    }
}
