/*
 * Binds the views of a product sale detail screen from a source view into a
 * ProductSaleDetailActivity. It reads a list, a refresh layout, price and sold-out views, and
 * three clickable views. All three clickable views send their clicks to the activity's single
 * action method. unbind() clears the fields and listeners once, and a second call throws.
 */
package com.zenlavik.common.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zenlavik.common.R;
import com.renbeto.core.recyclerview.BKRecyclerView;

public class ProductSaleDetailActivity_ViewBinding implements Unbinder {
    private ProductSaleDetailActivity target;

    /**
     * The three clickable views are stored here only so unbind() can detach their listeners.
     */
    private View viewCheck;
    private View viewGoCart;
    private View viewBottom;

    /**
     * Every looked-up id must exist in source with the stated type. Otherwise Utils throws
     * IllegalStateException partway through, and the fields assigned before that point stay set.
     */
    @UiThread
    public ProductSaleDetailActivity_ViewBinding(final ProductSaleDetailActivity target, View source) {
        this.target = target;

        View view;
        target.mRecyclerViewHomeProduct = Utils.findRequiredViewAsType(source, R.id.recycler_view_home_product, "field 'mRecyclerViewHomeProduct'", BKRecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        // All three listeners call the same action method with the clicked view, so action has to
        // branch on which view was clicked.
        view = Utils.findRequiredView(source, R.id.tv_check_click, "field 'tvCheckClick' and method 'action'");
        target.tvCheckClick = Utils.castView(view, R.id.tv_check_click, "field 'tvCheckClick'", TextView.class);
        viewCheck = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.action(clicked);
            }
        });

        // The view with id tv_go_cart_click is stored in the tvBuyNowClick field, and its
        // description string carries that field name.
        view = Utils.findRequiredView(source, R.id.tv_go_cart_click, "field 'tvBuyNowClick' and method 'action'");
        target.tvBuyNowClick = Utils.castView(view, R.id.tv_go_cart_click, "field 'tvBuyNowClick'", TextView.class);
        viewGoCart = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.action(clicked);
            }
        });

        target.mRlRootSet = Utils.findRequiredViewAsType(source, R.id.rl_root_set, "field 'mRlRootSet'", RelativeLayout.class);
        target.totalAmount = Utils.findRequiredViewAsType(source, R.id.total_amount, "field 'totalAmount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_botton, "field 'llBotton' and method 'action'");
        target.llBotton = Utils.castView(view, R.id.ll_botton, "field 'llBotton'", LinearLayout.class);
        viewBottom = view;
        // Debouncing drops a repeated tap that arrives before the main thread re-enables clicks,
        // so action runs once for a quick double tap on this row.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.action(clicked);
            }
        });

        target.tvBottonSale = Utils.findRequiredViewAsType(source, R.id.tv_botton_sale, "field 'tvBottonSale'", TextView.class);
        target.totalPrice = Utils.findRequiredViewAsType(source, R.id.total_price, "field 'totalPrice'", LinearLayout.class);
        target.saleOver = Utils.findRequiredViewAsType(source, R.id.sale_over, "field 'saleOver'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ProductSaleDetailActivity target = this.target;
        // A repeated call throws here before anything else is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerViewHomeProduct = null;
        target.mRefreshLayout = null;
        target.tvCheckClick = null;
        target.tvBuyNowClick = null;
        target.mRlRootSet = null;
        target.totalAmount = null;
        target.llBotton = null;
        target.tvBottonSale = null;
        target.totalPrice = null;
        target.saleOver = null;

        // The listeners hold the activity through the captured constructor parameter. Removing
        // them releases it from the views, which nulling the fields alone would not do.
        viewCheck.setOnClickListener(null);
        viewCheck = null;
        viewGoCart.setOnClickListener(null);
        viewGoCart = null;
        viewBottom.setOnClickListener(null);
        viewBottom = null;
    }
}
