/*
 * Shows the shopping cart screen and runs checkout from it. Cart data comes through
 * ShopCartPresenter, and each result or error returns to onDataReceived or onLoadError, keyed by
 * ShopCartOperation. A SHOP_LIST result is summed into cartModel and productList, then the add-on
 * strip is requested, and renderCart draws the cart once that strip's result or error arrives.
 * refreshData also fetches coupons, the top and bottom ads and a material pager through
 * ApiManager, and local broadcasts can trigger reloads at any time. Checkout passes through
 * checkoutSelected, WorkWxProductChecker, checkoutWithDict, verifyOrder and checkFirstOrder, and
 * ends in gotoCreateOrder, which rebuilds the order lines from cartModel.
 */
package com.zenlavik.shopcart.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import arouter.ARouterManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.jzvd.Jzvd;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.gyf.barlibrary.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataFragmentTitle;
import com.mitalia.thirdparty_sdk.report.ErrorReporter;
import com.zenlavik.common.ViewClickManager;
import com.zenlavik.common.api2.ApiManager;
import com.zenlavik.common.callback.ApiCallback;
import com.zenlavik.common.model.bean.CheckFirstOrderBean;
import com.zenlavik.common.model.bean.CheckWxProductBean;
import com.zenlavik.common.model.bean.CouponCommonBean;
import com.zenlavik.common.model.bean.CreateOrderBean;
import com.zenlavik.common.model.bean.GetAdByPositionBean;
import com.zenlavik.common.model.bean.GetOfficialDocListBean;
import com.zenlavik.common.model.bean.HomeRebuildBean;
import com.zenlavik.common.model.bean.OrderVerificationBean;
import com.zenlavik.common.model.bean.ProductChangeBean;
import com.zenlavik.common.model.bean.SkuTagListBean;
import com.zenlavik.common.model.bean.SystemDictBean;
import com.zenlavik.common.model.paramBean.OrderVerParamBean;
import com.zenlavik.common.params.IdentityUtils;
import com.zenlavik.common.track.EventTracker;
import com.zenlavik.common.ui.activity.CreateOrderActivity;
import com.zenlavik.common.ui.activity.ProductSaleDetailActivity;
import com.zenlavik.common.ui.activity.ProductSaleListActivity;
import com.zenlavik.common.ui.adapter.ViewPagerFragmentAdapterConponent;
import com.zenlavik.common.ui.fragment.ComponentFragment;
import com.zenlavik.common.ui.widget.SmartRefreshHeader;
import com.zenlavik.common.utils.ClickActionUtils;
import com.zenlavik.common.utils.DialogHelper;
import com.zenlavik.common.utils.FrescoImageUtils;
import com.zenlavik.common.utils.MoneyUtils;
import com.zenlavik.common.utils.OfficialDocUtils;
import com.zenlavik.common.utils.SensorsTracker;
import com.zenlavik.common.utils.ThrottleUtils;
import com.zenlavik.common.utils.WorkWxProductChecker;
import com.zenlavik.common.widget.MoreMenuPopup;
import com.zenlavik.common.widget.MyAdvertisementCountTimerView;
import com.zenlavik.common.widget.MyTitleView;
import com.zenlavik.common.widget.dialogFragment.CouponGetDialogHelper;
import com.zenlavik.common.widget.dialogFragment.DialogFragmentCouponGet;
import com.zenlavik.common.widget.dialogFragment.SkuDialogFragment;
import com.zenlavik.common.widget.dialogFragment.SkuDialogHelper;
import com.zenlavik.common.widget.layoutManager.CustomerLinearLayoutManager;
import com.zenlavik.homepage.ui.fragment.AdditionalPurchaseWindow;
import com.zenlavik.shopcart.BoldNumberUtils;
import com.zenlavik.shopcart.R;
import com.zenlavik.shopcart.R2;
import com.zenlavik.shopcart.model.bean.CartExposureBit;
import com.zenlavik.shopcart.model.bean.CartModelBean;
import com.zenlavik.shopcart.model.bean.ShopCartBean;
import com.zenlavik.shopcart.operation.ShopCartOperation;
import com.zenlavik.shopcart.presenter.ShopCartPresenter;
import com.zenlavik.shopcart.provider.CartExposureProvider;
import com.zenlavik.shopcart.provider.CartProvider;
import com.zenlavik.shopcart.ui.activity.CartShareActivity;
import com.zenlavik.shopcart.widget.AppBarLayoutBehavior3Cart;
import com.zenlavik.shopcart.widget.AppBarLayoutBehavior4Cart;
import com.zenlavik.shopcart.widget.DialogCartChangePromotion;
import com.zenlavik.shopcart.widget.PromotionDialogHelper;
import com.renbeto.core.CoreApplication;
import com.renbeto.core.net.FragmentHolder;
import com.renbeto.core.mvp.BasePresenter;
import com.renbeto.core.mvp.ResultView;
import com.renbeto.core.recyclerview.BKRecyclerView;
import com.renbeto.core.recyclerview.BaseRecyclerAdapter;
import com.renbeto.core.recyclerview.EmptyTypeProvider;
import com.renbeto.core.ui.dialog.CommonDialog;
import com.renbeto.core.ui.fragment.BaseMVPFragment;
import com.renbeto.core.ui.widget.NoHorizontalScrollPageViewPager;
import com.renbeto.core.util.ActivityLauncher;
import com.renbeto.core.util.ActivityUtils;
import com.renbeto.core.util.AppInfo;
import com.renbeto.core.util.ColorUtil;
import com.renbeto.core.util.DensityUtils;
import com.renbeto.core.util.DisplayUtils;
import com.renbeto.core.util.GsonUtils;
import com.renbeto.core.util.LogUtils2;
import com.renbeto.core.util.SpUtils;
import com.renbeto.core.util.ToastUtils;
import com.renbeto.core.util.toast.ToastFacade;
import com.renbeto.core.util.toast.ToastManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 购物车
 */
@SensorsDataFragmentTitle(title = "主页-购物车")
public class CartFragment extends BaseMVPFragment<ShopCartPresenter, ShopCartOperation> implements ResultView<ShopCartOperation, ShopCartPresenter> {

    Unbinder unbinder;
    @BindView(R2.id.mTitleView_set)
    MyTitleView mTitleViewSet;
    @BindView(R2.id.mRefreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R2.id.x_shop_list)
    BKRecyclerView mShopListView;
    @BindView(R2.id.mRl_bottom)
    RelativeLayout mRlBottom;
    /**
     * Its selected state mirrors isAllSelected(); updateSelectAll sets it after every full render.
     */
    @BindView(R2.id.mIv_select_all_click)
    ImageView mIvSelectAllClick;
    /**
     * Receives sumAmount minus couponAmount in renderPriceTexts, so it shows the amount after the
     * coupon discount, not the raw total.
     */
    @BindView(R2.id.mTv_total_price)
    TextView mTvTotalPrice;
    @BindView(R2.id.tv_coupon_set)
    TextView tvCouponSet;
    @BindView(R2.id.mTv_discount_desc_click)
    TextView mTvDiscountDescClick;
    /**
     * Shows "全选" when no buyable item is selected, otherwise the selected count taken from
     * cartModel.selectNum.
     */
    @BindView(R2.id.mTv_selected_num_set)
    TextView mTvSelectedNumSet;
    /**
     * The checkout button. Its click listener is attached in bindProviderEvents, and
     * renderPriceTexts switches its text between "领券结算" and "结算".
     */
    @BindView(R2.id.mTv_total_count)
    TextView mTvTotalCount;
    @BindView(R2.id.tv_delete_click)
    TextView mTvDeleteClick;
    /**
     * Hidden with INVISIBLE, not GONE, in edit mode, so the bottom bar keeps its layout while the
     * delete row is shown in its place.
     */
    @BindView(R2.id.mRl_ale_set)
    RelativeLayout mRlAleSet;
    @BindView(R2.id.mLl_delete_root_set)
    LinearLayout mLlDeleteRootSet;
    @BindView(R2.id.tv_total_discount_set)
    TextView tvTotalDiscountSet;
    @BindView(R2.id.tv_total_money_set)
    TextView tvTotalMoneySet;
    @BindView(R2.id.tv_full_gift_text)
    TextView tvFullGiftText;
    @BindView(R2.id.tv_full_gift_click)
    TextView tvFullGiftClick;
    @BindView(R2.id.mTv_coupon_desc_set)
    TextView mTvCouponDescSet;
    @BindView(R2.id.mTv_gift_desc_set)
    TextView mTvGiftDescSet;
    /**
     * The discount detail panel. Its own visibility is the only open or closed state that
     * toggleDiscountDesc reads.
     */
    @BindView(R2.id.mRl_root_touch)
    RelativeLayout mRlRootTouch;
    @BindView(R2.id.mClassics_header)
    SmartRefreshHeader mClassicsHeader;
    @BindView(R2.id.mLl_coupon_desc_root_set)
    LinearLayout mLlCouponDescRootSet;
    @BindView(R2.id.mLl_gift_desc_root_set)
    LinearLayout mLlGiftDescRootSet;
    @BindView(R2.id.mView_line_desc_set)
    View mViewLineDescSet;
    /**
     * The full-gift bar. It is shown only when the first cart group carries a fullGiftGuideTitle
     * (see renderCart).
     */
    @BindView(R2.id.ll_bottom_full_gift_set)
    View llBottomFullGift;
    @BindView(R2.id.mTv_total_discount)
    TextView mTvTotalDiscount;
    @BindView(R2.id.mTv_no_freight_set)
    TextView mTvNoFreightSet;
    /**
     * Filled from the tips_cart document by updateBuyAgainDesc. The top-ad code hides it while an
     * ad is shown, so the two never appear together.
     */
    @BindView(R2.id.mTv_buy_again_desc_set)
    TextView mTvBuyAgainDescSet;

    /**
     * Hosts one ComponentFragment built from the position-10 ad content. It is hidden until
     * loadMaterials gets a non-empty component list.
     */
    @BindView(R2.id.viewPager_material)
    NoHorizontalScrollPageViewPager mViewPagerMaterial;
    /**
     * Its CoordinatorLayout behavior is swapped by updateAppBarBehavior. The receiver and
     * renderCart collapse it without animation.
     */
    @BindView(R2.id.mAppBarLayout)
    AppBarLayout mAppBarLayout;
    @BindView(R2.id.outsideCollapsingToolbarLayout)
    CollapsingToolbarLayout mCollapsingToolbarLayout;

    /**
     * 底部广告
     */
    @BindView(R2.id.advertisement_count_view_bottom)
    MyAdvertisementCountTimerView myAdvertisementBottom;
    /**
     * 顶部广告
     */
    MyAdvertisementCountTimerView cartTopAdvertisement;

    /**
     * 上间隔view
     */
    private View spaceTopView;
    /**
     * 中间间隔view
     */
    private View spaceMiddleView;

    /**
     * The groups last passed to renderCart. updateTitleState reads it to decide whether the title
     * buttons may appear.
     */
    private List<ShopCartBean> shopRecords;
    /**
     * The only item provider is the CartProvider set as default in initListView.
     * bindProviderEvents fetches it back as type 0 and casts it, so that order of setup matters.
     */
    BaseRecyclerAdapter<ShopCartBean> cartAdapter;
    /**
     * Linear vertical layout for the cart list.
     */
    private LinearLayoutManager linearLayoutManager;
    /**
     * 购物车信息
     */
    private CartModelBean cartModel;
    /**
     * 展示的所有产品
     */
    private List<ShopCartBean.ProductCartListBean> productList;
    /**
     * 暴露位
     */
    private LinearLayout exposureRoot;
    /**
     * These header views are found once in initListView and are filled by initExposure each time
     * an add-on strip result arrives.
     */
    private TextView exposureTypeText;
    private TextView exposureTopText;
    private BKRecyclerView exposureList;
    /**
     * Recreated on every initExposure call, together with its layout manager and listener.
     */
    BaseRecyclerAdapter<CartExposureBit.ProductVosBean> exposureAdapter;
    /**
     * loadCartList reads this manager's first visible position before reloading, so initExposure
     * can scroll the rebuilt strip back to the same place.
     */
    private CustomerLinearLayoutManager exposureLayoutManager;
    /**
     * A new popup is created on each showSetNumPopup call. The cancel and confirm handlers in
     * createSetNumPopupView dismiss it through this field.
     */
    private PopupWindow setNumPopup;
    private View setNumPopupView;
    /**
     * 当前操作的产品信息
     */
    private ShopCartBean.ProductCartListBean currentProduct;
    /**
     * 暴露位中选择的加购商品
     */
    private CartExposureBit.ProductVosBean selectedExposureProduct;
    /**
     * 暴露位第一个可见的Position
     */
    private int exposureFirstVisiblePos = 0;
    /**
     * 是否需要左返回键
     */
    private boolean needShowLeftBtn = false;
    /**
     * 优惠券文档描述
     */
    private String couponDocText = "";
    /**
     * 赠品文档描述
     */
    private String giftDocText = "";

    //是否可见
    private boolean userVisible = false;
    /**
     * 视图初始化完毕
     */
    private boolean initDone = false;
    /**
     * 首次引导未展示
     */
    private boolean firstGuidePending = true;

    /**
     * 是否编辑模式
     */
    protected boolean editMode = false;
    /**
     * 是否可以结算
     */
    private boolean canCheckout;
    /**
     * A copy of the groups from the latest SHOP_LIST result. The share button filters products out
     * of it.
     */
    private List<ShopCartBean> shareRecords = new ArrayList<>();

    /**
     * 下单校验返回的加购数据
     */
    private List<OrderVerificationBean> orderVerifyList;
    //顶部优惠券弹窗数据
    private List<CouponCommonBean> couponDialogList;
    //购物车，优惠券列表
    private List<CouponCommonBean> couponList;
    /**
     * Taken from group 0 of the SHOP_LIST result. It is subtracted from sumAmount for display and
     * also shown as the coupon discount.
     */
    private String couponAmount;
    //是否领完券
    private boolean whetherToReceive;
    //领取优惠券打标用
    private String couponId = "";

