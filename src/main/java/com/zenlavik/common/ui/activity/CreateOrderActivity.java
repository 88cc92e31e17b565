/*
 * Runs the order confirmation screen. It reads the product, cart, pre-sell, bargain and seckill
 * input from intent extras, then asks the presenter to settle the order. After that it walks a
 * chain of requests: default address, address check, first price plus freight, coupon list, then
 * price by coupon. Each reply lands in onDataReceived or onLoadError and updates the shared
 * createOrderData before the views are redrawn. The delivery option, points switch, coupon choice
 * and commission helper each start a new price request, and every price request carries a
 * timestamp tag so that only the newest reply moves on. Submitting checks the address, delivery
 * choice and product list, may show a logistics notice, commits through the presenter and then
 * starts payment, while local broadcasts report the payment outcome, address edits and closing.
 */
package com.zenlavik.common.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.google.gson.reflect.TypeToken;
import com.mitalia.thirdparty_sdk.umeng.UmengAnalytics;
import com.zenlavik.common.R;
import com.zenlavik.common.api2.ApiManager;
import com.zenlavik.common.callback.ApiCallback;
import com.zenlavik.common.params.ParamsBuilder;
import com.zenlavik.common.presenter.CreateOrderPresenter;
import com.zenlavik.common.api.RequestType;
import com.zenlavik.common.track.EventTracker;
import com.zenlavik.common.model.bean.AddressBean;
import com.zenlavik.common.model.bean.CheckIdcardBean;
import com.zenlavik.common.model.bean.CheckPayResultWxBean;
import com.zenlavik.common.model.bean.CouponCommonBean;
import com.zenlavik.common.model.bean.CreateOrderBean;
import com.zenlavik.common.model.bean.CreateOrderNoProductBean;
import com.zenlavik.common.model.bean.GetCouponCreateOrderBean;
import com.zenlavik.common.model.bean.GetCouponListProductPop;
import com.zenlavik.common.model.bean.GetFreightBean;
import com.zenlavik.common.model.bean.GetOfficialDocListBean;
import com.zenlavik.common.model.bean.GetPriceByCouponBean;
import com.zenlavik.common.model.bean.GiftProListBean;
import com.zenlavik.common.model.bean.JdStockBean;
import com.zenlavik.common.model.bean.NewOrderCommitBean;
import com.zenlavik.common.model.bean.NewOrderWxPayBean;
import com.zenlavik.common.model.bean.OrderVerificationBean;
import com.zenlavik.common.model.bean.ParamSuperBean;
import com.zenlavik.common.model.bean.PayResultMultiBean;
import com.zenlavik.common.model.bean.SkuTagListBean;
import com.zenlavik.common.model.bean.SystemDictBean;
import com.zenlavik.common.model.paramBean.GetCouponAndBuyBean;
import com.zenlavik.common.model.paramBean.PayWayEnum;
import com.zenlavik.common.model.paramBean.PreSellNewOrderParamBean;
import com.zenlavik.common.model.paramBean.ProductConfirmParams;
import com.zenlavik.common.provider.CreateOrderProvider;
import com.zenlavik.common.provider.GiftProductProvider;
import com.zenlavik.common.ui.helper.AuthCountdownHelper;
import com.zenlavik.common.ui.helper.CommissionDeductionController;
import com.zenlavik.common.ui.fragment.CreateOrderNoProductFragment;
import com.zenlavik.common.utils.LoginSessionUtils;
import com.zenlavik.common.utils.WxPayUtils;
import com.zenlavik.common.utils.SensorsTracker;
import com.zenlavik.common.utils.TextMaskUtils;
import com.zenlavik.common.utils.TextHighlighter;
import com.zenlavik.common.utils.MoneyUtils;
import com.zenlavik.common.utils.CouponUtils;
import com.zenlavik.common.utils.CreateOrderNoProductLauncher;
import com.zenlavik.common.utils.DialogHelper;
import com.zenlavik.common.utils.ThrottleUtils;
import com.zenlavik.common.utils.OfficialDocUtils;
import com.zenlavik.common.utils.helper.PreOrderTracker;
import com.zenlavik.common.widget.ObservableScrollView;
import com.zenlavik.common.widget.SwitchButton;
import com.zenlavik.common.widget.dialogFragment.CouponGetDialogHelper;
import com.zenlavik.common.widget.dialogFragment.CouponUseDialogHelper;
import com.zenlavik.common.widget.dialogFragment.DialogFragmentCouponGet;
import com.zenlavik.common.widget.dialogFragment.DialogFragmentCouponUse;
import com.zenlavik.common.widget.dialogFragment.DialogFragmentHelper;
import com.zenlavik.common.widget.dialogFragment.DialogFragmentPayResult;
import com.zenlavik.common.widget.dialogFragment.DialogFragmentSelectExpress;
import com.zenlavik.common.widget.dialogFragment.DialogFragmentcCommon;
import com.zenlavik.common.widget.dialogFragment.PayResultDialogHelper;
import com.zenlavik.common.widget.dialogFragment.SelectExpressDialogHelper;
import com.renbeto.core.ActivityStack;
import com.renbeto.core.CoreApplication;
import com.renbeto.core.event.ActionEvent;
import com.renbeto.core.event.ActionEventBus;
import com.renbeto.core.log.TagLogger;
import com.renbeto.core.mvp.ResultView;
import com.renbeto.core.net.ContextHolder;
import com.renbeto.core.recyclerview.BKRecyclerView;
import com.renbeto.core.recyclerview.BaseRecyclerAdapter;
import com.renbeto.core.ui.activity.BaseMVPActivity;
import com.renbeto.core.ui.dialog.CommonDialog;
import com.renbeto.core.util.ActivityLauncher;
import com.renbeto.core.util.DisplayUtils;
import com.renbeto.core.util.GsonUtils;
import com.renbeto.core.util.LogUtils2;
import com.renbeto.core.util.SpUtils;
import com.renbeto.core.util.ToastUtils;
import com.renbeto.core.util.toast.ToastFacade;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>
 * 订单确认页
 * </p>
 */
