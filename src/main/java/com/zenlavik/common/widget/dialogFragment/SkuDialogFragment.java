package com.zenlavik.common.widget.dialogFragment;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gyf.barlibrary.ImmersionBar;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.mitalia.thirdparty_sdk.umeng.UmengAnalytics;
import com.zenlavik.common.LoginGate;
import com.zenlavik.common.R;
import com.zenlavik.common.ViewClickManager;
import com.zenlavik.common.api2.ApiManager;
import com.zenlavik.common.callback.ApiCallback;
import com.zenlavik.common.model.bean.CheckWxProductBean;
import com.zenlavik.common.model.bean.GetOfficialDocListBean;
import com.zenlavik.common.model.bean.SearchProductItemBeanNew;
import com.zenlavik.common.model.bean.SkuTagListBean;
import com.zenlavik.common.model.bean.SystemDictBean;
import com.zenlavik.common.provider.SkuListProvider;
import com.zenlavik.common.ui.activity.CheckPictureSkuActivity;
import com.zenlavik.common.ui.activity.LoginActivity;
import com.zenlavik.common.utils.FrescoImageUtils;
import com.zenlavik.common.utils.MoneyUtils;
import com.zenlavik.common.utils.NotificationPermissionUtils;
import com.zenlavik.common.utils.OfficialDocUtils;
import com.zenlavik.common.utils.SensorsTracker;
import com.zenlavik.common.utils.WorkWxProductChecker;
import com.renbeto.core.CoreApplication;
import com.renbeto.core.recyclerview.BKRecyclerView;
import com.renbeto.core.recyclerview.BaseRecyclerAdapter;
import com.renbeto.core.util.ColorUtil;
import com.renbeto.core.util.DateUtil;
import com.renbeto.core.util.DensityUtils;
import com.renbeto.core.util.GsonUtils;
import com.renbeto.core.util.LogUtils2;
import com.renbeto.core.util.SpUtils;
import com.renbeto.core.util.toast.ToastFacade;

import org.apache.commons.lang3.StringUtils;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @desc SKU选择弹窗
 */
public class SkuDialogFragment extends DialogFragment {

    /**
     * Callbacks the host receives from this dialog. Quantities passed in are parsed from numText
     * and are 0 when that text is empty; the SKU argument is selectedSku, which is null whenever
     * not every attribute group has a value.
     */
    public interface SkuSelectListener {

        /**
         * 购物车点击
         */
        void onCartClick();

        /**
         * 取消回调
         */
        void onSkuDismiss(SkuTagListBean.SkuListBean skuListBean);

        /**
         * 加入购物车
         */
        void onAddToCart(SkuTagListBean.SkuListBean skuListBean, int quantity);

        /**
         * 秒杀预约
         */
        void onSecKillSuccess();

        /**
         * 立即购买
         */
        void onBuyNow(SkuTagListBean.SkuListBean skuListBean, int quantity);

        /**
         * 确定按钮
         */
        void onConfirmSku(SkuTagListBean.SkuListBean skuListBean, int quantity);

    }

    /**
     * Host callback target. The cart, add, buy, confirm, dismiss and seckill call sites check it
     * for null before use; the cart entry dismisses the dialog only when it is set, while the
     * other buttons dismiss regardless.
     */
    SkuSelectListener listener;

    public void setListener(SkuSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Seckill inputs read by initSecKill during bindViews and again after each selection change,
     * so they must be set before the dialog is shown. activity is also the context for the login
     * gate, the product checker, the notification check and the popups in the reminder flow.
     */
    public void setSeckillData(FragmentActivity activity, boolean isSecKill,
                               SearchProductItemBeanNew productBean,
                               SearchProductItemBeanNew.SeckillGoods seckillGoods) {
        this.activity = activity;
        this.isSecKill = isSecKill;
        this.productBean = productBean;
        this.seckillGoods = seckillGoods;
    }

    /**
     * Attribute groups (attrList), SKUs (skuList) and the min/max sale price of the product. Many
     * methods dereference it and its attrList without a null check, so setSkuData must run with a
     * non-null bean before onCreateView.
     */
    private SkuTagListBean skuTagBean;

    /**
     * Chooses the bottom bar in updateButtonsByMode: 3 shows the cart/buy bar or the presale
     * button, 1 shows addCartHomeView, 2 and 4 show changeSkuView (4 also hides price, stock and
     * tip), 5 shows only the seckill button, and 6 shows the bar without the cart entry.
     */
    private int displayType;
    /**
     * With displayType 3, true replaces the cart/buy bar with preSellBuyView.
     */
    private boolean isPreSale;
    private String skuImageUrl = "";
    TextView buyNowView;
    TextView noStockView;
    TextView addCartHomeView;
    TextView changeSkuView;
    TextView preSellBuyView;
    /**
     * When true, updateStockState rewrites the text and selected state of preSellBuyView to follow
     * stock.
     */
    private boolean showPreSell;
    /**
     * Text put on preSellBuyView before any stock check changes it.
     */
    private String preSellText;

    /**
     * Status code from setSkuData: 2 and 4 swap the buttons for fixed status texts in
     * updateButtonsByMode, and 2 also marks the seckill button as delisted and makes its click do
     * nothing.
     */
    private int saleStatus;
    /**
     * Purchase limit code: 1 freezes the quantity buttons and hides the second after-coupon
     * layout, and 2 and 3 replace the bottom bar with a cannot-buy text.
     */
    private int buyLimitStatus;
    private SearchProductItemBeanNew.SeckillGoods seckillGoods;
    private SearchProductItemBeanNew productBean;
    /**
     * Passed with the seckill id to the subscription request and to the reminder tracking event.
     */
    private String activityId;
    View lineView;
    LinearLayout afterCouponLayout; //弹窗的领券后文字布局
    TextView afterCouponText; //弹窗的领券后文字
    TextView afterCouponQiText; //弹窗的领券后文字 起
    LinearLayout afterCouponLayout1;
    TextView afterCouponText1;
    TextView secKillView; //秒杀
    /**
     * Compared with "0" in updateCouponView; only that value shows the first after-coupon layout
     * when a coupon price exists.
     */
    private String couponStatus;
    private FragmentActivity activity;
    /**
     * Filled by fetchServiceDict and read by showServicePop; its value must be non-empty for the
     * popup to appear.
     */
    private SystemDictBean serviceDict;

    /**
     * The style has to be set here, before onCreateDialog builds the Dialog, for it to take
     * effect.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.sku_dialog_fragment_style);
    }

    /**
     * The dialog window exists only after the dialog is created, so its size is set here: bottom
     * gravity, full width and a fixed 510 dp height converted to pixels. Setting attributes back
     * with setAttributes applies the changes to the window.
     */
    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = DensityUtils.dp2px(getContext(), 510.0f);
        window.setAttributes(layoutParams);
    }

