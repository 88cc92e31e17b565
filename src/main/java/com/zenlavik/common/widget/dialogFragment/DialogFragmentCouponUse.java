/*
 * Bottom-sheet dialog that lets the user pick coupons for an order from a usable list, with the
 * unusable coupons shown on a second tab. The caller passes both lists, the preselected coupons
 * and a request map through setData and setParams before showing it. Creating the view then builds
 * both lists, wires the listeners and runs loadData. Each tap on a usable coupon updates
 * selectedList, asks the server for the discount total through requestCouponPrice, and recomputes
 * every coupon's selected and selectable flags. Confirm hands selectedList to the listener; any
 * other dismissal puts the flags back to the state implied by the initial selection.
 */
package com.zenlavik.common.widget.dialogFragment;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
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
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.DefaultItemAnimator;

import com.gyf.barlibrary.ImmersionBar;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zenlavik.common.R;
import com.zenlavik.common.api2.ApiManager;
import com.zenlavik.common.callback.ApiCallback;
import com.zenlavik.common.model.bean.CouponCommonBean;
import com.zenlavik.common.model.bean.GetPriceByCouponBean;
import com.zenlavik.common.provider.CouponCommonUseProvider;
import com.zenlavik.common.utils.CouponUtils;
import com.zenlavik.common.utils.MoneyUtils;
import com.zenlavik.common.utils.SensorsTracker;
import com.zenlavik.common.utils.ThrottleUtils;
import com.zenlavik.common.widget.ObservableScrollView;
import com.zenlavik.common.widget.layoutManager.CustomerLinearLayoutManager;
import com.renbeto.core.CoreApplication;
import com.renbeto.core.recyclerview.BKRecyclerView;
import com.renbeto.core.recyclerview.BaseRecyclerAdapter;
import com.renbeto.core.util.ColorUtil;
import com.renbeto.core.util.DisplayUtils;
import com.renbeto.core.util.GsonUtils;
import com.renbeto.core.util.LogUtils2;
import com.renbeto.core.util.ToastUtils;

