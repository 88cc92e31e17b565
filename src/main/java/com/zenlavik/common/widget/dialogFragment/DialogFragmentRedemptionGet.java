/*
 * Shows a bottom sheet listing a promotion's products, either as gifts to view or as add-on items
 * the user can pick and add to the cart. setData has to be called before the view is created,
 * because view binding reads the bean, the sale type and the cart flag to set the title, the count
 * label, the list height and the row provider. Taps on rows come back through the
 * SaleRedemptionProvider listener. Each tap flips whetherSelected on the shared product list and
 * moves selectedCount, which stays within redemptionBean.quantity. When confirm is tapped for sale
 * type "1" with the count shown, the selected items go to the cart API, and a "change_cart" local
 * broadcast follows a successful response.
 */
package com.zenlavik.common.widget.dialogFragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSONObject;
import com.gyf.barlibrary.ImmersionBar;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zenlavik.common.R;
import com.zenlavik.common.api2.ApiManager;
import com.zenlavik.common.callback.ApiCallback;
import com.zenlavik.common.model.bean.ProductChangeBean;
import com.zenlavik.common.model.bean.SaleRedemptionBean;
import com.zenlavik.common.provider.SaleRedemptionProvider;
import com.renbeto.core.CoreApplication;
import com.renbeto.core.recyclerview.BKRecyclerView;
import com.renbeto.core.recyclerview.BaseRecyclerAdapter;
import com.renbeto.core.util.DensityUtils;
import com.renbeto.core.util.DisplayUtils;
import com.renbeto.core.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 活动促销页-赠品列表弹窗样式
 */
public class DialogFragmentRedemptionGet extends DialogFragment {

    /**
     * View references filled by bindViews; they stay null until onCreateView has run.
     */
    private RelativeLayout rootTouchLayout;
    private LinearLayout contentLayout;
    private ImageView closeIcon;
    private BKRecyclerView redemptionList;
    private TextView confirmView;
    private TextView titleView;
    private TextView cartNumView;
    private RelativeLayout topLayout;

    /**
     * Created in setupRecyclerView; bindListeners asks it for the provider of type 0, so the
     * adapter must exist before the listeners are bound.
     */
    private BaseRecyclerAdapter adapter;

    /**
     * The same list object as redemptionBean.products once setData has run; onSelect writes the
     * selection flags into it and confirm reads them back.
     */
    private List<SaleRedemptionBean.ProductsBean> products = null;
    private SaleRedemptionBean redemptionBean;
    /**
     * "0" and "2" show the gift view, and "1" makes confirm submit to the cart; any other value
     * shows the add-on title, but confirm only closes the dialog.
     */
    private String saleType = "";
    private String promotionId = "";
    /**
     * Count of items marked "1", shown as "已加购n/quantity件"; updateSelectedCount seeds it and each
     * row tap changes it.
     */
    private int selectedCount = 0;
    private int spareCount = 0;
    /**
     * When false, the count label stays hidden, the provider is told so, and confirm for sale type
     * "1" closes without submitting.
     */
    boolean showCartNum = true;
    private String forwardPage = "";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The sku dialog theme is applied here, before the dialog is built, so that setStyle takes
        // effect.
        setStyle(STYLE_NORMAL, R.style.sku_dialog_fragment_style);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Sizes the window in onStart, once the dialog exists: full width, docked to the bottom,
        // and as tall as the screen minus the status bar. A 2340px screen with an 80px status bar
        // gives a 2260px sheet.
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = DisplayUtils.getScreenHeight() - ImmersionBar.getStatusBarHeight(getActivity());
        window.setAttributes(params);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Slide-in animation style for the bottom sheet, set while the view is created and before
        // the window is shown.
        getDialog().getWindow().getAttributes().windowAnimations = R.style.popup_bottom;

