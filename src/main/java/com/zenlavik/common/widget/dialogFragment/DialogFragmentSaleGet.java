/*
 * Shows a bottom-anchored sheet that lists a product's promotion activities and the extra points
 * and discount it grants. The caller passes data through setSaleData before the dialog is shown.
 * onCreateView inflates the layout, and initViews then reads those stored fields once through
 * refreshContent. onStart docks the window at the bottom at half the screen height. Tapping an
 * activity row checks a saved login token: with no token it opens the login screen, otherwise it
 * opens a sale detail or sale list screen chosen by the activity type, and then it dismisses the
 * dialog.
 */
package com.zenlavik.common.widget.dialogFragment;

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
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.gyf.barlibrary.ImmersionBar;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zenlavik.common.R;
import com.zenlavik.common.model.bean.ProductDetailActivitysBean;
import com.zenlavik.common.provider.SaleDetailItemProvider;
import com.zenlavik.common.provider.SaleDetailToGeProvider;
import com.zenlavik.common.ui.activity.LoginActivity;
import com.zenlavik.common.ui.activity.ProductSaleDetailActivity;
import com.zenlavik.common.ui.activity.ProductSaleListActivity;
import com.zenlavik.common.utils.MoneyUtils;
import com.renbeto.core.CoreApplication;
import com.renbeto.core.recyclerview.BKRecyclerView;
import com.renbeto.core.recyclerview.BaseRecyclerAdapter;
import com.renbeto.core.util.DisplayUtils;
import com.renbeto.core.util.SpUtils;

import org.apache.commons.lang3.StringUtils;

import java.util.List;

/**
 * <pre>
 *     desc   : 商品营销规则-优惠规则弹窗
 * </pre>
 */

public class DialogFragmentSaleGet extends DialogFragment {

    /**
     * Any touch on this layout dismisses the dialog (see bindListeners).
     */
    private RelativeLayout rootTouchLayout;
    /**
     * Outer scroller that holds both lists; refreshContent scrolls it back to the top after
     * filling the views.
     */
    private NestedScrollView scrollView;//外部滚动布局
    private ImageView closeIcon;//手动关闭

    private LinearLayout activityTextLayout;
    private TextView confirmButton;//确认
    // 促销活动
    private LinearLayout saleInfoLayout;
    private BKRecyclerView saleInfoList;
    // 活动信息
    private LinearLayout saleItemInfoLayout;
    private BKRecyclerView saleItemList;
    /**
     * Both adapters are created in initRecyclerViews, which must run before bindListeners because
     * bindListeners looks up a provider on saleInfoAdapter.
     */
    private BaseRecyclerAdapter saleInfoAdapter = null;
    private BaseRecyclerAdapter saleItemAdapter = null;
    //赠 积分
    private TextView pointsValueText;
    private LinearLayout pointsRootLayout;
    //赠 折扣
    private TextView discountDescText;
    private LinearLayout discountRootLayout;
    private TextView fuliText;


