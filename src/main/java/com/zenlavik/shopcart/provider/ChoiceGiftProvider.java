/*
 * Renders one selectable gift option in a cart's choose-a-gift list and keeps the options
 * single-choice. Each bind shows the option's copy and sets the check icon from isChoose. It also
 * remembers the chosen row's position and builds a nested list of the option's goods, drawn by
 * GiftDetailProvider. Tapping the icon calls setItemChecked, which clears the remembered row's
 * flag, sets the tapped row's flag and refreshes both rows through the shared adapter. It then
 * passes the tapped position and option to the listener if one is set.
 */
package com.zenlavik.shopcart.provider;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zenlavik.shopcart.R;
import com.zenlavik.shopcart.model.bean.ShopCartBean;
import com.renbeto.core.recyclerview.BKRecyclerView;
import com.renbeto.core.recyclerview.BaseRecyclerAdapter;
import com.renbeto.core.recyclerview.BaseItemProvider;

public class ChoiceGiftProvider extends BaseItemProvider {

    public static class ChoiceGiftHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rv_gift_detail_set)
        BKRecyclerView rvGiftDetailSet;
        @BindView(R.id.iv_check_click)
        ImageView mIvSelectClick;
        @BindView(R.id.tv_gift_level)
        TextView tvGiftLevel;

        public ChoiceGiftHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    private OnGiftChooseListener listener;
    /**
     * Adapter position of the row last bound or tapped as chosen. It is 0 until a chosen row is
     * bound, and setItemChecked always flips this row's flag first.
     */
    private int selectedPosition;

    @Override
    protected void bindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        bindChoiceGiftHolder((ChoiceGiftHolder) holder, (ShopCartBean.ActivityConditionGood) item);
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createChoiceGiftHolder(inflater, parent);
    }

    @NonNull
    protected ChoiceGiftHolder createChoiceGiftHolder(
            @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ChoiceGiftHolder(inflater.inflate(R.layout.list_item_choice_gift, parent, false));
    }

    protected void bindChoiceGiftHolder(
            @NonNull ChoiceGiftHolder holder, @NonNull ShopCartBean.ActivityConditionGood bean) {
        if (bean == null) {
            return;
        }
        Context mContext = holder.itemView.getContext();
        holder.tvGiftLevel.setText(bean.showCopy);
        holder.mIvSelectClick.setEnabled(true);
        //子条目选中判断，记住当前选中的位置
        if (bean.isChoose == 1) {
            // Remembering the chosen row here lets a later tap find and clear it without scanning
            // the list.
            selectedPosition = holder.getAbsoluteAdapterPosition();
            holder.mIvSelectClick.setSelected(true);
        } else {
            holder.mIvSelectClick.setSelected(false);
        }

        // A new adapter and layout manager are set on every bind, so a recycled row never keeps
        // the previous option's goods.
        BaseRecyclerAdapter adapter = new BaseRecyclerAdapter();
        holder.rvGiftDetailSet.setLayoutManager(new LinearLayoutManager(mContext));
        adapter.setDefaultProvider(new GiftDetailProvider());
        holder.rvGiftDetailSet.setItemAnimator(new DefaultItemAnimator());
        holder.rvGiftDetailSet.setHasFixedSize(true);
        holder.rvGiftDetailSet.setAdapter(adapter);
        holder.rvGiftDetailSet.setPullRefreshEnabled(false);
        holder.rvGiftDetailSet.setLoadingMoreEnabled(false);
        holder.rvGiftDetailSet.setFocusable(false);
        holder.rvGiftDetailSet.setNestedScrollingEnabled(false);

        // GiftDetailProvider casts each of these items to ShopCartBean.GiftConditionGood.
        adapter.replaceItems(bean.activityConditionGoodsList);


        holder.mIvSelectClick.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The new state is the inverse of the icon's current state, so tapping a chosen
                // option unchecks it and tapping any other option checks it. The position is read
                // at click time because the row may have moved since it was bound.
                setItemChecked(holder.getAbsoluteAdapterPosition(), !holder.mIvSelectClick.isSelected());
                if (listener != null) {
                    listener.onChoose(holder.getAbsoluteAdapterPosition(), bean);

                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });


    }

    public interface OnGiftChooseListener {
        void onChoose(int position, ShopCartBean.ActivityConditionGood good);
    }

    /**
     * Example: row 2 is remembered and row 4 is tapped while unchecked, so selected is true. Row 2
     * gets isChoose 0, and row 4 gets isChoose 1 and becomes the remembered row. Tapping the
     * already chosen row 2 passes false: row 2 is set to 1 and then to 0, so it ends unchecked.
     * Both positions must be inside the adapter and hold ActivityConditionGood items, or the casts
     * throw.
     */
    public void setItemChecked(int position, boolean selected) {

        //因为一个选项组里，要做出单选的效果，要设定点击的那一个为选中，其余置为false
        ((ShopCartBean.ActivityConditionGood) getAdapter().getItem(selectedPosition)).isChoose = selected ? 0 : 1;

        getAdapter().notifyItemChanged(selectedPosition);
        selectedPosition = position;
        ((ShopCartBean.ActivityConditionGood) getAdapter().getItem(selectedPosition)).isChoose = selected ? 1 : 0;

        getAdapter().notifyItemChanged(selectedPosition);
    }
}
