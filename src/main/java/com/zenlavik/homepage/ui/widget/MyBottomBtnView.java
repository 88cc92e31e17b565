/*
 * Drives the bottom action bar of a product screen. It inflates a row of cart, customer-service,
 * add-to-cart, buy-now, pre-sell and flash-sale buttons, styles and shows them from a bound
 * product, and runs the purchase flow when they are tapped. Callers must call bindProductData
 * first, because nearly every other method reads productBean and activity; SKU data, pre-sell
 * info, stock, coupon and cart state are then pushed in through the public setters. A buy tap
 * passes throttling, a new-user gate and SKU selection, then a chain of asynchronous checks
 * (WorkWxProductChecker, first order, flash-sale branch, coupon config, add-on window, flash-sale
 * quota) that ends in createOrder opening CreateOrderActivity. Results that belong to the host,
 * such as a confirmed quantity or a SKU choice, go out through ItemClickCallback, and every time
 * decision compares against the cached "sys_time_cache" value rather than the device clock.
 */
package com.zenlavik.homepage.ui.widget;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import arouter.ARouterManager;

import com.mitalia.thirdparty_sdk.umeng.UmengAnalytics;
import com.zenlavik.common.LoginGate;
import com.zenlavik.common.api2.ApiManager;
import com.zenlavik.common.callback.ApiCallback;
import com.zenlavik.common.model.bean.CheckFirstOrderBean;
import com.zenlavik.common.model.bean.CheckWxProductBean;
import com.zenlavik.common.model.bean.GetOfficialDocListBean;
import com.zenlavik.common.model.bean.OrderVerificationBean;
import com.zenlavik.common.model.bean.SearchProductItemBeanNew;
import com.zenlavik.common.model.bean.SkuTagListBean;
import com.zenlavik.common.model.bean.SystemDictBean;
import com.zenlavik.common.model.paramBean.OrderVerParamBean;
import com.zenlavik.common.model.paramBean.PreSellNewOrderParamBean;
import com.zenlavik.common.params.ParamsBuilder;
import com.zenlavik.common.track.EventTracker;
import com.zenlavik.common.ui.activity.CreateOrderActivity;
import com.zenlavik.common.ui.activity.LoginActivity;
import com.zenlavik.common.utils.DialogHelper;
import com.zenlavik.common.utils.MoneyUtils;
import com.zenlavik.common.utils.NotificationPermissionUtils;
import com.zenlavik.common.utils.OfficialDocUtils;
import com.zenlavik.common.utils.SensorsTracker;
import com.zenlavik.common.utils.ThrottleUtils;
import com.zenlavik.common.utils.WorkWxProductChecker;
import com.zenlavik.common.utils.helper.ServiceSetUpHelper;
import com.zenlavik.common.widget.dialogFragment.DialogFService;
import com.zenlavik.common.widget.dialogFragment.DialogFragmentHelper;
import com.zenlavik.common.widget.dialogFragment.DialogFragmentcCommon;
import com.zenlavik.common.widget.dialogFragment.SkuDialogFragment;
import com.zenlavik.common.widget.dialogFragment.SkuDialogHelper;
import com.zenlavik.homepage.R;
import com.zenlavik.homepage.model.bean.GetPreSellInfoBean;
import com.zenlavik.homepage.ui.activity.ProductDetailActivity;
import com.zenlavik.homepage.ui.fragment.AdditionalPurchaseWindow;
import com.renbeto.core.CoreApplication;
import com.renbeto.core.ui.dialog.CommonDialog;
import com.renbeto.core.util.ColorUtil;
import com.renbeto.core.util.DateUtil;
import com.renbeto.core.util.DateUtils;
import com.renbeto.core.util.DensityUtils;
import com.renbeto.core.util.GsonUtils;
import com.renbeto.core.util.LogUtils2;
import com.renbeto.core.util.SpUtils;
import com.renbeto.core.util.toast.ToastFacade;

import java.util.ArrayList;
import java.util.List;

import android.util.Log;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Note 底部动作区域view
 */
public class MyBottomBtnView extends RelativeLayout {
    /**
     * View references filled once by initView from the inflated layout; several are also handed
     * out through public getters so the host can change their visibility or text directly.
     */
    LinearLayout llBottomRoot;
    TextView tvPreSellActionClick;
    LinearLayout llBottomActionSet;
    TextView tvCartCountSet;
    FrameLayout flCartClick;
    View viewLineCartSet;
    LinearLayout llServiceClick;
    TextView tvNoStockClick;
    TextView tvAddToCartClick;
    LinearLayout llBuyRootSet;
    TextView tvBuyNowClick;
    TextView tvSecKillClick;
    LinearLayout llAfterCoupon;
    TextView tvDescText;
    TextView tvAfterCouponSet;
    /**
     * Host activity used for dialogs, toasts, routing and the login screen; bindProductData
     * replaces it only when given a non-null value, so the methods that dereference it need a
     * prior bind with a real activity.
     */
    private FragmentActivity activity;
    private ItemClickCallback itemClickCallback;
    /**
     * Currently chosen SKU; written by the SKU dialog callbacks, by the single-SKU shortcut in
     * handleSkuSelection and by the public setter, then serialized into the order by createOrder
     * and its wid sent to verifyOrders when hasSku is true.
     */
    private SkuTagListBean.SkuListBean skuListBeanSelected = null;
    /**
     * Both flags are derived in bindProductData: hasSku when the bean's hasSku equals 1, preSell
     * when proStatus equals 3.
     */
    private boolean hasSku = false;
    private boolean preSell = false;
    private SkuTagListBean skuTagListBean = null;
    private String productId = null;
    private SearchProductItemBeanNew productBean = null;
    /**
     * Quantity used by the flash-sale quota query, the order verification request and order
     * creation; starts at 1 and is overwritten by confirmPurchase or setProNum.
     */
    private int proNum = 1;
    /**
     * Read from preferences under "isTwitter" at bind time; together with productType 1 it blocks
     * buying, turns the buy button grey and replaces purchase with a toast.
     */
    private boolean newUser = false;
    private GetPreSellInfoBean sellInfoBean;
    /**
     * Second gate on onSecKillClick besides the button's selected state; reset to true whenever
     * updateSecKillView draws a flash-sale button with data, and set to false after a reminder
     * subscription succeeds.
     */
    private boolean secKillBtnClickable = true;
    /**
     * Cart count last stored by setCartCount; shown in the badge and passed to the SKU dialog.
     */
    private int cartSum;
    /**
     * Promotion config from getSysDict; its value is the content handed to the customer-service
     * popup.
     */
    private SystemDictBean systemDict;
    /**
     * Add-on orders chosen in AdditionalPurchaseWindow; consumed by the next createOrder and then
     * cleared so they are not reused by a later purchase.
     */
    private List<OrderVerificationBean> additionalOrders;
    /**
     * Activity id from bindProductData, sent with the flash-sale quota query, the reminder
     * subscription, the order and the tracking events.
     */
    private String activeId = null;
    /**
     * Coupon type stored by setAfterCouponView and forwarded only to the non-flash-sale SKU
     * dialog.
     */
    private String couponType;

    /**
     * A null value here makes handleSkuSelection ask the host to load SKU data through
     * onProductRequest instead of opening a dialog.
     */
    public void setSkuTagListBean(SkuTagListBean skuTagListBean) {
        this.skuTagListBean = skuTagListBean;
    }

    public void setSkuListBeanSelected(SkuTagListBean.SkuListBean skuListBeanSelected) {
        this.skuListBeanSelected = skuListBeanSelected;
    }

    public SkuTagListBean getSkuTagListBean() {
        return skuTagListBean;
    }

    public SkuTagListBean.SkuListBean getSkuListBeanSelected() {
        return skuListBeanSelected;
    }

    /**
     * Read only by createOrder to build the pre-sell order parameters; setPreSellState works on
     * its argument and does not store it here.
     */
    public void setSellInfoBean(GetPreSellInfoBean getPreSellInfoBean) {
        this.sellInfoBean = getPreSellInfoBean;
    }

