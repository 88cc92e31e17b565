/*
 * Draws one category tab in a RecyclerView. createViewHolder inflates the tab layout into a
 * MySubMemberHolder. bindViewHolder casts the item to QBarCateBean and passes it to bindTab.
 * bindTab sets the category name and the selected look, shows the new-count badge only on
 * unselected tabs that have a positive count, and attaches the click handler. A tap on an
 * unselected tab sends the holder's adapter position to the single TabSelectListener stored by
 * setTabListener, and every row reads that field when it is clicked.
 */
package com.zenlavik.personcenter.provider;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zenlavik.personcenter.R;
import com.zenlavik.personcenter.R2;
import com.zenlavik.personcenter.model.bean.QBarCateBean;
import com.renbeto.core.recyclerview.ItemProvider;

public class MyBarTabProvider extends ItemProvider {
    private Context context;

    @Override
    protected void bindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        // These casts assume the adapter sends only QBarCateBean items and holders made by
        // createHolder to this provider. Anything else throws ClassCastException.
        MyBarTabProvider.MySubMemberHolder myHolder = (MyBarTabProvider.MySubMemberHolder) holder;
        QBarCateBean bean = (QBarCateBean) item;
        bindTab(myHolder, bean);
    }

    @Override
    @NonNull
    protected RecyclerView.ViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createHolder(inflater, parent);
    }

    @NonNull
    protected MySubMemberHolder createHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.my_bar_tab_item, null);
        return new MyBarTabProvider.MySubMemberHolder(view);
    }

    protected void bindTab(@NonNull MyBarTabProvider.MySubMemberHolder holder, @NonNull QBarCateBean bean) {
        if (bean == null) {
            return;
        }
        context = holder.itemView.getContext();
        //数据设置显示
        holder.mTvBarTabClick.setText(bean.categoryName);
        //是否选中
        holder.mTvBarTabClick.setSelected(bean.IS_TAG_SELECTED);
        // The background shows only on the selected tab. GONE rather than INVISIBLE means a hidden
        // background takes no space.
        holder.mIvTabBackgroundSet.setVisibility(bean.IS_TAG_SELECTED ? View.VISIBLE:View.GONE );
        //未选中 new count
        if (!bean.IS_TAG_SELECTED && bean.newCount > 0) {
            holder.mTvNewCountSet.setVisibility(View.VISIBLE);
        } else {
            holder.mTvNewCountSet.setVisibility(View.GONE);
        }
        //切换标签点击
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // With no listener set, a tap is only tracked. A tap on the tab that is already
                // selected is tracked and does nothing else. Otherwise the listener is told the
                // position first, and then the text view's selected state is flipped here; the
                // bean's IS_TAG_SELECTED is not changed.
                if(tabListener != null){
                    if (bean.IS_TAG_SELECTED) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        return;
                    }
                    tabListener.onTabSelected(holder.getAbsoluteAdapterPosition());
                    boolean selected = holder.mTvBarTabClick.isSelected();
                    holder.mTvBarTabClick.setSelected(!selected);
                }
                // Every path through onClick reports the tap to SensorsData tracking, including
                // the early return above.
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    public static class MySubMemberHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.tv_bar_tab_click)
        TextView mTvBarTabClick;//点击切换
        @BindView(R2.id.iv_tab_background_set)
        ImageView mIvTabBackgroundSet;
        @BindView(R2.id.tv_new_count_set)
        TextView mTvNewCountSet;//新客数量

        public MySubMemberHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 点击listener
     */
    private TabSelectListener tabListener;
    public interface TabSelectListener {
        void onTabSelected(int position);
    }

    public void setTabListener(TabSelectListener tabListener) {
        this.tabListener = tabListener;
    }

}