    /**
     * Also does all wiring through bindViews, so the receiver, adapter, selection state and
     * listeners are set up each time the view is created.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //使背景变透明
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //添加动画
        getDialog().getWindow().getAttributes().windowAnimations = R.style.popup_bottom;/*弹出动画*/
        View view = inflater.inflate(R.layout.layout_sku_dialog_fragment, container, false);
        bindViews(view);
        return view;
    }


    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Reapplies the status and navigation bar styling on each resume, then forwards the event to
     * the analytics helper.
     */
    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        applyImmersion();
        SensorsDataAutoTrackHelper.trackFragmentResume(this);
    }

    /**
     * Below API 23 nothing is changed. Otherwise the navigation bar color comes from whether dark
     * navigation icons are supported, and status bar text colour is left to automatic dark mode.
     */
    protected void applyImmersion() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        int navigationColor = ImmersionBar.isSupportNavigationIconDark() ? com.renbeto.core.R.color.colorPrimary : com.renbeto.core.R.color.colorStatusBlack;
        ImmersionBar.with(this)
                .keyboardEnable(false)
                .autoDarkModeEnable(true)//自动状态栏字体变色
                .navigationBarColor(navigationColor) //为导航栏着色
                .init();

    }

    /**
     * Many paths call dismiss, including every touch event on the outer layout, so it can run
     * again after the dialog is already closing; any exception from the base call is printed and
     * swallowed.
     */
    @Override
    public void dismiss() {
        try {
            //super.dismiss()可能抛异常
            super.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resets IS_TAG_ENABLE on every attribute value before reporting, because skuTagBean is the
     * same object the caller passed in and later dialogs would otherwise inherit disabled tags.
     * selectedSku is reported as it stands, null when the selection was incomplete.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        LogUtils2.logError("onDismiss: ------------");
        refreshAttrEnableState();
        if (listener != null) {
            listener.onSkuDismiss(selectedSku);
        }
    }

    /**
     * Pairs with the registration in bindViews; the receiver must be removed so broadcasts stop
     * reaching a destroyed fragment.
     */
    @Override
    public void onDestroy() {
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(skuCheckReceiver);
        super.onDestroy();
    }

    RelativeLayout rootTouchLayout;
    RelativeLayout contentTouchLayout;
    ImageView closeView;
    SimpleDraweeView productImage;
    LinearLayout priceLayout;
    RelativeLayout stockRootLayout;
    TextView priceSetText;
    TextView priceText;
    TextView priceDescText;
    TextView pleaseSelectText;
    TextView selectedSkuText;
    TextView stockText;
    BKRecyclerView skuRecyclerView;
    ImageView minusButton;
    ImageView addButton;
    TextView numText;
    LinearLayout bottomLayout;
    RelativeLayout cartClickLayout;
    View cartLineView;
    LinearLayout numRootLayout;
    TextView cartCountText;
    LinearLayout addBuyLayout;
    LinearLayout bgBuyLayout;
    RelativeLayout addCartLayout;
    TextView addToCartView;
    LinearLayout buyLayout;

    /**
     * One row per attribute group; the row index is the group index i that the provider passes
     * back to onAttrSelected together with the value index j.
     */
    BaseRecyclerAdapter<SkuTagListBean.AttrListBean> attrAdapter;
    /**
     * Prefix for selectedAttrMap keys: group index i is stored under keyPrefix + i, and the
     * comparator strips it again to sort numerically.
     */
    private final String keyPrefix = "INX";
    /**
     * Group key to index of the chosen value inside that group's attrValueList. Numeric ordering
     * keeps iteration in attrList order, which is what lets joined value ids line up with
     * skuValueIds; with plain string order "INX10" would sort before "INX2", while here 2 comes
     * before 10.
     */
    private Map<String, Integer> selectedAttrMap = new TreeMap<>(new Comparator<String>() {
        @Override
        public int compare(String o1, String o2) {
            return compareKeys(o1, o2);
        }

        public int compareKeys(String key1, String key2) {
            // If the StringUtils.isEmpty check holds for either key, or a number fails to parse, the result is
            // 0. A TreeMap treats keys that compare as 0 as the same key, so such a put would
            // overwrite an existing entry. Every key built in this class is keyPrefix plus an int,
            // so parsing succeeds for them.
            if (!StringUtils.isEmpty(key1) && !StringUtils.isEmpty(key2)) {
                int num1;
                int num2;
                try {
                    num1 = Integer.parseInt(key1.replace(keyPrefix, ""));
                    num2 = Integer.parseInt(key2.replace(keyPrefix, ""));
                } catch (NumberFormatException e) {
                    LogUtils2.logError("compare: NumberFormatException : " + e.getLocalizedMessage());
                    return 0;
                }
                // Group indices are small, non-negative list positions, so the subtraction yields
                // the ordering without overflow.
                return num1 - num2;
            }

            return 0;
        }
    });
    /**
     * Attribute values whose id occurs in no enabled SKU's skuValueIds, built once in setSkuData;
     * any value in this list is forced to IS_TAG_ENABLE false on every recompute.
     */
    private List<SkuTagListBean.AttrListBean.AttrValueListBean> disabledAttrValues = new ArrayList<>();
    /**
     * SKUs with skuStatus other than 2, appended in setSkuData without clearing first;
     * onAttrSelected accepts a candidate combination only if it equals one of these skuValueIds.
     */
    private List<SkuTagListBean.SkuListBean> enabledSkus = new ArrayList<>();
    private final String separator = ",";
    /**
     * SKU matching the full current selection, or the preset passed to setSkuData. onAttrSelected
     * sets it to null whenever the map drops below a full selection, and checkSkuStock replaces it
     * when a combination matches.
     */
    private SkuTagListBean.SkuListBean selectedSku = null;
    private int cartCount = 0;
    private boolean isSecKill = false;
    /**
     * Set to false after a successful reminder subscription so further taps do nothing;
     * initSecKill sets it back to true whenever seckill data exists.
     */
    private boolean secKillClickable = true;

    /**
     * Replays a selection sent as a position in skuList: an unavailable SKU resets everything
     * through initSkuSelection, otherwise each group's value id is fed through onAttrSelected in
     * group order.
     */
    private BroadcastReceiver skuCheckReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case "SELECTED_SKU_BY_CHECK":
                    LogUtils2.logError("onReceive: ==================");
                    // Without the extra nothing happens; a -1 default or any out-of-range position
                    // fails the bounds check below and is ignored.
                    if (intent.hasExtra("SELECTED_POSITION")) {
                        int selected_position = intent.getIntExtra("SELECTED_POSITION", -1);
                        LogUtils2.logError("onReceive: selected_position = " + selected_position);
                        if (skuTagBean.skuList != null && skuTagBean.skuList.size() > 0
                                && selected_position >= 0
                                && selected_position < skuTagBean.skuList.size()) {
                            SkuTagListBean.SkuListBean skuListBean = skuTagBean.skuList.get(selected_position);
                            // Any skuStatus other than 1 clears both selectedSku and the map, and
                            // initSkuSelection then rebuilds the default state from the first SKU,
                            // with single-value groups preselected.
                            if (null == skuListBean || skuListBean.skuStatus != 1) {
                                selectedSku = null;
                                selectedAttrMap.clear();
                                initSkuSelection();
                                return;
                            }
                            selectedSku = skuListBean;
                            String skuValueIds = selectedSku.skuValueIds;
                            //规格id组
                            String[] skuValueId = skuValueIds.split(separator);
                            if (skuTagBean.attrList != null && null != selectedAttrMap) {
                                for (int i = 0; i < skuTagBean.attrList.size(); i++) {
                                    SkuTagListBean.AttrListBean attrListBean = skuTagBean.attrList.get(i);
                                    if (null == attrListBean) {
                                        continue;
                                    }
                                    List<SkuTagListBean.AttrListBean.AttrValueListBean> attrValueList = attrListBean.attrValueList;
                                    if (i >= skuValueId.length) {
                                        continue;
                                    }
                                    String attrValueId = skuValueId[i];
                                    if (null == attrValueList) {
                                        continue;
                                    }
                                    SkuTagListBean.AttrListBean.AttrValueListBean temp;
                                    // A group with one value goes through restoreSelectedAttr,
                                    // which writes the map directly instead of toggling.
                                    if (attrValueList.size() == 1) {
                                        temp = attrValueList.get(0);
                                        if (null != temp && !StringUtils.isEmpty(temp.attrValueId)) {
                                            restoreSelectedAttr(temp.attrValueId, i, i + 1);
                                        }
                                    } else {
                                        for (int j = 0; j < attrValueList.size(); j++) {
                                            SkuTagListBean.AttrListBean.AttrValueListBean attrValueListBean = attrValueList.get(j);
                                            if (null != attrValueListBean) {
                                                if (StringUtils.equals(attrValueListBean.attrValueId, attrValueId)) {
                                                    String keyClick = keyPrefix + i;

                                                    //动态添加Map的元素时,首先判断该key值是否已经存在。
                                                    LogUtils2.logError("onItemSelected: keyClick = " + keyClick + ", contains = " + selectedAttrMap.containsKey(keyClick));
                                                    // onAttrSelected toggles, so it is called only when
                                                    // the stored index differs or is absent. Example:
                                                    // map holds INX0 to 2; a match at j = 2 breaks and
                                                    // keeps it, while a match at j = 1 replaces it.
                                                    if (selectedAttrMap.containsKey(keyClick)) {
                                                        if (selectedAttrMap.get(keyClick) == j) {
                                                            break;
                                                        } else {
                                                            onAttrSelected(i, j);
                                                        }
                                                    } else {
                                                        onAttrSelected(i, j);
                                                    }

                                                    break;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }

                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Order matters: the adapter must exist before initSkuSelection calls replaceItems, the
     * selection state must be set before updateButtonsByMode reads it, and initSecKill runs last
     * so the seckill button sees the final selection.
     */
    private void bindViews(View view) {

        // Registered here on each view creation and unregistered in onDestroy.
        IntentFilter intentFilter = new IntentFilter("SELECTED_SKU_BY_CHECK");
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(skuCheckReceiver, intentFilter);

        rootTouchLayout = view.findViewById(R.id.rl_root_touch);
        contentTouchLayout = view.findViewById(R.id.rl_content_touch);
        closeView = view.findViewById(R.id.iv_close_click);
        productImage = view.findViewById(R.id.iv_product_img_set);
        priceSetText = view.findViewById(R.id.tv_price_set);
        priceText = view.findViewById(R.id.tv_price);
        priceDescText = view.findViewById(R.id.tv_price_desc_set);
        pleaseSelectText = view.findViewById(R.id.tv_please_to_select_set);
        selectedSkuText = view.findViewById(R.id.tv_sku_selected_set);
        stockText = view.findViewById(R.id.tv_stock_set);
        priceLayout = view.findViewById(R.id.ll_price);
        stockRootLayout = view.findViewById(R.id.rl_stock_root);
        skuRecyclerView = view.findViewById(R.id.rv_sku_list_set);
        minusButton = view.findViewById(R.id.ib_minus_num_click);
        numText = view.findViewById(R.id.tv_product_num_set);
        addButton = view.findViewById(R.id.ib_add_num_click);
        bottomLayout = view.findViewById(R.id.ll_bottom_root_set);
        cartClickLayout = view.findViewById(R.id.rl_cart_click);
        cartLineView = view.findViewById(R.id.view_line_cart_set);
        lineView = view.findViewById(R.id.view_line_set);
        numRootLayout = view.findViewById(R.id.ll_num_root_set);
        cartCountText = view.findViewById(R.id.tv_cart_count_set);
        addBuyLayout = view.findViewById(R.id.ll_add_buy_root_set);
        bgBuyLayout = view.findViewById(R.id.ll_bg_buy_set);
        addCartLayout = view.findViewById(R.id.rl_add_cart_root_set);
        addToCartView = view.findViewById(R.id.tv_add_to_cart_click);
        buyNowView = view.findViewById(R.id.tv_buy_now_click);
        buyLayout = view.findViewById(R.id.ll_buy_root_set);
        noStockView = view.findViewById(R.id.tv_no_stock_click);
        addCartHomeView = view.findViewById(R.id.tv_add_cart_home_click);
        changeSkuView = view.findViewById(R.id.tv_cart_chang_sku_click);
        preSellBuyView = view.findViewById(R.id.tv_pre_sell_buy_now_click);
        secKillView = view.findViewById(R.id.tv_sec_kill_click);
        afterCouponLayout = view.findViewById(R.id.ll_after_coupon);
        afterCouponText = view.findViewById(R.id.tv_after_coupon_set);
        afterCouponQiText = view.findViewById(R.id.tv_after_coupon_qi_set);
        afterCouponLayout1 = view.findViewById(R.id.ll_after_coupon_1);
        afterCouponText1 = view.findViewById(R.id.tv_after_coupon_set_1);

        // Badge first, then dismissal handlers, the attribute list and the initial selection,
        // which can already resolve a SKU and set stock texts.
        updateCartCount();
        setupDismissListeners();

        setupAttrList();

        initSkuSelection();

        setupQuantityButtons();

        // Click handlers are installed after the selection so updateButtonsByMode and initSecKill
        // below can override texts set during it.
        setupClickListeners();

        updateButtonsByMode();

        initSecKill();
    }

    /**
     * Rebuilds the seckill button from scratch, including its click listener, so it is called from
     * bindViews and after every selection change. Texts follow a fixed priority: delisted,
     * activity status 5, past end time, started, not started with subscription, not started
     * without.
     */
    private void initSecKill() {
        LogUtils2.logError("initSecKill: mIsSecKill = " + isSecKill);
        if (!isSecKill) {
            secKillView.setVisibility(View.GONE);
            return;
        }

        // The reference clock comes from a cached value in preferences rather than the device
        // clock, with 0 when nothing is cached.
        long nowTime = (long) SpUtils.get("Trgf_sp_file", CoreApplication.getInstance(), "sys_time_cache", 0L);
        SearchProductItemBeanNew.SeckillGoods seckillItemBean = seckillGoods;
        // Becomes true when the stock of selectedSku, or of the first SKU when none is selected,
        // is zero or below; the started branch then shows a sold-out text and the click handler
        // refuses to buy.
        boolean isAllSelected = false;
        if (selectedSku != null) {
            if (selectedSku.stockNum <= 0) {
                isAllSelected = true;
            }
        } else {
            if (skuTagBean != null && skuTagBean.skuList != null && skuTagBean.skuList.size() > 0) {
                SkuTagListBean.SkuListBean skuListBean = skuTagBean.skuList.get(0);
                if (skuListBean.stockNum <= 0) {
                    isAllSelected = true;
                }
            }
        }

        secKillView.setVisibility(View.VISIBLE);
        //批量订阅
        boolean isSecKillBatch = false;
        if (seckillItemBean != null) {
            if (seckillItemBean.isSubscribe == 1) {
                isSecKillBatch = true;
            }
            // Starts tappable; each branch below that offers no action deselects it, and the click
            // handler ignores taps on an unselected button.
            secKillView.setSelected(true);
            secKillClickable = true;
            // seckillType 2 uses the orange style and a 60 dp left margin, others the red style
            // and 10 dp. The cast requires secKillView to sit in a RelativeLayout.
            int defaultLeftMargin = DensityUtils.dp2px(10.0f);
            boolean isPackageSubType = seckillItemBean.seckillType == 2;
            if (isPackageSubType) {
                secKillView.setBackgroundResource(R.drawable.bg_radius_100_ff9039_to_cccccc_selector);
                secKillView.setTextColor(ColorUtil.getColorRes(R.color.text_color_5));
            } else {
                secKillView.setBackgroundResource(R.drawable.bg_radius_100_ff3939_to_fe6f38_selector);
                secKillView.setTextColor(ColorUtil.getColorRes(R.color.text_color_selector_10));
            }
            int leftMargin = isPackageSubType ? DensityUtils.dp2px(60.0f) : defaultLeftMargin;
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) secKillView.getLayoutParams();
            layoutParams.leftMargin = leftMargin;
            secKillView.setLayoutParams(layoutParams);
            //已下架
            if (saleStatus == 2) {
                secKillView.setSelected(false);
                if (isPackageSubType) {
                    secKillView.setText("已下架");
                } else {
                    secKillView.setText("商品已下架");
                }
            } else if (seckillItemBean.status == 5) {
                secKillView.setSelected(false);
                secKillView.setText("活动已结束");
            } else if (nowTime >= DateUtil.parseTimeMillis(seckillItemBean.endTime)) {
                secKillView.setSelected(false);
                secKillView.setText("活动已结束");
            } else if (nowTime >= DateUtil.parseTimeMillis(seckillItemBean.startTime)) {
                //开始后
                if (isAllSelected) {
                    if (isPackageSubType) {
                        secKillView.setText("已售罄");
                    } else {
                        secKillView.setText("商品抢光啦");
                    }
                    //无库存
                    secKillView.setSelected(false);
                } else {
                    //查查选中的库存
                    if (null == selectedAttrMap || skuTagBean == null || skuTagBean.attrList == null) {
                        StringBuilder tempNames = new StringBuilder();
                        for (int i = 0; i < skuTagBean.attrList.size(); i++) {
                            if (!selectedAttrMap.containsKey(keyPrefix + i)) {
                                SkuTagListBean.AttrListBean attrListBean = skuTagBean.attrList.get(i);
                                if (attrListBean != null) {
                                    tempNames.append(attrListBean.attrName);
                                }
                            }
                        }
                        secKillView.setSelected(false);
                        secKillView.setText("请选择" + tempNames.toString());
                    } else {
                        // All groups chosen: type 2 hides the button entirely, others show a buy
                        // text and stay selected, so the click can reach confirmAndBuy.
                        if (selectedAttrMap.size() == skuTagBean.attrList.size()) {
                            if (isPackageSubType) {
                                secKillView.setVisibility(View.GONE);
                            } else {
                                secKillView.setText("立即购买");
                            }
                        } else {
                            // Names of groups missing from the map are concatenated without a
                            // separator after the select prompt; with groups color and size and
                            // only color chosen, the size name is appended.
                            StringBuilder tempNames = new StringBuilder();
                            for (int i = 0; i < skuTagBean.attrList.size(); i++) {
                                if (!selectedAttrMap.containsKey(keyPrefix + i)) {
                                    SkuTagListBean.AttrListBean attrListBean = skuTagBean.attrList.get(i);
                                    if (attrListBean != null) {
                                        tempNames.append(attrListBean.attrName);
                                    }
                                }
                            }
                            secKillView.setSelected(false);
                            secKillView.setText("请选择" + tempNames.toString());
                        }
                    }
                }
            } else if (isSecKillBatch) {
                //未开始，且批量订阅状态
                long millisecond = DateUtil.parseTimeMillis(seckillItemBean.startTime) - nowTime;
                // int product of minutes and 60000; it stays within int range for subscribeTime up
                // to 35791.
                int subsMec = seckillItemBean.subscribeTime * 60 * 1000;
                LogUtils2.logError("setProductData: millisecond = " + millisecond + ", subsMec = " + subsMec);
                if (millisecond < subsMec) {
                    secKillView.setText("即将开始");
                } else {
                    if (seckillItemBean.userSubscribe == 1) {
                        if (isPackageSubType) {
                            secKillView.setSelected(false);
                            secKillView.setText("已订阅");
                        } else {
                            secKillView.setText("已预约提醒");
                        }
                    } else {
                        //未订阅
                        secKillView.setText("活动前" + seckillItemBean.subscribeTime + "分钟提醒我");
                    }
                }
            } else {
                //非批量订阅
                secKillView.setText("活动未开始");
                secKillView.setSelected(false);
            }
        } else {
            //无秒杀数据
            if (productBean != null) {
                if (productBean.productSubtype == 6) {
                    secKillView.setBackgroundResource(R.drawable.bg_radius_100_ff9039_to_cccccc_selector);
                    secKillView.setTextColor(ColorUtil.getColorRes(R.color.text_color_5));
                } else {
                    secKillView.setBackgroundResource(R.drawable.bg_radius_100_ff3939_to_fe6f38_selector);
                    secKillView.setTextColor(ColorUtil.getColorRes(R.color.text_color_selector_10));
                }
            }
            secKillView.setSelected(false);
            secKillView.setText("活动未开始");
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) secKillView.getLayoutParams();
            layoutParams.leftMargin = DensityUtils.dp2px(60.0f);
            secKillView.setLayoutParams(layoutParams);
        }

        // The click handler captures these values and the cached time from this run; since each
        // call installs a new listener, the captured state follows the latest selection.
        boolean finalIsAllSelected = isAllSelected;
        boolean finalIsSecKillBatch = isSecKillBatch;
        secKillView.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                LogUtils2.logError("onClickSecKill: mSecKIllId = " + "======");
                // A button turned off by a finished subscription or left unselected by the state
                // above does nothing but report the click.
                if (!secKillClickable) {
                    LogUtils2.logError("onClickSecKill: secKillBtnClickable = " + secKillClickable);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                if (!secKillView.isSelected()) {
                    LogUtils2.logError("onClickSecKill: mTvSecKillClick.isSelected = " + secKillView.isSelected());
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                //已下架时不处理
                if (saleStatus != 2) {
                    SearchProductItemBeanNew.SeckillGoods seckillItemBean1 = seckillItemBean;
                    if (seckillItemBean1 != null && seckillItemBean1.status != 5
                            && nowTime < DateUtil.parseTimeMillis(seckillItemBean.endTime)) {
                        //开始后
                        if (nowTime >= DateUtil.parseTimeMillis(seckillItemBean.startTime)) {
                            //查查选中的库存
                            if (!finalIsAllSelected && null != selectedAttrMap && skuTagBean != null
                                    && skuTagBean.attrList != null
                                    && selectedAttrMap.size() == skuTagBean.attrList.size()) {
                                confirmAndBuy();
                            }
                        } else if (finalIsSecKillBatch) {
                            //未开始，且批量订阅状态
                            long millisecond = DateUtil.parseTimeMillis(seckillItemBean.startTime) - nowTime;
                            int subsMec = seckillItemBean.subscribeTime * 60 * 1000;
                            LogUtils2.logError("setProductData: millisecond = " + millisecond + ", subsMec = " + subsMec);
                            // Dismisses before the login check, so the rest of the reminder flow
                            // runs after the dialog is gone and relies on activity for its UI.
                            if (millisecond >= subsMec && seckillItemBean.userSubscribe != 1 && seckillGoods != null) {
                                dismiss();
                                checkSecKillLogin();
                            }
                        }
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * @desc 预约秒杀提醒前检查登录
     */
    private void checkSecKillLogin() {
        // Runs only with productBean set; seckillGoods is read without a check, which holds here
        // because the only caller requires it non-null. Logged-in users get the product check and
        // then verifySecKill, others are sent to the login screen.
        if (productBean != null) {
            if (seckillGoods.seckillType == 2) {
                SensorsTracker.trackButtonClick("预约提醒",
                        "商品详情页",
                        "限时购",
                        "",
                        "限时购",
                        "",
                        "",
                        "",
                        productBean.productId,
                        productBean.productName);
            }
            LoginGate.getInstance().checkLogin(new LoginGate.LoginListener() {
                @Override
                public void onLogin() {
                    List<CheckWxProductBean.ItemsBean> itemsBeanList = new ArrayList<>();
                    itemsBeanList.add(new CheckWxProductBean.ItemsBean(productBean.productId, productBean.productName));
                    new WorkWxProductChecker(activity, itemsBeanList, new WorkWxProductChecker.CheckFinishListener() {
                        @Override
                        public void onFinished() {
                            verifySecKill();
                        }
                    });
                }

                @Override
                public void onUnLogin() {
                    LoginActivity.startActivity(activity);
                }
            });
        }
    }

    /**
     * @desc 查询是否能去订阅消息
     */
    private void verifySecKill() {
        // Sends the seckill id and the current quantity text. An Integer result of 1 leads to the
        // reminder subscription; any other value loads the service dialog configuration instead.
        ApiManager.getInstance().queryGbInfo(
                seckillGoods.seckillId, numText.getText().toString() + "", new ApiCallback() {
                    @Override
                    protected void onCallSuccess(Object o) {
                        handleSecKillCheck((Integer) o);
                    }

                    @Override
                    protected void onCallFail(int errorCode, String errorMsg) {
                        // Shows the server message when there is one, otherwise a generic service
                        // error string.
                        if (StringUtils.isNotEmpty(errorMsg)) {
                            ToastFacade.show(errorMsg);
                        } else {
                            ToastFacade.show(CoreApplication.getInstance().getString(R.string.string_service_error));
                        }
                    }

                    private void handleSecKillCheck(Integer status) {
                        if (status == 1) {
                            subscribeNotification();
                        } else {
                            fetchServiceDict();
                        }
                    }
                });
    }

    /**
     * @desc 获取客服弹窗配置
     */
    private void fetchServiceDict() {
        // A null result or a failure leaves serviceDict unchanged and shows nothing.
        ApiManager.getInstance().getPromotionConfig(new ApiCallback() {
            @Override
            protected void onCallSuccess(Object o) {
                if (o == null) {
                    return;
                }
                serviceDict = (SystemDictBean) o;
                showServicePop();
            }

            @Override
            protected void onCallFail(int errorCode, String errorMsg) {
            }
        });
    }

    private void showServicePop() {
        // The popup needs a dict value that passes the StringUtils.isNotEmpty check. onSecKillSuccess fires only
        // when the popup is closed.
        if (serviceDict != null && StringUtils.isNotEmpty(serviceDict.value)) {
            DialogFragmentHelper.showService(activity, serviceDict.value, 1,
                    "秒杀商品页面弹窗",
                    "show_service_pop", false, new DialogFService.DismissCallback() {
                        @Override
                        public void onClosed() {
                            if (listener != null) {
                                listener.onSecKillSuccess();
                            }
                        }
                    });
        }
    }

    /**
     * @desc 订阅
     */
    private void subscribeNotification() {
        // The subscription request is sent only when notifications are enabled for the app;
        // otherwise an alert offers to open the notification settings with request code 101, and
        // nothing is subscribed.
        boolean bHas = NotificationPermissionUtils.isNotificationEnabled(activity);
        LogUtils2.logError("checkNotificationPermission:  notificationEnabled = " + bHas);
        if (bHas) {
            ApiManager.getInstance().getRedPacketStatus(seckillGoods.seckillId, activityId, new ApiCallback() {
                @Override
                protected void onCallSuccess(Object o) {
                    LogUtils2.logError("onSuccess: 设置成功");
                    // The minutes in the toast come from productBean.seckillGoodsVO, so that
                    // nested object must be present when the request succeeds.
                    ToastFacade.show("开抢前" + productBean.seckillGoodsVO.subscribeTime + "分钟将会提醒你哦");
                    if (productBean.productSubtype == 6) {
                        secKillView.setText("已订阅");
                        secKillView.setSelected(false);
                    } else {
                        secKillView.setText("已预约提醒");
                    }
                    // Blocks further taps until initSecKill runs again, which restores
                    // clickability.
                    secKillClickable = false;
                    trackSubscribeClick(1, activityId, seckillGoods.seckillId, productBean.productName);
                    // Sent through the application-wide LocalBroadcastManager so receivers
                    // registered for that action anywhere in the process can refresh.
                    LocalBroadcastManager.getInstance(CoreApplication.getInstance())
                            .sendBroadcast(new Intent("refresh_ssckill_list"));

                    // The host learns of the subscription here as well as when the service popup
                    // closes.
                    if (listener != null) {
                        listener.onSecKillSuccess();
                    }
                }

                @Override
                protected void onCallFail(int errorCode, String errorMsg) {
                }
            });
        } else {
            DialogFragmentHelper.showAlertNew(activity, "提示", "你还没有打开通知提醒哦", "知道了", "去打开",
                    "notificaiton_dialog",
                    true, new DialogFragmentAlertNew.AlertActionCallback() {
                        @Override
                        public void onConfirm() {
                            NotificationPermissionUtils.openNotificationSettings(activity, 101);
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
        }
    }

    /**
     * @desc 秒杀预约按钮点击
     */
    private void trackSubscribeClick(int type, String activityId, String seckillId, String productName) {
        // Builds the event properties as JSON and sends them to the analytics helper; a
        // JSONException from put is reported to the error reporter instead of being thrown.
        try {
            JSONObject properties = new JSONObject();
            properties.put("BtnName", "预约提醒");
            properties.put("triggerPage", "商品详情页");
            properties.put("activeId", seckillId);
            properties.put("commodityID", activityId);
            properties.put("commodityName", productName);
            properties.put("platformType", "Android");
            com.zenlavik.common.util.SensorsTracker.trackEventWithJson("activeBtnClick", properties);
        } catch (JSONException e) {
            UmengAnalytics.reportError(CoreApplication.getInstance(), e);
        }
    }

    /**
     * Badge rule: hidden for 0 or below, the exact count from 1 to 99, and "99+" above that; for
     * example 150 shows "99+".
     */
    private void updateCartCount() {
        if (cartCount <= 0) {
            cartCountText.setVisibility(View.GONE);
        } else {
            cartCountText.setVisibility(View.VISIBLE);
            if (cartCount <= 99) {
                cartCountText.setText(String.valueOf(cartCount));
            } else {
                cartCountText.setText("99+");
            }
        }
    }

    private void setupClickListeners() {
        // Opens the picture screen with skuList and selectedSku serialized as JSON, skipping rapid
        // repeat taps; a choice made there can come back as the position broadcast that
        // skuCheckReceiver handles.
        productImage.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                if (!ViewClickManager.isDoubleClick(productImage)) {
                    CheckPictureSkuActivity.startActivity(getActivity(),
                            GsonUtils.toJson(SkuDialogFragment.this.skuTagBean.skuList),
                            GsonUtils.toJson(SkuDialogFragment.this.selectedSku));
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        cartClickLayout.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    dismiss();
                    listener.onCartClick();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        com.zenlavik.common.util.SensorsTracker.ignoreView2(addToCartView);
        // Unlike addCartHomeView this button has no selected-state gate: it dismisses and reports
        // selectedSku, which may be null, with the parsed quantity.
        addToCartView.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                dismiss();
                String value = numText.getText().toString();
                int numSet = 0;
                if (!StringUtils.isEmpty(value)) {
                    numSet = Integer.parseInt(value);
                }

                if (listener != null) {
                    listener.onAddToCart(selectedSku, numSet);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        com.zenlavik.common.util.SensorsTracker.ignoreView2(buyNowView);
        buyLayout.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                confirmAndBuy();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        buyNowView.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                confirmAndBuy();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // Acts only when selected; updateStockState selects it when stock covers the quantity and
        // deselects it otherwise.
        preSellBuyView.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                if (!preSellBuyView.isSelected()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                confirmAndBuy();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // Enabled through setCartButtons; a prompt or out-of-stock state leaves it unselected, so
        // taps then do nothing but report the click.
        addCartHomeView.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                if (!addCartHomeView.isSelected()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                dismiss();
                int numAddCart = 0;
                String numAdd = numText.getText().toString();
                if (!StringUtils.isEmpty(numAdd)) {
                    numAddCart = Integer.parseInt(numAdd);
                }

                if (listener != null) {
                    listener.onConfirmSku(selectedSku, numAddCart);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // Same gate and callback as addCartHomeView, used for displayType 2 and 4.
        changeSkuView.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                if (!changeSkuView.isSelected()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                dismiss();
                int numChange = 0;
                String numAdd = numText.getText().toString();
                if (!StringUtils.isEmpty(numAdd)) {
                    numChange = Integer.parseInt(numAdd);
                }

                if (listener != null) {
                    listener.onConfirmSku(selectedSku, numChange);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Shared by the buy bar, the buy button, the presale button and the seckill buy path. It
     * dismisses first, then reports selectedSku and the quantity, with 0 when numText is empty.
     */
    private void confirmAndBuy() {
        dismiss();
        String value = numText.getText().toString();
        int numSet = 0;
        if (!StringUtils.isEmpty(value)) {
            numSet = Integer.parseInt(value);
        }

        if (listener != null) {
            listener.onBuyNow(selectedSku, numSet);
        }
    }

    /**
     * With buyLimitStatus 1 both buttons do nothing. The minus button refuses to go below 1 with a
     * toast; the plus button caps at 999 and at available stock.
     */
    private void setupQuantityButtons() {
        minusButton.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                if (buyLimitStatus == 1) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // numText must hold an integer here; parseInt throws otherwise.
                int num = Integer.parseInt(numText.getText().toString());
                if (num == 1) {
                    ToastFacade.show(getString(R.string.string_min_cart_count));
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                num--;
                numText.setText(num + "");
                updateQuantityState(num);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        addButton.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                if (buyLimitStatus == 1) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // For seckillType 2 the cap is quotaBuy when isQuota is 1, else 999. Example:
                // quota 3 with stock 10 at quantity 3 shows the limit toast; quota 20 with stock
                // 10 at quantity 10 shows the only-10-left toast.
                if (isSecKill && seckillGoods != null && seckillGoods.seckillType == 2) {
                    int num = Integer.parseInt(numText.getText().toString());
                    if (num == 999) {
                        ToastFacade.show(getString(R.string.string_max_cart_count));
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    int quotaBuy = seckillGoods.isQuota == 1 ? seckillGoods.quotaBuy : 999;
                    // With no selected SKU the stock counts as 0, so the comparison fails for any
                    // non-negative cap and the else branch ends in the out-of-stock toast.
                    if (quotaBuy < (selectedSku != null ? selectedSku.stockNum : 0)) {
                        if (num < quotaBuy) {
                            num++;
                            numText.setText(num + "");
                            updateQuantityState(num);
                        } else {
                            ToastFacade.show("商品已达到最大限购值哦~");
                        }
                    } else {
                        if (selectedSku != null && (num < selectedSku.stockNum)) {
                            num++;
                            numText.setText(num + "");
                            updateQuantityState(num);
                        } else {
                            if (selectedSku != null && selectedSku.stockNum > 0) {
                                numText.setText("" + num);
                                ToastFacade.showWithDuration("只有" + selectedSku.stockNum + "件可买啦", true);
                            } else {
                                ToastFacade.showWithDuration("库存不足", true);
                            }
                        }
                    }
                } else {
                    // Non-seckill products use only the 999 ceiling and the SKU stock; with no
                    // selected SKU the out-of-stock toast is shown.
                    int num = Integer.parseInt(numText.getText().toString());
                    if (num == 999) {
                        ToastFacade.show(getString(R.string.string_max_cart_count));
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    if ((selectedSku != null && (num < selectedSku.stockNum))) {
                        num++;
                        numText.setText(num + "");
                        updateQuantityState(num);
                    } else {
                        if (selectedSku != null && selectedSku.stockNum > 0) {
                            numText.setText("" + num);
                            ToastFacade.showWithDuration("只有" + selectedSku.stockNum + "件可买啦", true);
                        } else {
                            ToastFacade.showWithDuration("库存不足", true);
                        }
                    }
                }

                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Icons reflect the bounds 1 and 999. The stock check then runs again without a price refresh,
     * because updateStockState compares stock with the new quantity to set the buttons.
     */
    private void updateQuantityState(int quantity) {
        if (quantity <= 1) {
            minusButton.setImageResource(R.mipmap.sub_un_enable);
        } else {
            minusButton.setImageResource(R.mipmap.sub_enable);
        }
        if (quantity >= 999) {
            addButton.setImageResource(R.mipmap.add_un_enable);
        } else {
            addButton.setImageResource(R.mipmap.add_enable);
        }
        if (selectedSku != null) {
            checkSkuStock(selectedSku.skuValueIds, false);
        }
    }

    /**
     * The provider set as default is fetched back as type 0 to attach the listener, so taps on a
     * value forward its group and value index to onAttrSelected.
     */
    private void setupAttrList() {
        attrAdapter = new BaseRecyclerAdapter<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(CoreApplication.getInstance());
        SkuListProvider skuListProvider = new SkuListProvider();
        attrAdapter.setDefaultProvider(skuListProvider);
        skuRecyclerView.setLayoutManager(linearLayoutManager);
        skuRecyclerView.setItemAnimator(new DefaultItemAnimator());
        skuRecyclerView.setAdapter(attrAdapter);
        skuRecyclerView.setLoadingMoreEnabled(false);
        skuRecyclerView.setPullRefreshEnabled(false);
        skuRecyclerView.setNestedScrollingEnabled(false);
        SkuListProvider provider = (SkuListProvider) attrAdapter.getProviderByType(0);
        provider.setListener(new SkuListProvider.OnSkuSelectListener() {
            @Override
            public void onSkuSelected(Integer i, Integer j) {
                onAttrSelected(i, j);
            }
        });
    }

    /**
     * Toggle semantics on selectedAttrMap. Example: with INX0 holding 1, tapping (0,1) removes it,
     * (0,2) replaces it and (1,0) adds INX1. Everything after this recomputes enable flags, the
     * prompt or the resolved SKU, and the seckill button.
     */
    private void onAttrSelected(Integer i, Integer j) {
        String keyClick = keyPrefix + i;
        //动态添加Map的元素时,首先判断该key值是否已经存在。
        LogUtils2.logError("onItemSelected: keyClick = " + keyClick + ", contains = " + selectedAttrMap.containsKey(keyClick));
        if (selectedAttrMap.containsKey(keyClick)) {
            if (selectedAttrMap.get(keyClick) == j) {
                selectedAttrMap.remove(keyClick);
            } else {
                selectedAttrMap.put(keyClick, j);
            }
        } else {
            //key不存在，可以放入
            selectedAttrMap.put(keyClick, j);
        }
        LogUtils2.logError("onItemSelected: " + GsonUtils.toJson(selectedAttrMap)
                + ", size = " + selectedAttrMap.size()
                + ", attrSize = " + skuTagBean.attrList.size());

        // Recomputes IS_TAG_ENABLE for every value in every group.
        if (skuTagBean != null && skuTagBean.attrList != null) {
            for (int x = 0; x < skuTagBean.attrList.size(); x++) {
                SkuTagListBean.AttrListBean attrListBean = skuTagBean.attrList.get(x);
                if (null == attrListBean) {
                    continue;
                }
                List<SkuTagListBean.AttrListBean.AttrValueListBean> attrValueList = attrListBean.attrValueList;
                if (null == attrValueList) {
                    continue;
                }
                for (int y = 0; y < attrValueList.size(); y++) {
                    SkuTagListBean.AttrListBean.AttrValueListBean attrValueListBean = attrValueList.get(y);
                    // Reset first so a false set by an earlier selection does not stick once the
                    // selection changes.
                    attrValueListBean.IS_TAG_ENABLE = true;
                    LogUtils2.logError("attrValueList: ------------ " + attrValueListBean.attrValueNameOnly);

                    //判定当selectedAttrMap中元素数量为 attrList.size() - 1 或全选时，按组合是否在售刷新可点击状态
                    if (selectedAttrMap.size() == skuTagBean.attrList.size() - 1
                            || selectedAttrMap.size() == skuTagBean.attrList.size()) {
                        LogUtils2.logError("onItemSelected: ==== i = " + x);
                        // Same numeric ordering as selectedAttrMap, so the joined ids come out in
                        // group order like skuValueIds.
                        Map<String, Integer> mapTemp = new TreeMap<>(new Comparator<String>() {
                            @Override
                            public int compare(String o1, String o2) {
                                return compareKeys(o1, o2);
                            }

                            public int compareKeys(String key1, String key2) {
                                if (!StringUtils.isEmpty(key1) && !StringUtils.isEmpty(key2)) {
                                    int num1;
                                    int num2;
                                    try {
                                        num1 = Integer.parseInt(key1.replace(keyPrefix, ""));
                                        num2 = Integer.parseInt(key2.replace(keyPrefix, ""));
                                    } catch (NumberFormatException e) {
                                        LogUtils2.logError("compare: NumberFormatException : " + e.getLocalizedMessage());
                                        return 0;
                                    }
                                    return num1 - num2;
                                }

                                return 0;
                            }
                        });
                        mapTemp.putAll(selectedAttrMap);
                        // Example with groups color (0) and size (1) and only color chosen: for
                        // size values mapTemp lacks INX1, so each size is tested as color plus
                        // that size; for color values INX0 is present, so no test runs and they
                        // stay enabled unless blacklisted.
                        boolean fullSelected =
                                (((selectedAttrMap.size() == skuTagBean.attrList.size() - 1) && !mapTemp.containsKey(keyPrefix + x))
                                        || selectedAttrMap.size() == skuTagBean.attrList.size());
                        if (fullSelected) {
                            // Puts candidate y in place of whatever group x holds in the copy,
                            // leaving selectedAttrMap itself unchanged.
                            mapTemp.put(keyPrefix + x, y);
                            LogUtils2.logError("onItemSelected: mapTemp = " + GsonUtils.toJson(mapTemp));
                            //按顺序取出value的idList
                            //根据value查找库存等信息
                            StringBuilder sbSelectedSkuIds = new StringBuilder("");
                            SkuTagListBean.AttrListBean.AttrValueListBean temp = null;
                            for (Map.Entry<String, Integer> entry : mapTemp.entrySet()) {
                                if (null == entry.getKey() || null == entry.getValue()) {
                                    continue;
                                }
                                String strKey = entry.getKey();

                                int index = Integer.parseInt(strKey.replace(keyPrefix, ""));
                                // Entries whose group or value index is out of range are left out,
                                // which yields a shorter id string that equals no SKU, so the
                                // candidate is disabled.
                                if (index >= 0 && index < skuTagBean.attrList.size()&&entry.getValue()>=0
                                        &&entry.getValue() < skuTagBean.attrList.get(index).attrValueList.size()) {
                                    temp = skuTagBean.attrList.get(index).attrValueList.get(entry.getValue());
                                } else {
                                    temp = null;
                                }

                                if (null != temp) {
                                    sbSelectedSkuIds.append(temp.attrValueId);
                                    sbSelectedSkuIds.append(separator);
                                    LogUtils2.logError("mapTemp: " + " value = " + temp.attrValueName);
                                }
                            }
                            // Drops the trailing separator, turning "11,22," into "11,22" so it
                            // can equal a skuValueIds string.
                            if (sbSelectedSkuIds.length() > 0) {
                                sbSelectedSkuIds.deleteCharAt(sbSelectedSkuIds.length() - 1);
                            }
                            LogUtils2.logError("mapTemp: " + "sbSelectedSkuIds = " + sbSelectedSkuIds);

                            // A value stays enabled only if some sku in enabledSkus passes the
                            // StringUtils.equals check against this combination. Stock is not looked at here.
                            boolean onSale = false;
                            for (SkuTagListBean.SkuListBean skuListBean : enabledSkus) {
                                boolean bContain = StringUtils.equals(skuListBean.skuValueIds, sbSelectedSkuIds);
                                LogUtils2.logError("onItemSelected: bContain = " + bContain + ", skuValueIds = " + skuListBean.skuValueIds);
                                if (bContain) {
                                    onSale = true;
                                }
                            }
                            LogUtils2.logError("onItemSelected: onSale = " + onSale);
                            if (onSale) {
                                attrValueListBean.IS_TAG_ENABLE = true;
                            } else {
                                attrValueListBean.IS_TAG_ENABLE = false;
                            }
                        }
                    } else {
                        /**
                         * 否则若选中元素数量为0，则根据skuList中有没有改attrValueId的整组数据有无来置位
                         * 没有，则置ENABLE = false
                         */
                        if (selectedAttrMap.isEmpty()) {
                            for (int m = 0; m < skuTagBean.attrList.size(); m++) {
                                SkuTagListBean.AttrListBean attrListBean1 = skuTagBean.attrList.get(m);
                                if (null == attrListBean1) {
                                    continue;
                                }
                                List<SkuTagListBean.AttrListBean.AttrValueListBean> attrValueList1 = attrListBean1.attrValueList;
                                if (null == attrValueList1) {
                                    continue;
                                }
                                for (int q = 0; q < attrValueList1.size(); q++) {
                                    SkuTagListBean.AttrListBean.AttrValueListBean attrValueListBean1 = attrValueList1.get(q);
                                    if (disabledAttrValues.contains(attrValueListBean1)) {
                                        attrValueListBean.IS_TAG_ENABLE = false;
                                    } else {
                                        attrValueListBean1.IS_TAG_ENABLE = true;
                                    }
                                }
                            }
                        }
                    }

                    // The blacklist is applied last, so a value with no enabled SKU at all stays
                    // disabled even when the combination test above passed.
                    if (disabledAttrValues.contains(attrValueListBean)) {
                        attrValueListBean.IS_TAG_ENABLE = false;
                    }
                }
            }
        }
        // Every row may have changed its enable flags, so the whole list is redrawn.
        if (null != attrAdapter) {
            attrAdapter.notifyDataSetChanged();
        }

        // A full selection goes to refreshSelectedAttrs, which sets the tag marks, resets the
        // quantity and resolves the SKU; the range suffix views are hidden because a single SKU
        // price is shown.
        if (null != selectedAttrMap && skuTagBean != null && skuTagBean.attrList != null
                && selectedAttrMap.size() == skuTagBean.attrList.size()) {
            //拼缀所有的ID与name，用于比对skuList中的项
            refreshSelectedAttrs(i);
            priceText.setVisibility(View.GONE);
            afterCouponQiText.setVisibility(View.GONE);
        } else {
            // With a partial selection the price goes back to the range, selectedSku is cleared,
            // and the coupon view uses the first SKU.
            updatePriceDisplay();
            selectedSku = null;
            if (skuTagBean != null && skuTagBean.skuList != null
                    && skuTagBean.skuList.size() > 0) {
                SkuTagListBean.SkuListBean skuListBean = skuTagBean.skuList.get(0);
                updateCouponView(skuListBean);
            }
            //改变小标签的选中状态
            if (skuTagBean != null && skuTagBean.attrList != null) {
                for (int n = 0; n < skuTagBean.attrList.size(); n++) {
                    if (n == i) {
                        SkuTagListBean.AttrListBean attrListBean2 = skuTagBean.attrList.get(n);
                        if (null == attrListBean2) {
                            continue;
                        }
                        List<SkuTagListBean.AttrListBean.AttrValueListBean> attrValueList = attrListBean2.attrValueList;
                        if (null == attrValueList) {
                            continue;
                        }
                        for (int k = 0; k < attrValueList.size(); k++) {
                            SkuTagListBean.AttrListBean.AttrValueListBean attrValueListBean = attrValueList.get(k);
                            if (null == attrValueListBean) {
                                continue;
                            }
                            if (k == j) {
                                // Mirrors the map toggle for the tapped group only: the tapped
                                // value flips and the group's other values are cleared.
                                attrValueListBean.IS_TAG_SELECTED = !attrValueListBean.IS_TAG_SELECTED;
                            } else {
                                attrValueListBean.IS_TAG_SELECTED = false;
                            }
                        }
                    }
                }
                if (attrAdapter != null) {
                    attrAdapter.notifyItemChanged(i);
                }
                // A partial selection always shows the select prompt in place of the cart/buy bar
                // and puts the same prompt on the seckill and cart buttons, unselected.
                noStockView.setVisibility(View.VISIBLE);
                addBuyLayout.setVisibility(View.GONE);
                StringBuilder tempNames = new StringBuilder();
                for (int l = 0; l < skuTagBean.attrList.size(); l++) {
                    if (!selectedAttrMap.containsKey(keyPrefix + l)) {
                        SkuTagListBean.AttrListBean attrListBean = skuTagBean.attrList.get(l);
                        if (attrListBean != null) {
                            tempNames.append(attrListBean.attrName);
                        }
                    }
                }
                String promp = "请选择" + tempNames.toString();
                noStockView.setText(promp);

                secKillView.setSelected(false);
                secKillView.setText(promp);

                setCartButtons(false, promp);
            }
        }

        // initSecKill sets its own texts for the seckill button, replacing the prompt written
        // above when seckill is active.
        initSecKill();
    }

    /**
     * Clears all selected marks, then builds the default state. Without a preset SKU it shows the
     * first SKU's image and coupon, the price range and the prompt, loads the rows and preselects
     * single-value groups; with a preset it resolves and shows that SKU and replays its ids
     * through onAttrSelected. attrList and each attrValueList must be non-null for the first loop.
     */
    private void initSkuSelection() {
        SkuTagListBean.AttrListBean attrListBean = null;
        List<SkuTagListBean.AttrListBean.AttrValueListBean> attrValueList = null;
        for (SkuTagListBean.AttrListBean attrListBeanTemp : skuTagBean.attrList) {
            for (SkuTagListBean.AttrListBean.AttrValueListBean attrValueListBean : attrListBeanTemp.attrValueList) {
                attrValueListBean.IS_TAG_SELECTED = false;
            }
        }
        if (selectedSku == null) {
            LogUtils2.logError("initSkuGroupDialog: ==========");
            if (skuTagBean.skuList != null && skuTagBean.skuList.size() > 0) {
                SkuTagListBean.SkuListBean skuListBean = skuTagBean.skuList.get(0);
                skuImageUrl = skuListBean.skuImage;
                FrescoImageUtils.setImageUri(productImage, skuImageUrl);
                // The repeat-buyer tip is chosen only when the preference flag is set and a stored
                // token is non-empty.
                boolean isTwitter = (boolean) SpUtils.get("Trgf_sp_file", CoreApplication.getInstance(), "isTwitter", false);
                boolean repeat = StringUtils.isNotEmpty((String) SpUtils.get("Trgf_sp_file", CoreApplication.getInstance(), "SP_Token_Key", ""));
                boolean repPriceSet = isTwitter && repeat;
                updatePriceDisplay();
                updateCouponView(skuListBean);
                updateOfficialTip(repPriceSet);
                pleaseSelectText.setText(R.string.string_please_to_select_sku);
                // Tag mode: the bar is enabled if any SKU covers the quantity and then replaced by
                // the select prompt; if none does, the out-of-stock state is shown instead.
                updateStockState(skuListBean, true);
                preSellBuyView.setText(preSellText); //变化状态前的文字
                refreshAttrEnableState();
                attrAdapter.replaceItems(skuTagBean.attrList);
            }
            if (skuTagBean != null && skuTagBean.attrList != null) {
                LogUtils2.logError("initSkuGroupDialog: ----------");
                for (int i = 0; i < skuTagBean.attrList.size(); i++) {
                    attrListBean = skuTagBean.attrList.get(i);
                    if (null == attrListBean) {
                        continue;
                    }
                    LogUtils2.logError("initSkuGroupDialog: " + attrListBean.attrName);
                    attrValueList = attrListBean.attrValueList;
                    if (attrValueList == null || attrValueList.isEmpty()) {
                        continue;
                    }
                    SkuTagListBean.AttrListBean.AttrValueListBean temp;
                    // Only groups with exactly one value are preselected. Example: color with one
                    // value and size with two leaves the size prompt showing with the color
                    // already marked.
                    if (attrValueList.size() == 1) {
                        temp = attrValueList.get(0);
                        if (null != temp && !StringUtils.isEmpty(temp.attrValueId)) {
                            restoreSelectedAttr(temp.attrValueId, i, i + 1);
                        }
                    }
                }
            }
        }
        if (selectedSku != null && selectedSku.skuValueIds != null
                && !StringUtils.isEmpty(selectedSku.skuValueIds)) {
            LogUtils2.logError(
                    "initSkuGroupDialog: " + (null == selectedAttrMap ? "mSelectorSkuMap is null" : GsonUtils.toJson(selectedAttrMap)));
            // Resolves the preset SKU and shows its image, price and stock before the tags are
            // marked by the replay below.
            checkSkuStock(selectedSku.skuValueIds, true);
            preSellBuyView.setText(preSellText); //变化状态前的文字
            refreshAttrEnableState();
            attrAdapter.replaceItems(skuTagBean.attrList);
            //选中规格
            String skuValueIds = selectedSku.skuValueIds;
            String[] skuValueId = skuValueIds.split(separator);
            if (skuTagBean.attrList != null && null != selectedAttrMap) {
                for (int i = 0; i < skuTagBean.attrList.size(); i++) {
                    SkuTagListBean.AttrListBean attrListBeanTemp = skuTagBean.attrList.get(i);
                    if (null == attrListBeanTemp) {
                        continue;
                    }
                    List<SkuTagListBean.AttrListBean.AttrValueListBean> attrValueListBeans = attrListBeanTemp.attrValueList;
                    if (i >= skuValueId.length) {
                        continue;
                    }
                    String attrValueId = skuValueId[i];
                    if (null == attrValueListBeans) {
                        continue;
                    }
                    for (int j = 0; j < attrValueListBeans.size(); j++) {
                        SkuTagListBean.AttrListBean.AttrValueListBean temp1 = attrValueListBeans.get(j);
                        if (null != temp1 && StringUtils.equals(temp1.attrValueId, attrValueId)) {
                            // Only the first matching value in each group is taken, and a value
                            // already stored is left alone because onAttrSelected toggles.
                            if (!selectedAttrMap.containsKey(keyPrefix + i) || selectedAttrMap.get(keyPrefix + i) != j) {
                                onAttrSelected(i, j);
                            }
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Three cases. If both prices are above 0 and max exceeds min, min is shown with the suffix
     * views visible; equal prices show one price without them; any other case shows max with the
     * suffix views visible.
     */
    private void updatePriceDisplay() {
        if (MoneyUtils.isGreater(skuTagBean.minSalePrice, "0")
                && MoneyUtils.isGreater(skuTagBean.maxSalePrice, "0")
                && MoneyUtils.isGreater(skuTagBean.maxSalePrice, skuTagBean.minSalePrice)) {
            priceSetText.setText(MoneyUtils.formatMoney(skuTagBean.minSalePrice));
            priceText.setVisibility(View.VISIBLE);
            afterCouponQiText.setVisibility(View.VISIBLE);
        } else if (MoneyUtils.isEqual(skuTagBean.maxSalePrice, skuTagBean.minSalePrice)) {
            priceSetText.setText(MoneyUtils.formatMoney(skuTagBean.minSalePrice));
            priceText.setVisibility(View.GONE);
            afterCouponQiText.setVisibility(View.GONE);
        } else {
            priceSetText.setText(MoneyUtils.formatMoney(skuTagBean.maxSalePrice));
            priceText.setVisibility(View.VISIBLE);
            afterCouponQiText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sets IS_TAG_ENABLE from the blacklist alone, discarding combination-based disabling;
     * selected marks are not touched.
     */
    private void refreshAttrEnableState() {
        /**
         * 不在可售sku中的规格值置为不可用
         */
        for (int i = 0; i < skuTagBean.attrList.size(); i++) {
            SkuTagListBean.AttrListBean attrListBean = skuTagBean.attrList.get(i);
            if (null == attrListBean) {
                continue;
            }
            List<SkuTagListBean.AttrListBean.AttrValueListBean> attrValueList = attrListBean.attrValueList;
            if (null == attrValueList) {
                continue;
            }
            for (int j = 0; j < attrValueList.size(); j++) {
                SkuTagListBean.AttrListBean.AttrValueListBean attrValueListBean = attrValueList.get(j);
                if (disabledAttrValues.contains(attrValueListBean)) {
                    attrValueListBean.IS_TAG_ENABLE = false;
                } else {
                    attrValueListBean.IS_TAG_ENABLE = true;
                }
            }
        }
    }

    /**
     * Called on a full selection. It clears group i's marks first because its value may have
     * changed, marks every mapped value, joins their ids and names in group order, resets the
     * quantity to 1 and resolves the SKU with a price refresh.
     */
    private void refreshSelectedAttrs(Integer i) {

        if (skuTagBean == null || skuTagBean.attrList == null || skuTagBean.attrList.isEmpty()) {
            return;
        }

        StringBuilder selectedSkuValueIds = new StringBuilder("");
        StringBuilder selectedSkuValueNames = new StringBuilder("");
        //避免跨选，清除当前组别
        clearAttrSelection(i);
        for (Map.Entry<String, Integer> entry : selectedAttrMap.entrySet()) {
            if (null == entry.getKey() || null == entry.getValue()) {
                continue;
            }
            int index = Integer.parseInt(entry.getKey().replace(keyPrefix, ""));
            SkuTagListBean.AttrListBean.AttrValueListBean temp = null;
            // Only negative indices are skipped; the indices are expected to lie within attrList
            // and the group's attrValueList.
            if (index >= 0 && entry.getValue() >= 0) {
                temp = skuTagBean.attrList.get(index).attrValueList.get(entry.getValue());
                temp.IS_TAG_SELECTED = true;
            } else {
                continue;
            }
            selectedSkuValueIds.append(temp.attrValueId);
            selectedSkuValueIds.append(separator);

            selectedSkuValueNames.append(temp.attrValueName);
            selectedSkuValueNames.append(separator);

            LogUtils2.logError(
                    "mSelectorSkuMap: " + " value = " + temp.attrValueName + ", " + "selected = " + temp.IS_TAG_SELECTED);
        }
        if (selectedSkuValueIds.length() > 0) {
            selectedSkuValueIds.deleteCharAt(selectedSkuValueIds.length() - 1);
        }
        if (selectedSkuValueNames.length() > 0) {
            selectedSkuValueNames.deleteCharAt(selectedSkuValueNames.length() - 1);
        }

        selectedSkuText.setText(selectedSkuValueNames.toString());
        // A newly chosen SKU starts at quantity 1, so the stock check below compares its stock
        // with 1.
        numText.setText("1"); //数量重置为1
        attrAdapter.notifyDataSetChanged();
        //获取所有规格之后，再查找该组sku的库存以及是否可售卖
        LogUtils2.logError("onItemSelected: " + " -----------------" + selectedSkuValueIds.toString() + "-------------------");
        checkSkuStock(selectedSkuValueIds.toString(), true);
    }


    /**
     * Shows the selected SKU's image, price, tip, names and coupon. The image is reloaded only
     * when its URL differs from the one stored in the view tag, which avoids refetching the same
     * picture on every selection.
     */
    private void bindSelectedSku() {
        if (null == selectedSku) {
            return;
        }
        skuImageUrl = selectedSku.skuImage;
        String lastImg = (String) productImage.getTag();
        String currentImg = skuImageUrl;
        boolean isDuplicate = StringUtils.isNotEmpty(lastImg)
                && StringUtils.equals(currentImg, lastImg);
        if (!isDuplicate && StringUtils.isNotEmpty(currentImg)) {
            LogUtils2.logError("setView: coverImage = " + currentImg);
            FrescoImageUtils.setImageUri(productImage, currentImg);
            productImage.setTag(currentImg);
        }

        boolean isTwitter = (boolean) SpUtils.get("Trgf_sp_file", CoreApplication.getInstance(), "isTwitter", false);
        boolean repeat = StringUtils.isNotEmpty((String) SpUtils.get("Trgf_sp_file", CoreApplication.getInstance(), "SP_Token_Key", ""));
        boolean repPriceSet = isTwitter && repeat;
        // preBuyPrice is shown when the preference flag and a stored token are both present,
        // firstPrice otherwise; the tip follows the same choice.
        if (repPriceSet) {
            priceSetText.setText(MoneyUtils.formatMoney(selectedSku.preBuyPrice));
        } else {
            priceSetText.setText(MoneyUtils.formatMoney(selectedSku.firstPrice));
        }
        updateOfficialTip(repPriceSet);

        pleaseSelectText.setText("已选：");
        selectedSkuText.setText(selectedSku.skuValueNames);
        // A non-empty coupon price of 0 or more shows the first after-coupon layout; the second
        // layout and the coupon buy text also need buyLimitStatus other than 1. couponStatus is
        // not consulted here.
        boolean isPriceSmaller = StringUtils.isNotEmpty(selectedSku.couponPrice) && MoneyUtils.isGreaterOrEqual(selectedSku.couponPrice, "0");
        afterCouponLayout.setVisibility(View.GONE);
        afterCouponLayout1.setVisibility(View.GONE);
        buyNowView.setText("立即购买");
        if (isPriceSmaller) {
            afterCouponLayout.setVisibility(View.VISIBLE);
            afterCouponText.setText(MoneyUtils.formatMoney(selectedSku.couponPrice));

            if (buyLimitStatus != 1) {
                afterCouponLayout1.setVisibility(View.VISIBLE);
                afterCouponText1.setText(MoneyUtils.formatMoney(selectedSku.couponPrice));
                buyNowView.setText("领券购买");
            }
        }
    }

    /**
     * 领券状态变化时购买按钮的变化
     */
    private void updateCouponView(SkuTagListBean.SkuListBean skuListBean) {
        if (skuListBean == null) {
            return;
        }
        boolean isPriceSmaller = StringUtils.isNotEmpty(skuListBean.couponPrice) && MoneyUtils.isGreaterOrEqual(skuListBean.couponPrice, "0");
        afterCouponLayout.setVisibility(View.GONE);
        afterCouponLayout1.setVisibility(View.GONE);
        buyNowView.setText("立即购买");
        if (isPriceSmaller) {
            if (StringUtils.equals(couponStatus, "0")) {
                afterCouponLayout.setVisibility(View.VISIBLE);
                afterCouponText.setText(MoneyUtils.formatMoney(skuListBean.couponPrice));
            }

            if (buyLimitStatus != 1) {
                afterCouponLayout1.setVisibility(View.VISIBLE);
                afterCouponText1.setText(MoneyUtils.formatMoney(skuListBean.couponPrice));
                buyNowView.setText("领券购买");
            }
        }
    }

    /**
     * bNewer picks the repeat tip, otherwise the first-purchase tip. A missing entry shows an
     * empty text, and a null doc list leaves the previous text in place.
     */
    private void updateOfficialTip(boolean bNewer) {
        GetOfficialDocListBean officialDocList = OfficialDocUtils.getOfficialDocList();
        if (officialDocList != null) {
            String tip = "";
            //复购弹窗
            if (bNewer) {
                if (officialDocList.tips_repeat != null) {
                    tip = officialDocList.tips_repeat.docContent;
                }
            } else {
                if (officialDocList.tips_first != null) {
                    tip = officialDocList.tips_first.docContent;
                }
            }
            priceDescText.setText(tip);
        }
    }

    /**
     * Takes the first SKU whose skuValueIds equals the joined ids. If none matches, selectedSku
     * keeps whatever value it had, and the method returns early only when that is null.
     */
    private void checkSkuStock(String selectedSkuIds, boolean needRefreshPrice) {
        LogUtils2.logError("checkSkuGroupStock: valueIds = " + selectedSkuIds);
        if (skuTagBean != null && skuTagBean.skuList != null) {
            for (SkuTagListBean.SkuListBean skuListBean : skuTagBean.skuList) {
                if (StringUtils.equals(selectedSkuIds, skuListBean.skuValueIds)) {
                    selectedSku = skuListBean;
                    break;
                }
            }
        }
        if (null == selectedSku) {
            LogUtils2.logError("checkSkuGroupStock: mSkuListBeanSelected is null");
            return;
        }
        if (needRefreshPrice) {
            bindSelectedSku();
        }
        if (selectedSku != null) {
            LogUtils2.logError("onItemSelected: " + selectedSku.toString());
            updateStockState(selectedSku, false);
        } else {
            LogUtils2.logError("checkSkuGroupStock: ---------------------skuList中未找到库存记录-----------------------");
        }

        // Runs after the stock state so status and limit texts from updateButtonsByMode take
        // precedence over stock texts.
        updateButtonsByMode();
        stockText.setVisibility(View.VISIBLE);
        // A SKU with stock shows its stockDoc, or nothing when that is empty; zero or negative
        // stock shows the out-of-stock text.
        if (null != selectedSku && selectedSku.stockNum > 0) {
            if (!StringUtils.isEmpty(selectedSku.stockDoc)) {
                stockText.setText(selectedSku.stockDoc);
            } else {
                stockText.setText("");
            }
        } else {
            stockText.setText("库存不足");
        }
    }

    /**
     * The quantity comes from numText, 1 when empty. A SKU is enough when its stock is at least
     * that quantity. Example: quantity 2 and stock 1 disables the bar, but in tag mode another SKU
     * with stock 3 enables it.
     */
    private void updateStockState(SkuTagListBean.SkuListBean skuListBean, boolean isTag) {
        int num = 1;
        String value = numText.getText().toString();
        if (!StringUtils.isEmpty(value)) {
            num = Integer.parseInt(value);
        }
        int stockNum = skuListBean.stockNum;
        boolean isAllEnabled = stockNum >= num ? true : false;
        if (isTag && skuTagBean.skuList != null && skuTagBean.skuList.size() > 0) {
            //任一sku库存足够即可
            for (SkuTagListBean.SkuListBean skuListBean1 : skuTagBean.skuList) {
                if (skuListBean1.stockNum >= num) {
                    isAllEnabled = true;
                    break;
                }
            }
        }

        if (isAllEnabled) {
            noStockView.setVisibility(View.GONE);
            addBuyLayout.setVisibility(View.VISIBLE);
            setCartButtons(true, getString(R.string.addToCart));
            addCartHomeView.setText(getString(R.string.addToCart));
            changeSkuView.setText("确定");
            if (showPreSell) {
                preSellBuyView.setSelected(true);
                preSellBuyView.setText("立即购买");
            }
            // Tag mode means nothing is resolved yet, so even with stock the bar is replaced by a
            // prompt naming every group, and the cart buttons are left unselected.
            if (isTag) {
                if (skuTagBean == null || skuTagBean.attrList == null) {
                    return;
                }
                noStockView.setVisibility(View.VISIBLE);
                addBuyLayout.setVisibility(View.GONE);
                StringBuilder tempNames = new StringBuilder();
                for (SkuTagListBean.AttrListBean attrListBean : skuTagBean.attrList) {
                    tempNames.append(attrListBean.attrName);
                }
                String promp = "请选择" + tempNames.toString();
                noStockView.setText(promp);

                secKillView.setSelected(false);
                secKillView.setText(promp);

                setCartButtons(false, promp);
            }
        } else {
            // Out of stock under limit 1 with the preference flag set shows a grey single buy
            // button with the limit description instead of the out-of-stock view.
            boolean isTwitter = (boolean) SpUtils.get("Trgf_sp_file", CoreApplication.getInstance(), "isTwitter", false);
            if (buyLimitStatus == 1 && isTwitter) {
                noStockView.setVisibility(View.GONE);
                addBuyLayout.setVisibility(View.VISIBLE);
                addCartLayout.setVisibility(View.GONE);
                bgBuyLayout.setVisibility(View.GONE);
                afterCouponLayout1.setVisibility(View.GONE);
                buyNowView.setVisibility(View.VISIBLE);
                buyNowView.setText(R.string.string_newer_product_desc);
                buyNowView.setBackgroundResource(R.drawable.bg_radius_100_shape_eaeaea);
                buyLayout.setBackgroundResource(R.drawable.bg_radius_100_shape_eaeaea);
                buyNowView.setTextColor(ColorUtil.getColorRes(R.color.text_color_4));
                setCartButtons(false, getString(R.string.string_newer_product_desc));
            } else {
                noStockView.setVisibility(View.VISIBLE);
                addBuyLayout.setVisibility(View.GONE);
                afterCouponLayout1.setVisibility(View.GONE);
                noStockView.setText(getString(R.string.string_pro_state_no_stock));
                setCartButtons(false, getString(R.string.string_pro_state_no_stock));
            }
            // Both confirm-style buttons are unselected so their handlers ignore taps while stock
            // is short.
            addCartHomeView.setSelected(false);
            changeSkuView.setSelected(false);
            if (showPreSell) {
                preSellBuyView.setSelected(false);
                preSellBuyView.setText("暂无库存");
            }
        }
    }

    /**
     * An index outside attrList is ignored; the group's attrValueList must be non-null.
     */
    private void clearAttrSelection(Integer attrId) {
        List<SkuTagListBean.AttrListBean> attrList = skuTagBean.attrList;
        if (attrList == null) {
            return;
        }
        if (attrId >= attrList.size() || attrId < 0) {
            return;
        }
        SkuTagListBean.AttrListBean attrListBean = attrList.get(attrId);
        SkuTagListBean.AttrListBean.AttrValueListBean temp = null;
        for (int i = 0; i < attrListBean.attrValueList.size(); i++) {
            temp = attrListBean.attrValueList.get(i);
            temp.IS_TAG_SELECTED = false;
        }
    }

    private void setupDismissListeners() {
        closeView.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // Any touch event on the outer layout dismisses, not only a tap, and returning false lets
        // the event continue.
        rootTouchLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //触摸外层区域关闭弹窗
                dismiss();
                return false;
            }
        });

        // Consuming touches here keeps them from reaching the outer layout's listener, so touching
        // the sheet itself does not close it.
        contentTouchLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //消费触摸事件，避免触发外层关闭
                return true;
            }
        });
    }


    /**
     * Stores the selection inputs, then builds enabledSkus and the blacklist once; it must run
     * before onCreateView. skuBean must be non-null because its prices are logged before any
     * check.
     */
    public void setSkuData(SkuTagListBean skuBean, int dType, boolean isPresale, int countCart, SkuTagListBean.SkuListBean selectedSkuListBean, boolean showPreSale, String txt, int sStatus, int limitStatus, String eventId, boolean isPackage, String status) {
        skuTagBean = skuBean;
        LogUtils2.logError("setDataAndFlag: " + skuTagBean.maxSalePrice + ", " + skuTagBean.minSalePrice);
        LogUtils2.logError("setDataAndFlag: " + GsonUtils.toJson(skuTagBean));
        displayType = dType;
        isPreSale = isPresale;
        cartCount = countCart;
        selectedSku = selectedSkuListBean;
        showPreSell = showPreSale;
        preSellText = txt;
        saleStatus = sStatus;
        buyLimitStatus = limitStatus;
        activityId = eventId;
        couponStatus = status;
        if (skuTagBean != null && skuTagBean.skuList != null) {
            for (SkuTagListBean.SkuListBean skuListBean : skuTagBean.skuList) {
                // Only skuStatus 2 excludes a SKU; every other status counts as enabled for
                // combination and blacklist checks.
                if (skuListBean.skuStatus != 2) {
                    enabledSkus.add(skuListBean);
                }
            }
            LogUtils2.logError("setDataAndFlag: mSkuListEnable = " + GsonUtils.toJson(enabledSkus));
        }

        if (skuTagBean != null && skuTagBean.attrList != null) {
            for (int i = 0; i < skuTagBean.attrList.size(); i++) {
                SkuTagListBean.AttrListBean attrListBean = skuTagBean.attrList.get(i);
                if (null == attrListBean) {
                    continue;
                }
                List<SkuTagListBean.AttrListBean.AttrValueListBean> attrValueList = attrListBean.attrValueList;
                if (null == attrValueList) {
                    continue;
                }
                for (int j = 0; j < attrValueList.size(); j++) {
                    SkuTagListBean.AttrListBean.AttrValueListBean attrValueListBean = attrValueList.get(j);
                    if (null == attrValueListBean) {
                        continue;
                    }
                    // A value is blacklisted when no enabled sku passes the StringUtils.contains check with its
                    // attrValueId.
                    boolean invisible = true;
                    for (SkuTagListBean.SkuListBean skuListBean : enabledSkus) {
                        if (StringUtils.contains(skuListBean.skuValueIds, attrValueListBean.attrValueId)) {
                            invisible = false;
                        }
                    }

                    if (invisible) {
                        disabledAttrValues.add(attrValueListBean);
                    }
                }
            }
        }

        LogUtils2.logError("setDataAndFlag: mAttrListBlack = " + GsonUtils.toJson(disabledAttrValues));
    }

    /**
     * Sets quantity icons from numText, which must hold an integer, then the bottom bar for
     * displayType. Within each branch saleStatus is applied before buyLimitStatus, so a limit text
     * overwrites a status text when both apply.
     */
    public void updateButtonsByMode() {
        int num = Integer.parseInt(numText.getText().toString());
        if (num <= 1) {
            minusButton.setImageResource(R.mipmap.sub_un_enable);
        } else {
            minusButton.setImageResource(R.mipmap.sub_enable);
        }
        if (num >= 999) {
            addButton.setImageResource(R.mipmap.add_un_enable);
        } else {
            addButton.setImageResource(R.mipmap.add_enable);
        }

        // saleStatus 2 and 4 replace the bar or the presale button with fixed texts; other values
        // leave the stock-based state from updateStockState in place.
        if (displayType == 3) {// 加入购物车/立即购买
            if (isPreSale) {
                bottomLayout.setVisibility(View.GONE);
                preSellBuyView.setVisibility(View.VISIBLE);
                addCartHomeView.setVisibility(View.GONE);
                changeSkuView.setVisibility(View.GONE);
                if (saleStatus == 2) {
                    preSellBuyView.setSelected(false);
                    preSellBuyView.setText(CoreApplication.getInstance().getString(R.string.string_pro_state_sold_out));
                } else if (saleStatus == 4) {
                    preSellBuyView.setSelected(false);
                    preSellBuyView.setText(CoreApplication.getInstance().getString(R.string.string_pro_state_for_sale));
                }
            } else {
                bottomLayout.setVisibility(View.VISIBLE);
                preSellBuyView.setVisibility(View.GONE);
                addCartHomeView.setVisibility(View.GONE);
                changeSkuView.setVisibility(View.GONE);
                if (saleStatus == 2) {
                    noStockView.setVisibility(View.VISIBLE);
                    addBuyLayout.setVisibility(View.GONE);
                    noStockView.setText(CoreApplication.getInstance().getString(R.string.string_pro_state_sold_out));
                } else if (saleStatus == 4) {
                    noStockView.setVisibility(View.VISIBLE);
                    addBuyLayout.setVisibility(View.GONE);
                    noStockView.setText(CoreApplication.getInstance().getString(R.string.string_pro_state_for_sale));
                }
                if (buyLimitStatus == 2) {
                    noStockView.setVisibility(View.VISIBLE);
                    addBuyLayout.setVisibility(View.GONE);
                    noStockView.setText(CoreApplication.getInstance().getString(R.string.string_free_can_not_buy));
                } else if (buyLimitStatus == 3) {
                    noStockView.setVisibility(View.VISIBLE);
                    addBuyLayout.setVisibility(View.GONE);
                    noStockView.setText(CoreApplication.getInstance().getString(R.string.string_sale_can_not_buy));
                } else if (buyLimitStatus == 1) {
                    addCartLayout.setVisibility(View.GONE);
                    bgBuyLayout.setVisibility(View.GONE);
                    buyNowView.setVisibility(View.VISIBLE);
                    cartClickLayout.setVisibility(View.GONE);
                    cartLineView.setVisibility(View.GONE);
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) noStockView.getLayoutParams();
                    layoutParams.leftMargin = DensityUtils.dp2px(15.0f);
                    noStockView.setLayoutParams(layoutParams);
                    boolean isTwitter = (boolean) SpUtils.get("Trgf_sp_file", CoreApplication.getInstance(), "isTwitter", false);
                    if (isTwitter) {
                        buyNowView.setText(R.string.string_newer_product_desc);
                        buyNowView.setBackgroundResource(R.drawable.bg_radius_100_shape_eaeaea);

                        buyNowView.setTextColor(ColorUtil.getColorRes(R.color.text_color_4));
                        minusButton.setImageResource(R.mipmap.sub_un_enable);
                        addButton.setImageResource(R.mipmap.add_un_enable);
                    } else {
                        buyNowView.setBackgroundResource(R.drawable.bg_radius_100_ff3939_selector);
                        buyNowView.setTextColor(ColorUtil.getColorRes(R.color.common_white));
                    }
                    LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) buyNowView.getLayoutParams();
                    layoutParams1.height = DensityUtils.dp2px(40.0f);
                    layoutParams1.leftMargin = DensityUtils.dp2px(10.0f);
                    buyNowView.setLayoutParams(layoutParams1);
                }
            }
        } else if (displayType == 1) {
            bottomLayout.setVisibility(View.GONE);
            addCartHomeView.setVisibility(View.VISIBLE);
            changeSkuView.setVisibility(View.GONE);
        } else if (displayType == 2 || displayType == 4) {
            // INVISIBLE rather than GONE keeps the header height while hiding price, stock and
            // tip.
            if (displayType == 4) {
                priceLayout.setVisibility(View.INVISIBLE);
                stockRootLayout.setVisibility(View.INVISIBLE);
                priceDescText.setVisibility(View.INVISIBLE);
            }

            bottomLayout.setVisibility(View.GONE);
            addCartHomeView.setVisibility(View.GONE);
            changeSkuView.setVisibility(View.VISIBLE);
            lineView.setVisibility(View.INVISIBLE);
            numRootLayout.setVisibility(View.INVISIBLE);
            if (saleStatus == 2) {
                changeSkuView.setSelected(false);
                changeSkuView.setText(CoreApplication.getInstance().getString(R.string.string_pro_state_sold_out));
            } else if (saleStatus == 4) {
                changeSkuView.setSelected(false);
                changeSkuView.setText(CoreApplication.getInstance().getString(R.string.string_pro_state_for_sale));
            }
            // For the confirm button, limit 2 overrides any status text, and limit 1 disables it
            // only when the preference flag is set.
            if (buyLimitStatus == 2) {
                changeSkuView.setSelected(false);
                changeSkuView.setText(CoreApplication.getInstance().getString(R.string.string_free_can_not_buy));
            } else if (buyLimitStatus == 1) {
                boolean isTwitter = (boolean) SpUtils.get("Trgf_sp_file", CoreApplication.getInstance(), "isTwitter", false);
                if (isTwitter) {
                    changeSkuView.setSelected(false);
                    changeSkuView.setText(R.string.string_newer_product_desc);
                }
            }
        } else if (displayType == 5) {
            bottomLayout.setVisibility(View.GONE);
            addCartHomeView.setVisibility(View.GONE);
            changeSkuView.setVisibility(View.GONE);
            secKillView.setVisibility(View.VISIBLE);
        } else if (displayType == 6) {
            bottomLayout.setVisibility(View.VISIBLE);
            preSellBuyView.setVisibility(View.GONE);
            addCartHomeView.setVisibility(View.GONE);
            changeSkuView.setVisibility(View.GONE);
            cartClickLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Keeps addCartHomeView and changeSkuView in the same state; the selected flag is what their
     * click handlers check.
     */
    private void setCartButtons(boolean selected, String text) {
        addCartHomeView.setSelected(selected);
        addCartHomeView.setText(text);
        changeSkuView.setSelected(selected);
        changeSkuView.setText(text);
    }

    /**
     * Selects the value with the given id in groups from indexStart up to indexLast, exclusive,
     * with -1 meaning the start or end of attrList. The map is written directly, so repeating a
     * call leaves the same state, unlike onAttrSelected.
     */
    private void restoreSelectedAttr(String attrValueId, int indexStart, int indexLast) {
        if (indexStart == -1) {
            indexStart = 0;
        }
        if (indexLast == -1) {
            indexLast = skuTagBean.attrList.size();
        }
        if (skuTagBean == null || skuTagBean.attrList == null) {
            return;
        }
        if (indexStart < 0 || indexStart >= skuTagBean.attrList.size()
                || indexLast < 0 || indexLast > skuTagBean.attrList.size()) {
            return;
        }
        for (int i = indexStart; i < indexLast; i++) {
            SkuTagListBean.AttrListBean attrListBean = skuTagBean.attrList.get(i);
            List<SkuTagListBean.AttrListBean.AttrValueListBean> attrValueList;
            if (null == attrListBean) {
                continue;
            }
            attrValueList = attrListBean.attrValueList;
            if (null == attrValueList) {
                continue;
            }
            SkuTagListBean.AttrListBean.AttrValueListBean temp = null;
            for (int j = 0; j < attrValueList.size(); j++) {
                temp = attrValueList.get(j);
                if (null == temp) {
                    continue;
                }
                temp.IS_TAG_SELECTED = false;
                if (StringUtils.equals(temp.attrValueId, attrValueId)) {
                    temp.IS_TAG_SELECTED = true;
                    selectedAttrMap.put(keyPrefix + i, j);
                    // If this value completes the selection, the SKU is resolved through
                    // refreshSelectedAttrs and the group loop ends.
                    if (null != selectedAttrMap && skuTagBean != null && skuTagBean.attrList != null
                            && selectedAttrMap.size() == skuTagBean.attrList.size()) {
                        refreshSelectedAttrs(i);

                        break;
                    }
                    //改变小标签的选中状态
                    if (skuTagBean != null && skuTagBean.attrList != null) {
                        for (int n = 0; n < skuTagBean.attrList.size(); n++) {
                            if (n == i) {
                                SkuTagListBean.AttrListBean attrListBean2 = skuTagBean.attrList.get(i);
                                if (null == attrListBean2) {
                                    continue;
                                }
                                List<SkuTagListBean.AttrListBean.AttrValueListBean> attrValueList1 = attrListBean2.attrValueList;
                                if (null == attrValueList1) {
                                    continue;
                                }
                                for (int k = 0; k < attrValueList1.size(); k++) {
                                    SkuTagListBean.AttrListBean.AttrValueListBean attrValueListBean = attrValueList1.get(k);
                                    if (null == attrValueListBean) {
                                        continue;
                                    }
                                    if (k == j) {
                                        attrValueListBean.IS_TAG_SELECTED = true;
                                    } else {
                                        attrValueListBean.IS_TAG_SELECTED = false;
                                    }
                                }
                            }
                        }
                        // A still-partial selection marks only this group and shows the same
                        // select prompt that onAttrSelected shows.
                        attrAdapter.notifyItemChanged(i);
                        noStockView.setVisibility(View.VISIBLE);
                        addBuyLayout.setVisibility(View.GONE);
                        StringBuilder tempNames = new StringBuilder();
                        for (int l = 0; l < skuTagBean.attrList.size(); l++) {
                            if (!selectedAttrMap.containsKey(keyPrefix + l)) {
                                SkuTagListBean.AttrListBean attrListBean1 = skuTagBean.attrList.get(l);
                                if (attrListBean1 != null) {
                                    tempNames.append(attrListBean1.attrName);
                                }
                            }
                        }
                        String promp = "请选择" + tempNames.toString();
                        noStockView.setText(promp);
                        secKillView.setSelected(false);
                        secKillView.setText(promp);
                        setCartButtons(false, promp);
                    }
                    // Only the first value with a matching id in each group is used.
                    break;
                }
            }
        }
    }

    /**
     * Lifecycle and visibility hooks below only forward to the analytics helper after the base
     * call.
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

    @SensorsDataInstrumented
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

}
