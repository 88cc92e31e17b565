/*
 * Renders MemberMsgListBean rows in a RecyclerView through the ItemProvider hooks.
 * createViewHolder inflates item_member_message, and bindViewHolder casts the holder and item and
 * hands them to bindData. bindData fills the avatar, name, customer number, time, emoji-rendered
 * content, unread badge and level shade. It then sets a click handler that reports the bean to the
 * registered OnItemClickListener. The listener is the provider's only field and is read at click
 * time, so setListener may be called before or after items are bound.
 */
package com.zenlavik.message.provider;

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
import com.zenlavik.message.R;
import com.zenlavik.message.model.bean.MemberMsgListBean;
import com.renbeto.core.CoreApplication;
import com.renbeto.core.recyclerview.ItemProvider;
import com.renbeto.core.util.DateUtils;

public class MemberMessageListProvider extends ItemProvider {
    private OnItemClickListener listener;

    @Override
    protected void bindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, @NonNull Object o) {
        // Both casts are unchecked: an item of another class reaching this provider throws
        // ClassCastException.
        bindData((MemberMessageListHolder) viewHolder, (MemberMsgListBean) o);
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createHolder(inflater, parent);
    }

    @NonNull
    protected MemberMessageListHolder createHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_member_message, null);
        return new MemberMessageListHolder(view);
    }

    protected void bindData(@NonNull MemberMessageListHolder holder, @NonNull MemberMsgListBean bean) {
        if (bean == null) return;

        holder.itemView.getContext();
        //头像
        String iconUrl = TextMaskUtils.getAvatarOrDefault(bean.senderCustAvatar);
        FrescoImageUtils.setImageUri(holder.mIvPicSet, iconUrl);
        // Sets the level shade before any text; applyLevelShade shows at most one of the three
        // shade views.
        applyLevelShade(holder, bean.level);

        //客户名称
        String name = TextMaskUtils.maskName(bean.conName, bean.conNo);
        // The name shown is whatever TextMaskUtils.maskName returns for conName and conNo; conNo
        // itself is shown in full in parentheses, and a null conNo prints as "(null)" because
        // string concatenation writes null literally.
        holder.mTvConNameSet.setText(name);
        holder.mTvConNoSet.setText("(" + bean.conNo + ")");

        //时间
        String time = bean.createTime;
        time = DateUtils.trimToTimeIfToday(time);
        // createTime passes through DateUtils.trimToTimeIfToday before display and is not
        // otherwise parsed here.
        holder.mTvTimeSet.setText(time);

        //消息内容
        SpannableString spannableString = new SpannableString(bean.content);

        // 表情包
        EmojiHelper emojiHelper = EmojiHelper.getInstance(CoreApplication.getInstance());
        // bean.content must be non-null, since the SpannableString above is built from it; emoji
        // spans are added to that same object in place, scanning its text from offset 0, before
        // setText receives it.
        emojiHelper.applyInlineEmojiSpans(
                spannableString,
                spannableString.toString(),
                0
        );
        holder.mTvContentSet.setText(spannableString);

        //未读消息数量
        if (bean.unread <= 0) {
            // INVISIBLE rather than GONE keeps the badge's space in the layout; a count of 0 or
            // below hides it.
            holder.mTvNoticeCountSet.setVisibility(View.INVISIBLE);
        } else {
            holder.mTvNoticeCountSet.setVisibility(View.VISIBLE);
            // Appending to an empty string turns the int into its decimal text, e.g. 5 becomes
            // "5".
            holder.mTvNoticeCountSet.setText(bean.unread + "");
        }
        //点击事件
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(bean);
                }
                // The click is reported to Sensors Data tracking after the listener runs, whether
                // or not a listener is set.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        int curPosition = holder.getAbsoluteAdapterPosition();
        int itemCount = getAdapter2().getItemCount();
        if (curPosition == itemCount) {
            holder.mTvThreeMonthSet.setVisibility(View.VISIBLE);
        } else {
            holder.mTvThreeMonthSet.setVisibility(View.GONE);
        }
    }

    /**
     * Hides all three shades first, so a recycled holder never keeps a shade from an earlier row,
     * then shows the one matching level; e.g. level 2 shows only mViewShade2, and any level
     * outside 1 to 3 leaves all three hidden.
     */
    private void applyLevelShade(@NonNull MemberMessageListHolder holder, int level) {
        holder.mViewShade1.setVisibility(View.GONE);
        holder.mViewShade2.setVisibility(View.GONE);
        holder.mViewShade3.setVisibility(View.GONE);

        if (level == 1) {
            holder.mViewShade1.setVisibility(View.VISIBLE);
        } else if (level == 2) {
            holder.mViewShade2.setVisibility(View.VISIBLE);
        } else if (level == 3) {
            holder.mViewShade3.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The field is read when a click happens, so the listener can be changed at any time; passing
     * null stops the reports while click tracking still runs.
     */
    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * An inner (non-static) class, so each holder keeps a reference to the provider that created
     * it.
     */
    public class MemberMessageListHolder extends RecyclerView.ViewHolder {
        @BindView(5192)
        SimpleDraweeView mIvPicSet;
        @BindView(6259)
        TextView mTvConNameSet;
        @BindView(6479)
        TextView mTvTimeSet;
        @BindView(6265)
        TextView mTvContentSet;
        @BindView(6369)
        TextView mTvNoticeCountSet;
        @BindView(6261)
        TextView mTvConNoSet;
        @BindView(6478)
        TextView mTvThreeMonthSet;
        @BindView(6592)
        View mViewShade1;
        @BindView(6593)
        View mViewShade2;
        @BindView(6594)
        View mViewShade3;

        public MemberMessageListHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields from itemView; they are package-private so the binding
            // class in this package can assign them.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * item点击方法暴露的接口
     */
    public interface OnItemClickListener {
        void onItemClick(MemberMsgListBean bean);
    }
}