    /**
     * These four fields are filled by setSaleData and read only in refreshContent while the view
     * is built, so changing them after the view exists does not update the screen.
     */
    private List<ProductDetailActivitysBean> activityBeans = null;
    private boolean showPoints = false;
    private String pointsValue = "";
    private String discountDesc = "";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is set in onCreate so that it is in place before the dialog object is created.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.sku_dialog_fragment_style);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Window attributes are applied in onStart, once the dialog's window exists; the height is
        // half the screen, for example 2400 px gives a 1200 px sheet.
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams windowParams = window.getAttributes();
        windowParams.gravity = Gravity.BOTTOM;
        windowParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        windowParams.height = DisplayUtils.getScreenHeight() / 2;
        window.setAttributes(windowParams);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The enter and exit animation is set on the window attributes before the dialog is first
        // shown.
        getDialog().getWindow().getAttributes().windowAnimations = R.style.popup_bottom;
        View inflate = inflater.inflate(R.layout.layout_fragment_dialog_sale_get, container, false);
        initViews(inflate);
        return inflate;
    }

    /**
     * The order matters: views are looked up, the lists get adapters, listeners are bound (which
     * needs the adapter's provider), and only then is content filled in.
     */
    private void initViews(View rootView) {
        rootTouchLayout = rootView.findViewById(R.id.rl_root_touch);
        closeIcon = rootView.findViewById(R.id.iv_close_click);
        scrollView = rootView.findViewById(R.id.scroll_view);

        activityTextLayout= rootView.findViewById(R.id.activity_text);

        confirmButton = rootView.findViewById(R.id.tv_comfirm);

        saleInfoLayout = rootView.findViewById(R.id.ll_sale_info);
        saleInfoList = rootView.findViewById(R.id.rv_sale_info);

        saleItemInfoLayout = rootView.findViewById(R.id.ll_sale_item_info);
        saleItemList = rootView.findViewById(R.id.rv_sale_item_info);

        fuliText = rootView.findViewById(R.id.fuli);
        pointsValueText = rootView.findViewById(R.id.tv_points_value_set);
        pointsRootLayout = rootView.findViewById(R.id.ll_points_root_set);

        discountDescText = rootView.findViewById(R.id.tv_discount_desc_set);
        discountRootLayout = rootView.findViewById(R.id.ll_discount_root_set);

        initRecyclerViews();
        bindListeners();
        refreshContent();
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        // The navigation bar is restyled on every resume, not only on the first one.
        initNavigationBar();
        SensorsDataAutoTrackHelper.trackFragmentResume(this);
    }

    //仅在 Android 6.0 及以上设置导航栏颜色
    protected void initNavigationBar() {
        // Below API 23 the navigation bar is left unstyled.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }

        //获取手机导航栏颜色
        int navigationColor;
        // A color resource ID, not a color value, is picked here: the primary color when dark
        // navigation icons are supported, otherwise the black status color.
        boolean colorOrWhite = ImmersionBar.isSupportNavigationIconDark();
        if (colorOrWhite) {
            navigationColor = com.renbeto.core.R.color.colorPrimary;
        } else {
            navigationColor = com.renbeto.core.R.color.colorStatusBlack;
        }

        ImmersionBar.with(this)
                .keyboardEnable(false)
                .autoDarkModeEnable(true)
                .navigationBarColor(navigationColor)
                .init();
    }

    /**
     * Both lists sit inside the NestedScrollView, so pull-to-refresh and load-more are turned off,
     * and nested scrolling is disabled so that the outer scroller does all the scrolling.
     */
    private void initRecyclerViews() {
        saleInfoAdapter = new BaseRecyclerAdapter();
        saleInfoList.setLayoutManager(new LinearLayoutManager(getContext()));
        // Each row of the activity list is rendered by SaleDetailToGeProvider, whose click
        // listener is attached in bindListeners.
        saleInfoAdapter.setDefaultProvider(new SaleDetailToGeProvider());
        saleInfoList.setItemAnimator(new DefaultItemAnimator());
        saleInfoList.setHasFixedSize(true);
        saleInfoList.setAdapter(saleInfoAdapter);
        saleInfoList.setPullRefreshEnabled(false);
        saleInfoList.setLoadingMoreEnabled(false);
        saleInfoList.setFocusable(false);
        saleInfoList.setNestedScrollingEnabled(false);

        saleItemAdapter = new BaseRecyclerAdapter();
        saleItemList.setLayoutManager(new LinearLayoutManager(getContext()));
        saleItemAdapter.setDefaultProvider(new SaleDetailItemProvider());
        saleItemList.setItemAnimator(new DefaultItemAnimator());
        saleItemList.setHasFixedSize(true);
        saleItemList.setAdapter(saleItemAdapter);
        saleItemList.setPullRefreshEnabled(false);
        saleItemList.setLoadingMoreEnabled(false);
        saleItemList.setFocusable(false);
        saleItemList.setNestedScrollingEnabled(false);
    }

    private void bindListeners() {
        // Returning false leaves the touch unconsumed, and dismissal happens on the first event of
        // any kind, including ACTION_DOWN.
        rootTouchLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                DialogFragmentSaleGet.this.dismiss();
                return false;
            }
        });
        closeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                DialogFragmentSaleGet.this.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                DialogFragmentSaleGet.this.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        // The cast expects type 0 to resolve to the SaleDetailToGeProvider set as the default
        // provider in initRecyclerViews.
        SaleDetailToGeProvider toGeProvider = (SaleDetailToGeProvider) saleInfoAdapter.getProviderByType(0);
        toGeProvider.setListener(new SaleDetailToGeProvider.OnSaleToGeClickListener() {
            @Override
            public void onItemClick(ProductDetailActivitysBean bean) {
                //判断是否已经登录
                String token = (String) SpUtils.get("Trgf_sp_file",
                        CoreApplication.getInstance(), "SP_Token_Key", "");
                if (StringUtils.isEmpty(token)) {
                    LoginActivity.startActivity(getActivity());
                } else {
                    // Type "1" opens the detail screen with mode "0", and type "3" opens the list
                    // screen with mode "1". Any other type opens nothing, but the dialog is still
                    // dismissed below.
                    if (bean.activityType.equals("1")) {
                        ProductSaleDetailActivity.startActivity(getActivity(), "0", bean.activityId, bean.activityName, "商品详情");
                    } else if (bean.activityType.equals("3")) {
                        ProductSaleListActivity.startActivity(getActivity(), "1", bean.activityId, bean.activityName, "商品详情");
                    }
                }
                DialogFragmentSaleGet.this.dismiss();
            }
        });
    }

    private void refreshContent() {
        // With a null or empty list the whole activity section is hidden, and the adapter is left
        // untouched.
        if (activityBeans == null || activityBeans.isEmpty()) {
            saleInfoLayout.setVisibility(View.GONE);
        } else {
            // The activity caption shows only for two or more activities; with one activity it is
            // hidden.
            if (activityBeans.size() > 1) {
                activityTextLayout.setVisibility(View.VISIBLE);
            } else {
                activityTextLayout.setVisibility(View.GONE);
            }
            saleInfoAdapter.replaceItems(activityBeans);
        }
        if (showPoints) {
            pointsRootLayout.setVisibility(View.VISIBLE);
            // The raw points string is formatted through MoneyUtils.formatFlexTwo before it is
            // displayed.
            pointsValueText.setText(MoneyUtils.formatFlexTwo(pointsValue));
        } else {
            pointsRootLayout.setVisibility(View.GONE);
        }

        if (!StringUtils.isEmpty(discountDesc)) {
            StringBuffer sb = new StringBuffer();
            // The loop pads the description with one space per character of fuliText's current
            // text plus 10 more; for example, a 4-character label gives 14 leading spaces.
            for (int i = 0; i < fuliText.getText().length()+10; i++) {
                sb.append(" ");
            }
            discountDescText.setText(sb + discountDesc);
            discountRootLayout.setVisibility(View.VISIBLE);
        } else {
            discountRootLayout.setVisibility(View.GONE);
        }

        // The item list is hidden in every case; only the points and discount rows in its section
        // can show.
        saleItemList.setVisibility(View.GONE);

        // The section is hidden only when neither points nor a discount apply; otherwise its
        // visibility stays as the layout defines it.
        if (!showPoints && StringUtils.isEmpty(discountDesc)) {
            saleItemInfoLayout.setVisibility(View.GONE);
        }

        // The view first jumps to the top and then smooth-scrolls to the close icon's top offset.
        scrollView.fullScroll(View.FOCUS_UP);
        scrollView.smoothScrollTo(0, closeIcon.getTop());
    }

    /**
     * Call this before the dialog is shown, because the values are read only once, during view
     * creation.
     */
    public void setSaleData(List<ProductDetailActivitysBean> saleInfo, boolean addPointsSet, String pointsValueSet, String discount_desc) {
        this.activityBeans = saleInfo;
        this.showPoints = addPointsSet;
        this.pointsValue = pointsValueSet;
        this.discountDesc = discount_desc;
    }

    /**
     * The listener is only stored; SaleGetListener declares no methods.
     */
    public void setListener(SaleGetListener listener) {
        this.listener = listener;
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

    SaleGetListener listener = null;

    public interface SaleGetListener {

    }

}