import org.apache.commons.lang3.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DialogFragmentCouponUse extends DialogFragment {

    private RelativeLayout rootLayout;
    private ImageView closeView;

    private ObservableScrollView scrollView;
    private BKRecyclerView usableRecyclerView;
    private BKRecyclerView unusableRecyclerView;
    private TextView confirmText;

    private LinearLayout noCouponLayout;
    private LinearLayout totalCouponLayout;

    private TextView couponCountText;
    private TextView totalMoneyText;
    private TextView noCouponText;

    private LinearLayout usableTabLayout;
    private TextView usableTabText;
    private View usableTabIndicator;

    private LinearLayout unusableTabLayout;
    private TextView unusableTabText;
    private View unusableTabIndicator;

    private BaseRecyclerAdapter usableAdapter;
    private BaseRecyclerAdapter unusableAdapter;

    /**
     * Request body for the price query, stored by reference from setParams; requestCouponPrice
     * writes the couponDetailCode entry into it, so the caller's map changes too.
     */
    private Map params;
    /**
     * 0 shows the usable tab and 1 the unusable tab; setData can preset it before the view exists.
     */
    private int tabIndex = 0;

    /**
     * Held by reference from setData, so the selection flags written in onSelect and onDismiss
     * land on the caller's bean objects.
     */
    private List<CouponCommonBean> usableList = null;
    private List<CouponCommonBean> unusableList = null;

    /**
     * Set only by the confirm button; onDismiss reads it to decide whether to roll the flags back.
     */
    private boolean clickConfirm = false;
    /**
     * Copy of the selection given to setData, kept unchanged so onDismiss can rebuild the flags
     * from it.
     */
    private List<CouponCommonBean> initialSelectedList = new ArrayList<>();

    /**
     * Live selection edited by onSelect and passed to the confirm listener as this same list, not
     * a copy.
     */
    private List<CouponCommonBean> selectedList = new ArrayList<>();

    OnCouponConfirmListener listener = null;

    public interface OnCouponConfirmListener {
        void onConfirm(List<CouponCommonBean> selectedCoupons);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.sku_dialog_fragment_style);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs after the dialog exists, so the size set here applies: full width, anchored at the
        // bottom, 70% of screen height, e.g. a 2000 px screen gives (int) 1400.0 = 1400 px.
        Window win = getDialog().getWindow();
        win.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = win.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = (int) (DisplayUtils.getScreenHeight() * 0.7);
        win.setAttributes(params);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Set on the window before the dialog is shown, so its enter and exit use the popup_bottom
        // animation.
        getDialog().getWindow().getAttributes().windowAnimations = R.style.popup_bottom;
        View view = inflater.inflate(R.layout.layout_fragment_dialog_coupon_use, container, false);
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        rootLayout = view.findViewById(R.id.rl_root_touch);
        closeView = view.findViewById(R.id.iv_close_click);
        scrollView = view.findViewById(R.id.observable_scroll_view);
        usableRecyclerView = view.findViewById(R.id.rv_coupon_useable_set);
        unusableRecyclerView = view.findViewById(R.id.rv_coupon_disuseable_set);
        confirmText = view.findViewById(R.id.tv_confirm_coupon_click);
        noCouponLayout = view.findViewById(R.id.ll_no_coupon_set);
        totalCouponLayout = view.findViewById(R.id.ll_total_coupon_set);
        couponCountText = view.findViewById(R.id.tv_coupon_count_set);
        totalMoneyText = view.findViewById(R.id.tv_total_coupon_money_set);
        noCouponText = view.findViewById(R.id.tv_no_coupon_text_set);
        usableTabLayout = view.findViewById(R.id.ll_has_use_click);
        usableTabText = view.findViewById(R.id.tv_usable_click);
        usableTabIndicator = view.findViewById(R.id.view_has_use_click);
        unusableTabLayout = view.findViewById(R.id.ll_has_expire_click);
        unusableTabText = view.findViewById(R.id.tv_disable_click);
        unusableTabIndicator = view.findViewById(R.id.view_has_expire_click);

        // Adapters must exist before bindListeners, which fetches the provider from usableAdapter,
        // and before loadData, which fills them.
        initUsableList();
        initUnusableList();

        bindListeners();
        // Reads the lists and tab index stored by setData, so setData has to be called before the
        // dialog's view is created.
        loadData();
    }

    /**
     * Applies the navigation bar colour each time the dialog resumes, then reports the resume to
     * SensorsData.
     */
    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        updateNavigationBar();
        SensorsDataAutoTrackHelper.trackFragmentResume(this);
    }

    protected void updateNavigationBar() {
        // Below API 23 the navigation bar is left as it is.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        int navigationColor;
        // Picks colorPrimary when ImmersionBar reports that dark navigation icons are supported,
        // otherwise the black status colour.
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

    /**
     * Sets up the list for the usable coupons. Pull-to-refresh and load-more are off, and nested
     * scrolling is off so the list moves with the surrounding ObservableScrollView instead of
     * scrolling by itself.
     */
    private void initUsableList() {
        usableAdapter = new BaseRecyclerAdapter();
        usableRecyclerView.setLayoutManager(new CustomerLinearLayoutManager(getContext()));
        usableAdapter.setDefaultProvider(new CouponCommonUseProvider());
        usableRecyclerView.setItemAnimator(new DefaultItemAnimator());
        usableRecyclerView.setHasFixedSize(true);
        usableRecyclerView.setAdapter(usableAdapter);
        usableRecyclerView.setPullRefreshEnabled(false);
        usableRecyclerView.setLoadingMoreEnabled(false);
        usableRecyclerView.setNestedScrollingEnabled(false);

        usableAdapter.setErrorClickListener(null);
        usableAdapter.setEmptyCallback(null);
    }

    /**
     * Same setup as initUsableList, for the unusable coupons; only the usable provider gets a
     * select listener in bindListeners.
     */
    private void initUnusableList() {
        unusableAdapter = new BaseRecyclerAdapter();
        unusableRecyclerView.setLayoutManager(new CustomerLinearLayoutManager(getContext()));
        unusableAdapter.setDefaultProvider(new CouponCommonUseProvider());
        unusableRecyclerView.setItemAnimator(new DefaultItemAnimator());
        unusableRecyclerView.setHasFixedSize(true);
        unusableRecyclerView.setAdapter(unusableAdapter);
        unusableRecyclerView.setPullRefreshEnabled(false);
        unusableRecyclerView.setLoadingMoreEnabled(false);
        unusableRecyclerView.setNestedScrollingEnabled(false);

        unusableAdapter.setErrorClickListener(null);
        unusableAdapter.setEmptyCallback(null);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        LogUtils2.logError("onDismiss: clickConfirm = " + clickConfirm);
        // Dismissed without confirming: restore the selection state passed in via setData
        if (!clickConfirm) {
            LogUtils2.logError("onDismiss:  = ==============================");
            // With no initial selection, every usable coupon is cleared and made selectable again.
            if (initialSelectedList.isEmpty()) {
                if (usableList != null) {
                    for (int i = 0; i < usableList.size(); i++) {
                        CouponCommonBean bean = usableList.get(i);
                        bean.isSelectedLocal = false;
                        bean.isCanBeSelectedLocal = true;
                    }
                }
            } else {
                // Same rule as in onSelect, applied to initialSelectedList. If its first coupon
                // has calculateRule 1, only other rule-1 coupons stay selectable; if the first has
                // any other rule, every coupon not in the list is closed.
                int idx = initialSelectedList.get(0).calculateRule == 1 ? 1 : 0;
                if (usableList != null) {
                    for (int i = 0; i < usableList.size(); i++) {
                        CouponCommonBean bean = usableList.get(i);
                        if (idx == 0 || bean.calculateRule != 1) {
                            bean.isCanBeSelectedLocal = false;
                        } else {
                            bean.isCanBeSelectedLocal = true;
                        }
                        bean.isSelectedLocal = false;
                        // contains uses CouponCommonBean.equals, so the initial coupons end up
                        // selected and selectable.
                        if (initialSelectedList.contains(bean)) {
                            bean.isCanBeSelectedLocal = true;
                            bean.isSelectedLocal = true;
                        }
                    }
                    // Second pass overrides the first, closing entries that share a selected
                    // couponId under another detailCode.
                    for (int i = 0; i < usableList.size(); i++) {
                        CouponCommonBean bean = usableList.get(i);
                        for (int j = 0; j < initialSelectedList.size(); j++) {
                            CouponCommonBean selected = initialSelectedList.get(j);
                            if (StringUtils.equals(bean.couponId, selected.couponId)
                                    && !StringUtils.equals(bean.detailCode, selected.detailCode)) {
                                bean.isCanBeSelectedLocal = false;
                            }
                        }
                    }
                }
            }
        }
    }

    private void bindListeners() {
        rootLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Returning false consumes no touch, so the layout's default touch handling still
                // runs.
                return false;
            }
        });

        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        usableTabLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Tapping the tab already shown does nothing beyond the click tracking.
                if (tabIndex != 0) {
                    selectTab(0);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        unusableTabLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (tabIndex != 1) {
                    selectTab(1);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        confirmText.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // A tap that comes too soon after the previous throttled call only shows the
                // too-fast toast and is not confirmed.
                if (ThrottleUtils.isRecentCall()) {
                    ToastUtils.cancel(CoreApplication.getInstance(), getString(R.string.operation_too_fast_string), true);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // Set before dismiss so onDismiss sees it and keeps the new flags instead of
                // restoring the initial ones.
                clickConfirm = true;
                dismiss();
                if (listener != null) {
                    // Runs after dismiss and receives selectedList itself, not a copy.
                    listener.onConfirm(selectedList);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // The cast expects type 0 to return the CouponCommonUseProvider set as default in
        // initUsableList.
        CouponCommonUseProvider provider = (CouponCommonUseProvider) usableAdapter.getProviderByType(0);
        provider.setListener(new CouponCommonUseProvider.CouponSelectListener() {
            @Override
            public void onSelect(CouponCommonBean item) {
                // A coupon whose isSelectedLocal is true is taken out of the selection; otherwise
                // it is added, unless equals already finds it in the list.
                if (item.isSelectedLocal) {
                    selectedList.remove(item);
                } else if (!selectedList.contains(item)) {
                    selectedList.add(item);
                }
                // Sends the price query with the updated selection before the flags below are
                // rebuilt; its reply only updates the summary texts.
                requestCouponPrice();

                // With nothing selected, every usable coupon becomes selectable again.
                if (selectedList.isEmpty()) {
                    for (int i = 0; i < usableList.size(); i++) {
                        CouponCommonBean bean = usableList.get(i);
                        bean.isSelectedLocal = false;
                        bean.isCanBeSelectedLocal = true;
                    }
                    usableAdapter.notifyDataSetChanged();
                } else {
                    // Only coupons with calculateRule 1 can be combined with a first selected coupon of rule 1
                    int idx = selectedList.get(0).calculateRule == 1 ? 1 : 0;
                    // Example: if the first selected coupon has calculateRule 1, idx is 1, other
                    // rule-1 coupons stay open and rule-2 coupons close. If the first has rule 2,
                    // idx is 0 and every coupon outside selectedList closes. Selected ones are
                    // then reopened and marked selected by the contains check.
                    for (int i = 0; i < usableList.size(); i++) {
                        CouponCommonBean bean = usableList.get(i);
                        if (idx == 0 || bean.calculateRule != 1) {
                            bean.isCanBeSelectedLocal = false;
                        } else {
                            bean.isCanBeSelectedLocal = true;
                        }
                        bean.isSelectedLocal = false;
                        if (selectedList.contains(bean)) {
                            bean.isCanBeSelectedLocal = true;
                            bean.isSelectedLocal = true;
                        }
                    }

                    // Other copies of an already selected coupon cannot be selected
                    for (int i = 0; i < usableList.size(); i++) {
                        CouponCommonBean bean = usableList.get(i);
                        // couponId and detailCode are compared with StringUtils.equals, so two
                        // null values count as equal.
                        for (int j = 0; j < selectedList.size(); j++) {
                            CouponCommonBean sel = selectedList.get(j);
                            if (StringUtils.equals(bean.couponId, sel.couponId)
                                    && !StringUtils.equals(bean.detailCode, sel.detailCode)) {
                                bean.isCanBeSelectedLocal = false;
                            }
                        }
                    }
                    // Redraws the whole list because the flags of any row may have changed.
                    usableAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    private void requestCouponPrice() {
        LogUtils2.logError("===>onClickCouponMiddle:" + GsonUtils.toJson(params));
        // Without params no query is sent, and the count and amount texts keep their current
        // values.
        if (params == null) {
            return;
        }
        // Overwrites couponDetailCode in the shared map on each call with the codes of the current
        // selection, joined by CouponUtils.
        String codes = CouponUtils.joinCouponCodes(selectedList);
        params.put("couponDetailCode", codes);
        ApiManager.getInstance().submitCouponQuery(params, new ApiCallback() {
            @Override
            protected void onCallSuccess(Object data) {
                // data is cast to GetPriceByCouponBean. The count shown is the size of
                // selectedList when the reply is handled, not when the request was sent.
                showPrice((GetPriceByCouponBean) data);
            }

            protected void showPrice(GetPriceByCouponBean bean) {
                LogUtils2.logError("onCallSuccess: " + GsonUtils.toJson(bean));
                int count = (selectedList == null || selectedList.isEmpty()) ? 0 : selectedList.size();
                couponCountText.setText("您已选" + count + "张优惠券，共抵扣");
                // Shows couponAmountSum from the response, formatted by MoneyUtils.
                totalMoneyText.setText(MoneyUtils.formatMoney(bean.couponAmountSum));
            }

            @Override
            protected void onCallFail(int errorCode, String msg) {
            }
        });
    }

    private void loadData() {
        // Runs the price query once with the initial selection, so the summary is filled before
        // any tap.
        requestCouponPrice();
        // Opens the tab set in setData, or the usable tab by default.
        selectTab(tabIndex);
        scrollView.fullScroll(ScrollView.FOCUS_UP);
    }

    private void selectTab(int index) {
        tabIndex = index;
        // Jumps to the top first, then smooth-scrolls to the top offset of the unusable tab text.
        scrollView.fullScroll(ScrollView.FOCUS_UP);
        scrollView.smoothScrollTo(0, unusableTabText.getTop());
        // Records the tab switch as a button click named after the tab now shown; this also fires
        // for the first selectTab call from loadData.
        SensorsTracker.trackButtonClickSimple(
                tabIndex == 1 ? "不可用优惠券" : "可用优惠券",
                "订单确认页",
                "订单确认页",
                "",
                "优惠券",
                "优惠券",
                "",
                ""
        );
        // Any index other than 1 is treated as the usable tab. The unusable tab hides the confirm
        // button and the discount summary.
        if (index == 1) {
            showCouponList(unusableList, 1);
            updateTabStyle(1);
            confirmText.setVisibility(View.GONE);
            totalCouponLayout.setVisibility(View.GONE);
        } else {
            showCouponList(usableList, 0);
            updateTabStyle(0);
            confirmText.setVisibility(View.VISIBLE);
            totalCouponLayout.setVisibility(View.VISIBLE);
        }
    }

    private void updateTabStyle(int index) {
        // Both tabs are reset to the plain style, then the one for index is highlighted; an index
        // other than 0 or 1 leaves both plain.
        usableTabText.setTextSize(14f);
        usableTabText.setTextColor(ColorUtil.getColorRes(R.color.text_color_2));
        usableTabText.getPaint().setTypeface(Typeface.DEFAULT);
        unusableTabText.setTextSize(14f);
        unusableTabText.setTextColor(ColorUtil.getColorRes(R.color.text_color_2));
        unusableTabText.getPaint().setTypeface(Typeface.DEFAULT);
        usableTabIndicator.setVisibility(View.INVISIBLE);
        unusableTabIndicator.setVisibility(View.INVISIBLE);

        switch (index) {
            case 0:
                usableTabText.setTextSize(14f);
                usableTabText.setTextColor(ColorUtil.getColorRes(R.color.text_color_1));
                usableTabText.getPaint().setTypeface(Typeface.DEFAULT_BOLD);
                usableTabIndicator.setVisibility(View.VISIBLE);
                break;
            case 1:
                unusableTabText.setTextSize(14f);
                unusableTabText.setTextColor(ColorUtil.getColorRes(R.color.text_color_1));
                unusableTabText.getPaint().setTypeface(Typeface.DEFAULT_BOLD);
                unusableTabIndicator.setVisibility(View.VISIBLE);
                break;
        }
    }

    private void showCouponList(List<CouponCommonBean> list, int index) {
        LogUtils2.logError("setRvDataByTabIndex: " + GsonUtils.toJson(list));
        // A null or empty list hides both lists and shows the empty message for that tab.
        if (list == null || list.isEmpty()) {
            usableRecyclerView.setVisibility(View.GONE);
            unusableRecyclerView.setVisibility(View.GONE);
            noCouponLayout.setVisibility(View.VISIBLE);
            if (index == 0) {
                noCouponText.setText("您暂无可用优惠券哦");
            } else {
                noCouponText.setText("您暂无不可用优惠券哦");
            }
        } else {
            // Both lists are hidden first, so only the one for index becomes visible.
            usableRecyclerView.setVisibility(View.GONE);
            unusableRecyclerView.setVisibility(View.GONE);
            noCouponLayout.setVisibility(View.GONE);
            if (index == 1) {
                unusableRecyclerView.setVisibility(View.VISIBLE);
                unusableAdapter.replaceItems(list);
            } else {
                usableRecyclerView.setVisibility(View.VISIBLE);
                usableAdapter.replaceItems(list);
            }
        }
    }

    /**
     * requestCouponPrice writes couponDetailCode into this map and sends it as the query.
     */
    public void setParams(Map params) {
        this.params = params;
    }

    /**
     * Call before showing. initialSelected is copied into both selectedList and
     * initialSelectedList, so later taps change only selectedList; null means no initial
     * selection. The coupon lists and their beans are kept by reference.
     */
    public void setData(List<CouponCommonBean> usable, List<CouponCommonBean> unusable, int index, List<CouponCommonBean> initialSelected) {
        usableList = usable;
        unusableList = unusable;
        selectedList.clear();
        initialSelectedList.clear();
        if (initialSelected != null) {
            selectedList.addAll(initialSelected);
            initialSelectedList.addAll(initialSelected);
        }
        tabIndex = index;
    }

    /**
     * Receives selectedList only when confirm is tapped; other dismissals do not call it.
     */
    public void setListener(OnCouponConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Forwards hidden-state changes to SensorsData page tracking.
     */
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
}
