/*
 * Shows a bottom sheet that lists coupons, with a height of 70% of the screen. The caller hands in
 * the list with setCoupons and a click listener with setListener before showing. onCreateView
 * registers a local broadcast receiver and inflates the layout. bindViews then sets up the
 * RecyclerView with CouponCommonToGetProvider, wires the listeners and fills the list. While the
 * view exists, the receiver edits matching coupon beans in place and redraws the adapter. It is
 * unregistered in onDestroyView, which pairs with the registration in onCreateView. Coupon clicks
 * in the provider are forwarded to the listener, and the close button dismisses the dialog.
 */
package com.zenlavik.common.widget.dialogFragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.gyf.barlibrary.ImmersionBar;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zenlavik.common.R;
import com.zenlavik.common.model.bean.CouponCommonBean;
import com.zenlavik.common.provider.CouponCommonToGetProvider;
import com.zenlavik.common.widget.ObservableScrollView;
import com.renbeto.core.CoreApplication;
import com.renbeto.core.recyclerview.BKRecyclerView;
import com.renbeto.core.recyclerview.BaseRecyclerAdapter;
import com.renbeto.core.util.DisplayUtils;
import com.renbeto.core.util.LogUtils2;

import org.apache.commons.lang3.StringUtils;

import java.util.List;

public class DialogFragmentCouponGet extends DialogFragment {

    private RelativeLayout rootLayout;
    private ImageView closeButton;
    private ObservableScrollView scrollView;
    private LinearLayout couponContainer;
    private BKRecyclerView recyclerView;

    /**
     * The adapter is created in setupRecyclerView; the receiver checks it for null because a
     * broadcast could arrive before bindViews finishes.
     */
    private BaseRecyclerAdapter adapter;
    /**
     * This holds the list object passed to setCoupons, not a copy. The receiver changes fields of
     * its beans directly.
     */
    private List<CouponCommonBean> coupons = null;
    /**
     * The receiver is registered per view in onCreateView and removed in onDestroyView, so
     * broadcasts are handled only while the view exists.
     */
    private BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Updates one coupon in place, found by COUPON_ID. The broadcast is ignored when StringUtils.isEmpty
            // is true for the id or when there are no coupons.
            if (TextUtils.equals(intent.getAction(), "dialog_coupon_get_to_refresh")) {
                // An intent without COUPON_ID, or with an empty one, is ignored before any lookup.
                String couponId = intent.getStringExtra("COUPON_ID");
                if (StringUtils.isEmpty(couponId)) {
                    return;
                }
                // A missing COUPON_OPERATION extra counts as false, so that intent takes the
                // state-replacement path.
                boolean nextState = intent.getBooleanExtra("COUPON_OPERATION", false);
                if (coupons == null || coupons.isEmpty()) {
                    return;
                }
                // Only the first coupon whose id matches is updated, because the loop breaks after
                // it.
                for (CouponCommonBean iBean : coupons) {
                    if (StringUtils.equals(iBean.id, couponId)) {
                        // When COUPON_OPERATION is true, the received count goes up by one. When
                        // it is false, the state is replaced by COUPON_STATE, or by
                        // "STATE_DEFAULT" when StringUtils.isEmpty is true for it.
                        if (nextState) {
                            iBean.haveReceivedNum++;
                        } else {
                            String nextCouponState = intent.getStringExtra("COUPON_STATE");
                            // For example, an intent with COUPON_OPERATION false and no
                            // COUPON_STATE sets that coupon's state to "STATE_DEFAULT".
                            iBean.stateDialogCouponGet = StringUtils.isEmpty(nextCouponState) ? "STATE_DEFAULT" : nextCouponState;
                        }
                        break;
                    }
                }
                // notifyDataSetChanged runs even when no id matched, so every broadcast with a
                // non-empty id and a non-empty list redraws all rows.
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The bottom-sheet style is set in onCreate so that it is in place when the dialog is
        // built.
        super.onCreate(savedInstanceState);
        //使用style样式文件
        setStyle(STYLE_NORMAL, R.style.sku_dialog_fragment_style);
    }

