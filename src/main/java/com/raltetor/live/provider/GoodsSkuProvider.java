/*
 * Shows one SKU attribute per row: a title made of "选择" plus the attribute name, and a wrapping
 * list of that attribute's values. Each bind builds a fresh BaseRecyclerAdapter with a
 * GoodsSkuTagProvider on a FlexboxLayoutManager, fills it with the attribute's value list and
 * hooks the tag provider's click listener. A tag click is forwarded to the SkuSelectionListener
 * given to setListener, together with this row's adapter position and the selectedPositions map.
 */
package com.raltetor.live.provider;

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
import com.raltetor.live.R;
import com.raltetor.live.R2;
import com.zenlavik.common.model.bean.SkuTagListBean;
import com.renbeto.core.CoreApplication;
import com.renbeto.core.recyclerview.BKRecyclerView;
import com.renbeto.core.recyclerview.BaseRecyclerAdapter;
import com.renbeto.core.recyclerview.ItemProvider;

import java.util.HashMap;
import java.util.Map;

/**
 * sku
 */
public class GoodsSkuProvider extends ItemProvider {

    /**
     * Replaced on every bind, so it only refers to the adapter of the row bound most recently.
     */
    BaseRecyclerAdapter<SkuTagListBean.AttrListBean.AttrValueListBean> adapter2;


    private SkuSelectionListener listener;
    /**
     * The same map instance is passed to every SkuSelectionListener call.
     */
    private Map<Integer, Integer> selectedPositions = new HashMap<>();

    public interface SkuSelectionListener {
        /**
         * key is the attribute row's adapter position, skuIndex is the clicked value's position
         * inside that row's nested list, and tag is the clicked value.
         */
        void onSkuValueSelected(Integer key, Integer skuIndex, SkuTagListBean.AttrListBean.AttrValueListBean tag, Map<Integer, Integer> selectedPositions);
    }


    @Override
    protected void bindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        bindSkuList((SkuListHolder) holder, (SkuTagListBean.AttrListBean) item);
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createHolder(inflater, parent);
    }


    @NonNull
    protected SkuListHolder createHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new SkuListHolder(inflater.inflate(R.layout.goods_sku_item, parent, false));
    }

    protected void bindSkuList(@NonNull final SkuListHolder holder, @NonNull SkuTagListBean.AttrListBean item) {
        holder.mTvSkuValueNameSet.setText("选择" + item.attrName);

        setupSkuTags(holder, item);
    }

    /**
     * FlexWrap.WRAP lets value tags flow onto new lines, and AlignItems.STRETCH makes the tags in
     * one line share a height. Loading more, pull refresh and nested scrolling are turned off, so
     * the inner list neither pages nor scrolls by itself inside the outer list.
     */
    private void setupSkuTags(@NonNull final SkuListHolder holder, @NonNull final SkuTagListBean.AttrListBean item) {
        adapter2 = new BaseRecyclerAdapter<>();
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(CoreApplication.getInstance());
        flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
        flexboxLayoutManager.setAlignItems(AlignItems.STRETCH);
        holder.mRvTest.setLayoutManager(flexboxLayoutManager);
        GoodsSkuTagProvider tagProvider = new GoodsSkuTagProvider();
        adapter2.setDefaultProvider(tagProvider);
        holder.mRvTest.setItemAnimator(new DefaultItemAnimator());
        holder.mRvTest.setAdapter(adapter2);
        holder.mRvTest.setLoadingMoreEnabled(false);
        holder.mRvTest.setPullRefreshEnabled(false);
        holder.mRvTest.setNestedScrollingEnabled(false);

        adapter2.replaceItems(item.attrValueList);
        // The provider is fetched back from the adapter by view type 0 and cast to
        // GoodsSkuTagProvider. The cast relies on type 0 resolving to the default provider set
        // above.
        GoodsSkuTagProvider tagProvider1 = (GoodsSkuTagProvider) adapter2.getProviderByType(0);


        tagProvider1.setListener(new GoodsSkuTagProvider.SkuTagClickListener() {
            @Override
            public void onTagClick(int i, SkuTagListBean.AttrListBean.AttrValueListBean tag) {
                if (listener != null && selectedPositions != null) {
                    // The row position is read when the click happens rather than captured at bind
                    // time, so it follows the row if items move. It is NO_POSITION (-1) when the
                    // row is detached.
                    listener.onSkuValueSelected(holder.getAbsoluteAdapterPosition(), i, tag, selectedPositions);
                }
            }
        });
    }

    public void setListener(SkuSelectionListener listener) {
        this.listener = listener;
    }

    /**
     * The fields are bound via R2 ids in the annotations, while the matching _ViewBinding class
     * resolves the same views with R ids.
     */
    public static class SkuListHolder extends RecyclerView.ViewHolder {

        @BindView(R2.id.tv_sku_value_name_set)
        TextView mTvSkuValueNameSet;

        @BindView(R2.id.rv_test)
        BKRecyclerView mRvTest;

        public SkuListHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
