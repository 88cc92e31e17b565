/*
 * Shows one lottery code per RecyclerView row, with each item a plain String. createViewHolder
 * inflates the row into a LuckDrawLotteryCodeHolder. bindViewHolder casts the item to String and
 * hands both to bindItem. bindItem styles the text as either an empty slot or an obtained code,
 * and attaches a click handler that reports the item's adapter position and the string to the
 * CodeClickListener. The listener must be set before binding for rows to be clickable.
 */
package com.zenlavik.market.provider;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zenlavik.common.util.ViewTrackHelper;
import com.zenlavik.market.R;
import com.zenlavik.market.R2;
import com.renbeto.core.recyclerview.BaseRecyclerAdapter;
import com.renbeto.core.recyclerview.ItemProvider;

public class LuckDrawLotteryListProvider extends ItemProvider {

    /**
     * Read when a row is bound: rows bound while it is null get no click handler.
     */
    private CodeClickListener listener;

    public interface CodeClickListener{
        void onCodeClick(int position, String item);
    }

    public void setListener(CodeClickListener listener){
        this.listener = listener;
    }

    public LuckDrawLotteryListProvider() {
        super();
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void bindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        // Any item that is not a String throws ClassCastException here.
        bindItem((com.zenlavik.market.provider.LuckDrawLotteryListProvider.LuckDrawLotteryCodeHolder)holder,
                (String)item);
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder createViewHolder(@NonNull final LayoutInflater inflater,
                                                       @NonNull final ViewGroup parent) {
        return inflateHolder(inflater, parent);
    }

    @NonNull
    protected com.zenlavik.market.provider.LuckDrawLotteryListProvider.
            LuckDrawLotteryCodeHolder inflateHolder(@NonNull final LayoutInflater inflater,
                                                    @NonNull final ViewGroup container) {
        // Inflated with a null parent, so the container argument is unused and the root's layout_*
        // attributes are not applied.
        return new com.zenlavik.market.provider.LuckDrawLotteryListProvider.
                LuckDrawLotteryCodeHolder(inflater.inflate(R.layout.item_luck_draw_lottery_list, null));
    }

    @SuppressLint("SetTextI18n")
    protected void bindItem(
            @NonNull final com.zenlavik.market.provider.LuckDrawLotteryListProvider.
                    LuckDrawLotteryCodeHolder holder,
            @NonNull final String itemBean) {
        // An empty or null string shows a placeholder label in regular 12dp gray text on the
        // "gone" background. Otherwise the code itself is shown in bold 14dp black on the "vis"
        // background. Each branch sets all five properties, so a reused row never keeps the other
        // style.
        if (TextUtils.isEmpty(itemBean)){
            holder.lotteryCodeTxt.setText("获得抽奖码");
            holder.lotteryCodeTxt.getPaint().setFakeBoldText(false);
            holder.lotteryCodeTxt.setTextColor(Color.parseColor("#999999"));
            holder.lotteryCodeTxt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12.0f);
            holder.lotteryCodeTxt.setBackgroundResource(R.mipmap.bg_lottery_code_gone);
        }else {
            holder.lotteryCodeTxt.setText(itemBean);
            holder.lotteryCodeTxt.getPaint().setFakeBoldText(true);
            holder.lotteryCodeTxt.setTextColor(Color.parseColor("#000000"));
            holder.lotteryCodeTxt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0f);
            holder.lotteryCodeTxt.setBackgroundResource(R.mipmap.bg_lottery_code_vis);
        }
        // getAdapter2 is cast to BaseRecyclerAdapter to reach indexOfItem. The resulting position
        // is captured at bind time for the click callback.
        final int position =
                ((BaseRecyclerAdapter)getAdapter2()).indexOfItem(itemBean);
        if (listener != null){
            holder.lotteryCodeTxt.setOnClickListener(new View.OnClickListener() {
                @SensorsDataInstrumented
                @Override
                public void onClick(View v) {
                    // Tracking runs before the callback, and the auto-track call runs last.
                    ViewTrackHelper.trackViewClick(holder.lotteryCodeTxt);
                    listener.onCodeClick(position, itemBean);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }

    public static class LuckDrawLotteryCodeHolder extends RecyclerView.ViewHolder {
        /**
         * Filled by ButterKnife.bind through the matching ViewBinding class.
         */
        @BindView(R2.id.lotteryCodeTxt)
        TextView lotteryCodeTxt;

        public LuckDrawLotteryCodeHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