public class CreateOrderActivity extends BaseMVPActivity<CreateOrderPresenter>
        implements ResultView<RequestType, CreateOrderPresenter> {

    /**
     * Log tag passed to TagLogger for every presenter response and for the commit and pay
     * parameter dumps.
     */
    public static final String TAG = "CreateOrderActivity";

    //运费是否已拉取
    private static boolean freightLoaded;

    /**
     * Holds the central order state: product records, address, both freights, totals, reduce
     * amount and chosen coupons. It is static, so every instance shares it and it outlives the
     * activity. The cart entry with no extras goes straight to queryStock and works on whatever
     * this already holds.
     */
    private static CreateOrderBean createOrderData;
    /**
     * Last freight reply, or null until GET_FREIGHT succeeds. While it is null, updatePriceViews
     * uses "0" for both freights and leaves the express enable flags unchanged.
     */
    private GetFreightBean freightData;
    /**
     * Latest reply from GET_PRICE_FIRST or GET_PRICE_BY_COUPON. It drives the totals, the coupon
     * and points rows, applyTitle and the commission helper binding.
     */
    private GetPriceByCouponBean priceByCouponData;

    private final String userDetailCode = "order_no_mobile";

    //微信或支付宝支付
    private boolean isWxPay = true;

    /**
     * Holds the last flag passed to updateCouponDesc, so a document change can redraw the coupon
     * notice in the same state.
     */
    private boolean hasRealNameAuth;

    /**
     * Besides 1 and 0, this also takes -1 when nothing is chosen yet and -2 when
     * updateExpressViews finds neither option available. It is sent as a string (for example "-1")
     * in the isJdexpress price parameter.
     */
    private int expressType = -1;//快递类型：1京东，0普通
    /**
     * Stays -1 until the user taps an express option. While it is -1 and both options are
     * available, updateExpressViews clears any selection and resets expressType to -1.
     */
    private int lastExpressType = -1;

    /**
     * An empty value means the order came from the cart. This decides the useNewOrder path, the
     * putType commit flag and whether a tapped gift is also added to the cart.
     */
    private String productId = "";
    /**
     * Step flags set by updateStepFlags. Step 1 sets this one, 2 sets hasCouponNoStock, 4 sets
     * hasGiftNoStock and 5 sets hasCouponStockFlag. onAddressChanged clears the last two before
     * each full price refresh.
     */
    private boolean hasProductNoStock = false;
    private boolean hasCouponNoStock = false;
    private boolean hasGiftNoStock = false;
    private boolean hasCouponStockFlag = false;

    /**
     * Default text for the Jd option when it is unavailable. renderOfficialDocs replaces it with
     * the express_jd03 document when that document has content.
     */
    private String jdNotSupportDesc = "暂不支持京东配送";//京东不支持
    /**
     * Default text for the common option when it is unavailable. It is replaced by the
     * express_pt03 document when that document has content.
     */
    private String commonNotSupportDesc = "该地区暂不支持配送";//普通不支持

    //京东和普通快递是否可用
    private boolean commonExpressEnabled = true;
    /**
     * Starts false and is overwritten from freightData.isJdDisable in updatePriceViews.
     * updateExpressViews forces it back to false for bargain orders.
     */
    private boolean jdExpressEnabled = false;

    //商品列表
    BaseRecyclerAdapter<CreateOrderBean.RecordsBean> productAdapter;

    /**
     * Parsed from the PRODUCT_SKU_DATA_STRING extra. Its wid becomes the skuId sent to
     * forwardSettle, and its couponDTOList replaces couponList in queryStock.
     */
    private SkuTagListBean.SkuListBean skuData = null;

    //默认商品数量
    private int productNum = 1;

    //预售商品信息
    private PreSellNewOrderParamBean preSellParam = null;

    //优惠券*********************************************************************************
    private boolean hasCanUseCoupons = false;
    /**
     * dealWithCoupons resets this to false on every coupon reply. When coupons are not usable, it
     * picks between the claim popup and the disabled-coupon dialog in onClickCouponMiddle.
     */
    private boolean hasCanReceiveCoupons = false;
    /**
     * The first manual coupon change goes through a confirmation dialog. After that,
     * updateUseCoupons applies changes right away.
     */
    private boolean firstCouponTip = true;
    //优惠券标识
    private String couponDetailCode = "";

    /**
     * Latest coupon list reply. On a coupon list error it becomes an empty bean whose lists are
     * null, so dealWithCoupons treats it as having no usable coupons.
     */
    private GetCouponCreateOrderBean couponCreateOrderData;
    /**
     * Id of the coupon being claimed. Both the success and failure paths echo it in the
     * "dialog_coupon_get_to_refresh" broadcast so the claim dialog can update that item.
     */
    private String receiveCouponId = "";
    /**
     * Cleared by refreshCouponPrice and set when the coupon list arrives. While it is false,
     * renderMoneyData shows the loading text and onClickCouponMiddle does nothing.
     */
    private boolean hasGetCoupon = false;

    /**
     * Coupon DTOs sent with getCouponAndBuy in queryStock. They come from the "coupon_param"
     * extra, but skuData's list replaces them whenever skuData is present.
     */
    private List<CouponCommonBean> couponList;

    //赠品列表
    private BaseRecyclerAdapter<GiftProListBean> giftAdapter;

    //积分信息
    private boolean usePoints = true;

    //价格请求标识
    private ArrayList<String> activityTags = new ArrayList<>();
    /**
     * False from the moment refreshCouponPrice fires until GET_PRICE_FIRST returns. While it is
     * false, refreshSubmitState shows the loading message instead of enabling submit.
     */
    private boolean priceLoaded = false;

    /**
     * Total including the selected freight, as last computed by renderMoneyData.
     */
    private String payableTotal = "0";
    /**
     * Set when the user closes the gift strip, so later refreshes do not treat the gift area as
     * open.
     */
    private boolean giftClosed = false;
    /**
     * Description texts and formatted freight texts for both options. They are cached here so the
     * express-selection dialog can show them without re-reading the document list.
     */
    private String jdExpressDesc = "";
    private String commonExpressDesc = "";
    private String jdFreightText = "";
    private String commonFreightText = "";
    /**
     * Shows the out-of-stock list dialog built by showStockDialog.
     */
    private CreateOrderNoProductLauncher createOrderDialogHelper;
    /**
     * Set by the payment result dialog. True after its finish button and false after its problem
     * button, which makes CHECK_PAY_RESULT_WX choose between the success page and a new Wx payment
     * request.
     */
    private boolean canRetryPay = true;

    @BindView(R.id.rootView)
    RelativeLayout mRlRoot;
    @BindView(R.id.iv_add_address)
    ImageView iconAddAddress;

    /**
     * Its selected state also serves as the "address complete" flag. bindAddress sets it, and
     * commitOrder and refreshSubmitState read it.
     */
    @BindView(R.id.header_right_text_view)
    TextView mTvSubmitClick;

    @BindView(R.id.activity_points_msg_txt)
    TextView activityPointsMsgTxt;
    @BindView(R.id.activity_commission_msg_txt)
    TextView activityCommissionMsgTxt;

    @BindView(R.id.rl_promotion_fee_root)
    RelativeLayout promotionFeeLayout;
    @BindView(R.id.tv_promotion_fee_now)
    TextView promotionFeeTitle;
    @BindView(R.id.tv_promotion_fee)
    TextView promotionFeeTxt;
    @BindView(R.id.iv_promotion_fee_problem)
    ImageView promotionFeeArrow;
    @BindView(R.id.ll_promotion_fee_switch)
    TextView promotionFeeTips;
    @BindView(R.id.v_promotion_fee_line)
    View promotionFeeLine;
    @BindView(R.id.tv_promotion_fee_price)
    TextView promotionFeeShowPrice;
    @BindView(R.id.ll_promotion_fee_price_root)
    LinearLayout promotionFeeShowPriceLayout;
    @BindView(R.id.button_promotion_fee_click)
    SwitchButton promotionFeeSwitch;
    @BindView(R.id.v_promotion_fee)
    View promotionFeeView;

    @BindView(R.id.scrollView)
    ObservableScrollView mScrollView;

    //修改收货地址
    @BindView(R.id.ll_check_address_click)
    LinearLayout mLlCheckAddressClick;
    //添加新地址
    @BindView(R.id.ll_add_address_set)
    LinearLayout mLlAddAddressSet;

    @BindView(R.id.tv_user_name_set)
    TextView mTvUserNameSet;
    @BindView(R.id.tv_user_phone_set)
    TextView mTvUserPhoneSet;
    @BindView(R.id.tv_user_address_set)
    TextView mTvUserAddressSet;

    @BindView(R.id.recyclerView)
    BKRecyclerView mRecyclerView;

    @BindView(R.id.tv_product_discount_desc_set)
    TextView mTvProductDiscountDescSet;

    //京东和普通配送
    @BindView(R.id.ll_express_select_set)
    LinearLayout mLlExpressSelectSet;
    @BindView(R.id.iv_express_jd_click)
    ImageView mIvExpressJdClick;
    @BindView(R.id.ll_express_jd_set)
    LinearLayout mLlExpressJdSet;
    @BindView(R.id.iv_express_common_click)
    ImageView mIvExpressCommonClick;
    @BindView(R.id.ll_express_common_set)
    LinearLayout mLlExpressCommonSet;

    @BindView(R.id.tv_freight_jd_set)
    TextView mTvFreightJdSet;
    @BindView(R.id.tv_freight_common_set)
    TextView mTvFreightCommonSet;

    @BindView(R.id.ll_express_detail_no_address_set)
    LinearLayout mLlExpressDetailNoAddressSet;
    @BindView(R.id.tv_freight_jd_no_address_set)
    TextView mTvFreightJdNoAddressSet;
    @BindView(R.id.tv_freight_desc_jd_set)
    TextView mTvFreightDescJdSet;
    @BindView(R.id.tv_freight_desc_jd_no_address_set)
    TextView mTvFreightDescJdNoAddressSet;

    @BindView(R.id.tv_freight_common_no_address_set)
    TextView mTvFreightCommonNoAddressSet;
    @BindView(R.id.tv_freight_desc_common_set)
    TextView mTvFreightDescCommonSet;
    @BindView(R.id.tv_freight_desc_common_no_address_set)
    TextView mTvFreightDescCommonNoAddressSet;

    @BindView(R.id.tv_jd_not_support_desc_set)
    TextView mTvJdNotSupportDescSet;
    @BindView(R.id.iv_freight_problem_jd_click)
    ImageView mIvFreightProblemJdClick;

    @BindView(R.id.tv_common_not_support_desc_set)
    TextView mTvCommonNotSupportDescSet;

    //赠品的视图展示
    @BindView(R.id.ll_gift_pro_root_set)
    LinearLayout mLlGiftProRootSet;
    @BindView(R.id.recycler_view_gift)
    BKRecyclerView mRecyclerViewGift;
    @BindView(R.id.iv_close_gift_click)
    ImageView mIvCloseGiftClick;

    @BindView(R.id.ll_gift_desc_set)
    LinearLayout mLlGiftDescSet;
    @BindView(R.id.tv_gift_desc_set)
    TextView mTvGiftDescSet;

    //订单留言
    @BindView(R.id.tv_order_remark_set)
    TextView mTvOrderRemarkSet;

    //优惠券公告
    @BindView(R.id.ll_coupon_desc_set)
    LinearLayout mLlCouponDescSet;
    @BindView(R.id.tv_coudan_click)
    TextView mTvCoudanClick;
    @BindView(R.id.tv_coupon_desc_set)
    TextView mTvCouponDescSet;

    @BindView(R.id.ll_discount_buy_again_set)
    LinearLayout mLlDiscountBuyAgainSet;
    @BindView(R.id.tv_discount_ticket_middle_set)
    TextView mTvDiscountTicketMiddleSet;
    @BindView(R.id.ll_act_discount_root_set)
    LinearLayout mLlActDiscountRootSet;
    @BindView(R.id.tv_act_discount_set)
    TextView mTvActDiscountSet;

    //优惠券
    @BindView(R.id.view_line_coupon)
    View mViewLineCoupon;
    @BindView(R.id.ll_coupon_middle_click)
    LinearLayout mLlCouponMiddleClick;
    @BindView(R.id.tv_coupon_middle_set)
    TextView mTvCouponMiddleSet;
    @BindView(R.id.iv_arrow_coupon_middle_set)
    View mIvArrowCouponMiddleSet;
    @BindView(R.id.ll_coupon_pop_set)
    LinearLayout mLlCouponPopSet;
    @BindView(R.id.tv_coupon_pop_set)
    TextView mTvCouponPopSet;

    //积分
    @BindView(R.id.view_line_points)
    View mViewLinePoints;
    @BindView(R.id.ll_points_root_set)
    LinearLayout mLlPointsRootSet;
    @BindView(R.id.tv_points_middle_set)
    TextView mTvPointsMiddleSet;
    @BindView(R.id.iv_points_problem_set)
    ImageView mIvPointsProblemSet;
    @BindView(R.id.switch_button_points_click)
    SwitchButton mSwitchButtonPointsClick;

    @BindView(R.id.ll_points_pop_set)
    LinearLayout mLlPointsPopSet;
    @BindView(R.id.tv_points_pop_set)
    TextView mTvPointsPopSet;

    //实付金额详情
    @BindView(R.id.tv_total_price_pop_set)
    TextView mTvTotalPricePopSet;
    @BindView(R.id.tv_pay_freight_pop_set)
    TextView mTvPayFreightPopSet;
    @BindView(R.id.tv_discount_ticket_pop_set)
    TextView mTvDiscountTicketPopSet;

    /**
     * Source-page label, forwarded to tracking and the cart call. For bargain orders it is matched
     * against three fixed labels to choose activePage.
     */
    private String forwardPage = "";
    /**
     * Commit result. Its orderId feeds the payment requests, payment result checks, the result
     * page parameter and the order detail link.
     */
    private NewOrderCommitBean newOrderCommitData;

    //额外附加的下单参数
    private List<OrderVerificationBean> additionalOrderParams;

    //砍价信息和秒杀活动id
    private String bargainId;
    /**
     * Bargain mode only applies when both bargainId and this id are non-empty; every bargain check
     * in this class tests the pair.
     */
    private String bargainUserId;
    private String seckillId;

    /**
     * Read from shared preferences in initData. buildProductInfoString uses rePrice when it is
     * true and firstPrice otherwise.
     */
    private boolean isTwitter;

    //底部可下单设置
    @BindView(R.id.ll_bottom_root_set)
    LinearLayout mLlBottomRootSet;
    /**
     * Overlay over the submit area that explains why submitting is blocked. refreshSubmitState
     * sets its text and setupCanNotSubmitClick makes it clickable.
     */
    @BindView(R.id.tv_can_not_submit_set)
    TextView mTvCanNotSubmitSet;
    @BindView(R.id.tv_total_money_bottom_set)
    TextView mTvTotalMoneyBottomSet;

    /**
     * Shows the overrun or auth dialog after CHECK_IDCARD. Its countdown is stopped in onDestroy.
     */
    private AuthCountdownHelper couponPopHelper;

    /**
     * Set once a commit reply arrives. commitOrder then returns early, so this page never sends a
     * second commit after a successful one; a commit error leaves it false so the user can retry.
     */
    private boolean hasCommitOrder = false;
    /**
     * Raised while the points switch is being reset in code, so the resulting listener call skips
     * the price refresh.
     */
    private boolean ignorePointsSwitch = false;

    /**
     * Sends the pre-order tracking event at the end of queryStock.
     */
    private PreOrderTracker trackingHelper = new PreOrderTracker();
    /**
     * Commission deduction controller. Its canDeduct value goes into every price request and the
     * commit as isUseComm, and price replies are bound to it.
     */
    public CommissionDeductionController promotionFeeHelper;

    @BindView(R.id.ll_wx_pay_click)
    LinearLayout mLlWxPayClick;
    @BindView(R.id.iv_wx_pay_click)
    ImageView mIvWxPayClick;

    @BindView(R.id.ll_ali_pay_click)
    LinearLayout mLlAliPayClick;
    @BindView(R.id.iv_ali_pay_click)
    ImageView mIvAliPayClick;

    /**
     * Coupons currently selected. dealWithCoupons rebuilds it from the pitchOn flags and
     * updateUseCoupons replaces it with the user's pick.
     */
    private List<CouponCommonBean> useCouponList = new ArrayList<>();
    /**
     * Set by showFreightDesc. The next refreshSubmitState zeroes the price texts, skips the
     * loading check and then clears it.
     */
    private boolean noFreightRender = false;

    /**
     * The presenter reports back to this view through onDataReceived and onLoadError.
     */
    @Override
    protected CreateOrderPresenter createPresenter() {
        return new CreateOrderPresenter(new ContextHolder(getBaseContext()), this);
    }

    /**
     * @param activity           act
     * @param productId          商品id，购物车进入为空
     * @param productNum         数量
     * @param skuDataString      规格
     * @param preSellParamString 预售必要参数
     * @param forwardPage        来源页面
     */
    public static void start(Activity activity, String productId, int productNum, String skuDataString, String preSellParamString, String forwardPage) {
        // Delegates with empty bargain and seckill ids, so none of those optional extras is put.
        start(activity, productId, productNum, skuDataString, preSellParamString, "", "", "", forwardPage);
    }

    /**
     * Only seckillId is passed on; the reserved argument is not forwarded, and the bargain ids are
     * empty.
     */
    public static void start(Activity activity, String productId, int productNum, String skuDataString, String preSellParamString, String reserved, String seckillId, String forwardPage) {
        start(activity, productId, productNum, skuDataString, preSellParamString, "", "", seckillId, forwardPage);
    }

    /**
     * Delegates to the additional-parameter overload with empty bargain ids.
     */
    public static void start(Activity activity, String productId, int productNum, String skuDataString, String preSellParamString, String forwardPage, List<OrderVerificationBean> additionalOrderParam) {
        start(activity, productId, productNum, skuDataString, preSellParamString, "", "", forwardPage, additionalOrderParam);
    }

    /**
     * @param activity           act
     * @param productId          商品id，购物车进入为空
     * @param productNum         数量
     * @param skuDataString      规格
     * @param preSellParamString 预售必要参数
     * @param bargainId          砍价id
     * @param bargainUserId      砍价用户id
     * @param seckillId          秒杀id
     * @param forwardPage        来源页面
     */
    public static void start(Activity activity, String productId, int productNum, String skuDataString, String preSellParamString, String bargainId, String bargainUserId, String seckillId, String forwardPage) {
        // Optional extras are put only when StringUtils.isNotEmpty accepts them. Without an extra, initData
        // keeps the field default.
        Intent intent = new Intent(activity, CreateOrderActivity.class);
        intent.putExtra("PRODUCT_ID_STRING", productId);
        // Read back with a default of 1 in initData.
        intent.putExtra("PRODUCT_NUM_STRING", productNum);
        intent.putExtra("PRODUCT_SKU_DATA_STRING", skuDataString);
        intent.putExtra("forwardPage", forwardPage);

        if (StringUtils.isNotEmpty(preSellParamString)) {
            intent.putExtra("PRE_SELL_NEW_ORDER_PARAM", preSellParamString);
        }
        if (StringUtils.isNotEmpty(bargainId)) {
            intent.putExtra("BARGAIN_ID", bargainId);
        }
        if (StringUtils.isNotEmpty(bargainUserId)) {
            intent.putExtra("BARGAIN_USER_ID", bargainUserId);
        }
        if (StringUtils.isNotEmpty(seckillId)) {
            intent.putExtra("SET_KILL_ID", seckillId);
        }

        // No flags are added, so the page opens as a normal new activity on the caller's task.
        activity.startActivity(intent);
    }

    /**
     * @param activity             act
     * @param productId            商品id
     * @param productNum           购买数量
     * @param skuDataString        规格信息
     * @param preSellParamString   预售必要参数
     * @param bargainId            砍价id
     * @param bargainUserId        砍价用户id
     * @param forwardPage          来源页面
     * @param additionalOrderParam 额外附加新订单提交的参数
     */
    public static void start(Activity activity, String productId, int productNum, String skuDataString, String preSellParamString, String bargainId, String bargainUserId, String forwardPage, List<OrderVerificationBean> additionalOrderParam) {
        // This overload never puts SET_KILL_ID, so seckillId stays null for orders carrying
        // additional parameters.
        Intent intent = new Intent(activity, CreateOrderActivity.class);
        intent.putExtra("PRODUCT_ID_STRING", productId);
        intent.putExtra("PRODUCT_NUM_STRING", productNum);
        intent.putExtra("PRODUCT_SKU_DATA_STRING", skuDataString);
        intent.putExtra("forwardPage", forwardPage);
        // The list must actually be an ArrayList of Parcelables for this cast. A null list still
        // creates the key, so initData's hasExtra check passes and additionalOrderParams becomes
        // null, which refreshOrderData treats as empty.
        intent.putParcelableArrayListExtra("ADDITIONAL_NEW_ORDER_PARAM", (ArrayList) additionalOrderParam);

        if (StringUtils.isNotEmpty(preSellParamString)) {
            intent.putExtra("PRE_SELL_NEW_ORDER_PARAM", preSellParamString);
        }
        if (StringUtils.isNotEmpty(bargainId)) {
            intent.putExtra("BARGAIN_ID", bargainId);
        }
        if (StringUtils.isNotEmpty(bargainUserId)) {
            intent.putExtra("BARGAIN_USER_ID", bargainUserId);
        }
        activity.startActivity(intent);
    }

    /**
     * Passes a null pre-sell string, which StringUtils.isNotEmpty rejects, so no pre-sell extra is
     * put.
     */
    public static void startActivity(Activity activity, String productId, int productNum, String skuDataString, String forwardPage) {
        start(activity, productId, productNum, skuDataString, null, forwardPage);
    }

    /**
     * Bargain shortcut: no pre-sell parameter and an empty seckill id.
     */
    public static void start(Activity activity, String productId, int productNum, String skuDataString, String bargainId, String bargainUserId, String forwardPage) {
        start(activity, productId, productNum, skuDataString, null, bargainId, bargainUserId, "", forwardPage);
    }

    /**
     * Cart entry: the whole order is serialized with Gson and there is no product id extra.
     * productId stays empty, so putType is "0" and tapped gifts are added to the cart.
     */
    public static void startActivity(Activity activity, CreateOrderBean createOrderData, String forwardPage, List<OrderVerificationBean> additionalOrderParam, List<CouponCommonBean> couponParam) {
        Intent intent = new Intent(activity, CreateOrderActivity.class);
        intent.putExtra("PRODUCT_CREATE_ODER_DATA", GsonUtils.toJson(createOrderData));
        intent.putExtra("forwardPage", forwardPage);
        intent.putParcelableArrayListExtra("ADDITIONAL_NEW_ORDER_PARAM", (ArrayList) additionalOrderParam);
        // The coupon list becomes couponList, unless skuData later replaces it in queryStock.
        intent.putParcelableArrayListExtra("coupon_param", (ArrayList) couponParam);
        activity.startActivity(intent);
    }

    @Override
    protected void initData() {
        // Real-name status updates trigger refreshCouponPrice(false) in onEvent. onDestroy removes
        // the registration.
        ActionEventBus.getInstance().register(ActionEvent.REAL_NAME_AUTH_STATUS_UPDATE, this);
        getHeaderView().rightIconView.setVisibility(View.GONE);
        getRightTextView().setVisibility(View.GONE);

        // These actions are handled by actionReceiver. Registration lasts from here to onDestroy.
        IntentFilter intent = new IntentFilter("update_address");
        intent.addAction("order_finish");
        intent.addAction("pay_success");
        intent.addAction("pay_error");
        intent.addAction("pay_cancel");
        intent.addAction("address_lost");
        intent.addAction("address_delete");
        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(actionReceiver, intent);
        // Cached for buildProductInfoString; renderDiscountDesc reads the preference again on each
        // call.
        isTwitter = (Boolean) SpUtils.get("Trgf_sp_file", CoreApplication.getInstance(), "isTwitter", false);
        // Defaults to 1 when the extra is absent, for example on the cart entry.
        productNum = getIntent().getIntExtra("PRODUCT_NUM_STRING", 1);

        // Present whenever the list-based start methods were used, even with a null list.
        if (getIntent().hasExtra("ADDITIONAL_NEW_ORDER_PARAM")) {
            additionalOrderParams = getIntent().getParcelableArrayListExtra("ADDITIONAL_NEW_ORDER_PARAM");
        }

        // An empty extra keeps productId as "", which every check treats as the cart path.
        if (getIntent().hasExtra("PRODUCT_ID_STRING")) {
            String productIdString = getIntent().getStringExtra("PRODUCT_ID_STRING");
            if (StringUtils.isNotEmpty(productIdString)) {
                productId = productIdString;
            }
        }

        if (getIntent().hasExtra("forwardPage")) {
            forwardPage = getIntent().getStringExtra("forwardPage");
        }

        if (getIntent().hasExtra("PRODUCT_SKU_DATA_STRING")) {
            String skuDataString = getIntent().getStringExtra("PRODUCT_SKU_DATA_STRING");
            if (StringUtils.isNotEmpty(skuDataString)) {
                // Gson fills the SKU bean. Its wid and couponDTOList are the only fields read
                // here.
                skuData = GsonUtils.fromJson(skuDataString, SkuTagListBean.SkuListBean.class);
            }
        }

        if (getIntent().hasExtra("PRE_SELL_NEW_ORDER_PARAM")) {
            String preSellParamString = getIntent().getStringExtra("PRE_SELL_NEW_ORDER_PARAM");
            if (StringUtils.isNotEmpty(preSellParamString)) {
                // A non-null preSellParam makes orderType "2" and makes stock matching use product
                // ids instead of SKU ids.
                preSellParam = GsonUtils.fromJson(preSellParamString, PreSellNewOrderParamBean.class);
            }
        }

        if (getIntent().hasExtra("BARGAIN_ID")) {
            String bargain = getIntent().getStringExtra("BARGAIN_ID");
            if (StringUtils.isNotEmpty(bargain)) {
                bargainId = bargain;
            }
        }

        if (getIntent().hasExtra("BARGAIN_USER_ID")) {
            String user = getIntent().getStringExtra("BARGAIN_USER_ID");
            if (StringUtils.isNotEmpty(user)) {
                bargainUserId = user;
            }
        }

        if (getIntent().hasExtra("SET_KILL_ID")) {
            String kill = getIntent().getStringExtra("SET_KILL_ID");
            if (StringUtils.isNotEmpty(kill)) {
                seckillId = kill;
            }
        }

        // The cart entry replaces the static order state with the serialized order it was started
        // with.
        if (getIntent().hasExtra("PRODUCT_CREATE_ODER_DATA")) {
            String createOrderDataString = getIntent().getStringExtra("PRODUCT_CREATE_ODER_DATA");
            if (StringUtils.isNotEmpty(createOrderDataString)) {
                // Overwrites createOrderData before refreshOrderData runs below, so useNewOrder
                // then works on this order.
                createOrderData = GsonUtils.fromJson(createOrderDataString, CreateOrderBean.class);
            }
        }

        // A null list stored under this key leaves couponList null.
        if (getIntent().hasExtra("coupon_param")) {
            couponList = getIntent().getParcelableArrayListExtra("coupon_param");
        }


        // Matches the isWxPay default, so Wx is shown selected until the user taps Ali.
        mIvWxPayClick.setSelected(true);
        giftClosed = false;

        // The controller owns the commission row views. Its canDeduct, getAuthName, bindCoupon,
        // refreshSwitch and uncheckSwitch are the only hooks used here.
        promotionFeeHelper = new CommissionDeductionController(this,
                promotionFeeLayout,
                promotionFeeTitle,
                promotionFeeTxt,
                promotionFeeArrow,
                promotionFeeTips,
                promotionFeeLine,
                promotionFeeShowPrice,
                promotionFeeShowPriceLayout,
                promotionFeeView,
                promotionFeeSwitch,
                activityCommissionMsgTxt);

        // Used after CHECK_IDCARD to show either the overrun dialog or the auth dialog.
        couponPopHelper = new AuthCountdownHelper(CreateOrderActivity.this);

        // Shows the out-of-stock dialog from both the stock query and the commit-error paths.
        createOrderDialogHelper = new CreateOrderNoProductLauncher(CreateOrderActivity.this);
        //显示界面
        setupProductList();
        // The adapter must exist before refreshOrderData, because the replies call
        // productAdapter.replaceItems. Document texts are set first so unavailable-delivery labels
        // are ready when the freight reply arrives; the points request runs in parallel with the
        // order settle.
        renderOfficialDocs();
        //获取用户积分的使用情况
        presenter.usePoint();
        //刷新商品数据列表
        refreshOrderData();

        // Tapping the Jd freight problem icon only shows a toast; it sends no request.
        mIvFreightProblemJdClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtils.cancel(CoreApplication.getInstance(), "京东物流问题[原因]点击查看", true);
            }
        });
    }

    //赠品列表
    private void setupGiftList(final List<GiftProListBean> giftProDataList) {
        // A null or empty list returns before anything is built, leaving any earlier adapter and
        // strip state as they were.
        if (giftProDataList == null || giftProDataList.isEmpty()) {
            return;
        }
        // Each call builds a new adapter and provider, so a second GET_GIFT_PRO_LIST reply
        // replaces the first list instead of appending to it.
        giftAdapter = new BaseRecyclerAdapter<>();
        final LinearLayoutManager layoutManager = new LinearLayoutManager(CreateOrderActivity.this);
        // Gifts scroll sideways inside the vertical ScrollView.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerViewGift.setLayoutManager(layoutManager);
        giftAdapter.setDefaultProvider(new GiftProductProvider());
        mRecyclerViewGift.setItemAnimator(new DefaultItemAnimator());
        // Keeps up to 8 off-screen item views cached.
        mRecyclerViewGift.setItemViewCacheSize(8);
        mRecyclerViewGift.setAdapter(giftAdapter);
        mRecyclerViewGift.setLoadingMoreEnabled(false);
        mRecyclerViewGift.setPullRefreshEnabled(false);
        giftAdapter.setErrorClickListener(null);
        giftAdapter.setEmptyCallback(null);
        mRecyclerViewGift.setFocusable(false);

        // Nested scrolling is off so the gift strip does not pass vertical flings to the outer
        // ScrollView.
        mRecyclerViewGift.setNestedScrollingEnabled(false);
        mRecyclerViewGift.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LogUtils2.logDebug("onScrollStateChanged: onScrollStateChanged, newState = " + newState);
                //滚动结束后再统计，避免频繁上报
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Reports the visible gift names only when scrolling stops, so one swipe sends
                    // one event.
                    try {
                        JSONObject param = new JSONObject();
                        // Positions come from the layout manager and may be -1 when nothing is
                        // laid out.
                        int firstVisiblePos = layoutManager.findFirstVisibleItemPosition();
                        int lastVisiblePos = layoutManager.findLastVisibleItemPosition();
                        StringBuilder builderExposure = new StringBuilder();
                        // Both ends must be inside the list or the string stays empty. For
                        // example, first 1 and last 3 over gifts A, B, C, D give "B/C/D/", keeping
                        // the trailing slash.
                        if (firstVisiblePos >= 0 && firstVisiblePos < giftProDataList.size()
                                && lastVisiblePos >= 0 && lastVisiblePos < giftProDataList.size()) {
                            for (int i = firstVisiblePos; i <= lastVisiblePos; i++) {
                                builderExposure.append(giftProDataList.get(i).productName + "/");
                            }
                        }
                        //按顺序拼接成以"/"分隔的字符串
                        param.put("commodityList", builderExposure.toString());
                        // An empty string is still sent when the range check fails.
                        EventTracker.trackEvent("giftAboveInPreorder", param);
                    } catch (JSONException e) {
                        UmengAnalytics.reportError(CoreApplication.getInstance(), e);
                    }
                }

            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LogUtils2.logDebug("onScrollStateChanged: onScrolled");
            }
        });

        // Fills the adapter after the listeners are attached, so the first layout already uses
        // them.
        giftAdapter.replaceItems(giftProDataList);

        // Closing the strip hides it, marks it closed and empties the adapter. Because the adapter
        // is empty, bindAddress (which needs itemCount > 0) will not show it again.
        mIvCloseGiftClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLlGiftProRootSet.setVisibility(View.GONE);
                giftClosed = true;
                // An empty list rather than null keeps the adapter usable if the strip is rebuilt
                // later.
                giftAdapter.replaceItems(new ArrayList<GiftProListBean>());
            }
        });
        // Provider type 0 is the default provider set above.
        GiftProductProvider giftProductProvider = (GiftProductProvider) giftAdapter.getProviderByType(0);
        // Tapping a gift adds it to the order as a normal item and starts a full price refresh.
        giftProductProvider.setListener(new GiftProductProvider.OnGiftItemClickListener() {
            @Override
            public void onItemClick(GiftProListBean data) {
                // Ignores the tap when no order is loaded or the bean is missing.
                if (createOrderData == null || data == null) {
                    return;
                }
                // totalNum goes up by one before the product list is checked.
                createOrderData.totalNum = createOrderData.totalNum + 1;

                // The list is read again here; an empty list ends the handler without adding the
                // gift.
                List<CreateOrderBean.RecordsBean> productVOList = createOrderData.confirmQueryProductVOList;
                if (productVOList == null || productVOList.isEmpty()) {
                    return;
                }

                // Finds an existing record with the same productId; SKU ids are not compared.
                int indexGiftVO = -1;
                for (int index = 0; index < productVOList.size(); index++) {
                    if (StringUtils.equals(productVOList.get(index).productId, data.productId)) {
                        indexGiftVO = index;
                        break;
                    }
                }
                // Not found: a new record with quantity 1 is appended, with activityId "0" when
                // the gift has none. It reuses imageUrl1 for both the product and SKU image.
                if (indexGiftVO == -1 || indexGiftVO >= createOrderData.confirmQueryProductVOList.size()) {
                    CreateOrderBean.RecordsBean recordsBean = new CreateOrderBean.RecordsBean(data.productId, data.imageUrl1, data.productName,
                            data.firstPrice, data.rePrice, data.price, 1,
                            data.productType, data.pointsReward, TextUtils.isEmpty(data.activityId) ? "0" : data.activityId, data.imageUrl1,
                            data.skuValueNames);

                    createOrderData.confirmQueryProductVOList.add(recordsBean);
                } else {
                    // Found: the existing record's quantity goes up by one, for example 2 becomes
                    // 3.
                    createOrderData.confirmQueryProductVOList.get(indexGiftVO).productNum
                            = createOrderData.confirmQueryProductVOList.get(indexGiftVO).productNum + 1;
                }
                // Redraw the product list before the price refresh so quantities change right
                // away.
                productAdapter.replaceItems(createOrderData.confirmQueryProductVOList);
                // Repricing goes through the address path so freight is requested again for the
                // new item count.
                onAddressChanged(createOrderData.address);

                //购物车进入时同步加入购物车
                if (StringUtils.isEmpty(productId)) {
                    // Only on the cart path, so the cart matches what is being ordered.
                    addGiftToCart(data);
                }
            }
        });
    }

    /**
     * Adds one unit of the gift to the cart. The fixed parameters and the trigger page label come
     * with it.
     */
    private void addGiftToCart(GiftProListBean data) {
        Map<String, Object> params = new HashMap<>();
        params.put("productId", data.productId);
        // Sent as a fixed account code with every call.
        params.put("sysAccount", "CD100");
        params.put("productNum", "1");
        params.put("activeIdStr", TextUtils.isEmpty(data.activityId) ? "0" : data.activityId);
        params.put("forwardPage", forwardPage);
        params.put("triggerPage", "订单确认页");
        // Both callbacks hide the shade. Only success broadcasts "change_cart" so cart views
        // reload.
        ApiManager.getInstance().submitFormData(params, new ApiCallback<Object>() {
            @Override
            protected void onCallSuccess(Object resultBean) {
                setShadeVisible(false);
                // Sent through the application context because the callback may run after the page
                // is gone.
                LocalBroadcastManager.getInstance(CoreApplication.getInstance()).sendBroadcast(new Intent("change_cart"));
            }

            @Override
            protected void onCallFail(int errCode, String errMsg) {
                setShadeVisible(false);
            }
        });

    }


    //积分使用相关*******************************************************************************
    private void setPointsSwitch(boolean allowUse) {
        // Sets the flag, the checked state and the track colour together so they never disagree.
        // bg_color_10 means on and bg_color_19 means off.
        if (allowUse) {
            usePoints = true;
            mSwitchButtonPointsClick.setChecked(true);
            mSwitchButtonPointsClick.setBackColorRes(R.color.bg_color_10);
        } else {
            usePoints = false;
            mSwitchButtonPointsClick.setChecked(false);
            mSwitchButtonPointsClick.setBackColorRes(R.color.bg_color_19);
        }
    }

    /**
     * 获取积分可用状态情况
     *
     * @param isUsePoints 积分可用情况
     */
    private void initPointsView(boolean isUsePoints) {
        // Called from USE_POINTS: with the server value on success, and with false on error.
        mLlPointsRootSet.setVisibility(View.VISIBLE);
        mLlPointsPopSet.setVisibility(View.VISIBLE);
        // Runs before the listener below is attached, so the initial state sends no price request.
        setPointsSwitch(isUsePoints);

        // Each user toggle reprices the order unless the toggle is refused or is a reset made in
        // code.
        mSwitchButtonPointsClick.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                //应付金额为0时无法打开积分开关
                if (applyTitle() && isChecked) {
                    // Refuses to turn points on when applyTitle reports nothing left to pay. If
                    // the reset call re-enters this listener with false, the raised flag makes
                    // that pass skip the price refresh. The delayed clear after 500 ms covers the
                    // case where no re-entry happens.
                    ignorePointsSwitch = true;
                    mSwitchButtonPointsClick.setChecked(false);
                    mSwitchButtonPointsClick.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ignorePointsSwitch = false;
                        }
                    }, 500);

                    // The outer call still runs after the reset, so the flag is forced off here as
                    // well.
                    usePoints = false;
                    ToastUtils.cancel(context, "没有可以抵扣的金额啦", true);
                    return;
                }

                // Mirrors the switch into usePoints; priceByCoupon sends it as "1" or "0".
                if (isChecked) {
                    mSwitchButtonPointsClick.setBackColorRes(R.color.bg_color_10);
                    usePoints = true;
                } else {
                    mSwitchButtonPointsClick.setBackColorRes(R.color.bg_color_19);
                    usePoints = false;
                }

                // A reset made in code consumes the flag once and does not reprice.
                if (ignorePointsSwitch) {
                    //代码复位开关时不刷新价格
                    ignorePointsSwitch = false;
                    return;
                }

                //积分使用改变导致价格刷新
                setShadeVisible(true);
                // An empty tag always passes the GET_PRICE_BY_COUPON tag check, so the reply is
                // always drawn.
                refreshCouponPriceByTag("", true);
            }
        });

        // The row opens the blacklist explanation only while the problem icon is visible, which
        // renderMoneyData sets for pointsStatus 2.
        mLlPointsRootSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The icon's visibility is the only state checked; both dialog callbacks do
                // nothing.
                if (mIvPointsProblemSet.getVisibility() == View.VISIBLE) {
                    DialogFragmentHelper.showAlertNew(CreateOrderActivity.this, "积分说明"
                            , "您已被加入黑名单，无法使用积分，如有疑问，请联系客服"
                            , "", getString(R.string.string_i_know_dialog),
                            "points_desc", true, new com.zenlavik.common.widget.dialogFragment.DialogFragmentAlertNew.AlertActionCallback() {
                                @Override
                                public void onConfirm() {

                                }

                                @Override
                                public void onCancel() {

                                }
                            });
                }
            }
        });
    }

    /**
     * Fills static texts from the cached document list. A null list keeps all built-in defaults.
     * It runs at start and again on OFFICIAL_DOC_CHANGE_ACTION.
     */
    private void renderOfficialDocs() {
        GetOfficialDocListBean docListBean = OfficialDocUtils.getOfficialDocList();
        // The early return also skips the delivery texts below, leaving the XML texts and the
        // default unsupported descriptions.
        if (docListBean == null) {
            return;
        }

        //订单留言
        GetOfficialDocListBean.SharewxSubBean tipsXiaofei = docListBean.tips_xiaofei;
        // An empty document hides the remark line; the null check on the view only guards the
        // filled branch.
        if (tipsXiaofei != null && !StringUtils.isEmpty(tipsXiaofei.docContent)) {
            if (mTvOrderRemarkSet != null) {
                mTvOrderRemarkSet.setText(tipsXiaofei.docContent);
                mTvOrderRemarkSet.setVisibility(View.VISIBLE);
            }
        } else {
            mTvOrderRemarkSet.setVisibility(View.GONE);
        }

        GetOfficialDocListBean.SharewxSubBean expressJd01 = docListBean.express_jd01;
        // The no-address label is the fixed prefix followed by the document text, or just the
        // prefix when the document is empty.
        String textFreightJdNoAddress = "京东配送";
        if (expressJd01 != null && !StringUtils.isEmpty(expressJd01.docContent)) {
            textFreightJdNoAddress = textFreightJdNoAddress + expressJd01.docContent;
        }
        mTvFreightJdNoAddressSet.setText(textFreightJdNoAddress);

        GetOfficialDocListBean.SharewxSubBean expressJd02 = docListBean.express_jd02;
        if (expressJd02 != null && !StringUtils.isEmpty(expressJd02.docContent)) {
            // Both the with-address and no-address rows get the same description.
            mTvFreightDescJdSet.setText(expressJd02.docContent);
            mTvFreightDescJdNoAddressSet.setText(expressJd02.docContent);
            // Also kept for the express selection dialog.
            jdExpressDesc = expressJd02.docContent;
        }

        GetOfficialDocListBean.SharewxSubBean expressPt01 = docListBean.express_pt01;
        // Same prefix rule as the Jd label above, using express_pt01.
        String textFreightCommonNoAddress = "快递配送";
        if (expressPt01 != null && !StringUtils.isEmpty(expressPt01.docContent)) {
            textFreightCommonNoAddress = textFreightCommonNoAddress + expressPt01.docContent;
        }
        mTvFreightCommonNoAddressSet.setText(textFreightCommonNoAddress);

        // Common option description, shown in both rows and cached for the dialog.
        GetOfficialDocListBean.SharewxSubBean expressPt02 = docListBean.express_pt02;
        if (expressPt02 != null && !StringUtils.isEmpty(expressPt02.docContent)) {
            mTvFreightDescCommonSet.setText(expressPt02.docContent);
            mTvFreightDescCommonNoAddressSet.setText(expressPt02.docContent);
            commonExpressDesc = expressPt02.docContent;
        }


        // These only replace the unsupported texts used later by updateExpressViews.
        GetOfficialDocListBean.SharewxSubBean expressJd03 = docListBean.express_jd03;
        if (expressJd03 != null && !StringUtils.isEmpty(expressJd03.docContent)) {
            jdNotSupportDesc = expressJd03.docContent;
        }
        GetOfficialDocListBean.SharewxSubBean expressPt03 = docListBean.express_pt03;
        if (expressPt03 != null && !StringUtils.isEmpty(expressPt03.docContent)) {
            commonNotSupportDesc = expressPt03.docContent;
        }
    }

    /**
     * Builds the product list. CreateOrderProvider is registered as type 0 and is fetched back
     * below to set its listener.
     */
    private void setupProductList() {
        productAdapter = new BaseRecyclerAdapter<>();
        // Uses the base context, as the provider does.
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this.getBaseContext());
        // The second provider argument is 0.
        productAdapter.addProvider(new CreateOrderProvider(this.getBaseContext(), 0));
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setAdapter(productAdapter);
        mRecyclerView.setLoadingMoreEnabled(false);
        mRecyclerView.setPullRefreshEnabled(false);
        mRecyclerView.setNestedScrollingEnabled(false);

        // The adapter's error view retries the whole settle flow.
        productAdapter.setErrorClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshOrderData();
            }
        });
        // Cast is valid because type 0 was registered just above.
        CreateOrderProvider createOrderProvider = (CreateOrderProvider) productAdapter.getProviderByType(0);
        // This runs after initData has read the extras, so bargainId is already set here.
        createOrderProvider.setPricePolicy(bargainId);
        // The listener overrides nothing, so item events are not handled in this class.
        createOrderProvider.setListener(new CreateOrderProvider.OrderItemListener() {
        });
    }

    /**
     * Only hides the soft keyboard; onRequestFinished calls it together with the shade.
     */
    private void showLoadingDialog() {
        DisplayUtils.hideSoftInputFromActivity(this);
    }

    /**
     * The countdown, event bus and receiver set up in initData are released here.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        couponPopHelper.stopCountdown();
        ActionEventBus.getInstance().unregister(ActionEvent.REAL_NAME_AUTH_STATUS_UPDATE, this);
        // Every destroy tells the product detail page to reload, whether or not an order was
        // placed.
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(new Intent("REFRESH_DATA_PRODUCT_DETAIL"));
        LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(actionReceiver);
    }

    //微信支付结果确认弹窗
    private void showPayResultDialog() {
        // Asks whether the Wx payment went through. Both buttons query the server, and canRetryPay
        // records which button was pressed.
        PayResultDialogHelper.show(CreateOrderActivity.this, "pay_result_alert", new DialogFragmentPayResult.PayResultCallback() {
            @Override
            public void onFinish() {
                // Finish: a paid result opens the result page and an unpaid one shows the failure
                // dialog.
                canRetryPay = true;
                if (newOrderCommitData != null && StringUtils.isNotEmpty(newOrderCommitData.orderId)) {
                    presenter.checkPayResultWx(newOrderCommitData.orderId);
                }
            }

            @Override
            public void onProblem() {
                // Problem: a paid result shows the success dialog and an unpaid one starts a new
                // Wx payment.
                canRetryPay = false;
                if (newOrderCommitData != null && StringUtils.isNotEmpty(newOrderCommitData.orderId)) {
                    presenter.checkPayResultWx(newOrderCommitData.orderId);
                }
            }
        });
    }

    /**
     * 支付结果页面所需参数
     *
     * @return 参数json
     */
    private String buildPayResultParam() {
        // Returns "" before any commit, so the result page then gets an empty parameter.
        if (newOrderCommitData == null) {
            return "";
        }
        // Only the order id and the payment channel go to the result page.
        PayResultMultiBean multiBean = new PayResultMultiBean();
        multiBean.orderId = newOrderCommitData.orderId;
        multiBean.isWxPay = isWxPay;
        return GsonUtils.toJson(multiBean);
    }

    @Override
    protected String getTitleText() {
        // The title comes from a string resource.
        return getString(R.string.create_order_);
    }

    @Override
    protected int getContentLayoutId() {
        // Every @BindView id above must exist in this layout for ButterKnife binding to succeed.
        return R.layout.activity_create_order;
    }

    /**
     * 刷新订单信息
     */
    private void refreshOrderData() {
        // The shade stays up until a reply or error handler hides it.
        setShadeVisible(true);

        // Cart entry without additional parameters skips forwardSettle and goes straight to
        // queryStock on the current static order.
        boolean useNewOrder = StringUtils.isEmpty(productId) && (additionalOrderParams == null || additionalOrderParams.isEmpty());
        if (useNewOrder) {
            // No settle request on this path, so FORWARD_SETTLE never fires for it.
            queryStock();
        } else {
            List<ProductConfirmParams> productList = new ArrayList<>();
            // Cart order with additional parameters: re-settle every current record with its
            // activity, type, SKU, count and condition.
            if (StringUtils.isEmpty(productId)) {
                // When no order is loaded, only the additional parameters below are sent.
                if (createOrderData != null && createOrderData.confirmQueryProductVOList != null) {
                    for (CreateOrderBean.RecordsBean productItem : createOrderData.confirmQueryProductVOList) {
                        ProductConfirmParams params = new ProductConfirmParams();
                        params.activityId = productItem.activityId;
                        params.productId = productItem.productId;
                        params.productType = productItem.productType;
                        params.skuId = productItem.skuId;
                        params.productNum = productItem.productNum;
                        params.conditionId = productItem.conditionId;
                        productList.add(params);
                    }
                }
            } else {
                //商品详情点击购买进入
                ProductConfirmParams productConfirmParams = new ProductConfirmParams();
                // Buy-now entry: a single product built from the extras.
                productConfirmParams.productId = productId;
                if (skuData != null) {
                    // Without SKU data the skuId stays unset.
                    productConfirmParams.skuId = skuData.wid;
                }
                productConfirmParams.productNum = productNum;
                // Both bargain ids must be present, or neither is sent.
                if (StringUtils.isNotEmpty(bargainId) && StringUtils.isNotEmpty(bargainUserId)) {
                    productConfirmParams.bargainId = bargainId;
                    productConfirmParams.bargainUserId = bargainUserId;
                }
                productList.add(productConfirmParams);
            }
            // Additional order parameters are appended after the main products.
            if (additionalOrderParams != null && !additionalOrderParams.isEmpty()) {
                //加单信息
                for (OrderVerificationBean verificationBean : additionalOrderParams) {
                    ProductConfirmParams vboAdditional = new ProductConfirmParams();
                    vboAdditional.activityId = verificationBean.activityId;
                    vboAdditional.productId = verificationBean.productId;
                    vboAdditional.productType = verificationBean.productType;
                    vboAdditional.skuId = verificationBean.skuId;
                    vboAdditional.productNum = verificationBean.productNum;
                    productList.add(vboAdditional);
                }
            }
            // The reply arrives as FORWARD_SETTLE or FORWARD_SETTLE_2, which stores the order and
            // calls queryStock.
            presenter.forwardSettle(productList);
        }
    }

    /**
     * 刷新优惠券、积分等价格信息
     */
    public void refreshCouponPrice(boolean getFreight) {
        // Needs createOrderData and its product list to be non-null. Each record becomes a price
        // parameter.
        List<ParamSuperBean.PriceByCouponParamBean> productList = new ArrayList<>();
        for (CreateOrderBean.RecordsBean productItem : createOrderData.confirmQueryProductVOList) {
            // The price is skuPrice when set, otherwise productPrice. An empty activityId becomes
            // "0" and a missing SKU id becomes "".
            ParamSuperBean.PriceByCouponParamBean productItemData = new ParamSuperBean.PriceByCouponParamBean(productItem.productId,
                    productItem.productNum,
                    productItem.firstPrice,
                    productItem.rePrice,
                    StringUtils.isEmpty(productItem.skuPrice) ? productItem.productPrice : productItem.skuPrice,
                    StringUtils.isEmpty(productItem.skuId) ? "" : productItem.skuId,
                    TextUtils.isEmpty(productItem.activityId) ? "0" : productItem.activityId,
                    productItem.productType, productItem.conditionId);
            productList.add(productItemData);
        }

        // With no address, an empty id is sent and no freight is requested below.
        String addressId = createOrderData.address == null ? "" : createOrderData.address.id;
        // Sent as the raw state, for example "-1" before any choice or "0" for common.
        String isJdExpress = "" + expressType;
        // A timestamp tag identifies this request; GET_PRICE_FIRST only continues to the coupon
        // list for the newest tag.
        String tagTime = "" + System.currentTimeMillis();

        LogUtils2.logError("getAdjustPriceFirst: tag = " + tagTime);
        // Tags are only appended, so the newest is always the last element.
        activityTags.add(tagTime);
        // The coupon row shows its loading text and submit is blocked until the new replies
        // arrive.
        hasGetCoupon = false;
        priceLoaded = false;
        setShadeVisible(true);
        LogUtils2.logError("==mk==clickCouponsItem: " + couponDetailCode);
        // Sends an empty coupon string on this first price call. Coupons are applied only later,
        // through getPriceByCoupon.
        presenter.getPriceFirst(tagTime,
                addressId,
                isJdExpress,
                "",
                usePoints ? "1" : "0",
                productList.toArray(),
                promotionFeeHelper.canDeduct(),
                bargainId,
                bargainUserId,
                seckillId);

        // Freight is only requested when asked for and an address id exists.
        if (getFreight && !StringUtils.isEmpty(addressId)) {
            presenter.getFreight(addressId, productList.toArray());
            if (!giftClosed) {
                boolean isShowTimeGift = createOrderData.isShowTimeGift;
            }
        } else {
            // Without freight the gift strip is hidden.
            if (mLlGiftProRootSet.getVisibility() != View.GONE) {
                mLlGiftProRootSet.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Freight-only refresh used after an address change. The price is not requested again; the
     * freight reply redraws with the current price data.
     */
    private void refreshAddressData() {
        List<ParamSuperBean.PriceByCouponParamBean> productList = new ArrayList<>();
        for (CreateOrderBean.RecordsBean productItem : createOrderData.confirmQueryProductVOList) {
            ParamSuperBean.PriceByCouponParamBean productItemData = new ParamSuperBean.PriceByCouponParamBean(productItem.productId,
                    productItem.productNum,
                    productItem.firstPrice,
                    productItem.rePrice,
                    StringUtils.isEmpty(productItem.skuPrice) ? productItem.productPrice : productItem.skuPrice,
                    StringUtils.isEmpty(productItem.skuId) ? "" : productItem.skuId,
                    TextUtils.isEmpty(productItem.activityId) ? "0" : productItem.activityId,
                    productItem.productType, productItem.conditionId);
            productList.add(productItemData);
        }

        // An address with an empty id also skips the request.
        String addressId = "";
        if (createOrderData.address != null) {
            addressId = createOrderData.address.id;
        }

        // The reply goes through GET_FREIGHT to updatePriceViews.
        if (!StringUtils.isEmpty(addressId)) {
            presenter.getFreight(addressId, productList.toArray());
        }
    }

    /**
     * 刷新优惠券、积分使用等情况，选择优惠券之后、或者切换积分之后使用
     */
    public void refreshCouponPriceByTag(String tag, boolean getCouponAndPrice) {
        // Same product parameter mapping as refreshCouponPrice. Used after a coupon or points
        // change, after a coupon claim, and by the price-first reply.
        List<ParamSuperBean.PriceByCouponParamBean> productList = new ArrayList<>();
        for (CreateOrderBean.RecordsBean productItem : createOrderData.confirmQueryProductVOList) {
            ParamSuperBean.PriceByCouponParamBean productItemData = new ParamSuperBean.PriceByCouponParamBean(productItem.productId,
                    productItem.productNum,
                    productItem.firstPrice,
                    productItem.rePrice,
                    StringUtils.isEmpty(productItem.skuPrice) ? productItem.productPrice : productItem.skuPrice,
                    StringUtils.isEmpty(productItem.skuId) ? "" : productItem.skuId,
                    TextUtils.isEmpty(productItem.activityId) ? "0" : productItem.activityId,
                    productItem.productType, productItem.conditionId);
            productList.add(productItemData);
        }

        // An empty id is sent when there is no address.
        String addressId = createOrderData.address == null ? "" : createOrderData.address.id;
        // The current coupon code string goes only to the coupon list request.
        String couponCode = couponDetailCode;
        // Joins the chosen coupons' codes through CouponUtils.
        String useCoupon = createOrderData.couponBeanUseList == null ? "" : CouponUtils.joinCouponCodes(createOrderData.couponBeanUseList);
        // When coupons are switched off, the price request carries no codes.
        useCoupon = createOrderData.ifUseCoupon ? useCoupon : "";
        String isJdExpress = "" + expressType;

        // Forwards the assembled parameters; the boolean decides which of the two requests is
        // sent.
        requestCouponPrice(tag, getCouponAndPrice, productList, addressId, isJdExpress, couponCode, useCoupon);
    }

    /**
     * True requests a price with the chosen coupons (GET_PRICE_BY_COUPON). False requests the
     * coupon list (GET_COUPON_CREATE_ORDER), echoing the tag and sending the order reduce amount.
     */
    private void requestCouponPrice(String tag, boolean getCouponAndPrice, List<ParamSuperBean.PriceByCouponParamBean> productList, String addressId, String isJdExpress, String couponCode, String useCoupons) {
        LogUtils2.logError("==mk==getCouponAndPrice: couponDCode = " + couponCode);
        // The coupon list reply goes to dealWithCoupons, which may call back here with true.
        if (getCouponAndPrice) {
            //刷新价格
            presenter.getPriceByCoupon(tag,
                    addressId,
                    isJdExpress,
                    useCoupons,
                    usePoints ? "1" : "0",
                    productList.toArray(),
                    promotionFeeHelper.canDeduct(),
                    bargainId,
                    bargainUserId,
                    seckillId);
        } else {
            //获取优惠券列表
            presenter.getCouponCreateOrder(tag, couponCode, productList.toArray(), createOrderData == null ? "" : createOrderData.orderReduceAmount);
        }

    }

    /**
     * Central dispatcher for presenter replies. The normal chain is: settle, stock, default
     * address, address check, first price plus freight, coupon list, price by coupon.
     */
    @Override
    public void onDataReceived(RequestType action, Object object) {
        // Every reply is logged as JSON.
        TagLogger.log(TAG, "action = " + action + ", response = " + GsonUtils.toJson(object));
        String priceTag;
        switch (action) {
            // A dictionary value of "1" turns points on; any other value starts with the switch
            // off.
            case USE_POINTS:
                SystemDictBean dictBean = (SystemDictBean) object;
                String pointsUsable = dictBean.value;
                // A null value also counts as off.
                boolean isUsePoints = "1".equals(pointsUsable);
                initPointsView(isUsePoints);
                break;
            // Both settle replies carry the same bean type and continue the same way.
            case FORWARD_SETTLE:
            case FORWARD_SETTLE_2:
                // Replaces the shared order with the settled one.
                createOrderData = (CreateOrderBean) object;
                // queryStock continues the chain by requesting the default address.
                queryStock();
                break;
            // A passed check goes on to load the default address.
            case FORWARD_CHECK:
                presenter.fetchDefaultAddress();
                break;
            // Records step 2 and attaches the address before drawing.
            case GET_FORWARD_ADDRESS_DEFAULT://获取默认的收货地址
                // Marks the coupon step flag before the address is applied.
                updateStepFlags(2);
                // The reply must be a non-null AddressBean, since its id is read next.
                createOrderData.address = (AddressBean) object;
                applyOrderData(createOrderData);

                // An address with an empty id means none is set: the price is requested without
                // freight.
                if (StringUtils.isEmpty(createOrderData.address.id)) {
                    // Without freight the gift strip is hidden and expressType is sent as it
                    // stands.
                    refreshCouponPrice(false);
                } else {
                    //验证默认地址是否支持购买
                    presenter.checkConfirmToOrder();
                }
                break;
            // The address passed the check: refresh the submit state, then reprice with freight.
            case CHECK_CONFIRM_TO_ORDER:
                refreshSubmitState();
                // onAddressChanged clears the gift and coupon step flags and calls
                // refreshCouponPrice(true).
                onAddressChanged(createOrderData.address);
                break;
            // A null freight reply leaves the earlier freight and flags untouched.
            case GET_FREIGHT:
                if (object == null) {
                    return;
                }
                // Step 3 sets the static freightLoaded flag, which lets express taps redraw
                // locally instead of refetching.
                updateStepFlags(3);
                // updatePriceViews needs priceByCouponData too; until that arrives, this only
                // stores the freight.
                freightData = (GetFreightBean) object;
                updatePriceViews();
                break;
            // A new address was added: reload the default address and rerun the chain from there.
            case ADDRESS_ADD://增加新地址
                presenter.fetchDefaultAddress();
                break;
            // Cart change confirmed; other pages reload from the broadcast.
            case CHANGE_SHOP_CART:
                LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(new Intent("change_cart"));
                break;
            // The commit reply carries the order id used for payment.
            case NEW_ORDER_COMMIT://下单
                newOrderCommitData = (NewOrderCommitBean) object;
                // A null commit reply leaves hasCommitOrder false, so the user can submit again.
                if (newOrderCommitData == null) return;
                // Locks the page against a second commit.
                hasCommitOrder = true;
                commitOrderFlow();
                break;
            // Hands the prepay bean to the Wx SDK; the result comes back as a pay_* broadcast.
            case NEW_ORDER_WX_PAY://微信支付
                NewOrderWxPayBean newOrderWxPay = (NewOrderWxPayBean) object;
                if (newOrderWxPay == null) return;
                setShadeVisible(false);
                // The shade is hidden first because control leaves the app.
                WxPayUtils.payWithWeChat(CreateOrderActivity.this, newOrderWxPay);
                break;
            // The Ali payment info is whatever toString gives for the reply object.
            case NEW_ORDER_ALI_PAY://支付宝支付
                setShadeVisible(false);
                // For a String reply this is the string itself.
                String payInfoString = object.toString();
                WxPayUtils.startPayment(CreateOrderActivity.this, payInfoString);
                break;
            // An empty gift tip falls back to asking whether a paid coupon exists. A non-empty tip
            // hides the coupon notice and shows the tip instead.
            case GET_GIFT_DOC_CREATE_ORDER:
                String giftTips = (String) object;
                // Also true when the cast yields null.
                if (StringUtils.isEmpty(giftTips)) {
                    presenter.ifHasPayedCoupon();
                } else {
                    // Hides the coupon notice and stores false in hasRealNameAuth.
                    updateCouponDesc(false);
                    mLlGiftDescSet.setVisibility(View.VISIBLE);
                    mTvGiftDescSet.setText(giftTips);
                }
                break;
            // The Boolean decides whether the order_sales notice is shown.
            case IF_HAS_PAYED_COUPON:
                if (object == null) {
                    return;
                }
                boolean hasCoupons = (Boolean) object;
                updateCouponDesc(hasCoupons);
                break;
            // First price reply of a refresh. It always redraws, but only the newest tagged
            // request goes on to fetch coupons.
            case GET_PRICE_FIRST:
                // Hidden before the null check, so a null reply still clears the shade.
                setShadeVisible(false);
                if (object == null) return;
                // Lets refreshSubmitState stop showing the loading message.
                priceLoaded = true;
                priceByCouponData = (GetPriceByCouponBean) object;
                // The commission controller reads its amounts from each price reply.
                promotionFeeHelper.bindCoupon(priceByCouponData);
                LogUtils2.logError("==mk==clickCouponsItem: " + couponDetailCode);
                // Draws with whatever freight is stored; a later GET_FREIGHT redraws again.
                updatePriceViews();
                LogUtils2.logError("==mk==clickCouponsItem: " + couponDetailCode);

                //只处理最后一次请求的结果
                boolean canStartGetPrice = true;
                // With tags ["100","200"], a reply tagged "100" is drawn but does not request
                // coupons, while "200" does. An empty reply tag skips the check.
                if (!StringUtils.isEmpty(priceByCouponData.tag) && ((activityTags != null) && !activityTags.isEmpty())) {
                    priceTag = activityTags.get(activityTags.size() - 1);
                    canStartGetPrice = StringUtils.equals(priceTag, priceByCouponData.tag);
                }
                // Passing false requests the coupon list, echoing this tag.
                if (canStartGetPrice) {
                    refreshCouponPriceByTag(priceByCouponData.tag, false);
                }
                break;
            // Coupon list reply: store it and let dealWithCoupons pick the defaults.
            case GET_COUPON_CREATE_ORDER:
                updateStepFlags(5);
                // From here renderMoneyData shows the real coupon state instead of the loading
                // text.
                hasGetCoupon = true;
                couponCreateOrderData = (GetCouponCreateOrderBean) object;
                LogUtils2.logError("GET_COUPON_CREATE_ORDER: --------------------------------------------------");
                LogUtils2.logError("GET_COUPON_CREATE_ORDER: 11111 tag = " + couponCreateOrderData.tag);
                // May request a price with the chosen coupons, or just redraw.
                dealWithCoupons();
                break;
            // Price with coupons applied. It is stored and bound even when stale, but drawn only
            // for the newest or an empty tag.
            case GET_PRICE_BY_COUPON:
                if (object == null) {
                    return;
                }
                setShadeVisible(false);

                // Later reads use this reply even if it was not drawn.
                priceByCouponData = (GetPriceByCouponBean) object;
                promotionFeeHelper.bindCoupon(priceByCouponData);
                boolean autoStartGetPrice = true;
                // Same newest-tag rule as the first price; updateUseCoupons and the points switch
                // send "" so their replies always draw.
                if (!StringUtils.isEmpty(priceByCouponData.tag) && ((activityTags != null) && !activityTags.isEmpty())) {
                    priceTag = activityTags.get(activityTags.size() - 1);
                    autoStartGetPrice = StringUtils.equals(priceTag, priceByCouponData.tag);
                }
                // Stale replies skip only the redraw.
                if (autoStartGetPrice) {
                    updatePriceViews();
                }
                break;
            // Claimable coupon list for the claim popup; a null reply does nothing.
            case GET_COUPON_LIST_BT_POP:
                if (object == null) {
                    return;
                }
                GetCouponListProductPop getCouponListProductPop = (GetCouponListProductPop) object;
                // The dialog only opens when canReceive has entries.
                showCouponGetDialog(getCouponListProductPop);
                break;
            // A claim succeeded: toast, reload the coupon list, and tell the claim dialog.
            case RECEIVE_COUPON_NOW:
                ToastFacade.show("领取成功", true);

                //重新获取优惠券数量和优惠券价格
                if (createOrderData != null) {
                    // False reloads the list only; the price follows through dealWithCoupons.
                    refreshCouponPriceByTag("", false);
                }

                // The dialog matches the item by COUPON_ID; COUPON_OPERATION true marks success.
                Intent receiveCouponSuccess = new Intent("dialog_coupon_get_to_refresh");
                receiveCouponSuccess.putExtra("COUPON_ID", receiveCouponId);
                receiveCouponSuccess.putExtra("COUPON_OPERATION", true);
                LocalBroadcastManager.getInstance(CoreApplication.getInstance()).sendBroadcast(receiveCouponSuccess);
                break;
            // Jd stock reply: the list is read, then the express rows are redrawn.
            case QUERY_JD_STOCK:
                if (object == null) {
                    return;
                }
                List jdStockList = (List) object;

                // The redraw uses the current enable flags.
                updateExpressViews();
                break;
            // Stock check at commit time; the reply bean wraps the per-SKU list.
            case QUERY_JD_STOCK_WHEN_COMMIT://库存查询
                if (object == null) {
                    return;
                }
                JdStockBean jdStockBean = (JdStockBean) object;
                // Shows the out-of-stock dialog for short items.
                handleStockResult(jdStockBean.jdSubStockVoList);
                break;
            // Common-option stock check; the reply is cast straight to the stock list type.
            case QUERY_STOCK_TO_COMMIT_ORDER:
                if (object == null) {
                    return;
                }
                handleStockResult((List<ParamSuperBean.StockParamBean>) object);
                break;
            // A null gift reply leaves the strip as it was; an empty list hides it.
            case GET_GIFT_PRO_LIST:
                if (object == null) return;
                List<GiftProListBean> giftProDataList = (List<GiftProListBean>) object;
                // An empty list only hides the strip; the old adapter is kept.
                if (giftProDataList.isEmpty()) {
                    mLlGiftProRootSet.setVisibility(View.GONE);
                } else {
                    LogUtils2.logError("onSuccess: " + giftProDataList.size() + " ----------");
                    mLlGiftProRootSet.setVisibility(View.VISIBLE);
                    // Rebuilds the adapter with the new list.
                    setupGiftList(giftProDataList);
                }
                break;
            // Four cases. Finish plus paid opens the result page; finish plus unpaid shows the
            // failure dialog; problem plus paid shows the success dialog; problem plus unpaid
            // starts a new Wx payment.
            case CHECK_PAY_RESULT_WX:
                if (object == null) return;
                CheckPayResultWxBean wxResult = (CheckPayResultWxBean) object;
                // canRetryPay comes from which dialog button was pressed.
                if (canRetryPay) {
                    // payResult 1 is the only value treated as paid.
                    if (wxResult.payResult == 1) {
                        PayResultActivity.startActivity(this, 0, buildPayResultParam(), "订单确认页");
                    } else {
                        // The dialog's confirm button opens the order detail.
                        showDialogMsg(getString(R.string.string_order_pay_fail_dialog));
                    }
                } else {
                    // Problem path: paid orders get a success dialog linking to the order.
                    if (wxResult.payResult == 1) {
                        showDialogMsg(getString(R.string.string_order_pay_success_dialog));
                    } else {
                        // A new Wx payment is only possible when an order id exists.
                        if (newOrderCommitData != null && !StringUtils.isEmpty(newOrderCommitData.orderId)) {
                            Map<String, Object> params = new HashMap<>();
                            params.put("orderId", newOrderCommitData.orderId);
                            params.put("tradeType", "APP");
                            // Its reply comes back as NEW_ORDER_WX_PAY and opens the payment SDK
                            // again.
                            presenter.payWxOrder(params);
                            TagLogger.log(TAG, "NEW_ORDER_WX_PAY|||map = " + GsonUtils.toJson(params));
                        } else {
                            ToastUtils.cancel(CreateOrderActivity.this, "支付失败，请返回重试", true);
                        }
                    }
                }
                break;
            // Id card check reply, reached from checkAndPay.
            case CHECK_IDCARD:
                setShadeVisible(false);
                if (object == null) {
                    return;
                }
                CheckIdcardBean checkIdcardBean = (CheckIdcardBean) object;
                // Five or more failures show the overrun dialog with the remaining time; fewer
                // show the auth dialog with the name from the commission controller.
                if (checkIdcardBean.failCount >= 5) {
                    couponPopHelper.showOverrunDialog(checkIdcardBean.diffTime);
                } else {
                    couponPopHelper.showSafeAuthDialog(promotionFeeHelper.getAuthName());
                }
                break;
            default:
                break;
        }
    }

    /**
     * Compares each stock entry against each order record and lists records whose stock count is
     * below the ordered quantity.
     */
    private void handleStockResult(List<ParamSuperBean.StockParamBean> stockList) {
        List<CreateOrderNoProductBean> lackList = new ArrayList<>();
        // An empty stock list shows nothing and only hides the shade.
        if (!stockList.isEmpty()) {
            // Becomes true when any record has productType 2 or 3, matched or not.
            boolean isProductType = false;
            // For every stock entry, all order records are scanned.
            for (int i = 0; i < stockList.size(); i++) {
                for (int j = 0; j < createOrderData.confirmQueryProductVOList.size(); j++) {
                    CreateOrderBean.RecordsBean itemData = createOrderData.confirmQueryProductVOList.get(j);
                    //预售商品按商品id比对，否则按规格id比对
                    boolean isPreSell = preSellParam != null;
                    String dataSkuId;
                    // Pre-sell compares the entry's relId with the record's productId; otherwise
                    // SKU id is compared with SKU id.
                    if (isPreSell) {
                        dataSkuId = stockList.get(i).relId;
                    } else {
                        dataSkuId = stockList.get(i).skuId;
                    }
                    String createOrderSkuId;
                    if (isPreSell) {
                        createOrderSkuId = itemData.productId;
                    } else {
                        createOrderSkuId = itemData.skuId;
                    }
                    // Only the first such record is needed; the flag is never cleared.
                    if (!isProductType && (itemData.productType == 2 || itemData.productType == 3)) {
                        isProductType = true;
                    }

                    // Both ids must be non-empty and equal. For example, an ordered count of 3
                    // against a stock count of 2 lists the record as short.
                    if (!TextUtils.isEmpty(dataSkuId) && !TextUtils.isEmpty(createOrderSkuId) && dataSkuId.equals(createOrderSkuId)
                            && stockList.get(i).num < itemData.productNum) {
                        CreateOrderNoProductBean dataItem = new CreateOrderNoProductBean(itemData.productId,
                                itemData.productImage,
                                itemData.productName,
                                itemData.firstPrice,
                                itemData.rePrice,
                                itemData.productPrice,
                                itemData.productNum,
                                itemData.productType,
                                itemData.pointsReward,
                                TextUtils.isEmpty(itemData.activityId) ? "0" : itemData.activityId,
                                itemData.skuImageUrl,
                                itemData.skuValueNames,
                                itemData.skuId);
                        lackList.add(dataItem);
                    }
                }
            }
            //判断最终缺货列表
            if (lackList.size() > 0) {
                // The Jd option gets the address-specific title; otherwise a general out-of-stock
                // title. The dialog type is 3.
                boolean isJd = expressType == 1;
                showStockDialog(lackList, isJd
                                ? "抱歉，您本单购买的以下商品在所选择的地址下暂时无货！"
                                : "抱歉，以下商品或赠品暂时无货！",
                        3, isJd, isProductType, hasMissingProducts(lackList));
            } else {
                // Nothing is short even though the stock check was triggered, so the user is asked
                // to retry.
                ToastFacade.show("库存查询失败，请重试");
            }
        }

        // Runs on every path, including the empty list.
        setShadeVisible(false);
    }

    /**
     * 判断缺货列表是否覆盖了全部非赠品商品
     */
    private boolean hasMissingProducts(List<CreateOrderNoProductBean> lackList) {
        // True when the short items cover every record that is not productType 2.
        boolean isAll = false;
        do {
            // Nothing short means false.
            if (lackList.isEmpty()) {
                break;
            }
            // An empty order counts as all missing.
            if (createOrderData.confirmQueryProductVOList.isEmpty()) {
                isAll = true;
                break;
            }
            //排除赠品
            int limitNum = createOrderData.confirmQueryProductVOList.size();
            CreateOrderBean.RecordsBean itemData;
            // For example, 4 records with one of type 2 give a limit of 3; then 3 short items give
            // true and 2 give false.
            for (int j = 0; j < createOrderData.confirmQueryProductVOList.size(); j++) {
                itemData = createOrderData.confirmQueryProductVOList.get(j);
                if (itemData.productType == 2) {
                    limitNum = limitNum - 1;
                }
            }
            // The comparison is by count only; the short items are not matched by identity.
            if (lackList.size() >= limitNum) {
                isAll = true;
                break;
            }
        } while (false);
        return isAll;
    }

    /**
     * Despite its name, this does no stock check. It totals quantities, requests getCouponAndBuy,
     * loads the default address and sends the pre-order tracking event.
     */
    private void queryStock() {
        // The flag is set even when the order turns out to be null.
        updateStepFlags(1);
        // With no order, the chain stops here and no address is requested.
        if (createOrderData == null) {
            return;
        }
        int totalNum = 0;
        int productNum;
        List<GetCouponAndBuyBean.BestCouponBean> bestCouponPro = new ArrayList<>();
        List<String> activityIds = new ArrayList<>();
        boolean isActivity = true;

        // smooth false scrolls with smoothScrollTo right away.
        if (mScrollView != null) {
            scrollToTop(false);
        }

        // Sums quantities and collects distinct activity ids, skipping null, empty and "0".
        for (CreateOrderBean.RecordsBean productItem : createOrderData.confirmQueryProductVOList) {
            productNum = productItem.productNum;
            totalNum += productNum;
            // Each id appears once however many records share it.
            if (productItem.activityId != null
                    && !TextUtils.isEmpty(productItem.activityId)
                    && !productItem.activityId.equals("0")
                    && !activityIds.contains(productItem.activityId)) {
                activityIds.add(productItem.activityId);
            }
            // Price is skuPrice when set, otherwise productPrice.
            GetCouponAndBuyBean.BestCouponBean couponBean = new GetCouponAndBuyBean.BestCouponBean(productItem.productId, productNum,
                    StringUtils.isEmpty(productItem.skuPrice) ? productItem.productPrice : productItem.skuPrice);
            bestCouponPro.add(couponBean);
        }
        // Replaces totalNum with the fresh sum, undoing any increment from gift taps.
        createOrderData.totalNum = totalNum;
        // SKU coupons take over from the extra's coupon list whenever SKU data exists.
        if (skuData != null) {
            couponList = skuData.couponDTOList;
        }

        GetCouponAndBuyBean couponAndBuyParam = new GetCouponAndBuyBean();
        couponAndBuyParam.bestCouponVOS = bestCouponPro;
        couponAndBuyParam.couponDTOList = couponList;
        // Success does nothing. Failure shows the server message, or a generic error when the
        // message is empty or "null".
        ApiManager.getInstance().getCouponAndBuy(couponAndBuyParam, new ApiCallback() {
            @Override
            protected void onCallSuccess(Object data) {

            }

            // The message check treats the text "null" as empty.
            @Override
            protected void onCallFail(int errCode, String errMsg) {
                if (!StringUtils.isEmpty(errMsg) && !"null".equalsIgnoreCase(errMsg)) {
                    ToastFacade.show(errMsg, true);
                } else {
                    ToastFacade.show(CreateOrderActivity.this.getString(R.string.string_service_error), true);
                }
            }
        });

        String activityIdString;
        // The next step of the chain; its reply is GET_FORWARD_ADDRESS_DEFAULT.
        presenter.fetchDefaultAddress();
        // Joins the ids with commas. For example, ["12","34"] gives "12,34", and no ids give "0"
        // with isActivity false.
        if (!activityIds.isEmpty()) {
            activityIdString = "0";
            // Starting from "0" makes the first id replace it, so there is no leading comma.
            for (int i = 0; i < activityIds.size(); i++) {
                if (activityIdString.equals("0")) {
                    activityIdString = activityIds.get(i);
                } else {
                    activityIdString = activityIdString + "," + activityIds.get(i);
                }
            }
        } else {
            activityIdString = "0";
            isActivity = false;
        }

        // Bargain orders report the bargain id in place of the activity ids.
        if (StringUtils.isNotEmpty(bargainId) && StringUtils.isNotEmpty(bargainUserId)) {
            trackingHelper.trackPreOrder(forwardPage, bargainId, totalNum, isActivity);
        } else {
            trackingHelper.trackPreOrder(forwardPage, activityIdString, totalNum, isActivity);
        }
    }

    /**
     * 下单后的支付流程
     */
    private void commitOrderFlow() {
        // Shows the shade while the payment request is in flight.
        setShadeVisible(true);
        // Only a positive orderTotal goes to payment. Zero skips payment, refreshes order counts
        // and the cart, then opens the result page with type 0.
        if (MoneyUtils.isGreater(newOrderCommitData.orderTotal, "0")) {
            payByChannel(newOrderCommitData);
        } else {
            //无需支付，刷新订单数量和购物车后直接进入支付结果页
            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(new Intent("COMMIT_ORDER_TO_REFESH_ORDER_NUMS"));
            // Sent through the application context so the cart reloads even after this page
            // closes.
            LocalBroadcastManager.getInstance(CoreApplication.getInstance()).sendBroadcast(new Intent("change_cart"));
            // Type 0 is the same value used after pay_success.
            PayResultActivity.startActivity(CreateOrderActivity.this, 0, buildPayResultParam(), "订单确认页");
        }
    }

    /**
     * Shows an alert whose only button opens the order detail and then closes this page.
     */
    private void showDialogMsg(String msg) {
        DialogFragmentHelper.showAlertNew(CreateOrderActivity.this, getString(R.string.dialog_title_defaut_string)
                , msg
                , ""
                , "查看订单"
                , "pay_fail_"
                , false
                , new com.zenlavik.common.widget.dialogFragment.DialogFragmentAlertNew.AlertActionCallback() {
                    // Opens the order detail by class name with the committed order id.
                    @Override
                    public void onConfirm() {
                        //跳转订单详情
                        ActivityLauncher.launch(CreateOrderActivity.this,
                                "com.zenlavik.personcenter.ui.activity.OrderDetailActivity", newOrderCommitData.orderId);

                        // actionReceiver handles order_finish by calling finish() on this page.
                        LocalBroadcastManager.getInstance(getApplicationContext())
                                .sendBroadcast(new Intent("order_finish"));
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    /**
     * Opens the claim dialog with the canReceive list; a null or empty list shows nothing.
     */
    private void showCouponGetDialog(GetCouponListProductPop getCouponListProductPop) {
        if (getCouponListProductPop == null) {
            return;
        }
        // This local shadows the couponList field.
        List<CouponCommonBean> couponList = getCouponListProductPop.canReceive;
        if (couponList == null || couponList.isEmpty()) {
            return;
        }
        // The dialog tag is the class name plus a fixed suffix.
        CouponGetDialogHelper.showCouponGet(CreateOrderActivity.this, couponList,
                this.getClass().getSimpleName() + "CouponPopCreateOrder", new DialogFragmentCouponGet.CouponClickListener() {
                    @Override
                    public void onCouponClick(CouponCommonBean bean) {
                        // A coupon without an id is logged and ignored.
                        if (bean == null || StringUtils.isEmpty(bean.id)) {
                            LogUtils2.logDebug("clickItemGetNow: 优惠券不存在");
                            return;
                        }

                        // Kept so the RECEIVE_COUPON_NOW result can refer to this coupon.
                        receiveCouponId = bean.id;
                        presenter.receiveCouponNow(receiveCouponId);
                    }
                });
    }

    /**
     * Marks each coupon as usable, selectable or selected, rebuilds useCouponList from the
     * server's pitchOn defaults, then either reprices with those coupons or redraws.
     */
    private void dealWithCoupons() {
        // Both the order and the coupon reply are needed.
        if (createOrderData == null || couponCreateOrderData == null) {
            return;
        }
        // Either list may be null, for example after a coupon list error.
        List<CouponCommonBean> mayUseCouponList = couponCreateOrderData.mayUseCouponList;
        List<CouponCommonBean> noMayUseCouponList = couponCreateOrderData.noMayUseCouponList;

        // Coupons the server marks unusable can never be used or selected.
        if (noMayUseCouponList != null) {
            for (CouponCommonBean couponCommonBean : noMayUseCouponList) {
                couponCommonBean.isCanBeUsedLocal = false;
                couponCommonBean.isCanBeSelectedLocal = false;
            }
        }

        if (mayUseCouponList == null || mayUseCouponList.isEmpty()) {
            //暂无可用
            hasCanUseCoupons = false;
            // No usable coupons also clears the selected code string.
            couponDetailCode = "";
        } else {
            // At least one usable coupon.
            hasCanUseCoupons = true;
            LogUtils2.logError("==mk==dealWithCoupons: mUserDetailCode = " + couponDetailCode);
            boolean hasAutoUse = false;

            // Every usable coupon starts as usable and selectable; the rules below narrow that.
            for (CouponCommonBean couponCommonBean : mayUseCouponList) {
                couponCommonBean.isCanBeUsedLocal = true;
                couponCommonBean.isCanBeSelectedLocal = true;
            }

            // The selection is rebuilt from the server defaults on every coupon reply.
            useCouponList.clear();
            CouponCommonBean item;
            //以第一张默认选中的优惠券的计算规则为准
            for (CouponCommonBean couponCommonBean : mayUseCouponList) {
                // Only the first pitchOn == 1 coupon decides; if its calculateRule is 1,
                // unselected rule-1 coupons stay selectable.
                if (couponCommonBean.pitchOn == 1) {
                    if (couponCommonBean.calculateRule == 1) {
                        hasAutoUse = true;
                    }
                    break;
                }
            }
            // Example: A (pitchOn 1, rule 1), B (pitchOn 0, rule 1) and C (pitchOn 0, rule 2) give
            // A selected, B selectable and C not.
            for (int i = 0; i < mayUseCouponList.size(); i++) {
                item = mayUseCouponList.get(i);
                // When coupons are switched off, nothing is selected but selectability is left as
                // set above.
                if (createOrderData.ifUseCoupon) {
                    // Each preselected coupon is added once.
                    if (item.pitchOn == 1) {
                        item.isSelectedLocal = true;
                        if (!useCouponList.contains(item)) {
                            useCouponList.add(item);
                        }
                    } else if (hasAutoUse && item.calculateRule == 1) {
                        // Stackable under the same rule as the default coupon, but not
                        // preselected.
                        item.isCanBeSelectedLocal = true;
                        item.isSelectedLocal = false;
                    } else {
                        // Any other coupon is locked while the defaults are applied.
                        item.isCanBeSelectedLocal = false;
                        item.isSelectedLocal = false;
                    }
                } else {
                    // Coupons switched off: only the selection is cleared.
                    item.isSelectedLocal = false;
                }
            }
            // One code per coupon. If code a1 of coupon X is selected, code a2 of X becomes
            // unselectable.
            for (int i = 0; i < mayUseCouponList.size(); i++) {
                item = mayUseCouponList.get(i);
                for (int j = 0; j < useCouponList.size(); j++) {
                    CouponCommonBean itemUse = useCouponList.get(j);
                    //同一个优惠券的不同券码只能选择一个
                    if (StringUtils.equals(item.couponId, itemUse.couponId) && !StringUtils.equals(item.detailCode, itemUse.detailCode)) {
                        // A coupon whose own code is selected matches equal codes and stays
                        // selectable.
                        item.isCanBeSelectedLocal = false;
                    }
                }
            }

            // The order gets this very list object, so later changes to useCouponList also show in
            // createOrderData.
            if (createOrderData.ifUseCoupon) {
                String useCouponCode = CouponUtils.joinCouponCodes(useCouponList);
                // Same list instance as useCouponList.
                createOrderData.couponBeanUseList = useCouponList;

                // The stored code string survives only if it equals the new selection; otherwise
                // it is cleared.
                if (!StringUtils.equals(couponDetailCode, useCouponCode)) {
                    couponDetailCode = "";
                }
            } else {
                // Coupons switched off: the order carries no codes.
                createOrderData.couponBeanUseList = null;
            }
            LogUtils2.logError("dealWithCoupons: size= " + useCouponList.size() + ", = " + GsonUtils.toJson(useCouponList));
        }

        // Always false after a coupon reply, so onClickCouponMiddle never opens the claim popup
        // from this state.
        hasCanReceiveCoupons = false;
        // Usable coupons with coupons on lead to GET_PRICE_BY_COUPON with the reply's tag;
        // otherwise the current price is redrawn.
        if (hasCanUseCoupons && createOrderData.ifUseCoupon) {
            refreshCouponPriceByTag(couponCreateOrderData.tag, true);
        } else {
            // Redraws with the stored price and freight.
            updatePriceViews();
        }
    }

    /**
     * Copies freight and price figures into createOrderData, updates the express enable flags,
     * then redraws the express rows and money.
     */
    private void updatePriceViews() {
        if (createOrderData == null || priceByCouponData == null) {
            return;
        }

        // A missing freight reply or empty values become "0".
        createOrderData.freight = freightData != null && !StringUtils.isEmpty(freightData.adjustedFreight) ? freightData.adjustedFreight : "0";
        createOrderData.freightJd = freightData != null && !StringUtils.isEmpty(freightData.adjustedFreightJd) ? freightData.adjustedFreightJd : "0";
        // The totals come from the price reply; renderMoneyData adds the selected freight to
        // payableAmout.
        createOrderData.couponAmount = priceByCouponData.couponAmountSum;
        createOrderData.sumTotalAmount = priceByCouponData.payableAmout;
        createOrderData.sumSubAmount = priceByCouponData.productPriceSum;
        createOrderData.sumDiscount = priceByCouponData.disProdcutPriceSum;
        createOrderData.sumProductTotal = priceByCouponData.productTotal;
        createOrderData.orderReduceAmount = priceByCouponData.orderReduceAmount;

        if (freightData != null) {
            // A value of 1 in isDisable or isJdDisable turns the matching option on; anything else
            // turns it off.
            commonExpressEnabled = freightData.isDisable == 1;
            jdExpressEnabled = freightData.isJdDisable == 1;
        }

        // Cached for the express dialog and shown in the with-address rows.
        jdFreightText = getString(R.string.string_money_symbol) + MoneyUtils.formatMoney(createOrderData.freightJd);
        commonFreightText = getString(R.string.string_money_symbol) + MoneyUtils.formatMoney(createOrderData.freight);

        mTvFreightJdSet.setText(jdFreightText);
        mTvFreightCommonSet.setText(commonFreightText);
        // Recomputes expressType from the new flags before the money is drawn.
        updateExpressViews();
    }

    /**
     * Shows the order_sales notice when the flag is true and the document has text. The flag is
     * kept for redraws on document changes.
     */
    private void updateCouponDesc(boolean hasPayedCoupon) {
        // Stored before the document check, so an early return still records the flag.
        hasRealNameAuth = hasPayedCoupon;
        if (hasPayedCoupon) {
            // A null document list returns and leaves the notice views unchanged.
            GetOfficialDocListBean doc = OfficialDocUtils.getOfficialDocList();
            if (doc == null) {
                return;
            }

            // The notice button is hidden in every branch that shows or hides the notice.
            GetOfficialDocListBean.SharewxSubBean orderSales = doc.order_sales;
            if (orderSales != null && !StringUtils.isEmpty(orderSales.docContent)) {
                if (mTvOrderRemarkSet != null) {
                    mLlCouponDescSet.setVisibility(View.VISIBLE);
                    mTvCoudanClick.setVisibility(View.GONE);
                    mTvCouponDescSet.setText(orderSales.docContent);
                } else {
                    mLlCouponDescSet.setVisibility(View.GONE);
                    mTvCoudanClick.setVisibility(View.GONE);
                }
            } else {
                mLlCouponDescSet.setVisibility(View.GONE);
                mTvCoudanClick.setVisibility(View.GONE);
            }
        } else {
            // False only hides the notice container.
            mLlCouponDescSet.setVisibility(View.GONE);
        }
    }


    //京东和普通配送相关******************************************************************************
    private void updateExpressViews() {
        // Picks which options show and which is selected, using the enable flags. A bargain order
        // always gets the common option only.
        mLlExpressCommonSet.setVisibility(View.VISIBLE);
        mLlExpressJdSet.setVisibility(View.VISIBLE);
        // Bargain orders override the freight reply's flags.
        if (StringUtils.isNotEmpty(bargainId) && StringUtils.isNotEmpty(bargainUserId)) {
            //砍价单只允许普通快递
            commonExpressEnabled = true;
            // Also hides the Jd row entirely.
            jdExpressEnabled = false;
            mLlExpressJdSet.setVisibility(View.GONE);
        }

        // Only Jd: it is preselected and expressType becomes 1.
        if (jdExpressEnabled && !commonExpressEnabled) {
            //只渲染京东配送
            mIvExpressJdClick.setVisibility(View.VISIBLE);
            // The common row shows its unsupported text and keeps its freight slot with INVISIBLE.
            mTvJdNotSupportDescSet.setVisibility(View.GONE);
            mIvExpressCommonClick.setVisibility(View.GONE);
            mTvCommonNotSupportDescSet.setVisibility(View.VISIBLE);
            mTvCommonNotSupportDescSet.setText(commonNotSupportDesc);
            mTvFreightJdSet.setVisibility(View.VISIBLE);
            mTvFreightCommonSet.setVisibility(View.INVISIBLE);

            //默认选中京东配送
            mIvExpressJdClick.setSelected(true);
            // expressType is forced even if the user picked common earlier.
            mIvExpressCommonClick.setSelected(false);
            // Money is drawn with the Jd freight.
            expressType = 1;
            // renderOrderInfo below draws again with the same values.
            renderMoneyData(createOrderData);
        } else if (commonExpressEnabled && !jdExpressEnabled) {
            //只渲染普通快递配送
            mIvExpressJdClick.setVisibility(View.GONE);
            // Only common: the Jd unsupported text shows and expressType becomes 0.
            mTvJdNotSupportDescSet.setVisibility(View.VISIBLE);
            mTvJdNotSupportDescSet.setText(jdNotSupportDesc);
            mTvCommonNotSupportDescSet.setVisibility(View.GONE);
            mIvExpressCommonClick.setVisibility(View.VISIBLE);
            mTvFreightJdSet.setVisibility(View.INVISIBLE);
            mTvFreightCommonSet.setVisibility(View.VISIBLE);

            // Selection is forced to common.
            mIvExpressJdClick.setSelected(false);
            mIvExpressCommonClick.setSelected(true);
            // Money is drawn with the common freight.
            expressType = 0;
            renderMoneyData(createOrderData);

        } else if (jdExpressEnabled && commonExpressEnabled) {
            //都可用
            mIvExpressCommonClick.setVisibility(View.VISIBLE);
            // Both options are offered without unsupported texts.
            mTvCommonNotSupportDescSet.setVisibility(View.GONE);
            mIvExpressJdClick.setVisibility(View.VISIBLE);
            mTvJdNotSupportDescSet.setVisibility(View.GONE);
            mTvFreightJdSet.setVisibility(View.VISIBLE);
            mTvFreightCommonSet.setVisibility(View.VISIBLE);
            //用户未手动选择过快递时，保持未选中
            if (lastExpressType == -1) {
                // With no earlier tap, both are cleared and expressType goes back to -1, which
                // blocks submit until a choice is made. After a tap, the user's choice stays.
                mIvExpressJdClick.setSelected(false);
                mIvExpressCommonClick.setSelected(false);
                // refreshSubmitState then shows the "select express" message.
                expressType = -1;
            }
        } else {
            //都不可用
            mIvExpressJdClick.setVisibility(View.GONE);
            // Neither option: both unsupported texts show.
            mTvJdNotSupportDescSet.setVisibility(View.VISIBLE);
            mTvJdNotSupportDescSet.setText(jdNotSupportDesc);
            mIvExpressCommonClick.setVisibility(View.GONE);
            mTvCommonNotSupportDescSet.setVisibility(View.VISIBLE);
            mTvCommonNotSupportDescSet.setText(commonNotSupportDesc);
            mTvFreightJdSet.setVisibility(View.INVISIBLE);
            mTvFreightCommonSet.setVisibility(View.INVISIBLE);
            mIvExpressJdClick.setSelected(false);
            mIvExpressCommonClick.setSelected(false);
            // -2 makes refreshSubmitState show the sold-out text.
            expressType = -2;
        }
        // Runs after expressType is settled, so the blocking message matches it.
        refreshSubmitState();
        // Draws money with the final expressType.
        renderOrderInfo();
    }

    /**
     * Skips drawing when no order is loaded.
     */
    private void renderOrderInfo() {
        if (createOrderData == null) {
            return;
        }
        renderMoneyData(createOrderData);
    }

    /**
     * 根据渠道发起支付请求
     */
    private void payByChannel(NewOrderCommitBean newOrderCommitBean) {
        // Requests a payment with the chosen channel; the reply comes as NEW_ORDER_WX_PAY or
        // NEW_ORDER_ALI_PAY.
        if (newOrderCommitBean == null) {
            return;
        }
        // isWxPay comes from the last payment option tapped.
        if (isWxPay) {
            Map<String, Object> params = new HashMap<>();
            params.put("orderId", newOrderCommitBean.orderId);
            // The Wx request adds tradeType "APP".
            params.put("tradeType", "APP");
            presenter.payWxOrder(params);
            TagLogger.log(TAG, "NEW_ORDER_WX_PAY|||map = " + GsonUtils.toJson(params));
        } else {
            // The Ali request sends only the order id.
            Map<String, Object> params = new HashMap<>();
            params.put("orderId", newOrderCommitBean.orderId);
            // Its reply is passed to WxPayUtils.startPayment.
            presenter.payAliOrder(params);
            TagLogger.log(TAG, "NEW_ORDER_ALI_PAY|||params = " + GsonUtils.toJson(params));
        }
    }

    /**
     * Turns a step number into a flag. 1: product, 2: coupon stock, 3: freight loaded, 4: gift, 5:
     * coupon list.
     */
    private void updateStepFlags(int step) {
        // Unknown steps change nothing.
        switch (step) {
            case 1:
                hasProductNoStock = true;
                break;
            case 2:
                hasCouponNoStock = true;
                break;
            case 3:
                freightLoaded = true;
                break;
            case 4:
                hasGiftNoStock = true;
                break;
            case 5:
                hasCouponStockFlag = true;
                break;

            default:
                break;
        }
        if (hasGiftNoStock && hasCouponStockFlag) {

        }
        if (hasProductNoStock && hasCouponNoStock) {

        }
    }


    //布局数据初始化************************************************************************************
    private void applyOrderData(CreateOrderBean dataBean) {
        // Binds the address first, then the product list. An empty product list still updates the
        // address views.
        if (dataBean == null) {
            return;
        }
        LogUtils2.logError("setLayoutViewsData: " + dataBean.toString());
        // bindAddress also writes the address back into createOrderData.
        bindAddress(dataBean.address);
        // A null or empty list keeps the adapter's previous items.
        if (dataBean.confirmQueryProductVOList == null || dataBean.confirmQueryProductVOList.size() == 0) {
            return;
        }

        // Redraws the product rows from the shared order.
        productAdapter.replaceItems(dataBean.confirmQueryProductVOList);
    }

    /**
     * Draws every money figure and the coupon and points rows. It also resets usePoints whenever
     * points cannot be used.
     */
    @SuppressLint("SetTextI18n")
    private void renderMoneyData(CreateOrderBean orderInfoBean) {
        // Both the argument and the shared order must exist.
        if (orderInfoBean == null || createOrderData == null) {
            return;
        }
        // The freight follows expressType: Jd freight for 1, common for 0, and "0" for -1 or -2.
        String freight = "0";
        if (expressType == 1) {
            freight = orderInfoBean.freightJd;
        } else if (expressType == 0) {
            freight = orderInfoBean.freight;
        }
        // Taken from the last updatePriceViews copy.
        String couponAmount = orderInfoBean.couponAmount;
        // Total to pay is payableAmout plus the chosen freight, for example 88 plus 10 gives 98.
        String totalAmount = MoneyUtils.add(orderInfoBean.sumTotalAmount, freight);
        String subPrice = orderInfoBean.sumSubAmount;
        String subTotal = orderInfoBean.sumProductTotal;
        String disAmount = orderInfoBean.sumDiscount;
        // Shown only when positive.
        String orderReduceAmount = orderInfoBean.orderReduceAmount;

        //直降金额
        renderDiscountDesc();
        // Any gift tip is hidden on each redraw.
        mLlGiftDescSet.setVisibility(View.GONE);

        // Each redraw asks again whether a paid coupon exists; the reply updates the coupon
        // notice.
        presenter.ifHasPayedCoupon();
        // Cached total including freight.
        payableTotal = totalAmount;
        LogUtils2.logError("==mk==clickCouponsItem: " + couponDetailCode);
        // The buy-again row is always hidden here.
        mLlDiscountBuyAgainSet.setVisibility(View.GONE);
        // Discount shown both in the row and in the breakdown popup.
        mTvDiscountTicketMiddleSet.setText("已优惠" + MoneyUtils.formatMoney(disAmount) + "元");
        mTvDiscountTicketPopSet.setText("-" + getString(R.string.string_money_symbol) + MoneyUtils.formatMoney(disAmount));

        //店铺满减金额
        if (StringUtils.isNotEmpty(orderReduceAmount) && MoneyUtils.isGreater(orderReduceAmount, "0")) {
            // Shown only for a positive amount; this method never hides it again.
            mLlActDiscountRootSet.setVisibility(View.VISIBLE);
            mTvActDiscountSet.setText("-" + getString(R.string.string_money_symbol) + MoneyUtils.formatMoney(orderReduceAmount));
        }

        // The product subtotal uses productTotal, not the payable amount.
        mTvTotalPricePopSet.setText(getString(R.string.string_money_symbol) + MoneyUtils.formatMoney(subTotal));
        // The bottom total includes freight.
        mTvTotalMoneyBottomSet.setText(MoneyUtils.formatMoney(totalAmount));
        mTvPayFreightPopSet.setText("+" + getString(R.string.string_money_symbol) + MoneyUtils.formatMoney(freight));

        //优惠券*******************************************************
        if (priceByCouponData != null && !TextUtils.isEmpty(priceByCouponData.activityCouponMsg)) {
            // An activity coupon message replaces coupon choice. The row shows the message without
            // an arrow and clears any chosen codes.
            mViewLineCoupon.setVisibility(View.VISIBLE);
            mLlCouponMiddleClick.setVisibility(View.VISIBLE);
            mLlCouponPopSet.setVisibility(View.VISIBLE);
            mTvCouponPopSet.setText("-" + getString(R.string.string_money_symbol) + MoneyUtils.formatMoney(couponAmount));
            mTvCouponMiddleSet.setText(priceByCouponData.activityCouponMsg);
            // With no arrow, onClickCouponMiddle also returns early for this case.
            mIvArrowCouponMiddleSet.setVisibility(View.GONE);
            // Chosen coupons are dropped so later requests send no codes.
            couponDetailCode = "";
            createOrderData.couponBeanUseList = null;
        } else {
            // Normal coupon row.
            mViewLineCoupon.setVisibility(View.VISIBLE);
            mLlCouponMiddleClick.setVisibility(View.VISIBLE);
            mLlCouponPopSet.setVisibility(View.VISIBLE);
            mTvCouponPopSet.setText("-" + getString(R.string.string_money_symbol) + MoneyUtils.formatMoney(couponAmount));
            LogUtils2.logError("renderMoneyDataView: mFlagHasGetCoupon = " + hasGetCoupon);
            // Until the coupon list arrives, the row shows the loading text without an arrow.
            if (hasGetCoupon) {
                // Usable coupons exist.
                if (hasCanUseCoupons) {
                    // A selection shows the coupon amount, for example "已优惠5.00元" for 5.
                    if (useCouponList != null && !useCouponList.isEmpty()) {
                        mTvCouponMiddleSet.setText("已优惠" + MoneyUtils.formatMoney(couponAmount) + "元");
                    } else if (couponCreateOrderData != null) {
                        // No selection: shows how many are usable and clears the codes.
                        List<CouponCommonBean> mayUseCouponList1 = couponCreateOrderData.mayUseCouponList;
                        if (mayUseCouponList1 != null && !mayUseCouponList1.isEmpty()) {
                            // For example, 3 usable coupons show "3张可用".
                            mTvCouponMiddleSet.setText(mayUseCouponList1.size() + "张可用");
                            couponDetailCode = "";
                            createOrderData.couponBeanUseList = null;
                        }
                    }
                } else {
                    // No usable coupons: the claim hint is shown only when hasCanReceiveCoupons is
                    // set.
                    if (hasCanReceiveCoupons) {
                        mTvCouponMiddleSet.setText("暂无可用优惠券，点击可领取");
                    } else {
                        mTvCouponMiddleSet.setText("暂无可用优惠券");
                    }

                    // Codes are cleared whenever no coupon is usable.
                    couponDetailCode = "";
                    createOrderData.couponBeanUseList = null;
                }
                // The arrow signals the row can be tapped.
                mIvArrowCouponMiddleSet.setVisibility(View.VISIBLE);
            } else {
                // Shown while hasGetCoupon is false.
                mTvCouponMiddleSet.setText("优惠券信息加载中...");
                mIvArrowCouponMiddleSet.setVisibility(View.GONE);
            }
        }
        LogUtils2.logError("==mk==clickCouponsItem: " + couponDetailCode);

        //积分*******************************************************
        if (priceByCouponData != null && !TextUtils.isEmpty(priceByCouponData.activityPointsMsg)) {
            // An activity points message replaces the switch, and points are turned off.
            mViewLinePoints.setVisibility(View.VISIBLE);
            mLlPointsRootSet.setVisibility(View.VISIBLE);
            mLlPointsPopSet.setVisibility(View.VISIBLE);
            // The points amount from the reply is still shown in the popup.
            usePoints = false;
            activityPointsMsgTxt.setText(priceByCouponData.activityPointsMsg);
            activityPointsMsgTxt.setVisibility(View.VISIBLE);
            mTvPointsPopSet.setText("-" + getString(R.string.string_money_symbol) + MoneyUtils.formatMoney(priceByCouponData.pointsAmount));
            // The middle text and switch are hidden for this case.
            mTvPointsMiddleSet.setVisibility(View.GONE);
            mIvPointsProblemSet.setVisibility(View.GONE);
            // The switch is hidden, so the user cannot turn points back on.
            mSwitchButtonPointsClick.setVisibility(View.GONE);
        } else if (priceByCouponData == null) {
            // No price yet: points are off and the views stay as they are.
            usePoints = false;
        } else if (priceByCouponData.pointsStatus == 0) {
            // pointsStatus 0 hides the whole points section and turns points off.
            mViewLinePoints.setVisibility(View.GONE);
            mLlPointsRootSet.setVisibility(View.GONE);
            mLlPointsPopSet.setVisibility(View.GONE);
            usePoints = false;
        } else {
            // Any other status shows the section; the switch reappears only in the last branch.
            mViewLinePoints.setVisibility(View.VISIBLE);
            mLlPointsRootSet.setVisibility(View.VISIBLE);
            mLlPointsPopSet.setVisibility(View.VISIBLE);
            activityPointsMsgTxt.setVisibility(View.GONE);
            mTvPointsPopSet.setText("-" + getString(R.string.string_money_symbol) + MoneyUtils.formatMoney(priceByCouponData.pointsAmount));
            mTvPointsMiddleSet.setVisibility(View.VISIBLE);
            mIvPointsProblemSet.setVisibility(View.GONE);
            // Hidden by default and shown again only for an ordinary status.
            mSwitchButtonPointsClick.setVisibility(View.GONE);
            // Status 2 shows the problem icon, which makes the row open the blacklist dialog.
            if (priceByCouponData.pointsStatus == 2) {
                //账户在黑名单中
                mIvPointsProblemSet.setVisibility(View.VISIBLE);
                // Points are forced off.
                mTvPointsMiddleSet.setText("无法使用积分");
                usePoints = false;
            } else if (priceByCouponData.pointsStatus == 3) {
                //暂无可用积分
                if (MoneyUtils.isGreater(priceByCouponData.pointsReward, "0")) {
                    // Status 3 with a positive reward shows the earn-points hint; otherwise just
                    // "no points".
                    mTvPointsMiddleSet.setText("无可用积分，本次购买后可获赠积分");
                } else {
                    mTvPointsMiddleSet.setText("无可用积分");
                }
                // Status 3 also forces points off.
                usePoints = false;
            } else {
                // Ordinary status: the switch shows and usePoints keeps the user's last setting.
                mSwitchButtonPointsClick.setVisibility(View.VISIBLE);
                // For example, 1200 points worth 12 give the text with both numbers; an empty
                // points value shows "0".
                String pointsTxt = "拥有" + (StringUtils.isEmpty(priceByCouponData.pointsAvailable) ? "0" : MoneyUtils.formatFlexTwo(priceByCouponData.pointsAvailable))
                        + "积分，可抵扣" + MoneyUtils.formatMoney(priceByCouponData.amountAvailable) + "元";
                // Highlights the deductible amount in red.
                TextHighlighter.highlightText(mTvPointsMiddleSet, pointsTxt,
                        MoneyUtils.formatMoney(priceByCouponData.amountAvailable),
                        Color.parseColor("#FF3A3A"));
            }
        }
    }

    //直降金额说明
    private void renderDiscountDesc() {
        // Chooses tips_repeat or tips_first by the isTwitter preference; an empty result hides the
        // line.
        GetOfficialDocListBean docListBean = OfficialDocUtils.getOfficialDocList();
        if (docListBean == null) {
            return;
        }

        String discountDesc = "";
        // Read again on every call; this local shadows the field.
        boolean isTwitter = (Boolean) SpUtils.get("Trgf_sp_file", CoreApplication.getInstance(), "isTwitter", false);
        // The repeat tip is used when the preference is set.
        if (isTwitter) {
            GetOfficialDocListBean.SharewxSubBean tipsRepeat = docListBean.tips_repeat;
            if (tipsRepeat != null) {
                discountDesc = tipsRepeat.docContent;
            }
        } else {
            GetOfficialDocListBean.SharewxSubBean tipsFirst = docListBean.tips_first;
            if (tipsFirst != null) {
                discountDesc = tipsFirst.docContent;
            }
        }
        // A null document or empty content hides the line.
        if (StringUtils.isEmpty(discountDesc)) {
            mTvProductDiscountDescSet.setVisibility(View.GONE);
        } else {
            mTvProductDiscountDescSet.setVisibility(View.VISIBLE);
            mTvProductDiscountDescSet.setText(discountDesc);
        }
    }

    /**
     * 收货地址切换后重新请求价格和运费
     *
     * @param address 收货地址
     */
    private void onAddressChanged(final AddressBean address) {
        // Resets gift and coupon step flags, then requests price and freight again. Used whenever
        // the address, items or express choice need a full reprice.
        if (createOrderData == null) {
            return;
        }
        // The shade stays until the price reply arrives.
        setShadeVisible(true);
        // The two flags are cleared before step 5 sets them again.
        hasGiftNoStock = false;
        hasCouponStockFlag = false;

        // true also requests freight when an address id exists.
        refreshCouponPrice(true);
    }

    /**
     * Switches between the filled-address and add-address layouts and sets the submit button's
     * selected state, which later checks read as "address complete".
     */
    @SuppressLint("SetTextI18n")
    private void bindAddress(AddressBean addressBean) {
        // An address needs a non-empty id to count as filled.
        if (addressBean != null && !StringUtils.isEmpty(addressBean.id)) {
            mLlCheckAddressClick.setVisibility(View.VISIBLE);
            mLlAddAddressSet.setVisibility(View.GONE);

            mLlExpressSelectSet.setVisibility(View.VISIBLE);
            mLlExpressDetailNoAddressSet.setVisibility(View.GONE);

            // The gift strip comes back only if its adapter still has items, so a closed strip
            // stays hidden.
            if (giftAdapter != null && giftAdapter.getItemCount() > 0) {
                mLlGiftProRootSet.setVisibility(View.VISIBLE);
            }

            // The consignee name is masked before display.
            mTvUserNameSet.setText(TextMaskUtils.maskNameTiny(addressBean.consignee, null));
            mTvUserPhoneSet.setText(addressBean.phone);
            // City and district are skipped when empty; province and street are always added.
            String addressDetail = addressBean.province
                    + (StringUtils.isEmpty(addressBean.city) ? "" : addressBean.city)
                    + (StringUtils.isEmpty(addressBean.district) ? "" : addressBean.district)
                    + addressBean.address;
            mTvUserAddressSet.setText(addressDetail);

            //底部下单按钮可点击
            mTvSubmitClick.setSelected(true);
            // Selected plus this label lets commitOrder proceed.
            mTvSubmitClick.setText("提交订单");
            refreshSubmitState();
        } else {
            // No address: the add-address view shows and the delivery picker is hidden.
            mLlCheckAddressClick.setVisibility(View.GONE);
            mLlAddAddressSet.setVisibility(View.VISIBLE);

            mLlExpressSelectSet.setVisibility(View.GONE);
            mLlExpressDetailNoAddressSet.setVisibility(View.VISIBLE);

            mLlGiftProRootSet.setVisibility(View.GONE);

            //底部下单按钮不可点击
            mTvSubmitClick.setSelected(false);
            // commitOrder then opens the address list instead of submitting.
            mTvSubmitClick.setText(R.string.string_complete_address);
            refreshSubmitState();
        }

        // A null address is also written, which clears the order's address.
        if (createOrderData != null) {
            createOrderData.address = addressBean;
        }
    }


    /**
     * 错误处理
     */
    @Override
    public void onLoadError(RequestType action, int errCode, String errMsg) {
        // Handles presenter errors. It hides the shade, toasts the message for actions without
        // their own handling, then runs per-action recovery.
        setShadeVisible(false);
        // These actions show their own dialogs or stay silent, so no generic toast is shown.
        if (action != RequestType.NEW_ORDER_COMMIT && action != RequestType.FORWARD_SETTLE
                && action != RequestType.FORWARD_SETTLE_2 && action != RequestType.QUERY_JD_STOCK
                && action != RequestType.FORWARD_CHECK && action != RequestType.CHECK_CONFIRM_TO_ORDER
                && action != RequestType.GET_PRICE_BY_COUPON && action != RequestType.GET_PRICE_FIRST) {
            // An empty or "null" message becomes the generic service error.
            if (!StringUtils.isEmpty(errMsg) && !"null".equalsIgnoreCase(errMsg)) {
                ToastFacade.show(errMsg, true);
            } else {
                ToastFacade.show(getString(R.string.string_service_error), true);
            }
        }

        // Per-action recovery; many cases reset shared state so the chain can run again.
        switch (action) {
            case USE_POINTS:
                // Points default to off when the setting cannot be read.
                initPointsView(false);
                break;
            case FORWARD_SETTLE:
            case FORWARD_SETTLE_2:
                // Shows the order_error dialog, which closes the page, or nothing if that document
                // is missing.
                showOrderError();
                break;
            case FORWARD_CHECK:
                // The only button closes the page.
                DialogHelper.showDialog(this,
                        getString(R.string.string_order_info_error_title),
                        getString(R.string.string_order_create_error), getString(R.string.string_i_know_dialog), "",
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                finish();
                            }
                        }, null);
                break;
            case GET_FORWARD_ADDRESS_DEFAULT://获取默认的收货地址失败
                // A failed address load continues as if no address is set.
                updateStepFlags(2);

                // The shared order drops its address, so bindAddress shows the add-address layout.
                createOrderData.address = null;
                applyOrderData(createOrderData);

                // Price without freight.
                refreshCouponPrice(false);
                break;
            case CHECK_CONFIRM_TO_ORDER:
                // 101016 shows the order_lock document in a dialog that closes the page, or the
                // lock string as a toast when that document is missing.
                if (errCode == 101016) {
                    // A null document list falls back to the toast.
                    GetOfficialDocListBean doc = OfficialDocUtils.getOfficialDocList();
                    if (doc != null) {
                        GetOfficialDocListBean.SharewxSubBean orderLock = doc.order_lock;
                        if (orderLock != null && !StringUtils.isEmpty(orderLock.docContent)) {
                            // The dialog's button closes the page.
                            DialogHelper.showDialog(CreateOrderActivity.this,
                                    getString(R.string.string_can_not_create_order_dialog),
                                    orderLock.docContent, getString(R.string.string_i_know_dialog), "",
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            finish();
                                        }
                                    }, null);
                        } else {
                            // Toast when the document is empty.
                            ToastFacade.show(getString(R.string.lock), true);
                        }
                    } else {
                        ToastFacade.show(getString(R.string.lock), true);
                    }
                } else if (errCode == 101018) {
                    // 101018 continues like a passed check.
                    refreshSubmitState();
                    onAddressChanged(createOrderData.address);
                } else if (errCode == 101017) {
                    // 101017 shows the re-login dialog; other codes do nothing more.
                    showRelogin();
                }
                break;
            // Clearing freightLoaded makes the next express tap refetch freight.
            case GET_FREIGHT:
                setShadeVisible(false);
                // Static flag, so other instances see it too.
                freightLoaded = false;
                break;
            // These only hide the shade.
            case ADDRESS_ADD:
            case NEW_ORDER_WX_PAY:
                setShadeVisible(false);
                break;
            case CHANGE_SHOP_CART:
                setShadeVisible(false);
                break;
            // Commit errors. Most cases end by repricing the order; the stock and recheck cases
            // return early.
            case NEW_ORDER_COMMIT://下单

                // 201019 and 301016 show the order_error dialog, then fall through to repricing.
                if (errCode == 201019
                        || errCode == 301016) {
                    showOrderError();
                } else if (errCode == 207001
                        || errCode == 207009) {
                    //处理订单库存不足的问题
                    handleStockError(errCode, errMsg);
                    // Stock problems stop here, after showing the stock dialog or a toast.
                    setShadeVisible(false);
                    // Skips the repricing below.
                    return;
                } else if (errCode == 302005
                        || errCode == 302007) {
                    //重新查询库存，根据结果提示
                    setShadeVisible(true);

                    // Rechecks stock. The Jd check uses the address province and city; the common
                    // check is tagged "2" for pre-sell and "1" otherwise. The shade stays up until
                    // the reply.
                    if (expressType == 1) {
                        //京东快递查询库存
                        List<ParamSuperBean.StockParamBean> skuItemList = new ArrayList<>();
                        // Each record becomes a stock parameter with an empty SKU id when none is
                        // set.
                        ParamSuperBean.StockParamBean skuItem;
                        // All order records are checked, gifts included.
                        for (CreateOrderBean.RecordsBean productItem : createOrderData.confirmQueryProductVOList) {
                            skuItem = new ParamSuperBean.StockParamBean(productItem.productId,
                                    productItem.productName,
                                    StringUtils.isEmpty(productItem.skuId) ? "" : productItem.skuId,
                                    productItem.skuImageUrl,
                                    productItem.skuValueNames,
                                    productItem.productNum,
                                    productItem.productType);
                            skuItemList.add(skuItem);
                        }
                        // Needs the order address; the reply comes back as
                        // QUERY_JD_STOCK_WHEN_COMMIT.
                        presenter.queryJdStock(createOrderData.address.province,
                                createOrderData.address.city,
                                skuItemList.toArray());
                    } else {
                        //普通快递查询库存
                        String productType;
                        // The type string is the same for every item.
                        if (preSellParam != null) {
                            productType = "2";
                        } else {
                            productType = "1";
                        }

                        ParamSuperBean.StockParamBean skuItem;
                        List<ParamSuperBean.StockParamBean> skuItemList = new ArrayList<>();
                        // Same records as the Jd path, plus the type string.
                        for (CreateOrderBean.RecordsBean productItem : createOrderData.confirmQueryProductVOList) {
                            skuItem = new ParamSuperBean.StockParamBean(productItem.productId,
                                    productItem.productName,
                                    StringUtils.isEmpty(productItem.skuId) ? "" : productItem.skuId,
                                    productItem.skuImageUrl,
                                    productItem.skuValueNames,
                                    productType,
                                    productItem.productNum,
                                    productItem.productType);
                            skuItemList.add(skuItem);
                        }
                        // The reply comes back as QUERY_STOCK_TO_COMMIT_ORDER.
                        presenter.queryStockToCommitOrder(skuItemList);
                    }
                    // No repricing while stock is being rechecked.
                    return;
                } else if (errCode == 201014) {
                    // 201014 toasts the newcustom_only document, or a fixed string when it is
                    // missing.
                    GetOfficialDocListBean docListBean = OfficialDocUtils.getOfficialDocList();
                    if (docListBean == null) {
                        ToastFacade.show(getString(R.string.string_newer_product_desc), true);
                    } else {
                        GetOfficialDocListBean.SharewxSubBean newcustomOnly = docListBean.newcustom_only;
                        if (newcustomOnly != null && !StringUtils.isEmpty(newcustomOnly.docContent)) {
                            ToastFacade.show(newcustomOnly.docContent, true);
                        } else {
                            ToastFacade.show(getString(R.string.string_newer_product_desc), true);
                        }
                    }
                } else if (!StringUtils.isEmpty(errMsg) && !"null".equalsIgnoreCase(errMsg)) {
                    // Removes '#' characters and then any {...} groups. For example, "Out##{x}"
                    // becomes "Out".
                    errMsg = errMsg.replaceAll("#", "");
                    // The pattern drops every brace group along with its contents.
                    errMsg = errMsg.replaceAll("\\{[^}]*\\}", "");
                    ToastFacade.show(errMsg, true);
                }

                // Reached by all commit errors that did not return.
                setShadeVisible(false);
                if (createOrderData != null) {
                    // Code 70 turns the commission switch off before repricing.
                    if (errCode == 70) {
                        promotionFeeHelper.uncheckSwitch();
                    }
                    // Reprices so the page reflects the server's current state.
                    onAddressChanged(createOrderData.address);
                }
                break;
            // No gift tip on error.
            case GET_GIFT_DOC_CREATE_ORDER:
                mLlGiftDescSet.setVisibility(View.GONE);
                break;
            // Treats the check as "no paid coupon".
            case IF_HAS_PAYED_COUPON:
                updateCouponDesc(false);
                break;
            // The first price failed. Stock codes show the stock dialog, 79 shows the freight
            // message, and anything else resets the commission switch and marks freight as not
            // loaded.
            case GET_PRICE_FIRST:
                // Same stock handling as the commit error.
                if (errCode == 207001
                        || errCode == 207009) {
                    handleStockError(errCode, errMsg);
                } else if (errCode == 79) {
                    // 79 selects common delivery and zeroes the prices.
                    showFreightDesc(errMsg);
                } else {
                    // priceLoaded stays false, so submit keeps showing the loading message.
                    promotionFeeHelper.refreshSwitch();
                    // The next express tap will refetch.
                    freightLoaded = false;
                }
                break;
            // A failed coupon list is treated as an empty one. hasGetCoupon stays false, so the
            // coupon row keeps its loading text.
            case GET_COUPON_CREATE_ORDER:
                updateStepFlags(5);
                // Keeps the loading text on the coupon row.
                hasGetCoupon = false;
                // An empty bean lets dealWithCoupons run its "no usable coupons" path.
                couponCreateOrderData = new GetCouponCreateOrderBean();
                couponCreateOrderData.mayUseCouponList = null;
                couponCreateOrderData.noMayUseCouponList = null;
                //优惠券没有拉取成功时不可领取
                couponCreateOrderData.isMayReceive = "0";
                // Ends in updatePriceViews, since no coupons are usable.
                dealWithCoupons();
                break;
            // Same handling as the first price failure, but freightLoaded is kept.
            case GET_PRICE_BY_COUPON:
                if (errCode == 207001
                        || errCode == 207009) {
                    handleStockError(errCode, errMsg);
                } else if (errCode == 79) {
                    showFreightDesc(errMsg);
                } else {
                    promotionFeeHelper.refreshSwitch();
                }
                break;
            // Maps three claim codes to dialog state names; any other code sends no broadcast.
            case RECEIVE_COUPON_NOW:
                String couponState;
                // The state strings are passed to the claim dialog through COUPON_STATE.
                if (errCode == 501006) {
                    couponState = "STATE_QIANGGUANG";
                } else if (errCode == 501004) {
                    couponState = "STATE_CHEHUI";
                } else if (errCode == 501003) {
                    couponState = "STATE_LINGQU";
                } else {
                    // Unlisted codes leave the dialog as it is.
                    break;
                }
                // COUPON_OPERATION false marks the claim as failed.
                Intent receiveCouponFail = new Intent("dialog_coupon_get_to_refresh");
                receiveCouponFail.putExtra("COUPON_ID", receiveCouponId);
                receiveCouponFail.putExtra("COUPON_OPERATION", false);
                receiveCouponFail.putExtra("COUPON_STATE", couponState);
                LocalBroadcastManager.getInstance(CoreApplication.getInstance()).sendBroadcast(receiveCouponFail);
                break;
            // Redraws the express rows with the current flags.
            case QUERY_JD_STOCK:
                setShadeVisible(false);
                updateExpressViews();
                break;
            // A failed recheck asks the user to retry.
            case QUERY_JD_STOCK_WHEN_COMMIT:
            case QUERY_STOCK_TO_COMMIT_ORDER:
                setShadeVisible(false);
                ToastFacade.show("库存查询失败，请重试");
                break;
            case GET_GIFT_PRO_LIST:
                mLlGiftProRootSet.setVisibility(View.GONE);
                break;
            // Any check error is shown as a payment failure.
            case CHECK_PAY_RESULT_WX:
                showDialogMsg(getString(R.string.string_order_pay_fail_dialog));
                break;
            default:
                break;
        }
    }


    /**
     * Acts only on a message that StringUtils.isNotEmpty accepts. It selects common express, sets
     * expressType to 0 and zeroes every shown price. noFreightRender then makes the next
     * refreshSubmitState zero them again and skip the loading message once.
     */
    private void showFreightDesc(String errMsg) {
        // An empty message does nothing.
        if (StringUtils.isNotEmpty(errMsg)) {
            String errorDesc = errMsg;
            // Removes the exact text "##{}". For example, "No delivery##{}" becomes "No delivery".
            String splitStr = "##{}";
            errorDesc = StringUtils.replace(errorDesc, splitStr, "");
            ToastFacade.show(errorDesc);
            // The Jd icon's selection is not touched here.
            mIvExpressCommonClick.setSelected(true);
            expressType = 0;

            // Zeroes the price texts so no stale amount shows.
            resetPriceTexts();

            // Consumed by the next refreshSubmitState.
            noFreightRender = true;
        }
    }

    /**
     * The message is expected as "title##json list". The JSON names the short items, which are
     * merged with the order data and shown in the stock dialog.
     */
    private void handleStockError(int errCode, String errMsg) {
        // split always returns at least one element, so msgs[0] is always present.
        String[] msgs = errMsg.split("##");

        // Used only when the split yields no element.
        String defaultTitle = errCode == 207009
                ? "抱歉，您本单购买的以下商品在所选择的地址下暂时无货！"
                : "抱歉，您本单购买商品所参与的活动已结束";
        // For example, "Sold out##[...]" gives the title "Sold out".
        String title = msgs.length >= 1 ? msgs[0] : defaultTitle;

        // With no "##" separator nothing is shown.
        if (msgs.length >= 2) {
            String content = msgs[1];
            // An empty second part toasts the title.
            if (!StringUtils.isEmpty(content)) {
                List<CreateOrderNoProductBean> lackList = null;
                // A parse failure leaves lackList null, which is handled like an empty list.
                try {
                    lackList = GsonUtils.fromJsonToList(content, new TypeToken<List<CreateOrderNoProductBean>>() {
                    }.getType());
                } catch (Exception exception) {
                    //解析失败时按无缺货商品处理
                }
                // Fills in full order data for each short item.
                lackList = mergeProductInfo(lackList);
                // Short items found: the stock dialog opens with type 1 for 207001 and 2
                // otherwise.
                if (lackList != null && !lackList.isEmpty()) {
                    // These error codes never set the Jd, product-type or all-missing flags.
                    showStockDialog(lackList, title, errCode == 207001 ? 1 : 2, false, false, false);
                } else {
                    // Nothing parsed: toast the title, or the generic error when the title is
                    // empty.
                    if (!StringUtils.isEmpty(title)) {
                        ToastUtils.cancel(CoreApplication.getInstance(), title, true);
                    } else {
                        ToastUtils.cancel(CoreApplication.getInstance(), getString(R.string.string_service_error), true);
                    }
                }
            } else {
                // Same toast rule when the JSON part is empty.
                if (!StringUtils.isEmpty(title)) {
                    ToastUtils.cancel(CoreApplication.getInstance(), title, true);
                } else {
                    ToastUtils.cancel(CoreApplication.getInstance(), getString(R.string.string_service_error), true);
                }
            }
        }
    }

    /**
     * Re-login dialog. Confirm dismisses it by tag, logs out and opens login; cancel does nothing.
     */
    private void showRelogin() {
        DialogFragmentHelper.showAlertNew(this, getString(R.string.dialog_title_defaut_string),
                "用户信息已失效，请重新登录", "",
                "去登录", "order_no_mobile", false,
                new com.zenlavik.common.widget.dialogFragment.DialogFragmentAlertNew.AlertActionCallback() {
                    @Override
                    public void onConfirm() {
                        // The dismiss tag matches the tag used to show it.
                        DialogFragmentHelper.dismissFragment(CreateOrderActivity.this, "order_no_mobile");
                        // Clears the session before the login page opens.
                        LoginSessionUtils.logout();
                        LoginActivity.startActivity(CreateOrderActivity.this);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    /**
     * Shows the order_error document in a dialog that closes the page. Nothing happens when the
     * document is missing, empty or "null".
     */
    private void showOrderError() {
        GetOfficialDocListBean docListBean = OfficialDocUtils.getOfficialDocList();
        String errorMsg = "";
        if (docListBean != null) {
            GetOfficialDocListBean.SharewxSubBean orderError = docListBean.order_error;
            if (orderError != null && !StringUtils.isEmpty(orderError.docContent)) {
                errorMsg = orderError.docContent;
            }
        }
        // The "null" text is treated as empty.
        if (!StringUtils.isEmpty(errorMsg) && !"null".equalsIgnoreCase(errorMsg)) {
            DialogHelper.showDialog(CreateOrderActivity.this, "提示", errorMsg, "确定", "", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            }, null);
        }
    }

    /**
     * Shows the shade and hides the keyboard for the given action.
     */
    @Override
    public void onRequestFinished(RequestType action) {
        // The matching success or error handler hides the shade again.
        setShadeVisible(true);
        showLoadingDialog();
    }

    /**
     * Hides the shade once the action succeeds.
     */
    @Override
    public void onLoadSuccess(RequestType action) {
        setShadeVisible(false);
    }

    /**
     * Binds views and click handlers after the base class has created the activity.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated views and click handlers to this activity.
        ButterKnife.bind(this);
    }

    /**
     * Only request 100 is handled: it carries the address picked in the address list.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled pick keeps the current address.
        if (RESULT_OK == resultCode) {
            switch (requestCode) {
                // 100 is the request code every AddressListActivity launch in this class uses.
                case 100:
                    //从收货地址列表返回，更新地址
                    AddressBean address = (AddressBean) data.getSerializableExtra("address");
                    // Nothing is changed when no order is loaded.
                    if (createOrderData != null) {
                        createOrderData.address = address;
                        applyOrderData(createOrderData);
                        // Requests only the freight; the price is redrawn from the current price
                        // data when freight arrives.
                        refreshAddressData();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Opens the address list for a result; the pick comes back through onActivityResult with code
     * 100.
     */
    @OnClick(R.id.ll_check_address_click)
    public void onClickChooseAddress() {
        // The "create_order" argument tells the list where it was opened from.
        AddressListActivity.startActivity(CreateOrderActivity.this, true, 100, "create_order");
        //友盟统计
        UmengAnalytics.onEventWithMap(this, "order_modifyaddress",
                ParamsBuilder.build(new String[]{"source"}, new String[]{getClass().getName()}));
    }

    /**
     * Header submit button: logs an analytics event, then runs the commit checks.
     */
    @OnClick(R.id.header_right_text_view)
    public void onClickSubmit() {
        //订单确认按钮友盟统计
        UmengAnalytics.onEventWithMap(CreateOrderActivity.this, "order_confirm",
                ParamsBuilder.build(new String[]{"click"}, new String[]{getClass().getName()}));

        // commitOrder does all the guarding.
        commitOrder();
    }

    /**
     * 用订单中的商品信息补全缺货商品信息
     *
     * @param newProductLack 接口返回的缺货商品
     */
    private List<CreateOrderNoProductBean> mergeProductInfo(List<CreateOrderNoProductBean> newProductLack) {
        // Replaces each short item with a bean built from the matching order record, so the dialog
        // shows the order's own image, price and quantity.
        if (newProductLack == null || createOrderData == null || createOrderData.confirmQueryProductVOList == null) {
            return newProductLack;
        }
        // The list is changed in place and returned.
        for (int i = 0; i < newProductLack.size(); i++) {
            CreateOrderNoProductBean newProductBean = newProductLack.get(i);
            for (int j = 0; j < createOrderData.confirmQueryProductVOList.size(); j++) {
                CreateOrderBean.RecordsBean dataBean = createOrderData.confirmQueryProductVOList.get(j);
                // When either SKU id is empty, items match by product id; otherwise by SKU id. For
                // example, SKU "s1" only matches the record with SKU "s1".
                if (TextUtils.isEmpty(newProductBean.skuId) || TextUtils.isEmpty(dataBean.skuId)) {
                    if (newProductBean.productId.equals(dataBean.productId)) {
                        // The first match wins, and the loop moves to the next short item.
                        newProductBean = new CreateOrderNoProductBean(dataBean.productId,
                                dataBean.productImage,
                                dataBean.productName,
                                dataBean.firstPrice,
                                dataBean.rePrice,
                                dataBean.productPrice,
                                dataBean.productNum,
                                dataBean.productType,
                                dataBean.pointsReward,
                                TextUtils.isEmpty(dataBean.activityId) ? "0" : dataBean.activityId,
                                dataBean.skuImageUrl,
                                dataBean.skuValueNames,
                                dataBean.skuId);
                        // Items with no match keep the server data.
                        newProductLack.set(i, newProductBean);
                        break;
                    }
                } else {
                    // Both SKU ids are non-empty here.
                    if (newProductBean.skuId.equals(dataBean.skuId)) {
                        newProductBean = new CreateOrderNoProductBean(dataBean.productId,
                                dataBean.productImage,
                                dataBean.productName,
                                dataBean.firstPrice,
                                dataBean.rePrice,
                                dataBean.productPrice,
                                dataBean.productNum,
                                dataBean.productType,
                                dataBean.pointsReward,
                                TextUtils.isEmpty(dataBean.activityId) ? "0" : dataBean.activityId,
                                dataBean.skuImageUrl,
                                dataBean.skuValueNames,
                                dataBean.skuId);
                        newProductLack.set(i, newProductBean);
                        break;
                    }
                }
            }
        }
        return newProductLack;
    }

    /**
     * Shows the out-of-stock dialog and handles its three actions: back to cart, change address,
     * or remove the short items and recompute.
     */
    private void showStockDialog(List<CreateOrderNoProductBean> newProductLack, String title, int type, boolean isJd, boolean isProductCoupon, boolean isAll) {
        // type, isJd, isProductCoupon and isAll are passed to the dialog unchanged.
        createOrderDialogHelper.show(newProductLack, title, type, isJd, isProductCoupon, isAll,
                new CreateOrderNoProductFragment.OnActionListener() {
                    @Override
                    public void onActionSelected(int action, List<CreateOrderNoProductBean> list) {
                        // Action 0 broadcasts "index" and "goCart", then closes the page.
                        if (action == 0) {
                            //返回购物车
                            LocalBroadcastManager.getInstance(CreateOrderActivity.this).sendBroadcast(new Intent("index"));
                            // Sent before finish so the home screen switches to the cart.
                            LocalBroadcastManager.getInstance(CreateOrderActivity.this).sendBroadcast(new Intent("goCart"));
                            // Closes the order page.
                            finish();
                        } else if (action == 1) {
                            //修改地址
                            AddressListActivity.startActivity(CreateOrderActivity.this, true, 100, "create_order");
                        } else if (action == 2) {
                            //移除缺货商品后重新结算
                            for (int j = createOrderData.confirmQueryProductVOList.size() - 1; j >= 0; j--) {
                                // Walks backward so removing index j does not shift records not
                                // yet visited.
                                CreateOrderBean.RecordsBean createOrderBean = createOrderData.confirmQueryProductVOList.get(j);
                                for (int l = 0; l < list.size(); l++) {
                                    CreateOrderNoProductBean createOrderNoProductBean = list.get(l);
                                    // Same matching rule as mergeProductInfo: product id when
                                    // either SKU id is empty, otherwise SKU id.
                                    if (TextUtils.isEmpty(createOrderBean.skuId) || TextUtils.isEmpty(createOrderNoProductBean.skuId)) {
                                        if (createOrderNoProductBean.productId.equals(createOrderBean.productId)) {
                                            // Removes the record from the shared order.
                                            createOrderData.confirmQueryProductVOList.remove(j);
                                        }
                                    } else {
                                        if (createOrderNoProductBean.skuId.equals(createOrderBean.skuId)) {
                                            createOrderData.confirmQueryProductVOList.remove(j);
                                        }
                                    }
                                }
                            }
                            // The cart reloads so its items match the order.
                            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(new Intent("change_cart"));

                            // Recomputes totals and reloads the address and price chain on the
                            // shortened order.
                            queryStock();
                        }
                    }
                });
    }


    /**
     * Runs the submit guards in order: loaded order, not yet committed, address complete, express
     * chosen, address present, non-empty products. Then it shows the logistics notice or submits.
     */
    public void commitOrder() {
        if (createOrderData == null) {
            return;
        }
        // After a successful commit, further taps only log.
        if (hasCommitOrder) {
            LogUtils2.logError("commitOrder: mHasCommitOrder = " + hasCommitOrder);
            return;
        }
        // No complete address: opens the address list instead.
        if (!mTvSubmitClick.isSelected()) {
            //未填写地址跳转地址页面
            AddressListActivity.startActivity(CreateOrderActivity.this, true, 100, "create_order");
            return;
        }

        // -1 blocks submit with a toast.
        if (expressType == -1) {
            ToastFacade.show("请先选择快递", true);
            return;
        }

        // Stops quietly when there is no address.
        if (createOrderData.address == null) {
            return;
        }
        // Name, phone and address are passed down the submit chain.
        String name = createOrderData.address.consignee;
        String phone = createOrderData.address.phone;
        // Plain concatenation of the four address fields.
        String address = createOrderData.address.province + createOrderData.address.city +
                createOrderData.address.district + createOrderData.address.address;
        List<CreateOrderBean.RecordsBean> productList = createOrderData.confirmQueryProductVOList;
        // An empty order tells the user to go back.
        if (productList == null || productList.size() == 0) {
            ToastFacade.show("订单中不含有商品信息，请返回重新下单", true);
            return;
        }

        //有物流通知时先弹窗提示
        GetOfficialDocListBean doc = OfficialDocUtils.getOfficialDocList();
        // A logistics notice with content must be confirmed first.
        if (doc != null) {
            GetOfficialDocListBean.SharewxSubBean logistics_notification = doc.logistics_notification;
            // Only the content decides; the title may be empty.
            if (logistics_notification != null && !StringUtils.isEmpty(logistics_notification.docContent)) {
                showConfirmDialog(logistics_notification.docTitle, logistics_notification.docContent
                        , name, phone, address, productList);
            } else {
                // No notice: submit directly.
                submitWithProducts(name, phone, address, productList);
            }
        } else {
            submitWithProducts(name, phone, address, productList);
        }
    }

    //应付金额是否为0
    public boolean applyTitle() {
        // Returns true when a price exists and payableAmout is not above zero, for example "0" or
        // "-1"; returns false before any price arrives. Used to refuse turning points on.
        boolean titleVisible = false;
        do {
            // With no price, it returns false.
            if (priceByCouponData == null) {
                break;
            }
            // Freight is not included here.
            if (!MoneyUtils.isGreater(priceByCouponData.payableAmout, "0")) {
                titleVisible = true;
                break;
            }
        } while (false);
        return titleVisible;
    }

    //含运费的实付金额是否为0
    public boolean needsFreightPay() {
        // Returns true when payableAmout plus the chosen freight is zero or less, for example "0"
        // plus "0". It returns false when no order is loaded. checkAndPay reads it.
        boolean needPay = false;
        do {
            if (createOrderData == null) {
                break;
            }
            // Same freight choice as renderMoneyData: "0" for -1 or -2.
            String freight = "0";
            if (expressType == 1) {
                freight = createOrderData.freightJd;
            } else if (expressType == 0) {
                freight = createOrderData.freight;
            }
            // For example, "0" plus "8" gives "8", so the method returns false.
            String totalAmount = MoneyUtils.add(createOrderData.sumTotalAmount, freight);

            // The result is the negation of "total above zero".
            needPay = !MoneyUtils.isGreater(totalAmount, "0");
        } while (false);
        return needPay;
    }

    /**
     * 物流通知弹窗，确认后继续提交订单
     */
    private void showConfirmDialog(String title, String content, final String name,
                                   final String phone, final String address,
                                   final List<CreateOrderBean.RecordsBean> productList) {
        // A null or empty title becomes "" before it reaches the dialog.
        if (StringUtils.isEmpty(title)) {
            title = "";
        }
        // Confirm-only dialog; the cancel text is empty.
        final CommonDialog dialog = CommonDialog.getInstance(CreateOrderActivity.this)
                .setTitle(title)
                .setMessage(content)
                .setCancelText("")
                .setConfirmText(getString(R.string.string_i_know_dialog));

        // Touching outside cannot dismiss it, so the user must confirm.
        dialog.setCancelOnTouchOutside(false);
        dialog.setCancelListener(null);
        // Confirm dismisses the dialog and then submits.
        dialog.setConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed before submitting so the shade is not covered.
                dialog.dismiss();
                submitWithProducts(name, phone, address, productList);
            }
        });
        dialog.show();
    }

    /**
     * Totals the product quantities before going on; for example, quantities 2 and 3 give 5.
     */
    private void submitWithProducts(String name, String phone, String address, List<CreateOrderBean.RecordsBean> productList) {
        // Gifts are counted like any other record.
        int realProductNum = 0;
        for (CreateOrderBean.RecordsBean bean : productList) {
            realProductNum += bean.productNum;
        }

        // Passes the contact details and the total on.
        submitWithCount(name, phone, address, realProductNum);
    }

    /**
     * Logs the pay analytics event with the product string, shows the shade and goes on to
     * checkAndPay.
     */
    private void submitWithCount(String name, String phone, String address, int realNum) {
        if (createOrderData == null) {
            return;
        }
        // The source value comes from buildProductInfoString.
        UmengAnalytics.onEventWithMap(CoreApplication.getInstance(), "order_pay",
                ParamsBuilder.build(new String[]{"source"}, new String[]{buildProductInfoString()}));

        // The shade stays until the commit or check reply.
        setShadeVisible(true);
        // Chooses between the id card check and a direct commit.
        checkAndPay();
    }

    /**
     * When nothing is owed and the commission deduction is on, runs the id card check instead of
     * committing; otherwise commits.
     */
    private void checkAndPay() {
        // Both conditions must hold for the check.
        if (needsFreightPay() && promotionFeeHelper.canDeduct()) {
            setShadeVisible(true);
            // The reply is CHECK_IDCARD, which opens the auth or overrun dialog.
            presenter.checkIdcard("");
        } else {
            // Commit directly.
            submitNewOrder();
        }
    }

    /**
     * Builds the commit map from the order, the express and payment choices, coupons, points and
     * commission, then sends either a bargain or a normal commit.
     */
    public void submitNewOrder() {
        if (createOrderData == null) {
            return;
        }
        // Must be non-null; commitOrder checked it.
        AddressBean addressItem = createOrderData.address;

        Map<String, Object> params = new HashMap<>();
        // Channel and order source are fixed to "6".
        params.put("channelNo", "6");
        // "1" when the common freight equals zero, otherwise "0".
        params.put("isFreightFree", MoneyUtils.isEqual(createOrderData.freight, "0") ? "1" : "0");
        // Only expressType 1 sends "1".
        params.put("isJdexpress", expressType == 1 ? "1" : "0");
        params.put("memberAddressId", addressItem.id);
        params.put("orderSource", "6");
        // "2" for pre-sell orders, "1" otherwise.
        params.put("orderType", preSellParam != null ? "2" : "1");
        // Pay type id from PayWayEnum for the chosen channel.
        params.put("paymentTypeid", isWxPay ? PayWayEnum.WX_APP_PAY_TYPE.payTypeId : PayWayEnum.ALI_PAY_TYPE.payTypeId);
        // "0" for cart orders, "1" for direct buys.
        params.put("putType", StringUtils.isEmpty(productId) ? "0" : "1");
        // Joined coupon codes, or "" when none are chosen.
        params.put("couponCode", createOrderData.couponBeanUseList == null ?
                "" : CouponUtils.joinCouponCodes(createOrderData.couponBeanUseList));
        // "1" or "0" from the points switch.
        params.put("isUsePoints", usePoints ? "1" : "0");
        // Commission deduction flag as a string.
        params.put("isUseComm", promotionFeeHelper.canDeduct() ? "1" : "0");
        params.put("remark", "");

        List<ParamSuperBean.CreateOrderParamBean> paramBeansList = new ArrayList<>();
        ParamSuperBean.CreateOrderParamBean itemData;
        // One commit item per record; an empty activityId becomes "0".
        for (CreateOrderBean.RecordsBean productItem : createOrderData.confirmQueryProductVOList) {
            itemData = new ParamSuperBean.CreateOrderParamBean(productItem.productId,
                    productItem.productNum,
                    productItem.skuId,
                    TextUtils.isEmpty(productItem.activityId) ? "0" : productItem.activityId,
                    productItem.productType, productItem.conditionId);
            paramBeansList.add(itemData);
        }

        // Sent as an array, as in the price requests.
        params.put("itemsList", paramBeansList.toArray());

        // Only sent when present.
        if (StringUtils.isNotEmpty(seckillId)) {
            params.put("seckillId", seckillId);
        }

        // Bargain orders go to commitBargainOrder, with activePage taken from the source page
        // label.
        if (StringUtils.isNotEmpty(bargainId) && StringUtils.isNotEmpty(bargainUserId)) {
            params.put("bargainId", bargainId);
            params.put("bargainUserId", bargainUserId);

            // Labels other than the three listed send no activePage.
            if (forwardPage.equals("砍价活动首页")) {
                params.put("activePage", 0);
            } else if (forwardPage.equals("砍价活动详情")) {
                params.put("activePage", 1);
            } else if (forwardPage.equals("砍价成功弹窗")) {
                params.put("activePage", 2);
            }

            // The reply comes back as NEW_ORDER_COMMIT.
            presenter.commitBargainOrder(params);
        } else {
            // Only non-bargain orders carry isCombine.
            params.put("isCombine", "1");
            presenter.commitOrder(params);
        }
        // The full map is logged as JSON.
        TagLogger.log(TAG, "NEW_ORDER_COMMIT|||map = " + GsonUtils.toJson(params));
    }

    /**
     * Builds "name_price_count" entries joined by '|'. For example, two products give
     * "A_<price>_2|B_<price>_1".
     */
    @NonNull
    private String buildProductInfoString() {
        // Empty until the loop below.
        StringBuilder productInfoString = new StringBuilder();
        if (createOrderData == null) {
            return "";
        }

        // With no products it returns "", so deleteCharAt never runs on an empty builder.
        List<CreateOrderBean.RecordsBean> productList = createOrderData.confirmQueryProductVOList;
        if (productList == null || productList.size() == 0) {
            return "";
        }
        // Each entry is followed by '|'.
        for (CreateOrderBean.RecordsBean product : productList) {
            // The price shown depends on the isTwitter preference read in initData.
            if (isTwitter) {
                productInfoString.append(product.productName + "_" + MoneyUtils.formatMoney(product.rePrice) + "_" + product.productNum + "|");
            } else {
                productInfoString.append(product.productName + "_" + MoneyUtils.formatMoney(product.firstPrice) + "_" + product.productNum + "|");
            }
        }
        // Removes the trailing '|'.
        productInfoString.deleteCharAt(productInfoString.length() - 1);
        return productInfoString.toString();
    }

    /**
     * Routes the common row tap through the shared selection logic.
     */
    @OnClick(R.id.ll_express_common_set)
    public void onClickExpressCommon(View view) {
        selectCommonExpress();
    }

    /**
     * Selects common delivery. The tap is ignored when common is disabled, hidden or already
     * selected.
     */
    private void selectCommonExpress() {
        // All three checks must pass before anything changes.
        if (!commonExpressEnabled || mIvExpressCommonClick.getVisibility() != View.VISIBLE || mIvExpressCommonClick.isSelected()) {
            return;
        }

        // Both icons are updated together.
        mIvExpressJdClick.setSelected(false);
        mIvExpressCommonClick.setSelected(true);
        expressType = 0;
        // Records the user's choice so updateExpressViews keeps it when both options are
        // available.
        lastExpressType = 0;
        // Clears the "select express" message.
        refreshSubmitState();

        // Freight not loaded yet: do a full reprice. Otherwise redraw locally with the stored
        // common freight.
        if (!freightLoaded) {
            if (createOrderData != null) {
                onAddressChanged(createOrderData.address);
            }
        } else {
            if (createOrderData != null) {
                // No request; only the freight line and total change.
                renderMoneyData(createOrderData);
            }
        }
    }

    /**
     * Routes the Jd row tap through the shared selection logic.
     */
    @OnClick(R.id.ll_express_jd_set)
    public void onClickExpressJd(View view) {
        selectJdExpress();
    }

    /**
     * Mirror of selectCommonExpress for the Jd option.
     */
    private void selectJdExpress() {
        // Ignored when Jd is disabled, hidden or already selected.
        if (!jdExpressEnabled || mIvExpressJdClick.getVisibility() != View.VISIBLE || mIvExpressJdClick.isSelected()) {
            return;
        }

        mIvExpressJdClick.setSelected(true);
        mIvExpressCommonClick.setSelected(false);
        expressType = 1;
        // Kept so later freight replies do not clear the choice.
        lastExpressType = 1;
        refreshSubmitState();

        // Same refetch-or-redraw rule as for the common option.
        if (!freightLoaded) {
            if (createOrderData != null) {
                onAddressChanged(createOrderData.address);
            }
        } else {
            if (createOrderData != null) {
                renderMoneyData(createOrderData);
            }
        }
    }

    /**
     * Decides the blocking message over the submit bar. The first matching check wins, then the
     * click action is attached.
     */
    private void refreshSubmitState() {
        // The bar is always visible; only the message changes.
        mLlBottomRootSet.setVisibility(View.VISIBLE);

        // True only when the reason is a missing express choice.
        boolean canChooseExpress = false;
        // Used as a breakable block so the first failing check ends it.
        do {
            //是否具备完整了地址的信息
            if (!mTvSubmitClick.isSelected()) {
                // No complete address.
                mTvCanNotSubmitSet.setVisibility(View.VISIBLE);
                mTvCanNotSubmitSet.setText(getString(R.string.string_complete_address));
                break;
            }

            //未选择快递公司
            if (expressType == -1) {
                // Express not chosen; tapping the message opens the express dialog.
                canChooseExpress = true;
                mTvCanNotSubmitSet.setVisibility(View.VISIBLE);
                mTvCanNotSubmitSet.setText(getString(R.string.string_select_express_company));
                break;
            }

            // Neither option available.
            if (expressType == -2) {
                mTvCanNotSubmitSet.setVisibility(View.VISIBLE);
                mTvCanNotSubmitSet.setText("已售罄");
                break;
            }

            //渲染价格为0
            if (noFreightRender) {
                // After a freight error the prices are zeroed and the loading check is skipped
                // once.
                resetPriceTexts();
                // Cleared so the next refresh runs all checks again.
                noFreightRender = false;
                break;
            }
            //价格拉取完成
            if (!priceLoaded) {
                // The first price has not arrived yet.
                mTvCanNotSubmitSet.setVisibility(View.VISIBLE);
                mTvCanNotSubmitSet.setText(getString(R.string.string_order_info_is_loading));
                break;
            }
            // All checks passed; the message is hidden.
            mTvCanNotSubmitSet.setVisibility(View.GONE);
        } while (false);

        // Re-attached on every refresh so the click action matches the current message.
        setupCanNotSubmitClick(canChooseExpress);
    }

    /**
     * Zeroes every price text and hides the blocking message, including the commission amount.
     */
    private void resetPriceTexts() {
        // Hiding the message lets the user submit again.
        mTvCanNotSubmitSet.setVisibility(View.GONE);
        mTvTotalMoneyBottomSet.setText(MoneyUtils.formatMoney("0"));
        mTvTotalPricePopSet.setText(getString(R.string.string_money_symbol) + MoneyUtils.formatMoney("0"));
        mTvActDiscountSet.setText("-" + getString(R.string.string_money_symbol) + MoneyUtils.formatMoney("0"));
        mTvPayFreightPopSet.setText("+" + getString(R.string.string_money_symbol) + MoneyUtils.formatMoney("0"));
        mTvCouponPopSet.setText("-" + getString(R.string.string_money_symbol) + MoneyUtils.formatMoney("0"));
        promotionFeeShowPrice.setText("-" + getString(R.string.string_money_symbol) + MoneyUtils.formatMoney("0"));
        mTvPointsPopSet.setText("-" + getString(R.string.string_money_symbol) + MoneyUtils.formatMoney("0"));
    }

    /**
     * The express flag is captured when the listener is built, so each refreshSubmitState must
     * rebuild it.
     */
    private void setupCanNotSubmitClick(final boolean canChooseExpress) {
        // A new listener replaces the old one.
        mTvCanNotSubmitSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opens the express dialog with both descriptions and freight texts; each choice
                // goes through the same selection method as a row tap.
                if (canChooseExpress) {
                    // Freight texts are the ones cached in updatePriceViews.
                    SelectExpressDialogHelper.show(CreateOrderActivity.this,
                            commonExpressDesc,
                            jdExpressDesc,
                            commonFreightText,
                            jdFreightText,
                            "select_express",
                            true,
                            new DialogFragmentSelectExpress.ExpressSelectListener() {
                                @Override
                                public void onCommonExpressSelected() {
                                    selectCommonExpress();
                                }

                                @Override
                                public void onJdExpressSelected() {
                                    selectJdExpress();
                                }
                            });

                    // Nothing else runs after the dialog opens.
                    return;
                }

                // The action depends on the text currently shown.
                String text = mTvCanNotSubmitSet.getText().toString();
                // Only the complete-address text opens the address list; the other texts do
                // nothing when tapped.
                if (text.equals(getString(R.string.string_complete_address))) {
                    AddressListActivity.startActivity(CreateOrderActivity.this, true, 100, "create_order");
                }
            }
        });
    }

    /**
     * The icon and flag change together; payByChannel reads the flag.
     */
    @OnClick(R.id.ll_wx_pay_click)
    public void onClickWxPay(View view) {
        mIvWxPayClick.setSelected(true);
        mIvAliPayClick.setSelected(false);
        // No request; this only affects the next payment.
        isWxPay = true;
    }

    /**
     * Switches to Ali; the result dialog after pay_error is then skipped.
     */
    @OnClick(R.id.ll_ali_pay_click)
    public void onClickAliPay(View view) {
        mIvAliPayClick.setSelected(true);
        mIvWxPayClick.setSelected(false);
        // Also sends the Ali pay type id in the commit.
        isWxPay = false;
    }

    /**
     * 滚动到顶部
     *
     * @param smooth 是否在布局完成后再滚动
     */
    private void scrollToTop(boolean smooth) {
        // true posts fullScroll to run after the next layout pass; false scrolls at once with
        // smoothScrollTo.
        if (smooth) {
            // Posting waits for the layout pass.
            mScrollView.post(new Runnable() {
                @Override
                public void run() {
                    mScrollView.fullScroll(View.FOCUS_UP);
                }
            });
        } else {
            // Used by queryStock.
            mScrollView.smoothScrollTo(0, 0);
        }
    }

    /**
     * Back never closes the page directly; it asks first.
     */
    @Override
    public void onBackPressed() {
        // Same dialog as the header back icon.
        showBackPressDialog();
    }

    /**
     * Uses the keep_your_order document when both its title and content are set; otherwise the
     * built-in title and text.
     */
    private void showBackPressDialog() {
        // A null document list uses the defaults.
        GetOfficialDocListBean doc = OfficialDocUtils.getOfficialDocList();
        if (doc != null) {
            GetOfficialDocListBean.SharewxSubBean keepYourOrder = doc.keep_your_order;
            // Both fields must be non-empty.
            if (keepYourOrder != null && !StringUtils.isEmpty(keepYourOrder.docTitle) && !StringUtils.isEmpty(keepYourOrder.docContent)) {
                showBackDialog(keepYourOrder.docTitle, keepYourOrder.docContent);
            } else {
                // Default title from resources with a fixed text.
                showBackDialog(getString(R.string.dialog_title_defaut_string), "家有宝贝用青禾，再考虑一下下嘛");
            }
        } else {
            showBackDialog(getString(R.string.dialog_title_defaut_string), "家有宝贝用青禾，再考虑一下下嘛");
        }
    }

    /**
     * The cancel button leaves the page and the confirm button stays.
     */
    private void showBackDialog(String title, String content) {
        // Cancel text "去意已决", confirm text "就买它了", tag "on_BackPressed".
        DialogFragmentHelper.showAlertNew(this, title, content, "去意已决", "就买它了", "on_BackPressed", true,
                new com.zenlavik.common.widget.dialogFragment.DialogFragmentAlertNew.AlertActionCallback() {
                    @Override
                    public void onConfirm() {

                    }

                    // Cancel finishes the page through the normal back handling.
                    @Override
                    public void onCancel() {
                        // Calls the superclass to skip the dialog this time.
                        CreateOrderActivity.super.onBackPressed();
                    }
                });
    }

    /**
     * Header icons: back asks before leaving, and more broadcasts "more".
     */
    @OnClick({R.id.iv_back_click, R.id.iv_more_click})
    public void action(View view) {
        // Both ids share this handler.
        int id = view.getId();
        if (id == R.id.iv_back_click) {
            showBackPressDialog();
        } else if (id == R.id.iv_more_click) {
            // Another component handles the "more" broadcast.
            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(new Intent("more"));
        }
    }

    /**
     * 添加收货地址
     */
    @OnClick({R.id.iv_add_address, R.id.ll_add_address_set})
    public void addAddress() {
        // The result returns through onActivityResult with code 100.
        AddressListActivity.startActivity(CreateOrderActivity.this, true, 100, "create_order");
    }

    /**
     * Opens the coupon dialog once the price and coupon list are loaded. Usable coupons show the
     * usable list; otherwise the disabled list or the claim popup.
     */
    @OnClick(R.id.ll_coupon_middle_click)
    public void onClickCouponMiddle(View view) {
        // Logged before any guard, so every tap is counted.
        SensorsTracker.trackButtonClickSimple("优惠券切换按钮", "订单确认页", "订单确认页", "", "优惠券", "优惠券", "", "");
        // Does nothing until both the price and the coupon list have arrived.
        if (priceByCouponData != null && hasGetCoupon) {
            // An activity coupon message locks coupon choice.
            if (!TextUtils.isEmpty(priceByCouponData.activityCouponMsg)) {
                return;
            }
            // Rapid taps get a toast and are ignored.
            if (ThrottleUtils.isRecentCall()) {
                ToastFacade.show(getString(R.string.operation_too_fast_string), true);
                return;
            }

            // A second event is logged only for taps that open something.
            SensorsTracker.trackButtonClickSimple("订单确认优惠券按钮", "订单确认页", "订单确认页", "", "优惠券", "优惠券", "", "");
            LogUtils2.logError("onClickCouponMiddle: mHasCanUseCoupons = " + hasCanUseCoupons + ", mHasCanReceiveCoupons = " + hasCanReceiveCoupons);
            // Same product mapping as the price requests.
            List<ParamSuperBean.PriceByCouponParamBean> productList = new ArrayList<>();
            for (CreateOrderBean.RecordsBean productItem : createOrderData.confirmQueryProductVOList) {
                ParamSuperBean.PriceByCouponParamBean productItemData = new ParamSuperBean.PriceByCouponParamBean(productItem.productId,
                        productItem.productNum,
                        productItem.firstPrice,
                        productItem.rePrice,
                        StringUtils.isEmpty(productItem.skuPrice) ? productItem.productPrice : productItem.skuPrice,
                        StringUtils.isEmpty(productItem.skuId) ? "" : productItem.skuId,
                        TextUtils.isEmpty(productItem.activityId) ? "0" : productItem.activityId,
                        productItem.productType, productItem.conditionId);
                productList.add(productItemData);
            }

            // An empty id is sent without an address.
            String addressId = createOrderData.address == null ? "" : createOrderData.address.id;
            // The code string is read here.
            String couponCode = couponDetailCode;
            String useCoupons = createOrderData.couponBeanUseList == null ? "" : CouponUtils.joinCouponCodes(createOrderData.couponBeanUseList);
            // Coupons switched off send no codes.
            useCoupons = createOrderData.ifUseCoupon ? useCoupons : "";
            String isJdExpress = "" + expressType;

            // Price request parameters handed to the coupon dialog.
            Map<String, Object> params = new HashMap<>();
            params.put("tag", "");
            params.put("memberAddressId", addressId);
            params.put("isJdexpress", isJdExpress);
            params.put("couponDetailCode", useCoupons);
            params.put("isUsePoints", usePoints ? "1" : "0");
            // This one is sent as an int 1 or 0.
            params.put("isUseComm", promotionFeeHelper.canDeduct() ? 1 : 0);
            params.put("putProductItemsList", productList.toArray());

            //砍价和秒杀参数
            params.put("bargainId", bargainId);
            // May be null when the page was not opened for a bargain.
            params.put("bargainUserId", bargainUserId);
            params.put("seckillId", seckillId);

            // Logged as JSON.
            LogUtils2.logError("===>onClickCouponMiddle:" + JSON.toJSONString(params));
            // Mode 0 shows usable coupons with the current selection.
            if (hasCanUseCoupons) {
                // Both lists come from the last coupon reply.
                CouponUseDialogHelper.showCouponUse(CreateOrderActivity.this, couponCreateOrderData.mayUseCouponList
                        , couponCreateOrderData.noMayUseCouponList, params, 0, useCouponList
                        , "coupon_usable", new DialogFragmentCouponUse.OnCouponConfirmListener() {
                            @Override
                            public void onConfirm(List<CouponCommonBean> list) {
                                LogUtils2.logError("onConfirmCoupon: useCouponList.size = " + list.size());
                                SensorsTracker.trackButtonClickSimple("优惠券确定按钮", "订单确认页", "订单确认页", "", "优惠券", "优惠券", "", "");
                                applyCouponList(list);
                            }
                        });
            } else {
                // hasCanReceiveCoupons is false after every coupon reply, so the claim popup only
                // opens if something else sets it.
                if (hasCanReceiveCoupons) {
                    //领取优惠券弹窗
                    presenter.getCouponListProductPop();
                } else {
                    // Mode 1 shows the disabled-coupon view.
                    CouponUseDialogHelper.showCouponUse(CreateOrderActivity.this, couponCreateOrderData.mayUseCouponList
                            , couponCreateOrderData.noMayUseCouponList, params, 1, useCouponList
                            , "coupon_disable", new DialogFragmentCouponUse.OnCouponConfirmListener() {
                                @Override
                                public void onConfirm(List<CouponCommonBean> list) {
                                    LogUtils2.logError("onConfirmCoupon: mUseCouponList.size = " + useCouponList.size());
                                    SensorsTracker.trackButtonClickSimple("优惠券确定按钮", "订单确认页", "订单确认页", "", "优惠券", "优惠券", "", "");
                                    applyCouponList(list);
                                }
                            });
                }
            }
        }
    }

    /**
     * Passes the confirmed coupons to updateUseCoupons with coupons switched on.
     */
    private void applyCouponList(List<CouponCommonBean> useCouponList) {
        LogUtils2.logError("==mk==clickCouponsItem: " + this.useCouponList.size());
        LogUtils2.logError("==mk==clickCouponsItem: " + this.useCouponList.toString());
        // true turns coupon use on in the order.
        updateUseCoupons(useCouponList, true);
    }

    /**
     * Replaces the chosen coupons in both the order and useCouponList, rebuilds the code string
     * and reprices. The first change goes through a confirmation dialog.
     */
    private void updateUseCoupons(final List<CouponCommonBean> useCouponList, final boolean ifUseCoupon) {
        // Nothing is changed when no order is loaded.
        if (createOrderData == null) {
            return;
        }

        // Set before the dialog, so it stays true even if the first-time dialog is cancelled.
        createOrderData.ifUseCoupon = ifUseCoupon;
        // The flag is cleared as soon as the dialog is shown, so the next change applies directly.
        if (firstCouponTip) {
            firstCouponTip = false;
            // Cancel keeps the current coupons; confirm applies the new list.
            DialogFragmentHelper.showAlertNew(CreateOrderActivity.this, getString(R.string.string_alert_warm_dialog),
                    "我们已为您匹配最优惠的优惠券，若您更改，将可能无法享受最低折扣，确认更改吗？",
                    "不更改了", "确认更改", getClass().getSimpleName(), false, new com.zenlavik.common.widget.dialogFragment.DialogFragmentAlertNew.AlertActionCallback() {
                        @Override
                        public void onConfirm() {
                            // Dismisses the shared CommonDialog instance before applying.
                            CommonDialog.getInstance(CreateOrderActivity.this).dismiss();
                            // couponBeanUseList may be null after coupons were cleared.
                            if (createOrderData.couponBeanUseList == null) {
                                createOrderData.couponBeanUseList = new ArrayList<>();
                            }
                            // The order may hold the same list object as useCouponList, so it is
                            // cleared and refilled from the argument.
                            createOrderData.couponBeanUseList.clear();
                            createOrderData.couponBeanUseList.addAll(useCouponList);
                            CreateOrderActivity.this.useCouponList.clear();
                            CreateOrderActivity.this.useCouponList.addAll(useCouponList);
                            LogUtils2.logError("clickConfirm: mUseCouponList = " + CreateOrderActivity.this.useCouponList.toString());
                            if (CreateOrderActivity.this.useCouponList != null) {
                                // Codes are joined through CouponUtils.
                                couponDetailCode = CouponUtils.joinCouponCodes(CreateOrderActivity.this.useCouponList);
                            } else {
                                couponDetailCode = "";
                            }

                            setShadeVisible(true);
                            // An empty tag means the reply is always drawn.
                            refreshCouponPriceByTag("", true);
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
        } else {
            // Same steps as the confirm branch, without a dialog.
            if (createOrderData.couponBeanUseList == null) {
                createOrderData.couponBeanUseList = new ArrayList<>();
            }
            createOrderData.couponBeanUseList.clear();
            createOrderData.couponBeanUseList.addAll(useCouponList);

            // The field is refilled from the argument.
            this.useCouponList.clear();
            this.useCouponList.addAll(useCouponList);

            if (this.useCouponList != null) {
                couponDetailCode = CouponUtils.joinCouponCodes(this.useCouponList);
            } else {
                couponDetailCode = "";
            }

            setShadeVisible(true);
            // Reprices with the new coupons.
            refreshCouponPriceByTag("", true);
        }

        LogUtils2.logError("==mk==clickCouponsItem: mUseCouponList = " + this.useCouponList.toString());
        LogUtils2.logError("==mk==clickCouponsItem: mUserDetailCode = " + couponDetailCode);
    }


    /**
     * Coupon notice button: leaves for the home tab by broadcast; this page stays open.
     */
    @OnClick(R.id.tv_coudan_click)
    public void onClickCoudan() {
        // Rapid taps get a toast and are ignored.
        if (ThrottleUtils.isRecentCall()) {
            ToastFacade.show(getString(R.string.operation_too_fast_string), true);
            return;
        }

        // "index" is sent before "goHome", the same order used for the cart.
        LocalBroadcastManager.getInstance(CreateOrderActivity.this).sendBroadcast(new Intent("index"));
        Intent intent = new Intent("goHome");
        LocalBroadcastManager.getInstance(CreateOrderActivity.this).sendBroadcast(intent);
    }

    /**
     * Handles the local broadcasts registered in initData, from registration until onDestroy.
     */
    private BroadcastReceiver actionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Each branch compares this action string.
            String action = intent.getAction();
            //当前是否已打开支付结果页面
            boolean containsPayResultActivity = ActivityStack.getInstance()
                    .isActivityOpen("com.zenlavik.common.ui.activity.PayResultActivity");
            // Computed for every action; only pay_error reads it.
            LogUtils2.logError("onReceive: containsPayResultActivity = " + containsPayResultActivity);

            // Address edits: with the pass extra, any non-null address is taken; without it, only
            // an edit of the current address (same id) is taken.
            if (TextUtils.equals(action, "update_address")) {
                //地址改变
                boolean flagModified = intent.getBooleanExtra("pass", false);
                // The address is sent as a Serializable extra.
                AddressBean addressBean = (AddressBean) intent.getSerializableExtra("address");

                // Starts true; the checks below can only turn it off.
                boolean isNeedChange = true;
                // pass true accepts a different address.
                if (flagModified) {
                    if (addressBean == null || createOrderData == null) {
                        isNeedChange = false;
                    }
                } else {
                    // Without pass, the address must exist and keep the current id.
                    if (addressBean == null || createOrderData == null
                            || createOrderData.address == null
                            || !StringUtils.equals(addressBean.id, createOrderData.address.id)) {
                        isNeedChange = false;
                    }
                }

                // Applies the address, then requests freight only.
                if (isNeedChange) {
                    createOrderData.address = addressBean;
                    applyOrderData(createOrderData);
                    // Price figures are redrawn when the freight arrives.
                    refreshAddressData();
                }
            } else if (TextUtils.equals(action, "pay_success")) {
                //支付成功
                LogUtils2.logError("onReceive: PAY_SUCCESS --------- ");
                // Payment succeeded: refresh order counts and the cart, then open the result page
                // with type 0 after 500 ms.
                LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(new Intent("COMMIT_ORDER_TO_REFESH_ORDER_NUMS"));
                LocalBroadcastManager.getInstance(CoreApplication.getInstance()).sendBroadcast(new Intent("change_cart"));

                // The delay is posted on the submit button view.
                mTvSubmitClick.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        PayResultActivity.startActivity(CreateOrderActivity.this, 0, buildPayResultParam(), "订单确认页");
                    }
                }, 500);
            } else if (TextUtils.equals(action, "pay_error")) {
                //支付失败
                LogUtils2.logError("onReceive: PAY_ERROR --------- ");
                // Payment failed: refresh counts and the cart the same way.
                LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(new Intent("COMMIT_ORDER_TO_REFESH_ORDER_NUMS"));
                LocalBroadcastManager.getInstance(CoreApplication.getInstance()).sendBroadcast(new Intent("change_cart"));

                //选择微信支付且未打开支付结果页面时，才确认支付结果
                if (isWxPay && !containsPayResultActivity) {
                    // Wx payment with no result page open asks the user to confirm; otherwise the
                    // result page opens with type 1.
                    showPayResultDialog();
                } else {
                    // Type 1 is also used for a cancelled payment.
                    mTvSubmitClick.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            PayResultActivity.startActivity(CreateOrderActivity.this, 1, buildPayResultParam(), "订单确认页");
                        }
                    }, 500);
                }
            } else if (TextUtils.equals(action, "pay_cancel")) {
                //取消支付
                LogUtils2.logError("onReceive: PAY_CANCEL --------- ");
                // Payment cancelled: same refresh, then the result page with type 1 after 500 ms.
                LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(new Intent("COMMIT_ORDER_TO_REFESH_ORDER_NUMS"));
                LocalBroadcastManager.getInstance(CoreApplication.getInstance()).sendBroadcast(new Intent("change_cart"));

                // Posted with the same delay as the other payment outcomes.
                mTvSubmitClick.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        PayResultActivity.startActivity(CreateOrderActivity.this, 1, buildPayResultParam(), "订单确认页");
                    }
                }, 500);
            } else if (TextUtils.equals(action, "order_finish")) {
                //订单已完成，关闭页面
                finish();
            } else if (TextUtils.equals(action, "address_lost")) {
                //收货地址失效
                if (createOrderData != null) {
                    // The address is dropped; applyOrderData returns early when no order is
                    // loaded.
                    createOrderData.address = null;
                }
                // Shows the add-address layout; no price request follows.
                applyOrderData(createOrderData);
            } else if (StringUtils.equals(action, "address_delete")) {
                // This can go through forwardSettle or straight to queryStock, depending on the
                // entry path.
                refreshOrderData();
            }
        }
    };

    /**
     * Real-name status changes reprice without freight, using the current expressType.
     */
    @Override
    public void onEvent(ActionEvent event, Object data) {
        super.onEvent(event, data);
        // Only this event is handled here.
        if (event == ActionEvent.REAL_NAME_AUTH_STATUS_UPDATE) {
            // false also hides the gift strip.
            refreshCouponPrice(false);
        }
    }

    /**
     * A document refresh redraws every text taken from documents.
     */
    @Override
    protected void onEventChanged(ActionEvent event) {
        super.onEventChanged(event);
        // Only OFFICIAL_DOC_CHANGE_ACTION is handled.
        switch (event) {
            case OFFICIAL_DOC_CHANGE_ACTION:
                // Applies the new texts.
                renderOfficialDocs();
                // Keeps the last paid-coupon flag.
                updateCouponDesc(hasRealNameAuth);
                renderDiscountDesc();
                break;
            default:
                break;
        }
    }

    /**
     * The presenter is created in createPresenter, so this callback does nothing.
     */
    @Override
    public void attachPresenter(CreateOrderPresenter createOrderPresenter) {
    }
}
