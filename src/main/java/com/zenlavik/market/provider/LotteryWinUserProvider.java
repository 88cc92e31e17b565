/*
 * Shows one winner row per LotteryWinUserBean and can also report row taps. Like
 * LotteryFragmentWinUserProvider, it fills the avatar, masked name, user code and winning ticket.
 * A caller sets an ItemClickListener through setListener. While that listener is set, bindWinUser
 * attaches a click handler to each row it binds, and a tap calls onItemClick and then reports the
 * click to the analytics helper.
 */
package com.zenlavik.market.provider;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zenlavik.common.utils.FrescoImageUtils;
import com.zenlavik.common.utils.TextMaskUtils;
import com.zenlavik.market.R;
import com.zenlavik.market.R2;
import com.zenlavik.market.model.bean.LotteryWinUserBean;
import com.renbeto.core.recyclerview.ItemProvider;

public class LotteryWinUserProvider extends ItemProvider {
    /**
     * Holds the tap callback. It may be null, in which case binding adds no click handler.
     */
    private ItemClickListener listener;
    @SuppressLint("SetTextI18n")
    @Override
    protected void bindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        bindWinUser((LotteryCodeRankHolder) holder, (LotteryWinUserBean) item);
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createHolder(inflater, parent);
    }

    /**
     * Only rows bound after this call get a handler, so set the listener before the list is first
     * shown, or rebind the rows.
     */
    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    protected LotteryCodeRankHolder createHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup to) {
        return new LotteryCodeRankHolder(inflater.inflate(R.layout.item_lottery_win_user, null));
    }

    @SuppressLint("SetTextI18n")
    protected void bindWinUser(@NonNull LotteryCodeRankHolder lotteryCodeRankHolder, @NonNull LotteryWinUserBean item) {
        FrescoImageUtils.setImageUri(lotteryCodeRankHolder.headImg, item.custAvatar);
        lotteryCodeRankHolder.nameTxt.setText(TextMaskUtils.maskName(item.conName, item.conNo));
        lotteryCodeRankHolder.userCodeTxt.setText(item.conNo);
        lotteryCodeRankHolder.lotteryWinCodeTxt.setText(item.lotteryTicket);
        if (listener!=null){
            lotteryCodeRankHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // The handler reads the listener field when the tap happens, so it calls
                    // whichever listener is set at that moment. The callback gets no item or
                    // position.
                    listener.onItemClick();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }

    public static class LotteryCodeRankHolder extends RecyclerView.ViewHolder {

        @BindView(R2.id.layout)
        RelativeLayout layout;
        @BindView(R2.id.headImg)
        SimpleDraweeView headImg;
        @BindView(R2.id.nameTxt)
        TextView nameTxt;
        @BindView(R2.id.userCodeTxt)
        TextView userCodeTxt;
        @BindView(R2.id.lotteryWinCodeTxt)
        TextView lotteryWinCodeTxt;

        public LotteryCodeRankHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Callback for a tap on any winner row. It carries no argument saying which row was tapped.
     */
    public interface ItemClickListener {
        void onItemClick();
    }
}
