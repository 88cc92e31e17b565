/*
 * Renders one redemption record per RecyclerView row, showing the ticket count, the points and the
 * exchange time. createViewHolder inflates item_redeem_detail into a LotteryCodeRankHolder.
 * bindViewHolder casts each item to RedeemExchangeBean, and bindRankItem then fills the row and
 * decides whether the bottom view shows.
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

import com.zenlavik.market.R;
import com.zenlavik.market.R2;
import com.zenlavik.market.model.bean.RedeemExchangeBean;
import com.renbeto.core.recyclerview.ItemProvider;

public class RedeemDetailsProvider extends ItemProvider {

    @SuppressLint("SetTextI18n")
    @Override
    protected void bindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        bindRankItem((LotteryCodeRankHolder) holder, (RedeemExchangeBean) item);
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createRankHolder(inflater, parent);
    }

    @NonNull
    protected LotteryCodeRankHolder createRankHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new LotteryCodeRankHolder(inflater.inflate(R.layout.item_redeem_detail, null));
    }
    @SuppressLint("SetTextI18n")
    protected void bindRankItem(@NonNull LotteryCodeRankHolder holder, @NonNull RedeemExchangeBean data) {
        // Numbers are concatenated straight into the text, which is why the lint warning on such
        // text is suppressed.
        holder.lotteryCodeNumTxt.setText(data.lotteryTicketQty + "张抽奖券");
        holder.pointTxt.setText( data.pointsQty + "");
        holder.timeTxt.setText( data.exchangeTime);
        // The divider is shown on every row; only the adapter's final row also shows the bottom
        // view. With 5 items, position 4 shows viewBottomSet and positions 0 to 3 hide it. The
        // check uses the position at bind time, so a row is only re-evaluated when it is bound
        // again.
        if (holder.getAbsoluteAdapterPosition() == this.getAdapter2().getItemCount() - 1) {
            holder.viewLine.setVisibility(View.VISIBLE);
            holder.viewBottomSet.setVisibility(View.VISIBLE);
        } else {
            holder.viewLine.setVisibility(View.VISIBLE);
            holder.viewBottomSet.setVisibility(View.GONE);
        }

    }

    /**
     * The fields are filled by the matching _ViewBinding class when ButterKnife.bind runs in the
     * constructor.
     */
    public static class LotteryCodeRankHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.view_line)
        View viewLine;
        @BindView(R2.id.view_bottom_set)
        View viewBottomSet;
        @BindView(R2.id.lotteryCodeNumTxt)
        TextView lotteryCodeNumTxt;
        @BindView(R2.id.timeTxt)
        TextView timeTxt;
        @BindView(R2.id.pointTxt)
        TextView pointTxt;

        public LotteryCodeRankHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
