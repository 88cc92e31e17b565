/*
 * Renders one points-to-tickets exchange rule per RecyclerView row and reports taps on its button.
 * createViewHolder inflates item_redeem_points, and bindViewHolder casts each item to
 * MyLotteryCodeBean.Rules for bindRulesItem. The count given to setTicketCount decides, for each
 * rule, the remaining-ticket text and the button background. It is read again when the button is
 * tapped.
 */
package com.zenlavik.market.provider;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenlavik.common.util.ViewTrackHelper;
import com.zenlavik.common.utils.ThrottleUtils;
import com.zenlavik.market.R;
import com.zenlavik.market.R2;
import com.zenlavik.market.model.bean.MyLotteryCodeBean;
import com.renbeto.core.recyclerview.ItemProvider;

public class RedeemPointsProvider extends ItemProvider {

    private ExchangeListener listener;

    @Override
    @SuppressLint("SetTextI18n")
    protected void bindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        bindRulesItem((LotteryCodeRankHolder) holder, (MyLotteryCodeBean.Rules) item);
    }

    public void setListener(ExchangeListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createRankHolder(inflater, parent);
    }

    /**
     * Starts at 0, so before setTicketCount is called every rule with a positive ticketQty shows a
     * shortfall. Changing it does not redraw rows that are already bound.
     */
    private int ticketCount = 0;

    public void setTicketCount(int ticketCount) {
        this.ticketCount = ticketCount;
    }

    @NonNull
    protected LotteryCodeRankHolder createRankHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new LotteryCodeRankHolder(inflater.inflate(R.layout.item_redeem_points, null));
    }

    @SuppressLint("SetTextI18n")
    protected void bindRulesItem(@NonNull LotteryCodeRankHolder holder, @NonNull MyLotteryCodeBean.Rules data) {
        holder.pointNumTxt.setText(data.exchangePoints + "");
        holder.lotteryCodeTxt.setText(data.ticketQty + "张抽奖码");

        // Example: with ticketCount 2 and ticketQty 5, the row shows (还差3张) and bg_redeem_enable.
        // With ticketCount 5 or more, it shows (还差0张) and the other background.
        if (ticketCount >= data.ticketQty) {
            holder.lotteryCodeTxtDisSet.setText("(还差0张)");
            holder.btnTxt.setBackgroundResource(R.drawable.bg_radius_100_shape_80bd01);
        } else {
            holder.lotteryCodeTxtDisSet.setText("(还差" + (data.ticketQty - ticketCount) + "张)");
            holder.btnTxt.setBackgroundResource(R.drawable.bg_redeem_enable);
        }
        holder.btnTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are dropped when ThrottleUtils reports a recent call; the check takes no
                // view, so it is not tied to this button.
                if (ThrottleUtils.isRecentCall()) {
                    return;
                }
                ViewTrackHelper.trackViewClick(holder.btnTxt);
                // The flag is recomputed from ticketCount at tap time, so it can differ from what
                // the row shows if setTicketCount was called after the row was bound.
                if (listener != null) listener.onExchange(data, ticketCount >= data.ticketQty);
            }
        });
    }

    public static class LotteryCodeRankHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.btnTxt)
        TextView btnTxt;
        @BindView(R2.id.lotteryCodeTxt_dis_set)
        TextView lotteryCodeTxtDisSet;
        @BindView(R2.id.pointNumTxt)
        TextView pointNumTxt;
        @BindView(R2.id.lotteryCodeTxt)
        TextView lotteryCodeTxt;

        public LotteryCodeRankHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * isExchange is true when ticketCount is at least the rule's ticketQty.
     */
    public interface ExchangeListener {
        void onExchange(MyLotteryCodeBean.Rules data,boolean isExchange);
    }
}
