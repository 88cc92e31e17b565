/*
 * A popup window that shows a product's SKU options in a vertical list and reports which one the
 * user picks. The constructor builds a 270dp-wide, content-high window that is focusable and
 * closes on outside touches. It inflates the layout and wires a ProductRuleProvider into the list
 * adapter. A pick in the provider is passed to the outer listener, and then the popup closes.
 * showRulesAbove loads the SKUs and the selected position, measures the content, and places the
 * window just above the anchor view.
 */
package com.zenlavik.homepage.ui.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zenlavik.common.model.bean.OrderVerificationBean;
import com.zenlavik.homepage.R;
import com.zenlavik.homepage.provider.ProductRuleProvider;
import com.renbeto.core.util.DensityUtils;
import com.renbeto.core.recyclerview.BKRecyclerView;
import com.renbeto.core.recyclerview.BaseRecyclerAdapter;

import java.util.List;

/**
 * 产品规格数据显示pop
 */

public class ProductRulePopup extends PopupWindow {

    private Context context;

    private final View contentView;
    private final BaseRecyclerAdapter adapter;
    private final ProductRuleProvider ruleProvider;
    /**
     * May stay null; the provider callback checks it each time, so setListener can be called any
     * time before the user picks an item.
     */
    private ProductRuleProvider.OnRuleSelectedListener listener;

    public void setListener(ProductRuleProvider.OnRuleSelectedListener listener) {
        this.listener = listener;
    }


    public ProductRulePopup(Context context) {
        this.context = context;

         /*设置高宽和事件*/
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Only the width is fixed; the height follows the list content and is measured again in
        // showRulesAbove.
        setWidth(DensityUtils.dp2px(270.0F));
        //点击其他区域消失

        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // On older Android versions a PopupWindow only closes on outside touches when it has a
        // background drawable, so a transparent one is set before turning on outside touch.
        setOutsideTouchable(true);
        // A focusable popup receives key events, so the back key closes it instead of reaching the
        // window underneath.
        setFocusable(true);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.
                LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.layout_pop_product_rule, null);
        BKRecyclerView rv = (BKRecyclerView) contentView.findViewById(R.id.rv_product_rule);
        adapter = new BaseRecyclerAdapter();
        rv.setLayoutManager(new LinearLayoutManager(context));
        ruleProvider = new ProductRuleProvider();
        // The anonymous listener reads the listener field when a pick happens, not when the popup
        // is built.
        ruleProvider.setListener(new ProductRuleProvider.OnRuleSelectedListener() {
            @Override
            public void onRuleSelected(int pos, OrderVerificationBean.SkuBean sku) {
                if (listener != null)
                    listener.onRuleSelected(pos, sku);
                // The popup closes after every pick, whether or not an outer listener is set.
                ProductRulePopup.this.dismiss();
            }
        });
        adapter.setDefaultProvider(ruleProvider);
        rv.setItemAnimator(new DefaultItemAnimator());
        rv.setHasFixedSize(true);
        rv.setAdapter(adapter);
        rv.setPullRefreshEnabled(false);
        rv.setLoadingMoreEnabled(false);
        setContentView(contentView);
    }


    public void showRulesAbove(View anchor, int selected, List<OrderVerificationBean.SkuBean> skuList) {
        // A null or empty list leaves the adapter and selection as they were, and the popup still
        // opens with its previous rows.
        if (adapter != null && ruleProvider != null && skuList != null && !skuList.isEmpty()) {
            ruleProvider.setSelectedPosition(selected);
            adapter.replaceItems(skuList);
        }
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        // Both specs are 0, which is MeasureSpec UNSPECIFIED, so the content is measured at its
        // natural size before the window is shown.
        contentView.measure(0, 0);
        int height = contentView.getMeasuredHeight();
        // Example: a measured height of 300px and dp2px(3) = 9px at density 3 give offsetY = -309,
        // so the window's top is 309px above the anchor's top and its bottom ends 9px above the
        // anchor.
        int offsetY = -1 * (height) - DensityUtils.dp2px(3.0F);
        // With NO_GRAVITY the x and y values are screen coordinates for the window's top-left
        // corner; the anchor only provides the window token.
        showAtLocation(anchor, Gravity.NO_GRAVITY, location[0], location[1] + offsetY);
    }
}
