/*
 * Renders the title row above a full-gift group. The group's options come through the constructor,
 * not the bound item. Binding shows the first option's showCopy with its numbers bolded and picks
 * the action label by whether any option has isChoose 1. A tap on the action hands the whole
 * option list and an operation string to the listener registered via setOnTopClickListener. A tap
 * rejected as a repeated click shows a toast instead.
 */
package com.zenlavik.shopcart.provider;

import android.content.Context;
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
import com.zenlavik.common.ViewClickManager;
import com.zenlavik.shopcart.BoldNumberUtils;
import com.zenlavik.shopcart.R;
import com.zenlavik.shopcart.model.bean.ShopCartBean;
import com.renbeto.core.recyclerview.BaseItemProvider;
import com.renbeto.core.util.toast.ToastFacade;

import java.util.List;

public class GiftsTopTitleProvider extends BaseItemProvider {

    public static class GiftsTopTitleHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_top_text_set_1)
        TextView tvTopTextSet;
        @BindView(R.id.tv_top_click)
        TextView tvTopClick;
        @BindView(R.id.view_line_top)
        View viewLineTop;

        public GiftsTopTitleHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Shared by every title row this provider binds. Binding reads it but never changes it.
     */
    private List<ShopCartBean.ActivityConditionGood> goodsList;
    /**
     * Taken from the last bound row so the click handler can load the toast text.
     */
    private Context context;
    private OnGiftsTitleClickListener listener;

    @Override
    protected void bindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        // The bound item is used only for the null check in the bind method.
        bindGiftsTopTitleHolder((GiftsTopTitleHolder) holder, (ShopCartBean.GiftConditionGood) item);
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createGiftsTopTitleHolder(inflater, parent);
    }

    public GiftsTopTitleProvider(List<ShopCartBean.ActivityConditionGood> goodsList) {
        this.goodsList = goodsList;
    }

    @NonNull
    protected GiftsTopTitleHolder createGiftsTopTitleHolder(
            @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new GiftsTopTitleHolder(inflater.inflate(R.layout.list_item_cart_gift_toptitle, parent, false));
    }

    protected void bindGiftsTopTitleHolder(
            @NonNull GiftsTopTitleHolder holder, @NonNull ShopCartBean.GiftConditionGood bean) {
        if (bean == null) {
            return;
        }
        context = holder.itemView.getContext();
        boolean hasChosen = false;
        //有已选中的赠品则显示去逛逛，否则显示去凑单
        for (ShopCartBean.ActivityConditionGood data : goodsList) {
            if (data.isChoose == 1) {
                hasChosen = true;
                break;
            }
        }
        // goodsList must hold at least one option: get(0) throws on an empty list, and a null list
        // already fails in the loop above.
        String showCopy = goodsList.get(0).showCopy;
        holder.tvTopTextSet.setText(BoldNumberUtils.boldNumbers(showCopy));
        holder.tvTopClick.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // A click rejected as too fast is still reported to analytics before returning.
                if (ViewClickManager.isDoubleClick(holder.tvTopClick)) {
                    ToastFacade.show(context.getString(R.string.operation_too_fast_string));
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                if (listener != null) {
                    // The label is read at click time, so the operation string is the prefix plus
                    // whichever label the last bind set.
                    listener.onTitleClick(goodsList, "满赠-" + holder.tvTopClick.getText().toString());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Setting the label after attaching the handler is fine, because the handler reads the
        // label only when clicked.
        if (hasChosen) {
            holder.tvTopClick.setText("去逛逛");
        } else {
            holder.tvTopClick.setText("去凑单");
        }
    }

    public interface OnGiftsTitleClickListener {
        void onTitleClick(List<ShopCartBean.ActivityConditionGood> goodsList, String operateType);
    }

    public void setOnTopClickListener(OnGiftsTitleClickListener listener) {
        this.listener = listener;
    }
}