    /**
     * Registered in initData on the application-wide LocalBroadcastManager for the actions added
     * there, and unregistered in onDestroy.
     */
    private BroadcastReceiver cartReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Actions are matched one by one with TextUtils.equals. Any action not listed here
            // falls through with no effect.
            if (TextUtils.equals(action, "unread")) {
                // 未读, 更新更多
                MoreMenuPopup.getInstance(getActivity()).refreshUnreadBadge();
            } else if (TextUtils.equals(action, "change_cart")) {
                // 切换到购物车, 不做处理
            } else if (TextUtils.equals(action, "reload_cart")) {
                // 刷新购物车
                refreshData();
            } else if (TextUtils.equals(action, "load_cart_data")) {
                // 切换到本页, 重新加载购物车
                needCollapseAppBar = true;
                // Setting needCollapseAppBar makes the next renderCart collapse the app bar
                // without animation, then clears the flag.
                loadCartList();
            } else if (TextUtils.equals(action, "cart_guide_show")) {
                // 禁止购物车滑动
                mShopListView.stopScroll();
                // While the guide shows, the list stops its current fling and gets a touch
                // listener that returns true. That consumes every touch, so the list cannot be
                // scrolled underneath the guide.
                mShopListView.stopNestedScroll();
                mShopListView.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent) {
                        return true;
                    }
                });
            } else if (TextUtils.equals(action, "cart_guide_hide")) {
                // Swapping in a listener that returns false lets touches reach the list again,
                // which undoes the "cart_guide_show" block.
                mShopListView.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent) {
                        return false;
                    }
                });
            } else if (TextUtils.equals(action, "HOME_PRODUCT_INTENT_WITH_BRANDID")) {
                // 收到品牌ID通知
                String brandId = intent.getStringExtra("BRANDID");
                LogUtils2.d("onReceive: BRANDID = " + brandId);
                // Empty ids are ignored. buildHeader and collapseAppBarAgain both only collapse
                // the app bar and do not read the id they are given.
                if (StringUtils.isNotEmpty(brandId)) {
                    buildHeader(brandId);
                }
            } else if (TextUtils.equals(action, "HOME_PRODUCT_INTENT_WITH_ID")) {
                // 收到子ID通知
                String id = intent.getStringExtra("SUBID");
                LogUtils2.d("onReceive: SUBID = " + id);
                if (StringUtils.isNotEmpty(id)) {
                    collapseAppBarAgain(id);
                }
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_cart;
    }

    @Override
    protected ShopCartPresenter createPresenter() {
        // The presenter gets this fragment both wrapped in a FragmentHolder and as its ResultView,
        // which is how results come back to onDataReceived and onLoadError.
        return initShade();
    }

    /**
     * The flag is stored under NEED_SHOW_LEFT_BTN and read back in initData, where it sets the
     * back button's visibility and the page-view source name.
     */
    public static CartFragment newInstance(boolean needShowLeftBtn) {
        CartFragment fragment = new CartFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("NEED_SHOW_LEFT_BTN", needShowLeftBtn);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Runs once per view setup. It wires the title bar, registers the receiver, builds the list
     * and binds item events, then sets initDone for markFirstGuideShown.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {

        com.zenlavik.common.util.SensorsTracker.ignoreView2(mTvTotalCount);
        SensorsTracker.trackPageView("购物车", "购物车",
                needShowLeftBtn ? "商详页" : SensorsTracker.homePageName, false,
                "", "", "", "", "", "");

        if (getArguments() != null) {
            needShowLeftBtn = getArguments().getBoolean("NEED_SHOW_LEFT_BTN");
        }
        // Hides the base class header, because this layout's MyTitleView shows the title and its
        // buttons instead.
        getHeader().container.setVisibility(View.GONE);
        mTitleViewSet.setTitle(getHostActivity(), getString(R.string.shopcart))
                .setRightText(getString(R.string.string_cart_edit))
                .setRightTextClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The right text toggles edit mode. setEditMode also swaps its label
                        // between the edit and finish strings.
                        if (editMode) {
                            setEditMode(false);
                        } else {
                            setEditMode(true);
                        }
                    }
                })
                .setShareClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Sharing does nothing until a SHOP_LIST result has filled shareRecords.
                        if (shareRecords == null || shareRecords.isEmpty()) {
                            return;
                        }
                        // 过滤有库存的商品
                        List<ShopCartBean.ProductCartListBean> shareList = new ArrayList<>();
                        // Groups are walked from last to first and products in order. A type-0
                        // product is shared when shopCartStatus is 0 and it has stock; a type-1
                        // product when its group isPurchased() and it has stock. Any other
                        // spuActivityType is skipped. For example, a group holding a type-0
                        // product with curStock 0 and another with curStock 3 adds only the
                        // second.
                        for (int i = shareRecords.size() - 1; i >= 0; i--) {
                            ShopCartBean shop = shareRecords.get(i);
                            if (shop == null || shop.productInfoVOList == null || shop.productInfoVOList.isEmpty()) {
                                continue;
                            }
                            for (int j = 0; j <= shop.productInfoVOList.size() - 1; j++) {
                                ShopCartBean.ProductCartListBean product = shop.productInfoVOList.get(j);
                                if (product.spuActivityType == 0) {
                                    if (product.shopCartStatus == 0 && product.curStock > 0) {
                                        shareList.add(product);
                                    }
                                } else if (product.spuActivityType == 1) {
                                    if (shop.isPurchased() && product.curStock > 0) {
                                        shareList.add(product);
                                    }
                                }

                            }
                        }
                        LogUtils2.e("onClick: " + GsonUtils.toJson(shareList));
                        SensorsTracker.trackShare("", "购物车", "", "");
                        // 跳转分享页
                        CartShareActivity.startActivity(getHostActivity(), GsonUtils.toJson(shareList));
                    }
                });
        // The title buttons start hidden. updateTitleState shows them once a render finds at least
        // one group.
        mTitleViewSet.setBackVisible(needShowLeftBtn);
        mTitleViewSet.setRightTextVisible(false);
        mTitleViewSet.setShareVisible(false);
        mTitleViewSet.setRightImageVisible(false);
        mTitleViewSet.setRightImageClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores a second tap on the coupon icon that comes too quickly after the first.
                if (ViewClickManager.isDoubleClick(mTitleViewSet.getRightImageView())) {
                    return;
                }

                SensorsTracker.trackButtonClickSimple("购物车优惠券按钮", "购物车", "购物车"
                        , "", "优惠券", "优惠券", "", "");
                // Each tap fetches the coupon list again and overwrites couponDialogList. An empty
                // result opens no dialog.
                ApiManager.getInstance().getCouponListByStatus(new ApiCallback() {
                    @Override
                    protected void onCallSuccess(Object list) {
                        List<CouponCommonBean> model = (List<CouponCommonBean>) list;
                        couponDialogList = model;
                        if (couponDialogList == null || couponDialogList.isEmpty()) {
                            return;
                        }
                        CouponGetDialogHelper.showCouponGet(getHostActivity(), couponDialogList, getClass().getSimpleName() + "CouponPopProDetail"
                                , new DialogFragmentCouponGet.CouponClickListener() {
                                    @Override
                                    public void onCouponClick(CouponCommonBean bean) {
                                        if (bean == null || StringUtils.isEmpty(bean.id)) {
                                            LogUtils2.i("clickItemGetNow: 优惠券不存在");
                                            return;
                                        }
                                        String couponType;
                                        // couponType 0 and 1 get their own tracking labels; every
                                        // other value is tracked as "订单任务".
                                        if (bean.couponType == 0) {
                                            couponType = "指定发放";
                                        } else if (bean.couponType == 1) {
                                            couponType = "用户领取";
                                        } else {
                                            couponType = "订单任务";
                                        }

                                        // A first receive (haveReceivedNum 0) and a repeat below
                                        // memberLimit are tracked under different events. At or
                                        // above memberLimit nothing is tracked, but the receive
                                        // request is still sent.
                                        if (bean.haveReceivedNum == 0) {
                                            SensorsTracker.trackButtonClickSimple("立即领取优惠券", "购物车"
                                                    , "购物车", bean.couponCode
                                                    , couponType, bean.couponName, "", "");
                                        } else if (bean.haveReceivedNum < bean.memberLimit) {
                                            SensorsTracker.trackButtonClickSimple("继续领取优惠券按钮", "商品详情页"
                                                    , "商品详情页", bean.couponCode
                                                    , couponType, bean.couponName, "", "");
                                        }
                                        // couponId is kept so that the RECEIVE_COUPON_NOW success
                                        // and error handlers can put it into their refresh
                                        // broadcast.
                                        couponId = bean.id;
                                        ((ShopCartPresenter) presenter).receiveCouponNow(couponId);
                                    }
                                });
                    }

                    @Override
                    protected void onCallFail(int errCode, String errMsg) {
                    }
                });
            }
        });

        // 注册广播接收者
        IntentFilter intentFilter = new IntentFilter("unread");
        // The receiver only sees actions added to this filter. A new action needs to be added here
        // as well as handled in onReceive.
        intentFilter.addAction("change_cart");
        intentFilter.addAction("reload_cart");
        intentFilter.addAction("load_cart_data");
        intentFilter.addAction("cart_guide_show");
        intentFilter.addAction("cart_guide_hide");
        //品牌ID广播
        intentFilter.addAction("HOME_PRODUCT_INTENT_WITH_BRANDID");
        intentFilter.addAction("HOME_PRODUCT_INTENT_WITH_ID");
        LocalBroadcastManager.getInstance(CoreApplication.getInstance())
                .registerReceiver(cartReceiver, intentFilter);

        // Created before any load because isAllSelected, isNoneSelected, onClickDelete and
        // SHOP_LIST all iterate or clear it.
        productList = new ArrayList<>();
        // 初始化列表
        initListView();

        // 设置底部栏布局
        setBottomBarVisible(false);

        // 绑定子条目事件
        bindProviderEvents();

        // Set last, so markFirstGuideShown cannot act before the list and its events exist.
        initDone = true;
    }

    /**
     * 切换编辑模式
     *
     * @param edit 是否进入编辑
     */
    public void setEditMode(boolean edit) {
        // Does nothing while the views are unbound. It is called from refreshData, which
        // broadcasts can trigger at any time.
        if (mTitleViewSet == null || mLlDeleteRootSet == null) {
            return;
        }
        if (edit) {
            editMode = true;
            mTitleViewSet.setRightText(getString(R.string.string_cart_finish));
            mLlDeleteRootSet.setVisibility(View.VISIBLE);
            // Edit mode shows the delete row in place of the price and checkout area.
            mRlAleSet.setVisibility(View.INVISIBLE);
        } else {
            editMode = false;
            // Leaving edit mode restores the edit label and the price area and hides the delete
            // row.
            mTitleViewSet.setRightText(getHostActivity().getString(R.string.string_cart_edit));
            mLlDeleteRootSet.setVisibility(View.GONE);
            mRlAleSet.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sets up the cart list. The refresh layout's own pull calls refreshData, while the list's
     * built-in pull and load-more are turned off, so only SmartRefreshLayout reacts to a pull.
     */
    private void initListView() {
        // 禁用加载更多
        mRefreshLayout.setEnableAutoLoadMore(false);
        // 监听刷新动作
        mRefreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshData();
            }
        });

        cartAdapter = new BaseRecyclerAdapter<>();
        linearLayoutManager = new LinearLayoutManager(getActivity());
        cartAdapter.setDefaultProvider(new CartProvider(getHostActivity(), mShopListView));
        //recycler 设置
        mShopListView.setAdapter(cartAdapter);
        mShopListView.setLoadingMoreEnabled(false);
        mShopListView.setPullRefreshEnabled(false);
        mShopListView.setItemAnimator(new DefaultItemAnimator());
        mShopListView.setLayoutManager(linearLayoutManager);

        // Nested scrolling is disabled here. initExposure disables it for the add-on strip too.
        mShopListView.setNestedScrollingEnabled(false);
        // The error view's retry reloads only the cart list, not the coupons, ads or materials.
        cartAdapter.setErrorClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadCartList();
            }
        });
        cartAdapter.setEmptyCallback(new EmptyTypeProvider.EmptyViewCallback() {
            @Override
            public int getEmptyImageRes() {
                return R.mipmap.no_shop;
            }

            @Override
            public String getEmptyTitle() {
                return getString(R.string.string_no_shop_cart);
            }

            @Override
            public String getEmptyButtonText() {
                return getString(R.string.string_go_shoping);
            }

            @Override
            public void onEmptyButtonClick() {
                // The empty-cart button sends "index" and then "goHome". This fragment does not
                // listen for either; other receivers handle them.
                LocalBroadcastManager.getInstance(CoreApplication.getInstance())
                        .sendBroadcast(new Intent("index"));
                LocalBroadcastManager.getInstance(CoreApplication.getInstance())
                        .sendBroadcast(new Intent("goHome"));
            }
        });

        // Inflated with the list as parent so it gets layout params, but not attached.
        // addHeaderView then places it above all cart rows. It holds the top ad, two spacers and
        // the add-on strip.
        View headerView = LayoutInflater.from(getHostActivity()).inflate(R.layout.cart_header_view, mShopListView, false);
        cartTopAdvertisement = (MyAdvertisementCountTimerView) headerView.findViewById(R.id.advertisement_count_view);
        spaceTopView = headerView.findViewById(R.id.view_space_top);
        spaceMiddleView = headerView.findViewById(R.id.view_space_middle);
        exposureRoot = (LinearLayout) headerView.findViewById(R.id.ll_exposure_root_set);
        exposureTypeText = (TextView) headerView.findViewById(R.id.tv_type_set);
        exposureTopText = (TextView) headerView.findViewById(R.id.tv_top_text_set);
        exposureList = (BKRecyclerView) headerView.findViewById(R.id.recycler_view_exposure);
        mShopListView.addHeaderView(headerView);
    }

    /**
     * Every resume reloads all data, including a return from the create-order page.
     */
    @Override
    public void onResume() {
        super.onResume();
        refreshData();
        // Calls setUserVisibleHint(true) again when the fragment is visible, so userVisible and
        // the guide check also run after a resume.
        if (getUserVisibleHint()) {
            setUserVisibleHint(true);
        }
        DisplayUtils.hideSoftInputFromActivity(getHostActivity());
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Tracks visibility in userVisible and runs the first-guide check each time the fragment
     * becomes visible.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {   // 可见
            userVisible = true;
            markFirstGuideShown();
        } else {                            // 不可见
            userVisible = false;
        }
    }

    /**
     * 初始化完成且可见时, 标记首次引导已处理
     */
    private void markFirstGuideShown() {
        // firstGuidePending becomes false once, on the first call where setup is done and the
        // fragment is visible.
        if (initDone && userVisible && firstGuidePending) {
            firstGuidePending = false;
        }
    }

    /**
     * Starts several independent async loads. Their results arrive in any order, so each handler
     * only updates its own part of the screen.
     */
    private void refreshData() {
        // 显示加载遮罩
        setShadeVisible(true);
        // 退出编辑模式
        setEditMode(false);
        loadCartList();
        // 获取优惠券列表
        loadCoupons();
        // 初始化广告
        loadAdvertisements();
        // 初始化物料
        loadMaterials();
    }

    //获取优惠券列表
    private void loadCoupons() {
        // Stores the list for the title icon. updateTitleState shows the icon only if shopRecords
        // is already non-empty; otherwise the next renderCart shows it. A failure keeps the
        // earlier list.
        ApiManager.getInstance().getCouponListByStatus(new ApiCallback() {
            @Override
            protected void onCallSuccess(Object list) {
                List<CouponCommonBean> model = (List<CouponCommonBean>) list;
                couponDialogList = model;
                updateTitleState();
            }

            @Override
            protected void onCallFail(int errCode, String errMsg) {
            }
        });
    }

    //初始化广告
    private void loadAdvertisements() {
        // Position 4 feeds the top ad inside the list header.
        ApiManager.getInstance().getGoodsById(4, new ApiCallback() {
            @Override
            protected void onCallSuccess(final Object list) {
                final List<GetAdByPositionBean> model = (List<GetAdByPositionBean>) list;
                if (cartTopAdvertisement == null) {
                    return;
                }
                // With no ad, the view is shrunk to 0x0 through its layout params instead of being
                // hidden, and the buy-again text is shown in its place.
                if (model == null || model.isEmpty()
                ) {
                    // 再购详情与通告栏不一起展示
                    updateBuyAgainDesc();
                    ViewGroup.LayoutParams params = cartTopAdvertisement.getLayoutParams();
                    if (params == null) {
                        return;
                    }
                    params.width = 0;
                    params.height = 0;
                    cartTopAdvertisement.setLayoutParams(params);
                    return;
                }
                // With an ad present, the top spacer is shown and the buy-again text is hidden.
                cartTopAdvertisement.setVisibility(View.VISIBLE);
                spaceTopView.setVisibility(View.VISIBLE);
                if (mTvBuyAgainDescSet != null) {
                    mTvBuyAgainDescSet.setVisibility(View.GONE);
                }
                // Only the first ad of the list is used.
                final GetAdByPositionBean bean = model.get(0);
                if (bean == null) {
                    return;
                }
                // When the server gives no image size, the bitmap is prefetched to measure it. The
                // result is posted to the UI thread before it touches views, and is dropped if the
                // host activity is finishing.
                if (bean.adImageW == 0 || bean.adImageH == 0) {
                    if (AppInfo.isActivityFinishing(getHostActivity())) {
                        return;
                    }
                    // 没有宽高时预加载图片, 取图片的宽高
                    try {
                        FrescoImageUtils.prefetchImage(bean.adImageUrl, new com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber() {
                            @Override
                            protected void onNewResultImpl(@Nullable final Bitmap bm) {
                                if (AppInfo.isActivityFinishing(getHostActivity())) {
                                    return;
                                }
                                getHostActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (bm == null) {
                                            return;
                                        }
                                        int width = bm.getWidth();
                                        int height = bm.getHeight();
                                        LogUtils2.e("cartFragment TYPE_CART_TOP: width " + width
                                                + ", height " + height);
                                        showAdvertisement(cartTopAdvertisement, true, bean, width, height);
                                    }
                                });
                            }

                            @Override
                            protected void onFailureImpl(com.facebook.datasource.DataSource<com.facebook.common.references.CloseableReference<com.facebook.imagepipeline.image.CloseableImage>> dataSource) {

                            }
                        });
                    } catch (Throwable e) {
                        // A failure to start the prefetch is reported, and the ad is left unsized.
                        ErrorReporter.report(CoreApplication.getInstance(), e);
                    }
                } else {
                    int width = bean.adImageW;
                    int height = bean.adImageH;
                    LogUtils2.e("cartFragment TYPE_CART_TOP: width " + width
                            + ", height " + height);
                    showAdvertisement(cartTopAdvertisement, true, bean, width, height);
                }
            }

            @Override
            protected void onCallFail(int errCode, String errMsg) {
                // 获取广告失败
                ViewGroup.LayoutParams params = cartTopAdvertisement.getLayoutParams();
                if (params == null) {
                    return;
                }
                params.width = 0;
                params.height = 0;
                cartTopAdvertisement.setLayoutParams(params);
                // 再购详情与通告栏不一起展示
                updateBuyAgainDesc();
            }
        });

        // Position 8 feeds the bottom ad. It follows the same size rules as the top ad, without
        // the spacer or buy-again handling.
        ApiManager.getInstance().getGoodsById(8, new ApiCallback() {
            @Override
            protected void onCallSuccess(final Object list) {
                final List<GetAdByPositionBean> model = (List<GetAdByPositionBean>) list;
                if (myAdvertisementBottom == null) {
                    return;
                }
                if (model == null || model.isEmpty()) {
                    ViewGroup.LayoutParams params = myAdvertisementBottom.getLayoutParams();
                    if (params == null) {
                        return;
                    }
                    params.width = 0;
                    params.height = 0;
                    myAdvertisementBottom.setLayoutParams(params);
                    return;
                }
                myAdvertisementBottom.setVisibility(View.VISIBLE);
                final GetAdByPositionBean bean = model.get(0);
                if (bean == null) {
                    return;
                }
                if (bean.adImageW == 0 || bean.adImageH == 0) {
                    if (AppInfo.isActivityFinishing(getHostActivity())) {
                        return;
                    }
                    // 没有宽高时预加载图片, 取图片的宽高
                    try {
                        FrescoImageUtils.prefetchImage(bean.adImageUrl, new com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber() {
                            @Override
                            protected void onNewResultImpl(@Nullable final Bitmap bm) {
                                if (AppInfo.isActivityFinishing(getHostActivity())) {
                                    return;
                                }
                                getHostActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (bm == null) {
                                            return;
                                        }
                                        int width = bm.getWidth();
                                        int height = bm.getHeight();
                                        LogUtils2.i("cartFragment TYPE_CART_BOTTOM: width " + width
                                                + ", height " + height);
                                        // 宽度全屏
                                        showAdvertisement(myAdvertisementBottom, false, bean, width, height);
                                    }
                                });
                            }

                            @Override
                            protected void onFailureImpl(com.facebook.datasource.DataSource<com.facebook.common.references.CloseableReference<com.facebook.imagepipeline.image.CloseableImage>> dataSource) {

                            }
                        });
                    } catch (Throwable e) {
                        ErrorReporter.report(CoreApplication.getInstance(), e);
                    }
                } else {
                    int width = bean.adImageW;
                    int height = bean.adImageH;
                    LogUtils2.i("cartFragment TYPE_CART_BOTTOM: width " + width
                            + ", height " + height);
                    // 宽度全屏
                    showAdvertisement(myAdvertisementBottom, false, bean, width, height);
                }
            }

            @Override
            protected void onCallFail(int errCode, String errMsg) {
                if (myAdvertisementBottom == null) {
                    return;
                }
                ViewGroup.LayoutParams params = myAdvertisementBottom.getLayoutParams();
                if (params == null) {
                    return;
                }
                params.width = 0;
                params.height = 0;
                myAdvertisementBottom.setLayoutParams(params);
            }
        });
    }

    /**
     * 动态设置广告宽高
     *
     * @param advertisement 广告视图
     */
    private void showAdvertisement(final MyAdvertisementCountTimerView advertisement, boolean isTop,
                                   final GetAdByPositionBean bean, int width, int height) {
        // Width is the screen width, minus 20dp for the top ad, and height keeps the image's
        // aspect ratio using integer math. For example, a 1080px screen at density 3 gives a top
        // width of 1080 − 60 = 1020, and a 750×300 image gives a height of 1020 × 300 / 750 = 408.
        if (advertisement == null) {
            return;
        }
        ViewGroup.LayoutParams params = advertisement.getLayoutParams();
        if (params == null) {
            return;
        }
        if (isTop) {
            // 顶部广告左右各留 10dp
            params.width = DisplayUtils.getScreenWidth() - DensityUtils.dp2px(20.0F);
        } else {
            params.width = DisplayUtils.getScreenWidth();
        }
        params.height = (params.width * height / width);
        advertisement.setLayoutParams(params);
        // bindAd gets 1 for the top ad and 0 for the bottom one, plus the computed size. The
        // countdown runs from the ad's end time, measured against the server timestamp.
        advertisement
                .bindAd(isTop ? 1 : 0, bean.adImageUrl, params.width, params.height)
                .startCountdown(bean.adEndTimeStamp, bean.timestamp)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String jumpEntrance = bean.adValue;
                        // An ad without adValue has no jump target, so its clicks are ignored.
                        if (StringUtils.isEmpty(jumpEntrance)) {
                            return;
                        }

                        // 防止重复点击
                        if (ThrottleUtils.isRecentCall()) {
                            return;
                        }
                        // 记录广告被点击
                        try {
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("adsenseId", bean.id);
                            jsonObject.put("adsenseType", "购物车广告");
                            jsonObject.put("adsenseName", bean.adName);
                            jsonObject.put("targetType", IdentityUtils.identity(bean.adType));
                            jsonObject.put("targetDetails", bean.adValue);
                            EventTracker.trackEventWithJson("adsensePositionClick", jsonObject);
                        } catch (JSONException e) {
                            ErrorReporter.report(CoreApplication.getInstance(), e);
                        }
                        handleAdClick(bean.adType, jumpEntrance, bean.adName, "购物车广告位");
                    }
                });
    }

    /**
     * 按广告类型跳转
     */
    private void handleAdClick(int adType, String adValue, String adName, String position) {
        // Passes "购物车" as the source page. The adType-specific handling is done inside
        // ClickActionUtils.
        ClickActionUtils.handleClickActionIn(getHostActivity(), adType, adValue, adName, "购物车", position);
    }

    /**
     * 获取购物车列表
     */
    private void loadCartList() {
        // 已登录则请求购物车列表数据
        String token = (String) SpUtils.get("Trgf_sp_file", CoreApplication.getInstance(), "SP_Token_Key", "");
        // Loads only when a non-empty token is stored and the presenter exists; otherwise nothing
        // is requested.
        if (!StringUtils.isEmpty(token) && presenter != null) {
            // 禁用结算
            canCheckout = false;
            setShadeVisible(true);
            ((ShopCartPresenter) presenter).loadShopCartList();
            // Saves the add-on strip's scroll position before the data is rebuilt. initExposure
            // restores it.
            if (exposureLayoutManager != null) {
                exposureFirstVisiblePos = exposureLayoutManager.findFirstVisibleItemPosition();
            }
            LogUtils2.e("onCallSuccess: exposureFirstVisiblePos = " + exposureFirstVisiblePos);
            // Hides both document rows. The GET_COUPON_DOC and GET_GIFT_DOC results show them
            // again if they carry text.
            if (mLlCouponDescRootSet != null) {
                mLlCouponDescRootSet.setVisibility(View.GONE);
            }
            if (mLlGiftDescRootSet != null) {
                mLlGiftDescRootSet.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with RESULT_OK triggers a refresh. Other results are ignored.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:
                    // 刷新购物车
                    refreshData();
                    break;
            }
        }
    }

    /**
     * Builds the presenter with this fragment as both holder and result view.
     */
    protected ShopCartPresenter initShade() {
        return new ShopCartPresenter(new FragmentHolder(this), this);
    }

    @Override
    protected String getHeaderTitle() {
        return getString(R.string.shopcart);
    }

    /**
     * Must run after initListView, because it casts the adapter's type-0 provider to CartProvider
     * and attaches the checkout listener.
     */
    private void bindProviderEvents() {

        // 购物车项点击事件
        CartProvider cartProvider = (CartProvider) cartAdapter.getProviderByType(0);
        cartProvider.setListener(new CartProvider.CartActionListener() {

            @Override
            public void onIncrease(ShopCartBean.ProductCartListBean cartBean) {
                // currentProduct is remembered so that a SET_SHOP_CART_NUM error can resend a
                // corrected quantity. This sends quantity + 1 as an absolute count, not a delta.
                currentProduct = cartBean;
                ((ShopCartPresenter) presenter).setShopCartNum(cartBean.spuId, cartBean.skuId, cartBean.quantity + 1);
            }

            @Override
            public void onDecrease(ShopCartBean.ProductCartListBean cartBean) {
                // Sends quantity − 1. No lower bound is checked here.
                currentProduct = cartBean;
                ((ShopCartPresenter) presenter).setShopCartNum(cartBean.spuId, cartBean.skuId, cartBean.quantity - 1);
            }

            @Override
            public void onSelectChanged(ShopCartBean.ProductCartListBean cartBean) {
                // A product with selectedTag 1 is deselected ("0"). Any other tag value leads to
                // selecting it ("1").
                boolean selected = (cartBean.selectedTag != 1);
                requestOperationByFlag(selected, cartBean.salePromotionId, cartBean.spuId, cartBean.skuId);
            }

            @Override
            public void onCountChanged(ShopCartBean.ProductCartListBean cartBean, int position) {
                // Deletes this one product through the same path as bulk delete. DELETE_PRODUCT
                // then reloads the list and shows a toast.
                List<ShopCartBean.ProductCartListBean> list = new ArrayList<>();
                list.add(cartBean);
                ((ShopCartPresenter) presenter).deleteProducts(list);
            }

            @Override
            public void onStockCheck(ShopCartBean.ProductCartListBean cartBean) {
                // Hides the keyboard before the quantity popup opens and raises its own keyboard.
                DisplayUtils.hideSoftInputFromActivity(getHostActivity());
                currentProduct = cartBean;
                // 弹出快捷设置数量弹窗
                showSetNumPopup(cartBean);
            }

            @Override
            public void onLinkClick(String productId, String spuSaleId) {
                // Without a product id only a toast is shown. Without spuSaleId the regular detail
                // page opens with productId; otherwise the group-buying page opens with spuSaleId.
                if (StringUtils.isEmpty(productId)) {
                    // 查询产品详情出错
                    ToastFacade.show("查询产品详情出错，请稍后重试", true);
                    return;
                }
                if (StringUtils.isEmpty(spuSaleId)) {
                    ActivityLauncher.launch(getActivity()
                            , "com.zenlavik.homepage.ui.activity.ProductDetailActivity"
                            , productId, "", "购物车", "产品图");
                    return;
                }
                // 拼团商品跳转拼团详情
                ActivityLauncher.launch(getActivity()
                        , "com.zenlavik.homepage.ui.activity.GroupBuyingProductDetailActivity"
                        , spuSaleId, "购物车");
            }

            @Override
            public void onSkuClick(ShopCartBean.ProductCartListBean cartBean) {
                // The SKU list result arrives as GET_PRODUCT_SKU_LIST. With
                // selectedExposureProduct null it goes to showSkuChangeDialog, which reads this
                // currentProduct.
                currentProduct = cartBean;
                // 查询可替换产品列表
                ((ShopCartPresenter) presenter).loadProductSkuList(cartBean.spuId);
            }

            @Override
            public void onCollect(final ShopCartBean.ProductCartListBean bean) {
                // The dialog is tagged "chang_promotion". Choosing an activity sends
                // changePromotionMulti for this product's promotion, and the
                // CHANGE_PROMOTION_MULTI result reloads the list.
                PromotionDialogHelper.showPromotionDialog(CartFragment.this
                        , bean.productActivityVOList
                        , bean.salePromotionId
                        , "chang_promotion"
                        , new DialogCartChangePromotion.OnPromotionSelectedListener() {
                            @Override
                            public void onPromotionSelected(ShopCartBean.ProductCartListBean.GiftProductActivityListBean giftProductActivityListBean) {
                                if (giftProductActivityListBean == null) {
                                    return;
                                }
                                ((ShopCartPresenter) presenter).changePromotionMulti(giftProductActivityListBean.activityId, bean.salePromotionId);
                            }
                        });
            }

            @Override
            public void onPurchaseClick(ShopCartBean map, String adName) {
                // A group marked isPurchased() opens the activity's product list; any other group
                // opens its detail page. Both pass the activity type as a string.
                if (map.isPurchased()) {
                    // 跳转活动商品列表
                    ProductSaleListActivity.startActivity(getHostActivity(), "" + map.activityType, map.activityId, map.activityName, "购物车");
                } else {
                    // 跳转活动详情
                    ProductSaleDetailActivity.startActivity(getHostActivity(), "" + map.activityType, map.activityId, map.activityName, "购物车");
                }
                trackActiveBtn(map.activityId, map.activityName, adName, "购物车");
                // 神策
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("activeId", map.activityId);
                    jsonObject.put("activeName", map.activityName);
                    jsonObject.put("ifSatisfyActive", map.guideTitle);
                    EventTracker.trackEventWithJson("carActiveClick", jsonObject);
                    LogUtils2.e("carActiveClick: " + GsonUtils.toJson(jsonObject));
                } catch (JSONException e) {
                    ErrorReporter.report(CoreApplication.getInstance(), e);
                }
            }

            @Override
            public void onGiftSelected(ShopCartBean bean, List<ShopCartBean.ActivityConditionGood> activity, String adName) {
                // Forwards to openActivityOrGift, the same path the bottom full-gift button uses.
                openActivityOrGift(bean, activity, adName);
            }

            @Override
            public void onRemove(ShopCartBean.ProductCartListBean cartBean) {
                // Updates the cart locally without a reload. It subtracts price × quantity from
                // sumAmount and quantity from selectNum, then removes the product from its group.
                // For example, price 12.50 and quantity 2 turn a sumAmount of 100.00 into 75.00
                // and a selectNum of 5 into 3. The removal matches through the list's contains and
                // remove.
                cartModel.sumAmount = MoneyUtils.subtract(cartModel.sumAmount, MoneyUtils.multiply2(cartBean.price, cartBean.quantity + ""));
                cartModel.selectNum -= cartBean.quantity;
                // 从CartModelBean中移除该产品
                if (cartModel.records != null && !cartModel.records.isEmpty()) {
                    for (int i = 0; i < cartModel.records.size(); i++) {
                        ShopCartBean shop = cartModel.records.get(i);
                        if (shop == null) {
                            continue;
                        }
                        List<ShopCartBean.ProductCartListBean> productList = shop.productInfoVOList;
                        LogUtils2.e("updateList: productInfoVOList contains? = "
                                + (productList != null && productList.contains(cartBean)));
                        if (productList != null && productList.contains(cartBean)) {
                            productList.remove(cartBean);
                        }
                    }
                }
                // 更新购物车
                renderCart(cartModel, false);
                LogUtils2.e("updateList: shareRecords contains? = " + shareRecords.contains(cartBean));
                LogUtils2.e("updateList: mProductList contains? = " + productList.contains(cartBean));
                // 从分享数据中也删除
                shareRecords.remove(cartBean);
            }
        });

        // 结算点击事件
        mTvTotalCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ViewClickManager.isDoubleClick(mTvTotalCount)) {
                    return;
                }
                if (!canCheckout) {
                    // 禁用结算
                    return;
                }
                onCheckoutClick();
            }
        });
    }

    /**
     * 促销或者满赠
     *
     * @param activeList 满减赠数据
     */
    private void openActivityOrGift(ShopCartBean activity, List<ShopCartBean.ActivityConditionGood> activeList, String adName) {

        // With no condition list it opens the full-gift page with type "0" and the group's
        // fullGiftGuideId. Otherwise only the first condition's type and id are used.
        if (activeList == null || activeList.isEmpty()) {
            // 满赠活动
            trackActiveBtn(activity.fullGiftGuideId, activity.activityName, adName, "购物车");
            // 跳转满赠页
            ProductSaleDetailActivity.startActivity(getHostActivity(), "0", activity.fullGiftGuideId, activity.activityName, "购物车");
            return;
        }

        ShopCartBean.ActivityConditionGood map = activeList.get(0);
        ProductSaleDetailActivity.startActivity(getHostActivity(), "" + map.activityType, map.activityId, activity.activityName, "购物车");
        trackActiveBtn(map.activityId, map.activityName, adName, "购物车");
    }

    /**
     * 点击结算
     */
    private void onCheckoutClick() {
        // 已选择件数
        if (cartModel.selectNum == 0) {
            // selectNum comes from the SHOP_LIST sum, or from onRemove's adjustment, so zero means
            // nothing buyable is selected and checkout stops here.
            ToastFacade.show("您还没有选择商品哦", true);
            return;
        } else {
            //检查结算
            checkoutSelected();
        }
    }

    /**
     * 检查结算
     */
    private void checkoutSelected() {
        // 包含活动商品(spuActivityType == 1)标记
        boolean isTwitterProduct = false;
        // Collects selected, in-stock products of types 0 and 1 whose shopCartStatus is 0. A
        // product without salePromotionId falls back to its group's activityId. This list only
        // feeds the product check and verifyOrder; gotoCreateOrder builds its own list again from
        // cartModel.
        final List<CreateOrderBean.RecordsBean> proList = new ArrayList<>();
        for (ShopCartBean map : cartModel.records) {
            if (map == null || map.productInfoVOList == null || map.productInfoVOList.isEmpty()) {
                continue;
            }
            for (ShopCartBean.ProductCartListBean product : map.productInfoVOList) {
                if (product.spuActivityType == 0 || product.spuActivityType == 1) {
                    // 有效商品
                    if (product.shopCartStatus == 0 && product.curStock > 0) {
                        // 有库存且已选中
                        if (product.selectedTag == 1) {
                            if (product.spuActivityType == 1) {
                                isTwitterProduct = true;
                            }
                            proList.add(new CreateOrderBean.RecordsBean(product.spuId
                                    , product.productImage, product.spuName, product.firstPrice
                                    , product.rePrice, product.price, product.quantity
                                    , product.productType, product.pointsReward
                                    , TextUtils.isEmpty(product.salePromotionId) ? map.activityId : product.salePromotionId
                                    , product.skuId, product.productImage, product.skuName, ""));
                        }
                    }
                }
            }
        }

        // The product check gets only the id and name of each collected product.
        List<CheckWxProductBean.ItemsBean> itemsBeans = new ArrayList<>();
        for (CreateOrderBean.RecordsBean product : proList) {
            itemsBeans.add(new CheckWxProductBean.ItemsBean(product.productId, product.productName));
        }
        final boolean finalIsTwitterProduct = isTwitterProduct;
        // checkoutWithDict runs only when the checker calls this listener back. The checker is
        // given the collected items and this listener.
        WorkWxProductChecker.CheckFinishListener listener = new WorkWxProductChecker.CheckFinishListener() {
            @Override
            public void onFinished() {
                checkoutWithDict(finalIsTwitterProduct, proList);
            }
        };

        // 校验商品后继续结算
        new WorkWxProductChecker(getHostActivity(), itemsBeans, listener);
    }

    /**
     * 获取购物车开关
     *
     * @param SalesPromotionActivity 是否包含活动商品
     */
    private void checkoutWithDict(boolean SalesPromotionActivity, final List<CreateOrderBean.RecordsBean> proList) {
        // If any type-1 product was selected, the dictionary switch and order verification are
        // skipped and the flow goes straight to checkFirstOrder.
        if (SalesPromotionActivity) {
            checkFirstOrder();
            return;
        }
        ApiManager.getInstance().getExchangeWindows(new ApiCallback() {
            @Override
            protected void onCallSuccess(Object data) {
                SystemDictBean bean = (SystemDictBean) data;
                // Only a value of exactly "0" turns the check off and goes straight to the
                // create-order page. A null bean or any other value goes through verifyOrder, for
                // example "1" or a missing value. A failed dictionary request also goes through
                // verifyOrder.
                boolean exchangeWindows = !(bean != null && StringUtils.equals(bean.value, "0"));
                if (exchangeWindows) {
                    // 获取核对数据
                    verifyOrder(proList);
                    return;
                }
                // 直接去创建订单页
                gotoCreateOrder();
            }

            @Override
            protected void onCallFail(int errCode, String errMsg) {
                verifyOrder(proList);
            }
        });
    }

    /**
     * Each record becomes one verification param with its count, SKU and SPU. The shade stays up
     * while the request runs and is removed in both callbacks.
     */
    private void verifyOrder(List<CreateOrderBean.RecordsBean> proList) {
        List<OrderVerParamBean> verParamBeans = new ArrayList<>();
        for (CreateOrderBean.RecordsBean bean : proList) {
            OrderVerParamBean paramBean = new OrderVerParamBean();
            paramBean.number = bean.productNum;
            paramBean.skuId = bean.skuId;
            paramBean.spuId = bean.productId;
            verParamBeans.add(paramBean);
        }
        setShadeVisible(true);
        // 校验下单
        ApiManager.getInstance().verifyOrders(verParamBeans, new ApiCallback() {
            @Override
            protected void onCallSuccess(Object data) {
                setShadeVisible(false);
                List<OrderVerificationBean> model = (List<OrderVerificationBean>) data;
                // A non-empty result opens the add-on purchase window. Only confirming in it
                // continues to checkFirstOrder, so closing it any other way ends the flow. An
                // empty result continues at once.
                if (model.size() > 0) {
                    if (getActivity() == null || getActivity().isFinishing()) {
                        return;
                    }
                    final AdditionalPurchaseWindow additionalPurchaseWindow = AdditionalPurchaseWindow.newInstance(model);
                    additionalPurchaseWindow.setOnConfirmListener(new AdditionalPurchaseWindow.OnConfirmListener() {
                        @Override
                        public void onConfirm(String activityId,
                                              List<OrderVerificationBean> model
                                , String adName) {
                            // The confirmed add-on list is stored for gotoCreateOrder, which hands
                            // it to CreateOrderActivity and then clears it.
                            orderVerifyList = model;
                            additionalPurchaseWindow.dismiss();
                            checkFirstOrder();
                            trackActiveBtn(activityId, "", adName, "购物车加购弹窗");
                        }
                    });
                    additionalPurchaseWindow.showWindow(getActivity().getSupportFragmentManager());
                    return;
                }

                checkFirstOrder();
            }

            @Override
            protected void onCallFail(int errCode, String errMsg) {
                setShadeVisible(false);
                checkFirstOrder();
            }
        });
    }

    /**
     * 检查首单
     */
    private void checkFirstOrder() {
        // An empty orderId goes straight to the create-order page. Otherwise a dialog built from
        // the buy_first document asks whether to view orders or continue. The document checks
        // follow below.
        ApiManager.getInstance().checkFirstOrder(new ApiCallback() {
            @Override
            protected void onCallSuccess(Object data) {
                CheckFirstOrderBean bean = (CheckFirstOrderBean) data;
                final String orderId = bean.orderId;
                if (StringUtils.isEmpty(orderId)) {
                    //创建订单页
                    gotoCreateOrder();
                    return;
                }

                GetOfficialDocListBean docListBean = OfficialDocUtils.getOfficialDocList();
                if (docListBean == null) {
                    gotoCreateOrder();
                    return;
                }

                GetOfficialDocListBean.SharewxSubBean buyFirst = docListBean.buy_first;
                // Without the document or its title and content, no dialog appears and the
                // create-order page opens directly.
                if (buyFirst == null || StringUtils.isEmpty(buyFirst.docTitle) || StringUtils.isEmpty(buyFirst.docContent)) {
                    gotoCreateOrder();
                    return;
                }

                // The left button opens the order list and closes the dialog. The right one calls
                // fetchByKey with the order id, ignores its result, and opens the create-order
                // page right away.
                DialogHelper.showDialog(getHostActivity(), buyFirst.docTitle, buyFirst.docContent, "查看订单", "继续支付", true
                        , new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ARouterManager.routerActivity("/personcenter/OrderListActivity");
                                CommonDialog.getInstance(getHostActivity()).dismiss();
                            }
                        }, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ApiManager.getInstance().fetchByKey(orderId, new ApiCallback<Object>() {

                                    @Override
                                    protected void onCallFail(int errCode, String errMsg) {

                                    }

                                    @Override
                                    protected void onCallSuccess(Object data) {

                                    }
                                });
                                //创建订单页
                                gotoCreateOrder();
                                CommonDialog.getInstance(getHostActivity()).dismiss();
                            }
                        });
            }

            @Override
            protected void onCallFail(int errCode, String errMsg) {
                gotoCreateOrder();
            }
        });
    }

    private void gotoCreateOrder() {
        FragmentActivity activity = getActivity();
        // Returns without navigating if the host activity is gone, for example after a slow
        // verification callback.
        if (!ActivityUtils.isActivityAlive(activity)) {
            return;
        }
        // 构建传入创建订单的商品数据
        List<CreateOrderBean.RecordsBean> proList = new ArrayList<>();
        for (ShopCartBean map : cartModel.records) {
            if (map == null || map.productInfoVOList == null || map.productInfoVOList.isEmpty()) {
                continue;
            }
            // 购物车有效商品
            for (ShopCartBean.ProductCartListBean product : map.productInfoVOList) {
                // A type-0 product enters the order only with shopCartStatus 0, stock above 0 and
                // selectedTag 1. Its productSubtype is copied separately because the constructor
                // does not take it.
                if (product.spuActivityType == 0) {
                    if (product.shopCartStatus == 0) {
                        if (product.curStock > 0) {
                            if (product.selectedTag == 1) {
                                // 有效商品
                                CreateOrderBean.RecordsBean proBean = new CreateOrderBean.RecordsBean(product.spuId
                                        , product.productImage, product.spuName, product.firstPrice
                                        , product.rePrice, product.price, product.quantity
                                        , product.productType, product.pointsReward, product.salePromotionId
                                        , product.skuId, product.productImage, product.skuName, "");
                                proBean.productSubtype = product.productSubtype;
                                proList.add(proBean);
                            }
                            // The gift conditions below are read only for a selected product: an
                            // unselected one is not in the order, nor are its gifts.
                            if (product.selectedTag != 1 || product.activityConditionList == null || product.activityConditionList.isEmpty()) {
                                continue;
                            }

                            // 只取第一个已选中的赠品条件
                            for (ShopCartBean.ActivityConditionGood condition : product.activityConditionList) {
                                if (condition.isChoose != 1) {
                                    continue;
                                }
                                // Gift goods are examined only when proStatus is 0. The loop
                                // breaks after the first condition with isChoose 1, so later
                                // chosen conditions add nothing.
                                for (ShopCartBean.GiftConditionGood giftBean : condition.activityConditionGoodsList) {
                                    if (giftBean.proStatus != 0) {
                                        continue;
                                    }
                                    // 赠品数量
                                    int giftNum = giftBean.activityFreeQuantity * giftBean.quantity;
                                    // For giftType 1, a gift is included when isStock is not 1, or
                                    // when isStock is 1 and activityFreeQuantityOnly is above 0.
                                    // In the second case the count is capped: free 3, limit 2 and
                                    // quantity 2 give 4, not 6. isStock 1 with no positive limit
                                    // drops it. Other gift types are included when isStock is not
                                    // 1 or the limit is positive, and are never capped.
                                    boolean oldMultiGift = true;
                                    if (giftBean.giftType == 1) {
                                        if (giftBean.isStock != 1) {
                                            oldMultiGift = true;
                                        } else {
                                            if (giftBean.activityFreeQuantityOnly > 0) {
                                                // 赠送数量超过限赠数量时按限赠计算
                                                if (giftBean.activityFreeQuantity > giftBean.activityFreeQuantityOnly) {
                                                    giftNum = giftBean.activityFreeQuantityOnly * giftBean.quantity;
                                                }
                                            } else {
                                                oldMultiGift = false;
                                            }
                                        }

                                    } else {
                                        if (giftBean.isStock != 1
                                                || giftBean.activityFreeQuantityOnly > 0) {
                                            oldMultiGift = true;
                                        } else {
                                            oldMultiGift = false;
                                        }
                                    }
                                    // 可用赠品
                                    if (oldMultiGift) {
                                        // 赠品存储到订单创建数据
                                        CreateOrderBean.RecordsBean giftRecord = new CreateOrderBean.RecordsBean(giftBean.spuId
                                                , giftBean.productImage, giftBean.spuName, "0"
                                                , "0", giftBean.price, giftNum
                                                , 2, "", giftBean.activityId
                                                , giftBean.skuId, giftBean.productImage, giftBean.skuName, condition.conditionId);
                                        proList.add(giftRecord);
                                    }
                                }
                                break;
                            }
                        }
                    } else {
                        // 无法购买
                    }
                } else if (product.spuActivityType == 1) {
                    if (product.shopCartStatus == 0) {
                        // 已凑满且已选择
                        if (map.whetherToMeet == 1 && product.selectedTag == 1) {
                            int showCount = 1;
                            boolean canAddCart = true;
                            if (map.isPurchased()) {
                                showCount = product.quantity;
                                canAddCart = product.curStock > 0;
                            }
                            if (canAddCart) {
                                proList.add(new CreateOrderBean.RecordsBean(product.spuId
                                        , product.productImage, product.spuName, product.firstPrice
                                        , product.rePrice, product.price, showCount
                                        , product.productType, product.pointsReward, map.activityId
                                        , product.skuId, product.productImage, product.skuName, ""));
                            }
                        }
                    } else {
                        // 隐藏
                    }
                }
            }
            // 满赠赠品
            if (map.fullGifts == null || map.fullGifts.isEmpty()) {
                // Group-level full gifts follow the same rules as the per-product gifts above:
                // first chosen condition only, proStatus 0, and the same stock and limit rules.
                continue;
            }

            // 只取第一个已选中的满赠条件
            for (ShopCartBean.ActivityConditionGood condition : map.fullGifts) {
                if (condition.isChoose != 1) {
                    continue;
                }
                for (ShopCartBean.GiftConditionGood giftBean : condition.activityConditionGoodsList) {
                    if (giftBean.proStatus != 0) {
                        continue;
                    }
                    // 赠品数量
                    int giftNum = giftBean.activityFreeQuantity * giftBean.quantity;
                    boolean oldMultiGift = true;
                    if (giftBean.giftType == 1) {
                        if (giftBean.isStock != 1) {
                            oldMultiGift = true;
                        } else {
                            if (giftBean.activityFreeQuantityOnly > 0) {
                                // 赠送数量超过限赠数量时按限赠计算
                                if (giftBean.activityFreeQuantity > giftBean.activityFreeQuantityOnly) {
                                    giftNum = giftBean.activityFreeQuantityOnly * giftBean.quantity;
                                }
                            } else {
                                oldMultiGift = false;
                            }
                        }

                    } else {
                        if (giftBean.isStock != 1
                                || giftBean.activityFreeQuantityOnly > 0) {
                            oldMultiGift = true;
                        } else {
                            oldMultiGift = false;
                        }
                    }
                    // 可用赠品
                    if (oldMultiGift) {
                        // 赠品存储到订单创建数据
                        CreateOrderBean.RecordsBean proBean = new CreateOrderBean.RecordsBean(giftBean.spuId
                                , giftBean.productImage, giftBean.spuName, "0", "0"
                                , giftBean.price, giftNum, 2
                                , "", giftBean.activityId, giftBean.skuId, giftBean.productImage, giftBean.skuName, condition.conditionId);
                        proList.add(proBean);
                    }
                }
                break;
            }
        }

        // Hands over the lines, the confirmed add-on list and the coupon list from the latest
        // SHOP_LIST. orderVerifyList is cleared just after, so a later checkout that skips the
        // add-on window does not reuse it.
        CreateOrderBean paramOrder = new CreateOrderBean();
        paramOrder.confirmQueryProductVOList = proList;
        LogUtils2.e("toCreateOrderPage: proList = " + GsonUtils.toJson(proList));
        CreateOrderActivity.startActivity(activity, paramOrder, "购物车页面", orderVerifyList, couponList);
        // 用完清空
        orderVerifyList = null;
    }

    /**
     * Any result ends a running pull-to-refresh before the result is handled.
     */
    @Override
    public void onDataReceived(ShopCartOperation state, Object obj) {
        if (mRefreshLayout != null) {
            if (mRefreshLayout.getState() == com.scwang.smartrefresh.layout.constant.RefreshState.Refreshing) {
                // 刷新结束
                mRefreshLayout.finishRefresh();
            }
        }
        switch (state) {
            // 获取购物车列表成功
            case SHOP_LIST:
                // Builds a new CartModelBean from the raw groups and copies them into
                // shareRecords. productList is refilled with groups and products walked from last
                // to first, so its order is the reverse of the list's.
                List<ShopCartBean> model = (List<ShopCartBean>) obj;
                CartModelBean cartModelBean = new CartModelBean();
                // 购物车集合
                cartModelBean.records = model;
                shareRecords.clear();
                shareRecords.addAll(model);
                productList.clear();
                // 已选商品总价格
                String totalPrice = "0";
                int selectedNum = 0;
                boolean firstValidProduct = false;
                for (int i = model.size() - 1; i >= 0; i--) {
                    ShopCartBean map = model.get(i);
                    if (map == null || map.productInfoVOList == null || map.productInfoVOList.isEmpty()) {
                        continue;
                    }
                    // Coupon fields come only from group 0, and only when that group has products,
                    // because the empty-group continue comes first.
                    if (i == 0) {
                        couponAmount = map.couponAmount;
                        whetherToReceive = map.whetherToReceive;
                        couponList = map.couponDTOList;
                    }
                    for (int j = map.productInfoVOList.size() - 1; j >= 0; j--) {
                        ShopCartBean.ProductCartListBean proBean = map.productInfoVOList.get(j);
                        productList.add(proBean);
                        // A type-0 product counts when shopCartStatus is 0, it has stock and it is
                        // selected. It adds its quantity and price × quantity. For example, 9.90 ×
                        // 2 and 5.00 × 1 give a total of 24.80 and a count of 3.
                        if (proBean.spuActivityType == 0) {
                            if (proBean.shopCartStatus == 0) {
                                if (proBean.curStock > 0 && proBean.selectedTag == 1) {
                                    // 累积已选商品数量
                                    selectedNum += proBean.quantity;

                                    // 累积一个商品金额
                                    totalPrice = MoneyUtils.add(totalPrice
                                            , MoneyUtils.multiply2(proBean.price, proBean.quantity + ""));

                                    // 第一个有效(选中&有库存)
                                    if (!firstValidProduct) {
                                        // The first product that qualifies in this reverse walk
                                        // gets group 0's fullGifts attached as its fullGiftList.
                                        List<ShopCartBean.ActivityConditionGood> activity = model.get(0).fullGifts;
                                        // 设置第一个产品对应满赠数据
                                        if (activity != null && !activity.isEmpty()) {
                                            proBean.fullGiftList = activity;
                                        }
                                        firstValidProduct = true;
                                    }
                                }
                            }
                        } else if (proBean.spuActivityType == 1) {
                            // 已满足且已选中
                            if (map.whetherToMeet == 1 && proBean.selectedTag == 1) {
                                int showCount = -1;
                                boolean canAddToCart = true;
                                // For a met, selected type-1 product in an isPurchased() group,
                                // the quantity and price count only when it has stock.
                                if (map.isPurchased()) {
                                    showCount = proBean.quantity;
                                    canAddToCart = proBean.curStock > 0;
                                }
                                LogUtils2.e("onSuccess: showCount = " + showCount);
                                if (canAddToCart) {
                                    // 累积已选商品数量
                                    selectedNum += showCount;
                                    if (map.isPurchased()) {
                                        //累积一个商品金额
                                        totalPrice = MoneyUtils.add(totalPrice
                                                , MoneyUtils.multiply2(proBean.price, proBean.quantity + ""));
                                    }
                                }
                            }
                        }
                        LogUtils2.i("onSuccess: selectNum = " + selectedNum);
                    }
                }
                LogUtils2.i("onSuccess: mProductList.size = " + productList.size());
                cartModelBean.sumAmount = totalPrice;
                // The discount sum is fixed at "0"; the coupon amount is handled separately
                // through couponAmount.
                cartModelBean.sumDisAmount = "0";
                cartModelBean.selectNum = selectedNum;

                // Rendering waits: loadExposureBit follows, and renderCart runs from the
                // GET_CART_EXPOSURE_BIT result or from its error.
                cartModel = cartModelBean;

                if (cartModel == null) {
                    return;
                }
                ((ShopCartPresenter) presenter).loadExposureBit();
                break;

            // 删除产品成功
            case DELETE_PRODUCT:
                // 查询购物车
                loadCartList();
                // The delete and quantity results below all end in loadCartList, so the screen
                // always shows the server's view of the cart after a change.
                ToastFacade.show("删除成功", true);
                break;
            // 全选产品成功
            case SELECT_ALL:
                // 刷新购物车
                loadCartList();
                break;
            // 更新购物车数量成功
            case SET_SHOP_CART_NUM:
                // 更新购物车
                loadCartList();
                break;
            // 产品规格表
            case GET_PRODUCT_SKU_LIST:
                // selectedExposureProduct decides the branch. When it is null, the SKU list came
                // from onSkuClick and replaces the product's SKU. When it is set, it came from the
                // add-on strip. With more than one SKU a picker opens; with one SKU, its wid is
                // added at once.
                if (obj == null) {
                    return;
                }

                SkuTagListBean skuTagListBean = (SkuTagListBean) obj;
                if (skuTagListBean == null) {
                    return;
                }
                // 购物车规格替换
                if (selectedExposureProduct == null) {
                    showSkuChangeDialog(skuTagListBean);
                } else {
                    if (skuTagListBean.skuList == null) {
                        return;
                    }
                    if (skuTagListBean.skuList.size() > 1) {
                        // 选择暴露商品规格
                        showSkuDialog(skuTagListBean);
                    } else {
                        // 跳过弹窗, 直接添加购物车
                        SkuTagListBean.SkuListBean skuBean = skuTagListBean.skuList.get(0);
                        changeProduct(selectedExposureProduct.activityId
                                , selectedExposureProduct.spuId, skuBean.wid);
                    }
                }
                break;
            // 购物车规格替换成功
            case CHANGE_SHOP_CART:
                loadCartList();
                break;
            // 获取优惠券文档
            case GET_COUPON_DOC:
                // A document row appears only with non-empty text. The divider shows when either
                // the coupon or the gift document has text.
                couponDocText = (String) obj;
                if (mLlCouponDescRootSet != null) {
                    // 有文档时才展示
                    if (StringUtils.isEmpty(couponDocText)) {
                        mLlCouponDescRootSet.setVisibility(View.GONE);
                    } else {
                        mLlCouponDescRootSet.setVisibility(View.VISIBLE);
                        mTvCouponDescSet.setText(couponDocText);
                    }
                }
                if (mViewLineDescSet != null) {
                    // 首行的横线
                    if (StringUtils.isEmpty(couponDocText) && StringUtils.isEmpty(giftDocText)) {
                        mViewLineDescSet.setVisibility(View.GONE);
                    } else {
                        mViewLineDescSet.setVisibility(View.VISIBLE);
                    }
                }
                break;
            // 获取赠品文档
            case GET_GIFT_DOC:
                // Same rule as the coupon document: the gift row shows only with text, and the
                // divider follows whichever document is non-empty.
                giftDocText = (String) obj;
                if (mLlGiftDescRootSet != null) {
                    // 有文档时才展示
                    if (StringUtils.isEmpty(giftDocText)) {
                        mLlGiftDescRootSet.setVisibility(View.GONE);
                    } else {
                        mLlGiftDescRootSet.setVisibility(View.VISIBLE);
                        mTvGiftDescSet.setText(giftDocText);
                    }
                }
                if (mViewLineDescSet != null) {
                    // 首行的横线
                    if (StringUtils.isEmpty(couponDocText) && StringUtils.isEmpty(giftDocText)) {
                        mViewLineDescSet.setVisibility(View.GONE);
                    } else {
                        mViewLineDescSet.setVisibility(View.VISIBLE);
                    }
                }
                break;
            // 获取暴露位成功
            case GET_CART_EXPOSURE_BIT:
                // A null result renders the cart and leaves the strip's visibility as it was. An
                // empty product list hides the strip and the middle spacer; otherwise initExposure
                // rebuilds the strip before rendering.
                if (obj == null) {
                    renderCart(cartModel, true);
                    return;
                }
                CartExposureBit bit = (CartExposureBit) obj;
                if (bit == null || bit.productVos == null || bit.productVos.isEmpty()) {
                    exposureRoot.setVisibility(View.GONE);
                    spaceMiddleView.setVisibility(View.GONE);
                    renderCart(cartModel, true);
                    return;
                }
                exposureRoot.setVisibility(View.VISIBLE);
                spaceMiddleView.setVisibility(View.VISIBLE);
                // 构建暴露位
                initExposure(bit);
                renderCart(cartModel, true);
                break;
            // A promotion or full-gift change is followed by a full list reload.
            case CHANGE_PROMOTION_MULTI:
            case CHANGE_FULL_GIFT_PRO:
                // 重新请求列表
                loadCartList();
                break;
            case RECEIVE_COUPON_NOW:
                // A successful receive tells the coupon dialog to refresh the coupon in couponId
                // (COUPON_OPERATION true) and also asks the personal page to refresh.
                ToastManager.showWithIcon("恭喜领取成功", R.mipmap.toast_successful, false);

                // 发送广播到优惠券弹窗用以刷新列表
                Intent intent = new Intent("dialog_coupon_get_to_refresh");
                intent.putExtra("COUPON_ID", couponId);
                intent.putExtra("COUPON_OPERATION", true);
                LocalBroadcastManager.getInstance(CoreApplication.getInstance())
                        .sendBroadcast(intent);

                LocalBroadcastManager.getInstance(CoreApplication.getInstance())
                        .sendBroadcast(new Intent("REFRESH_DATA_PERSONAL_FRAGMENT"));
                break;
            default:
                break;
        }
    }

    /**
     * Sends one "activeBtnClick" event. A JSON failure is only reported and never stops the
     * caller.
     */
    private void trackActiveBtn(String activeId, String activeName, String btnName, String triggerPage) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("BtnName", btnName);
            jsonObject.put("triggerPage", triggerPage);
            jsonObject.put("activeId", activeId);
            jsonObject.put("activeName", activeName);
            EventTracker.trackEventWithJson("activeBtnClick", jsonObject);
        } catch (JSONException e) {
            ErrorReporter.report(CoreApplication.getInstance(), e);
        }
    }

    /**
     * 构建暴露位
     */
    private void initExposure(final CartExposureBit bit) {
        // Rebuilds the horizontal add-on strip from scratch on every result, with the error and
        // empty callbacks cleared so no placeholder rows appear.
        exposureAdapter = new BaseRecyclerAdapter<>();
        // 横向滑动
        exposureLayoutManager = new CustomerLinearLayoutManager(getContext());
        exposureLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        exposureList.setLayoutManager(exposureLayoutManager);
        exposureAdapter.setDefaultProvider(new CartExposureProvider());
        exposureList.setItemAnimator(new DefaultItemAnimator());
        exposureList.setHasFixedSize(true);
        exposureList.setAdapter(exposureAdapter);
        exposureList.setPullRefreshEnabled(false);
        exposureList.setLoadingMoreEnabled(false);
        exposureList.setNestedScrollingEnabled(false);
        exposureAdapter.setErrorClickListener((View.OnClickListener) null);
        exposureAdapter.setEmptyCallback((EmptyTypeProvider.EmptyViewCallback) null);

        CartExposureProvider exposureProvider = (CartExposureProvider) exposureAdapter
                .getProviderByType(0);
        exposureProvider.setListener(new CartExposureProvider.CartExposureListener() {
            @Override
            public void onProductAddClick(CartExposureBit.ProductVosBean productBean) {
                // 设置活动ID
                productBean.activityId = bit.activityId;

                // 查询商品规格
                selectedExposureProduct = productBean;
                ((ShopCartPresenter) presenter).loadProductSkuList(productBean.spuId);
                trackActiveBtn(bit.activityId, bit.activityName, "添加加购商品", "购物车");
            }

            @Override
            public void onCheckAllClick(String activityId) {
                // 跳转加购列表
                ProductSaleListActivity.startActivity(getHostActivity(), "1", bit.activityId, bit.activityName, "购物车");
                trackActiveBtn(bit.activityId, bit.activityName, "加价购-查看全部", "购物车");
            }
        });

        // 活动范围 0全场加价购, 其他为加价购
        if (bit.goodsScope == 0) {
            exposureTypeText.setText("全场加价购");
        } else {
            exposureTypeText.setText("加价购");
        }

        // The headline is passed through BoldNumberUtils.boldNumbers before it is shown.
        exposureTopText.setText(BoldNumberUtils.boldNumbers(bit.activityTest));

        // The strip's meetStatus is handed to the provider through setEditMode.
        exposureProvider.setEditMode(bit.meetStatus);
        exposureAdapter.replaceItems(bit.productVos);

        // 滚到列表原位置
        if (exposureFirstVisiblePos >= 0 && exposureFirstVisiblePos < exposureAdapter.getItemCount()) {
            exposureLayoutManager.scrollToPositionWithOffset(exposureFirstVisiblePos, 0);
        }

    }

    /**
     * 添加加价购商品到购物车
     *
     * @param activityId  活动ID
     * @param spuId       商品spuId
     * @param productWNum 商品sku
     */
    private void changeProduct(String activityId, String spuId, String productWNum) {
        // Adds one unit of the chosen SKU under the add-on activity. The bean is serialized with
        // fastjson and sent raw; success shows a toast and reloads, and a failure shows the server
        // message or a default one.
        ProductChangeBean changeBean = new ProductChangeBean();
        changeBean.salePromotionId = activityId;
        changeBean.forwardPage = "首页";
        changeBean.triggerPage = "购物车";
        List<ProductChangeBean.SpProductInfoListBean> spuList = new ArrayList<>();
        ProductChangeBean.SpProductInfoListBean spuBean = new ProductChangeBean.SpProductInfoListBean();
        spuBean.num = 1;
        spuBean.skuId = productWNum;
        spuBean.spuId = spuId;
        spuList.add(spuBean);
        changeBean.spProductInfoList = spuList;
        changeBean.redemptionLocation = "1";
        changeBean.type = "1";
        String jsonStr = com.alibaba.fastjson.JSONObject.toJSONString(changeBean);
        ApiManager.getInstance().submitCartRaw(jsonStr
                , new ApiCallback() {
                    @Override
                    protected void onCallSuccess(Object data) {
                        // 提示成功
                        ToastFacade.show(getString(R.string.string_add_cart_success_short));
                        // 重新请求列表
                        loadCartList();
                    }

                    @Override
                    protected void onCallFail(int errCode, String errMsg) {
                        if (!StringUtils.isEmpty(errMsg)) {
                            ToastFacade.show(errMsg);
                        } else {
                            ToastFacade.show(getString(R.string.string_service_error));
                        }
                    }
                });
    }

    /**
     * 判断当前购物车所有产品是否选择
     *
     * @return 所有产品都选择
     */
    private boolean isAllSelected() {
        // Only buyable items count: shopCartStatus 0 and stock above 0. One of them with
        // selectedTag 0 makes the result false. An empty productList gives true.
        boolean isAll = true;
        for (ShopCartBean.ProductCartListBean product : productList) {
            if (product.shopCartStatus == 0
                    && product.curStock > 0
                    && product.selectedTag == 0) {
                // 部分勾选
                isAll = false;
                break;
            }
        }
        return isAll;
    }

    /**
     * True unless some buyable item has selectedTag 1. With an empty list both this and
     * isAllSelected return true.
     */
    private boolean isNoneSelected() {
        boolean isNoneSelected = true;
        for (ShopCartBean.ProductCartListBean product : productList) {
            if (product.shopCartStatus == 0
                    && product.curStock > 0
                    && product.selectedTag == 1) {
                isNoneSelected = false;
            }
        }
        return isNoneSelected;
    }

    /**
     * 渲染购物车
     */
    private void renderCart(CartModelBean model, boolean isRefresh) {
        // Draws the cart from a model. isRefresh is false only from onRemove, where the adapter
        // items are not replaced. canCheckout becomes true only at the end of a non-empty render.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        // The collapse request from "load_cart_data" is used once and then cleared, even when the
        // app bar is missing.
        if (needCollapseAppBar && mAppBarLayout != null) {
            // 回归购物车页面不打开广告位
            mAppBarLayout.setExpanded(false, false);
        }
        needCollapseAppBar = false;

        // 隐藏底部栏布局
        setBottomBarVisible(false);
        // 购物车分组集合
        shopRecords = model.records;
        // With no groups, the empty page and hidden title buttons are shown, the shade is removed
        // and canCheckout stays false.
        if (shopRecords == null || shopRecords.size() == 0) {
            if (mTitleViewSet != null) {
                mTitleViewSet.setRightTextVisible(false);
                mTitleViewSet.setShareVisible(false);
                mTitleViewSet.setRightImageVisible(false);
            }
            // 没有有效商品显示缺省页
            cartAdapter.showEmpty();

            exposureRoot.setVisibility(View.GONE);
            // 隐藏优惠券与赠品说明
            if (mLlCouponDescRootSet != null) {
                mLlCouponDescRootSet.setVisibility(View.GONE);
            }
            if (mLlGiftDescRootSet != null) {
                mLlGiftDescRootSet.setVisibility(View.GONE);
            }
            if (mViewLineDescSet != null) {
                mViewLineDescSet.setVisibility(View.GONE);
            }
            if (llBottomFullGift != null) {
                llBottomFullGift.setVisibility(View.GONE);
            }
            setShadeVisible(false);
            return;
        }
        updateTitleState();
        // 设置是否全选
        updateSelectAll(isAllSelected(), isNoneSelected());

        // 需要刷新时替换列表数据
        if (isRefresh) {
            // Items are replaced only on a full refresh, so onRemove's local update keeps the
            // adapter's current rows.
            cartAdapter.replaceItems(shopRecords);
        }

        // 显示底部栏布局
        setBottomBarVisible(true);

        // 设置合计/结算文本数据
        renderPriceTexts(model);

        // Group 0 drives the bottom full-gift bar. Its button reads "去逛逛" when any full-gift
        // condition has isChoose 1, and "去凑单" otherwise, and the button's current text becomes
        // part of the tracking name.
        final ShopCartBean bean = shopRecords.get(0);
        final List<ShopCartBean.ActivityConditionGood> fullGiftList = bean.fullGifts;
        if (!TextUtils.isEmpty(bean.fullGiftGuideTitle)) {
            // 展示底部满赠文字
            if (llBottomFullGift != null) {
                llBottomFullGift.setVisibility(View.VISIBLE);
            }
            tvFullGiftText.setText(BoldNumberUtils.boldNumbers(bean.fullGiftGuideTitle));
            // 是否已添加赠品
            boolean hasMatGifts = false;
            if (fullGiftList != null && !fullGiftList.isEmpty()) {
                for (ShopCartBean.ActivityConditionGood map : fullGiftList) {
                    if (map.isChoose == 1) {
                        hasMatGifts = true;
                        break;
                    }
                }
            }
            if (hasMatGifts) {
                tvFullGiftClick.setText("去逛逛");
            } else {
                tvFullGiftClick.setText("去凑单");
            }
            tvFullGiftClick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 打开该满赠活动
                    openActivityOrGift(bean, fullGiftList
                            , "满赠-" + tvFullGiftClick.getText().toString());
                }
            });
        } else {
            if (llBottomFullGift != null) {
                llBottomFullGift.setVisibility(View.GONE);
            }
        }

        // 可结算
        canCheckout = true;
        setShadeVisible(false);
    }

    /**
     * 刷新购物车标题栏按钮
     */
    private void updateTitleState() {
        // Shows edit and share only when groups exist. The coupon icon also needs a non-empty
        // couponDialogList, so loadCoupons and renderCart can both switch it on, whichever
        // finishes last.
        if (shopRecords == null || shopRecords.isEmpty()) {
            return;
        }
        if (mTitleViewSet == null) {
            return;
        }
        mTitleViewSet.setRightTextVisible(true);
        // 显示分享按钮
        mTitleViewSet.setShareVisible(true);
        if (couponDialogList == null || couponDialogList.isEmpty()) {
            return;
        }
        // 有优惠券时显示右上角的优惠券
        mTitleViewSet.setRightImageVisible(true);
    }

    public void updateBuyAgainDesc() {
        // Hidden first, then shown only when the tips_cart document has content. It runs when the
        // top ad is empty or fails to load.
        if (mTvBuyAgainDescSet == null) {
            return;
        }
        // 先隐藏, 有数据再动态显示
        mTvBuyAgainDescSet.setVisibility(View.GONE);
        GetOfficialDocListBean docListBean = OfficialDocUtils.getOfficialDocList();
        if (docListBean != null) {
            GetOfficialDocListBean.SharewxSubBean cartBean = docListBean.tips_cart;
            if (mTvBuyAgainDescSet == null || cartBean == null || StringUtils.isEmpty(cartBean.docContent)) {
                return;
            }
            mTvBuyAgainDescSet.setText(cartBean.docContent);
            mTvBuyAgainDescSet.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 更新全选状态
     *
     * @param isSelectAll    全选
     * @param isNoneSelected 全未选
     */
    private void updateSelectAll(boolean isSelectAll, boolean isNoneSelected) {
        // For example, with selectNum 3 and at least one selected item, the label reads "已选(3件)".
        if (mIvSelectAllClick == null || mTvSelectedNumSet == null) {
            return;
        }
        if (isSelectAll) {
            mIvSelectAllClick.setSelected(true);
        } else {
            mIvSelectAllClick.setSelected(false);
        }
        if (isNoneSelected) {
            mTvSelectedNumSet.setText("全选");
        } else {
            mTvSelectedNumSet.setText("已选(" + cartModel.selectNum + "件)");
        }
    }

    @Override
    public void onLoadError(ShopCartOperation state, int errCode, String errMsg) {
        // Handles failures by operation. An add-on strip failure still renders the cart. A shared
        // toast is shown for every operation except quantity changes and the add-on strip.
        if (mRefreshLayout.getState() == com.scwang.smartrefresh.layout.constant.RefreshState.Refreshing) {
            // 刷新结束
            mRefreshLayout.finishRefresh();
        }
        // 暴露位失败需要正常展示
        if (state == ShopCartOperation.GET_CART_EXPOSURE_BIT) {
            renderCart(cartModel, true);
        }
        // 修改数量和暴露位失败不在此统一提示
        if (state != ShopCartOperation.SET_SHOP_CART_NUM
                && state != ShopCartOperation.GET_CART_EXPOSURE_BIT) {
            if (!StringUtils.isEmpty(errMsg)) {
                ToastUtils.cancel(CoreApplication.getInstance(), errMsg, true);
            } else {
                ToastUtils.cancel(CoreApplication.getInstance(), getString(R.string.string_service_error), true);
            }
        }

        switch (state) {
            // 获取购物车列表失败
            case SHOP_LIST:
                // A failed list load shows the adapter's error view, whose retry calls
                // loadCartList. canCheckout stays false.
                cartAdapter.showError();
                exposureRoot.setVisibility(View.GONE);
                // 隐藏底部结算布局
                setBottomBarVisible(false);
                setShadeVisible(false);
                break;
            case SET_SHOP_CART_NUM:
                LogUtils2.e("onError: " + errMsg);
                // For code 207014 the message is split on "##": part 0 becomes a toast, and part 1
                // is decoded by Gson as a string and parsed as an int. For example, "…##\"5\""
                // gives 5. If currentProduct.quantity is above that number, a positive number is
                // resent as the new quantity. A number of 0 or below, including an unparsable one,
                // triggers a full refresh.
                if (errCode == 207014) {
                    // 数量超限, 按返回的可用数量重新设置
                    String[] split = errMsg.split("##");
                    if (split != null && split.length >= 1) {
                        String msgStr = split[0];
                        if (!StringUtils.isEmpty(msgStr)) {
                            ToastUtils.cancel(CoreApplication.getInstance(), msgStr, true);
                        }
                    }
                    if (split != null && split.length >= 2) {
                        String dataObj = split[1];
                        LogUtils2.e("onError: data = " + dataObj);
                        if (!StringUtils.isEmpty(dataObj)) {
                            String validNum = GsonUtils.fromJson(dataObj, String.class);
                            if (!StringUtils.isEmpty(validNum)) {
                                int num = 0;
                                try {
                                    num = Integer.parseInt(validNum);
                                } catch (NumberFormatException e) {
                                    e.printStackTrace();
                                }
                                if (currentProduct != null && currentProduct.quantity > num) {
                                    if (num > 0) {
                                        ((ShopCartPresenter) presenter).setShopCartNum(currentProduct.spuId,
                                                currentProduct.skuId,
                                                num);
                                    } else {
                                        refreshData();
                                    }
                                }
                            }
                        }
                    }
                } else {
                    if (!StringUtils.isEmpty(errMsg)) {
                        ToastUtils.cancel(CoreApplication.getInstance(), errMsg, true);
                    } else {
                        ToastUtils.cancel(CoreApplication.getInstance(), getString(R.string.string_service_error), true);
                    }
                }
                break;
            // A failed coupon document keeps its row hidden.
            case GET_COUPON_DOC:
                if (mLlCouponDescRootSet != null) {
                    mLlCouponDescRootSet.setVisibility(View.GONE);
                }
                break;
            // A strip failure hides the strip after the cart has already been rendered above.
            case GET_CART_EXPOSURE_BIT:
                exposureRoot.setVisibility(View.GONE);
                spaceMiddleView.setVisibility(View.GONE);
                break;
            case RECEIVE_COUPON_NOW:
                // Every failure shows a toast. For codes 501006, 501004 and 501003 the coupon
                // dialog is also told to update couponId, with COUPON_OPERATION false and a
                // COUPON_STATE chosen per code.
                if (!StringUtils.isEmpty(errMsg)) {
                    ToastFacade.show(errMsg, true);
                } else {
                    ToastFacade.show(getString(R.string.string_service_error), true);
                }
                if (errCode == 501006 || errCode == 501004 || errCode == 501003) {
                    // 发送广播到优惠券弹窗用以刷新优惠券状态
                    Intent intent = new Intent("dialog_coupon_get_to_refresh");
                    intent.putExtra("COUPON_ID", couponId);
                    intent.putExtra("COUPON_OPERATION", false);
                    if (errCode == 501006) {
                        intent.putExtra("COUPON_STATE", "STATE_QIANGGUANG");
                    } else if (errCode == 501004) {
                        intent.putExtra("COUPON_STATE", "STATE_CHEHUI");
                    } else if (errCode == 501003) {
                        intent.putExtra("COUPON_STATE", "STATE_LINGQU");
                    }

                    LocalBroadcastManager.getInstance(CoreApplication.getInstance())
                            .sendBroadcast(intent);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onLoadSuccess(ShopCartOperation state) {
        // Every successful operation closes the soft keyboard, including the quantity popup's
        // confirm.
        DisplayUtils.hideSoftInputFromActivity(getHostActivity());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The base class inflates the layout, and binding here fills every @BindView field before
        // initData runs.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroy() {
        // The receiver and the top ad countdown live until the fragment is destroyed. The bottom
        // ad countdown is stopped together with its view.
        super.onDestroy();
        LocalBroadcastManager.getInstance(CoreApplication.getInstance())
                .unregisterReceiver(cartReceiver);
        if (cartTopAdvertisement != null) {
            cartTopAdvertisement.stopCountdown();
        }
        if (myAdvertisementBottom != null) {
            myAdvertisementBottom.stopCountdown();
        }
    }

    @Override
    public void onDestroyView() {
        // The bottom ad's countdown stops with the view, and unbind then nulls the bound fields.
        super.onDestroyView();
        if (myAdvertisementBottom != null) {
            myAdvertisementBottom.stopCountdown();
        }
        unbinder.unbind();
    }

    /**
     * 渲染总价，优惠，合计文案
     */
    private void renderPriceTexts(CartModelBean model) {
        // For example, a sumAmount of 100.00 with a couponAmount of 15.00 shows 85.00 as the
        // total, 100.00 as the original price and −15.00 as the coupon. A non-empty couponList
        // shows the discount link and hides the free-freight label.
        if (model == null) {
            return;
        }
        LogUtils2.e("setTextViewsData: mNeedShowLeftBtn = " + needShowLeftBtn
                + ", bean = " + model.toString());

        // 是否分销用户
        boolean isTwitterUser = (boolean) SpUtils.get("Trgf_sp_file", CoreApplication.getInstance(), "isTwitter", false);
        // 商品总价
        if (mTvTotalPrice != null) {
            // 总价 - 优惠券
            mTvTotalPrice.setText(MoneyUtils.subtract(model.sumAmount, couponAmount));
        }
        // 包含优惠券
        boolean hasCoupon = couponList != null && !couponList.isEmpty();
        if (hasCoupon) {
            // 优惠减￥xx
            mTvDiscountDescClick.setText("优惠减" + getString(R.string.string_money_symbol_)
                    + MoneyUtils.formatMoney(couponAmount) + " 查看明细");
            mTvDiscountDescClick.setVisibility(View.VISIBLE);
            // 免运费
            mTvNoFreightSet.setVisibility(View.GONE);
        } else {
            mTvDiscountDescClick.setVisibility(View.GONE);
            // 免运费
            mTvNoFreightSet.setVisibility(View.VISIBLE);
        }
        tvTotalMoneySet.setText(getString(R.string.string_money_symbol_)
                + MoneyUtils.formatMoney(model.sumAmount));
        tvCouponSet.setText("-" + getString(R.string.string_money_symbol_)
                + MoneyUtils.formatMoney(couponAmount));
        tvTotalDiscountSet.setText("-" + getString(R.string.string_money_symbol_)
                + MoneyUtils.formatMoney(couponAmount));

        // 去合计/结算
        if (mTvTotalDiscount != null) {
            mTvTotalDiscount.setText("(原价"
                    + MoneyUtils.formatMoney(model.sumAmount) + ")");
        }
        // With coupons present and whetherToReceive false, the button asks the user to take the
        // coupons and check out.
        if (hasCoupon && !whetherToReceive) {
            mTvTotalCount.setText("领券结算");
        } else {
            mTvTotalCount.setText("结算");
        }
    }

    /**
     * 显示/隐藏底部栏布局
     *
     * @param isShow true显示, 默认隐藏
     */
    private void setBottomBarVisible(boolean isShow) {
        // Does nothing while the view is unbound.
        if (mRlBottom == null) {
            return;
        }
        if (isShow) {
            mRlBottom.setVisibility(View.VISIBLE);
        } else {
            mRlBottom.setVisibility(View.GONE);
        }
    }

    /**
     * 点击全选
     */
    @OnClick({R2.id.iv_select_all_click})
    public void onClickSelectAll() {
        // If every buyable item is selected, all are deselected; otherwise all are selected. The
        // SELECT_ALL result reloads the list.
        if (isAllSelected()) {
            ((ShopCartPresenter) presenter).selectAll(false);
        } else {
            ((ShopCartPresenter) presenter).selectAll(true);
        }
    }

    /**
     * 设置购物车产品数量
     *
     * @param product 当前产品
     */
    private void showSetNumPopup(ShopCartBean.ProductCartListBean product) {
        // Builds a new popup 60dp narrower than the screen and dims the window to 0.4. The dismiss
        // listener restores alpha 1.0, however the popup closes.
        setNumPopupView = createSetNumPopupView(product);
        setNumPopup = new PopupWindow(setNumPopupView,
                DisplayUtils.getScreenWidth() - DensityUtils.dp2px(getContext(), 60.0F),
                ViewGroup.LayoutParams.WRAP_CONTENT);

        // 设置半透明
        setWindowAlpha(0.4f);
        //设置POPwindow可点击
        setNumPopup.setFocusable(true);
        //设置背景全透明
        setNumPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //如果POPwindow已经显示了就取消掉
        if (setNumPopup.isShowing()) {
            setNumPopup.dismiss();
        }
        //监听POPwindow背景颜色还原
        setNumPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //PopupWindow消失回调,即使背景颜色还原
                setWindowAlpha(1.0F);
            }
        });
        //PopupWindow显示的位置
        setNumPopup.showAtLocation(getActivity().getWindow().getDecorView(),
                Gravity.CENTER, 0, 0);
    }

    /**
     * 创建快捷设置数量弹窗视图
     *
     * @return 弹窗视图
     */
    private View createSetNumPopupView(final ShopCartBean.ProductCartListBean product) {
        // Prefilled with the current quantity. The field takes focus and the keyboard is toggled
        // open at once.
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.popup_cart_set_num
                , null);
        // 减
        final ImageButton willMinus = rootView.findViewById(R.id.ib_minus_num_click);
        // 加
        final ImageButton willAdd = rootView.findViewById(R.id.ib_add_num_click);
        // 输入框
        final EditText exactNumET = rootView.findViewById(R.id.et_product_num_set);
        // 取消
        final TextView confirmCancel = rootView.findViewById(R.id.tv_cancel_click);
        // 确定
        final TextView confirmSet = rootView.findViewById(R.id.tv_confirm_click);

        exactNumET.setText("" + product.quantity);

        focusEditText(exactNumET);
        // 弹出软键盘
        DisplayUtils.toggleSoftInput2(getHostActivity());

        TextWatcher textWatcher = createNumWatcher(exactNumET);

        // 输入变化监听
        exactNumET.addTextChangedListener(textWatcher);

        // 减操作
        willMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty input asks for a number and refocuses. At 1 it shows the minimum toast;
                // otherwise it decrements, never below 1.
                String text = exactNumET.getText().toString().trim();
                if (StringUtils.isEmpty(text)) {
                    ToastFacade.show(getString(R.string.string_please_input_num));
                    focusEditText(exactNumET);
                    return;
                }
                int num = Integer.parseInt(text);
                if (num == 1) {
                    // 最小限制
                    ToastFacade.show(getString(R.string.string_min_cart_count)
                            , false);
                    return;
                }
                num--;
                if (num < 1) {
                    num = 1;
                }
                exactNumET.setText("" + num);
                exactNumET.setSelection(exactNumET.getText().length());
            }
        });

        // 加操作
        willAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // At 999 it shows the maximum toast; otherwise it increments, capped at 999.
                String text = exactNumET.getText().toString().trim();
                if (StringUtils.isEmpty(text)) {
                    ToastFacade.show(getString(R.string.string_please_input_num));
                    focusEditText(exactNumET);
                    return;
                }
                int num = Integer.parseInt(text);
                if (num == 999) {
                    // 已达上限
                    ToastFacade.show(getString(R.string.string_max_cart_count)
                            , false);
                    return;
                }
                num++;
                if (num > 999) {
                    num = 999;
                }
                exactNumET.setText("" + num);
                exactNumET.setSelection(exactNumET.getText().length());
            }
        });

        // 取消
        confirmCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 隐藏悬浮框
                if (setNumPopup.isShowing()) {
                    setNumPopup.dismiss();
                }
                // 隐藏输入法
                boolean isSoftInputShow = DisplayUtils.isSoftInputShowing(getHostActivity());
                LogUtils2.e("onClick: softInputShowing = " + isSoftInputShow);
                if (isSoftInputShow) {
                    DisplayUtils.toggleSoftInput2(getHostActivity());
                }
            }
        });
        // 确认设置
        confirmSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Throttled. Empty input or a value of 0 or less keeps the popup open with a
                // toast. A valid count is sent as an absolute quantity, and currentProduct, set in
                // onStockCheck, lets a SET_SHOP_CART_NUM error correct it.
                if (ThrottleUtils.isRecentCall()) {
                    ToastFacade.show(getString(R.string.operation_too_fast_string), true);
                    return;
                }
                String text = exactNumET.getText().toString().trim();
                if (StringUtils.isEmpty(text)) {
                    ToastFacade.show("请输入有效数量", true);
                    focusEditText(exactNumET);
                    return;
                }
                int num = Integer.parseInt(text);
                if (num <= 0) {
                    ToastFacade.show("请输入有效数量", true);
                    focusEditText(exactNumET);
                    return;
                }
                ((ShopCartPresenter) presenter).setShopCartNum(product.spuId, product.skuId, num);

                // 隐藏悬浮框
                if (setNumPopup.isShowing()) {
                    setNumPopup.dismiss();
                }
            }
        });
        return rootView;
    }

    /**
     * 监听输入变化, 超过999时重置为999
     */
    @NonNull
    private TextWatcher createNumWatcher(EditText exactNumET) {
        // Clamps typed values above 999. Setting "999" runs afterTextChanged again with 999, which
        // returns early, so the clamp does not loop.
        final EditText exact = exactNumET;
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String str2check = s.toString().trim();
                if (StringUtils.isEmpty(str2check)) {
                    return;
                }
                int num = Integer.parseInt(str2check);
                if (num <= 999) {
                    // 没有超过999则不提示错误
                    return;
                }
                // 超过999提示
                exact.setText("999");
                ToastFacade.show(getString(R.string.string_max_cart_count));
                exact.setSelection(exact.getText().toString().length());
            }
        };
    }

    /**
     * 获取焦点并同时弹出软键盘
     *
     * @param exactNumET 弹出软键盘输入框
     */
    private void focusEditText(EditText exactNumET) {
        // Makes the field focusable in touch mode, puts the cursor at the end of the text and asks
        // for the keyboard for this field.
        exactNumET.setFocusable(true);
        exactNumET.setFocusableInTouchMode(true);
        exactNumET.requestFocus();
        exactNumET.findFocus();
        exactNumET.setSelection(exactNumET.getText().toString().length());
        DisplayUtils.showSoftInput2(getContext(), exactNumET);
    }

    /**
     * 设置不透明度0-1
     */
    private void setWindowAlpha(float alpha) {

        //拿到Window对象
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();

        //修改参数
        lp.alpha = alpha;

        // The dim flag is added on every call, so the alpha set here decides how dark the window
        // looks: 0.4 while the popup is open, 1.0 after.
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        //设置
        getActivity().getWindow().setAttributes(lp);
    }

    /**
     * 规格选择弹窗(加购)
     */
    private void showSkuDialog(SkuTagListBean tagListBean) {
        // Preselects the first SKU. On confirm it adds that SKU through changeProduct and clears
        // selectedExposureProduct, so the next SKU-list result goes back to the replace dialog.
        SkuTagListBean.SkuListBean defaultBean = null;
        if (tagListBean.skuList != null && !tagListBean.skuList.isEmpty()) {
            defaultBean = tagListBean.skuList.get(0);
        }

        SkuDialogHelper.showInChild(CartFragment.this
                , getClass().getSimpleName(), true, tagListBean, 2
                , false, 0, defaultBean, false, "", 0, 0, "", false
                , new SkuDialogFragment.SkuSelectListener() {
                    @Override
                    public void onConfirmSku(SkuTagListBean.SkuListBean bean, int amount) {
                        if (selectedExposureProduct != null) {
                            // 确定按钮添加购物车
                            changeProduct(selectedExposureProduct.activityId
                                    , selectedExposureProduct.spuId, bean.wid);
                            // 防止误用
                            selectedExposureProduct = null;
                        }
                    }

                    @Override
                    public void onSkuDismiss(SkuTagListBean.SkuListBean bean) {
                    }

                    @Override
                    public void onAddToCart(SkuTagListBean.SkuListBean bean, int num) {
                    }

                    @Override
                    public void onBuyNow(SkuTagListBean.SkuListBean bean, int num) {
                    }

                    @Override
                    public void onCartClick() {
                    }

                    @Override
                    public void onSecKillSuccess() {
                    }
                });
    }

    /**
     * 规格更换弹窗(非加购)
     */
    private void showSkuChangeDialog(SkuTagListBean tagListBean) {

        // Preselects the SKU whose wid equals the product's current skuId, if any, and passes the
        // product's proStatus to the dialog.
        SkuTagListBean.SkuListBean defaultBean = null;
        if (currentProduct != null && tagListBean != null) {
            String currentSkuId = currentProduct.skuId;
            for (SkuTagListBean.SkuListBean map : tagListBean.skuList) {
                if (StringUtils.equals(currentSkuId, map.wid)) {
                    defaultBean = map;
                    break;
                }
            }
        }
        if (currentProduct == null) {
            return;
        }

        SkuDialogHelper.showInChild(CartFragment.this
                , getClass().getSimpleName(), true, tagListBean, 2
                , false, 0, defaultBean, false, "", currentProduct.proStatus, 0, "", false
                , new SkuDialogFragment.SkuSelectListener() {
                    @Override
                    public void onConfirmSku(SkuTagListBean.SkuListBean bean, int amount) {
                        ShopCartBean.ProductCartListBean cartBean = currentProduct;
                        if (cartBean == null) {
                            return;
                        }
                        String skuName = cartBean.skuName;
                        if (cartBean != null) {
                            // A different SKU sends a replace request ("3") with both the old and
                            // new ids; the same SKU sends nothing. Tracking logs the new
                            // skuValueNames only when the SKU changed.
                            if (!StringUtils.equals(bean.wid, cartBean.skuId)) {
                                // sku不同, 则替换
                                changeSku("3", cartBean.salePromotionId
                                        , cartBean.spuId, bean.wid
                                        , cartBean.spuId, cartBean.skuId);
                                skuName = bean.skuValueNames;
                            }
                        } else {
                            LogUtils2.w("onClickConfirm: 购物车操作失败");
                        }
                        try {
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("commodityID", cartBean.spuId);
                            jsonObject.put("commodityName", cartBean.spuName);
                            jsonObject.put("oldSku", cartBean.skuName);
                            jsonObject.put("newSku", skuName);
                            EventTracker.trackEventWithJson("carExchangeSku", jsonObject);
                            LogUtils2.e("carExchangeSku: " + GsonUtils.toJson(jsonObject));
                        } catch (JSONException e) {
                            ErrorReporter.report(CoreApplication.getInstance(), e);
                        }
                    }

                    @Override
                    public void onSkuDismiss(SkuTagListBean.SkuListBean bean) {
                    }

                    @Override
                    public void onAddToCart(SkuTagListBean.SkuListBean bean, int num) {
                    }

                    @Override
                    public void onBuyNow(SkuTagListBean.SkuListBean bean, int num) {
                    }

                    @Override
                    public void onCartClick() {
                    }

                    @Override
                    public void onSecKillSuccess() {
                    }
                });
    }

    /**
     * 购物车规格替换请求
     *
     * @param operation       操作类型
     * @param salePromotionId 活动Id
     * @param spuId           新商品spuId
     * @param skuId           新商品skuId
     * @param spuIdOld        原商品spuId
     * @param skuIdOld        原商品skuId
     */
    private void changeSku(String operation, String salePromotionId
            , String spuId, String skuId, String spuIdOld, String skuIdOld) {
        // Builds a replace request carrying the old spuId and skuId alongside the new ones.
        Map<String, String> cartParam = buildOperationParams(operation, salePromotionId, spuId, skuId, spuIdOld, skuIdOld);
        ((ShopCartPresenter) presenter).changeShopCart(cartParam);
    }

    /**
     * 选中/取消选中请求
     *
     * @param flag            是否选中
     * @param salePromotionId 活动Id
     * @param spuId           商品spuId
     * @param skuId           商品skuId
     */
    private void requestOperationByFlag(boolean flag, String salePromotionId, String spuId, String skuId) {
        // Select sends "1" and deselect "0". No old ids or promotion id are included.
        Map<String, String> cartParam = buildOperationParams(flag ? "1" : "0"
                , salePromotionId, spuId, skuId, "", "");
        ((ShopCartPresenter) presenter).changeShopCart(cartParam);
    }

    /**
     * salePromotionId is added only when the operation ends with "2", and the old ids only when it
     * ends with "3". So "3" yields five entries, and "0" or "1" yields three.
     */
    private Map<String, String> buildOperationParams(String operation, String salePromotionId
            , String spuId, String skuId, String spuIdOld, String skuIdOld) {
        Map<String, String> cartParam = new HashMap<>();
        cartParam.put("operation", operation);
        cartParam.put("spuId", spuId);
        cartParam.put("skuId", skuId);
        if (StringUtils.endsWith(operation, "2")) {
            cartParam.put("salePromotionId", salePromotionId);
        }
        // 3替换商品, 需带上原商品
        if (StringUtils.endsWith(operation, "3")) {
            cartParam.put("spuIdOld", spuIdOld);
            cartParam.put("skuIdOld", skuIdOld);
        }
        return cartParam;
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // Below Android 6.0 the base class setup is kept. Otherwise the navigation bar is
        // colorPrimary when dark navigation icons are supported, and colorStatusBlack when they
        // are not.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // android 6.0以下不修改状态栏颜色
            return;
        }
        int navigationColor = ImmersionBar.isSupportNavigationIconDark()
                ? com.renbeto.core.R.color.colorPrimary
                : com.renbeto.core.R.color.colorStatusBlack;
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(com.renbeto.core.R.color.colorPrimary)
                .navigationBarColor(navigationColor)
                // 设置状态栏字体黑色
                .statusBarDarkFont(true, 0.2f)
                .autoDarkModeEnable(true)
                .init();
    }

    /**
     * Public entry that reloads only the top and bottom ads.
     */
    public void reloadAdvertisements() {
        // 重新获取广告
        loadAdvertisements();
    }

    @OnClick({R2.id.tv_delete_click, R2.id.mLl_delete_root_set})
    public void onClickDelete(View view) {
        // Bound to two ids, but only the delete text acts. It deletes every buyable, selected item
        // in productList.
        if (view.getId() == R.id.tv_delete_click) {
            // 防连点
            if (ViewClickManager.isDoubleClick(mTvDeleteClick)) {
                return;
            }
            List<ShopCartBean.ProductCartListBean> delLit = new ArrayList<>();
            for (ShopCartBean.ProductCartListBean product : productList) {
                if (product.shopCartStatus == 0
                        && product.curStock > 0
                        && product.selectedTag == 1) {
                    // 有库存且已选中
                    delLit.add(product);
                }
            }
            ((ShopCartPresenter) presenter).deleteProducts(delLit);
        }
    }

    @OnClick({R2.id.mTv_discount_desc_click, R2.id.mLl_discount_desc_root_click})
    public void onClickDiscountDesc(View view) {
        // 切换优惠明细展示
        toggleDiscountDesc();
    }

    /**
     * The panel's current visibility is the state. Opening it shows the up arrow, and closing it
     * shows the down arrow.
     */
    private void toggleDiscountDesc() {
        boolean isOpen = mRlRootTouch.getVisibility() == View.VISIBLE;
        mRlRootTouch.setVisibility(isOpen ? View.GONE : View.VISIBLE);
        setDiscountArrow(isOpen ? R.mipmap.arrow_bottom_2 : R.mipmap.arrow_top_2);
    }

    /**
     * A tap on the mask always closes the panel and resets the arrow.
     */
    @OnClick({R2.id.view_discount_mask})
    public void onClickDiscountDesc() {
        // 隐藏明细
        mRlRootTouch.setVisibility(View.GONE);
        setDiscountArrow(R.mipmap.arrow_bottom_2);
    }

    /**
     * 优惠明细箭头
     *
     * @param resId 资源
     */
    private void setDiscountArrow(int resId) {
        // Replaces only the right-hand drawable of the discount text.
        Drawable arrowDrawable = ColorUtil.getCompatDrawable(getContext(), resId);
        mTvDiscountDescClick.setCompoundDrawablesWithIntrinsicBounds(null, null, arrowDrawable, null);
    }

    private void loadMaterials() {
        // Position 10 feeds the material pager, which stays hidden until a component list arrives.
        // The app bar behavior is updated from the raw result before the empty checks.
        if (mViewPagerMaterial != null) {
            mViewPagerMaterial.setVisibility(View.GONE);
        }
        ApiManager.getInstance().getGoodsById(10, new ApiCallback() {
            @Override
            protected void onCallSuccess(final Object list) {
                final List<GetAdByPositionBean> model = (List<GetAdByPositionBean>) list;
                updateAppBarBehavior(model);

                if (model == null || model.isEmpty()) {
                    return;
                }
                List<HomeRebuildBean> componentList = model.get(0).contentStructList;
                if (componentList == null || componentList.isEmpty()) {
                    return;
                }
                if (mViewPagerMaterial != null) {
                    mViewPagerMaterial.setVisibility(View.VISIBLE);
                }
                initTabAndViewPager(componentList);
            }

            @Override
            protected void onCallFail(int errCode, String errMsg) {
                // 获取失败, 隐藏
                if (mViewPagerMaterial != null) {
                    mViewPagerMaterial.setVisibility(View.GONE);
                }
                updateAppBarBehavior((List<GetAdByPositionBean>) null);
            }
        });
    }

    /**
     * 更新AppBar高度和滚动
     *
     * @param model 广告列表
     */
    private void updateAppBarBehavior(List<GetAdByPositionBean> model) {
        // Any non-empty ad list selects AppBarLayoutBehavior4Cart, even one whose first entry has
        // no components. A null or empty list, including a failed request, selects
        // AppBarLayoutBehavior3Cart.
        boolean hasComponent = model != null && !model.isEmpty();
        LogUtils2.e("changeAppbarState: hasComponent = " + hasComponent);
        if (mAppBarLayout != null) {
            ViewGroup.LayoutParams abParams = mAppBarLayout.getLayoutParams();
            abParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            if (abParams instanceof CoordinatorLayout.LayoutParams) {
                CoordinatorLayout.LayoutParams coordinatorParams = (CoordinatorLayout.LayoutParams) abParams;
                if (hasComponent) {
                    coordinatorParams.setBehavior(new AppBarLayoutBehavior4Cart());
                } else {
                    coordinatorParams.setBehavior(new AppBarLayoutBehavior3Cart());
                }
                mAppBarLayout.setLayoutParams(coordinatorParams);
            }
        }
    }

    /**
     * State for the material pager, which holds one ComponentFragment built from the last content
     * list.
     */
    private ComponentFragment componentFragment;
    private ArrayList<BaseMVPFragment> fragmentList = new ArrayList<>();
    private List<HomeRebuildBean> homeRebuildList = new ArrayList<>();
    private FragmentPagerAdapter pagerAdapter;

    /**
     * When a fragment exists and the new list's JSON equals the stored one, it only scrolls that
     * fragment to the top. Either way the stored list is replaced. The adapter is set only while
     * the fragment is added. Changing pages releases all playing videos.
     */
    private void initTabAndViewPager(List<HomeRebuildBean> componentList) {
        String reBuildJson = GsonUtils.toJson(componentList);
        boolean needChangeList = true;
        LogUtils2.e("initTabAndVp:  (componentFragment == null ? " + (componentFragment == null));
        if (componentFragment != null) {
            boolean equals = StringUtils.equals(GsonUtils.toJson(homeRebuildList), GsonUtils.toJson(componentList));
            LogUtils2.e("initTabAndVp: equals = " + equals);
            if (equals) {
                // 数据一致, 不需要刷新原本数据
                needChangeList = false;
                // 页面回顶部
                componentFragment.scrollToTop();
            }
        }
        homeRebuildList.clear();
        homeRebuildList.addAll(componentList);
        if (!needChangeList) {
            // 原本数据与当前数据一致
            return;
        }
        fragmentList.clear();
        componentFragment = ComponentFragment.newInstance(reBuildJson, 1);
        fragmentList.add(componentFragment);
        if (isAdded()) {
            pagerAdapter = new ViewPagerFragmentAdapterConponent(getChildFragmentManager(), fragmentList);
            mViewPagerMaterial.setOffscreenPageLimit(1);
            mViewPagerMaterial.setAdapter(pagerAdapter);
            pagerAdapter.notifyDataSetChanged();
        }
        mViewPagerMaterial.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // 中断页面播放
                Jzvd.releaseAllVideos();
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }

        });
    }

    /**
     * Set by the "load_cart_data" broadcast and cleared by the next renderCart.
     */
    private boolean needCollapseAppBar = false;

    /**
     * Collapses the app bar without animation. The brand id is not read.
     */
    private void buildHeader(String brandId) {
        if (mAppBarLayout != null) {
            mAppBarLayout.setExpanded(false, false);
        }
    }

    /**
     * Same collapse as buildHeader. The sub id is not read.
     */
    private void collapseAppBarAgain(String subId) {
        if (mAppBarLayout != null) {
            mAppBarLayout.setExpanded(false, false);
        }
    }

    /**
     * Intentionally empty. The presenter is created through createPresenter and used through the
     * base class field.
     */
    @Override
    public void attachPresenter(ShopCartPresenter presenter) {

    }

    /**
     * Intentionally empty. Each operation is finished in onDataReceived or onLoadError.
     */
    @Override
    public void onRequestFinished(ShopCartOperation state) {

    }
}
