/*
 * Vertical variant of the goods dialog. It uses its own layout, a vertical list with no page
 * snapping, a header with the goods count, and a provider whose item clicks and buy taps go to
 * onGoodsClick and onSkuAdded. It keeps the parent's bindViews chain but replaces initRecyclerView
 * and does not call setupGoodsList. Instead it repeats the spuId merge, the list fill and the
 * start-index check, and also writes the count header.
 */
package com.raltetor.live.ui.widget.dialogFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;

import com.raltetor.live.R;
import com.raltetor.live.model.bean.LiveGoodBean;
import com.raltetor.live.provider.LiveGoodsVerticalProvider;
import com.zenlavik.common.model.bean.SkuTagListBean;
import com.zenlavik.common.widget.layoutManager.ScrollLinearLayoutManager;
import com.renbeto.core.recyclerview.BaseRecyclerAdapter;
import com.renbeto.core.util.DensityUtils;
import com.renbeto.core.util.GsonUtils;
import com.renbeto.core.util.LogUtils2;

import org.apache.commons.lang3.StringUtils;

public class DialogFragmentLiveGoodsVertical extends DialogFragmentLiveGoods {


    /**
     * Hides the parent's private field of the same name. This class's sizing and empty-state code
     * use this copy, looked up from the vertical layout.
     */
    private RelativeLayout emptyLayout;
    private TextView allGoodsNumText;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View dialog = inflater.inflate(R.layout.layout_fragment_dialog_live_goods_vertical, container, false);
        bindViews(dialog);
        return dialog;
    }


    /**
     * Both views must be found before super.bindViews, because the parent then calls this class's
     * adjustLayoutSize and initRecyclerView, which use them without null checks.
     */
    @Override
    public void bindViews(View view) {

        allGoodsNumText = view.findViewById(R.id.allGoodsNumTxt);
        emptyLayout = view.findViewById(R.id.emptyLayout);
        super.bindViews(view);

    }

    /**
     * Content height is max(310dp, 960px). The empty layout fills the width and is max(340dp,
     * 1050px) tall. For example, at density 3.0, 310dp is 930px, so 960 is used.
     */
    @Override
    public void adjustLayoutSize() {
        if (contentLayout != null) {
            int desiredContentHeight = Math.max(DensityUtils.dp2px(310.0F), 960);
            LogUtils2.logError("onStart: = " + desiredContentHeight);

            ViewGroup.LayoutParams lp = contentLayout.getLayoutParams();
            if (lp != null) {
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                lp.height = desiredContentHeight;
                contentLayout.setLayoutParams(lp);
            }

            int desiredEmptyHeight = Math.max(DensityUtils.dp2px(340.0F), 1050);

            ViewGroup.LayoutParams emptyParams = emptyLayout.getLayoutParams();
            if (emptyParams != null) {
                emptyParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                emptyParams.height = desiredEmptyHeight;
                emptyLayout.setLayoutParams(emptyParams);
            }
        }
    }

    /**
     * Listeners are attached here because setupGoodsList, which does this in the parent, is never
     * called.
     */
    @Override
    public void initRecyclerView() {
        adapter = new BaseRecyclerAdapter<>();
        layoutManager = new ScrollLinearLayoutManager(getActivity());
        layoutManager.setOrientation(ScrollLinearLayoutManager.VERTICAL);

        adapter.setDefaultProvider(new LiveGoodsVerticalProvider());

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        recyclerView.setLoadingMoreEnabled(false);
        recyclerView.setPullRefreshEnabled(false);
        adapter.setErrorClickListener(null);
        adapter.setEmptyCallback(null);
        ((LiveGoodsVerticalProvider) adapter.getProviderByType(0)).setListener(new LiveGoodsVerticalProvider.OnGoodsActionListener() {
            @Override
            public void onGoodsClick(LiveGoodBean goodBean) {

                if (listener != null) {
                    listener.onGoodsClick(goodBean);
                }
            }

            @Override
            public void onBuyClick(LiveGoodBean goodBean, SkuTagListBean.SkuListBean skuListBean, int position, int count) {

                if (listener != null) {
                    listener.onSkuAdded(goodBean, skuListBean, position,count);
                }
            }
        });

        // Same merge as in the parent: goods items take the quantity and SKU choice of any
        // selected entry with a matching spuId, and the last match wins.
        if(goods!=null && selectedGoods!=null) {
            for (LiveGoodBean item1 : goods) {
                if (item1 == null) {
                    continue;
                }
                for (LiveGoodBean item2 : selectedGoods) {
                    if (item2 == null) {
                        continue;
                    }
                    if (StringUtils.equals(item1.spuId, item2.spuId)) {
                        item1.numInput = item2.numInput;
                        item1.skuListBeanSelected = item2.skuListBeanSelected;
                        item1.selectorSkuMap = item2.selectorSkuMap;
                    }
                }
            }
        }

        if (goods != null && selectedGoods != null) {

            if (!goods.isEmpty()) {
                LogUtils2.logErrorLong("onCloseWindowAction: "+ GsonUtils.toJson(goods.get(0).toString()));
            }
            adapter.replaceItems(goods);
            // Header shows the list size, for example 12 goods gives "全部商品(12)".
            allGoodsNumText.setText("全部商品("+goods.size()+")");
            if(initialPosition < 0 || initialPosition >= goods.size()) {
                initialPosition = 0;
            }
            layoutManager.scrollToPositionWithOffset(initialPosition, 0);
            emptyLayout.setVisibility(View.GONE);
        } else {
            // Reached only when goods or selectedGoods is null; an empty list still shows the
            // header with a count of 0.
            emptyLayout.setVisibility(View.VISIBLE);
        }

    }
}