    /**
     * Only this XML-style constructor exists, so the view is created by layout inflation; the
     * child layout is inflated and the view lookups run right away.
     */
    public MyBottomBtnView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        // Inflating with attachToRoot true makes the layout a child of this RelativeLayout; every
        // findViewById that follows depends on the ids defined in that layout.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_my_bottom_btn_layout, this, true);
        llBottomRoot = (LinearLayout) findViewById(R.id.ll_bottom_root);
        llBottomActionSet = (LinearLayout) findViewById(R.id.ll_bottom_action_set);
        tvPreSellActionClick = findViewById(R.id.tv_pre_sell_action_click);
        tvCartCountSet = findViewById(R.id.tv_cart_count_set);
        flCartClick = (FrameLayout) findViewById(R.id.fl_cart_click);
        viewLineCartSet = findViewById(R.id.view_line_cart_set);
        llServiceClick = (LinearLayout) findViewById(R.id.ll_service_click);
        tvNoStockClick = findViewById(R.id.tv_no_stock_click);
        tvAddToCartClick = (TextView) findViewById(R.id.tv_add_to_cart_click);
        llBuyRootSet = findViewById(R.id.ll_buy_root_set);
        tvBuyNowClick = (TextView) findViewById(R.id.tv_buy_now_click);
        tvSecKillClick = findViewById(R.id.tv_sec_kill_click);
        llAfterCoupon = findViewById(R.id.ll_after_coupon_1);
        tvDescText = findViewById(R.id.tv_desc_text_set);
        tvAfterCouponSet = findViewById(R.id.tv_after_coupon_set_1);

    }

    /**
     * Stores the product and activity, derives the flags, draws the flash-sale button, switches
     * between the pre-sell button and the normal action row, attaches listeners and returns this
     * for chaining. With a null product it returns right after storing null, leaving flags,
     * visibility and listeners from any earlier bind untouched.
     */
    public MyBottomBtnView bindProductData(FragmentActivity activityContext, SearchProductItemBeanNew productBean, String activeId) {
        if (activityContext != null) {
            this.activity = activityContext;
        }
        this.productBean = productBean;
        if (this.productBean == null) {
            return this;
        }
        // Example: hasSku 1 and proStatus 3 give hasSku true and preSell true, so only the
        // pre-sell button shows and taps on it go through the SKU dialog.
        this.hasSku = 1 == this.productBean.hasSku;
        this.preSell = productBean.proStatus == 3;
        this.activeId = activeId;
        this.productId = this.productBean.productId;
        // The preference store returns the default false when the key is missing, so users without
        // that stored flag are treated as not new.
        this.newUser = (boolean) SpUtils.get("Trgf_sp_file", CoreApplication.getInstance(), "isTwitter", false);

        // 更新秒杀状态
        updateSecKillView(productBean.isSeckillGoods == 1);
        // Pre-sell products show only the single pre-sell button; the normal row with cart,
        // service and buy buttons is hidden, and the reverse for other products.
        if (this.preSell) {
            this.getTvPreSellActionClick().setVisibility(VISIBLE);
            this.getLlBottomActionSet().setVisibility(GONE);
        } else {
            this.getTvPreSellActionClick().setVisibility(GONE);
            this.getLlBottomActionSet().setVisibility(VISIBLE);
        }
        // Runs on each bind; setOnClickListener replaces a view's previous listener, so rebinding
        // does not stack handlers and also restores listeners cleared by the flash-sale state
        // setters.
        this.bindClickListeners();
        return this;
    }

    /**
     * Chooses the flash-sale button's text, colours and selected state; selected is what
     * onSecKillClick treats as tappable. Checks run in order: missing sale data, product off shelf
     * (proStatus 2), sale status 5, then the cached time against end and start, where stock or the
     * reminder window picks the label. When isSecKill is false the button is just hidden.
     */
    private void updateSecKillView(boolean isSecKill) {
        TextView secKillView = getTvSecKillClickView();
        if (isSecKill) {
            // Subtype 6 gets the ff9039_to_cccccc background with text_color_5, every other
            // subtype the ff3939_to_fe6f38 background with text_color_selector_10; later branches
            // may override only the text colour.
            if (productBean.productSubtype == 6) {
                secKillView.setBackgroundResource(R.drawable.bg_radius_100_ff9039_to_cccccc_selector);
                secKillView.setTextColor(ColorUtil.getColorRes(R.color.text_color_5));
            } else {
                secKillView.setBackgroundResource(R.drawable.bg_radius_100_ff3939_to_fe6f38_selector);
                secKillView.setTextColor(ColorUtil.getColorRes(R.color.text_color_selector_10));
            }
            SearchProductItemBeanNew.SeckillGoods seckillGoodsVO = productBean.seckillGoodsVO;
            // Without sale data the button shows "活动未开始" unselected, and secKillBtnClickable keeps
            // whatever value it had.
            if (seckillGoodsVO == null) {
                secKillView.setText("活动未开始");
                secKillView.setVisibility(View.VISIBLE);
                //不可点击
                secKillView.setSelected(false);
            } else {
                boolean hasSubscribe = seckillGoodsVO.isSubscribe == 1;
                boolean outStock = productBean.curStock <= 0;
                secKillView.setVisibility(View.VISIBLE);
                // Starts every drawn state as tappable; the branches below clear selected where
                // taps must do nothing, so a fresh bind re-enables taps disabled by an earlier
                // subscription.
                secKillBtnClickable = true;
                //可点击
                secKillView.setSelected(true);

                // Sale type 2 uses shorter labels, becomes unselected once subscribed, and while
                // running with stock hides this button entirely; setLayoutHasStock then shows the
                // normal add-to-cart and buy buttons for that type.
                boolean isSecKill2 = seckillGoodsVO.seckillType == 2;
                if (productBean.proStatus == 2) {
                    //不可点击
                    secKillView.setSelected(false);
                    if (isSecKill2) {
                        secKillView.setText("已下架");
                    } else {
                        secKillView.setText("商品已下架");
                    }
                } else if (seckillGoodsVO.status == 5) {
                    //不可点击
                    secKillView.setSelected(false);
                    secKillView.setText("活动已结束");
                    if (StringUtils.isNotEmpty(seckillGoodsVO.enabled)) {
                        if (StringUtils.equals(seckillGoodsVO.enabled, "0")) {
                            //秒杀记录，只展示，不可点击
                            return;
                        }
                    }
                } else {
                    // The time comes from the "sys_time_cache" preference with 0 as default, not
                    // from the device clock, so display and tap handling agree with the same
                    // cached value.
                    long currentTime = (long) SpUtils.get("Trgf_sp_file", CoreApplication.getInstance(), "sys_time_cache", 0L);
                    // End is tested before start so an expired sale reads as ended even though its
                    // start has also passed.
                    if (currentTime >= DateUtil.parseTimeMillis(seckillGoodsVO.endTime)) {
                        //不可点击
                        secKillView.setSelected(false);
                        secKillView.setText("活动已结束");
                    } else if (currentTime >= DateUtil.parseTimeMillis(seckillGoodsVO.startTime)) {
                        //我要抢购
                        if (outStock) {
                            //不可点击
                            secKillView.setSelected(false);
                            // Running sale with curStock at or below zero: the button stays
                            // visible but unselected with a sold-out label.
                            if (isSecKill2) {
                                secKillView.setText("已售罄");
                            } else {
                                secKillView.setText("商品抢光啦");
                            }
                        } else {
                            if (isSecKill2) {
                                secKillView.setVisibility(View.GONE);
                            } else {
                                secKillView.setText("立即抢购");
                                secKillView.setTextColor(ColorUtil.getColorRes(R.color.text_color_5));
                            }
                        }
                    } else {
                        // Sales that offer reminders show a reminder or countdown label; sales
                        // without them fall to the not-started state.
                        if (hasSubscribe) {
                            // 预约提醒
                            long millisecond = DateUtil.parseTimeMillis(seckillGoodsVO.startTime) - currentTime;
                            int subsMec = seckillGoodsVO.subscribeTime * 60 * 1000;
                            LogUtils2.logError("setProductData: millisecond = " + millisecond + ", subsMec = " + subsMec);
                            if (millisecond < subsMec) {
                                secKillView.setText("即将开始");
                                secKillView.setTextColor(ColorUtil.getColorRes(R.color.text_color_5));
                            } else {
                                // userSubscribe 1 shows the subscribed labels; for sale type 2 the
                                // button also turns unselected, while other types stay selected
                                // with text_color_5.
                                if (seckillGoodsVO.userSubscribe == 1) {
                                    if (isSecKill2) {
                                        //不可点击
                                        secKillView.setSelected(false);
                                        secKillView.setText("已订阅");
                                    } else {
                                        secKillView.setText("已预约提醒");
                                        secKillView.setTextColor(ColorUtil.getColorRes(R.color.text_color_5));
                                    }
                                } else {
                                    // Example: subscribeTime 10 shows "活动前10分钟提醒我"; a tap here
                                    // leads to handleSeckillSubscribe.
                                    secKillView.setText("活动前" + seckillGoodsVO.subscribeTime + "分钟提醒我");
                                    secKillView.setTextColor(ColorUtil.getColorRes(R.color.text_color_5));
                                }
                            }
                        } else {
                            // setFlashSaleNotStart also restyles with the orange selector whatever
                            // the subtype and removes the click listener, so taps stop until the
                            // next bindProductData reattaches it.
                            setFlashSaleNotStart();
                        }
                    }
                }
            }
        } else {
            secKillView.setVisibility(View.GONE);
        }
    }

    /**
     * Public override for the host: forces the ended look, unselects the button and removes its
     * click listener, so onSecKillClick stops running until bindClickListeners runs again.
     */
    public void setFlashSaleEnd() {
        TextView secKillView = getTvSecKillClickView();
        secKillView.setBackgroundResource(R.drawable.bg_radius_100_ff9039_to_cccccc_selector);
        secKillView.setTextColor(ColorUtil.getColorRes(R.color.text_color_5));
        secKillView.setSelected(false);
        secKillView.setText("活动已结束");
        secKillView.setVisibility(View.VISIBLE);
        secKillView.setOnClickListener(null);
    }

    public void setFlashSaleNotStart() {
        TextView secKillView = getTvSecKillClickView();
        secKillView.setBackgroundResource(R.drawable.bg_radius_100_ff9039_to_cccccc_selector);
        secKillView.setTextColor(ColorUtil.getColorRes(R.color.text_color_5));
        secKillView.setSelected(false);
        secKillView.setText("活动未开始");
        secKillView.setVisibility(View.VISIBLE);
        secKillView.setOnClickListener(null);
    }

    /**
     * Same as setFlashSaleNotStart except for the red gradient background and
     * text_color_selector_10 text colour.
     */
    public void setSecKillNotStart() {
        TextView secKillView = getTvSecKillClickView();
        secKillView.setBackgroundResource(R.drawable.bg_radius_100_ff3939_to_fe6f38_selector);
        secKillView.setTextColor(ColorUtil.getColorRes(R.color.text_color_selector_10));
        secKillView.setSelected(false);
        secKillView.setText("活动未开始");
        secKillView.setVisibility(View.VISIBLE);
        secKillView.setOnClickListener(null);

    }

    /**
     * Sets the buy button's text and the after-coupon row from coupon data; requires a bound
     * product and does nothing beyond hiding the row for productType 1. Example: couponFlow false
     * with couponAmount "12.5" shows the formatted amount after "券后约" and the text "领券购买"; with
     * "0" or empty the text becomes "立即购买".
     */
    public void setAfterCouponView(boolean couponFlow, String couponType, String couponAmount, String couponDiscount) {
        this.couponType = couponType;

        // Hidden first so that every path that does not explicitly show the row leaves it hidden,
        // even after an earlier call showed it.
        llAfterCoupon.setVisibility(GONE);
        if (productBean.productType != 1) {
            // 有券
            boolean hasCoupon = StringUtils.isNotEmpty(couponAmount) && MoneyUtils.isGreater(couponAmount, "0");
            TextView tvBuyNow = getTvBuyNowClick();
            // In the coupon flow, type "0" uses couponAmount with the label "券后约", type "1" uses
            // couponDiscount with "最高减", and any other type only resets the button text.
            if (couponFlow) {
                if (StringUtils.equals(couponType, "0")) {
                    if (hasCoupon) {
                        llAfterCoupon.setVisibility(VISIBLE);
                        tvAfterCouponSet.setText(MoneyUtils.formatMoney(couponAmount));
                        tvBuyNow.setText("领券购买");
                        tvDescText.setText("券后约");
                    } else {
                        tvBuyNow.setText("立即购买");
                    }
                } else if (StringUtils.equals(couponType, "1")) {
                    boolean hasPassAmount = StringUtils.isNotEmpty(couponDiscount) && MoneyUtils.isGreater(couponDiscount, "0");
                    if (hasPassAmount) {
                        llAfterCoupon.setVisibility(VISIBLE);
                        tvAfterCouponSet.setText(MoneyUtils.formatMoney(couponDiscount));
                        tvBuyNow.setText("领券购买");
                        tvDescText.setText("最高减");
                    } else {
                        tvBuyNow.setText("立即购买");
                    }
                } else {
                    tvBuyNow.setText("立即购买");
                }
            } else {
                if (hasCoupon) {
                    llAfterCoupon.setVisibility(VISIBLE);
                    tvAfterCouponSet.setText(MoneyUtils.formatMoney(couponAmount));
                    tvBuyNow.setText("领券购买");
                    tvDescText.setText("券后约");
                } else {
                    tvBuyNow.setText("立即购买");
                }
            }
        }
    }

    /**
     * 绑定点击事件监听
     */
    private void bindClickListeners() {
        // 购物车点击
        flCartClick.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routes through openShopCart, which applies the throttle and tracking before
                // navigating.
                openShopCart();
            }
        });

        // 客服
        llServiceClick.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onServiceClick();
            }
        });

        // 无库存
        tvNoStockClick.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // 加入购物车
        tvAddToCartClick.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onAddToCartClick();
            }
        });

        // 立即购买
        llBuyRootSet.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onBuyNowClick();
            }
        });
        // The inner text view gets its own listener as well, so a tap reaches onBuyNowClick
        // whichever of the two nested views receives it.
        tvBuyNowClick.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onBuyNowClick();
            }
        });

        // 预约/立即购买
        tvPreSellActionClick.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pre-sell taps only act when the button is selected, which setPreSellState sets
                // for status "2".
                onPreSellClick();
            }
        });

        // 活动页状态下单按钮
        tvSecKillClick.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onSecKillClick();
            }
        });
    }

    /**
     * 活动秒杀单按钮点击
     */
    public void onSecKillClick() {
        // Two gates apply in order: the flag cleared after a successful reminder subscription,
        // then the selected state set by updateSecKillView; if either is false the tap is only
        // logged.
        if (!secKillBtnClickable) {
            LogUtils2.logError("onClickSecKill: secKillBtnClickable = " + secKillBtnClickable);
            return;
        }
        // 不可点击状态
        if (!tvSecKillClick.isSelected()) {
            LogUtils2.logError("onClickSecKill: mTvSecKillClick.isSelected = " + tvSecKillClick.isSelected());
            return;
        }
        LogUtils2.logError("onClickSecKill: mSecKIllId = " + activeId + "======");
        // Uses the same cached time as updateSecKillView so the tap decision matches the label the
        // user saw.
        long currentTime = (long) SpUtils.get("Trgf_sp_file", CoreApplication.getInstance(), "sys_time_cache", 0L);

        SearchProductItemBeanNew.SeckillGoods seckillGoodsVO = productBean.seckillGoodsVO;
        if (seckillGoodsVO == null) {
            return;
        }
        boolean hasSubscribe = seckillGoodsVO.isSubscribe == 1;
        boolean outStock = productBean.curStock <= 0;

        // The ended conditions mirror updateSecKillView: off shelf, status 5, or now at or past
        // the end time, and any of them makes the tap do nothing.
        if (productBean.proStatus == 2 || seckillGoodsVO.status == 5 || currentTime >= DateUtil.parseTimeMillis(seckillGoodsVO.endTime)) {
            // 活动已经结束
            return;
        }

        // Running sale with stock: after the login gate, the tap goes through onBuyNowClick, so it
        // gets the same throttle, tracking, new-user gate and SKU flow as the buy button.
        if (currentTime >= DateUtil.parseTimeMillis(seckillGoodsVO.startTime)) {
            //我要抢购
            if (outStock) {
                return;
            }
            LoginGate.getInstance().checkLogin(new LoginGate.LoginListener() {
                @Override
                public void onLogin() {
                    onBuyNowClick();
                }

                @Override
                public void onUnLogin() {
                    LoginActivity.startActivity(activity);
                }
            });

        } else {
            // Before the start, a tap acts only when reminders are offered, the start is at least
            // subscribeTime minutes away and the user has not subscribed; e.g. subscribeTime 5
            // with a start 3 minutes away does nothing, matching the "即将开始" label.
            if (hasSubscribe) {
                long millisecond = DateUtil.parseTimeMillis(seckillGoodsVO.startTime) - currentTime;
                int subsMec = seckillGoodsVO.subscribeTime * 60 * 1000;
                if (millisecond >= subsMec) {
                    if (seckillGoodsVO.userSubscribe != 1) {
                        handleSeckillSubscribe(seckillGoodsVO);
                    }
                }
            }
        }
    }

    /**
     * Starts a reminder subscription: sale type 2 first sends a button-click event, then the login
     * gate runs WorkWxProductChecker on this product and continues with checkSeckillSubscribe when
     * it finishes; a user who is not logged in is sent to the login screen.
     */
    private void handleSeckillSubscribe(SearchProductItemBeanNew.SeckillGoods seckillGoodsVO) {
        if (seckillGoodsVO.seckillType == 2) {
            SearchProductItemBeanNew product = productBean;
            if (product != null) {
                SensorsTracker.trackButtonClick("预约提醒", "商品详情页", "限时购", "", "限时购", "", "", "",
                        product.productId, product.productName);
            }
        }
        LoginGate.getInstance().checkLogin(new LoginGate.LoginListener() {
            @Override
            public void onLogin() {
                List<CheckWxProductBean.ItemsBean> listItems = new ArrayList<>();
                listItems.add(new CheckWxProductBean.ItemsBean(productBean.productId, productBean.productName));
                new WorkWxProductChecker(
                        activity,
                        listItems,
                        new WorkWxProductChecker.CheckFinishListener() {
                            @Override
                            public void onFinished() {
                                checkSeckillSubscribe();
                            }
                        }
                );
            }

            @Override
            public void onUnLogin() {
                LoginActivity.startActivity(activity);
            }
        });
    }

    /**
     * Queries the flash-sale quota with activeId and proNum as a string; a result of 1 goes on to
     * subscribeSeckillNotify, any other count shows the customer-service popup through getSysDict,
     * and failure toasts the server message or a generic error.
     */
    private void checkSeckillSubscribe() {
        ApiManager.getInstance().queryGbInfo(activeId, "" + proNum, new ApiCallback() {
            @Override
            protected void onCallSuccess(Object data) {
                handleCount((Integer) data);
            }

            // The success data is cast to Integer and unboxed by the comparison with 1, so a null
            // payload would throw a NullPointerException.
            protected void handleCount(Integer count) {
                if (count == 1) {
                    // 发起预约
                    subscribeSeckillNotify();
                } else {
                    // 客服弹框
                    getSysDict();
                }
            }

            @Override
            protected void onCallFail(int code, String msg) {
                if (StringUtils.isNotEmpty(msg)) {
                    ToastFacade.show(msg);
                } else {
                    ToastFacade.show(activity.getString(R.string.string_service_error));
                }
            }
        });
    }

    /**
     * Loads the promotion config; a null result or a failed call ends the flow without any
     * message, otherwise the config is stored and the service popup shown.
     */
    private void getSysDict() {
        ApiManager.getInstance().getPromotionConfig(new ApiCallback() {
            @Override
            protected void onCallSuccess(Object data) {

                if (data == null) {
                    return;
                }
                systemDict = (SystemDictBean) data;
                showServicePopup();
            }

            @Override
            protected void onCallFail(int code, String msg) {
            }
        });
    }

    private void showServicePopup() {
        // The popup is shown only when the config value is non-empty; that value is the content
        // passed to DialogFragmentHelper.showService.
        if (systemDict == null || !StringUtils.isNotEmpty(systemDict.value)) {
            return;
        }
        DialogFragmentHelper.showService(
                activity,
                systemDict.value,
                1,
                "秒杀商品页面弹窗",
                "show_service_pop",
                false,
                new DialogFService.DismissCallback() {
                    // Closing the popup notifies the host through onPopupDismissed.
                    @Override
                    public void onClosed() {
                        if (itemClickCallback != null) {
                            itemClickCallback.onPopupDismissed();
                        }
                    }
                }
        );
    }

    /**
     * Subscribes to the sale reminder only when notifications are enabled for the app; otherwise
     * an alert offers to open the notification settings, passing 101 to openNotificationSettings,
     * and nothing is subscribed.
     */
    private void subscribeSeckillNotify() {
        boolean notificationEnabled = NotificationPermissionUtils.isNotificationEnabled(activity.getBaseContext());
        LogUtils2.logError("checkNotificationPermission:  notificationEnabled = " + notificationEnabled);
        if (notificationEnabled) {
            ApiManager.getInstance().getRedPacketStatus(activeId, productId, new ApiCallback() {
                @Override
                protected void onCallSuccess(Object data) {
                    LogUtils2.logError("onSuccess: 设置成功");
                    // Example: subscribeTime 5 shows "开抢前5分钟将会提醒你哦"; the button text switches to
                    // the subscribed label, and subtype 6 also unselects it.
                    ToastFacade.show("开抢前" + productBean.seckillGoodsVO.subscribeTime + "分钟将会提醒你哦");
                    if (productBean.productSubtype == 6) {
                        getTvSecKillClickView().setText("已订阅");
                        getTvSecKillClickView().setSelected(false);
                    } else {
                        getTvSecKillClickView().setText("已预约提醒");
                    }
                    // Clearing the flag blocks further taps on the flash-sale button until
                    // updateSecKillView runs again.
                    setSecKillBtnClickable(false);
                    trackActiveBtnClick(1, productId, productBean.productName);
                    // Local broadcast, so only receivers registered with LocalBroadcastManager in
                    // this process see the "refresh_ssckill_list" action.
                    LocalBroadcastManager.getInstance(CoreApplication.getInstance()).sendBroadcast(new Intent("refresh_ssckill_list"));
                    if (itemClickCallback != null) {
                        itemClickCallback.onPopupDismissed();
                    }
                }

                @Override
                protected void onCallFail(int code, String msg) {

                }
            });
        } else {
            DialogFragmentHelper.showAlertNew(activity, "提示", "你还没有打开通知提醒哦", "知道了", "去打开",
                    "notificaiton_dialog", true,
                    new com.zenlavik.common.widget.dialogFragment.DialogFragmentAlertNew.AlertActionCallback() {


                        @Override
                        public void onCancel() {

                        }

                        @Override
                        public void onConfirm() {
                            NotificationPermissionUtils.openNotificationSettings(activity, 101);
                        }
                    }
            );
        }
    }

    // 活动按钮点击事件埋点
    private void trackActiveBtnClick(int clickType, String productId, String productName) {
        // Maps clickType 1, 2 and 3 to button names, keeps "预约提醒" for any other value, and sends
        // the activeBtnClick event with activeId and the product; within this view it is called
        // with 1 after a subscription succeeds.
        try {
            JSONObject jsonObject = new JSONObject();
            String typeName = "预约提醒";
            switch (clickType) {
                case 1:
                    typeName = "预约提醒";
                    break;
                case 2:
                    typeName = "分享";
                    break;
                case 3:
                    typeName = "点击保存企微二维码";
                    break;
            }
            jsonObject.put("BtnName", typeName);
            jsonObject.put("triggerPage", "商品详情页");
            jsonObject.put("activeId", activeId);
            jsonObject.put("commodityID", productId);
            jsonObject.put("commodityName", productName);
            jsonObject.put("platformType", "Android");
            EventTracker.trackEventWithJson("activeBtnClick", jsonObject);
        } catch (JSONException e) {
            // JSON errors are reported to Umeng instead of being thrown, so tracking can never
            // break the click flow.
            UmengAnalytics.reportError(CoreApplication.getInstance(), e);
        }
    }

    /**
     * 加入购物车
     */
    public void onAddToCartClick() {
        // 快速点击拦截
        if (ThrottleUtils.isRecentCall()) {
            ToastFacade.show(activity.getString(R.string.operation_too_fast_string), true);
            return;
        }
        // 加入购物车埋点
        UmengAnalytics.onEventWithMap(
                activity.getApplicationContext(),
                "goods_add",
                ParamsBuilder.build(
                        new String[]{"source"},
                        new String[]{MyBottomBtnView.this.getClass().getName()}
                )
        );
        // With SKUs, handleSkuSelection(true) requests SKU data, opens the dialog, or for a single
        // SKU confirms quantity 1 after login. Without SKUs, an empty stored "SP_Token_Key" token
        // sends the user to login, otherwise the host gets onCountConfirmed(1) to add the item.
        if (hasSku) {
            handleSkuSelection(true);
        } else {
            if (StringUtils.isEmpty((String) SpUtils.get("Trgf_sp_file", CoreApplication.getInstance(), "SP_Token_Key", ""))) {
                LoginActivity.startActivity(activity);
            } else {
                if (itemClickCallback != null) {
                    itemClickCallback.onCountConfirmed(1);
                }
            }
        }
    }

    /**
     * 预售按钮点击事件
     */
    public void onPreSellClick() {
        // 快速点击拦截
        if (ThrottleUtils.isRecentCall()) {
            ToastFacade.show(activity.getString(R.string.operation_too_fast_string), true);
            return;
        }
        // Unselected states (not started, ended, sold out) make the tap a no-op.
        if (tvPreSellActionClick.isSelected()) {
            if (hasSku) {
                handleSkuSelection(false);
            } else {
                if (StringUtils.isEmpty((String) SpUtils.get("Trgf_sp_file", CoreApplication.getInstance(), "SP_Token_Key", ""))) {
                    LoginActivity.startActivity(activity);
                } else {
                    // Non-SKU pre-sell purchases always start with quantity 1.
                    confirmPurchase(1);
                }
            }
        }
    }

    /**
     * 立即购买按钮点击
     */
    private void onBuyNowClick() {
        // 快速点击拦截
        if (ThrottleUtils.isRecentCall()) {
            ToastFacade.show(activity.getString(R.string.operation_too_fast_string), true);
            return;
        }
        // 立即购买事件埋点
        UmengAnalytics.onEventWithMap(
                activity.getApplicationContext(),
                "goods_buy",
                ParamsBuilder.build(
                        new String[]{"source"},
                        new String[]{MyBottomBtnView.this.getClass().getName()}
                )
        );
        // 新人专享商品
        if (productBean.productType == 1) {
            // A new user on a productType 1 item only gets a toast and no purchase: the configured
            // newcustom_only document text when present, otherwise the string_newer_product_desc
            // resource.
            if (newUser) {
                GetOfficialDocListBean officialDocList = OfficialDocUtils.getOfficialDocList();
                if (officialDocList != null) {
                    final GetOfficialDocListBean.SharewxSubBean newcustomDoc = officialDocList.newcustom_only;
                    if (newcustomDoc != null && !StringUtils.isEmpty(newcustomDoc.docContent)) {
                        ToastFacade.show(newcustomDoc.docContent, true);
                    } else {
                        ToastFacade.show(activity.getString(com.zenlavik.common.R.string.string_newer_product_desc), true);
                    }
                } else {
                    ToastFacade.show(activity.getString(com.zenlavik.common.R.string.string_newer_product_desc), true);
                }
            } else {
                proceedBuyNow();
            }
        } else {
            proceedBuyNow();
        }
    }

    /**
     * Same branching as the pre-sell path without the selected-state check: SKU products go
     * through handleSkuSelection(false), others need a stored token and then confirmPurchase(1).
     */
    private void proceedBuyNow() {
        if (hasSku) {
            handleSkuSelection(false);
        } else {
            if (StringUtils.isEmpty((String) SpUtils.get("Trgf_sp_file", CoreApplication.getInstance(), "SP_Token_Key", ""))) {
                LoginActivity.startActivity(activity);
            } else {
                confirmPurchase(1);
            }
        }
    }

    /**
     * 设置购物车的商品数量 1 在商品详情页面刚获取到的时候 2加入购物车的时候
     *
     * @param cartSum 默认为0
     */
    public void setCartCount(int cartSum) {
        // Because the text is reset to "0" before it is read, the parsed value added is 0 and the
        // stored sum equals the argument. Example: 5 shows "5", 120 shows "99+", and 0 or a
        // negative value hides the badge.
        tvCartCountSet.setText("0");
        String currentTextGet = tvCartCountSet.getText().toString().trim();
        if (!StringUtils.isEmpty(currentTextGet)) {
            if (currentTextGet.contains("+")) {
                tvCartCountSet.setText("99+");
                return;
            }
        }
        this.cartSum = cartSum + (!TextUtils.isEmpty(currentTextGet) ? Integer.parseInt(currentTextGet) : 0);
        if (this.cartSum <= 0) {
            tvCartCountSet.setVisibility(GONE);
        } else {
            tvCartCountSet.setVisibility(View.VISIBLE);
            if (this.cartSum <= 99) {
                tvCartCountSet.setText(String.valueOf(this.cartSum));
            } else {
                tvCartCountSet.setText("99+");
            }
        }
    }

    /**
     * After the login gate, sends a contact event, adds a SensorsTracker click when the host class
     * is named "ProductDetailActivity", then opens the customer-service page through
     * ServiceSetUpHelper; a user who is not logged in is sent to the login screen.
     */
    public void onServiceClick() {
        LoginGate.getInstance().checkLogin(new LoginGate.LoginListener() {
            @Override
            public void onLogin() {
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("triggerPage", "产品详情");
                    jsonObject.put("contactType", "在线客服");
                    EventTracker.trackEventWithJson("contact", jsonObject);
                } catch (JSONException e) {
                    UmengAnalytics.reportError(CoreApplication.getInstance(), e);
                }
                if (activity != null) {
                    String simpleName = activity.getClass().getSimpleName();
                    LogUtils2.logError("onLogin: simpleName = " + simpleName);
                    // The match is on the host's simple class name, so a host whose class has any
                    // other simple name skips this event.
                    if (StringUtils.equals("ProductDetailActivity", simpleName)) {
                        SensorsTracker.trackButtonClick("客服", "商品详情页", "商品详情页", "", "", "",
                                "", "",
                                productBean.productId, productBean.productName);
                    }
                }
                ServiceSetUpHelper setUpHelper = new ServiceSetUpHelper();
                setUpHelper.navigateToOperatorPage(activity);
            }

            @Override
            public void onUnLogin() {
                LoginActivity.startActivity(activity);
            }
        });
    }

    /**
     * 跳转到购物车页面
     */
    private void openShopCart() {
        // Drops rapid repeat taps with a toast before tracking and navigating.
        if (ThrottleUtils.isRecentCall()) {
            ToastFacade.show(activity.getString(R.string.operation_too_fast_string));
            return;
        }

        if (activity != null) {
            String simpleName = activity.getClass().getSimpleName();
            LogUtils2.logError("onLogin: simpleName = " + simpleName);
            if (StringUtils.equals("ProductDetailActivity", simpleName)) {
                SensorsTracker.trackButtonClick("购物车", "商品详情页", "商品详情页", "", "", "", "", "",
                        productBean.productId, productBean.productName);
            }
        }
        // Navigates to "/shopcart/cartActivity" through the routing helper's interrupting variant
        // rather than a direct Intent.
        ARouterManager.routerPageWithInterrupt(activity, "/shopcart/cartActivity");
    }


    /**
     * 点击规格size 选取选取之后回调进入
     *
     * @param proNum 加入购物车的商品数量
     */
    public void setProNum(int proNum) {
        // Also written by confirmPurchase, so the last chosen quantity is what later verification
        // and order creation read.
        this.proNum = proNum;
    }


    /**
     * Passed into the SKU dialog so it can show the current cart count.
     */
    public int getCartSum() {
        return cartSum;
    }

    public LinearLayout getLlBottomRoot() {
        return llBottomRoot;
    }

    public FrameLayout getFlCartClick() {
        return flCartClick;
    }

    /**
     * Cleared after a successful reminder subscription; updateSecKillView sets it back to true.
     */
    public void setSecKillBtnClickable(boolean secKillBtnClickable) {
        this.secKillBtnClickable = secKillBtnClickable;
    }

    public TextView getTvPreSellActionClick() {
        return tvPreSellActionClick;
    }

    public LinearLayout getLlBottomActionSet() {
        return llBottomActionSet;
    }

    public TextView getTvSecKillClickView() {
        return tvSecKillClick;
    }

    public TextView getTvNoStockClick() {
        return tvNoStockClick;
    }

    public TextView getTvAddToCartClick() {
        return tvAddToCartClick;
    }

    public TextView getTvBuyNowClick() {
        return tvBuyNowClick;
    }

    /**
     * Recomputes the pre-sell status from systime and the dates unless the server already sent
     * "4", then maps the status to the button text and selected state. Example: systime before
     * beginDate gives "1" and "预计…开始" unselected; between the dates with availableNumber above
     * zero gives "2", "立即购买" and a selected button.
     */
    public void setPreSellState(GetPreSellInfoBean getPreSellInfoBean) {
        if (!StringUtils.equals(getPreSellInfoBean.status, "4")) {
            // A systime exactly equal to beginDate matches none of the three branches, so the
            // status from the server is kept.
            if (getPreSellInfoBean.systime < DateUtil.parseDateTime(getPreSellInfoBean.beginDate).getTime()) {
                getPreSellInfoBean.status = "1";//预定未开始
            } else if (getPreSellInfoBean.systime >= DateUtil.parseDateTime(getPreSellInfoBean.endDate).getTime()) {

                getPreSellInfoBean.status = "4"; //预售结束
            } else if (getPreSellInfoBean.systime > DateUtil.parseDateTime(getPreSellInfoBean.beginDate).getTime() && getPreSellInfoBean.systime < DateUtil.parseDateTime(getPreSellInfoBean.endDate).getTime()) {
                // totalNumber and availableNumber are parsed with Integer.parseInt, so they must
                // be integer strings or a NumberFormatException is thrown.
                if (Integer.parseInt(getPreSellInfoBean.totalNumber) > 0) {
                    if (Integer.parseInt(getPreSellInfoBean.availableNumber) > 0) {
                        getPreSellInfoBean.status = "2";//预售中
                    } else {
                        // With no units left, the status depends on DateUtils.formatDays of the
                        // time remaining before endDate: below 1 gives "5" and "今日已售完", otherwise
                        // "3" with the resume date from volumeDate.
                        if (Integer.parseInt(DateUtils.formatDays(DateUtil.parseDateTime(getPreSellInfoBean.endDate).getTime() - getPreSellInfoBean.systime)) < 1) {
                            getPreSellInfoBean.status = "5";//售完，并且是当天的
                        } else {
                            getPreSellInfoBean.status = "3";//售完，并且不是当天的
                        }
                    }
                } else {
                    getPreSellInfoBean.status = "3";//预定结束
                }
            }
        }
        // Any status outside "1" to "5" leaves the text empty and the button unselected.
        boolean isSelected = false;
        String string = "";
        switch (getPreSellInfoBean.status) {

            case "1":
                //预订未开始
                string = "预计" + DateUtil.formatChineseDateTime(DateUtil.parseDateTime(getPreSellInfoBean.beginDate).getTime()) + "开始";
                break;
            case "2":
                //预售中
                isSelected = true;
                string = "立即购买";
                break;
            case "3":
                //预订结束
                string = DateUtil.formatChineseDateTime(DateUtil.parseDateTime(getPreSellInfoBean.volumeDate).getTime()) + "预售继续";
                break;
            case "4":
                //预售结束
                string = "本次预售已结束";
                break;
            case "5":
                //售完，并且是当天的
                string = "今日已售完";
                break;
        }
        // The selected state is what onPreSellClick checks and what handleSkuSelection passes to
        // the SKU dialog along with this text.
        getTvPreSellActionClick().setSelected(isSelected);
        getTvPreSellActionClick().setText(string);
    }

    /**
     * Handles SKU products for both add-to-cart (buyClick true) and buy paths. Without SKU data it
     * asks the host to load it; a null list or a count other than one opens the dialog; exactly
     * one SKU is selected automatically and, after login, either confirms quantity 1 to the host
     * or starts confirmPurchase(1).
     */
    private void handleSkuSelection(boolean buyClick) {
        if (skuTagListBean == null) {
            // SKU 数据还没加载出来
            if (itemClickCallback != null) {
                itemClickCallback.onProductRequest(productId);
            }
            return;
        } else {
            // Example: a list of three SKUs, or a null list, opens the dialog; a list of one skips
            // it.
            if (skuTagListBean.skuList == null || skuTagListBean.skuList.size() != 1) {
                showSkuDialog(
                        skuListBeanSelected,
                        preSell,
                        getTvPreSellActionClick().isSelected(),
                        getTvPreSellActionClick().getText().toString(),
                        productBean.useSizeHelper == 1
                );
            } else {
                // 只有一个 SKU（默认）
                skuListBeanSelected = skuTagListBean.skuList.get(0);
                LoginGate.getInstance().checkLogin(new LoginGate.LoginListener() {
                    @Override
                    public void onLogin() {
                        if (buyClick) {
                            if (itemClickCallback != null) {
                                itemClickCallback.onCountConfirmed(1);
                            }
                        } else {
                            confirmPurchase(1);
                        }
                    }

                    @Override
                    public void onUnLogin() {
                        LoginActivity.startActivity(activity);
                    }
                });
            }
        }
    }


    /**
     * @Note sku 规格弹框
     */
    public void showSkuDialog(
            SkuTagListBean.SkuListBean skuListBean,
            boolean isPreSell,
            boolean isPreSellClickable,
            String preSellText,
            boolean useSizeHelper
    ) {
        // Dialog callbacks store the chosen SKU and route each action: add-to-cart and buy need a
        // stored token, buy repeats the new-user gate, and dismissal tells the host whether a SKU
        // remains chosen.
        SkuDialogFragment.SkuSelectListener listener = new SkuDialogFragment.SkuSelectListener() {

            @Override
            public void onConfirmSku(SkuTagListBean.SkuListBean bean, int proNum) {

            }

            @Override
            public void onAddToCart(SkuTagListBean.SkuListBean bean, int proNum) {
                if (bean != null) {
                    skuListBeanSelected = bean;
                }
                // An empty stored token sends the user to login; otherwise the host receives the
                // quantity picked in the dialog.
                if (StringUtils.isEmpty((String) SpUtils.get("Trgf_sp_file", CoreApplication.getInstance(), "SP_Token_Key", ""))) {
                    LoginActivity.startActivity(activity);
                } else {
                    if (itemClickCallback != null) {
                        itemClickCallback.onCountConfirmed(proNum);
                    }
                }
            }

            @Override
            public void onSecKillSuccess() {
                if (itemClickCallback != null) {
                    itemClickCallback.onPopupDismissed();
                }
            }

            @Override
            public void onCartClick() {
                if (StringUtils.isEmpty((String) SpUtils.get("Trgf_sp_file", CoreApplication.getInstance(), "SP_Token_Key", ""))) {
                    LoginActivity.startActivity(activity);
                } else {
                    openShopCart();
                }
            }

            @Override
            public void onBuyNow(SkuTagListBean.SkuListBean bean, int proNum) {
                if (bean != null) {
                    skuListBeanSelected = bean;
                }
                if (StringUtils.isEmpty((String) SpUtils.get("Trgf_sp_file", CoreApplication.getInstance(), "SP_Token_Key", ""))) {
                    LoginActivity.startActivity(activity);
                } else {
                    // For a new user on a productType 1 item only the configured newcustom_only
                    // text is toasted, and nothing is shown when that document is missing; other
                    // cases go on to confirmPurchase with the dialog's quantity.
                    if (productBean.productType == 1) {
                        if (newUser) {
                            GetOfficialDocListBean officialDocList = OfficialDocUtils.getOfficialDocList();
                            if (officialDocList != null) {
                                final GetOfficialDocListBean.SharewxSubBean newcustomDoc = officialDocList.newcustom_only;
                                if (newcustomDoc != null && !StringUtils.isEmpty(newcustomDoc.docContent)) {
                                    ToastFacade.show(newcustomDoc.docContent, true);
                                }
                            }
                        } else {
                            confirmPurchase(proNum);
                        }
                    } else {
                        confirmPurchase(proNum);
                    }
                }
            }

            @Override
            public void onSkuDismiss(SkuTagListBean.SkuListBean selectedSku) {
                // Stores the selection even when it is null, so closing the dialog with nothing
                // chosen clears a previous choice and the host gets onSkuCleared.
                skuListBeanSelected = selectedSku;
                if (skuListBeanSelected != null) {
                    if (itemClickCallback != null) {
                        itemClickCallback.onSkuChosen();
                    }
                } else {
                    if (itemClickCallback != null) {
                        itemClickCallback.onSkuCleared();
                    }
                }
            }
        };

        // Flash-sale subtype 5 opens the dialog in mode 5 only when sale data exists, subtype 6
        // opens it in mode 3 with the sale data, and other flash-sale subtypes open no dialog;
        // non-flash-sale products use the overload that takes couponType.
        if (productBean.isSeckillGoods == 1) {
            SearchProductItemBeanNew.SeckillGoods seckillGoodsVO = productBean.seckillGoodsVO;
            if (productBean.productSubtype == 5) {
                // 秒杀
                if (seckillGoodsVO != null) {
                    SkuDialogHelper.show(
                            activity,
                            getClass().getSimpleName(),
                            true,
                            skuTagListBean,
                            5,
                            isPreSell,
                            getCartSum(),
                            skuListBean,
                            isPreSellClickable,
                            preSellText,
                            productBean.proStatus,
                            productBean.productType,
                            productId,
                            useSizeHelper,
                            true,
                            productBean,
                            seckillGoodsVO,
                            listener
                    );
                }
            } else if (productBean.productSubtype == 6) {
                // 秒杀按钮弹框
                SkuDialogHelper.show(
                        activity,
                        getClass().getSimpleName(),
                        true,
                        skuTagListBean,
                        3,
                        isPreSell,
                        getCartSum(),
                        skuListBean,
                        isPreSellClickable,
                        preSellText,
                        productBean.proStatus,
                        productBean.productType,
                        productId,
                        useSizeHelper,
                        true,
                        productBean,
                        seckillGoodsVO,
                        listener
                );
            }
        } else {
            SkuDialogHelper.show(
                    activity,
                    getClass().getSimpleName(),
                    true,
                    skuTagListBean,
                    3,
                    isPreSell,
                    getCartSum(),
                    skuListBean,
                    isPreSellClickable,
                    preSellText,
                    productBean.proStatus,
                    productBean.productType,
                    productId,
                    useSizeHelper,
                    couponType,
                    listener
            );
        }
    }

    /**
     * Stores the quantity, runs WorkWxProductChecker on this single product, and continues with
     * checkFirstOrder when the checker finishes; with no bound product nothing happens.
     */
    private void confirmPurchase(int proCountChosen) {
        this.proNum = proCountChosen;
        this.setProNum(proCountChosen);

        if (productBean == null) {
            return;
        }
        // 校验商品
        List<CheckWxProductBean.ItemsBean> listItems = new ArrayList<>();
        listItems.add(new CheckWxProductBean.ItemsBean(productBean.productId, productBean.productName));

        new WorkWxProductChecker(
                activity,
                listItems,
                new WorkWxProductChecker.CheckFinishListener() {
                    @Override
                    public void onFinished() {
                        checkFirstOrder();
                    }
                });
    }

    /**
     * Asks the server for a pending first order. When one exists and the buy_first document has a
     * title and content, a dialog offers to view orders or continue paying; in every other case,
     * including a failed call, the chain continues with checkSeckillOrder.
     */
    private void checkFirstOrder() {
        ApiManager.getInstance().checkFirstOrder(new ApiCallback() {
            @Override
            protected void onCallSuccess(Object data) {
                handleFirstOrder((CheckFirstOrderBean) data);
            }

            protected void handleFirstOrder(CheckFirstOrderBean bean) {
                String orderId = bean.orderId;
                if (!StringUtils.isEmpty(orderId)) {
                    GetOfficialDocListBean officialDocList = OfficialDocUtils.getOfficialDocList();
                    if (officialDocList != null) {
                        final GetOfficialDocListBean.SharewxSubBean buyFirstDoc = officialDocList.buy_first;
                        if (buyFirstDoc != null && !StringUtils.isEmpty(buyFirstDoc.docTitle) && !StringUtils.isEmpty(buyFirstDoc.docContent)) {
                            DialogHelper.showDialog(
                                    activity,
                                    buyFirstDoc.docTitle,
                                    buyFirstDoc.docContent,
                                    "查看订单",
                                    "继续支付",
                                    true,
                                    new OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Viewing orders routes to
                                            // "/personcenter/OrderListActivity" and closes the
                                            // dialog; the purchase chain does not resume on this
                                            // path.
                                            ARouterManager.routerActivity("/personcenter/OrderListActivity");
                                            CommonDialog.getInstance(activity).dismiss();
                                        }
                                    },
                                    new OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            CommonDialog.getInstance(activity).dismiss();
                                            // The chain resumes with checkSeckillOrder whether
                                            // fetchByKey succeeds or fails, so choosing to
                                            // continue always reaches the next step.
                                            ApiManager.getInstance().fetchByKey(orderId, new ApiCallback<Object>() {
                                                @Override
                                                protected void onCallSuccess(Object data) {
                                                    checkSeckillOrder();
                                                }

                                                @Override
                                                protected void onCallFail(int code, String msg) {
                                                    checkSeckillOrder();
                                                }
                                            });
                                        }
                                    });
                        } else {
                            checkSeckillOrder();
                        }
                    } else {
                        checkSeckillOrder();
                    }
                } else {
                    checkSeckillOrder();
                }
            }

            @Override
            protected void onCallFail(int code, String msg) {
                checkSeckillOrder();
            }
        });
    }

    /**
     * Flash-sale products with an activeId: subtype 6 goes through the coupon config and add-on
     * window, other subtypes skip straight to the quota check. Products without a flash sale, or
     * with an empty activeId, go through the coupon config.
     */
    private void checkSeckillOrder() {
        if (productBean.isSeckillGoods == 1 && StringUtils.isNotEmpty(activeId)) {
            if (productBean.productSubtype == 6) {
                checkCouponDict();
            } else {
                checkSeckillStock();
            }
        } else {
            checkCouponDict();
        }
    }

    /**
     * Reads the exchange-window config; a value of "0" skips the add-on window and goes to the
     * quota check, while any other value, a null result or a failed call shows the add-on check.
     */
    private void checkCouponDict() {
        ApiManager.getInstance().getExchangeWindows(new ApiCallback() {
            @Override
            protected void onCallSuccess(Object data) {
                handleSystemDict((SystemDictBean) data);
            }

            protected void handleSystemDict(SystemDictBean systemDictBean) {
                boolean skipAdditionalPurchase = systemDictBean != null && StringUtils.equals(systemDictBean.value, "0");
                if (skipAdditionalPurchase) {
                    checkSeckillStock();
                } else {
                    checkAdditionalPurchase();
                }
            }

            @Override
            protected void onCallFail(int code, String msg) {
                checkAdditionalPurchase();
            }
        });
    }

    /**
     * Sends a single verification entry with proNum and productId, adding the chosen SKU's wid
     * only when the product has SKUs and one is chosen. A non-empty result opens
     * AdditionalPurchaseWindow, whose submit stores the chosen orders before continuing; an empty
     * result or a failure continues without add-ons.
     */
    private void checkAdditionalPurchase() {
        OrderVerParamBean verParamBean = new OrderVerParamBean();
        verParamBean.number = proNum;
        if (hasSku && getSkuListBeanSelected() != null) {
            verParamBean.skuId = getSkuListBeanSelected().wid;
        }
        verParamBean.spuId = productId;
        List<OrderVerParamBean> beans = new ArrayList<>();
        beans.add(verParamBean);
        ApiManager.getInstance().verifyOrders(beans, new ApiCallback() {
            @Override
            protected void onCallSuccess(Object data) {
                handleVerification((List<OrderVerificationBean>) data);
            }

            protected void handleVerification(List<OrderVerificationBean> beans) {
                if (beans.size() > 0) {
                    final AdditionalPurchaseWindow window = AdditionalPurchaseWindow.newInstance(beans);
                    window.setOnSubmitListener(new AdditionalPurchaseWindow.OnSubmitListener() {
                        @Override
                        public void onSubmit(String activeIdValue, List<OrderVerificationBean> orders, String btnNameValue) {
                            // Stored before checkSeckillStock so that createOrder, reached at the
                            // end of that step, sends these add-on orders.
                            additionalOrders = orders;
                            window.dismiss();
                            checkSeckillStock();
                            trackSubmission(activeIdValue, btnNameValue);
                        }

                        private void trackSubmission(String activeIdValue, String buttonsValue) {
                            try {
                                JSONObject eventData = new JSONObject();
                                eventData.put("BtnName", buttonsValue);
                                eventData.put("triggerPage", "商详加购弹窗");
                                eventData.put("activeId", activeIdValue);
                                eventData.put("activeName", "");
                                EventTracker.trackEventWithJson("activeBtnClick", eventData);
                            } catch (JSONException e) {
                                UmengAnalytics.reportError(CoreApplication.getInstance(), e);
                            }
                        }
                    });
                    window.show(activity.getSupportFragmentManager());
                } else {
                    checkSeckillStock();
                }
            }

            @Override
            protected void onCallFail(int code, String msg) {
                checkSeckillStock();
            }
        });
    }

    /**
     * Sale type 1 queries the quota with activeId and proNum: a count of 1 creates the order, any
     * other count shows the customer-service popup, and a failure toasts the message. Any other
     * sale type, or no sale data, creates the order directly.
     */
    private void checkSeckillStock() {
        SearchProductItemBeanNew.SeckillGoods seckillGoods = productBean.seckillGoodsVO;
        if (seckillGoods != null) {
            if (seckillGoods.seckillType == 1) {
                // 秒杀
                ApiManager.getInstance().queryGbInfo(activeId, "" + proNum, new ApiCallback() {
                    @Override
                    protected void onCallSuccess(Object data) {
                        handleCount((Integer) data);
                    }

                    protected void handleCount(Integer count) {
                        if (count == 1) {
                            createOrder();
                        } else {
                            getSysDict();
                        }
                    }

                    @Override
                    protected void onCallFail(int code, String msg) {
                        if (StringUtils.isNotEmpty(msg)) {
                            ToastFacade.show(msg);
                        } else {
                            ToastFacade.show(activity.getString(R.string.string_service_error));
                        }
                    }
                });
            } else {
                createOrder();
            }
        } else {
            createOrder();
        }
    }

    /**
     * Builds pre-sell parameters from sellInfoBean when it was set, otherwise passes the JSON of
     * null, then opens CreateOrderActivity. With add-on orders it uses the overload that carries
     * the list and clears the field afterwards; without them it passes activeId and logs the
     * request.
     */
    private void createOrder() {
        PreSellNewOrderParamBean preSellParamBean = null;
        if (sellInfoBean != null) {
            preSellParamBean = new PreSellNewOrderParamBean(
                    sellInfoBean.id,
                    sellInfoBean.beginDate,
                    sellInfoBean.endDate,
                    sellInfoBean.status,
                    sellInfoBean.availableNumber,
                    sellInfoBean.sendGoodsDate
            );
        }
        if (additionalOrders != null) {
            CreateOrderActivity.start(
                    activity,
                    productId,
                    proNum,
                    GsonUtils.toJson(getSkuListBeanSelected()),
                    GsonUtils.toJson(preSellParamBean),
                    "商品详情页",
                    additionalOrders
            );
            additionalOrders = null;
        } else {
            CreateOrderActivity.start(
                    activity,
                    productId,
                    proNum,
                    GsonUtils.toJson(getSkuListBeanSelected()),
                    GsonUtils.toJson(preSellParamBean),
                    "",
                    activeId,
                    "商品详情页"
            );
            Log.i(ProductDetailActivity.TAG,
                    "to CreateOrderActivity|||getProductInfoReview|||mProductId = " + productId + ", mProNum = " + proNum + ", skuData = " + GsonUtils.toJson(getSkuListBeanSelected())
                            + ", preSellBeanString = " + GsonUtils.toJson(preSellParamBean));
        }
    }

    /**
     * 根据商品状态和商品类型设置底部按钮
     */
    public void setProductStates() {
        // 是否已下架
        if (productBean.proStatus == 2) {
            // proStatus 2 shows the no-stock button with sold-out text, proStatus 4 shows the
            // for-sale text. The productType checks run afterwards on their own, so for types 2
            // and 3 their text replaces any earlier one; e.g. proStatus 2 with productType 3 ends
            // showing string_sale_can_not_buy.
            setLayoutHasStock(true, activity.getString(R.string.string_pro_state_sold_out));
        } else if (productBean.proStatus == 4) {
            showForSaleState();
        }
        // 1 新人专享商品 2 免费商品（不可购买） 3 展示商品（不可购买）
        if (productBean.productType == 2) {
            setLayoutHasStock(true, activity.getString(R.string.string_free_can_not_buy));
        } else if (productBean.productType == 3) {
            setLayoutHasStock(true, activity.getString(R.string.string_sale_can_not_buy));
        }

    }

    /*
     * 设置展示商品的展示文案
     */
    public void showForSaleState() {
        // The spuDetails_tips document text, when configured and non-empty, replaces the default
        // for-sale string.
        String text = activity.getString(R.string.string_pro_state_for_sale);
        GetOfficialDocListBean officialDocList = OfficialDocUtils.getOfficialDocList();
        if (officialDocList != null) {
            final GetOfficialDocListBean.SharewxSubBean spuDetailsTipsDoc = officialDocList.spuDetails_tips;
            if (spuDetailsTipsDoc != null && !StringUtils.isEmpty(spuDetailsTipsDoc.docContent)) {
                text = spuDetailsTipsDoc.docContent;
            }
        }
        setLayoutHasStock(true, text);
    }

    /**
     * 根据 sku 库存设置页面布局
     *
     * @param shop sku 列表集合
     */
    public void setLayoutWithStock(List<SkuTagListBean.SkuListBean> shop) {
        // Skipped for proStatus 2 so the off-shelf text set by setProductStates stays. The product
        // counts as sold out unless some SKU has stockNum above zero; e.g. stocks 0, 0, 3 give in
        // stock, while a null or empty list gives sold out. The empty text keeps the no-stock
        // label already shown.
        LogUtils2.logError("setLayoutHasStock: ======3333=========");
        if (productBean.proStatus != 2) {
            boolean soldOut = true;
            if (!(shop == null || shop.isEmpty())) {
                for (SkuTagListBean.SkuListBean bean : shop) {
                    if (bean.stockNum > 0) {
                        soldOut = false;
                        break;
                    }
                }
            }
            setLayoutHasStock(soldOut, "");
        }
    }

    /**
     * 设置库存状态布局
     *
     * @param soldOut 是否不可购买（无库存）
     */
    public void setLayoutHasStock(boolean soldOut, String noStockText) {
        // Sets button visibility from stock and product type. Sold-out flash-sale products show
        // only the flash-sale button, new users on productType 1 get a grey disabled-looking buy
        // button, and others show the no-stock button. In stock, flash-sale visibility depends on
        // sale type and time, productType 3 hides every button, and productType 1 hides
        // add-to-cart.
        LogUtils2.logError("setLayoutHasStock: ======222=========" + soldOut);
        TextView tvBuyNow = getTvBuyNowClick();
        TextView tvAddToCart = getTvAddToCartClick();
        TextView tvNoStock = getTvNoStockClick();
        TextView tvSecKill = getTvSecKillClickView();
        if (soldOut) {
            // The flash-sale button's label and state come from updateSecKillView; here only its
            // visibility changes.
            if (productBean.isSeckillGoods == 1) {
                // 秒杀商品
                tvNoStock.setVisibility(View.GONE);
                tvAddToCart.setVisibility(View.GONE);
                tvBuyNow.setVisibility(View.GONE);
                llAfterCoupon.setVisibility(GONE);
                tvSecKill.setVisibility(View.VISIBLE);
            } else {
                tvSecKill.setVisibility(View.GONE);
                // The buy button stays visible with the new-user text and a zero right margin, but
                // a tap on it only toasts in onBuyNowClick.
                if (productBean.productType == 1 && newUser) {
                    tvNoStock.setVisibility(View.GONE);
                    tvAddToCart.setVisibility(View.GONE);
                    llAfterCoupon.setVisibility(GONE);
                    tvBuyNow.setVisibility(View.VISIBLE);
                    //置灰定新人专享商品
                    tvBuyNow.setText(R.string.string_newer_product_desc);
                    tvBuyNow.setBackgroundResource(R.drawable.bg_radius_100_shape_eaeaea);
                    llBuyRootSet.setBackgroundResource(R.drawable.bg_radius_100_shape_eaeaea);
                    tvBuyNow.setTextColor(ColorUtil.getColorRes(R.color.text_color_4));
                    LinearLayout.LayoutParams layoutParamsNotLogin = (LinearLayout.LayoutParams) tvBuyNow.getLayoutParams();
                    layoutParamsNotLogin.rightMargin = DensityUtils.dip2px(0f);
                    tvBuyNow.setLayoutParams(layoutParamsNotLogin);
                } else {
                    tvNoStock.setVisibility(View.VISIBLE);
                    tvAddToCart.setVisibility(View.GONE);
                    tvBuyNow.setVisibility(View.GONE);
                    llAfterCoupon.setVisibility(GONE);
                    // An empty text leaves whatever the no-stock button already showed, which
                    // setLayoutWithStock relies on.
                    if (!StringUtils.isEmpty(noStockText)) {
                        tvNoStock.setText(noStockText);
                    }
                }
            }
        } else {
            // 有库存
            if (productBean.isSeckillGoods == 1) {
                // 秒杀商品
                SearchProductItemBeanNew.SeckillGoods seckillGoodsVO = productBean.seckillGoodsVO;
                // Visibility changes only for a running sale: data present, status not 5, and the
                // cached time between start and end. Type 1 shows just the flash-sale button, type
                // 2 the normal add-to-cart and buy buttons; in every other case the current
                // visibility is left alone.
                if (seckillGoodsVO != null) {
                    if (seckillGoodsVO.status != 5) {
                        long currentTime = (long) SpUtils.get("Trgf_sp_file", CoreApplication.getInstance(), "sys_time_cache", 0L);
                        if (currentTime < DateUtil.parseTimeMillis(seckillGoodsVO.endTime)) {
                            if (currentTime >= DateUtil.parseTimeMillis(seckillGoodsVO.startTime)) {
                                if (seckillGoodsVO.seckillType == 1) {
                                    tvNoStock.setVisibility(View.GONE);
                                    tvAddToCart.setVisibility(View.GONE);
                                    tvBuyNow.setVisibility(View.GONE);
                                    llAfterCoupon.setVisibility(GONE);
                                    tvSecKill.setVisibility(View.VISIBLE);
                                } else if (seckillGoodsVO.seckillType == 2) {
                                    tvNoStock.setVisibility(View.GONE);
                                    tvAddToCart.setVisibility(View.VISIBLE);
                                    tvBuyNow.setVisibility(View.VISIBLE);
                                    llAfterCoupon.setVisibility(GONE);
                                    tvSecKill.setVisibility(View.GONE);
                                }
                            }
                        }
                    }
                }
            } else {
                // Display-only products hide all purchase buttons even when in stock.
                if (productBean.productType == 3) {
                    // 展示
                    tvNoStock.setVisibility(View.GONE);
                    tvAddToCart.setVisibility(View.GONE);
                    tvBuyNow.setVisibility(View.GONE);
                    llAfterCoupon.setVisibility(GONE);
                } else {
                    tvNoStock.setVisibility(View.GONE);
                    tvAddToCart.setVisibility(View.VISIBLE);
                    tvBuyNow.setVisibility(View.VISIBLE);
                    if (productBean.productType == 1) {
                        tvAddToCart.setVisibility(View.GONE);
                        if (newUser) {
                            llAfterCoupon.setVisibility(GONE);
                            tvBuyNow.setText(R.string.string_newer_product_desc);
                            tvBuyNow.setBackgroundResource(R.drawable.bg_radius_100_shape_eaeaea);
                            llBuyRootSet.setBackgroundResource(R.drawable.bg_radius_100_shape_eaeaea);
                            tvBuyNow.setTextColor(ColorUtil.getColorRes(R.color.text_color_4));
                            LinearLayout.LayoutParams layoutParamsNotLogin = (LinearLayout.LayoutParams) tvBuyNow.getLayoutParams();
                            layoutParamsNotLogin.rightMargin = DensityUtils.dip2px(0f);
                            tvBuyNow.setLayoutParams(layoutParamsNotLogin);
                        } else {
                            // Restores the red style for users who are not new, since the same
                            // views may have been greyed by an earlier call.
                            llBuyRootSet.setBackgroundResource(R.drawable.bg_radius_100_ff3939_selector);
                            tvBuyNow.setBackgroundResource(R.drawable.bg_radius_100_ff3939_selector);
                            tvBuyNow.setTextColor(ColorUtil.getColorRes(R.color.common_white));
                        }
                    }
                }
            }
        }
        // The cart entry is hidden for productType 1 and shown for every other type on each call.
        if (productBean.productType == 1) {
            getFlCartClick().setVisibility(View.GONE);
        } else {
            getFlCartClick().setVisibility(View.VISIBLE);
        }
    }

    /**
     * Accepts null; every use of the callback in this view checks for null first, so without a
     * listener the events are dropped.
     */
    public void setOnItemClickListener(ItemClickCallback itemClickCallback) {
        this.itemClickCallback = itemClickCallback;
    }

    /**
     * 接口回调
     */
    public interface ItemClickCallback {
        /**
         * Sent by add-to-cart paths with the quantity to add: 1 from the direct and single-SKU
         * paths, the dialog's count from the SKU dialog.
         */
        void onCountConfirmed(int proNum);

        /**
         * Sent when the SKU dialog closes with no SKU chosen; onSkuChosen is its counterpart when
         * one remains chosen.
         */
        void onSkuCleared();

        void onSkuChosen();

        /**
         * Sent after the customer-service popup closes, after a reminder subscription succeeds,
         * and after a flash-sale success in the SKU dialog.
         */
        void onPopupDismissed();

        /**
         * Sent when a SKU action runs before SKU data was set, with the product id so the host can
         * load it.
         */
        void onProductRequest(String productId);
    }

}