        View vRootView = inflater.inflate(R.layout.layout_fragment_dialog_redemption_get, container, false);
        bindViews(vRootView);
        return vRootView;
    }

    /**
     * Looks up the views first, then runs setup in a fixed order: the title step needs the count
     * label, the listener step needs the adapter from the recycler step, and showProducts fills
     * the adapter last.
     */
    private void bindViews(View view) {
        rootTouchLayout = view.findViewById(R.id.rl_root_touch);
        contentLayout = view.findViewById(R.id.rl_content);
        closeIcon = view.findViewById(R.id.iv_close_click);
        redemptionList = view.findViewById(R.id.rv_redemption_set);
        confirmView = view.findViewById(R.id.tv_confirm_click);
        titleView = view.findViewById(R.id.tv_pop_title);
        cartNumView = view.findViewById(R.id.add_cart_num);
        topLayout = view.findViewById(R.id.rl_top);

        setupTitle();
        setupRecyclerView();
        bindListeners();
        showProducts();

    }

    @SensorsDataInstrumented
    @Override
    public void onResume() {
        super.onResume();
        initImmersionBar();
        SensorsDataAutoTrackHelper.trackFragmentResume(this);
    }

    protected void initImmersionBar() {
        // Navigation bar styling runs only on API 23 and up. colorPrimary is used where dark
        // navigation icons are supported, otherwise colorStatusBlack; keyboard handling stays off
        // and dark mode follows the content.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        int navigationBarColor = com.renbeto.core.R.color.colorStatusBlack;
        if (ImmersionBar.isSupportNavigationIconDark()) {
            navigationBarColor = com.renbeto.core.R.color.colorPrimary;
        }
        ImmersionBar.with(this)
                .keyboardEnable(false)
                .autoDarkModeEnable(true)
                .navigationBarColor(navigationBarColor)
                .init();
    }

    /**
     * Sale types "0" and "2" show "查看赠品" with no count. Every other type shows "可加购商品" and seeds
     * the count from preselected items, and the label is shown only when showCartNum is set.
     */
    private void setupTitle() {
        if ("0".equals(saleType) || "2".equals(saleType)) {
            titleView.setText("查看赠品");
            cartNumView.setVisibility(View.GONE);
        } else {
            titleView.setText("可加购商品");
            if (showCartNum) {
                cartNumView.setVisibility(View.VISIBLE);
            } else {
                cartNumView.setVisibility(View.GONE);
            }

            updateSelectedCount();
        }
    }

    /**
     * The list height comes only from updateListHeight, so pull-to-refresh and load-more are off.
     * The provider gets the sale type and the cart flag so it can draw each row.
     */
    private void setupRecyclerView() {
        adapter = new BaseRecyclerAdapter();
        redemptionList.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter.setDefaultProvider(new SaleRedemptionProvider(saleType, showCartNum));
        redemptionList.setItemAnimator(new DefaultItemAnimator());
        redemptionList.setHasFixedSize(true);
        redemptionList.setAdapter(adapter);
        redemptionList.setPullRefreshEnabled(false);
        redemptionList.setLoadingMoreEnabled(false);
        // 焦点留在主布局 而不是 RecyclerView
        redemptionList.setFocusable(false);
        //不滑动RecyclerView
        redemptionList.setNestedScrollingEnabled(false);
    }

    /**
     * Fixes the list height at 73dp per row with a cap of four rows. Three items give 219dp, six
     * items give 292dp, and a null or empty list gives 0.
     */
    private void updateListHeight() {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) redemptionList.getLayoutParams();
        if (params != null) {
            if (products == null || products.isEmpty()) {
                params.height = 0;
            } else if (products.size() <= 4) {
                //每个Item高度73dp
                params.height = products.size() * DensityUtils.dp2px(73);
            } else {
                //默认展示4个商品位置
                params.height = DensityUtils.dp2px(73) * 4;
            }
            redemptionList.setLayoutParams(params);
        }
    }

    private void bindListeners() {
        // Any touch on the outer layout closes the sheet; returning false leaves the event
        // unconsumed.
        rootTouchLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                dismiss();
                return false;
            }
        });

        closeIcon.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View view) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);

            }
        });

        confirmView.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View view) {

                // Only sale type "1" submits to the cart; every other type falls through to the
                // plain dismiss below.
                if ("1".equals(saleType)) {
                    //未显示加购数量时，直接关闭
                    if (!showCartNum) {
                        dismiss();
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        return;
                    }

                    //调用加购接口
                    ProductChangeBean productChange = new ProductChangeBean();
                    productChange.salePromotionId = promotionId;
                    productChange.forwardPage = forwardPage;
                    productChange.triggerPage = "活动促销页";
                    List<ProductChangeBean.SpProductInfoListBean> spProductInfoList = new ArrayList<>();
                    for (SaleRedemptionBean.ProductsBean bean : products) {
                        if ("1".equals(bean.whetherSelected)) {
                            ProductChangeBean.SpProductInfoListBean productInfo = new ProductChangeBean.SpProductInfoListBean();
                            productInfo.num = 1;
                            productInfo.skuId = bean.skuId;
                            productInfo.spuId = bean.spuId;
                            spProductInfoList.add(productInfo);
                        }
                    }

                    productChange.spProductInfoList = spProductInfoList;
                    productChange.redemptionLocation = "0";
                    String params = JSONObject.toJSONString(productChange);
                    // The dismiss below follows this call in the same click and does not wait for
                    // the callback. On success, receivers of the "change_cart" local broadcast on
                    // the application context refresh the cart; onCallFail has an empty body.
                    ApiManager.getInstance().submitCartRaw(params, new ApiCallback() {
                        @Override
                        protected void onCallSuccess(Object rspObj) {
                            // 广播通知购物车更新
                            LocalBroadcastManager.getInstance(CoreApplication.getInstance()).sendBroadcast(new Intent("change_cart"));
                        }

                        @Override
                        protected void onCallFail(int errCode, String errorMessage) {

                        }

                    });
                }

                dismiss();

                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        ((SaleRedemptionProvider) adapter.getProviderByType(0)).setListener(new SaleRedemptionProvider.OnProductSelectListener() {

            @Override
            public void onSelect(SaleRedemptionBean.ProductsBean product, int pos) {
                //只可赠送1项时，为单选
                if (redemptionBean.quantity == 1) {
                    for (int i = 0; i < redemptionBean.products.size(); i++) {
                        if (i == pos) {
                            if ("1".equals(product.whetherSelected)) {
                                redemptionBean.products.get(i).whetherSelected = "0";
                                selectedCount--;
                            } else {
                                redemptionBean.products.get(i).whetherSelected = "1";
                                if (selectedCount < redemptionBean.quantity) {
                                    selectedCount++;
                                }
                            }
                        } else {
                            redemptionBean.products.get(i).whetherSelected = "0";
                        }
                    }

                    cartNumView.setText("已加购" + selectedCount + "/" + redemptionBean.quantity + "件");
                    adapter.notifyDataSetChanged();
                } else {
                    // Below the cap, a tap toggles the row and moves the count by one. With
                    // quantity 3 and count 2, selecting another row gives 3/3.
                    if (selectedCount < redemptionBean.quantity) {
                        if ("1".equals(product.whetherSelected)) {
                            product.whetherSelected = "0";
                            selectedCount--;
                        } else {
                            product.whetherSelected = "1";
                            selectedCount++;
                        }
                        cartNumView.setText("已加购" + selectedCount + "/" + redemptionBean.quantity + "件");
                        adapter.notifyDataSetChanged();
                    } else {
                        if ("1".equals(product.whetherSelected)) {
                            product.whetherSelected = "0";
                            selectedCount--;

                            cartNumView.setText("已加购" + selectedCount + "/" + redemptionBean.quantity + "件");
                            adapter.notifyDataSetChanged();
                        } else {
                            ToastUtils.cancel(DialogFragmentRedemptionGet.this.getActivity(), "可加购数量已达上限", true);
                        }
                    }
                }
            }
        });
    }

    /**
     * Adds one to selectedCount for each product already marked "1", starting from the field's
     * current value, then writes the label. Two preselected rows with quantity 3 read "已加购2/3件".
     */
    private void updateSelectedCount() {
        for (SaleRedemptionBean.ProductsBean bean : products) {
            if ("1".equals(bean.whetherSelected)) {
                selectedCount++;
            }
        }

        cartNumView.setText("已加购" + selectedCount + "/" + redemptionBean.quantity + "件");
    }

    private void showProducts() {
        // A null or empty list hides the recycler; otherwise the height is set before the items
        // are handed to the adapter.
        if (products != null && !products.isEmpty()) {
            updateListHeight();
            adapter.replaceItems(products);
        } else {
            redemptionList.setVisibility(View.GONE);
        }
    }

    /**
     * Must run before the dialog is shown, since bindViews reads these fields when the view is
     * created. redemptionBean must not be null because its products list is read right here.
     */
    public void setData(SaleRedemptionBean redemptionBean, String saleType, String promotionId, String forwardPage, boolean showCartNum) {
        this.redemptionBean = redemptionBean;
        this.products = this.redemptionBean.products;
        this.saleType = saleType;
        this.promotionId = promotionId;
        this.forwardPage = forwardPage;
        this.showCartNum = showCartNum;
    }

    /**
     * Stored by setListener; RedemptionGetListener declares no methods.
     */
    RedemptionGetListener listener = null;

    public interface RedemptionGetListener {
    }

    public void setListener(RedemptionGetListener listener) {
        this.listener = listener;
    }

    /**
     * Analytics hooks: each instrumented lifecycle method calls super and then reports the event
     * to SensorsDataAutoTrackHelper.
     */
    @SensorsDataInstrumented
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @SensorsDataInstrumented
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @SensorsDataInstrumented
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