    @Override
    public void onDestroyView() {
        // The receiver is unregistered through the same application-context manager that
        // registered it. Using a different context's manager would not find the registration.
        LocalBroadcastManager.getInstance(CoreApplication.getInstance()).unregisterReceiver(refreshReceiver);
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The window is re-laid out on each start: full width, pinned to the bottom, and 70% of
        // screen height, truncated. For a 2400px-tall screen this gives 1680px.
        Window mWindow = getDialog().getWindow();
        mWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = mWindow.getAttributes();
        //改变属性
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        int height = (int) (DisplayUtils.getScreenHeight() * 0.7);
        // This logs the computed height at error level on every start.
        LogUtils2.logError("onStart: height = " + height);
        params.height = height;
        mWindow.setAttributes(params);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("dialog_coupon_get_to_refresh");
        // Registration happens before inflation, so a broadcast sent during view setup already
        // reaches the receiver.
        LocalBroadcastManager.getInstance(CoreApplication.getInstance()).registerReceiver(refreshReceiver, intentFilter);

        //背景透明
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //动画效果
        getDialog().getWindow().getAttributes().windowAnimations = R.style.popup_bottom;
        // The animation style is written into the window attributes before the view is built, so
        // it applies when the dialog appears.
        View inflate = inflater.inflate(R.layout.layout_fragment_dialog_coupon_get, container, false);
        bindViews(inflate);
        return inflate;
    }

    private void bindViews(View root) {
        rootLayout = root.findViewById(R.id.rl_root_touch);
        closeButton = root.findViewById(R.id.iv_close_click);
        scrollView = root.findViewById(R.id.scroll_view);
        couponContainer = root.findViewById(R.id.ll_coupon_can_reveive);
        recyclerView = root.findViewById(R.id.rv_coupon_can_reveive);
        // The order matters: setupListeners casts the adapter's type-0 provider, which
        // setupRecyclerView installs, and refreshCoupons fills that same adapter.
        setupRecyclerView();
        setupListeners();
        refreshCoupons();
    }

    @SensorsDataInstrumented
    @Override
    public void onResume() {
        super.onResume();
        // The status and navigation bar colors are reapplied on every resume, before the resume is
        // tracked.
        setStatusBar();
        SensorsDataAutoTrackHelper.trackFragmentResume(this);
    }

    protected void setStatusBar() {
        // Below API 23 the bar colors are left unchanged.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        int navigationColor;
        // The navigation bar color depends on whether the device supports dark navigation icons:
        // colorPrimary if it does, otherwise colorStatusBlack.
        if (ImmersionBar.isSupportNavigationIconDark()) {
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

    private void setupRecyclerView() {
        adapter = new BaseRecyclerAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The default provider renders every item. setupListeners later gets it back as type 0 to
        // attach the click handler.
        adapter.setDefaultProvider(new CouponCommonToGetProvider());
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Pull-to-refresh and load-more are turned off below, because the list is fixed to what
        // setCoupons supplied.
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLoadingMoreEnabled(false);

        recyclerView.setFocusable(false);
        // Nested scrolling and focus are turned off so that the enclosing scroll view, not the
        // list, handles scrolling.
        recyclerView.setNestedScrollingEnabled(false);
    }

    private void setupListeners() {
        // Returning false means touches on the root are not consumed and pass on to normal
        // handling.
        rootLayout.setOnTouchListener((v, event) -> {
            return false;
        });
        closeButton.setOnClickListener(v -> {
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        ((CouponCommonToGetProvider) adapter.getProviderByType(0)).setClickListener(new CouponCommonToGetProvider.CouponClickListener() {
            @Override
            public void onCouponClick(CouponCommonBean iData) {
                // The listener field is read on each click, so calling setListener after showing
                // still routes later clicks.
                if (listener != null) {
                    listener.onCouponClick(iData);
                }
            }
        });
    }

    private void refreshCoupons() {
        // When the list is null or empty, the whole coupon section is hidden and the adapter stays
        // empty.
        if (coupons == null || coupons.isEmpty()) {
            couponContainer.setVisibility(View.GONE);
        } else {
            adapter.replaceItems(coupons);
        }
        //页面滑动到顶部
        scrollView.fullScroll(ScrollView.FOCUS_UP);
        // The view is jumped to the top first, then smoothly scrolled to the close button's top
        // offset.
        scrollView.smoothScrollTo(0, closeButton.getTop());

    }

    /**
     * This is shown only if it is called before the view is created, because refreshCoupons reads
     * the field only from bindViews.
     */
    public void setCoupons(List<CouponCommonBean> couponsToSet) {
        this.coupons = couponsToSet;
    }

    /**
     * The listener receives the same bean that the provider reported as clicked.
     */
    public interface CouponClickListener {
        void onCouponClick(CouponCommonBean usingCoupon);
    }

    CouponClickListener listener = null;

    public void setListener(CouponClickListener clickListener) {
        listener = clickListener;
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        // Each override from here on calls the superclass first and then forwards the event to the
        // Sensors auto-track helper.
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
}
