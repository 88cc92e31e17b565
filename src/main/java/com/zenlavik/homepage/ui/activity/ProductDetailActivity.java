/*
 * Shows one product's detail page and starts purchases from it. Loading is chained through
 * onDataReceived: the product request, flash-sale or regular depending on the intent's flash-sale
 * id, triggers the activities request, and that result runs bindProductDetail. bindProductDetail
 * lays out the page and fires follow-up requests for SKUs, presale data, reviews, coupons, an ad
 * and an action feed. Buying runs SKU choice, an order check with an optional add-on popup, a
 * pending first-order check and, for flash sales, an eligibility query before CreateOrderActivity.
 * Broadcasts, countdown ends and dialog closes call loadProductData to rebuild the page.
 */
package com.zenlavik.homepage.ui.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import arouter.ARouterManager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.iwgang.countdownview.CountdownView;
import cn.jzvd.Jzvd;
import cn.jzvd.JZUtils;
import cn.sharesdk.wechat.favorite.WechatFavorite;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.facebook.drawee.view.SimpleDraweeView;
import com.mitalia.thirdparty_sdk.report.ErrorReporter;
import com.zenlavik.common.LoginGate;
import com.zenlavik.common.LuckyTaskManager;
import com.zenlavik.common.callback.ApiCallback;
import com.zenlavik.common.model.bean.CShareWechatAppletDocBean;
import com.zenlavik.common.model.bean.CheckFirstOrderBean;
import com.zenlavik.common.model.bean.CouponCommonBean;
import com.zenlavik.common.model.bean.GetAdByPositionBean;
import com.zenlavik.common.model.bean.GetCouponListProductPop;
import com.zenlavik.common.model.bean.GetOfficialDocListBean;
import com.zenlavik.common.model.bean.OrderVerificationBean;
import com.zenlavik.common.model.bean.ProductDetailActivitysBean;
import com.zenlavik.common.model.bean.SearchProductItemBeanNew;
import com.zenlavik.common.model.bean.ShareBean;
import com.zenlavik.common.model.bean.SkuTagListBean;
import com.zenlavik.common.model.bean.SystemDictBean;
import com.zenlavik.common.model.paramBean.OrderVerParamBean;
import com.zenlavik.common.model.paramBean.PreSellNewOrderParamBean;
import com.zenlavik.common.api2.ApiManager;
import com.zenlavik.common.params.IdentityUtils;
import com.zenlavik.common.params.ParamsBuilder;
import com.zenlavik.common.params.ShareUrls;
import com.zenlavik.common.track.SensorsTracker;
import com.zenlavik.common.ui.activity.CreateOrderActivity;
import com.zenlavik.common.ui.activity.LoginActivity;
import com.zenlavik.common.utils.ClickActionUtils;
import com.zenlavik.common.utils.ShareConfigManager;
import com.zenlavik.common.utils.BitmapLoader;
import com.zenlavik.common.utils.ThrottleUtils;
import com.zenlavik.common.utils.DialogUtils;
import com.zenlavik.common.utils.ImageLoader;
import com.zenlavik.common.utils.NotificationPermissionUtils;
import com.zenlavik.common.utils.helper.OfficialDocCache;
import com.zenlavik.common.utils.PriceUtils;
import com.zenlavik.common.utils.share.ShareHelper;
import com.zenlavik.common.widget.MyAdvertisementCountTimerView;
import com.zenlavik.common.widget.MyTitleView;
import com.zenlavik.common.widget.ObservableScrollView;
import com.zenlavik.common.widget.dialogFragment.DialogFragmentHelper;
import com.zenlavik.common.widget.dialogFragment.CouponGetDialogHelper;
import com.zenlavik.common.widget.dialogFragment.DialogFService;
import com.zenlavik.common.widget.dialogFragment.DialogFragmentCouponGet;
import com.zenlavik.common.widget.dialogFragment.DialogFragmentForProShare;
import com.zenlavik.common.widget.dialogFragment.DialogFragmentSaleGet;
import com.zenlavik.common.widget.dialogFragment.DialogFragmentcCommon;
import com.zenlavik.common.widget.dialogFragment.SaleGetDialogHelper;
import com.zenlavik.common.widget.dialogFragment.ProShareDialogHelper;
import com.zenlavik.common.widget.dialogFragment.SkuDialogFragment;
import com.zenlavik.common.widget.dialogFragment.SkuDialogHelper;
import com.zenlavik.common.widget.layoutManager.ScrollLinearLayoutManager;
import com.zenlavik.common.widget.video.CustomerJzvdStd;
import com.zenlavik.common.widget.video.CustomerProVideoJzvdStd;
import com.zenlavik.homepage.R;
import com.zenlavik.homepage.manager.ProVideoHolder;
import com.zenlavik.homepage.endpoint.ProductRequestType;
import com.zenlavik.homepage.model.bean.GetPreSellDetailBean;
import com.zenlavik.homepage.model.bean.GetPreSellInfoBean;
import com.zenlavik.homepage.model.bean.ProductActionData;
import com.zenlavik.homepage.model.bean.ProductInfoReviewsBean;
import com.zenlavik.homepage.model.bean.RecommendProductBean;
import com.zenlavik.homepage.presenter.ProductDetailPresenter;
import com.zenlavik.homepage.provider.ProDetailCouponProvider;
import com.zenlavik.homepage.provider.ProDetailSaleProvider;
import com.zenlavik.homepage.provider.ProductActionProvider;
import com.zenlavik.homepage.provider.ProductDetailProvider;
import com.zenlavik.homepage.provider.ProductDetailType2Provider;
import com.zenlavik.homepage.provider.ProductReviewProvider;
import com.zenlavik.homepage.ui.fragment.AdditionalPurchaseWindow;
import com.renbeto.core.AppContext;
import com.renbeto.core.bz_component.net.NetworkUtils;
import com.renbeto.core.net.ContextHolder;
import com.renbeto.core.event.ActionEvent;
import com.renbeto.core.mvp.BasePresenter;
import com.renbeto.core.mvp.ResultView;
import com.renbeto.core.recyclerview.BKRecyclerView;
import com.renbeto.core.recyclerview.BaseRecyclerAdapter;
import com.renbeto.core.recyclerview.RecyclerItemHelper.ItemListener;
import com.renbeto.core.ui.activity.BaseMVPActivity;
import com.renbeto.core.ui.dialog.AlertDialogBuilder;
import com.renbeto.core.util.ActivityUtils;
import com.renbeto.core.util.DateUtils;
import com.renbeto.core.util.DensityUtils;
import com.renbeto.core.util.GsonUtils;
import com.renbeto.core.util.LogUtils2;
import com.renbeto.core.util.ResourceUtils;
import com.renbeto.core.util.SpUtils;
import com.renbeto.core.util.ToastUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import android.util.Log;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

import service.ChatServiceManager;

/**
 * Reachable through a router path as well as the static start helpers below. As a ResultView, it
 * receives each presenter request's outcome through onRequestFinished, onLoadSuccess,
 * onDataReceived and onLoadError, keyed by ProductRequestType.
 */
