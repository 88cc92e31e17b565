/*
 * Renders one specification row: the attribute name, a wrapping flex list of value tags drawn by
 * SkuTagListProvider, and a divider hidden on the last row. A tag click travels upward.
 * SkuTagListProvider calls the OnTagClickListener installed in setupRecycler. That listener
 * records the row-to-value pair in selectedPositions and forwards it to the OnSkuSelectListener
 * given through setListener. Clicks are dropped until setListener has been called.
 */
package com.zenlavik.common.provider;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.zenlavik.common.R;
import com.zenlavik.common.model.bean.SkuTagListBean;
import com.renbeto.core.CoreApplication;
import com.renbeto.core.recyclerview.BKRecyclerView;
import com.renbeto.core.recyclerview.BaseRecyclerAdapter;
import com.renbeto.core.recyclerview.ItemProvider;

import java.util.HashMap;
import java.util.Map;

/**
 * 多个规格值列表
 */
public class SkuListProvider extends ItemProvider {

    private Context context;
    /**
     * Each bind replaces this with the nested adapter built in setupRecycler, so it refers only to
     * the most recently bound row's tag list.
     */
    BaseRecyclerAdapter<SkuTagListBean.AttrListBean.AttrValueListBean> listener;

    /**
     * Maps an outer row position to the clicked tag's position inside that row. A later click in
     * the same row overwrites the entry: clicking tag 2 then tag 0 in row 1 leaves {1=0}.
     */
    private Map<Integer, Integer> selectedPositions = new HashMap<>();
    private OnSkuSelectListener listener2;

    @Override
    protected void bindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        // The casts assume the adapter hands this provider only SkuListHolder views and
        // AttrListBean items. Anything else throws ClassCastException.
        bindItem((SkuListHolder) holder, (SkuTagListBean.AttrListBean) item);
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder createViewHolder(@NonNull LayoutInflater inflater,
                                                       @NonNull ViewGroup viewGroup) {
        return createHolder(inflater, viewGroup);
    }

    @NonNull
    protected SkuListHolder createHolder(@NonNull LayoutInflater inflater,
                                         @NonNull ViewGroup viewGroup) {
        final View view = inflater.inflate(R.layout.sku_list_item, viewGroup, false);
        return new SkuListHolder(view);
    }

    protected void bindItem(@NonNull SkuListHolder holder, @NonNull SkuTagListBean.AttrListBean msg) {
        context = holder.mTvSkuValueNameSet.getContext();
        holder.mTvSkuValueNameSet.setText(msg.attrName);

        //多个规格值

        setupRecycler(holder, msg);

        // With 3 rows the item count is 3, so only position 2 hides the divider. Both branches set
        // visibility, so a recycled holder never keeps the last row's hidden divider.
        if (holder.getAbsoluteAdapterPosition() == getAdapter2().getItemCount() - 1) {
            //最后一个item 不显示分割线
            holder.mViewLineSet.setVisibility(View.GONE);
        } else {
            holder.mViewLineSet.setVisibility(View.VISIBLE);
        }
    }

    private void setupRecycler(@NonNull SkuListHolder holder, @NonNull SkuTagListBean.AttrListBean msg) {
        // A fresh adapter and flexbox layout manager are built on every bind. FlexWrap.WRAP lets
        // the tags flow onto new lines instead of overflowing one row.
        listener = new BaseRecyclerAdapter<>();
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(CoreApplication.getInstance());
        flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
        flexboxLayoutManager.setAlignItems(AlignItems.STRETCH);
        holder.mRvTest.setLayoutManager(flexboxLayoutManager);
        listener.setDefaultProvider(new SkuTagListProvider());
        holder.mRvTest.setItemAnimator(new DefaultItemAnimator());
        holder.mRvTest.setAdapter(listener);
        // Load-more, pull-refresh and nested scrolling are switched off, so the inner list only
        // lays out the fixed value tags inside the outer list.
        holder.mRvTest.setLoadingMoreEnabled(false);
        holder.mRvTest.setPullRefreshEnabled(false);
        holder.mRvTest.setNestedScrollingEnabled(false);
        // The items are loaded first. The cast on the next statement relies on provider type 0
        // being the SkuTagListProvider set as default above.
        listener.replaceItems(msg.attrValueList);
        ((SkuTagListProvider) listener.getProviderByType(0)).setListener(new SkuTagListProvider.OnTagClickListener() {
            @Override
            public void onTagClicked(int absoluteAdapterPosition, SkuTagListBean.AttrListBean.AttrValueListBean attrValueBean) {
                // The row position is read when the click happens, not when the row was bound, so
                // it matches the row's current place in the outer adapter.
                if (listener2 == null || selectedPositions == null) {
                    return;
                }
                // 记录当前规格选择
                selectedPositions.put(holder.getAbsoluteAdapterPosition(), absoluteAdapterPosition);
                // 通知监听器
                listener2.onSkuSelected(holder.getAbsoluteAdapterPosition(), absoluteAdapterPosition);
            }
        });
    }

    public static class SkuListHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_sku_value_name_set)
        TextView mTvSkuValueNameSet;
        @BindView(R.id.view_line_set)
        View mViewLineSet;
        @BindView(R.id.rv_test)
        BKRecyclerView mRvTest;

        public SkuListHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind fills the @BindView fields through
            // SkuListProvider$SkuListHolder_ViewBinding, keyed on this holder's class.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Stores the receiver for selections. Until it is set, onTagClicked returns before recording
     * anything.
     */
    public void setListener(OnSkuSelectListener listener) {
        this.listener2 = listener;
    }

    public interface OnSkuSelectListener {

        /**
         * skuPosition is the outer row, and valuePosition is the tag index inside that row's
         * nested list.
         */
        void onSkuSelected(Integer skuPosition, Integer valuePosition);
    }

}