@Route(path = "/homepage/ProductDetailActivity")
public class ProductDetailActivity extends BaseMVPActivity implements
    ResultView<ProductRequestType, ProductDetailPresenter> {

  public static final String TAG = "ProductDetailActivity";

  /**
   * Points at the page created most recently, assigned in onCreate. Recommendation taps start new
   * instances, so when detail pages stack this refers to the newest one.
   */
  public static ProductDetailActivity instance;

  /**
   * 秒杀时间
   */
  @BindView(4304)
  CountdownView cvSecKillTimeCountdownSet;
  // 优惠价格
  @BindView(4374)
  TextView fisrtPrice;
  // 优惠价格
  @BindView(4747)
  LinearLayout llFisrtPrice;
  /**
   * Container for up to six recommended products; shown only when the recommendation request
   * returns a non-empty list.
   */
  @BindView(4796)
  View llRecommendContainer;
  /**
   * 促销规则
   */
  @BindView(4817)
  LinearLayout llSaleRootSet;
  @BindView(4842)
  LinearLayout llTitleRoot;
  /**
   * Top advertisement with its own countdown. It is hidden when the ad request fails or returns
   * nothing, and showTopAd sizes it to the screen width.
   */
  @BindView(4132)
  MyAdvertisementCountTimerView mAdvertisementCountTimerView;
  /**
   * Image and video carousel. setupSlideshow fills its slides, and loadBannerData sets its height
   * from the first slide's aspect ratio.
   */
  @BindView(4168)
  BGABanner mBGABannerProDetail;
  /**
   * Rotating action feed list; startActionMarquee shows its rows one at a time by scrolling it on
   * every tick.
   */
  @BindView(5139)
  BKRecyclerView mBKRecyclerViewAction;
  /**
   * Used only as a repeating timer for the action feed, not as a visible countdown. It is paused
   * in onPause, restarted in onResume and stopped in onDestroy.
   */
  @BindView(4301)
  CountdownView mCountdownViewMarquee;
  /**
   * Presale countdown to the start or to the next sale round; when updatePreSellInfo attaches an
   * end listener, reaching zero reloads the product.
   */
  @BindView(4303)
  CountdownView mCvPreSellToStartTimeSet;
  @BindView(4381)
  FrameLayout mFlCartClick;
  @BindView(4387)
  FrameLayout mFlVideoRootSet;
  @BindView(4541)
  ImageView mIvBackClick;
  @BindView(4542)
  ImageView mIvBackClickCopy;
  @BindView(4589)
  ImageView mIvMessageClick;
  @BindView(4590)
  ImageView mIvMessageClickCopy;
  @BindView(4610)
  SimpleDraweeView mIvProductCoverSet;
  /**
   * Player for the separate video section below the banner, distinct from the shared banner player
   * kept in ProVideoHolder. Its position is what onPause and the play listener record for the
   * onDestroy report.
   */
  @BindView(5825)
  CustomerJzvdStd mJzvdStd;
  @BindView(4690)
  LinearLayout mLlAllCommentClick;
  @BindView(4695)
  LinearLayout mLlBottomActionSet;
  /**
   * 底部
   */
  @BindView(4696)
  LinearLayout mLlBottomRoot;
  @BindView(4731)
  LinearLayout mLlCouponRootSet;
  @BindView(4736)
  LinearLayout mLlDiscountSet;
  @BindView(4773)
  LinearLayout mLlPointsRootSet;
  @BindView(4776)
  LinearLayout mLlPreSellInterestSet;
  @BindView(4777)
  LinearLayout mLlPreSellRootSet;
  @BindView(4778)
  LinearLayout mLlPreSellSendGoodSet;
  @BindView(4779)
  LinearLayout mLlPreSellToEndSet;
  @BindView(4780)
  LinearLayout mLlPreSellToStartSet;
  @BindView(4783)
  LinearLayout mLlProNormalRootSet;
  /**
   * 秒杀开始
   */
  @BindView(4784)
  LinearLayout mLlProSecKillRootSet;
  @BindView(4785)
  LinearLayout mLlProductDetailSet;
  //推荐理由1
  @BindView(4791)
  LinearLayout mLlRecRoot1Set;
  //推荐理由2
  @BindView(4792)
  LinearLayout mLlRecRoot2Set;
  //推荐理由3
  @BindView(4793)
  LinearLayout mLlRecRoot3Set;
  @BindView(4803)
  LinearLayout mLlRecommendRootSet;
  @BindView(4819)
  LinearLayout mLlSecKillEndLayoutRootSet;
  @BindView(4821)
  LinearLayout mLlServiceClick;
  @BindView(4823)
  LinearLayout mLlShareClick;
  @BindView(4824)
  LinearLayout mLlShareClick_1;
  @BindView(4829)
  LinearLayout mLlSkuSelectClick;
  @BindView(4840)
  LinearLayout mLlTitleAboutPreSellClick;
  @BindView(4836)
  LinearLayout mLlTitleCommentClick;
  @BindView(4841)
  LinearLayout mLlTitleDetailClick;
  @BindView(4839)
  LinearLayout mLlTitleProductClick;
  /**
   * 详情title
   */
  @BindView(4843)
  LinearLayout mLlTitleTopRoot;
  @BindView(4848)
  LinearLayout mLlTopContent;
  /**
   * Overlay icon bar drawn over the banner; toggleTopBar and the scroll listener cross-fade it
   * against the title bar mLlTitleTopRoot.
   */
  @BindView(4849)
  LinearLayout mLlTopOperationImageCopy;
  @BindView(4770)
  LinearLayout mLlTopSetPage2;
  @BindView(4856)
  LinearLayout mLlVideoRootSet;
  /**
   * Outer scroll container for the whole page. The inner lists have nested scrolling turned off,
   * so scrolling happens here, and this view's listener drives title fading, tab highlighting and
   * banner video pausing.
   */
  @BindView(5288)
  ObservableScrollView mObserScrollViewPage_1;
  @BindView(5051)
  ProgressBar mPbPreSellProcessSet;
  @BindView(5143)
  BKRecyclerView mRecyclerViewCoupon;
  @BindView(5146)
  BKRecyclerView mRecyclerViewDetailTabSet;
  /**
   * Detail image list backed by detailItems; presale header rows are appended when presale details
   * arrive.
   */
  @BindView(5159)
  BKRecyclerView mRecyclerViewProduct;
  @BindView(5162)
  BKRecyclerView mRecyclerViewReview;
  @BindView(5186)
  RelativeLayout mRlActionRootSet;
  /**
   * banner 设置
   */
  @BindView(5189)
  RelativeLayout mRlBannerSet;
  @BindView(5207)
  RelativeLayout mRlMessageClick;
  @BindView(5208)
  RelativeLayout mRlMessageClickCopy;
  @BindView(5236)
  RelativeLayout mRlTitleRootSet;
  /**
   * 标题头部区域
   */
  @BindView(5442)
  MyTitleView mTitleViewSet;
  @BindView(5483)
  TextView mTvAddToCartClick;
  @BindView(5501)
  TextView mTvBuyNowClick;
  /**
   * Cart badge. Its current text is also an input to updateCartCount, which adds the delta to
   * whatever number it shows.
   */
  @BindView(5507)
  TextView mTvCartCountSet;
  @BindView(5512)
  TextView mTvCommentCountSet;
  @BindView(5550)
  TextView mTvDiscountDescSet;
  @BindView(5551)
  TextView mTvDiscountMoneySet;
  /**
   * 消息数量
   */
  @BindView(5592)
  TextView mTvMessageCountSet;
  @BindView(5593)
  TextView mTvMessageCountSetCopy;
  @BindView(5610)
  TextView mTvNoStockClick;
  @BindView(5624)
  TextView mTvPointNumberSet;
  @BindView(5629)
  TextView mTvPointsValueSet;
  //预售专用
  @BindView(5633)
  TextView mTvPreSellActionClick;
  @BindView(5635)
  TextView mTvPreSellInterestNumSet;
  @BindView(5636)
  TextView mTvPreSellProgressSet;
  @BindView(5637)
  TextView mTvPreSellProgressTextSet;
  @BindView(5638)
  TextView mTvPreSellSendGoodSet;
  @BindView(5639)
  TextView mTvPreSellStateDescSet;
  @BindView(5640)
  TextView mTvPreSellToEndTimeSet;
  /**
   * 秒杀价格
   */
  @BindView(5403)
  TextView mTvPriceSecDescSet;
  @BindView(5657)
  TextView mTvProductDescSet;
  //商品名称
  @BindView(5661)
  TextView mTvProductNameSet;
  //商品名称
  @BindView(5662)
  TextView mTvProductNameSet_1;
  //商品价格
  @BindView(5665)
  TextView mTvProductPriceSet;
  //商品价格
  @BindView(5666)
  TextView mTvProductPriceSet_1;
  @BindView(5679)
  TextView mTvQiSet;
  @BindView(5685)
  TextView mTvRec1Set;
  @BindView(5686)
  TextView mTvRec2Set;
  @BindView(5687)
  TextView mTvRec3Set;
  //推荐理由描述
  @BindView(5700)
  TextView mTvRecommendTitleSet;
  //好评或者销量
  @BindView(5701)
  TextView mTvRecommendTypeSet;
  /**
   * 秒杀描述
   */
  @BindView(5717)
  TextView mTvSecDescSet;
  /**
   * 秒杀按钮
   */
  @BindView(5718)
  TextView mTvSecKillClick;
  /**
   * 秒杀时间--天
   */
  @BindView(5719)
  TextView mTvSecKillTimerDaySet;
  @BindView(5727)
  TextView mTvSkuSelectedSet;
  @BindView(5758)
  TextView mTvTitleAboutPreSellClick;
  //评论
  @BindView(5753)
  TextView mTvTitleCommentClick;
  @BindView(5754)
  TextView mTvTitleCommentSelectedSet;
  //详情
  @BindView(5755)
  TextView mTvTitleDetailClick;
  @BindView(5756)
  TextView mTvTitleDetailSelectedSet;
  //预售详情
  @BindView(5759)
  TextView mTvTitlePreSellSelectedSet;
  //产品
  @BindView(5760)
  TextView mTvTitleProductClick;
  @BindView(5761)
  TextView mTvTitleProductSelectedSet;
  @BindView(5842)
  View mViewLineCartSet;
  @BindView(5163)
  BKRecyclerView recyclerViewSale;
  @BindView(5235)
  RelativeLayout rlTitleRoot;
  @BindView(5830)
  View viewCouponClick;
  @BindView(5863)
  View viewShadeAction;

  /**
   * Last total computed by updateCartCount; passed to the SKU dialog.
   */
  private int cartCount;//购物车数量
  /**
   * Set from GET_PRE_SELL_INFO after updatePreSellInfo recomputes its status. goCreateOrder turns
   * it into the presale order parameter, and null means an ordinary order.
   */
  private GetPreSellInfoBean preSellInfo;  // 保存预售信息
  private SystemDictBean systemDict;
  /**
   * True only while the shared banner player was paused by a page swipe or by scrolling the banner
   * half out of view. Only those automatic pauses are resumed automatically, and a play tap on the
   * section video clears the flag.
   */
  private boolean videoPausedByPage;
  /**
   * Rebuilt from scratch each time a reviews response arrives.
   */
  BaseRecyclerAdapter<ProductInfoReviewsBean.ProductReviewsListBean> reviewAdapter;
  /**
   * Items the user confirmed in the add-on purchase popup. goCreateOrder passes them on and then
   * sets the field back to null, so they apply to one order only.
   */
  private List<OrderVerificationBean> orderVerifyList;
  /**
   * These adapters and layout managers are recreated on every bind by setupProductLists and
   * setupActionRecycler, so objects from an earlier bind are replaced rather than reused.
   */
  private BaseRecyclerAdapter<ProductActionData.ActionListBean> actionAdapter;
  private LinearLayoutManager actionLayoutManager;
  private BaseRecyclerAdapter<CouponCommonBean> couponAdapter;
  private BaseRecyclerAdapter<ProductDetailActivitysBean> saleAdapter;
  private BaseRecyclerAdapter<SearchProductItemBeanNew.DetailListBean.DetailsBean> productAdapter;
  private ScrollLinearLayoutManager productLayoutManager;
  /**
   * Activities the product takes part in, from SEARCH_PRODUCT_INFO_BY_PARTICIPATION_ACTIVITIES.
   * Their ids feed tracking events, the add-to-cart activeIdStr and the sale popup, and
   * updateSaleSection may remove entries from this same list.
   */
  private List<ProductDetailActivitysBean> activityBeans;
  /**
   * 滑动距离阈值，通过该变量显示和隐藏顶部状态栏
   */
  private final float scrollThreshold = 300.0F;
  /**
   * Points value last shown in the points row, taken from the product or from the selected SKU;
   * handed to the sale popup together with pointsShown.
   */
  private String pointsReward = "";//积分
  /**
   * Product data bound to the page; null until the first product response arrives. Most handlers
   * dereference it without a check, so they rely on that response having come first.
   */
  SearchProductItemBeanNew productInfo = null;
  /**
   * 获取产品基本信息需要的参数
   */
  String productId = null;
  /**
   * 埋点需要的渠道
   */
  String channel = "";
  /**
   * Non-empty when the page was opened for a flash sale. It switches loading to the flash-sale
   * request, is appended to tracking ids and share links, and routes buying through the
   * eligibility query.
   */
  String secKillId = null;//秒杀ID
  /**
   * Result of the coupon popup request; kept so onLoadError for the same request can still show
   * the last popup data.
   */
  private GetCouponListProductPop couponPopBean = null;
  // 选项卡视图[标题]
  private TextView[] tabClickViews = null;
  // 选项卡底部选中View[标题]
  private TextView[] tabSelectedViews = null;
  /**
   * Read together with reviewsLoaded by hideLoadingIfReady.
   */
  private boolean loadingPending = true;
  /**
   * Set on the first reviews response.
   */
  private boolean reviewsLoaded = false;   // 评论是否已加载
  /**
   * Taken from productInfo.hasSku in bindProductDetail, where a value of 1 means true. When the
   * product reports 0, the previous value is kept. It decides whether cart and buy actions go
   * through SKU selection.
   */
  private boolean hasSku = false;  // 是否有SKU选择（规格选择）
  /**
   * True when proStatus is 3; passed to the SKU dialog.
   */
  private boolean isPreSell = false; // 是否是预售商品
  /**
   * Null until GET_PRODUCT_SKU_LIST succeeds; actions that need a SKU request the list first while
   * it is null.
   */
  private SkuTagListBean skuTagList = null;
  /**
   * Chosen SKU. It is set by automatic selection when only one SKU exists or by the SKU dialog,
   * and sent as skuId with cart and order requests.
   */
  private SkuTagListBean.SkuListBean selectedSku = null; // 当前选中的SKU
  /**
   * Quantity carried from startBuyFlow through order verification, the flash-sale query and
   * CreateOrderActivity.
   */
  private int buyCount = 1;//购买数量，默认1
  /**
   * Read from the "isTwitter" preference in bindProductDetail. Together with login, it picks which
   * price, savings label and buy-button style apply.
   */
  private boolean isNewUser = false;
  /**
   * Set on the first play tap of the section video; gates the watch-time report in onDestroy.
   */
  private boolean videoStarted = false; // 标记视频是否开始播放
  /**
   * Set by the "video_play_finish" broadcast; makes onPause record the full duration as watched.
   */
  private boolean videoFinished = false;//视频是否播放完成
  /**
   * brand, forwardPage and detailSource are intent extras kept for tracking events and the
   * add-to-cart request; initData reads them again on every call.
   */
  private String brand = "";
  private String forwardPage = "";
  private String detailSource = "";
  /**
   * Makes the product-detail view event go out once per intent; onNewIntent clears it.
   */
  private boolean reportSent = false;
  /**
   * Id of the coupon being claimed. It is stored before receiveCoupon so the success or failure
   * broadcast can name it.
   */
  private String couponId = "";
  /**
   * Flattened rows of all detail groups and the data of the detail list; presale rows are appended
   * to it.
   */
  private List<SearchProductItemBeanNew.DetailListBean.DetailsBean> detailItems = new ArrayList<>();
  /**
   * Whether the carousel has slides; the scroll listener fades the top bars only when it does.
   */
  private boolean hasBanner = false;//是否有banner
  /**
   * Set by the presale title tap and cleared by the detail title tap.
   */
  private boolean inPreSellTab = false;
  /**
   * Maps "GROUP_PRE_" plus a groupId to that group's tab index; the detail list scroll listener
   * uses it to mark a group selected.
   */
  private Map<String, Integer> groupIndexMap = new HashMap<>();    // 分组对应的选项卡下标
  /**
   * Maps "TAB_PRE_" plus a tab index to the position of that group's first row in detailItems. The
   * presale tab key maps to the presale header row.
   */
  private Map<String, Integer> tabIndexMap = new HashMap<>();      // 选项卡对应的列表位置
  private final String GROUP_PREFIX = "GROUP_PRE_";
  private final String TAB_PREFIX = "TAB_PRE_";
  /**
   * Group id given to the appended presale rows; the two keys below are built from it once, at
   * construction.
   */
  private int preSellGroupId = 9999;  // 预售分组ID设置为大值
  private String preSellGroupKey = GROUP_PREFIX + preSellGroupId;
  private String preSellTabKey = TAB_PREFIX + preSellGroupId;
  /**
   * Set to the number of detail rows, not groups, in setupDetailGroups. The list scroll listener
   * treats positions below it as ordinary detail rows.
   */
  private int groupCount = 0;
  /**
   * Watch time and video length in whole seconds, captured on pause and on play taps and sent in
   * the onDestroy report.
   */
  private long playedSeconds = 0L;
  private long durationSeconds = 0L;
  /**
   * Action feed timing: a tick every 4000 ms, and a 12000 ms wait before refetching when the feed
   * runs out or its first response has no list.
   */
  final int actionIntervalMs = 4000;
  final int actionRestartDelayMs = 12000;
  /**
   * Turned off when the action response is missing or its switch is not 1; that stops further
   * fetches and rescheduling.
   */
  private boolean actionEnabled = true;
  /**
   * When true, the next action response replaces the list and starts the marquee; later responses
   * are appended instead.
   */
  private boolean actionFirstLoad = true;
  /**
   * Alpha range for the feed's fade, from 0 up to 0.8 and back.
   */
  private final float alphaMin = 0.0F;  // 透明度最小值 (0-1)
  private final float alphaMax = 0.8F;  // 透明度最大值 (0-1)
  private boolean pointsShown = false;
  //秒杀按钮可点击
  private boolean secKillClickable = true;

  /**
   * Registered in initData and unregistered in onDestroy. Unread updates refresh the badges,
   * refresh and login events reload the product, leaving full screen restores brightness, and
   * video completion marks the video finished.
   */
  private BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
    @Override
    public void onReceive(Context context, Intent intent) {
      switch (intent.getAction()) {
        case "unread":
          updateMessageCount();
          break;
        // Listed in the filter but handled with no action.
        case "order_finish":
          break;
        case "REFRESH_DATA_PRODUCT_DETAIL":
        case "login_success_to_refresh":
          loadProductData();
          break;
        case "VIDEO_FROM_FULL_TO_NORMAL_SCREEN":
          restoreScreenBrightness();
          break;
        case "video_play_finish":
          videoFinished = true;
          break;
        default:
          break;
      }
    }
  };

  String tipsText = "";
  /**
   * Created while the activity is constructed on the main thread, so posted runnables run there;
   * used only for the delayed action refetch.
   */
  private Handler handler = new Handler();

  /**
   * Posted by scheduleActionRefresh. It checks actionEnabled again because the switch may have
   * turned off during the delay, and onDestroy removes it.
   */
  Runnable actionRefreshRunnable = new Runnable() {
    @Override
    public void run() {
      if (actionEnabled) {
        ((ProductDetailPresenter) mPresenter).getProductActionData();
      }
    }
  };

  protected BasePresenter initPresenter() {
    return createPresenter();
  }

  /**
   * The presenter reports its results back through the ResultView methods of this class.
   */
  protected ProductDetailPresenter createPresenter() {
    return new ProductDetailPresenter(new ContextHolder(getBaseContext()), this);
  }

  /**
   * 加载布局资源文件
   */
  @Override
  protected int getContentLayoutId() {
    return R.layout.activity_product_detail_2;
  }

  /**
   * SINGLE_TOP means that a detail page already on top receives onNewIntent instead of a new
   * instance being stacked.
   */
  public static void startActivity(Activity activity, String productId) {
    Intent intent = new Intent(activity, ProductDetailActivity.class);
    intent.putExtra("PRODUCT_ID", productId);
    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
    activity.startActivity(intent);
  }

  /**
   * Puts forwardPage into both the "forwardPage" and "detail_source" extras. No flash-sale id is
   * set, so a regular product request follows.
   */
  public static void startActivity(Activity activity, String productId, String channel,
      String forwardPage) {
    Intent intent = new Intent(activity, ProductDetailActivity.class);
    intent.putExtra("PRODUCT_ID", productId);
    intent.putExtra("forwardPage", forwardPage);
    intent.putExtra("detail_source", forwardPage);
    intent.putExtra("channel", channel);
    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
    activity.startActivity(intent);
  }

  /**
   * Delegates with an empty flash-sale id, which loadProductData treats as a regular product.
   */
  public static void startActivity(Activity activity, String productId, String brand,
      String forwardPage, String detailSource) {
    if (activity == null) {
      return;
    }
    startActivityWithSecKill(activity, "", productId, brand, forwardPage, detailSource);
  }

  /**
   * All six values become intent extras that initData reads; a null activity is ignored.
   */
  public static void startActivityWithSecKill(Activity activity, String secKillId, String productId,
      String brand, String forwardPage, String detailSource) {
    if (activity == null) {
      return;
    }
    Intent intent = new Intent(activity, ProductDetailActivity.class);
    intent.putExtra("SEC_KILL_ID", secKillId);
    intent.putExtra("PRODUCT_ID", productId);
    intent.putExtra("brand", brand);
    intent.putExtra("forwardPage", forwardPage);
    intent.putExtra("detail_source", detailSource);
    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
    activity.startActivity(intent);
  }

  /**
   * When SINGLE_TOP reuses the page, it is rebuilt for the new extras. setIntent must come before
   * initData because initData reads getIntent(), and reportSent is cleared so the view event is
   * sent for the new product.
   */
  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    reportSent = false;
    setIntent(intent);
    //重新初始化
    initData();
  }

  /**
   * Moves the shared banner player from ProVideoHolder into the first carousel page at full size,
   * and only when a player exists. Removing it from its old parent comes first, because a View has
   * a single parent and addView throws otherwise.
   */
  public void attachSharedVideo() {
    CustomerProVideoJzvdStd sharedVideo = ProVideoHolder.getInstance().getVideo();
    if (sharedVideo != null) {
      // 从之前的父容器中移除
      ViewParent previous = sharedVideo.getParent();
      if (previous != null) {
        ((ViewGroup) previous).removeView(sharedVideo);
      }
      sharedVideo.setDisplayMode(false);
      // 添加到 Banner 第一页
      ViewGroup container = (ViewGroup) mBGABannerProDetail.getItemView(0);
      container.addView(sharedVideo, new FrameLayout.LayoutParams(
          ViewGroup.LayoutParams.MATCH_PARENT,
          ViewGroup.LayoutParams.MATCH_PARENT));
    }
  }

  /**
   * Stores the static instance and registers the share and comment controls with SensorsTracker.
   */
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    instance = this;

    SensorsTracker.registerView(mLlShareClick);        // 分享按钮
    SensorsTracker.registerView(mLlShareClick_1);        // 分享按钮
    SensorsTracker.registerView(mTvTitleCommentClick);     // 评论标签页
    SensorsTracker.registerView(mLlAllCommentClick);      // 查看全部评论按钮
  }

  /**
   * Tears the page down in this order: stops countdowns, unregisters the receiver, detaches
   * drawables and views, reports watch time, and clears saved video progress and size-helper
   * preferences. It then cancels the action refetch and releases the players.
   */
  @Override
  protected void onDestroy() {
    // 停止计时器
    if (mCvPreSellToStartTimeSet != null) {
      mCvPreSellToStartTimeSet.stop();
    }
    if (cvSecKillTimeCountdownSet != null) {
      cvSecKillTimeCountdownSet.stop();
    }
    // 取消注册刷新广播接收者。
    LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(refreshReceiver);
    // Runs while the view tree is still attached, before the scroll container is emptied further
    // down.
    this.releaseViewTree(getRootLayout().getRootView());
    // Reports only when the section video was played at least once. The seconds come from onPause
    // or the last play tap, not from the player at this point.
    if (videoStarted && productInfo != null && mJzvdStd != null) {
      LogUtils2.d("onDestroy: cu = " + playedSeconds
          + ", du = " + durationSeconds);
      try {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("commodityName", productInfo.productName);
        jsonObject.put("playDuration", playedSeconds);
        jsonObject.put("contentTime", durationSeconds);
        jsonObject.put("isFinish", videoFinished);
        LogUtils2.d("onDestroy: " + GsonUtils.toJson(jsonObject));
        SensorsTracker.trackImmediately("commodityVideoClick", jsonObject);
      } catch (JSONException e) {
        ErrorReporter.reportError(getApplicationContext(), e);
      }
    }
    // Clears the player's saved position for the section video URL so a later visit starts from
    // the beginning.
    if (productInfo != null && productInfo.videList != null && !productInfo.videList.isEmpty()) {
      final String videoUrl = productInfo.videList.get(0).url;
      if (!StringUtils.isEmpty(videoUrl)) {
        JZUtils.clearSavedProgress(this, videoUrl);
      }
    }
    // Removes the five size-helper recommendation entries from "Trgf_sp_file" so the next detail
    // page starts without them.
    SpUtils.remove("Trgf_sp_file", AppContext.getContext(), "size_helper_way_recommend");
    SpUtils.remove("Trgf_sp_file", AppContext.getContext(), "size_helper_size_recommend");
    SpUtils.remove("Trgf_sp_file", AppContext.getContext(), "size_helper_waistline_recommend");
    SpUtils.remove("Trgf_sp_file", AppContext.getContext(), "size_helper_height_recommend");
    SpUtils.remove("Trgf_sp_file", AppContext.getContext(), "size_helper_weight_recommend");
    // 清理SKU选择状态
    selectedSku = null;

    if (mCountdownViewMarquee != null) {
      mCountdownViewMarquee.stop();
    }

    // Cancels a pending action refetch so the presenter is not called after destruction.
    if (handler != null) {
      handler.removeCallbacks(actionRefreshRunnable);
    }

    mObserScrollViewPage_1.removeAllViews();
    ImageLoader.clearCache();
    Jzvd.releaseAllVideos();

    // Releases the shared banner player held by ProVideoHolder.
    ProVideoHolder.getInstance().release();
    super.onDestroy();
  }

  /**
   * 递归移除背景回调并清空子 View。
   */
  private void releaseViewTree(View view) {
    // Clearing the drawable callback drops the drawable's reference back to its view.
    if (view.getBackground() != null) {
      view.getBackground().setCallback(null);
    }

    // Recurses into every child before removing them all. AdapterView is skipped because it does
    // not support removeAllViews and throws UnsupportedOperationException.
    if (view instanceof ViewGroup && !(view instanceof AdapterView)) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        releaseViewTree(((ViewGroup) view).getChildAt(i));
      }
      ((ViewGroup) view).removeAllViews();
    }
  }

  /**
   * When Jzvd.backPress() returns true, back only restores the window brightness and the page stays open.
   */
  @Override
  public void onBackPressed() {
    if (Jzvd.backPress()) {
      restoreScreenBrightness();
    } else {
      super.onBackPressed();
    }
  }

  @Override
  protected void onPause() {
    super.onPause();
    // A finished video records its full length. Otherwise the player's millisecond position and
    // duration are stored as whole seconds, for example 95,400 ms becomes 95.
    if (videoFinished) {
      playedSeconds = durationSeconds;
    } else if (mJzvdStd != null) {
      playedSeconds = mJzvdStd.getCurrentPositionWhenPlaying() / 1000L;
      durationSeconds = mJzvdStd.getDuration() / 1000L;
    }
    // The feed timer is paused while the page is hidden and restarted in onResume.
    if (mCountdownViewMarquee != null) {
      mCountdownViewMarquee.pause();
    }
  }

  /**
   * Refetches the cart count (answered as GET_CART_NUM), resumes the action feed timer and starts
   * the task timer with binding enabled.
   */
  @Override
  protected void onResume() {
    super.onResume();
    // 重新获取购物车数量
    ((ProductDetailPresenter) this.mPresenter).getCartNum();
    if (mCountdownViewMarquee != null) {
      mCountdownViewMarquee.restart();
    }
    LogUtils2.d("onResume: ===");
    updateTrackingState(true, true);
  }

  /**
   * With endTracking true, shows LuckyTaskManager's stay timer using the stored key, unless the
   * task host is destroyed. With false, stops any product-list scrolling and cancels that timer.
   * onResume passes binding true, the scroll listeners pass false, and onStop takes the cancel
   * path.
   */
  private void updateTrackingState(boolean endTracking, boolean binding) {
    if (endTracking) {
      if (getTaskHost().destroyed) {
        return;
      }
      String mTipText = LuckyTaskManager.getInstance().getWebStay2Key();
      LuckyTaskManager.getInstance().showTaskTimerForLogin(getTaskHost(), mTipText, binding);
    } else {
      if (mRecyclerViewProduct != null) {
        mRecyclerViewProduct.stopScroll();
        mRecyclerViewProduct.stopNestedScroll();
      }
      LuckyTaskManager.getInstance().cancelTimer(getTaskHost());
    }
  }

  @Override
  protected void onStop() {
    super.onStop();
    // Cancels the task timer whenever the page stops being visible.
    updateTrackingState(false, false);
  }

  /**
   * Only logged-in users, meaning a non-empty stored token, get a badge. The count is the stored
   * unread count plus the chat service's unread count, shown on both badge copies.
   */
  private void updateMessageCount() {
    String token = (String) SpUtils.get("Trgf_sp_file", AppContext.getContext(), "SP_Token_Key", "");
    if (StringUtils.isEmpty(token)) {
      return;
    }
    int unreadCount = (Integer) SpUtils
        .get("Trgf_sp_file", getApplicationContext(), "unread_count", 0);
    //加上会话未读数
    unreadCount += ChatServiceManager.getUnreadCount();
    // Zero or less hides both badges. Above 99 shows "99+", so 120 gives "99+" while 42 shows
    // "42".
    if (unreadCount <= 0) {
      mTvMessageCountSet.setVisibility(View.GONE);
      mTvMessageCountSetCopy.setVisibility(View.GONE);
    } else {
      mTvMessageCountSet.setVisibility(View.VISIBLE);
      mTvMessageCountSetCopy.setVisibility(View.VISIBLE);
      // 设置数量
      if (unreadCount <= 99) {
        mTvMessageCountSet.setText(String.valueOf(unreadCount));
        mTvMessageCountSetCopy.setText(String.valueOf(unreadCount));
      } else {
        mTvMessageCountSet.setText("99+");
        mTvMessageCountSetCopy.setText("99+");
      }
    }
  }

  /**
   * Runs on first setup and again from onNewIntent. It registers the receiver and reads the extras
   * into fields; when a product id is present, it builds the title and starts loading.
   */
  @Override
  protected void initData() {
    updateMessageCount();

    // 数据刷新接收者。
    IntentFilter filter = new IntentFilter("unread");
    filter.addAction("order_finish");
    filter.addAction("REFRESH_DATA_PRODUCT_DETAIL");
    filter.addAction("login_success_to_refresh");
    filter.addAction("VIDEO_FROM_FULL_TO_NORMAL_SCREEN");
    filter.addAction("video_play_finish");
    // Registered with the application context's local manager; onDestroy unregisters the same
    // receiver object.
    LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(refreshReceiver, filter);

    // 获取数据
    productId = getIntent().getStringExtra("PRODUCT_ID");
    channel = getIntent().getStringExtra("channel");
    secKillId = getIntent().getStringExtra("SEC_KILL_ID");
    brand = getIntent().getStringExtra("brand");
    forwardPage = getIntent().getStringExtra("forwardPage");
    detailSource = getIntent().getStringExtra("detail_source");
    LogUtils2.d("init: mSecKillId = " + secKillId);
    // Without a product id no request is sent, so the loading view stays up.
    if (StringUtils.isEmpty(productId)) {
      setLoadingVisible(true);
      LogUtils2.d("init: mProductId = is null");
      return;
    }
    LogUtils2.i("init: mProductId = " + productId);
    // Both tab arrays share one order: 0 product, 1 comment, 2 presale, 3 detail. selectTab's
    // index refers to this order.
    tabSelectedViews = new TextView[]{mTvTitleProductSelectedSet, mTvTitleCommentSelectedSet,
        mTvTitlePreSellSelectedSet, mTvTitleDetailSelectedSet};
    tabClickViews = new TextView[]{mTvTitleProductClick, mTvTitleCommentClick,
        mTvTitleAboutPreSellClick, mTvTitleDetailClick};
    //设置上面的title头
    mTitleViewSet.setTitle(this, "商品详情").setRightTextVisible(false).setBackClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The title bar's back calls the Activity implementation directly, skipping this class's
        // onBackPressed and its full-screen video handling.
        ProductDetailActivity.super.onBackPressed();
      }
    }).setRightTextClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
      }
    });
    initPageViews();
    // Starts the request chain that ends in bindProductDetail.
    loadProductData();
  }

  /**
   * True shows the overlay icons over the banner and hides the title bar; false does the reverse.
   * Alpha is set with visibility so both bars end at a clean value after the partial fade the
   * scroll listener applies.
   */
  private void toggleTopBar(boolean visible) {
    if (visible) {
      mLlTopOperationImageCopy.setVisibility(View.VISIBLE);
      mLlTopOperationImageCopy.setAlpha(1f);
      mLlTitleTopRoot.setVisibility(View.GONE);
      mLlTitleTopRoot.setAlpha(0f);
    } else {
      mLlTopOperationImageCopy.setVisibility(View.GONE);
      mLlTopOperationImageCopy.setAlpha(0f);
      mLlTitleTopRoot.setVisibility(View.VISIBLE);
      mLlTitleTopRoot.setAlpha(1f);
    }
  }

  /**
   * 获取产品信息
   */
  private void loadProductData() {
    // Stops the flash-sale countdown first so its end listener, which also calls this method,
    // cannot fire while the page reloads.
    if (cvSecKillTimeCountdownSet != null) {
      cvSecKillTimeCountdownSet.stop();
    }
    setLoadingVisible(true);
    try {
      // The id is URL-decoded on every load. If the UTF-8 encoding were unsupported, the id would
      // stay as it was.
      productId = URLDecoder.decode(productId, "utf-8");
    } catch (UnsupportedEncodingException e) {
      e.printStackTrace();
    }
    // A flash-sale id selects GET_PRODUCT_SEC_KILL_INFO, otherwise SEARCH_PRODUCT_INFO_BY_ID_NEW;
    // onDataReceived handles both results the same way. Recommendations are requested alongside,
    // independent of either.
    if (StringUtils.isNotEmpty(secKillId)) {
      ((ProductDetailPresenter) this.mPresenter).getSecKillProductInfo(secKillId, productId);
    } else {
      // 基本信息
      ((ProductDetailPresenter) this.mPresenter).searchProductInfoById(productId);
      Log.i(TAG, "SEARCH_PRODUCT_INFO_BY_ID_NEW|||mProductId = " + productId);
    }
    // 相关推荐商品
    ((ProductDetailPresenter) this.mPresenter).getRecommendProductInfo(productId);
  }

  /**
   * Sends the given code through the presenter's reportAction. Callers pass 0 when the action feed
   * loads and 3 on share, and nothing is sent for logged-out users.
   */
  private void loadCartCount(int cartCount) {
    String tokenKey = (String) SpUtils.get("Trgf_sp_file", AppContext.getContext(), "SP_Token_Key", "");
    if (StringUtils.isNotEmpty(tokenKey) && mPresenter != null) {
      ((ProductDetailPresenter) this.mPresenter).reportAction(cartCount);
    }
  }

  /**
   * 获取商品的其他信息（SKU、预售、评论、优惠券、广告）
   */
  private void loadProductExtras() {
    // Runs at the end of binding because its responses fill adapters that setupProductLists
    // created. SKUs are fetched only when hasSku is 1 and presale data only when proStatus is 3.
    // The ad is skipped for flash-sale goods.
    if (productInfo.hasSku == 1) {
      ((ProductDetailPresenter) this.mPresenter).getProductSkuList(productId);
      Log.i(TAG, "GET_PRODUCT_SKU_LIST|||mProductId = " + productId);
    }
    if (productInfo.proStatus == 3) {
      ((ProductDetailPresenter) this.mPresenter).getPreSellInfo(productId);//预售info
      ((ProductDetailPresenter) this.mPresenter).getPreSellDetail(productId);//预售详情介绍
      Log.i(TAG, "GET_PRE_SELL_INFO|||mProductId = " + productId);
      Log.i(TAG, "GET_PRE_SELL_DETAIL|||mProductId = " + productId);
    }
    loadReviews();
    // 获取优惠券列表
    ((ProductDetailPresenter) this.mPresenter).getCouponListMiddle();
    if (productInfo.isSeckillGoods != 1) {
      loadAdvert();
    }
    loadActionSection();
  }

  private void loadActionSection() {
    // Rebuilds the feed's adapter, marks the next response as the first load and fetches actions;
    // does nothing once actionEnabled is false.
    if (actionEnabled) {
      setupActionRecycler();
      actionFirstLoad = true;
      ((ProductDetailPresenter) this.mPresenter).getProductActionData();
      loadCartCount(0);
    }
  }

  /**
   * A fresh adapter on each call means a rebind starts the feed empty.
   */
  private void setupActionRecycler() {
    actionAdapter = new BaseRecyclerAdapter<>();
    actionLayoutManager = new ScrollLinearLayoutManager(mContext, 1000.0F);
    mBKRecyclerViewAction.setLayoutManager(actionLayoutManager);
    actionAdapter.addProvider(new ProductActionProvider());
    mBKRecyclerViewAction.setItemAnimator(new DefaultItemAnimator());
    mBKRecyclerViewAction.setHasFixedSize(true);
    mBKRecyclerViewAction.setAdapter(actionAdapter);
    mBKRecyclerViewAction.setLoadingMoreEnabled(false);
    mBKRecyclerViewAction.setPullRefreshEnabled(false);
    // Setting a click listener makes the shade clickable, so taps on it are consumed instead of
    // reaching views beneath it.
    findViewById(R.id.view_shade_action).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
      }
    });
  }

  // 广告
  private void loadAdvert() {
    // The destroyed check runs before the request and again in each callback, because the response
    // can arrive after the page has closed.
    if (ActivityUtils.isDestroyed(this)) {
      return;
    }
    ApiManager.getInstance().getGoodsById(3, new ApiCallback<List<GetAdByPositionBean>>() {
      @Override
      protected void onCallSuccess(List<GetAdByPositionBean> getAdByPositionBeans) {
        if (ActivityUtils.isDestroyed(ProductDetailActivity.this)) {
          return;
        }
        // A null or empty list hides the ad view.
        if (getAdByPositionBeans == null || getAdByPositionBeans.isEmpty()) {
          mAdvertisementCountTimerView.setVisibility(View.GONE);
        } else {
          mAdvertisementCountTimerView.setVisibility(View.VISIBLE);
          // Only the first ad in the list is used.
          final GetAdByPositionBean ad = getAdByPositionBeans.get(0);
          if (ad == null) {
            return;
          }
          // Known dimensions size the view at once. Otherwise the image is downloaded only to read
          // its width and height.
          if (ad.adImageW != 0 && ad.adImageH != 0) {
            final int finalW = ad.adImageW, finalH = ad.adImageH;
            LogUtils2.d("ProductDetailActivity onResourceReadys: width " + finalW + ", height "
                + finalH);
            showTopAd(ad, finalW, finalH);
          } else {
            if (ActivityUtils.isDestroyed(ProductDetailActivity.this)) {
              return;
            }
            try {
              BitmapLoader.loadBitmap(ad.adImageUrl, new BitmapLoader.ImageLoadCallback() {
                @Override
                public void onBitmapLoaded(@NonNull final Bitmap bitmap) {
                  if (bitmap != null) {
                    final int finalW = bitmap.getWidth(), finalH = bitmap.getHeight();
                    LogUtils2.d("ProductDetailActivity onResourceReadys: width " + finalW
                        + ", height " + finalH + ", url = " + ad.adImageUrl);
                    showTopAd(ad, finalW, finalH);
                  }
                }
              });
            } catch (Throwable throwable) {
              ErrorReporter.reportError(AppContext.getContext(), throwable);
            }
          }
        }
      }

      @Override
      protected void onCallFail(int code, String message) {
        mAdvertisementCountTimerView.setVisibility(View.GONE);
      }
    });
  }

  private void showTopAd(final GetAdByPositionBean ad, final int finalW, final int finalH) {
    ViewGroup.LayoutParams layoutParams = mAdvertisementCountTimerView.getLayoutParams();
    if (layoutParams == null) {
      return;
    }
    layoutParams.width = ActivityUtils.getScreenWidth();
    // Keeps the ad's aspect ratio at full screen width, multiplying before dividing so integer
    // division loses little. A 750×300 ad on a 1080 px screen gets 1080*300/750 = 432 px.
    layoutParams.height = ActivityUtils.getScreenWidth() * finalH / finalW;
    mAdvertisementCountTimerView.setLayoutParams(layoutParams);

    // The countdown runs from the ad's end timestamp, measured against the server timestamp sent
    // with it.
    mAdvertisementCountTimerView.bindAd(0, ad.adImageUrl, layoutParams.width,
        layoutParams.height).startCountdown(ad.adEndTimeStamp, ad.timestamp).setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            // Ads without a target value ignore taps. Otherwise a click event is tracked, and
            // ClickActionUtils opens the target according to its type.
            String val = ad.adValue;
            if (StringUtils.isEmpty(val)) {
              return;
            }
            int adType = ad.adType;
            // 神策埋点
            try {
              JSONObject jsonObject = new JSONObject();
              jsonObject.put("adsenseId", ad.id);
              jsonObject.put("adsenseType", "商品详情广告");
              jsonObject.put("adsenseName", ad.adName);
              jsonObject.put("targetType", IdentityUtils.identity(ad.adType));
              jsonObject.put("targetDetails", ad.adValue);
              SensorsTracker.track("adsensePositionClick", jsonObject);
            } catch (JSONException e) {
              ErrorReporter.reportError(AppContext.getContext(), e);
            }
            openAdTarget(adType, val, ad.adName, "商品详情页广告位");
          }
        });
  }

  private void openAdTarget(int type, String val, String adName, String adPosition) {
    ClickActionUtils
        .handleClickActionIn(this, type, val, adName, "商品详情页", adPosition);
  }

  private void loadReviews() {
    ((ProductDetailPresenter) this.mPresenter).getProductReviews(productId);
    Log.i(TAG, "GET_REVIEWS_H5|||mProductId = " + productId);
  }

  /**
   * 秒杀倒计时
   */
  private void updateSecKillCountdown(SearchProductItemBeanNew.SeckillGoods productDataSecKill) {
    // Uses the cached server time from "sys_time_cache", defaulting to 0, rather than the device
    // clock.
    long systemTime = (Long) SpUtils
        .get("Trgf_sp_file", AppContext.getContext(), "sys_time_cache", 0L);
    LogUtils2.d("initView: SYS_TIME = " + systemTime);
    mTvSecKillTimerDaySet.setVisibility(View.VISIBLE);
    //设置倒计时
    long millisecond = 0;
    // Status 5, or a time at or past the end, shows the ended text with zero remaining. Before the
    // end, the target is the end time if the sale has started and the start time if not. A cached
    // time of 10:00 with a 10:30 start leaves 1,800,000 ms.
    if (productDataSecKill.status == 5) {
      mTvSecDescSet.setText("秒杀活动已结束");
    } else if (systemTime < DateUtils.toMillis(productDataSecKill.endTime)) {
      if (systemTime >= DateUtils.toMillis(productDataSecKill.startTime)) {
        mTvSecDescSet.setText("距秒杀结束还剩");
        millisecond = DateUtils.toMillis(productDataSecKill.endTime);
      } else {
        mTvSecDescSet.setText("距秒杀开始还剩");
        millisecond = DateUtils.toMillis(productDataSecKill.startTime);
      }
      millisecond -= systemTime;
    } else {
      mTvSecDescSet.setText("秒杀活动已结束");
    }

    // Clamped so the countdown is never given a negative value.
    if (millisecond < 0) {
      millisecond = 0;
    }
    LogUtils2.d("countTimer: millisecond= " + millisecond);

    String secDays;
    //设置天数
    if (millisecond <= 0) {
      secDays = "0";
    } else {
      secDays = DateUtils.getDays(millisecond);
    }
    // Days appear in a separate label and are hidden when zero; the interval listener repeats this
    // every second as the time shrinks.
    mTvSecKillTimerDaySet.setText(secDays + "天");
    if (PriceUtils.isEqual(secDays, "0")) {
      mTvSecKillTimerDaySet.setVisibility(View.GONE);
    }
    cvSecKillTimeCountdownSet.start(millisecond);
    cvSecKillTimeCountdownSet.updateShow(millisecond);
    cvSecKillTimeCountdownSet
        .setOnCountdownIntervalListener(1000L, new CountdownView.OnCountdownIntervalListener() {
          @Override
          public void onInterval(CountdownView cv, long remainTime) {
            String secDays;
            //设置天数
            if (remainTime <= 0) {
              secDays = "0";
            } else {
              secDays = DateUtils.getDays(remainTime);
            }
            mTvSecKillTimerDaySet.setText(secDays + "天");
            if (PriceUtils.isEqual(secDays, "0")) {
              mTvSecKillTimerDaySet.setVisibility(View.GONE);
            }
          }
        });
    // At zero the product is reloaded, so the page moves from before-start to running, or from
    // running to ended.
    cvSecKillTimeCountdownSet.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
      @Override
      public void onEnd(CountdownView cv) {
        loadProductData();
      }
    });
  }

  /**
   * 将数据绑定到控件上。这是核心数据，绑定完之后才显示页面
   */
  private void bindProductDetail() {
    // Called only from the activities response, so productInfo and activityBeans are both set.
    // Hides loading, sends the view event once, then binds each section in a fixed order.
    setLoadingVisible(false);
    //上报浏览数据
    reportProductDetailEvent();
    isNewUser = (Boolean) SpUtils
        .get("Trgf_sp_file", AppContext.getContext(), "isTwitter", false);
    // 是否有SKU
    if (productInfo.hasSku != 0) {
      // A product hasSku of 0 leaves hasSku and the selector row as they were.
      hasSku = productInfo.hasSku == 1;
      if (hasSku) {
        mLlSkuSelectClick.setVisibility(View.VISIBLE);
      } else {
        mLlSkuSelectClick.setVisibility(View.GONE);
      }
    }

    // The flash-sale price block and the normal price block are shown one at a time.
    if (productInfo.isSeckillGoods == 1) {
      mLlProSecKillRootSet.setVisibility(View.VISIBLE);
      mLlProNormalRootSet.setVisibility(View.GONE);
    } else {
      mLlProSecKillRootSet.setVisibility(View.GONE);
      mLlProNormalRootSet.setVisibility(View.VISIBLE);
    }
    // 秒杀商品
    if (productInfo.isSeckillGoods == 1) {
      SearchProductItemBeanNew.SeckillGoods productDataSecKill = productInfo.seckillGoodsVO;
      //价格
      mTvProductPriceSet_1.setText(PriceUtils.formatPrice(productDataSecKill.seckillPrice));
      // Shows the tag price the item returns to and the saving, both formatted by PriceUtils.
      mTvPriceSecDescSet.setText("即将恢复" +
          getString(R.string.string_money_symbol) +
          PriceUtils.formatPrice(productInfo.markingPriceMin) +
          "丨限时直降" + PriceUtils.formatPrice(productDataSecKill.diffPrice) + "元");
      updateSecKillCountdown(productDataSecKill);
      mTvSecKillClick.setVisibility(View.VISIBLE);
      // Each bind re-enables the button; only a successful reminder subscription turns it off
      // again.
      secKillClickable = true;
      boolean subscription = productDataSecKill.isSubscribe == 1;
      //库存小于等于0表示售罄了
      boolean curStat = productInfo.curStock <= 0;
      // Selected means tappable, because onClickSecKill ignores taps on an unselected button. Each
      // off-shelf, ended or sold-out state below deselects it.
      mTvSecKillClick.setSelected(true);
      mLlSecKillEndLayoutRootSet.setVisibility(View.GONE);
      // proStatus 2 takes precedence over every flash-sale state.
      if (productInfo.proStatus == 2) {
        mTvSecKillClick.setSelected(false);
        mTvSecKillClick.setText("商品已下架");
      } else if (productDataSecKill.status == 5) {
        mTvSecKillClick.setSelected(false);
        mTvSecKillClick.setText("活动已结束");
        hideSkuSelect();//隐藏规格选择
        //秒杀结束控制
        if (StringUtils.isNotEmpty(productDataSecKill.enabled) && StringUtils
            .equals(productDataSecKill.enabled, "0")) {
          // With status 5 and enabled "0", the ended layout appears and binding stops here.
          // Presale rows, prices, banner, lists and the follow-up requests are then not set up.
          mLlSecKillEndLayoutRootSet.setVisibility(View.VISIBLE);
          return;
        }
      } else {
        long systemTime = (Long) SpUtils
            .get("Trgf_sp_file", AppContext.getContext(), "sys_time_cache", 0L);
        // The same local time test as updateSecKillCountdown: at or past the end means ended, and
        // at or past the start means running.
        if (systemTime >= DateUtils.toMillis(productDataSecKill.endTime)) {
          mTvSecKillClick.setSelected(false);
          mTvSecKillClick.setText("活动已结束");
          hideSkuSelect();//隐藏规格选择
        } else if (systemTime >= DateUtils.toMillis(productDataSecKill.startTime)) {
          // 秒杀已经开始，如果售完显示已抢光
          if (curStat) {
            mTvSecKillClick.setSelected(false);
            mTvSecKillClick.setText("商品抢光啦");
            hideSkuSelect();//隐藏规格选择
          } else {
            mTvSecKillClick.setText("立即抢购");
          }
        } else {
          // 秒杀未开始
          if (subscription) {
            // Inside the reminder window, meaning fewer than subscribeTime minutes left, the
            // button reads as about to start; otherwise it offers or confirms the reminder. A
            // subscribeTime of 5 gives 300,000 ms, so with 4 minutes left the about-to-start text
            // shows.
            long millisecond = DateUtils.toMillis(productDataSecKill.startTime) -
                systemTime;
            int subsMec = productDataSecKill.subscribeTime * 60 * 1000;
            LogUtils2.d("setProductData: millisecond = "
                + millisecond + ", subsMec = " + subsMec);
            if (millisecond < subsMec) {
              mTvSecKillClick.setText("即将开始");
            } else if (productDataSecKill.userSubscribe == 1) {
              mTvSecKillClick.setText("已预约提醒");
            } else {
              mTvSecKillClick.setText("活动前" + productDataSecKill
                  .subscribeTime + "分钟提醒我");
            }
          } else {
            mTvSecKillClick.setText("活动未开始");
          }
          // No SKU can be chosen before the sale starts.
          hideSkuSelect();//隐藏规格选择
        }
      }
    } else {
      mTvSecKillClick.setVisibility(View.GONE);
    }
    LogUtils2.d("setProductData: mProductDataNew.PRO_STATUS = " + productInfo.proStatus);
    // Presale swaps the comment tab for the presale tab, and the cart and buy row for the presale
    // action button.
    isPreSell = productInfo.proStatus == 3;
    if (isPreSell) {
      mLlTitleAboutPreSellClick.setVisibility(View.VISIBLE);
      mLlTitleCommentClick.setVisibility(View.GONE);
      mLlPreSellRootSet.setVisibility(View.VISIBLE);
      mTvPreSellActionClick.setVisibility(View.VISIBLE);
      mLlBottomActionSet.setVisibility(View.GONE);
    } else {
      mLlTitleAboutPreSellClick.setVisibility(View.GONE);
      mLlTitleCommentClick.setVisibility(View.VISIBLE);
      mLlPreSellRootSet.setVisibility(View.GONE);
      mTvPreSellActionClick.setVisibility(View.GONE);
      mLlBottomActionSet.setVisibility(View.VISIBLE);
    }
    // 加入购物车，立即购买按钮显示逻辑
    updateBottomButtons(productInfo.curStock <= 0, "");
    // Runs after updateBottomButtons so status and product-type messages override the stock-based
    // layout.
    updateProductStatusNotice();
    mTvProductNameSet.setText(productInfo.productName);
    mTvProductNameSet_1.setText(productInfo.productName);
    // Login means a non-empty stored token; the same test is repeated wherever prices or actions
    // depend on login.
    boolean isUserLogin = !StringUtils.isEmpty((CharSequence)
        (String) SpUtils.get("Trgf_sp_file", AppContext.getContext(), "SP_Token_Key", ""));
    // The price and discount rows must be settled before updateSaleSection, which reads their
    // visibility.
    updatePriceDisplay(isUserLogin);
    updateDiscountTips(isUserLogin);
    updateRecommendReason();
    //设置轮播图
    setupSlideshow();
    // Creates the adapters before setupScrollListeners, whose list listener reads
    // productLayoutManager and productAdapter, and before loadProductExtras, whose responses fill
    // them.
    setupProductLists();
    // Tab 0 starts selected; the scroll listener keeps the highlight current from then on.
    selectTab(0);
    setupScrollListeners();
    setupVideoSection();
    updateSaleSection();
    loadProductExtras();
  }

  private void hideSkuSelect() {
    mLlSkuSelectClick.setVisibility(View.GONE);
  }

  /**
   * 更新促销规则
   */
  private void updateSaleSection() {
    // Product types 2 and 3 never show the sale row.
    if (this.productInfo.productType == 2 || this.productInfo.productType == 3) {
      this.llSaleRootSet.setVisibility(View.GONE);
      return;
    }

    // The sale row shows only when the discount tip or the points row is visible; otherwise the
    // activity list is left untouched.
    if (mLlDiscountSet.getVisibility() == View.VISIBLE ||
        mLlPointsRootSet.getVisibility() == View.VISIBLE) {
      this.llSaleRootSet.setVisibility(View.VISIBLE);
    } else {
      this.llSaleRootSet.setVisibility(View.GONE);
      return;
    }

    if (activityBeans != null && !activityBeans.isEmpty()) {
      // This is not a copy, so removals here also shrink activityBeans for later tracking, cart
      // requests and the sale popup.
      List<ProductDetailActivitysBean> list = this.activityBeans;
      if (productInfo.isSeckillGoods == 1) {
        // A flash-sale product opened with a flash-sale id drops activities of type "3". The index
        // steps back after each removal so the following entry is not skipped.
        if (StringUtils.isNotEmpty(secKillId)) {
          for (int j = 0; j < list.size(); j++) {
            if (TextUtils.equals(list.get(j).activityType, "3")) {
              list.remove(j);
              j--;
            }
          }
        }
      }
      saleAdapter.replaceItems(list);
    }
  }

  /**
   * 更新价格显示
   */
  private void updatePriceDisplay(boolean isLoggedIn) {
    // Separator text placed between the low and high prices of a range.
    String sLower = this.mContext.getString(R.string.string_money_range);
    //已减去的
    String jianString = PriceUtils
        .subtract(productInfo.firstPrice, productInfo.rePrice);
    // The tag price is the maximum marking price, or "0" when that is empty, and is always shown.
    String maxPriceFirst =
        productInfo != null && !StringUtils.isEmpty(productInfo.markingPriceMax)
            ? productInfo.markingPriceMax : "0";
    // 更新吊牌价
    llFisrtPrice.setVisibility(View.VISIBLE);
    fisrtPrice.setText(PriceUtils.formatPrice(maxPriceFirst));

    // Everything below applies only while no SKU is selected; with a SKU chosen, showSelectedSku
    // sets the prices instead.
    if (selectedSku == null) {
      if (productInfo.hasSku == 1) {
        // First-buyer pricing needs both the isNewUser flag and login. It uses the re prices, and
        // everyone else sees the first prices.
        boolean isFirstBuyer = isNewUser && isLoggedIn;
        if (isFirstBuyer) {
          // A range shows when both ends are positive and the max exceeds the min, so 59 and 89
          // give "59", the separator, then "89", with the starting-at marker. The saving then
          // becomes the two differences joined by the separator.
          if (PriceUtils.isGreater(productInfo.minSkuRePrice, "0")
              && PriceUtils.isGreater(productInfo.maxSkuRePrice, "0")
              && PriceUtils.isGreater(productInfo.maxSkuRePrice, productInfo.minSkuRePrice)) {
            // 规格价区间
            mTvProductPriceSet.setText(PriceUtils.formatPrice(productInfo.minSkuRePrice) + sLower
                + PriceUtils.formatPrice(productInfo.maxSkuRePrice));
            mTvQiSet.setVisibility(View.VISIBLE);
            jianString = PriceUtils.subtract(productInfo.minSkuFirstPrice,
                productInfo.minSkuRePrice) + sLower
                + PriceUtils.subtract(productInfo.maxSkuFirstPrice, productInfo.maxSkuRePrice);
          } else {
            //规格单价
            if (PriceUtils.compare(productInfo.maxSkuRePrice, productInfo.minSkuRePrice)
                == 0) {
              mTvProductPriceSet.setText(PriceUtils.formatPrice(productInfo.minSkuRePrice));
              mTvQiSet.setVisibility(View.GONE);
              //减去的差价
              if (PriceUtils
                  .isGreater(productInfo.minSkuFirstPrice, productInfo.minSkuRePrice)) {
                jianString = PriceUtils
                    .subtract(productInfo.minSkuFirstPrice, productInfo.minSkuRePrice);
              }
            } else {
              mTvProductPriceSet.setText(PriceUtils.formatPrice(productInfo.rePrice));
              mTvQiSet.setVisibility(View.GONE);
            }
          }
        } else {
          if (PriceUtils.isGreater(productInfo.minSkuFirstPrice, "0")
              && PriceUtils.isGreater(productInfo.maxSkuFirstPrice, "0")
              && PriceUtils.isGreater(productInfo.maxSkuFirstPrice, productInfo.minSkuFirstPrice)) {
            // 规格价区间
            mTvProductPriceSet.setText(PriceUtils.formatPrice(productInfo.minSkuFirstPrice) + sLower
                + PriceUtils.formatPrice(productInfo.maxSkuFirstPrice));
            mTvQiSet.setVisibility(View.VISIBLE);
            jianString = PriceUtils.subtract(productInfo.minSkuFirstPrice,
                productInfo.minSkuRePrice) + sLower
                + PriceUtils.subtract(productInfo.maxSkuFirstPrice, productInfo.maxSkuRePrice);
          } else {
            //规格单价
            if (PriceUtils
                .compare(productInfo.maxSkuFirstPrice, productInfo.minSkuFirstPrice)
                == 0) {
              mTvProductPriceSet.setText(PriceUtils.formatPrice(productInfo.minSkuFirstPrice));
              mTvQiSet.setVisibility(View.GONE);
              //减去的差价
              if (PriceUtils
                  .isGreater(productInfo.minSkuFirstPrice, productInfo.minSkuRePrice)) {
                jianString = PriceUtils
                    .subtract(productInfo.minSkuFirstPrice, productInfo.minSkuRePrice);
              }
            } else {
              mTvProductPriceSet.setText(PriceUtils.formatPrice(productInfo.firstPrice));
              mTvQiSet.setVisibility(View.GONE);
            }
          }
        }
        // The savings text gets the first-buyer or repeat-buyer label followed by the difference
        // computed above.
        if (PriceUtils.isGreater(productInfo.minSkuFirstPrice, productInfo.minSkuRePrice)
            && PriceUtils.isGreater(productInfo.maxSkuFirstPrice, productInfo.maxSkuRePrice)) {
          mTvDiscountMoneySet.setVisibility(View.GONE);
          //已省/复购省
          String pingStr = isFirstBuyer ? "已省" : "复购省";
          mTvDiscountMoneySet.setText(pingStr + jianString);
        } else {
          mTvDiscountMoneySet.setVisibility(View.GONE);
        }
      } else {
        // Without SKUs, both price views get the re price for first buyers and the first price for
        // everyone else.
        if (isNewUser && isLoggedIn) {
          mTvProductPriceSet.setText(PriceUtils.formatPrice(productInfo.rePrice));
          mTvProductPriceSet_1.setText(PriceUtils.formatPrice(productInfo.rePrice));
        } else {
          mTvProductPriceSet.setText(PriceUtils.formatPrice(productInfo.firstPrice));
          mTvProductPriceSet_1.setText(PriceUtils.formatPrice(productInfo.firstPrice));
        }
        if (PriceUtils.isGreater(productInfo.firstPrice, productInfo.rePrice)) {
          mTvDiscountMoneySet.setVisibility(View.GONE);
          //已省/复购省
          String pingStr = isNewUser && isLoggedIn ? "已省" : "复购省";
          mTvDiscountMoneySet.setText(pingStr + jianString);
        } else {
          mTvDiscountMoneySet.setVisibility(View.GONE);
        }
      }
      // 积分
      if (productInfo.rewardStatus && PriceUtils
          .isGreater(productInfo.pointsReward, "0")) {
        // Points show only when rewards are enabled and the value is positive. The value and
        // pointsShown are kept for the sale popup.
        mLlPointsRootSet.setVisibility(View.VISIBLE);
        mTvPointsValueSet.setText(PriceUtils.formatPoints(productInfo.pointsReward));
        pointsReward = productInfo.pointsReward;
        pointsShown = true;
      } else {
        mLlPointsRootSet.setVisibility(View.GONE);
        pointsShown = false;
      }
    }
  }

  private void updateRecommendReason() {
    List<String> recReason = productInfo.recommendReason;
    // Needs both a title and a non-empty reason list. Otherwise the recommendation block hides and
    // the brief description shows in its place, if there is one.
    if (!StringUtils.isNotEmpty(productInfo.recommendTitle)
        || recReason == null || recReason.isEmpty()) {
      mLlRecommendRootSet.setVisibility(View.GONE);
      if (StringUtils.isNotEmpty(productInfo.briefDescription)) {
        // 显示商品描述
        mTvProductDescSet.setVisibility(View.VISIBLE);
        mTvProductDescSet.setText(productInfo.briefDescription);
      } else {
        mTvProductDescSet.setVisibility(View.GONE);
      }
      return;
    } else {
      mTvProductDescSet.setVisibility(View.GONE);
    }
    // Type 1 labels the block as good reviews; any other type labels it as sales.
    mLlRecommendRootSet.setVisibility(View.VISIBLE);
    //1 为好评
    if (productInfo.recommendType == 1) {
      mTvRecommendTypeSet.setText("好评");
    } else {
      mTvRecommendTypeSet.setText("销量");
    }
    mTvRecommendTitleSet.setText(productInfo.recommendTitle);
    // Fills at most three rows. Index 0 and 1 fill rows 1 and 2 and every later index writes row
    // 3, so with four reasons the fourth replaces the third. Empty strings leave their row
    // unchanged.
    for (int i = 0; i < recReason.size(); i++) {
      String rec = recReason.get(i);
      if (StringUtils.isNotEmpty(rec)) {
        if (i == 0) {
          mLlRecRoot1Set.setVisibility(View.VISIBLE);
          mTvRec1Set.setText(rec);
        } else if (i == 1) {
          mLlRecRoot2Set.setVisibility(View.VISIBLE);
          mTvRec2Set.setText(rec);
        } else {
          mLlRecRoot3Set.setVisibility(View.VISIBLE);
          mTvRec3Set.setText(rec);
        }
      }
    }
  }

  private void reportProductDetailEvent() {
    // Sends the view event at most once per intent, and only after product data exists.
    if (reportSent || productInfo == null) {
      return;
    }
    // 神策埋点
    try {
      LogUtils2.d("reportDataToSensor: mProductDetailActivitysBeans = "
          + activityBeans.size() + "===" + GsonUtils.toJson(activityBeans));
      JSONObject jsonObject = new JSONObject();
      jsonObject.put("commodityID", productId);
      jsonObject.put("commodityName", productInfo.productName);
      jsonObject.put("brand", brand);
      jsonObject.put("forwardPage", forwardPage);
      // Activity ids are joined with commas, so activities 11 and 12 give "11,12". A flash-sale id
      // is appended after a comma, and an empty result is sent as 0.
      StringBuilder stringBuilder = new StringBuilder();
      if (activityBeans != null && activityBeans.size() > 0) {
        for (int i = 0; i < activityBeans.size(); i++) {
          if (stringBuilder.length() > 0) {
            stringBuilder.append(",");
          }
          stringBuilder.append(activityBeans.get(i).activityId);
        }
        jsonObject.put("ifJoinActive", true);
      } else {
        jsonObject.put("ifJoinActive", false);
      }
      LogUtils2.d("reportDataToSensor-activeID = " + GsonUtils.toJson(stringBuilder));
      if (StringUtils.isNotEmpty(secKillId)) {
        stringBuilder.append("," + secKillId);
      }
      LogUtils2.d("reportDataToSensor: mSecKillId = " + secKillId);

      if (StringUtils.isEmpty(stringBuilder.toString())) {
        jsonObject.put("activeId", 0);
      } else {
        jsonObject.put("activeId", stringBuilder.toString());
      }
      jsonObject.put("commodityType", productInfo.productType);
      jsonObject.put("commodityDetailSouce", detailSource);
      if (StringUtils.isNotEmpty(secKillId)) {
        jsonObject.put("activeType", "秒杀");
      }
      if (StringUtils.isNotEmpty(channel)) {
        jsonObject.put("channel", channel);
      }
      SensorsTracker.track("commodityDetail", jsonObject);
      // Marked only after track returns, so a JSON failure lets a later bind send it again.
      reportSent = true;
    } catch (JSONException e) {
      ErrorReporter.reportError(AppContext.getContext(), e);
    }
  }

  /**
   * 显示优惠信息
   */
  private void updateDiscountTips(boolean isLoggedIn) {
    // Depends on the cached official document list; without it the tip row keeps its current
    // state.
    GetOfficialDocListBean bean = OfficialDocCache.getInstance().getOfficialDocListBean();
    if (bean == null) {
      return;
    }
    // The "isTwitter" flag plus login picks tips_repeat, otherwise tips_first. A missing entry
    // leaves tipsText at its previous value, which the sale popup also receives.
    if (((Boolean) SpUtils
        .get("Trgf_sp_file", AppContext.getContext(), "isTwitter", false))
        && isLoggedIn) {
      // 复购提示
      GetOfficialDocListBean.SharewxSubBean subBean = bean.tips_repeat;
      if (subBean != null) {
        tipsText = subBean.docContent;
      }
    } else {
      // 首购提示
      GetOfficialDocListBean.SharewxSubBean subBean = bean.tips_first;
      if (subBean != null) {
        tipsText = subBean.docContent;
      }
    }
    // The tip row shows only for non-empty text.
    if (!StringUtils.isEmpty(tipsText)) {
      mLlDiscountSet.setVisibility(View.VISIBLE);
      mTvDiscountDescSet.setText(tipsText);
    } else {
      mLlDiscountSet.setVisibility(View.GONE);
    }
  }

  private void setupSlideshow() {
    List<SearchProductItemBeanNew.SlideshowListBean> slides = productInfo.slideshowList;
    List<SearchProductItemBeanNew.SlideshowListBean> vids = productInfo.slideVideoList;
    if (slides == null) {
      slides = new ArrayList<>();
    }
    // Video entries are marked type 2 and inserted before the images in the product's own list,
    // which changes in place. Three images and one video become [video, image, image, image], with
    // a counter of "1/4".
    if (vids != null && !vids.isEmpty()) {
      for (SearchProductItemBeanNew.SlideshowListBean vid : vids) {
        vid.type = 2;
      }
      slides.addAll(0, vids);
    }

    // Having slides shows the banner and the overlay icons; having none hides it and shows the
    // plain title bar.
    if (slides != null && !slides.isEmpty()) {
      mRlBannerSet.setVisibility(View.VISIBLE);
      hasBanner = true;
      toggleTopBar(true);
    } else {
      mRlBannerSet.setVisibility(View.GONE);
      hasBanner = false;
      toggleTopBar(false);
      return;
    }
    mBGABannerProDetail.setEnterSkipViewId(0, 0);
    // Final reference shared by the fill, click and page-change callbacks.
    final List<SearchProductItemBeanNew.SlideshowListBean> slideshows = slides;
    mBGABannerProDetail.setAdapter(new BGABanner.Adapter<View, SearchProductItemBeanNew.SlideshowListBean>() {
      @Override
      public void fillBannerItem(BGABanner banner, View itemView, final SearchProductItemBeanNew.SlideshowListBean model,
          final int position) {
        final SimpleDraweeView sdvImage = (SimpleDraweeView) itemView.findViewById(R.id.sdv_banner_image_set);
        // Video slides share one player from ProVideoHolder. It is created on first fill with its
        // URL, cover and tap handling, then reused, and each fill moves it into the item being
        // filled.
        if (model.type == 2) {
          ImageLoader.load(sdvImage, model.coverUrl);
          CustomerProVideoJzvdStd player = ProVideoHolder.getInstance().getVideo();
          if (player == null) {
            player = new CustomerProVideoJzvdStd(ProductDetailActivity.this);
            player.setUp(model.url, "", Jzvd.SCREEN_NORMAL);
            if (StringUtils.isNotEmpty(model.coverUrl)) {
              ImageLoader.load(player.posterImageView, model.coverUrl);
            }
            ProVideoHolder.getInstance().setVideo(player);
            final CustomerProVideoJzvdStd std1 = player;
            std1.setVideoClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                // A tap while playing opens the full preview at this slide, a tap while paused
                // resumes, and any other state starts playback.
                if (std1.state == Jzvd.STATE_PLAYING) {
                  ProPreviewActivity.startActivity(ProductDetailActivity.this,
                      GsonUtils.toJson(slideshows), position, false);
                } else if (std1.state == Jzvd.STATE_PAUSE) {
                  CustomerProVideoJzvdStd.goOnPlayOnResume();
                } else {
                  std1.startVideo();
                }
              }
            });
          }
          // Detaching from the previous parent is required before addView, since a View can have
          // only one parent.
          ViewParent oldParent = player.getParent();
          if (oldParent != null) {
            ((ViewGroup) oldParent).removeView(player);
          }
          // 挂到新位置
          ((ViewGroup) itemView).addView(player, new FrameLayout.LayoutParams(
              ViewGroup.LayoutParams.MATCH_PARENT,
              ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
          // Image slides get a background color and load their own URL.
          itemView.setBackgroundColor(ResourceUtils.getColor(AppContext.getContext(),
              R.color.bg_color_27));
          ImageLoader.load(sdvImage, model.url);
        }
      }
    });
    // Tapping any slide opens the preview with the whole list serialized as JSON and the tapped
    // position.
    mBGABannerProDetail.setDelegate(new BGABanner.Delegate<View, SearchProductItemBeanNew.SlideshowListBean>() {
      @Override
      public void onBannerItemClick(BGABanner banner, View itemView, SearchProductItemBeanNew.SlideshowListBean model, int position) {
        ProPreviewActivity.startActivity(ProductDetailActivity.this, GsonUtils.toJson(slideshows),
            position, false);
      }
    });
    final int size = slides.size();
    // The counter is one-based, so the second page of four reads "2/4".
    mTvPointNumberSet.setText("1/" + size);
    mBGABannerProDetail.setOnPageChangeListener(new android.support.v4.view.ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
      }

      // Leaving while the player's state is STATE_PREPARING or STATE_PLAYING calls Jzvd.goOnPlayOnPause()
      // and sets videoPausedByPage.
      // Jzvd.goOnPlayOnResume() is called only when a video page is selected, the flag is set and the
      // state is STATE_PAUSE.
      @Override
      public void onPageSelected(int position) {
        LogUtils2.d("onPageSelected: position = " + position);
        mTvPointNumberSet.setText((position + 1) + "/" + size);
        SearchProductItemBeanNew.SlideshowListBean slideshow = slideshows.get(position);
        CustomerProVideoJzvdStd player = ProVideoHolder.getInstance().getVideo();
        if (player != null) {
          if (player.state == Jzvd.STATE_PREPARING || player.state == Jzvd.STATE_PLAYING) {
            videoPausedByPage = true;
            Jzvd.goOnPlayOnPause();
          }
          if (slideshow.type == 2 && videoPausedByPage && player.state == Jzvd.STATE_PAUSE) {
            Jzvd.goOnPlayOnResume();
            videoPausedByPage = false;
          }
        }
      }

      @Override
      public void onPageScrollStateChanged(int state) {
      }
    });
    // 加载数据
    loadBannerData(slides);
  }

  private void loadBannerData(final List<SearchProductItemBeanNew.SlideshowListBean> slides) {
    // Auto play stays off in both branches. With several slides, an interval of 3000 ms and a
    // transition of 1000 ms are still configured.
    if (slides != null && slides.size() == 1) {
      // 单个时不自动播放
      mBGABannerProDetail.setAutoPlayAble(false);
    } else {
      mBGABannerProDetail.setAutoPlayAble(false);
      mBGABannerProDetail.setAutoPlayInterval(3000); // 3秒切换
      mBGABannerProDetail.setPageChangeDuration(1000); // 1秒过渡
    }

    // Callers pass a non-empty list, so the first slide exists, and its size fixes the banner
    // height for every slide.
    SearchProductItemBeanNew.SlideshowListBean slide = slides.get(0);
    if (slide == null) {
      return;
    }
    int width = slide.w;
    int height = slide.h;
    LogUtils2.v("onResourceReady: width " + width + ", height " + height);
    if (width != 0 && height != 0) {
      ViewGroup.LayoutParams layoutParams = mBGABannerProDetail.getLayoutParams();
      layoutParams.width = ActivityUtils.getScreenWidth();
      // Full width with height from the first slide's ratio; a 750×1000 slide on a 1080 px screen
      // gives 1440 px.
      layoutParams.height = ActivityUtils.getScreenWidth() * height / width;
      mBGABannerProDetail.setLayoutParams(layoutParams);
      mBGABannerProDetail
          .setData(R.layout.banner_item_pro_detail, slides, null);
      autoPlayFirstVideo(slides);
    } else {
      // Without a stored size, the first slide's picture is downloaded to measure it, using the
      // cover for a video slide. If that picture URL is empty, the banner gets no data.
      if (ActivityUtils.isDestroyed(this)) {
        return;
      }
      try {
        String cover;
        if (slide.type == 2) {
          cover = slide.coverUrl;
        } else {
          cover = slide.url;
        }
        if (StringUtils.isEmpty(cover)) {
          return;
        }
        // Data and auto play are set inside the callback, only once the size is known.
        BitmapLoader.loadBitmap(cover, new BitmapLoader.ImageLoadCallback() {
          @Override
          public void onBitmapLoaded(@NonNull final Bitmap bitmap) {
            if (bitmap != null) {
              int widthL = bitmap.getWidth();
              int heightL = bitmap.getHeight();
              LogUtils2.v("onResourceReady: widthL " + widthL + ", heightL " + heightL);
              ViewGroup.LayoutParams layoutParams = mBGABannerProDetail.getLayoutParams();
              layoutParams.width = ActivityUtils.getScreenWidth();
              layoutParams.height = ActivityUtils.getScreenWidth() * heightL / widthL;
              mBGABannerProDetail.setLayoutParams(layoutParams);
              mBGABannerProDetail
                  .setData(R.layout.banner_item_pro_detail, slides, null);
              autoPlayFirstVideo(slides);
            }
          }
        });
      } catch (Throwable throwable) {
        ErrorReporter.reportError(AppContext.getContext(), throwable);
      }
    }
  }

  // 自动播放视频
  public void autoPlayFirstVideo(List<SearchProductItemBeanNew.SlideshowListBean> slides) {
    // Auto play needs Wi-Fi and a video as the first slide. The player is looked up when the 500
    // ms delayed runnable fires, after setData has had the chance to fill page 0 and create it; if
    // none exists, nothing plays.
    if (NetworkUtils.isWifiConnected(this) && slides.get(0).type == 2) {
      mBGABannerProDetail.postDelayed(new Runnable() {
        @Override
        public void run() {
          CustomerProVideoJzvdStd player = ProVideoHolder.getInstance().getVideo();
          if (player != null) {
            player.startVideo();
          }
        }
      }, 500L);
    }
  }

  /**
   * 设置滚动监听器
   */
  private void setupScrollListeners() {
    // 控制页面的滑动事件
    mObserScrollViewPage_1.setScrollViewListener(new ObservableScrollView.ScrollListener() {
      // Each scroll fades the top bars, picks the highlighted tab, keeps the task timer running
      // and pauses or resumes the banner video.
      @Override
      public void onScrolled(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
        LogUtils2.v("onScrollChanged: mObserScrollViewPage_1.y = " + y);
        // The fade is linear over scrollThreshold, 300 px. At y = 120 the title bar gets alpha 0.4
        // and the overlay icons 0.6, and from 300 on the title bar alone shows.
        final float alphaValue1 = y / scrollThreshold;
        final float alphaValue2 = 1 - alphaValue1;
        LogUtils2.v("onScrollChanged: alphaValue1 = " + alphaValue1 + ", alphaValue2 = " + alphaValue2);
        // Without a banner, the plain title bar always shows.
        if (hasBanner) {
          if (y == 0) {
            toggleTopBar(true);
          } else if (y < scrollThreshold) {
            mLlTopOperationImageCopy.setVisibility(View.VISIBLE);
            mLlTitleTopRoot.setVisibility(View.VISIBLE);
            mLlTitleTopRoot.setAlpha(alphaValue1);
            mLlTopOperationImageCopy.setAlpha(alphaValue2);
          } else {
            toggleTopBar(false);
          }
        } else {
          toggleTopBar(false);
        }

        updateTrackingState(true, false);
        View allcomment = findViewById(R.id.ll_all_comment_click_con);
        View detail = findViewById(R.id.ll_product_detail_set_con);
        // Section tops minus the title bar height mark where each section meets the bar. Above the
        // comment section selects tab 0. Above the video section, or above the detail section when
        // there is no video, selects tab 1; anything lower selects tab 3. Scrolling never selects
        // tab 2.
        if (y < allcomment.getTop() - llTitleRoot.getHeight()) {
          selectTab(0);
        } else if (mLlVideoRootSet.getVisibility() == View.VISIBLE &&
            y < mLlVideoRootSet.getTop() - llTitleRoot.getHeight()) {
          selectTab(1);
        } else if (mLlVideoRootSet.getVisibility() == View.GONE &&
            y < detail.getTop() - llTitleRoot.getHeight()) {
          selectTab(1);
        } else {
          selectTab(3);
        }
        // banner 滑出一半时暂停视频，滑回时继续播放
        if (mBGABannerProDetail.getCurrentItem() == 0) {
          // Applies only while the first page is current. A visible-rect top at or past half the
          // banner height pauses a preparing or playing video, for example 500 px of a 1000 px
          // banner. Scrolling back resumes it only if this code paused it.
          CustomerProVideoJzvdStd player = ProVideoHolder.getInstance().getVideo();
          if (player != null) {
            Rect rect = new Rect();
            scrollView.getHitRect(rect);
            if (mBGABannerProDetail.getLocalVisibleRect(rect)) {
              if (rect.top >= mBGABannerProDetail.getHeight() / 2) {
                if ((player.state == Jzvd.STATE_PREPARING || player.state == Jzvd.STATE_PLAYING) && !videoPausedByPage) {
                  videoPausedByPage = true;
                  Jzvd.goOnPlayOnPause();
                }
              } else if (videoPausedByPage && player.state == Jzvd.STATE_PAUSE) {
                Jzvd.goOnPlayOnResume();
                videoPausedByPage = false;
              }
            }
          }
        }
      }
    });

    // Maps the first visible detail row to its group and marks that group selected.
    mRecyclerViewProduct.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
      }

      @Override
      public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        int firstVisibleItemPosition = productLayoutManager.findFirstVisibleItemPosition();
        String k;
        LogUtils2.v(
            "onScrolled: ======================================================================" + dy);
        LogUtils2.v(
            "onScrolled: firstVisibleItemPosition = " + firstVisibleItemPosition
                + "======================");
        // Builds the group key from that row's groupId; assumes the adapter holds DetailsBean
        // rows.
        k = GROUP_PREFIX + ((SearchProductItemBeanNew.DetailListBean.DetailsBean) productAdapter
            .getItem(firstVisibleItemPosition)).groupId;
        LogUtils2.v("onScrolled: key = " + k + " ======== ");
        // Positions below groupCount are ordinary detail rows; the position exactly at groupCount
        // is only logged.
        if (firstVisibleItemPosition < groupCount) {
          if (groupIndexMap.containsKey(k)) {
            Integer index = groupIndexMap.get(k);
            selectDetailGroup(index.intValue());
          }
          onPageIdle(true);
        } else if (firstVisibleItemPosition == groupCount) {
          LogUtils2.v("onScrolled: ----------========");
        } else {
          onPageIdle(false);
        }

        updateTrackingState(true, false);
      }
    });
  }

  /**
   * Overrides the bottom buttons with status messages: proStatus 2 shows the sold-out text and 4
   * shows the on-sale notice. Product type is checked afterwards, so types 2 and 3 replace any
   * status message with their cannot-buy texts.
   */
  private void updateProductStatusNotice() {
    if (productInfo.proStatus == 2) {
      updateBottomButtons(true, getString(R.string.string_pro_state_sold_out));
    } else if (productInfo.proStatus == 4) {
      showOnSaleNotice();
    }

    if (productInfo.productType == 2) {
      updateBottomButtons(true, getString(R.string.string_free_can_not_buy));
    } else if (productInfo.productType == 3) {
      updateBottomButtons(true, getString(R.string.string_sale_can_not_buy));
    }
  }

  /**
   * Starts from the default on-sale text and replaces it with the cached spuDetails_tips content
   * when that is non-empty.
   */
  private void showOnSaleNotice() {
    String desc = getString(R.string.string_pro_state_for_sale);
    GetOfficialDocListBean bean = OfficialDocCache.getInstance().getOfficialDocListBean();
    if (bean != null) {
      GetOfficialDocListBean.SharewxSubBean spuDetails = bean.spuDetails_tips;
      if (spuDetails != null && !StringUtils.isEmpty(spuDetails.docContent)) {
        desc = spuDetails.docContent;
      }
    }
    updateBottomButtons(true, desc);
  }

  /**
   * 设置产品列表
   */
  private void setupProductLists() {
    //商品描述
    productAdapter = new BaseRecyclerAdapter<>();
    // The detail list uses provider type 1 for image rows and type 2 for the presale header rows
    // that onDataReceived adds.
    productLayoutManager = new ScrollLinearLayoutManager(getBaseContext());
    mRecyclerViewProduct.setLayoutManager(productLayoutManager);
    productAdapter.addProviderForType(1, new ProductDetailProvider());
    productAdapter.addProviderForType(2,
        new ProductDetailType2Provider());
    mRecyclerViewProduct.setItemAnimator(new DefaultItemAnimator());
    mRecyclerViewProduct.setAdapter(productAdapter);
    mRecyclerViewProduct.setLoadingMoreEnabled(false);
    mRecyclerViewProduct.setPullRefreshEnabled(false);
    // 确保RecyclerView不拦截滚动事件
    mRecyclerViewProduct.setFocusable(false);
    // Focus, enabled state and nested scrolling are turned off so the outer scroll view handles
    // scrolling.
    mRecyclerViewProduct.setEnabled(false);
    mRecyclerViewProduct.setNestedScrollingEnabled(false);

    // Needs productAdapter to exist, so it runs after the adapter is created.
    setupDetailGroups();

    //优惠券
    couponAdapter = new BaseRecyclerAdapter<>();
    // Horizontal coupon strip; tapping a coupon opens the coupon popup through openCouponList.
    LinearLayoutManager manager_1 = new LinearLayoutManager(this);
    manager_1.setOrientation(LinearLayoutManager.HORIZONTAL);
    mRecyclerViewCoupon.setLayoutManager(manager_1);
    couponAdapter.addProvider(new ProDetailCouponProvider());
    mRecyclerViewCoupon.setItemAnimator(new DefaultItemAnimator());
    mRecyclerViewCoupon.setHasFixedSize(true);
    mRecyclerViewCoupon.setAdapter(couponAdapter);
    mRecyclerViewCoupon.setLoadingMoreEnabled(false);
    mRecyclerViewCoupon.setPullRefreshEnabled(false);
    //确保RecyclerView不拦截滚动事件
    mRecyclerViewCoupon.setFocusable(false);
    mRecyclerViewCoupon.setNestedScrollingEnabled(false);
    ((ProDetailCouponProvider) couponAdapter.getProviderByType(0))
        .setListener(new ProDetailCouponProvider.OnCouponClickListener() {
          @Override
          public void onCouponClick() {
            openCouponList();
          }
        });

    //活动数据
    saleAdapter = new BaseRecyclerAdapter<>();
    // Vertical sale list; tapping it shows the sale popup and sends the activity event.
    LinearLayoutManager manager_2 = new LinearLayoutManager(this);
    manager_2.setOrientation(LinearLayoutManager.VERTICAL);
    recyclerViewSale.setLayoutManager(manager_2);
    saleAdapter.addProvider(new ProDetailSaleProvider());
    recyclerViewSale.setItemAnimator(new DefaultItemAnimator());
    recyclerViewSale.setHasFixedSize(true);
    recyclerViewSale.setAdapter(saleAdapter);
    recyclerViewSale.setLoadingMoreEnabled(false);
    recyclerViewSale.setPullRefreshEnabled(false);
    //确保RecyclerView不拦截滚动事件
    recyclerViewSale.setFocusable(false);
    recyclerViewSale.setNestedScrollingEnabled(false);
    ((ProDetailSaleProvider) saleAdapter.getProviderByType(0))
        .setListener(new ProDetailSaleProvider.OnSaleClickListener() {
          @Override
          public void onSaleClick() {
            showSalePopup();
            trackActivityExposure();
          }
        });
  }

  /**
   * Flattens productInfo.detailList into detailItems, pruning as it goes, then records where each
   * group starts.
   */
  private void setupDetailGroups() {
    if (productInfo == null) {
      return;
    }
    if (productInfo.detailList == null || productInfo.detailList.isEmpty()) {
      return;
    }
    detailItems.clear();
    List<SearchProductItemBeanNew.DetailListBean> detailList = productInfo.detailList;
    // Null groups, and groups without a name or rows, are removed from detailList itself. The
    // index steps back after each removal so no entry is skipped.
    for (int i = 0; i < detailList.size(); i++) {
      SearchProductItemBeanNew.DetailListBean groupDetail = detailList.get(i);
      if (groupDetail == null) {
        detailList.remove(i);
        i--;
        continue;
      }
      List<SearchProductItemBeanNew.DetailListBean.DetailsBean> details = groupDetail.details;
      if (StringUtils.isEmpty(groupDetail.groupName) || details == null || details.isEmpty()) {
        detailList.remove(i);
        i--;
        continue;
      }
      // Rows without an image URL are removed, and typeFlag 1 routes the rest to the image
      // provider.
      for (int j = 0; j < details.size(); j++) {
        SearchProductItemBeanNew.DetailListBean.DetailsBean details1 = details.get(j);
        if (StringUtils.isEmpty(details1.resourceUrl)) {
          details.remove(j);
          j--;
        }
        details1.typeFlag = 1;
      }
      detailItems.addAll(details);
    }

    String _id = "";
    int tabIndex = 0;
    // A change of groupId starts a new tab. Group A with 2 rows then B with 3 gives TAB_PRE_0→0,
    // TAB_PRE_1→2, GROUP_PRE_A→0 and GROUP_PRE_B→1. This relies on a group's rows being
    // contiguous, which the flattening keeps.
    for (int i = 0; i < detailItems.size(); i++) {
      SearchProductItemBeanNew.DetailListBean.DetailsBean item = detailItems.get(i);
      // 记录每个分组第一项的位置
      if (!StringUtils.equals(_id, item.groupId)) {
        tabIndexMap.put("TAB_PRE_" + tabIndex, i);
        groupIndexMap.put("GROUP_PRE_" + item.groupId, tabIndex);
        _id = item.groupId;
        tabIndex++;
      }
    }

    // groupCount is the row count, 5 in that example.
    if (detailItems != null && !detailItems.isEmpty()) {
      groupCount = detailItems.size();
      productAdapter.replaceItems(detailItems);
    }
  }

  /**
   * Marks only the group at index as selected and clears the rest; an out-of-range index changes
   * nothing.
   */
  private void selectDetailGroup(int index) {
    if (productInfo == null) {
      return;
    }
    List<SearchProductItemBeanNew.DetailListBean> detailList = productInfo.detailList;
    if (detailList == null || detailList.isEmpty()) {
      return;
    }
    if (index < 0 || index >= detailList.size()) {
      return;
    }
    for (int i = 0; i < detailList.size(); i++) {
      SearchProductItemBeanNew.DetailListBean groupDetail = detailList.get(i);
      if (i == index) {
        groupDetail.selected = true;
      } else {
        groupDetail.selected = false;
      }
    }
  }

  /**
   * 更新[加入购物车和立即购买]按钮显示
   */
  private void updateBottomButtons(boolean outOfStock, String message) {
    mLlBottomRoot.setVisibility(View.VISIBLE);
    // Out of stock, a flash-sale product keeps only its flash-sale button. A type 1 product for an
    // isNewUser user gets the grey new-customer buy button with zero right margin. Anyone else
    // gets the no-stock button, whose text changes only when a message is given.
    if (outOfStock) {
      if (productInfo.isSeckillGoods == 1) {
        mTvNoStockClick.setVisibility(View.GONE);
        mTvAddToCartClick.setVisibility(View.GONE);
        mTvBuyNowClick.setVisibility(View.GONE);
        mTvSecKillClick.setVisibility(View.VISIBLE);
      } else {
        mTvSecKillClick.setVisibility(View.GONE);
        if (productInfo.productType == 1 && isNewUser) {
          mTvNoStockClick.setVisibility(View.GONE);
          mTvAddToCartClick.setVisibility(View.GONE);
          mTvBuyNowClick.setVisibility(View.VISIBLE);
          mTvBuyNowClick.setText(R.string.string_newer_product_desc);
          mTvBuyNowClick.setBackgroundResource(R.drawable.bg_radius_100_shape_eaeaea);
          mTvBuyNowClick.setTextColor(ResourceUtils.getColor(R.color.text_color_4));
          LinearLayout.LayoutParams buyLayoutParams = (LinearLayout.LayoutParams) mTvBuyNowClick
              .getLayoutParams();
          buyLayoutParams.rightMargin = DensityUtils.dp2px(0.0F);
          mTvBuyNowClick.setLayoutParams(buyLayoutParams);
        } else {
          mTvNoStockClick.setVisibility(View.VISIBLE);
          mTvAddToCartClick.setVisibility(View.GONE);
          mTvBuyNowClick.setVisibility(View.GONE);
          if (!StringUtils.isEmpty(message)) {
            mTvNoStockClick.setText(message);
          }
        }
      }
    } else {
      // In stock, a flash-sale product shows only its button and type 3 shows none; others show
      // cart and buy. Type 1 then hides cart and styles buy grey for isNewUser users or red for
      // everyone else.
      if (productInfo.isSeckillGoods == 1) {
        mTvNoStockClick.setVisibility(View.GONE);
        mTvAddToCartClick.setVisibility(View.GONE);
        mTvBuyNowClick.setVisibility(View.GONE);
        mTvSecKillClick.setVisibility(View.VISIBLE);
      } else if (productInfo.productType == 3) {
        mTvNoStockClick.setVisibility(View.GONE);
        mTvAddToCartClick.setVisibility(View.GONE);
        mTvBuyNowClick.setVisibility(View.GONE);
      } else {
        mTvNoStockClick.setVisibility(View.GONE);
        mTvAddToCartClick.setVisibility(View.VISIBLE);
        mTvBuyNowClick.setVisibility(View.VISIBLE);

        if (productInfo.productType == 1) {
          mTvAddToCartClick.setVisibility(View.GONE);
          if (isNewUser) {
            mTvBuyNowClick.setText(R.string.string_newer_product_desc);
            mTvBuyNowClick.setBackgroundResource(R.drawable.bg_radius_100_shape_eaeaea);
            mTvBuyNowClick.setTextColor(ResourceUtils.getColor(R.color.text_color_4));
            LinearLayout.LayoutParams buyLayoutParams = (LinearLayout.LayoutParams) mTvBuyNowClick
                .getLayoutParams();
            buyLayoutParams.rightMargin = DensityUtils.dp2px(0.0F);
            mTvBuyNowClick.setLayoutParams(buyLayoutParams);
          } else {
            mTvBuyNowClick.setBackgroundResource(R.drawable.bg_radius_100_ff3939_selector);
            mTvBuyNowClick.setTextColor(ResourceUtils.getColor(R.color.common_white));
          }
        }
      }
    }

    // The cart icon is hidden for product type 1 regardless of stock.
    if (productInfo.productType == 1) {
      mFlCartClick.setVisibility(View.GONE);
    } else {
      mFlCartClick.setVisibility(View.VISIBLE);
    }
  }

  /**
   * 数据和评论都加载完成后隐藏加载框
   */
  private void hideLoadingIfReady() {
    // Hides loading once reviews have arrived, since loadingPending starts true.
    if (loadingPending && reviewsLoaded) {
      setLoadingVisible(false);
    }
  }

  /**
   * 重置选项卡
   */
  private void selectTab(int index) {
    // Selects both views at index and clears all others, so an out-of-range index clears
    // everything. Needs the arrays that initData builds.
    for (int i = 0; i < tabSelectedViews.length; i++) {
      if (i == index) {
        if (!tabSelectedViews[i].isSelected()) {
          tabSelectedViews[i].setSelected(true);
        }
        if (!tabClickViews[i].isSelected()) {
          tabClickViews[i].setSelected(true);
        }
      } else {
        if (tabSelectedViews[i].isSelected()) {
          tabSelectedViews[i].setSelected(false);
        }
        if (tabClickViews[i].isSelected()) {
          tabClickViews[i].setSelected(false);
        }
      }
    }
  }

  /**
   * 设置视频部分
   */
  private void setupVideoSection() {
    //视频列表
    if (productInfo.videList != null && !productInfo.videList.isEmpty()) {
      // Only the first video is used. An empty URL hides the section, and a missing cover falls
      // back to a built-in default image.
      SearchProductItemBeanNew.VideListBean video = productInfo.videList.get(0);//只取第一个
      if (video != null) {
        String videoUrl = video.url;
        if (StringUtils.isEmpty(videoUrl)) {
          mLlVideoRootSet.setVisibility(View.GONE);
        } else {
          String imageUrl = !StringUtils.isEmpty(video.coverUrl) ? video.coverUrl
              : "http://photo.example/images/page/1538884596369.jpg";
          mLlVideoRootSet.setVisibility(View.VISIBLE);
          setupVideo(video, imageUrl, videoUrl);
        }
      }
    } else {
      mLlVideoRootSet.setVisibility(View.GONE);
    }

    mJzvdStd.setOnPlayClickListener(new CustomerJzvdStd.OnPlayClickListener() {
      @Override
      public void onPlayClick() {
        LogUtils2.i("webView onFocusChange: 用户查看视频 click = ");
        // A manual play tap clears videoPausedByPage, so the banner logic will not resume its own
        // video over it.
        videoPausedByPage = false;
        // "goods_play" is sent on the first tap only, and videoStarted then enables the watch-time
        // report in onDestroy.
        if (!videoStarted) {
          com.mitalia.thirdparty_sdk.umeng.UmengAnalytics.onEventWithMap(ProductDetailActivity.this, "goods_play",
              ParamsBuilder.build(new String[]{"source"},
                  new String[]{productInfo.productName}));
          videoStarted = true;
        }
        // Snapshots only once the player knows a non-zero duration; 30,500 ms of 120,000 ms is
        // stored as 30 and 120.
        if (mJzvdStd != null && mJzvdStd.getDuration() != 0L) {
          playedSeconds = mJzvdStd.getCurrentPositionWhenPlaying() / 1000L;
          durationSeconds = mJzvdStd.getDuration() / 1000L;
        }
      }
    });
  }

  /**
   * 设置视频内容
   */
  private void setupVideo(SearchProductItemBeanNew.VideListBean video, final String imageUrl,
      final String videoPath) {
    // A known size lays the player out at once. Otherwise the cover bitmap is measured when a
    // cover URL exists, and without one the layout is left as it is.
    if (video == null) {
      return;
    }
    int width = video.w;
    int height = video.h;
    if (width != 0 && height != 0) {
      setVideoLayout(imageUrl, videoPath, width, height);
    } else {
      //加载封面图片，获取宽高
      if (StringUtils.isNotEmpty(imageUrl)) {
        if (ActivityUtils.isDestroyed(this)) {
          return;
        }
        try {
          BitmapLoader.loadBitmap(imageUrl, new BitmapLoader.ImageLoadCallback() {
            @Override
            public void onBitmapLoaded(@NonNull final Bitmap bitmap) {
              if (bitmap != null) {
                final int finalW = bitmap.getWidth(), finalH = bitmap.getHeight();
                setVideoLayout(imageUrl, videoPath, finalW, finalH);
              }
            }
          });
        } catch (Throwable throwable) {
          ErrorReporter.reportError(AppContext.getContext(), throwable);
        }
      }
    }
  }

  private void setVideoLayout(String imageUrl, String videoPath, int width, int height) {
    LogUtils2.d("setVideoLayoutParams: coverUrl = " + imageUrl
        + ",width " + width + ", height " + height);

    // 父布局大小
    ViewGroup.LayoutParams flVideoRootSetParams = mFlVideoRootSet.getLayoutParams();
    if (flVideoRootSetParams == null) {
      return;
    }
    // Landscape or square keeps the ratio at full width, so 1920×1080 on a 1080 px screen gives
    // 607 px. Portrait uses a fixed 0.57 of the width, 615 px at 1080.
    if (width >= height) {
      flVideoRootSetParams.width = ActivityUtils.getScreenWidth();
      LogUtils2.d("setVideoLayoutParams: " + flVideoRootSetParams.width);
      flVideoRootSetParams.height = flVideoRootSetParams.width * height / width;
    } else {
      flVideoRootSetParams.width = ActivityUtils.getScreenWidth();
      LogUtils2.d("setVideoLayoutParams: " + flVideoRootSetParams.width);
      flVideoRootSetParams.height = (int) (flVideoRootSetParams.width * 0.57d);
    }
    mFlVideoRootSet.setLayoutParams(flVideoRootSetParams);
    // 设置视频地址
    mJzvdStd.setUp(videoPath, "", Jzvd.SCREEN_NORMAL);

    // 加载视频封面
    if (StringUtils.isNotEmpty(imageUrl)) {
      // The cover is loaded at the computed height.
      ImageLoader.loadWithHeight(mJzvdStd.posterImageView, imageUrl, flVideoRootSetParams.height);
    }
  }

  /**
   * 请求开始
   */
  @Override
  public void onRequestFinished(ProductRequestType requestType) {
    // Shows loading for the SKU list, coupon popup and coupon claim requests; onLoadSuccess hides
    // it for the same three.
    switch (requestType) {
      case GET_PRODUCT_SKU_LIST:
      case GET_COUPON_LIST_BT_POP:
      case RECEIVE_COUPON_NOW:
        setLoadingVisible(true);
        break;
      default:
        break;
    }
  }

  /**
   * 请求完成
   */
  @Override
  public void onLoadSuccess(ProductRequestType requestType) {
    // Counterpart of onRequestFinished, hiding loading for the same three request types.
    switch (requestType) {
      case GET_PRODUCT_SKU_LIST:
      case GET_COUPON_LIST_BT_POP:
      case RECEIVE_COUPON_NOW:
        setLoadingVisible(false);
        break;
      default:
        break;
    }
  }

  /**
   * 获取数据成功
   */
  @Override
  public void onDataReceived(ProductRequestType requestType, Object result) {
    // Results arriving after destruction, and null results, are dropped before any case runs.
    if (ActivityUtils.isDestroyed(this)) {
      return;
    }
    if (result == null) {
      return;
    }
    Log.i(TAG, "action = " + requestType
        + ", response = " + GsonUtils.toJson(result));
    switch (requestType) {
      case SEARCH_PRODUCT_INFO_BY_ID_NEW:
      case GET_PRODUCT_SEC_KILL_INFO:
        if (result == null) {
          return;
        }
        // Product info is stored but not bound yet; the activities request follows, and its result
        // binds the page.
        productInfo = (SearchProductItemBeanNew) result;
        if (productInfo == null) {
          ToastUtils.showToast(AppContext.getContext(), "商品信息获取失败", true);
          return;
        }
        //获取商品参与的活动
        ((ProductDetailPresenter) this.mPresenter).getParticipationActivities(productId);
        break;
      case SEARCH_PRODUCT_INFO_BY_PARTICIPATION_ACTIVITIES:
        if (result == null) {
          return;
        }
        // Binding happens only here, so the page stays on loading until a non-null activities
        // result arrives.
        activityBeans = (List<ProductDetailActivitysBean>) result;
        bindProductDetail();
        break;
      case GET_REVIEWS_H5:
        ProductInfoReviewsBean reviewsBean = (ProductInfoReviewsBean) result;
        // The flag is set before the contents are checked, so loading hides whatever the reviews
        // hold.
        reviewsLoaded = true;
        hideLoadingIfReady();
        if (reviewsBean == null) {
          return;
        }
        int comtCount = reviewsBean.count;
        // The count is shown in brackets, for example " (12)".
        mTvCommentCountSet.setText(" (" + comtCount + ")");
        mLlAllCommentClick.setVisibility(View.VISIBLE);
        setupReviews(reviewsBean.productReviewsList);
        break;
      //商品已经加入购物车
      case ADD_TO_CART_HOME:
        ((ProductDetailPresenter) this.mPresenter).getCartNum();
        // After adding, the cart count is refetched and other screens are told through the
        // "change_cart" broadcast.
        LocalBroadcastManager.getInstance(AppContext.getContext())
            .sendBroadcast(new Intent("change_cart"));
        ToastUtils.show(getString(R.string.string_add_success));
        break;
      case GET_CART_NUM:
        int cartCount = (Integer) result;
        // The badge is reset to "0" before updateCartCount adds to its current text, so the server
        // count replaces the old value. A result of 5 shows "5", and 150 shows "99+".
        mTvCartCountSet.setText("0");
        updateCartCount(cartCount);
        break;
      //商品SKU列表
      case GET_PRODUCT_SKU_LIST:
        if (result == null) {
          return;
        }
        skuTagList = (SkuTagListBean) result;
        if (skuTagList == null) {
          return;
        }
        List<SkuTagListBean.SkuListBean> skuLists = skuTagList.skuList;
        // With several SKUs, the first SKU's stock decides the button layout, unless proStatus is
        // 2.
        if (productInfo.proStatus != 2 && skuLists != null && skuLists.size() > 1) {
          updateBottomButtons(skuLists.get(0).stockNum <= 0, "");
        }
        //只有一个sku的时候直接选中
        if (skuLists != null && skuLists.size() == 1) {
          // A single SKU is selected at once and its label and price shown.
          selectedSku = skuLists.get(0);
          showSelectedSku();
        }
        // Reapplied so status and type messages win over the stock-based layout.
        updateProductStatusNotice();
        break;
      case GET_PRE_SELL_INFO:
        if (result == null) {
          return;
        }
        preSellInfo = (GetPreSellInfoBean) result;
        if (preSellInfo == null) {
          return;
        }
        // The server timestamp, converted to millis, becomes the reference time for presale state
        // and countdowns.
        preSellInfo.systime = DateUtils.parseDate(preSellInfo.timestamp).getTime();
        // 更新预售信息显示
        updatePreSellInfo(preSellInfo);
        break;
      case GET_PRE_SELL_DETAIL:
        if (result == null) {
          return;
        }
        List<GetPreSellDetailBean> preSellDetailBeans = (List<GetPreSellDetailBean>) result;
        if (preSellDetailBeans != null && !preSellDetailBeans.isEmpty()) {
          List<SearchProductItemBeanNew.DetailListBean.DetailsBean> temp_1 = new ArrayList<>();
          // Presale rows are a blank type 2 spacer, the type 2 header "关于预售", then one type 1
          // image row per non-null entry, all under the presale group id. The tab index points at
          // the header, one past the old end. With 10 rows, the spacer sits at 10 and the header
          // at 11.
          tabIndexMap.put(preSellTabKey, detailItems.size() + 1);
          groupIndexMap.put(preSellGroupKey, preSellGroupId);
          // 添加预售group
          temp_1.add(
              new SearchProductItemBeanNew.DetailListBean.DetailsBean("" + preSellGroupId, "", 2));
          temp_1.add(new SearchProductItemBeanNew.DetailListBean.DetailsBean("" + preSellGroupId, "关于预售", 2));
          // 添加预售内容
          for (int j = 0; j < preSellDetailBeans.size(); j++) {
            GetPreSellDetailBean pre = preSellDetailBeans.get(j);
            if (pre != null) {
              temp_1.add(new SearchProductItemBeanNew.DetailListBean.DetailsBean(
                  "" + preSellGroupId, pre.url, 1));
            }
          }
          // Appended after the ordinary rows, then the whole list is resubmitted.
          detailItems.addAll(temp_1);
          productAdapter.replaceItems(detailItems);
        }
        break;
      case GET_COUPON_LIST_MIDDLE:
        if (result == null) {
          return;
        }
        // An empty list hides the coupon row, and at most the first three coupons show. Afterwards
        // the page scrolls to the top, posted so it runs after layout.
        List<CouponCommonBean> couponlist = (List<CouponCommonBean>) result;
        if (couponlist != null) {
          if (couponlist.isEmpty()) {
            mLlCouponRootSet.setVisibility(View.GONE);
          } else {
            mLlCouponRootSet.setVisibility(View.VISIBLE);
            // 最多显示3个
            if (couponlist.size() <= 3) {
              couponAdapter.replaceItems(couponlist);
            } else {
              couponAdapter.replaceItems(couponlist.subList(0, 3));
            }
          }
        }
        if (mObserScrollViewPage_1 != null) {
          scrollPage(true);
        }
        break;
      case GET_COUPON_LIST_BT_POP:
        if (result == null) {
          return;
        }
        // The popup opens as soon as its data arrives.
        couponPopBean = (GetCouponListProductPop) result;
        if (couponPopBean == null) {
          return;
        }
        showCouponPopup();
        break;
      case RECEIVE_COUPON_NOW:
        // The broadcast tells the coupon dialog which coupon was claimed and that it succeeded.
        ToastUtils.show("领取成功");
        Intent intent = new Intent("dialog_coupon_get_to_refresh");
        intent.putExtra("COUPON_ID", couponId);
        intent.putExtra("COUPON_OPERATION", true);
        LocalBroadcastManager
            .getInstance(AppContext.getContext())
            .sendBroadcast(intent);
        break;
      case GET_PRODUCT_ACTION_DATA:
        if (result == null) {
          return;
        }
        // switchX 1 enables the feed. Any other value, or a missing body, disables it and stops
        // further fetches.
        ProductActionData actionData = (ProductActionData) result;
        if (actionData == null) {
          actionEnabled = false;
          return;
        }
        actionEnabled = actionData.switchX == 1;
        if (!actionEnabled) {
          return;
        }
        List<ProductActionData.ActionListBean> lists = actionData.actionList;
        // A missing list on the first load waits 12 s and tries again; on later loads nothing
        // happens.
        if (lists == null && actionEnabled) {
          if (actionFirstLoad) {
            scheduleActionRefresh();
          }
          return;
        }
        // 过滤掉类型2
        for (int i = 0; i < lists.size(); i++) {
          if (lists.get(i).actionType == 2) {
            lists.remove(i);
            i--;
          }
        }
        // Type 2 items are removed in place; if none remain, the feed is left as it is.
        if (lists.isEmpty()) {
          return;
        }
        mRlActionRootSet.setVisibility(View.VISIBLE);
        showActionList(lists);
        break;
      case GET_SEC_KILL_AUTH:
        if (result == null) {
          return;
        }
        // A result of "1" sets the reminder. Anything else requests the "sys_params" dictionary
        // entry, whose result opens the service dialog.
        if (StringUtils.equals((String) result, "1")) {
          ((ProductDetailPresenter) this.mPresenter).setSecKillMessage(secKillId, productId);
          break;
        }
        ((ProductDetailPresenter) this.mPresenter).getSysDict("sys_params", "company_wechat_qrcode");
        break;
      case SET_SEC_KILL_MESSAGE:
        LogUtils2.d("onSuccess: 设置成功");
        // Confirms the reminder: the button shows the subscribed text and secKillClickable
        // disables it. The event is sent with code 1, and flash-sale lists elsewhere are told to
        // refresh.
        ToastUtils.show("开抢前" + productInfo.seckillGoodsVO.subscribeTime + "分钟将会提醒你哦");
        mTvSecKillClick.setText("已预约提醒");
        secKillClickable = false;
        trackActiveBtnClick(1, productId, productInfo.productName);
        LocalBroadcastManager.getInstance(AppContext.getContext())
            .sendBroadcast(new Intent("refresh_ssckill_list"));
        break;
      case GET_SYS_DICT:
        if (result == null) {
          return;
        }
        // Stored and shown in the service dialog.
        this.systemDict = (SystemDictBean) result;
        showServiceDialog();
        break;
      case getRecommendProductInfo:
        if (result == null) {
          return;
        }
        List<RecommendProductBean> recommendProducts = (List<RecommendProductBean>) result;
        // Empty recommendations hide the whole block.
        if (recommendProducts == null || recommendProducts.isEmpty()) {
          llRecommendContainer.setVisibility(View.GONE);
        } else {
          llRecommendContainer.setVisibility(View.VISIBLE);
          showRecommendProducts(recommendProducts);
        }
        break;
      default:
        break;
    }
  }

  /**
   * 最多显示六个推荐商品
   */
  public void showRecommendProducts(List<RecommendProductBean> products) {
    // Six fixed slots are looked up by id on each call. Products past index 5 are skipped, and
    // slots without a product keep their previous state.
    View llRecommendProductView0 = findViewById(R.id.ll_recommend_product_view0);
    View llRecommendProductView1 = findViewById(R.id.ll_recommend_product_view1);
    View llRecommendProductView2 = findViewById(R.id.ll_recommend_product_view2);
    View llRecommendProductView3 = findViewById(R.id.ll_recommend_product_view3);
    View llRecommendProductView4 = findViewById(R.id.ll_recommend_product_view4);
    View llRecommendProductView5 = findViewById(R.id.ll_recommend_product_view5);
    View[] llRecommendProductViews = {llRecommendProductView0, llRecommendProductView1,
        llRecommendProductView2,
        llRecommendProductView3, llRecommendProductView4, llRecommendProductView5};

    SimpleDraweeView ivRecommendProductImage0 = (SimpleDraweeView) findViewById(R.id.iv_recommend_product_image_set0);
    SimpleDraweeView ivRecommendProductImage1 = (SimpleDraweeView) findViewById(R.id.iv_recommend_product_image_set1);
    SimpleDraweeView ivRecommendProductImage2 = (SimpleDraweeView) findViewById(R.id.iv_recommend_product_image_set2);
    SimpleDraweeView ivRecommendProductImage3 = (SimpleDraweeView) findViewById(R.id.iv_recommend_product_image_set3);
    SimpleDraweeView ivRecommendProductImage4 = (SimpleDraweeView) findViewById(R.id.iv_recommend_product_image_set4);
    SimpleDraweeView ivRecommendProductImage5 = (SimpleDraweeView) findViewById(R.id.iv_recommend_product_image_set5);
    SimpleDraweeView[] ivRecommendProductImages = {ivRecommendProductImage0,
        ivRecommendProductImage1, ivRecommendProductImage2,
        ivRecommendProductImage3, ivRecommendProductImage4, ivRecommendProductImage5};

    TextView tvRecommendProductName0 = (TextView) findViewById(R.id.tv_recommend_product_name_set0);
    TextView tvRecommendProductName1 = (TextView) findViewById(R.id.tv_recommend_product_name_set1);
    TextView tvRecommendProductName2 = (TextView) findViewById(R.id.tv_recommend_product_name_set2);
    TextView tvRecommendProductName3 = (TextView) findViewById(R.id.tv_recommend_product_name_set3);
    TextView tvRecommendProductName4 = (TextView) findViewById(R.id.tv_recommend_product_name_set4);
    TextView tvRecommendProductName5 = (TextView) findViewById(R.id.tv_recommend_product_name_set5);
    TextView[] tvRecommendProductNames = {tvRecommendProductName0, tvRecommendProductName1,
        tvRecommendProductName2,
        tvRecommendProductName3, tvRecommendProductName4, tvRecommendProductName5};

    // 推荐产品的价格
    TextView tvRecommendProductPrice0 = (TextView) findViewById(R.id.tv_recommend_product_price_set0);
    TextView tvRecommendProductPrice1 = (TextView) findViewById(R.id.tv_recommend_product_price_set1);
    TextView tvRecommendProductPrice2 = (TextView) findViewById(R.id.tv_recommend_product_price_set2);
    TextView tvRecommendProductPrice3 = (TextView) findViewById(R.id.tv_recommend_product_price_set3);
    TextView tvRecommendProductPrice4 = (TextView) findViewById(R.id.tv_recommend_product_price_set4);
    TextView tvRecommendProductPrice5 = (TextView) findViewById(R.id.tv_recommend_product_price_set5);
    TextView[] tvRecommendProductPrices = {tvRecommendProductPrice0, tvRecommendProductPrice1,
        tvRecommendProductPrice2,
        tvRecommendProductPrice3, tvRecommendProductPrice4, tvRecommendProductPrice5};

    // 计算每个视图的宽度
    int itemWidth = (ActivityUtils.getScreenWidth() - DensityUtils.dp2px(34.0F)) / 3;

    // Each slot is a third of the screen width minus 34 dp, with a square image. At 1080 px and 3x
    // density that is (1080 − 102) / 3 = 326 px.
    for (int i = 0; i < products.size(); i++) {
      if (i > 5) {
        continue;
      }
      final RecommendProductBean item = products.get(i);

      llRecommendProductViews[i].setVisibility(View.VISIBLE);

      ViewGroup.LayoutParams params = llRecommendProductViews[i].getLayoutParams();
      params.width = itemWidth;
      llRecommendProductViews[i].setLayoutParams(params);

      // 调整图片大小
      ViewGroup.LayoutParams params1 = ivRecommendProductImages[i].getLayoutParams();
      params1.height = itemWidth;
      ivRecommendProductImages[i].setLayoutParams(params1);
      ImageLoader.load(ivRecommendProductImages[i], item.productImage);

      tvRecommendProductNames[i].setText(item.productName);

      StringBuilder priceText = new StringBuilder();
      priceText.append("￥")
          .append(PriceUtils.formatPrice(item.retailPrice));
      tvRecommendProductPrices[i].setText(priceText.toString());

      // Opens another detail page for the recommended id without SINGLE_TOP, so it stacks on top
      // of this one.
      llRecommendProductViews[i].setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          Intent intent = new Intent(ProductDetailActivity.this,
              ProductDetailActivity.class);
          intent.putExtra("PRODUCT_ID", item.recommendationSpuId);
          ProductDetailActivity.this.startActivity(intent);
        }
      });
    }
  }

  private void showServiceDialog() {
    // Needs a non-empty dictionary value; closing the dialog reloads the product.
    if (systemDict == null || !StringUtils.isNotEmpty(systemDict.value)) {
      return;
    }
    DialogFragmentHelper
        .showService(this, systemDict.value,
            1, "秒杀商品页面弹窗", "show_service_pop",
            false, new DialogFService.DismissCallback() {
              @Override
              public void onClosed() {
                loadProductData();
              }
            });
  }

  private void showActionList(List<ProductActionData.ActionListBean> actions) {
    // The first load replaces the rows and starts the marquee; later loads append so the running
    // marquee continues into the new rows.
    if (actionFirstLoad) {
      actionAdapter.replaceItems(actions);
      startActionMarquee();
    } else {
      actionAdapter.appendItems(actions);
    }
    actionFirstLoad = false;
  }

  public void scheduleActionRefresh() {
    // The view check keeps this from posting after unbinding. Marks the next response as the first
    // load and posts the refetch after 12000 ms.
    if (mBKRecyclerViewAction == null) {
      return;
    }
    actionFirstLoad = true;
    handler.postDelayed(actionRefreshRunnable, actionRestartDelayMs);
  }

  public void startActionMarquee() {
    // The countdown acts as a 4000 ms ticker. Each tick scrolls to the row after the first fully
    // visible one and replays the fade; the last row requests more actions, which get appended.
    // With 5 rows, ticks move through rows 1 to 4, row 4 triggers a fetch, and if nothing is
    // appended the next tick stops.
    mCountdownViewMarquee.setOnCountdownIntervalListener(actionIntervalMs, new CountdownView.OnCountdownIntervalListener() {
      @Override
      public void onInterval(CountdownView cv, long remainTime) {
        int firstVisible = actionLayoutManager
            .findFirstCompletelyVisibleItemPosition();
        int positionNext = firstVisible + 1;
        int itemCount = mBKRecyclerViewAction.getAdapter().getItemCount();
        LogUtils2.w("onInterval: firstVisiblePosition = " + firstVisible + ", positionNext = "
            + positionNext + ", itemCount = " + itemCount);
        // Past the end, the ticker stops, the feed is hidden and a refetch is scheduled while the
        // feed stays enabled.
        if (positionNext < 0 || positionNext >= itemCount) {
          LogUtils2.w("onAnimationEnd: 停止动画");
          mCountdownViewMarquee.stop();
          mRlActionRootSet.setVisibility(View.INVISIBLE);
          // 停止动画，稍后重新请求数据开启下一轮
          if (actionEnabled) {
            scheduleActionRefresh();
          }
          return;
        }
        // 滚动到下一个位置
        if (actionLayoutManager != null) {
          LogUtils2.w("startAnim: scroll-----, positionNext = " + positionNext);
          actionLayoutManager.scrollToPositionWithOffset(positionNext, 0);
        }
        playActionAnimation();
        if (positionNext == (itemCount - 1)) {
          LogUtils2.w("onAnimationEnd: 请求接口");
          if (actionEnabled) {
            ((ProductDetailPresenter) mPresenter).getProductActionData();
          }
        }
      }
    });
    // Integer.MAX_VALUE seconds in milliseconds, computed as a long through the 1000L factor, so
    // the ticker effectively never ends on its own.
    mCountdownViewMarquee.start(Integer.MAX_VALUE * 1000L);//一直运动
    // Hidden until the posted runnable scrolls to row 0 and starts the first fade.
    mBKRecyclerViewAction.setVisibility(View.INVISIBLE);
    mBKRecyclerViewAction.post(new Runnable() {
      @Override
      public void run() {
        if (actionLayoutManager != null) {
          actionLayoutManager.scrollToPositionWithOffset(0, 0);
        }
        playActionAnimation();
      }
    });
  }

  /**
   * Fades in over 1 s to 0.8, holds for 2 s, then fades out over 1 s to 0. That is 4 s in total,
   * matching the tick interval, so each row is gone before the next appears.
   */
  private void playActionAnimation() {
    // 第二阶段动画：从半透明到完全透明
    final AlphaAnimation fadeOut = new AlphaAnimation(alphaMax, alphaMin);
    fadeOut.setDuration(1000L);
    fadeOut.setAnimationListener(new Animation.AnimationListener() {
      @Override
      public void onAnimationStart(Animation animation) {
      }

      @Override
      public void onAnimationEnd(Animation animation) {
      }

      @Override
      public void onAnimationRepeat(Animation animation) {
      }
    });
    // 第一阶段动画：从完全透明到半透明
    final AlphaAnimation fadeIn = new AlphaAnimation(alphaMin, alphaMax);
    fadeIn.setDuration(1000L);
    fadeIn.setAnimationListener(new Animation.AnimationListener() {
      @Override
      public void onAnimationStart(Animation animation) {
      }

      @Override
      public void onAnimationEnd(Animation animation) {
        if (mBKRecyclerViewAction != null) {
          // 延迟后开始第二阶段动画
          mBKRecyclerViewAction.postDelayed(new Runnable() {
            @Override
            public void run() {
              mBKRecyclerViewAction.startAnimation(fadeOut);
            }
          }, 2000L);
        }
      }

      @Override
      public void onAnimationRepeat(Animation animation) {
      }
    });
    if (mBKRecyclerViewAction != null) {
      mBKRecyclerViewAction.setVisibility(View.VISIBLE);
      mBKRecyclerViewAction.startAnimation(fadeIn);
    }
  }

  /**
   * 评论列表
   */
  private void setupReviews(List<ProductInfoReviewsBean.ProductReviewsListBean> reviewsListBeans) {
    // A null or empty list leaves the review list hidden.
    if (reviewsListBeans == null || reviewsListBeans.isEmpty()) {
      return;
    }
    mRecyclerViewReview.setVisibility(View.VISIBLE);
    reviewAdapter = new BaseRecyclerAdapter<>();
    LinearLayoutManager manager_2 = new LinearLayoutManager(mContext);
    manager_2.setOrientation(LinearLayoutManager.HORIZONTAL);
    mRecyclerViewReview.setLayoutManager(manager_2);
    reviewAdapter.addProvider(new ProductReviewProvider());
    mRecyclerViewReview.setItemAnimator(new DefaultItemAnimator());
    mRecyclerViewReview.setHasFixedSize(true);
    mRecyclerViewReview.setAdapter(reviewAdapter);
    mRecyclerViewReview.setLoadingMoreEnabled(false);
    mRecyclerViewReview.setPullRefreshEnabled(false);
    mRecyclerViewReview.setNestedScrollingEnabled(false);

    mRecyclerViewReview.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        LogUtils2.w("onScrollStateChanged: newState = " + newState);
        // "commentSlide" is sent when scrolling settles, once per swipe.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
          SensorsTracker.track("commentSlide");
        }
      }

      @Override
      public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
      }
    });
    ((ProductReviewProvider) reviewAdapter.getProviderByType(0))
        .setListener(new ProductReviewProvider.OnReviewClickListener() {
          @Override
          public void onReviewClick(String id) {
            openCommentList(id);
          }
        });
    reviewAdapter.replaceItems(reviewsListBeans);
  }

  /**
   * 预售信息
   */
  private void updatePreSellInfo(GetPreSellInfoBean infoBean) {
    // Recomputes the status from systime unless the server already reports "4".
    if (infoBean == null) {
      return;
    }
    LogUtils2.w("setPreSellData: infoBean = " + infoBean.toString());
    if (!StringUtils.equals(infoBean.status, "4")) {
      // Before begin gives "1" and at or after end gives "4". Strictly between gives "2" if any
      // are available, otherwise "5" if under a day remains, otherwise "3"; a total of 0 also
      // gives "3". When systime equals beginDate exactly, no branch matches and the server status
      // stays.
      if (infoBean.systime < DateUtils.parseDate(infoBean.beginDate).getTime()) {
        //还未开始
        infoBean.status = "1";
      } else if (infoBean.systime >= DateUtils.parseDate(infoBean.endDate).getTime()) {
        //已过期
        infoBean.status = "4";
      } else if (infoBean.systime > DateUtils.parseDate(infoBean.beginDate).getTime()
          && infoBean.systime < DateUtils.parseDate(infoBean.endDate).getTime()) {
        //进行中
        if (Integer.parseInt(infoBean.totalNumber) > 0) {
          if (Integer.parseInt(infoBean.availableNumber) > 0) {
            infoBean.status = "2";
          } else if (Integer.parseInt(DateUtils.getDays(
              DateUtils.parseDate(infoBean.endDate).getTime() - infoBean.systime.longValue())) < 1) {
            infoBean.status = "5";
          } else {
            infoBean.status = "3";
          }
        } else {
          infoBean.status = "3";
        }
      }
    }

    //已售进度
    String preSellDays = "0";
    boolean isShow = false;
    int progress_1;
    String progressText;
    // Sold progress is 100 when none are available and 0 when availability is at or above the
    // total. Otherwise PriceUtils computes sold over total as text, truncated to an int for the
    // bar.
    if (Integer.parseInt(infoBean.availableNumber) == 0) {
      progressText = "100";
      progress_1 = 100;
    } else if (Integer.parseInt(infoBean.availableNumber) >= Integer
        .parseInt(infoBean.totalNumber)) {
      progressText = "0";
      progress_1 = 0;
    } else {
      progressText = PriceUtils.percent(
          PriceUtils.subtract(infoBean.totalNumber, infoBean.availableNumber),
          infoBean.totalNumber);
      progress_1 = (int) Double.parseDouble(progressText);
    }

    String text = "今日已售完";
    CountdownView.OnCountdownEndListener endListener = null;
    String statusString;
    long millisecond;
    // Each status sets which rows show, the button text, the countdown target and its end action.
    // Only "2" makes the button tappable through isShow, and statuses "1" and "3" reload the
    // product when their countdown ends.
    switch (infoBean.status) {
      case "1":
        //未开始
        togglePreSellRows(true, false, false, false);
        text = "预计" + DateUtils.formatDate(DateUtils.parseDate(infoBean.beginDate).getTime())
            + "开始";
        endListener = new CountdownView.OnCountdownEndListener() {
          @Override
          public void onEnd(CountdownView cv) {
            loadProductData();
          }
        };
        // Counts down to the begin date.
        millisecond = DateUtils.parseDate(infoBean.beginDate).getTime() - infoBean.systime;
        statusString = "距离开始预售";
        break;
      case "2":
        //正常进行中
        togglePreSellRows(false, true, true, true);
        progressText = progressText + "%";
        mTvPreSellProgressTextSet.setVisibility(View.VISIBLE);
        text = "立即购买";
        statusString = "";
        millisecond = 0L;
        isShow = true;
        break;
      // Sold out for today: counts down to the volumeDate round and shows a full bar.
      case "3":
        //今日已售完，下次继续
        togglePreSellRows(true, true, true, true);
        text = DateUtils.formatDate(DateUtils.parseDate(infoBean.volumeDate).getTime())
            + "预售继续";
        endListener = new CountdownView.OnCountdownEndListener() {
          @Override
          public void onEnd(CountdownView cv) {
            loadProductData();
          }
        };
        mTvPreSellProgressTextSet.setVisibility(View.GONE);
        millisecond = DateUtils.parseDate(infoBean.volumeDate).getTime() - infoBean.systime;
        statusString = "距离下次抢购";
        progressText = "今日已售完";
        progress_1 = 100;
        break;
      // Ended: no countdown, a full bar and a button saying the presale has ended.
      case "4":
        //已结束
        togglePreSellRows(true, true, false, true);
        text = "本次预售已结束";
        statusString = "预售已结束";
        millisecond = 0L;
        progress_1 = 100;
        break;
      // Same rows as "2", but counting down to the next round with a full bar; the button keeps
      // the default sold-out-today text.
      case "5":
        togglePreSellRows(false, true, true, true);
        mTvPreSellProgressTextSet.setVisibility(View.GONE);
        millisecond = DateUtils.parseDate(infoBean.volumeDate).getTime() - infoBean.systime;
        statusString = "距离下次抢购";
        progressText = "今日已售完";
        progress_1 = 100;
        break;
      default:
        text = "";
        statusString = "";
        millisecond = 0L;
        break;
    }

    // A negative remaining time is clamped to 0.
    if (millisecond < 0) {
      millisecond = 0;
    }
    mTvPreSellStateDescSet.setText(statusString);
    // 是否能点击（灰色-不可点击）
    mTvPreSellActionClick.setSelected(isShow);
    mTvPreSellActionClick.setText(text);
    // The countdown starts before the end listener for this status is attached.
    mCvPreSellToStartTimeSet.start(millisecond);
    mCvPreSellToStartTimeSet.setOnCountdownEndListener(endListener);
    //关注数量
    mTvPreSellInterestNumSet.setText("" + infoBean.interestNum);
    mPbPreSellProcessSet.setProgress(progress_1);
    mTvPreSellProgressSet.setText(progressText);

    // 距预售结束的天数（包含当天）
    long nextMillis = DateUtils.parseDate(infoBean.endDate).getTime() - infoBean.systime
        + 24 * 60 * 60 * 1000L;
    // One day is added so the remaining-day count includes today; a non-positive result leaves
    // "0".
    if (nextMillis > 0) {
      preSellDays = DateUtils.getDays(nextMillis);
    }
    mTvPreSellToEndTimeSet.setText(preSellDays + "天");
    //预计发货日期
    mTvPreSellSendGoodSet.setText("预计" + infoBean.sendGoodsDate + "起开始发货");
  }

  /**
   * 设置预售行数显示
   *
   * @param isBuyVisible       [购买倒计时]
   * @param isInterestVisible  [预售进度]
   * @param isEndVisible       [预售结束]
   * @param isSendGoodsVisible [起开始发货]
   */
  private void togglePreSellRows(boolean isBuyVisible, boolean isInterestVisible,
      boolean isEndVisible, boolean isSendGoodsVisible) {
    //购买倒计时
    if (isBuyVisible) {
      mLlPreSellToStartSet.setVisibility(View.VISIBLE);
    } else {
      mLlPreSellToStartSet.setVisibility(View.GONE);
    }
    //预售进度
    if (isInterestVisible) {
      mLlPreSellInterestSet.setVisibility(View.VISIBLE);
    } else {
      mLlPreSellInterestSet.setVisibility(View.GONE);
    }
    //预售结束
    if (isEndVisible) {
      mLlPreSellToEndSet.setVisibility(View.VISIBLE);
    } else {
      mLlPreSellToEndSet.setVisibility(View.GONE);
    }
    //起开始发货
    if (isSendGoodsVisible) {
      mLlPreSellSendGoodSet.setVisibility(View.VISIBLE);
    } else {
      mLlPreSellSendGoodSet.setVisibility(View.GONE);
    }
  }

  /**
   * 设置购物车图标数量
   */
  private void updateCartCount(final int cartCount) {
    String mNumber = mTvCartCountSet.getText().toString().trim();
    // A "+" means the badge is already capped and stays "99+". Otherwise the delta is added to the
    // shown number, so "3" plus 2 gives 5. Totals of zero or less hide the badge, and totals above
    // 99 show "99+".
    if (!StringUtils.isEmpty(mNumber) && mNumber.contains("+")) {
      mTvCartCountSet.setText("99+");
    } else {
      this.cartCount = cartCount + (!TextUtils.isEmpty(mNumber) ? Integer.parseInt(mNumber) : 0);
      //小于1的时候，不显示数量
      if (this.cartCount <= 0) {
        mTvCartCountSet.setVisibility(View.GONE);
      } else {
        mTvCartCountSet.setVisibility(View.VISIBLE);
        if (this.cartCount <= 99) {
          mTvCartCountSet.setText(String.valueOf(this.cartCount));
        } else {
          mTvCartCountSet.setText("99+");
        }
      }
    }
  }

  /**
   * 请求失败
   */
  @Override
  public void onLoadError(ProductRequestType requestType, int errorCode, String errorMessage) {
    // Each failed request gets its own handling; types not listed are ignored.
    switch (requestType) {
      case SEARCH_PRODUCT_INFO_BY_ID:
        ToastUtils.showToast(AppContext.getContext(), "查询产品信息失败，请重试", true);
        break;
      case SEARCH_PRODUCT_INFO_BY_ID_NEW:
      case GET_PRODUCT_SEC_KILL_INFO:
        ToastUtils.show("查询产品信息失败，请重试");
        break;
      case ADD_TO_CART_HOME:
        if (!StringUtils.isEmpty(errorMessage)) {
          ToastUtils.show(errorMessage);
        } else {
          ToastUtils.show(getString(R.string.string_service_error));
        }
        break;
      case GET_COUPON_LIST_MIDDLE:
        mLlCouponRootSet.setVisibility(View.GONE);
        break;
      case GET_COUPON_LIST_BT_POP:
        // Shows the popup again from earlier data, if any exists.
        if (couponPopBean != null) {
          showCouponPopup();
        }
        break;
      case RECEIVE_COUPON_NOW:
        if (!StringUtils.isEmpty(errorMessage)) {
          ToastUtils.show(errorMessage, true);
        } else {
          ToastUtils.show(getString(R.string.string_service_error), true);
        }
        // Error codes 501006, 501004 and 501003 send the coupon dialog a failure broadcast with
        // COUPON_STATE set to STATE_QIANGGUANG, STATE_CHEHUI or STATE_LINGQU respectively. Other
        // codes only show a toast.
        if (errorCode == 501006 || errorCode == 501004 || errorCode == 501003) {
          Intent intent = new Intent("dialog_coupon_get_to_refresh");
          intent.putExtra("COUPON_ID", couponId);
          intent.putExtra("COUPON_OPERATION", false);
          if (errorCode == 501006) {
            intent.putExtra("COUPON_STATE", "STATE_QIANGGUANG");
          } else if (errorCode == 501004) {
            intent.putExtra("COUPON_STATE", "STATE_CHEHUI");
          } else if (errorCode == 501003) {
            intent.putExtra("COUPON_STATE", "STATE_LINGQU");
          }
          LocalBroadcastManager
              .getInstance(AppContext.getContext())
              .sendBroadcast(intent);
        }
        break;
      default:
        break;
    }
  }

  /**
   * Both back icons finish directly, without the full-screen video check in onBackPressed.
   */
  @OnClick({4541, 4542})
  public void onClickBack() {
    finish();
  }

  /**
   * 产品
   */
  @OnClick({5760, 4841})
  public void onClickTitleProduct() {
    // Selects the product tab and scrolls the outer view back to the top.
    selectTab(0);
    findViewById(R.id.ll_all_comment_click_con);
    //滑动到顶部
    mObserScrollViewPage_1.smoothScrollTo(0, 0);
  }

  /**
   * 点击标题商品详情
   */
  @OnClick({5755, 4839})
  public void onClickTitleDetail() {
    // Resets the detail list to its first row, marks the first group, clears the presale flag and
    // selects tab index 2. It then scrolls so the detail section sits just below the title bar.
    productLayoutManager.scrollToPositionWithOffset(0, 2);
    selectTab(2);
    onPageIdle(true);
    selectDetailGroup(0);
    inPreSellTab = false;
    View detailParent = findViewById(R.id.ll_product_detail_set_con);
    mObserScrollViewPage_1.smoothScrollTo(0, detailParent.getTop() - llTitleRoot.getHeight());
  }

  @OnClick({5758, 4840})
  public void onClickTitleAboutPreSell() {
    LogUtils2.w("onClickTitleAboutPreSell: ---------");
    // Scrolls the detail list to the presale header stored in tabIndexMap. A null, zero or
    // past-end index falls back to the top, and without presale details the list does not move.
    if (tabIndexMap.containsKey(preSellTabKey)) {
      Integer index = tabIndexMap.get(preSellTabKey);
      LogUtils2.w("onClickTitleAboutPreSell: index = " + index);
      if (index == null || index <= 0 || index >= detailItems.size()) {
        productLayoutManager.scrollToPositionWithOffset(0, 0);
      } else {
        productLayoutManager.scrollToPositionWithOffset(index, 0);
      }
    }
    inPreSellTab = true;
    onPageIdle(false);
  }

  /**
   * 跳转到评论
   */
  @OnClick(5753)
  public void onClickTitleComment() {
    // Scrolls so the comment section sits just below the title bar and sends "goods_evaluate".
    selectTab(1);
    View commentParent = findViewById(R.id.ll_all_comment_click_con);
    mObserScrollViewPage_1.smoothScrollTo(0, commentParent.getTop() - llTitleRoot.getHeight());
    com.mitalia.thirdparty_sdk.umeng.UmengAnalytics.onEventWithMap(this, "goods_evaluate",
        ParamsBuilder.build(new String[]{"source"},
            new String[]{getClass().getName()}));
  }

  @OnClick({4823, 4824})
  public void onClickShare(View view) {
    // Sharing needs login. ShareConfigManager then chooses the applet document or the text
    // document, and both open the same channel dialog.
    if (StringUtils.isEmpty((CharSequence)
        (String) SpUtils.get("Trgf_sp_file", AppContext.getContext(), "SP_Token_Key", ""))) {
      LoginActivity.startActivity(this);
    } else if (ShareConfigManager.isMiniProgramShare()) {
      //小程序
      shareViaApplet();
    } else {
      //文案
      shareViaDocument();
    }
  }

  /**
   * Scales the system brightness from 0–255 to 0–1, so 128 becomes about 0.5. If the setting
   * cannot be read, it falls back to 0.
   */
  private void restoreScreenBrightness() {
    // 退出全屏时恢复为系统亮度（0-255 换算为 0-1）
    float savedBrightness = readSystemBrightness() / 255.0F;
    WindowManager.LayoutParams params = getWindow().getAttributes();
    LogUtils2.w("setScreenLight: screenBrightness = " + savedBrightness);
    params.screenBrightness = savedBrightness;
    getWindow().setAttributes(params);
  }

  private int readSystemBrightness() {
    int defaultBrightness;
    try {
      defaultBrightness = Settings.System.getInt(
          getContentResolver(),
          Settings.System.SCREEN_BRIGHTNESS);
    } catch (Settings.SettingNotFoundException e) {
      e.printStackTrace();
      defaultBrightness = 0;
    }
    return defaultBrightness;
  }

  /**
   * Loading shows while the request runs. Success opens the channel dialog, where each channel
   * calls shareToPlatform with the same content, and failure shows a toast.
   */
  private void shareViaApplet() {
    setLoadingVisible(true);
    ApiManager.getInstance().getShareDocByTypeOne(productInfo.productId, new ApiCallback<CShareWechatAppletDocBean>() {
      @Override
      protected void onCallSuccess(final CShareWechatAppletDocBean content) {
        setLoadingVisible(false);
        ProShareDialogHelper.show(ProductDetailActivity.this, "pro_detail_share", new DialogFragmentForProShare.OnShareChannelListener() {
          @Override
          public void onWeChatShare() {
            shareToPlatform(Wechat.NAME, content);
          }

          @Override
          public void onWeChatFriendShare() {
            shareToPlatform(WechatMoments.NAME, content);
          }

          @Override
          public void onWeChatCollectionShare() {
            shareToPlatform(WechatFavorite.NAME, content);
          }
        });
      }

      @Override
      protected void onCallFail(int code, String msg) {
        setLoadingVisible(false);
        ToastUtils.showToast(ProductDetailActivity.this,
            ProductDetailActivity.this.getString(R.string.string_share_error), true);
      }
    });
  }

  //文案
  private void shareViaDocument() {
    setLoadingVisible(true);
    // Same flow as shareViaApplet, but requests the type-two document using the page's productId.
    ApiManager.getInstance().getShareDocByTypeTwo(productId, new ApiCallback<CShareWechatAppletDocBean>() {
      @Override
      protected void onCallSuccess(final CShareWechatAppletDocBean content) {
        setLoadingVisible(false);
        ProShareDialogHelper.show(ProductDetailActivity.this, "pro_detail_share", new DialogFragmentForProShare.OnShareChannelListener() {
          @Override
          public void onWeChatShare() {
            shareToPlatform(Wechat.NAME, content);
          }

          @Override
          public void onWeChatFriendShare() {
            shareToPlatform(WechatMoments.NAME, content);
          }

          @Override
          public void onWeChatCollectionShare() {
            shareToPlatform(WechatFavorite.NAME, content);
          }
        });
      }

      @Override
      protected void onCallFail(int code, String msg) {
        setLoadingVisible(false);
        ToastUtils.showToast(ProductDetailActivity.this,
            ProductDetailActivity.this.getString(R.string.string_share_error), true);
      }
    });
  }

  public void shareToPlatform(String shareType, CShareWechatAppletDocBean content) {
    // Aborts without dataUrl, description or remark, since the share bean needs all three.
    if (content == null
        || StringUtils.isEmpty(content.dataUrl)
        || StringUtils.isEmpty(content.description)
        || StringUtils.isEmpty(content.remark)) {
      setLoadingVisible(false);
      return;
    }
    // 神策埋点
    try {
      JSONObject jsonObject = new JSONObject();
      jsonObject.put("commodityID", productInfo.productId);
      jsonObject.put("commodityName", productInfo.productName);
      jsonObject.put("brand", brand);
      if (StringUtils.equals(Wechat.NAME, shareType)) {
        jsonObject.put("shareType", "微信好友");
      } else if (StringUtils.equals(WechatMoments.NAME, shareType)) {
        jsonObject.put("shareType", "微信朋友圈");
      } else if (StringUtils.equals(WechatFavorite.NAME, shareType)) {
        jsonObject.put("shareType", "微信收藏");
      }
      jsonObject.put("triggerPage", "商品详情页");
      LogUtils2.d("shareToPlatform: mProductDetailActivitysBeans = "
          + GsonUtils.toJson(activityBeans));
      // Builds the activity ids the same way as the view event. A flash-sale page also appends its
      // id and, when available, the flash-sale name.
      StringBuilder listId = new StringBuilder();
      if (activityBeans != null && activityBeans.size() > 0) {
        for (int i = 0; i < activityBeans.size(); i++) {
          if (listId.length() > 0) {
            listId.append(",");
          }
          listId.append(activityBeans.get(i).activityId);
        }
        jsonObject.put("ifJoinActive", true);
      } else {
        jsonObject.put("ifJoinActive", false);
      }
      if (StringUtils.isNotEmpty(secKillId)) {
        listId.append("," + secKillId);
        if (productInfo.seckillGoodsVO != null) {
          jsonObject.put("activeName", productInfo.seckillGoodsVO.seckillName);
        }
      }
      if (StringUtils.isEmpty(listId.toString())) {
        jsonObject.put("activeId", 0);
      } else {
        jsonObject.put("activeId", listId.toString());
      }
      SensorsTracker.track("shareClick", jsonObject);
    } catch (JSONException e) {
      ErrorReporter.reportError(AppContext.getContext(), e);
    }
    // Sends reportAction with code 3.
    loadCartCount(3);
    // The actual share happens only when the "con_no" preference is non-empty; otherwise just the
    // event and the action report go out.
    String conNo = (String) SpUtils.get("Trgf_sp_file", AppContext.getContext(), "con_no", "");
    if (!StringUtils.isEmpty(conNo)) {
      shareLink(shareType, content);
    }
  }

  private void shareLink(String shareType, CShareWechatAppletDocBean content) {
    // The link comes from the product id, with seckillId appended on flash-sale pages.
    // Description, remark and dataUrl complete the share bean.
    String link = ShareUrls.productDetailUrl(productInfo.productId);
    if (StringUtils.isNotEmpty(secKillId)) {
      link = link.concat("&seckillId=" + secKillId);
    }
    ShareBean shareBean = new ShareBean(
        content.description, content.remark, content.dataUrl, link);
    LogUtils2.w("shareCheckRefCode: " + link);
    ShareHelper.getInstance().shareToPlatform(shareType, shareBean);
    com.mitalia.thirdparty_sdk.umeng.UmengAnalytics.onEventWithMap(this, "share_goods",
        ParamsBuilder.build(new String[]{"source"},
            new String[]{getClass().getName()}));
    setLoadingVisible(false);
  }

  /**
   * 消息
   */
  @OnClick({5207, 5208})
  public void onClickMessage() {
    // Logged-out users go to login, others to their sessions.
    String token = (String) SpUtils.get("Trgf_sp_file", AppContext.getContext(), "SP_Token_Key", "");
    if (StringUtils.isEmpty(token)) {
      LoginActivity.startActivity(ProductDetailActivity.this);
    } else {
      SessionActivity.startActivity(ProductDetailActivity.this);
    }
  }

  /**
   * 滚动到顶部或商品详情位置
   */
  private void scrollPage(boolean isTop) {
    // Scrolling to the top is posted so it runs after pending layout. The other branch scrolls to
    // the detail section over 1000 ms.
    if (isTop) {
      mObserScrollViewPage_1.post(new Runnable() {
        @Override
        public void run() {
          mObserScrollViewPage_1.smoothScrollTo(0, 0);
        }
      });
    } else {
      mObserScrollViewPage_1.smoothScrollTo(0, mLlProductDetailSet.getTop(), 1000);
    }
  }

  /**
   * 购物车
   */
  @OnClick(4381)
  public void onClickCartRl() {
    openCart();
  }

  /**
   * 在线客服
   */
  @OnClick(4821)
  public void onClickService() {
    // LoginGate decides. A logged-in user sends the "contact" event with this page's title and is
    // routed to the service page.
    LoginGate.getInstance().checkLogin(new LoginGate.LoginListener() {
      @Override
      public void onLogin() {
        try {
          JSONObject jsonObject = new JSONObject();
          jsonObject.put("triggerPage", getTitleText());
          jsonObject.put("contactType", "在线客服");
          SensorsTracker.track("contact", jsonObject);
        } catch (JSONException e) {
          ErrorReporter.reportError(AppContext.getContext(), e);
        }
        ARouterManager.routerActivity("/personcenter/AgencyOperatorActivityNew");
      }

      @Override
      public void onUnLogin() {
        LoginActivity.startActivity(ProductDetailActivity.this);
      }
    });
  }

  /**
   * 打开购物车
   */
  private void openCart() {
    // Repeated taps within the throttle window show a too-fast toast instead.
    if (ThrottleUtils.isRecentCall()) {
      ToastUtils.show(getString(R.string.operation_too_fast_string));
      return;
    }
    ARouterManager.routerPageWithInterrupt(
        ProductDetailActivity.this,
        "/shopcart/cartActivity");
  }

  /**
   * 加入购物车
   */
  @OnClick(5483)
  public void onClickAddToCart() {
    if (ThrottleUtils.isRecentCall()) {
      ToastUtils.show(getString(R.string.operation_too_fast_string), true);
      return;
    }
    com.mitalia.thirdparty_sdk.umeng.UmengAnalytics.onEventWithMap(this, "goods_add",
        ParamsBuilder.build(new String[]{"source"},
            new String[]{getClass().getName()}));
    // SKU products go through selection first, which checks login at the moment of the action.
    // Other products need login, then add one item.
    if (hasSku) {
      selectSkuForAction(true); // true 表示加入购物车
    } else if (StringUtils.isEmpty((CharSequence)
        (String) SpUtils.get("Trgf_sp_file", AppContext.getContext(), "SP_Token_Key", ""))) {
      LoginActivity.startActivity(this);
    } else {
      addToCart(1);
    }
  }

  /**
   * 直接购买
   */
  @OnClick(5501)
  public void onClickCartBuyNow() {
    onBuyNowClicked();
  }

  private void onBuyNowClicked() {
    if (ThrottleUtils.isRecentCall()) {
      ToastUtils.show(getString(R.string.operation_too_fast_string), true);
      return;
    }
    com.mitalia.thirdparty_sdk.umeng.UmengAnalytics.onEventWithMap(this, "goods_buy",
        ParamsBuilder.build(new String[]{"source"},
            new String[]{getClass().getName()}));
    // A type 1 product for an isNewUser user only shows a message, from newcustom_only or the
    // default string, and never starts buying. Everything else goes to checkLoginAndBuy.
    if (productInfo.productType == 1) {
      if (isNewUser) {
        GetOfficialDocListBean bean = OfficialDocCache.getInstance().getOfficialDocListBean();
        if (bean != null) {
          GetOfficialDocListBean.SharewxSubBean sharewxSubBean = bean.newcustom_only;
          if (sharewxSubBean != null
              && !StringUtils.isEmpty(sharewxSubBean.docContent)) {
            ToastUtils.show(sharewxSubBean.docContent, true);
          } else {
            ToastUtils.show(
                getString(com.zenlavik.common.R.string.string_newer_product_desc), true);
          }
        } else {
          ToastUtils.show(
              getString(com.zenlavik.common.R.string.string_newer_product_desc), true);
        }
      } else {
        checkLoginAndBuy();
      }
    } else {
      checkLoginAndBuy();
    }
  }

  private void checkLoginAndBuy() {
    // SKU products go through selection. Others need login and then buy one item.
    if (hasSku) {
      selectSkuForAction(false); // false 表示立即购买
    } else if (StringUtils.isEmpty((CharSequence)
        (String) SpUtils.get("Trgf_sp_file", AppContext.getContext(), "SP_Token_Key", ""))) {
      LoginActivity.startActivity(this);
    } else {
      startBuyFlow(1);
    }
  }

  /**
   * 领取优惠券
   */
  @OnClick({5830, 4731, 5143})
  public void onClickAllCouponRecycleView() {
    // Throttled taps are ignored silently.
    if (ThrottleUtils.isRecentCall()) {
      return;
    }
    openCouponList();
  }

  private void openCouponList() {
    // A logged-in user's request returns as GET_COUPON_LIST_BT_POP, and its result opens the popup
    // through showCouponPopup.
    if (StringUtils.isEmpty((CharSequence)
        (String) SpUtils.get("Trgf_sp_file", AppContext.getContext(), "SP_Token_Key", ""))) {
      LoginActivity.startActivity(this);
    } else {
      ((ProductDetailPresenter) this.mPresenter).getCouponListPop();
    }
  }

  /**
   * 展示优惠券弹窗
   */
  private void showCouponPopup() {
    if (couponPopBean == null) {
      return;
    }
    // 未领
    List<CouponCommonBean> notGetCouponList = couponPopBean.canReceive;
    // 已领
    List<CouponCommonBean> alreadyGetCouponList = couponPopBean.alreadyReceived;
    // Needs at least one coupon in either list, but only the claimable list is passed to the
    // dialog.
    if ((notGetCouponList == null || notGetCouponList.isEmpty())
        && (alreadyGetCouponList == null || alreadyGetCouponList.isEmpty())) {
      return;
    }
    CouponGetDialogHelper
        .showCouponGet(ProductDetailActivity.this,
            notGetCouponList,
            this.getClass().getSimpleName() + "CouponPopProDetail",
            new DialogFragmentCouponGet.CouponClickListener() {
              @Override
              public void onCouponClick(CouponCommonBean couponCommonBean) {
                if (couponCommonBean == null || StringUtils.isEmpty(couponCommonBean.id)) {
                  LogUtils2.v("clickItemGetNow: 优惠券不存在");
                  return;
                }
                // The id is stored before the claim so both result broadcasts can carry it.
                couponId = couponCommonBean.id;
                ((ProductDetailPresenter) mPresenter).receiveCoupon(couponId);
              }
            });
  }

  /**
   * 活动埋点上报
   */
  private void trackActivityExposure() {
    if (activityBeans == null) {
      return;
    }
    // Joins activity ids and names separately and sends them with the product id and name as
    // "commodityActive".
    StringBuilder activeId = new StringBuilder();
    StringBuilder activeName = new StringBuilder();
    JSONObject jsonObject = new JSONObject();
    try {
      if (activityBeans == null && activityBeans.size() <= 0) {
        jsonObject.put("ifJoinActive", false);
      } else {
        for (int i = 0; i < activityBeans.size(); i++) {
          if (activeId.length() > 0) {
            activeId.append(",");
          }
          activeId.append(activityBeans.get(i).activityId);
          if (activeName.length() > 0) {
            activeName.append(",");
          }
          activeName.append(activityBeans.get(i).activityName);
        }
        if (StringUtils.isEmpty(activeId.toString())) {
          jsonObject.put("activeId", 0);
        } else {
          jsonObject.put("activeId", activeId.toString());
        }
        jsonObject.put("activeName", activeName.toString());
        jsonObject.put("ifJoinActive", true);
      }
      jsonObject.put("commodityID", productInfo.productId);
      jsonObject.put("commodityName", productInfo.productName);
      SensorsTracker.track("commodityActive", jsonObject);
    } catch (JSONException e) {
      ErrorReporter.reportError(AppContext.getContext(), e);
    }
  }

  /**
   * 显示促销列表
   */
  @OnClick({5857, 4817, 5163, 4773, 4736})
  public void onClickAllSaleRecycleView() {
    if (ThrottleUtils.isRecentCall()) {
      return;
    }
    showSalePopup();
    trackActivityExposure();
  }

  private void showSalePopup() {
    List<ProductDetailActivitysBean> beans = this.activityBeans;
    if (beans == null) {
      return;
    }
    // The sale popup gets the activities, points state and value, and the discount tip text; its
    // listener overrides nothing.
    SaleGetDialogHelper
        .show(ProductDetailActivity.this,
            beans, pointsShown, pointsReward, tipsText,
            this.getClass().getSimpleName() + "SalePopProDetail",
            new DialogFragmentSaleGet.SaleGetListener() {
            });
  }

  /**
   * 选择规格
   */
  @OnClick(4829)
  public void onSelectSkuClick() {
    // Throttled taps are ignored silently.
    if (ThrottleUtils.isRecentCall()) {
      return;
    }
    openSkuSelector();
  }

  /**
   * 查看评论
   */
  @OnClick(4690)
  public void onClickAllCommentLl() {
    if (ThrottleUtils.isRecentCall()) {
      return;
    }
    openCommentList("");
  }

  /**
   * Passes the product and activities as JSON, plus brand, flash-sale id and the tapped review id.
   * The all-comments button passes an empty id.
   */
  public void openCommentList(String id) {
    ProductCommentActivity.start(this, GsonUtils.toJson(productInfo),
        brand, secKillId, id, GsonUtils.toJson(activityBeans));
  }

  /**
   * 打开SKU选择器
   */
  private void openSkuSelector() {
    // Without loaded SKUs, only the list is requested. The response selects a single SKU
    // automatically but does not open the dialog, so a further tap is needed. Otherwise the dialog
    // opens with the current SKU, the presale button's state and text, and the size-helper flag.
    if (skuTagList == null) {
      // 如果 SKU 列表未加载，先加载
      ((ProductDetailPresenter) this.mPresenter).getProductSkuList(productId);
    } else {
      showSkuDialog(selectedSku, isPreSell,
          mTvPreSellActionClick.isSelected(),
          mTvPreSellActionClick.getText().toString(),
          productInfo.useSizeHelper == 1);
    }
  }

  /**
   * 选择 SKU 后执行操作（加入购物车或立即购买）
   *
   * @param isAddToCart 是否是加入购物车，否则是立即购买
   */
  private void selectSkuForAction(final boolean isAddToCart) {
    // Same loading rule as openSkuSelector. With exactly one SKU, it is selected and the action
    // runs behind LoginGate; otherwise the dialog opens.
    if (skuTagList == null) {
      // 加载 SKU 列表
      ((ProductDetailPresenter) this.mPresenter).getProductSkuList(productId);
    } else if (skuTagList.skuList != null && skuTagList.skuList.size() == 1) {
      // 只有一个SKU则直接选中
      selectedSku = skuTagList.skuList.get(0);
      LoginGate.getInstance().checkLogin(new LoginGate.LoginListener() {
        @Override
        public void onLogin() {
          if (isAddToCart) {
            addToCart(1);
          } else {
            startBuyFlow(1);
          }
        }

        @Override
        public void onUnLogin() {
          LoginActivity.startActivity(ProductDetailActivity.this);
        }
      });
    } else {
      showSkuDialog(selectedSku, isPreSell,
          mTvPreSellActionClick.isSelected(),
          mTvPreSellActionClick.getText().toString(),
          productInfo.useSizeHelper == 1);
    }
  }

  /**
   * 显示SKU对话框
   */
  private void showSkuDialog(SkuTagListBean.SkuListBean defaultSku, boolean isPreSell,
      boolean canUseSecKill, String bottomDesc, boolean isNeedSizeAssistance) {
    // Cart and buy actions from the dialog need login. Buying a type 1 product as an isNewUser
    // user shows a message instead of buying, and dismissal copies the dialog's selection back.
    SkuDialogFragment.SkuSelectListener listener = new SkuDialogFragment.SkuSelectListener() {
      @Override
      public void onCartClick() {
        // 去购物车
        String tokenKey = (String) SpUtils.get("Trgf_sp_file", AppContext.getContext(), "SP_Token_Key", "");
        if (StringUtils.isEmpty(tokenKey)) {
          LoginActivity.startActivity(ProductDetailActivity.this);
        } else {
          openCart();
        }
      }

      @Override
      public void onAddToCart(SkuTagListBean.SkuListBean bean, int number) {
        // 加入购物车
        if (bean != null) {
          // A null bean keeps the previous selection.
          selectedSku = bean;
        }
        String tokenKey = (String) SpUtils.get("Trgf_sp_file", AppContext.getContext(), "SP_Token_Key", "");
        if (StringUtils.isEmpty(tokenKey)) {
          LoginActivity.startActivity(ProductDetailActivity.this);
        } else {
          addToCart(number);
        }
      }

      @Override
      public void onBuyNow(SkuTagListBean.SkuListBean bean, int number) {
        // 立即购买
        if (bean != null) {
          selectedSku = bean;
        }
        String tokenKey = (String) SpUtils.get("Trgf_sp_file", AppContext.getContext(), "SP_Token_Key", "");
        if (StringUtils.isEmpty(tokenKey)) {
          LoginActivity.startActivity(ProductDetailActivity.this);
        } else if (productInfo.productType == 1) {
          if (isNewUser) {
            GetOfficialDocListBean bean1 = OfficialDocCache.getInstance().getOfficialDocListBean();
            if (bean1 != null) {
              GetOfficialDocListBean.SharewxSubBean sharewxSubBean = bean1.newcustom_only;
              if (sharewxSubBean != null
                  && !StringUtils.isEmpty(sharewxSubBean.docContent)) {
                ToastUtils.show(sharewxSubBean.docContent, true);
              }
            }
          } else {
            startBuyFlow(number);
          }
        } else {
          startBuyFlow(number);
        }
      }

      @Override
      public void onSkuDismiss(SkuTagListBean.SkuListBean selectedSku) {
        // SKU选择变化
        ProductDetailActivity.this.selectedSku = selectedSku;
        // A dismissal with a selection shows its label and prices. Without one, the label is reset
        // and the product-level prices are recomputed.
        if (ProductDetailActivity.this.selectedSku != null) {
          showSelectedSku();
        } else {
          boolean isUserLogin = !StringUtils.isEmpty((CharSequence)
              (String) SpUtils.get("Trgf_sp_file", AppContext.getContext(), "SP_Token_Key", ""));
          mTvSkuSelectedSet.setText("请选择规格数量");
          mTvSkuSelectedSet.setTextColor(ResourceUtils.getColor(R.color.text_unselect));
          updatePriceDisplay(isUserLogin);
        }
      }

      @Override
      public void onConfirmSku(SkuTagListBean.SkuListBean bean, int number) {
      }

      @Override
      public void onSecKillSuccess() {
      }
    };
    // 根据商品类型设置不同的SKU选择类型
    if (productInfo.isSeckillGoods == 1) {
      // Flash-sale products need seckillGoodsVO and open no dialog without it. The type codes 5
      // and 3 go to SkuDialogHelper as they stand.
      SearchProductItemBeanNew.SeckillGoods seckillGoods = productInfo.seckillGoodsVO;
      if (seckillGoods == null) {
        return;
      }
      SkuDialogHelper
          .show(this, getClass().getSimpleName(), true, skuTagList, 5, isPreSell, cartCount, defaultSku,
              canUseSecKill, bottomDesc, productInfo.proStatus, productInfo.productType, productId,
              isNeedSizeAssistance, true, productInfo, seckillGoods, listener);
    } else {
      SkuDialogHelper
          .show(this, getClass().getSimpleName(), true, skuTagList, 3, isPreSell, cartCount, defaultSku,
              canUseSecKill, bottomDesc, productInfo.proStatus, productInfo.productType, productId,
              isNeedSizeAssistance, listener);
    }
  }

  /**
   * 显示选中SKU的信息
   */
  private void showSelectedSku() {
    // Needs a non-null selectedSku, which every caller sets first.
    LogUtils2.w("showSkuSelectedInfo: mSkuListBeanSelected = "
        + GsonUtils.toJson(selectedSku)
        + ", =========");
    mTvSkuSelectedSet.setText(selectedSku.skuValueNames);
    mTvSkuSelectedSet.setTextColor(ResourceUtils.getColor(com.renbeto.core.R.color.core_text_color_1));
    boolean isUserLogin = !StringUtils.isEmpty((CharSequence)
        (String) SpUtils.get("Trgf_sp_file", AppContext.getContext(), "SP_Token_Key", ""));

    // First buyers who are logged in see preBuyPrice; everyone else sees firstPrice.
    if (isNewUser && isUserLogin) {
      mTvProductPriceSet.setText(PriceUtils.formatPrice(selectedSku.preBuyPrice));
      mTvProductPriceSet_1.setText(PriceUtils.formatPrice(selectedSku.preBuyPrice));
    } else {
      mTvProductPriceSet.setText(PriceUtils.formatPrice(selectedSku.firstPrice));
      mTvProductPriceSet_1.setText(PriceUtils.formatPrice(selectedSku.firstPrice));
    }
    // The saving is firstPrice minus preBuyPrice and gets its label only when positive.
    String preMoney = PriceUtils.subtract(selectedSku.firstPrice, selectedSku.preBuyPrice);
    if (PriceUtils.isGreater(preMoney, "0")) {
      mTvDiscountMoneySet.setVisibility(View.GONE);
      //已省/复购省
      String pingStr = isNewUser && isUserLogin ? "已省" : "复购省";
      mTvDiscountMoneySet.setText(pingStr + preMoney);
    } else {
      mTvDiscountMoneySet.setVisibility(View.GONE);
    }
    //判断SKU积分，是否显示积分
    if (productInfo.rewardStatus && PriceUtils
        .isGreater(selectedSku.pointsReward, "0")) {
      // Points show when rewards are on and the SKU's points are positive. Otherwise only
      // pointsShown is cleared, and the row keeps its state.
      mLlPointsRootSet.setVisibility(View.VISIBLE);
      mTvPointsValueSet.setText(PriceUtils.formatPoints(selectedSku.pointsReward));
      pointsReward = selectedSku.pointsReward;
      pointsShown = true;
    } else {
      pointsShown = false;
    }
  }

  /**
   * 加入购物车
   */
  private void addToCart(int quantity) {
    String activeId = "";
    // Activity ids are joined with commas, skipping any id already contained in the string. Ids 5
    // and 8 give "5,8", and none gives "0".
    if (activityBeans != null && !activityBeans.isEmpty()) {
      for (ProductDetailActivitysBean activitysBean : activityBeans) {
        if (!StringUtils.contains(activeId, activitysBean.activityId)) {
          if (StringUtils.isEmpty(activeId)) {
            activeId = activeId.concat(activitysBean.activityId);
          } else {
            activeId = activeId.concat("," + activitysBean.activityId);
          }
        }
      }
    }

    Map<String, Object> requestParams = new HashMap<>();
    requestParams.put("spuId", productId);
    requestParams.put("num", quantity);
    requestParams.put("activeIdStr", StringUtils.isEmpty(activeId) ? "0" : activeId);
    requestParams.put("forwardPage", forwardPage);
    requestParams.put("triggerPage", "商品详情页");

    // skuId is sent only when the product has SKUs and one is chosen.
    if (hasSku && selectedSku != null) {
      requestParams.put("skuId", selectedSku.wid);
    }

    ((ProductDetailPresenter) this.mPresenter).addToCart(requestParams);
  }

  /**
   * 开始购买流程
   */
  private void startBuyFlow(int quantity) {
    // Stores the quantity. A flash-sale product with a flash-sale id skips order verification.
    buyCount = quantity;
    if (productInfo.isSeckillGoods == 1 && StringUtils.isNotEmpty(secKillId)) {
      // 秒杀商品不做加购校验
      checkFirstOrder();
    } else {
      verifyOrderAndProceed();
    }
  }

  // 订单校验，可能弹出加购弹窗
  private void verifyOrderAndProceed() {
    // Verifies a single line. A non-empty result opens the add-on popup, and confirming stores the
    // choice, dismisses the popup and continues. An empty result or a failure continues directly.
    OrderVerParamBean orderVerList = new OrderVerParamBean();
    orderVerList.number = buyCount;
    if (hasSku && selectedSku != null) {
      orderVerList.skuId = selectedSku.wid;
    }
    orderVerList.spuId = productId;
    List<OrderVerParamBean> orderVerLists = new ArrayList<>();
    orderVerLists.add(orderVerList);
    setLoadingVisible(true);

    ApiManager.getInstance().verifyOrders(orderVerLists, new ApiCallback<List<OrderVerificationBean>>() {
      @Override
      protected void onCallSuccess(List<OrderVerificationBean> list) {
        setLoadingVisible(false);
        if (list.size() > 0) {
          // When the page is finishing, the popup is not shown and the flow stops here.
          if (!isFinishing()) {
            final AdditionalPurchaseWindow additionalPurchaseWindow = AdditionalPurchaseWindow
                .newInstance(list);
            additionalPurchaseWindow.setOnConfirmListener(new AdditionalPurchaseWindow.OnConfirmListener() {
              @Override
              public void onConfirm(String activityType, List<OrderVerificationBean> chooseList,
                  String PopButText) {
                orderVerifyList = chooseList;
                additionalPurchaseWindow.dismiss();
                checkFirstOrder();
                try {
                  JSONObject jsonObject = new JSONObject();
                  jsonObject.put("BtnName", PopButText);
                  jsonObject.put("triggerPage", "商详加购弹窗");
                  jsonObject.put("activeId", activityType);
                  jsonObject.put("activeName", "");
                  SensorsTracker.track("activeBtnClick", jsonObject);
                } catch (JSONException e) {
                  ErrorReporter.reportError(AppContext.getContext(), e);
                }
              }
            });
            additionalPurchaseWindow.show(getSupportFragmentManager());
          }
        } else {
          checkFirstOrder();
        }
      }

      @Override
      protected void onCallFail(int code, String msg) {
        setLoadingVisible(false);
        checkFirstOrder();
      }
    });
  }

  /**
   * 检查是否有未支付的首单
   */
  private void checkFirstOrder() {
    // A pending unpaid first order, together with a cached title and text, opens a dialog. "View
    // orders" routes to the order list, and continuing calls fetchByKey and proceeds whatever its
    // result. No order, no documents, or a failed check all proceed directly.
    ApiManager.getInstance().checkFirstOrder(new ApiCallback<CheckFirstOrderBean>() {
      @Override
      protected void onCallSuccess(final CheckFirstOrderBean infoBean) {
        final String orderId = infoBean.orderId;
        if (StringUtils.isEmpty(orderId)) {
          checkSecKillThenOrder();
          return;
        }
        GetOfficialDocListBean bean = OfficialDocCache.getInstance().getOfficialDocListBean();
        if (bean == null) {
          checkSecKillThenOrder();
          return;
        }
        GetOfficialDocListBean.SharewxSubBean buyFirstSubBean = bean.buy_first;
        if (buyFirstSubBean != null && !StringUtils.isEmpty(buyFirstSubBean.docTitle)
            && !StringUtils.isEmpty(buyFirstSubBean.docContent)) {
          DialogUtils
              .showConfirmDialog(ProductDetailActivity.this,
                  buyFirstSubBean.docTitle, buyFirstSubBean.docContent,
                  "查看订单", "继续支付", true, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                      ARouterManager.routerActivity("/personcenter/OrderListActivity");
                      AlertDialogBuilder.getInstance(ProductDetailActivity.this).dismiss();
                    }
                  }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                      AlertDialogBuilder.getInstance(ProductDetailActivity.this).dismiss();
                      ApiManager.getInstance().fetchByKey(orderId,
                          new ApiCallback<Object>() {
                            @Override
                            protected void onCallSuccess(Object o) {
                              checkSecKillThenOrder();
                            }

                            @Override
                            protected void onCallFail(int code, String msg) {
                              checkSecKillThenOrder();
                            }
                          });
                    }
                  });
        } else {
          checkSecKillThenOrder();
        }
      }

      @Override
      protected void onCallFail(int code, String msg) {
        checkSecKillThenOrder();
      }
    });
  }

  /**
   * 秒杀商品先校验资格再下单
   */
  private void checkSecKillThenOrder() {
    // Flash-sale orders query eligibility with the quantity. A result of 1 creates the order,
    // anything else opens the service dialog through the dictionary request, and failures show the
    // server message or a generic one. Other orders proceed directly.
    if (StringUtils.isNotEmpty(secKillId)) {
      ApiManager.getInstance().queryGbInfo(secKillId, "" + buyCount,
          new ApiCallback<Integer>() {
            @Override
            protected void onCallSuccess(Integer o) {
              if (o.intValue() == 1) {
                //正常下单
                goCreateOrder();
              } else {
                ((ProductDetailPresenter) mPresenter)
                    .getSysDict("sys_params", "company_wechat_qrcode");
              }
            }

            @Override
            protected void onCallFail(int code, String msg) {
              if (StringUtils.isNotEmpty(msg)) {
                ToastUtils.show(msg);
              } else {
                ToastUtils.show(ProductDetailActivity.this
                    .getString(R.string.string_service_error));
              }
            }
          });
    } else {
      //正常下单
      goCreateOrder();
    }
  }

  /**
   * 跳转到创建订单
   */
  private void goCreateOrder() {
    PreSellNewOrderParamBean sellBean;
    // Builds the presale parameter from the stored info. Without it the parameter is null and is
    // serialized as such.
    if (preSellInfo != null) {
      sellBean = new PreSellNewOrderParamBean(
          preSellInfo.id,
          preSellInfo.beginDate,
          preSellInfo.endDate,
          preSellInfo.status,
          preSellInfo.availableNumber,
          preSellInfo.sendGoodsDate);
    } else {
      sellBean = null;
    }
    // With add-on items, uses the overload that takes them and then clears them for one use.
    // Otherwise uses the overload that carries the flash-sale id.
    if (orderVerifyList != null) {
      CreateOrderActivity.start(
          (Activity) mContext,
          productId, buyCount,
          GsonUtils.toJson(selectedSku),
          GsonUtils.toJson(sellBean),
          "商品详情页",
          orderVerifyList);
      orderVerifyList = null;
    } else {
      CreateOrderActivity.start(this, productId, buyCount,
          GsonUtils.toJson(selectedSku), GsonUtils.toJson(sellBean),
          "", secKillId, "商品详情页");
      Log.i(TAG, "to CreateOrderActivity|||getProductInfoReview|||mProductId = " + productId
          + ", mProNum = " + buyCount
          + ", skuData = " + GsonUtils.toJson(selectedSku)
          + ", preSellBeanString = " + GsonUtils.toJson(sellBean));
    }
  }

  /**
   * 预售-立即购买
   */
  @OnClick(5633)
  public void onClickBuyNowPreSell() {
    if (ThrottleUtils.isRecentCall()) {
      ToastUtils.show(getString(R.string.operation_too_fast_string), true);
      return;
    }
    // Acts only when the presale button is selected, which updatePreSellInfo does only for status
    // "2".
    if (mTvPreSellActionClick.isSelected()) {
      if (hasSku) {
        selectSkuForAction(false);
      } else if (StringUtils.isEmpty((CharSequence)
          (String) SpUtils.get("Trgf_sp_file", AppContext.getContext(), "SP_Token_Key", ""))) {
        LoginActivity.startActivity(this);
      } else {
        startBuyFlow(1);
      }
    }
  }

  /**
   * Only logs the tap.
   */
  @OnClick(5834)
  public void onClickNSecKillEnd() {
    LogUtils2.d("onClickNoStock: ----");
  }

  /**
   * 秒杀按钮点击
   */
  @OnClick(5718)
  public void onClickSecKill() {
    // Ignores taps after subscribing, and taps while the button is not selected.
    if (!secKillClickable) {
      LogUtils2.d("onClickSecKill: secKillBtnClickable = " + secKillClickable);
      return;
    }
    if (!mTvSecKillClick.isSelected()) {
      LogUtils2.d("onClickSecKill: mTvSecKillClick.isSelected = " + mTvSecKillClick.isSelected());
      return;
    }
    LogUtils2.d("onClickSecKill: mSecKIllId = " + secKillId + "======");
    // 本地粗略的校验,以服务端为准
    long systemTime = (Long) SpUtils
        .get("Trgf_sp_file", AppContext.getContext(), "sys_time_cache", 0L);
    // A local check against the cached server time runs before any request. It needs the product
    // on shelf, flash-sale status other than 5, and a time before the end.
    SearchProductItemBeanNew.SeckillGoods productDataSecKill = productInfo.seckillGoodsVO;
    boolean subscription = productDataSecKill.isSubscribe == 1;
    boolean curStat = productInfo.curStock <= 0;
    if (productInfo.proStatus != 2 && productDataSecKill.status != 5
        && systemTime < DateUtils.toMillis(productDataSecKill.endTime)) {
      // After the start, with stock left, buying runs behind LoginGate through onBuyNowClicked.
      // Before the start, subscribing needs reminders offered, a time outside the reminder window
      // and no existing subscription, matching the remind-me text set in bindProductDetail.
      if (systemTime >= DateUtils.toMillis(productDataSecKill.startTime)) {
        // 秒杀已经开始且未售完
        if (!curStat) {
          LoginGate.getInstance().checkLogin(new LoginGate.LoginListener() {
            @Override
            public void onLogin() {
              onBuyNowClicked();
            }

            @Override
            public void onUnLogin() {
              LoginActivity.startActivity(ProductDetailActivity.this);
            }
          });
        }
      } else if (subscription
          && DateUtils.toMillis(productDataSecKill.startTime) - systemTime
          >= productDataSecKill.subscribeTime * 60 * 1000
          && productDataSecKill.userSubscribe != 1) {
        // 秒杀未开始，预约提醒
        LoginGate.getInstance().checkLogin(new LoginGate.LoginListener() {
          @Override
          public void onLogin() {
            subscribeSecKill();
          }

          @Override
          public void onUnLogin() {
            LoginActivity.startActivity(ProductDetailActivity.this);
          }
        });
      }
    }
  }

  private void subscribeSecKill() {
    // Runs the same eligibility query as ordering. A result of 1 checks notifications and then
    // subscribes; anything else opens the service dialog.
    ApiManager.getInstance().queryGbInfo(secKillId, "" + buyCount,
        new ApiCallback<Integer>() {
          @Override
          protected void onCallSuccess(Integer o) {
            if (o.intValue() == 1) {
              checkNotifyThenSubscribe();
            } else {
              ((ProductDetailPresenter) mPresenter)
                  .getSysDict("sys_params", "company_wechat_qrcode");
            }
          }

          @Override
          protected void onCallFail(int code, String msg) {
            if (StringUtils.isNotEmpty(msg)) {
              ToastUtils.show(msg);
            } else {
              ToastUtils.show(ProductDetailActivity.this.getString(R.string.string_service_error));
            }
          }
        });
  }

  /**
   * 上报神策：activeBtnClick
   */
  private void trackActiveBtnClick(int btnCode, String ComId, String ComName) {
    try {
      JSONObject jsonObject = new JSONObject();
      String btnName = "预约提醒";
      // Code 1 keeps the default name, and codes 2 and 3 pick the other two. Page, flash-sale id,
      // product and platform are sent with it.
      switch (btnCode) {
        case 2:
          btnName = "分享";
          break;
        case 3:
          btnName = "点击保存企微二维码";
          break;
        default:
          break;
      }

      jsonObject.put("BtnName", btnName);
      jsonObject.put("triggerPage", "商品详情页");
      jsonObject.put("activeId", secKillId);
      jsonObject.put("commodityID", ComId);
      jsonObject.put("commodityName", ComName);
      jsonObject.put("platformType", "Android");
      SensorsTracker.track("activeBtnClick", jsonObject);
    } catch (JSONException e) {
      ErrorReporter.reportError(AppContext.getContext(), e);
    }
  }

  /**
   * 校验通知权限后预约提醒
   */
  private void checkNotifyThenSubscribe() {
    boolean notificationEnabled = NotificationPermissionUtils.isNotificationEnabled(this);
    LogUtils2.d("checkNotificationPermission:  notificationEnabled = " + notificationEnabled);
    // With notifications enabled, the reminder request goes out as SET_SEC_KILL_MESSAGE. Otherwise
    // a dialog offers to open the notification settings with request code 101.
    if (notificationEnabled) {
      ((ProductDetailPresenter) this.mPresenter).setSecKillMessage(secKillId, productId);
    } else {
      //通知权限没开启-提示
      DialogFragmentHelper
          .showCommon(this,
              "提示", "你还没有打开通知提醒哦",
              "知道了", "去打开", "notificaiton_dialog", true,
              new DialogFragmentcCommon.CommonDialogListener() {
                @Override
                public void onConfirm() {
                  //去打开
                  NotificationPermissionUtils.openNotificationSettings(ProductDetailActivity.this, 101);
                }

                @Override
                public void onCancel() {
                }
              });
    }
  }

  @Override
  protected void onEventChanged(ActionEvent msg) {
    super.onEventChanged(msg);
    switch (msg) {
      // When the official documents change, the discount tip and, for proStatus 4, the on-sale
      // notice are rebuilt, since both read the cached documents.
      case OFFICIAL_DOC_CHANGE_ACTION: {
        String token = (String) SpUtils.get("Trgf_sp_file", AppContext.getContext(), "SP_Token_Key", "");
        updateDiscountTips(!StringUtils.isEmpty(token));
        if (this.productInfo != null && this.productInfo.proStatus == 4) {
          showOnSaleNotice();
        }
        break;
      }
      default:
        break;
    }
  }

  private void onPageIdle(boolean isSubDetailVisible) {
  }

  private void initPageViews() {
  }

  @Override
  public void attachPresenter(ProductDetailPresenter presenter) {
  }

  /**
   * Sent as triggerPage in the contact event from onClickService.
   */
  @Override
  protected String getTitleText() {
    return "产品详情";
  }

  protected boolean isRegisterEventBus() {
    return true;
  }

  @OnClick(5610)
  public void onClickNoStock() {
  }
}
