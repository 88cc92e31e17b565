/*
 * Shows the detail page for one group-buy product and runs its purchase flows. The launching
 * intent supplies a group-buy SPU id. Presenter requests then run in a chain through
 * onDataReceived: group detail, then product info, then participating activities. Only after the
 * activities arrive does bindGroupDetail fill prices, banner, countdown, member list, bottom
 * buttons, share and the action marquee. Buying runs through throttling, login and optional SKU
 * selection, then a chain of server checks (exchange-window setting, order verification with an
 * add-on window, first-order check) that ends in CreateOrderActivity. Fields such as groupDetail,
 * productInfo, selectedSku, skuTagList and isFirstLoad carry state between these asynchronous
 * steps.
 */
package com.zenlavik.homepage.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import arouter.ARouterManager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.iwgang.countdownview.CountdownView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.facebook.drawee.view.SimpleDraweeView;
import com.mitalia.thirdparty_sdk.umeng.UmengAnalytics;
import com.zenlavik.common.LoginGate;
import com.zenlavik.common.MemberListResult;
import com.zenlavik.common.api2.ApiManager;
import com.zenlavik.common.callback.ApiCallback;
import com.zenlavik.common.model.bean.CheckFirstOrderBean;
import com.zenlavik.common.model.bean.GetOfficialDocListBean;
import com.zenlavik.common.model.bean.GroupDetailBean;
import com.zenlavik.common.model.bean.GroupShareBean;
import com.zenlavik.common.model.bean.MemberVoListBean;
import com.zenlavik.common.model.bean.OrderVerificationBean;
import com.zenlavik.common.model.bean.ProductDetailActivitysBean;
import com.zenlavik.common.model.bean.SearchProductItemBeanNew;
import com.zenlavik.common.model.bean.SkuTagListBean;
import com.zenlavik.common.model.bean.SystemDictBean;
import com.zenlavik.common.model.paramBean.OrderVerParamBean;
import com.zenlavik.common.model.paramBean.PreSellNewOrderParamBean;
import com.zenlavik.common.params.ParamsBuilder;
import com.zenlavik.common.ui.activity.CreateOrderActivity;
import com.zenlavik.common.ui.activity.LoginActivity;
import com.zenlavik.common.util.SensorsTracker;
import com.zenlavik.common.utils.BitmapDownloader;
import com.zenlavik.common.utils.DialogHelper;
import com.zenlavik.common.utils.FrescoImageUtils;
import com.zenlavik.common.utils.MoneyUtils;
import com.zenlavik.common.utils.NotificationPermissionUtils;
import com.zenlavik.common.utils.OfficialDocUtils;
import com.zenlavik.common.utils.ThrottleUtils;
import com.zenlavik.common.utils.helper.ServiceSetUpHelper;
import com.zenlavik.common.widget.ObservableScrollView;
import com.zenlavik.common.widget.dialogFragment.DialogFragmentHelper;
import com.zenlavik.common.widget.dialogFragment.DialogFragmentcCommon;
import com.zenlavik.common.widget.dialogFragment.DialogGroupDetailFragmentForShare;
import com.zenlavik.common.widget.dialogFragment.GroupDetailShareDialogHelper;
import com.zenlavik.common.widget.dialogFragment.SkuDialogFragment;
import com.zenlavik.common.widget.dialogFragment.SkuDialogHelper;
import com.zenlavik.common.widget.htmltextview.HtmlImageGetter;
import com.zenlavik.common.widget.htmltextview.HtmlTextView;
import com.zenlavik.common.widget.layoutManager.CustomerLinearLayoutManagerScroll;
import com.zenlavik.common.widget.layoutManager.ScrollLinearLayoutManager;
import com.zenlavik.common.widget.ObservableScrollView;
import com.zenlavik.homepage.R;
import com.zenlavik.homepage.model.bean.GetPreSellInfoBean;
import com.zenlavik.homepage.model.bean.GroupProductActionData;
import com.zenlavik.homepage.presenter.HomePresenter;
import com.zenlavik.homepage.provider.FollowGroupRecordListProvider;
import com.zenlavik.homepage.provider.GroupProductActionProvider;
import com.zenlavik.homepage.request.ProductApi;
import com.zenlavik.homepage.ui.fragment.AdditionalPurchaseWindow;
import com.renbeto.core.CoreApplication;
import com.renbeto.core.mvp.ResultView;
import com.renbeto.core.net.ContextHolder;
import com.renbeto.core.recyclerview.BKRecyclerView;
import com.renbeto.core.recyclerview.BaseRecyclerAdapter;
import com.renbeto.core.ui.activity.BaseMVPActivity;
import com.renbeto.core.ui.dialog.CommonDialog;
import com.renbeto.core.util.AppInfo;
import com.renbeto.core.util.ColorUtil;
import com.renbeto.core.util.DateUtil;
import com.renbeto.core.util.DateUtils;
import com.renbeto.core.util.DisplayUtils;
import com.renbeto.core.util.EncodeUtils;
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
 * 功能描述:  拼购详情页面
 */
@Route(path = "/homepage/GroupBuyingProductDetailActivity")
public class GroupBuyingProductDetailActivity extends BaseMVPActivity<HomePresenter> implements ResultView<ProductApi, HomePresenter> {

    /**
     * Root of the bottom action bar that holds the service, cart, buy-now, add-to-cart and
     * group-state buttons.
     */
    @BindView(R.id.ll_ac_group_detail_bottom_root)
    LinearLayout mLlBottomRoot;

    /**
     * Banner container; initBanner shows it only when the slideshow list has at least one slide
     * and hides it otherwise.
     */
    @BindView(R.id.rl_banner_set)
    RelativeLayout mRlBannerSet;
    /**
     * Commission row; bindGroupDetail shows it only when groupDetail.isDistribution is 1 and then
     * fills mTvHighPrice with makeMoneyMax.
     */
    @BindView(R.id.ll_earn)
    LinearLayout mLlEarn;
    /**
     * Day-count part of the countdown; it is hidden once the formatted number of days compares as
     * less than or equal to "0".
     */
    @BindView(R.id.ll_day_set)
    LinearLayout mLlDaySet;
    @BindView(R.id.banner_pro_detail)
    BGABanner mBGABannerProDetail;
    /**
     * Slide indicator of the form "current/total", for example "1/3" right after binding and "2/3"
     * after onPageSelected reports position 1.
     */
    @BindView(R.id.tv_point_number_set)
    TextView mTvPointNumberSet;
    @BindView(R.id.tv_product_name_set)
    TextView mTvProductNameSet;
    @BindView(R.id.tv_look_num)
    TextView mTvLookNum;


    /**
     * Back-to-top button; the scroll listener shows it only after the page has scrolled further
     * than densityDpi pixels.
     */
    @BindView(R.id.iv_click)
    ImageView ivClick;

    /**
     * Share hint image that bobs up and down through the endless reversing TranslateAnimation
     * started in initData.
     */
    @BindView(R.id.iv_sharePic)
    ImageView ivsharePic;


    /**
     * Label in front of the countdown, set by initCountdown to the ended, time-left or
     * time-to-start text.
     */
    @BindView(R.id.tv_sec_desc_set)
    TextView mTvSecDescSet;

    /**
     * 商品数量
     */
    private int mProNum = 1;


    /**
     * Marker shown next to the price only when the formatted minimum and maximum sale prices
     * differ, meaning the shown price is a lower bound.
     */
    @BindView(R.id.tv_qi_set)
    TextView mTvQiSet;

    /**
     * Main campaign countdown. It is stopped before every reload and in onDestroy, and its end
     * listener reloads the group detail.
     */
    @BindView(R.id.tv_sec_kill_time_countdown_set)
    CountdownView cvSecKillTimeCountdownSet;
    /**
     * Shows the whole days left, recomputed by the countdown's one-second interval listener.
     */
    @BindView(R.id.tv_sec_kill_timer_day_set)
    TextView mTvSecKillTimerDaySet;


    /**
     * Shows the formatted minimum sale price only; it is left as it is when salePriceMin is null
     * or empty.
     */
    @BindView(R.id.tv_product_price_set)
    TextView mTvProductPriceSet;
    /**
     * Marking price, drawn with a strike-through line and prefixed with the money-symbol string.
     */
    @BindView(R.id.tv_marke_price_set)
    TextView marketPrice;

    @BindView(R.id.fl_cart_click)
    FrameLayout mFlCartClick;

    @BindView(R.id.tv_buy_now)
    TextView mBuyNow;

    @BindView(R.id.tv_add_cart)
    TextView mAddCart;


    /**
     * Cart badge. Its current text is also read back by updateCartBadge as the base value that the
     * new count is added to.
     */
    @BindView(R.id.tv_cart_count_set)
    TextView mTvCartCountSet;
    /**
     * Title bar whose background the scroll listener changes between transparent, tinted and
     * white.
     */
    @BindView(R.id.ll_title_root)
    LinearLayout mLtitleRoot;

    /**
     * Outer scroll view; its listener drives the back-to-top button and the title bar background.
     */
    @BindView(R.id.scrollview_page1)
    ObservableScrollView scrollViewPage1;
    @BindView(R.id.back)
    ImageView mBack;

    @BindView(R.id.tv_high_price)
    TextView mTvHighPrice;
    /**
     * 跟团成员
     */
    @BindView(R.id.recycler_follow_group)
    BKRecyclerView mRecyclerFollowGroup;
    CustomerLinearLayoutManagerScroll scrollLayoutManager;

    /**
     * "Load more members" row; it gets a click listener only when the detail response holds five
     * or more members.
     */
    @BindView(R.id.ll_check_more)
    LinearLayout llCheck_more;


    /**
     * 跟团成员页码
     */
    private int pageNum = 1;
    /**
     * Adapter for the member list. It is filled first from groupDetail.memberVoList and then from
     * paged member-list responses.
     */
    private BaseRecyclerAdapter<MemberVoListBean> followGroupAdapter;

    /**
     * Group-state button that shows the subscribe, subscribed, upcoming or ended state;
     * updateBottomButtons makes it visible only in status 3 and 5.
     */
    @BindView(R.id.ll_part_group)
    LinearLayout tvDetail;
    @BindView(R.id.tv_group_click)
    TextView tvGroupClick;


    /**
     * Hint under the member list; it switches to the no-more text when paging is finished or fewer
     * than five members came back.
     */
    @BindView(R.id.tv_switch_page_hint_set)
    TextView mTvSwitchPageHintSet;

    /**
     * Member-record header; it is hidden when the detail has no members.
     */
    @BindView(R.id.ll_record_tv)
    LinearLayout mlRecordTv;

    @BindView(R.id.checkImage)
    ImageView checkImage;

    /**
     * Share entry; its click listener is only attached once the share data has loaded
     * successfully.
     */
    @BindView(R.id.ll_share_click)
    LinearLayout rlShareClick;


    /**
     * Renders groupDetail.content as HTML, with images loaded by HtmlImageGetter.
     */
    @BindView(R.id.tv_html_set)
    HtmlTextView mTvHtmlSet;

    /**
     * Clock icon; it is visible only while an upcoming campaign offers subscription (subscribe or
     * already subscribed).
     */
    @BindView(R.id.iv_clock)
    ImageView ivClock;

    /**
     * 团购活动id
     */
    private String groupBuyId;


    /**
     * 团购商品Id
     */
    private String groupBuySpuId;

    /**
     * 商品id
     */
    private String spuId;

    /**
     * 团购详情
     */
    private GroupDetailBean groupDetail;

    /**
     * 路由携带参数
     */
    private String groupIdExtra;

    /**
     * 是否带有sku
     */
    private boolean hasSku = false;
    /**
     * Source page passed in the intent; it is sent along with the view analytics event and the
     * add-to-cart request.
     */
    private String forwardPage = "";

    /**
     * 商品信息数据
     */
    private SearchProductItemBeanNew productInfo = null;
    /**
     * 是否是推特用户
     */
    private boolean isTwitter = false;


    /**
     * skuList
     */
    private SkuTagListBean skuTagList = null;


    /**
     * 选择的sku信息，弹框展示
     */
    private SkuTagListBean.SkuListBean selectedSku = null;
    /**
     * Not shown as a countdown here: it is used as a long-running timer whose interval callback
     * steps the action marquee.
     */
    @BindView(R.id.ll_daySet)
    CountdownView mCountdownViewMarquee;
    /**
     * List of recent group-buy actions that scrolls one row at a time.
     */
    @BindView(R.id.ll_day_set_recycler)
    BKRecyclerView mBKRecyclerViewAction;
    /**
     * Container of the action marquee; it becomes visible when a non-empty batch arrives and
     * invisible when the marquee runs past its last row.
     */
    @BindView(R.id.ll_day_set_recycler_root)
    RelativeLayout mRlActionRootSet;


    /**
     * Alpha that the marquee rows fade out to.
     */
    private final float minAlpha = 0.0f;
    /**
     * Alpha that the marquee rows fade in to, so rows never reach full opacity.
     */
    private final float maxAlpha = 0.8f;

    /**
     * Activities the product takes part in. Their ids go into the analytics event and the
     * add-to-cart activeIdStr.
     */
    private List<ProductDetailActivitysBean> productActivities;
    /**
     * Adapter of the action marquee. The first batch replaces its items, and later batches are
     * appended while the marquee runs.
     */
    private BaseRecyclerAdapter<GroupProductActionData> actionAdapter;
    /**
     * Pre-sale data, used only in createOrder; while it is null no pre-sale parameter bean is
     * built.
     */
    private GetPreSellInfoBean preSellInfo;
    /**
     * Milliseconds between marquee steps. Fade in (1000), hold (2000) and fade out (1000) in
     * playFadeAnimation add up to the same 4000.
     */
    final int scrollInterval = 4000;
    /**
     * Milliseconds to wait after the marquee runs out before action data is requested again.
     */
    final int restartDelay = 12000;
    /**
     * Layout manager of the action list, used to find the first fully visible row and to scroll to
     * the next one.
     */
    private LinearLayoutManager actionLayoutManager;
    /**
     * Makes the commodity-view event fire at most once per loaded intent; onNewIntent clears it.
     */
    private boolean sensorReported = false;
   /**
    * Add-on orders chosen in AdditionalPurchaseWindow; createOrder uses them once and then clears
    * them.
    */
   private List<OrderVerificationBean> additionalOrders;

    /**
     * 启动团购商品详情页面
     *
     * @param activity 上下文
     */
    public static void startActivity(Activity activity, String groupBuyId, String forwardPage) {
        // GROUP_ID may hold a plain group-buy SPU id or a JSON object with a groupBuySpuId key;
        // initData accepts both forms.
        Intent intent = new Intent(activity, GroupBuyingProductDetailActivity.class);
        intent.putExtra("GROUP_ID", groupBuyId);
        intent.putExtra("forwardPage", forwardPage);
        activity.startActivity(intent);
    }

    /**
     * Reuses this instance for a new product, so per-product state is reset first: the SKU cache,
     * the chosen SKU, member paging and the analytics flag would otherwise carry over.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        sensorReported = false;
        skuTagList = null;
        selectedSku = null;
        pageNum = 1;
        // setIntent must come before initData, because initData reads its extras through
        // getIntent.
        setIntent(intent);
        initData();
    }

    @Override
    protected String getTitleText() {
        return "商品详情";
    }

    @Override
    protected boolean useCustomHeader() {
        return true;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_group_buying_product_detail;
    }

    /**
     * Reads the product id, sets up the member list and starts the request chain, then installs
     * scroll behaviour and the share animation. onNewIntent runs it again for each new intent.
     */
    @Override
    protected void initData() {

        if (getIntent().hasExtra("GROUP_ID")) {
            groupIdExtra = getIntent().getStringExtra("GROUP_ID");
        }
        forwardPage = getIntent().getStringExtra("forwardPage");
        if (!StringUtils.isEmpty(groupIdExtra)) {
            try {
                // A value containing the key name is parsed as JSON; for example
                // {"groupBuySpuId":"123"} gives "123". Any other value is used as the id itself. A
                // parse error leaves groupBuySpuId unchanged, and loadGroupDetail sends nothing
                // while it is empty.
                if (groupIdExtra.contains("groupBuySpuId")) {
                    JSONObject jsonObject = new JSONObject(groupIdExtra);
                    groupBuySpuId = jsonObject.getString("groupBuySpuId");
                } else {
                    groupBuySpuId = groupIdExtra;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The member adapter must exist before any response reaches onDataReceived, which appends
        // to it.
        initFollowGroupRecycler();
        loadGroupDetail();
        scrollLayoutManager = new CustomerLinearLayoutManagerScroll(this);
        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(outMetrics);

        // The density is used directly as a scroll distance in pixels; on a 480 dpi screen, for
        // example, the back-to-top button appears once y exceeds 480.
        int densityDpi = outMetrics.densityDpi;
        scrollViewPage1.setScrollViewListener(new ObservableScrollView.ScrollListener() {
            @Override
            public void onScrolled(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {

                if (densityDpi != 0) {
                    if (y > densityDpi) {
                        ivClick.setVisibility(View.VISIBLE);
                    } else {
                        ivClick.setVisibility(View.GONE);
                    }
                }
                //背景渐变

                if (y <= 0) {
                    // At the very top the title bar background is made almost fully transparent;
                    // mutate keeps the change from reaching other users of the same drawable.
                    mLtitleRoot.getBackground().mutate().setAlpha(1);  // 完全透明
                } else if (x > 0 && x <= 200) {
                    // Tint alpha grows with the offset; for example an offset of 100 gives 255 *
                    // 100 / 200 = 127, about half opacity.
                    mLtitleRoot.setBackgroundColor(Color.argb((int) (255 * (x / 200f)), 223, 68, 59));  // 向下渐变
                } else {
                    mLtitleRoot.setBackground(getResources().getDrawable(R.color.white));
                }
            }
        });
        //回到顶部
        ivClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Scrolls the whole page back to the top.
                scrollViewPage1.fullScroll(View.FOCUS_UP);
            }
        });


        //位移动画设置
        //获取控件在屏幕上的位置
        int[] location = new int[2];
        // Position read here, during initData, feeds the offsets of the bobbing animation below.
        ivsharePic.getLocationOnScreen(location);

        int imageViewX = location[0];
        int imageViewY = location[1];
        //第一个参数和第二个参数指的都是x轴方向的坐标
        //第三个参数和第四个参数指的都是y轴方向的坐标
        TranslateAnimation translateAnimation = new TranslateAnimation(imageViewX, imageViewX, imageViewY - 12, imageViewY + 12);
        // Each leg of the bob takes 500 ms; INFINITE with REVERSE makes it move back and forth for
        // as long as the view is shown.
        translateAnimation.setDuration(500);
        translateAnimation.setRepeatCount(Animation.INFINITE);
        translateAnimation.setRepeatMode(Animation.REVERSE);
        ivsharePic.setAnimation(translateAnimation);
        translateAnimation.start();


    }

    /**
     * Stops the running countdown first so its end listener cannot fire again while a reload is in
     * flight, then shows the loading shade. With an empty id no request is sent.
     */
    private void loadGroupDetail() {
        if (cvSecKillTimeCountdownSet != null) {
            cvSecKillTimeCountdownSet.stop();
        }
        setShadeVisible(true);
        if (!StringUtils.isEmpty(groupBuySpuId)) {
            // Starts the load chain; the GET_GROUP_PRODUCT_SKU_LIST result arrives in
            // onDataReceived.
            presenter.getGroupProductSkuList(groupBuySpuId);
        }
    }

    /**
     * The member list neither pages nor refreshes by itself; more pages are fetched only through
     * llCheck_more. Nested scrolling, focus and enabled state are turned off so the list moves
     * with the outer scroll view and does not take focus.
     */
    private void initFollowGroupRecycler() {
        followGroupAdapter = new BaseRecyclerAdapter<>();
        mRecyclerFollowGroup.setLayoutManager(new LinearLayoutManager(this));
        followGroupAdapter.setDefaultProvider(new FollowGroupRecordListProvider(2));
        DefaultItemAnimator defaultItemAnimator = new DefaultItemAnimator();
        mRecyclerFollowGroup.setItemAnimator(defaultItemAnimator);
        mRecyclerFollowGroup.setAdapter(followGroupAdapter);
        mRecyclerFollowGroup.setLoadingMoreEnabled(false);
        mRecyclerFollowGroup.setPullRefreshEnabled(false);
        followGroupAdapter.setErrorClickListener(null);
        followGroupAdapter.setEmptyCallback(null);
        mRecyclerFollowGroup.setFocusable(false);
        mRecyclerFollowGroup.setEnabled(false);
        mRecyclerFollowGroup.setNestedScrollingEnabled(false);
    }


    /**
     * Sends the commodity-view analytics event once. It needs productInfo, so it runs only after
     * the activities response. The activity ids are joined with commas and groupBuyId is added at
     * the end; for example activities a1 and a2 with groupBuyId g give "a1,a2,g". When there is
     * nothing at all, 0 is sent.
     */
    private void reportCommodityView() {
        if (!sensorReported && productInfo != null) {
            try {
                LogUtils2.logError("reportDataToSensor: mProductDetailActivitysBeans = " + productActivities.size() + "===" + GsonUtils.toJson(productActivities));
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("AppName", "示例商城");
                jsonObject.put("commodityID", spuId);
                jsonObject.put("commodityName", productInfo.productName);
                jsonObject.put("brandName", "");
                jsonObject.put("brand", "");
                jsonObject.put("forwardPage", forwardPage);

                StringBuilder activeIdStr = new StringBuilder();
                if (productActivities != null && productActivities.size() > 0) {
                    for (int i = 0; i < productActivities.size(); i++) {
                        if (activeIdStr.length() > 0) {
                            activeIdStr.append(",");
                        }
                        activeIdStr.append(productActivities.get(i).activityId);
                    }
                    jsonObject.put("ifJoinActive", true);
                } else {
                    jsonObject.put("ifJoinActive", false);
                }
                LogUtils2.logError("reportDataToSensor-activeID = " + GsonUtils.toJson(activeIdStr));

                if (StringUtils.isNotEmpty(groupBuyId)) {
                    activeIdStr.append("," + groupBuyId);
                }
                LogUtils2.logError("reportDataToSensor: groupBuyId = " + groupBuyId);

                if (StringUtils.isEmpty(activeIdStr.toString())) {
                    jsonObject.put("activeId", 0);
                } else {
                    jsonObject.put("activeId", activeIdStr.toString());
                }

                jsonObject.put("commodityType", productInfo.productType);
                jsonObject.put("platformType", "android");
                jsonObject.put("triggerPage", "团购详情页");
                SensorsTracker.trackEventWithJson("commodityDetail", jsonObject);

                // The flag is set only after the event was sent, so a JSONException lets a later
                // call try again.
                sensorReported = true;
            } catch (JSONException e) {
                UmengAnalytics.reportError(CoreApplication.getInstance(), e);
            }
        }
    }

    /**
     * Receives every presenter result keyed by ProductApi; a null payload is ignored for every
     * case.
     */
    @Override
    public void onDataReceived(ProductApi api, Object data) {
        if (data == null) return;
        switch (api) {
            case GET_GROUP_PRODUCT_SKU_LIST:
                if (data == null) {
                    return;
                }
                setShadeVisible(false);
                // Keeps the detail and takes groupBuyId and spuId from it; every later request in
                // the chain uses these ids.
                groupDetail = ((GroupDetailBean) data);
                groupBuyId = groupDetail.groupBuyId;
                spuId = groupDetail.spuId;


                //拉取商品信息
                presenter.searchProductInfoById(spuId);

                if (groupDetail.memberVoList != null && groupDetail.memberVoList.size() != 0) {
                    // Five or more members enables the "load more" row, whose clicks request
                    // member pages starting at pageNum; fewer members show the no-more hint and
                    // disable the row.
                    if (groupDetail.memberVoList.size() >= 5) {
                        llCheck_more.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                presenter.getGroupMemberList(buildGroupMemberParams(pageNum));

                            }
                        });
                        mTvSwitchPageHintSet.setVisibility(View.VISIBLE);
                    } else {
                        mTvSwitchPageHintSet.setText("没有更多了哟~");
                        checkImage.setVisibility(View.GONE);
                        llCheck_more.setClickable(false);
                    }

                } else {
                    mTvSwitchPageHintSet.setVisibility(View.GONE);
                    mlRecordTv.setVisibility(View.GONE);
                }
                break;
            case GET_GROUP_MEMBER_LIST:
                if (data == null) {
                    return;
                }
                MemberListResult result = (MemberListResult) data;
                List<MemberVoListBean> active = result.memberList;
                // On the first page the adapter's showEmpty is called before the page is appended,
                // so the first fetched page starts from that state and not from the preview list
                // bound from memberVoList.
                if (pageNum == 1) {
                    followGroupAdapter.showEmpty();
                }
                followGroupAdapter.appendItems(active);

                // Once the adapter holds as many items as the server's total, for example 15 of
                // 15, the row stops loading.
                if (followGroupAdapter.getItems().size() == result.total) {
                    mTvSwitchPageHintSet.setText("没有更多了哟~");
                    checkImage.setVisibility(View.GONE);
                    llCheck_more.setClickable(false);
                }
                followGroupAdapter.notifyDataSetChanged();

                // The page counter moves on only after a page was received, so a failed request is
                // retried with the same page.
                pageNum++;
                break;
            case ADD_TO_CART_HOME:
                // 刷新底部购物车数量
                presenter.getCartNum();
                // The local broadcast lets any receiver of "change_cart" inside the app update its
                // own cart count.
                LocalBroadcastManager.getInstance(CoreApplication.getInstance()).sendBroadcast(new Intent("change_cart"));
                ToastFacade.show(getString(R.string.string_add_success));

                break;
            case SEARCH_PRODUCT_INFO_BY_ID_NEW:
                if (data == null) {
                    return;
                }
                // Product info is the second link of the chain; the activities request that
                // follows leads on to binding.
                productInfo = (SearchProductItemBeanNew) data;
                if (productInfo == null) {
                    ToastUtils.show(CoreApplication.getInstance(), "商品信息获取失败", true);
                    return;
                }

                //查询是否参加活动
                presenter.searchProductByActivities(spuId);

                break;
            case SEARCH_PRODUCT_INFO_BY_PARTICIPATION_ACTIVITIES:
                if (data == null) {
                    return;
                }

                productActivities = ((List<ProductDetailActivitysBean>) data);
                // Both groupDetail and productInfo are set by this point, which
                // reportCommodityView and bindGroupDetail need.
                reportCommodityView();
                bindGroupDetail();
                break;
            case GET_CART_NUM:
                int count = (int) data;
                // Resets the badge text to "0" first, because updateCartBadge adds the count to
                // the number already shown; this makes the badge show the server count as it is.
                mTvCartCountSet.setText("0");
                updateCartBadge(count);
                break;
            case GET_PRE_SELL_INFO://预售信息
                if (data == null) return;
                preSellInfo = (GetPreSellInfoBean) data;
                if (preSellInfo == null) return;
                // Parses the server timestamp into epoch milliseconds and keeps it in systime.
                preSellInfo.systime = DateUtil.parseDateTime(preSellInfo.timestamp).getTime();
                break;
            case GET_PRODUCT_SKU_LIST:
                if (data == null) {
                    return;
                }
                // Only caches the SKU list. The dialog is not opened here, so the tap that
                // triggered the fetch does nothing more and the next tap uses the cache.
                skuTagList = ((SkuTagListBean) data);
                break;
            case GET_GROUP_PRODUCT_ACTION_DATA:
                if (data == null) {
                    return;
                }
                List<GroupProductActionData> groupProductActionDataList = (List<GroupProductActionData>) data;
                if (api == null) {
                    if (isFirstLoad) {
                        setupHeaderViews();
                    }
                    return;
                }
                // An empty batch leaves the marquee container as it was and schedules nothing.
                if (groupProductActionDataList.isEmpty()) return;
                mRlActionRootSet.setVisibility(View.VISIBLE);
                bindActions(groupProductActionDataList);
                break;

            case GROUP_BUY_SUBSCRIBE:
                setShadeVisible(false);
                LogUtils2.logError("onSuccess: 设置成功");
                ToastFacade.show("开抢前会通知你");
                // Reloads the whole detail so updateBottomButtons can show the subscribed state.
                refreshAfterSubscribe();
                break;
            default:
                break;
        }
    }

    @Override
    public void onLoadError(ProductApi api, int code, String message) {


    }

    @NonNull
    private Map buildGroupMemberParams(int pageNum) {
        Map<String, String> param = new HashMap<>();
        param.put("groupBuyId", groupBuyId);
        param.put("groupBuySpuId", groupBuySpuId);
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("pageNum", pageNum + "");
        paramMap.put("pageSize", "15");
        paramMap.put("params", EncodeUtils.encode(GsonUtils.toJson(param)));
        LogUtils2.logInfo("getParamMap: " + EncodeUtils.decode(GsonUtils.toJson(paramMap)));
        return paramMap;
    }

    /**
     * 绑定商品
     */
    private void bindGroupDetail() {
        // Binds the page from groupDetail and productInfo, both of which must be set. It reads
        // isTwitter from preferences (default false) and derives hasSku from productInfo.hasSku ==
        // 1.
        isTwitter = (boolean) SpUtils.get("Trgf_sp_file", CoreApplication.getInstance(), "isTwitter", false);
        hasSku = (1 == productInfo.hasSku);
        if (groupDetail.salePriceMin != null && !groupDetail.salePriceMin.isEmpty()) {
            // Prices are compared after formatting; for example min 9.9 and max 19.9 show the
            // minimum with the lower-bound marker, and equal values show the price alone.
            if (!MoneyUtils.formatMoney(groupDetail.salePriceMin).equals(MoneyUtils.formatMoney(groupDetail.salePriceMax))) {
                mTvProductPriceSet.setText(MoneyUtils.formatMoney(groupDetail.salePriceMin));
                mTvQiSet.setVisibility(View.VISIBLE);
            } else {
                mTvProductPriceSet.setText(MoneyUtils.formatMoney(groupDetail.salePriceMin));
                mTvQiSet.setVisibility(View.GONE);
            }
        }
        marketPrice.setText(getString(R.string.string_money_symbol_) + MoneyUtils.formatMoney(groupDetail.markingPriceMax));
        marketPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); // 中间画线
        mTvProductNameSet.setText(groupDetail.spuTitle);
        mTvLookNum.setText(groupDetail.browseNum + "人看过");
        if (groupDetail.isDistribution == 1) {
            mLlEarn.setVisibility(View.VISIBLE);
            mTvHighPrice.setText("最高赚" + getString(R.string.string_money_symbol_) + MoneyUtils.formatMoney(groupDetail.makeMoneyMax));
        } else {
            mLlEarn.setVisibility(View.GONE);
        }

        //banner 轮播图片
        initBanner();
        //倒计时
        initCountdown(groupDetail.groupBuyInfoVo);
        // Each member item gets the product name copied from groupDetail.spuName before the
        // preview list replaces the adapter contents.
        if (groupDetail.memberVoList != null && groupDetail.memberVoList.size() > 0) {

            if (groupDetail.memberVoList != null && groupDetail.memberVoList.size() > 0 && !groupDetail.memberVoList.isEmpty()) {
                for (int i = 0; i < groupDetail.memberVoList.size(); i++) {
                    groupDetail.memberVoList.get(i).spuName = groupDetail.spuName;
                }
                followGroupAdapter.replaceItems(groupDetail.memberVoList);
            }


        }
        // The calls after the price fields all rely on groupDetail. Buttons follow its status, and
        // pre-sale info is requested for spuId. Share needs groupDetail.id and groupBuyInfoVo. The
        // marquee requests action data for groupBuyId.
        updateBottomButtons();
        presenter.getPreSellInfo(spuId);
        initShareButton();
        loadProductActions();

        mTvHtmlSet.setHtml(groupDetail.content, new HtmlImageGetter(mTvHtmlSet, null, true));
    }

    /**
     * 刷新数据
     */
    private void refreshAfterSubscribe() {
        if (cvSecKillTimeCountdownSet != null) {
            cvSecKillTimeCountdownSet.stop();
        }
        presenter.getGroupProductSkuList(groupBuySpuId);
    }


    /**
     * 检查是否开启消息通知
     */
    private void checkNotificationAndSubscribe(String spuId) {
        boolean notificationEnabled = NotificationPermissionUtils.isNotificationEnabled(this);
        LogUtils2.logError("checkNotificationPermission:  notificationEnabled = " + notificationEnabled);
        if (notificationEnabled) {
            presenter.subscribeGroupBuy(spuId);
        } else {
            DialogFragmentHelper.showAlertNew(this,
                    "提示", "你还没有打开通知提醒哦", "知道了", "去打开", "notificaiton_dialog", true, new com.zenlavik.common.widget.dialogFragment.DialogFragmentAlertNew.AlertActionCallback() {
                        @Override
                        public void onConfirm() {
                            //去设置页面打开
                            NotificationPermissionUtils.openNotificationSettings(GroupBuyingProductDetailActivity.this, 101);
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
        }

    }


    /**
     * 拼购分享
     */
    private void initShareButton() {
        setShadeVisible(true);
        if (ThrottleUtils.isRecentCall()) {
            return;
        }
        final ApiCallback groupShare = new ApiCallback() {
            @Override
            protected void onCallSuccess(Object responseBean) {
                bindGroupShare((GroupShareBean) responseBean);
            }

            protected void bindGroupShare(GroupShareBean groupShare) {
                setShadeVisible(false);
                groupShare.spuId = spuId;
                groupShare.commodityName = groupDetail.spuName;
                groupShare.activeName = groupDetail.groupBuyInfoVo.groupBuyName;
                groupShare.groupBuySpuId = groupBuySpuId;
                groupShare.activeStatus = groupDetail.groupBuyInfoVo.status;
                groupShare.currentStr = "团购商详页";

                rlShareClick.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The share dialog opens only when at least one of QR code, images or
                        // material text is present; otherwise the tap does nothing.
                        if (groupShare.qrCodePicture != null || groupShare.images != null || groupShare.materialContent != null) {
                            GroupDetailShareDialogHelper.show(GroupBuyingProductDetailActivity.this, groupShare, groupDetail.id, "pro_detail_share", new DialogGroupDetailFragmentForShare.DetailShareListener() {
                            });
                        }
                    }
                });

            }

            @Override
            protected void onCallFail(int code, String message) {
                setShadeVisible(false);
                // On failure the shade is hidden and an error toast appears; the share entry keeps
                // any listener it had.
                ToastUtils.show(GroupBuyingProductDetailActivity.this, getString(R.string.string_share_error), true);
            }
        };
        ApiManager.getInstance().getGroupShare(spuId, groupDetail.id, groupShare);
    }

    /**
     * 加载滚动的活动数据
     */
    private void loadProductActions() {
        initActionRecycler();
        isFirstLoad = true;
        presenter.getGroupProductActionData(groupBuyId);
    }

    private void initActionRecycler() {
        actionAdapter = new BaseRecyclerAdapter<>();

        // Layout manager of the marquee, also kept in actionLayoutManager for position lookups and
        // scrolling.
        actionLayoutManager = new ScrollLinearLayoutManager(context, 1000f);
        mBKRecyclerViewAction.setLayoutManager(actionLayoutManager);
        actionAdapter.setDefaultProvider(new GroupProductActionProvider());
        DefaultItemAnimator defaultItemAnimator = new DefaultItemAnimator();
        mBKRecyclerViewAction.setItemAnimator(defaultItemAnimator);
        mBKRecyclerViewAction.setHasFixedSize(true);
        mBKRecyclerViewAction.setAdapter(actionAdapter);
        mBKRecyclerViewAction.setLoadingMoreEnabled(false);
        mBKRecyclerViewAction.setPullRefreshEnabled(false);
        actionAdapter.setEmptyTopSpace(false);
        // The empty click handler makes the overlay consume taps, so the marquee rows under it
        // cannot be clicked.
        findViewById(R.id.view_shade_action).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        actionAdapter.setErrorClickListener(null);
        actionAdapter.setEmptyCallback(null);

    }

    /**
     * Sets up the banner when slides exist: an adapter that loads each slide URL with Fresco over
     * a placeholder colour, an empty click delegate and a page listener that keeps the indicator
     * current. setupBannerData then sets its size and data.
     */
    private void initBanner() {
        List<GroupDetailBean.SlideshowListBean> slides = groupDetail.slideshowList;
        if (null != slides && !slides.isEmpty()) {
            int maxSize = slides.size();
            mRlBannerSet.setVisibility(View.VISIBLE);
            mBGABannerProDetail.setEnterSkipViewId(0,0);
            mBGABannerProDetail.setAdapter(new BGABanner.Adapter<SimpleDraweeView, GroupDetailBean.SlideshowListBean>() {

                @Override
                public void fillBannerItem(BGABanner banner, SimpleDraweeView orderImgSet, GroupDetailBean.SlideshowListBean model, int position) {
                    orderImgSet.setBackgroundColor(ColorUtil.getCompatColor(CoreApplication.getInstance(), R.color.bg_color_27));
                    FrescoImageUtils.setImageUri(orderImgSet, model.url);
                }
            });
            mBGABannerProDetail.setDelegate(new BGABanner.Delegate<SimpleDraweeView, GroupDetailBean.SlideshowListBean>() {
                @Override
                public void onBannerItemClick(BGABanner banner, SimpleDraweeView itemView, GroupDetailBean.SlideshowListBean model, int position) {

                }
            });
            int count = slides.size();
            mTvPointNumberSet.setText("1/" + count);
            mBGABannerProDetail.setOnPageChangeListener(new android.support.v4.view.ViewPager.OnPageChangeListener() {

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    LogUtils2.logError("onPageSelected: position = " + position);

                    // ViewPager positions start at 0, so position 1 of 3 shows "2/3".
                    mTvPointNumberSet.setText(1 + position + "/" + maxSize);

                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            setupBannerData(slides);
        } else {
            mRlBannerSet.setVisibility(View.GONE);
        }
    }

    /**
     * banner 滑动设置
     *
     * @param slides
     */
    private void setupBannerData(List<GroupDetailBean.SlideshowListBean> slides) {
        if (slides != null && slides.size() == 1) {
            mBGABannerProDetail.setAutoPlayAble(false);
        } else {
            mBGABannerProDetail.setAutoPlayAble(true);
            mBGABannerProDetail.setAutoPlayInterval(3000);
            mBGABannerProDetail.setPageChangeDuration(1000);
        }

        final GroupDetailBean.SlideshowListBean firstSlideshowListBena = slides.get(0);
        if (firstSlideshowListBena == null) {
            return;
        }
        int width = firstSlideshowListBena.w;
        int height = firstSlideshowListBena.h;
        LogUtils2.logDebug("onResourceReady: width " + width + ", height " + height);
        // Without a stored size, the first image is downloaded and its pixel size is used instead;
        // the banner gets no data until that download calls back, and nothing happens if the
        // activity is finishing or the URL is empty.
        if (width == 0 || height == 0) {
            if (AppInfo.isActivityFinishing(this)) {
                return;
            }
            try {
                if (StringUtils.isEmpty(firstSlideshowListBena.url)) {
                    return;
                }
                BitmapDownloader.downloadBitmap(firstSlideshowListBena.url, new BitmapDownloader.DownloadBitmapCallback() {

                    @Override
                    public void onBitmap(@NonNull Bitmap bitmap) {
                        if (bitmap == null) {
                            return;
                        }
                        int widthL = bitmap.getWidth();
                        int heightL = bitmap.getHeight();
                        LogUtils2.logDebug("onResourceReady: widthL " + widthL + ", heightL " + heightL);
                        ViewGroup.LayoutParams layoutParams = mBGABannerProDetail.getLayoutParams();
                        layoutParams.width = DisplayUtils.getScreenWidth();
                        // Integer math: screen width times bitmap height, divided by bitmap width.
                        layoutParams.height = (DisplayUtils.getScreenWidth()) * heightL / widthL;
                        mBGABannerProDetail.setLayoutParams(layoutParams);
                        mBGABannerProDetail.setData(R.layout.banner_item_layout, slides, null);
                    }
                });
            } catch (Throwable e) {
                UmengAnalytics.reportError(CoreApplication.getInstance(), e);
            }
        } else {
            ViewGroup.LayoutParams layoutParams = mBGABannerProDetail.getLayoutParams();
            layoutParams.width = DisplayUtils.getScreenWidth();
            layoutParams.height = (DisplayUtils.getScreenWidth()) * height / width;
            mBGABannerProDetail.setLayoutParams(layoutParams);

            mBGABannerProDetail.setData(R.layout.banner_item_layout, slides, null);
        }

    }

    /**
     * Refreshes the cart badge each time the page returns to the front and restarts the marquee
     * timer.
     */
    @Override
    protected void onResume() {
        super.onResume();
        presenter.getCartNum();
        if (mCountdownViewMarquee != null) {
            mCountdownViewMarquee.restart();
        }
        LogUtils2.logError("onResume: ===");
    }

    @Override
    public void attachPresenter(HomePresenter presenter) {

    }

    /**
     * When the SKU-list request finishes the shade is shown; it stays until a later success
     * callback hides it.
     */
    @Override
    public void onRequestFinished(ProductApi api) {

        switch (api) {
            case GET_PRODUCT_SKU_LIST:
                setShadeVisible(true);
                break;
            default:
                break;
        }
    }

    /**
     * Any successful request hides the loading shade, whatever the api.
     */
    @Override
    public void onLoadSuccess(ProductApi api) {
        setShadeVisible(false);
        switch (api) {

            default:
                break;
        }
    }

    @Override
    protected HomePresenter createPresenter() {
        return new HomePresenter(new ContextHolder(getBaseContext()), this);
    }


    /**
     * True means the next action batch replaces the rows and restarts the marquee; bindActions
     * sets it back to false.
     */
    private boolean isFirstLoad = true;
    /**
     * Handler that runs restartRunnable after restartDelay.
     */
    private Handler handler = new Handler();

    @OnClick({R.id.back, R.id.iv_back})
    public void onClickBack() {
        goBack();
    }

    /**
     * Requests a fresh action batch; isFirstLoad is true by then, so the marquee starts over from
     * its first row.
     */
    Runnable restartRunnable = new Runnable() {
        @Override
        public void run() {
            presenter.getGroupProductActionData(groupBuyId);
        }
    };

    /**
     * Stops the main countdown so its interval and end callbacks do not run after destruction.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (cvSecKillTimeCountdownSet != null) {
            cvSecKillTimeCountdownSet.stop();
        }
        selectedSku = null;
    }

    /**
     * 初始化倒计时
     */
    private void initCountdown(GroupDetailBean.GroupBuyInfoVoBean groupBuyInfoVo) {
        long timeDValue = 0;
        // The cached server time defaults to 0 when it was never stored.
        long sysTime = (long) SpUtils.get("Trgf_sp_file",
                CoreApplication.getInstance(),
                "sys_time_cache", 0L);
        LogUtils2.logError("initView: SYS_TIME = " + sysTime);

        mLlDaySet.setVisibility(View.VISIBLE);

        if (groupBuyInfoVo.status == 5) {//已结束
            mTvSecDescSet.setText("已结束");
        } else {
            if (sysTime < DateUtil.parseTimeMillis(groupBuyInfoVo.endTime)) {
                if (sysTime >= DateUtil.parseTimeMillis(groupBuyInfoVo.startTime)) {
                    mTvSecDescSet.setText("本场仅剩");
                    timeDValue = DateUtil.parseTimeMillis(groupBuyInfoVo.endTime) - sysTime;
                } else {
                    mTvSecDescSet.setText("距开始");
                    timeDValue = DateUtil.parseTimeMillis(groupBuyInfoVo.startTime) - sysTime;
                }
            } else {
                mTvSecDescSet.setText("已结束");
            }
        }

        if (timeDValue < 0) {
            timeDValue = 0;
        }
        LogUtils2.logError("countTimer: millisecond= " + timeDValue);
        String formatDays = timeDValue <= 0 ? "0" : DateUtils.formatDays(timeDValue);
        mTvSecKillTimerDaySet.setText(formatDays);
        // The day string is compared as a number; "0" and below hide the day row.
        if (MoneyUtils.isLessOrEqual(formatDays, "0")) {
            mLlDaySet.setVisibility(View.GONE);
        }
        // Starts the countdown and shows the value at once without waiting for the first tick.
        cvSecKillTimeCountdownSet.start(timeDValue);
        cvSecKillTimeCountdownSet.updateShow(timeDValue);
        //每一秒都会执行一次回调
        cvSecKillTimeCountdownSet.setOnCountdownIntervalListener(1000, new CountdownView.OnCountdownIntervalListener() {
            @Override
            public void onInterval(CountdownView countdownView, long remainTime) {
                String formatDays = remainTime <= 0 ? "0" : DateUtils.formatDays(remainTime);
                mTvSecKillTimerDaySet.setText(formatDays);
                if (MoneyUtils.isLessOrEqual(formatDays, "0")) {
                    mLlDaySet.setVisibility(View.GONE);
                }

            }
        });
        //计时完成后的操作
        cvSecKillTimeCountdownSet.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
            @Override
            public void onEnd(CountdownView countdownView) {
                // When the countdown ends, the detail is reloaded so the status, buttons and next
                // countdown match the new phase.
                loadGroupDetail();
            }
        });
    }

    /**
     * Sets the bottom bar from the campaign status. Status 3 shows the group-state button in its
     * subscribe, subscribed or upcoming form. Status 4 shows buy-now and add-to-cart. Status 5
     * shows the ended state. Any other status leaves the bar unchanged.
     */
    private void updateBottomButtons() {
        switch (groupDetail.groupBuyInfoVo.status) {
            case 3:
                // A subscribe button appears only when the product allows subscription and the
                // campaign is not yet subscribed; its click checks notification permission first.
                if (groupDetail.isSubscribe == 1) {
                    if (groupDetail.groupBuyInfoVo.isSubscribe == 0) {
                        tvGroupClick.setText("预约提醒");
                        ivClock.setVisibility(View.VISIBLE);
                        tvDetail.setBackgroundResource(R.drawable.bg_green_20);
                        tvDetail.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                checkNotificationAndSubscribe(groupBuySpuId);
                            }
                        });

                    } else {
                        tvGroupClick.setText("已预约");
                        ivClock.setVisibility(View.VISIBLE);
                        tvDetail.setBackgroundResource(R.drawable.bg_translucent_50_green);

                    }
                } else {
                    tvGroupClick.setText("即将开始");
                    ivClock.setVisibility(View.GONE);
                    tvDetail.setBackgroundResource(R.drawable.bg_green_20);

                }
                tvDetail.setVisibility(View.VISIBLE);

                //二者都隐藏
                mBuyNow.setVisibility(View.GONE);
                mAddCart.setVisibility(View.GONE);
                break;
            case 4:
                mBuyNow.setVisibility(View.VISIBLE);
                mAddCart.setVisibility(View.VISIBLE);
                tvDetail.setVisibility(View.GONE);
                break;
            case 5:
                tvGroupClick.setText("已结束");
                //参团详情显示
                tvDetail.setVisibility(View.VISIBLE);
                //二者都隐藏
                mBuyNow.setVisibility(View.GONE);
                mAddCart.setVisibility(View.GONE);
                break;
            default:
        }

    }


    /**
     * Behind the login gate it records a contact analytics event and opens the online service
     * page; without login it opens the login screen.
     */
    @OnClick({R.id.ll_service})
    public void onClickService() {
        LoginGate.getInstance().checkLogin(new LoginGate.LoginListener() {
            @Override
            public void onLogin() {
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("triggerPage", getTitleText());
                    jsonObject.put("contactType", "在线客服");

                    SensorsTracker.trackEventWithJson("contact", jsonObject);
                } catch (JSONException e) {
                    UmengAnalytics.reportError(CoreApplication.getInstance(), e);
                }
                new ServiceSetUpHelper().navigateToOperatorPage(GroupBuyingProductDetailActivity.this);
            }

            @Override
            public void onUnLogin() {
                LoginActivity.startActivity(GroupBuyingProductDetailActivity.this);
            }
        });
    }


    @OnClick({R.id.fl_cart_click})
    public void onClickCartRl() {
        routeToCart();
    }

    /**
     * 路由到购物车页面
     */
    private void routeToCart() {
        if (ThrottleUtils.isRecentCall()) {
            ToastFacade.show(getString(R.string.operation_too_fast_string));
            return;
        }
        ARouterManager.routerPageWithInterrupt(this, "/shopcart/cartActivity");
    }


    /**
     * Add to cart: SKU products go through SKU selection. Others need a stored token and add one
     * unit, or open login when the token is empty.
     */
    @OnClick({R.id.tv_add_cart})
    public void onClickAddToCart() {
        if (ThrottleUtils.isRecentCall()) {
            ToastFacade.show(getString(R.string.operation_too_fast_string), true);
            return;
        }
        UmengAnalytics.onEventWithMap(this, "goods_add", ParamsBuilder.buildMap(new String[]{"source"}, new String[]{getClass().getName()}));
        if (hasSku) {
            addToCartWithSku(true);
        } else {
            String token = (String) SpUtils.get("Trgf_sp_file", CoreApplication.getInstance(), "SP_Token_Key", "");
            if (StringUtils.isEmpty(token)) {
                LoginActivity.startActivity(this);
            } else {
                requestAddToCart(1);
            }
        }

    }


//Buy Now

    @OnClick({R.id.tv_buy_now})
    public void onClickCartBuyNow() {
        buyNow();
    }

    /**
     * buyNow click
     */
    private void buyNow() {
        if (ThrottleUtils.isRecentCall()) {
            ToastFacade.show(getString(R.string.operation_too_fast_string), true);
            return;
        }
        UmengAnalytics.onEventWithMap(this, "goods_buy", ParamsBuilder.buildMap(new String[]{"source"}, new String[]{getClass().getName()}));
        if (productInfo.productType == 1) {
            if (isTwitter) {
                GetOfficialDocListBean docListBean = OfficialDocUtils.getOfficialDocList();
                if (docListBean != null) {
                    GetOfficialDocListBean.SharewxSubBean subBean = docListBean.newcustom_only;
                    if (subBean != null && !StringUtils.isEmpty(subBean.docContent)) {
                        ToastFacade.show(subBean.docContent, true);
                    } else {
                        ToastFacade.show(getString(com.zenlavik.common.R.string.string_newer_product_desc), true);
                    }
                } else {
                    ToastFacade.show(getString(com.zenlavik.common.R.string.string_newer_product_desc), true);
                }
            } else {
                checkLoginAndBuy();
            }
        } else {
            checkLoginAndBuy();
        }
    }

    /**
     * SKU products go through SKU selection in buy mode; others check the stored token and order
     * one unit.
     */
    private void checkLoginAndBuy() {
        if (hasSku) {
            addToCartWithSku(false);
        } else {
            String token = (String) SpUtils.get("Trgf_sp_file", CoreApplication.getInstance(), "SP_Token_Key", "");
            if (StringUtils.isEmpty(token)) {
                LoginActivity.startActivity(this);
            } else {
                startOrder(1);
            }
        }
    }

    /**
     * 加入购物车
     *
     * @param quantity
     */
    private void requestAddToCart(int quantity) {
        String groupBuyIds = "";
        if (productActivities != null && productActivities.size() > 0) {
            for (ProductDetailActivitysBean activityBean : productActivities) {
                if (!StringUtils.contains(groupBuyIds, activityBean.activityId)) {
                    if (StringUtils.isEmpty(groupBuyIds)) {
                        groupBuyIds = groupBuyIds.concat(activityBean.activityId);
                    } else {
                        groupBuyIds = groupBuyIds.concat("," + activityBean.activityId);
                    }
                }
            }
        }
        Map<String, Object> params = new HashMap<>();
        params.put("spuId", spuId);
        params.put("num", quantity);
        params.put("activeId", groupBuyId);
        params.put("activeIdStr", StringUtils.isEmpty(groupBuyIds) ? "0" : groupBuyIds);
        params.put("forwardPage", forwardPage);
        params.put("triggerPage", "团购商详页");

        // 添加skuId及sku名
        if (hasSku && null != selectedSku) {
            params.put("skuId", selectedSku.wid);
            params.put("skuName", selectedSku.skuValueNames);
        }
        presenter.addToCart(params);
    }

    /**
     * 弹出sku框
     *
     * @param isAddCart
     */
    private void addToCartWithSku(boolean isAddCart) {
        if (skuTagList == null) {
            presenter.getProductSkuList(spuId);
        } else {
            if (skuTagList.skuList != null && skuTagList.skuList.size() == 1) {
                selectedSku = skuTagList.skuList.get(0);
                LoginGate.getInstance().checkLogin(new LoginGate.LoginListener() {
                    @Override
                    public void onLogin() {
                        if (isAddCart) {
                            requestAddToCart(1);
                        } else {
                            startOrder(1);
                        }
                    }

                    @Override
                    public void onUnLogin() {
                        LoginActivity.startActivity(GroupBuyingProductDetailActivity.this);
                    }
                });
            } else {
                showSkuDialog(selectedSku, false, false, "", (productInfo.useSizeHelper == 1));
            }
        }

    }

    /**
     * 立即下单
     * buy
     *
     * @param proNum 商品数量
     */
    private void startOrder(int proNum) {
        mProNum = proNum;
        checkOrderLimit();
    }

    /**
     * A setting value of "0" skips order verification and goes straight to order creation. Any
     * other value, a null result or a failed request goes on to verification.
     */
    private void checkOrderLimit() {
        ApiCallback exchangeWindowsCallback = new ApiCallback() {
            @Override
            protected void onCallSuccess(Object responseBean) {
                handleDictResult((SystemDictBean) responseBean);
            }

            protected void handleDictResult(SystemDictBean bean) {
                boolean isCanPurchase = true;
                if (bean != null && StringUtils.equals(bean.value, "0")) {
                    isCanPurchase = false;
                }
                if (isCanPurchase) {
                    checkAdditionalPurchase();
                } else {
                    createOrderFlow();
                }
            }

            @Override
            protected void onCallFail(int errorCode, String errorMsg) {
                checkAdditionalPurchase();
            }
        };
        ApiManager.getInstance().getExchangeWindows(exchangeWindowsCallback);
    }

    /**
     * 商品加购
     */
    private void checkAdditionalPurchase() {
        OrderVerParamBean verParamBean = new OrderVerParamBean();
        verParamBean.number = this.mProNum;
        if (hasSku && null != selectedSku) {
            verParamBean.skuId = selectedSku.wid;
        }
        verParamBean.spuId = spuId;
        List<OrderVerParamBean> list = new ArrayList<>();
        list.add(verParamBean);
        setShadeVisible(true);
        ApiCallback callback = new ApiCallback() {
            @Override
            protected void onCallSuccess(Object responseBean) {
                handleVerifyResult((List<OrderVerificationBean>) responseBean);
            }

            protected void handleVerifyResult(final List<OrderVerificationBean> results) {
                setShadeVisible(false);
                if (results.size() > 0) {
                    //弹窗
                    if (!isFinishing()) {
                        final AdditionalPurchaseWindow window = AdditionalPurchaseWindow.newInstance(results);
                        window.setOnButtonClickListener(new AdditionalPurchaseWindow.OnButtonClickListener() {
                            @Override
                            public void onButtonClick(String activeId, List<OrderVerificationBean> orders, final String btnName) {
                                additionalOrders = orders;
                                window.dismiss();
                                checkFirstOrder2();
                                try {
                                    JSONObject jsonObject = new JSONObject();
                                    jsonObject.put("BtnName", btnName);
                                    jsonObject.put("triggerPage", "商详加购弹窗");
                                    jsonObject.put("activeId", activeId);
                                    jsonObject.put("activeName", "");

                                    SensorsTracker.trackEventWithJson("activeBtnClick", jsonObject);
                                } catch (JSONException e) {
                                    UmengAnalytics.reportError(CoreApplication.getInstance(), e);
                                }
                            }
                        });
                        window.show(getSupportFragmentManager());

                    }
                } else {
                    checkFirstOrder2();
                }
            }

            @Override
            protected void onCallFail(int errorCode, String errorMsg) {
                setShadeVisible(false);
                checkFirstOrder2();
            }
        };

        ApiManager.getInstance().verifyOrders(list, callback);
    }

    /**
     * Asks whether an earlier first order is still open. When an order id comes back and the
     * server doc has both title and content, a dialog offers to view orders or to continue.
     * Continuing calls fetchByKey and then creates the order whether that call succeeds or fails.
     * Every other path creates the order directly.
     */
    private void checkFirstOrder2() {
        ApiManager.getInstance().checkFirstOrder(new ApiCallback() {
            @Override
            protected void onCallSuccess(Object responseBean) {
                handleFirstOrderResult((CheckFirstOrderBean) responseBean);
            }

            protected void handleFirstOrderResult(CheckFirstOrderBean data) {
                final String orderId = data.orderId;
                if (!StringUtils.isEmpty(orderId)) {
                    GetOfficialDocListBean docListBean = OfficialDocUtils.getOfficialDocList();
                    if (docListBean != null) {
                        GetOfficialDocListBean.SharewxSubBean sub = docListBean.buy_first;
                        if (sub != null && !StringUtils.isEmpty(sub.docTitle) && !StringUtils.isEmpty(sub.docContent)) {
                            DialogHelper.showDialog(GroupBuyingProductDetailActivity.this,
                                    sub.docTitle,
                                    sub.docContent,
                                    "查看订单",
                                    "继续支付",
                                    true,
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            ARouterManager.routerActivity("/personcenter/OrderListActivity");
                                            CommonDialog.getInstance(GroupBuyingProductDetailActivity.this).dismiss();
                                        }
                                    },
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            CommonDialog.getInstance(GroupBuyingProductDetailActivity.this).dismiss();
                                            ApiManager.getInstance().fetchByKey(orderId, new ApiCallback<Object>() {

                                                @Override
                                                protected void onCallFail(int errorCode, String errorMsg) {
                                                    createOrderFlow();
                                                }

                                                @Override
                                                protected void onCallSuccess(Object object) {
                                                    createOrderFlow();
                                                }
                                            });
                                        }
                                    });
                        } else {
                            createOrderFlow();
                        }
                    } else {
                        createOrderFlow();
                    }
                } else {
                    createOrderFlow();
                }
            }

            @Override
            protected void onCallFail(int errorCode, String errorMsg) {
                createOrderFlow();
            }
        });
    }

    private void createOrderFlow() {
            createOrder();
    }

    /**
     * Builds the pre-sale parameters from preSellInfo when it exists. With add-on orders it starts
     * order creation with them and then clears them so the next purchase does not reuse them;
     * otherwise it starts the plain order form and logs the arguments.
     */
    private void createOrder() {
        PreSellNewOrderParamBean bean = null;

        if (preSellInfo != null) {
            bean = new PreSellNewOrderParamBean(
                    preSellInfo.id,
                    preSellInfo.beginDate,
                    preSellInfo.endDate,
                    preSellInfo.status,
                    preSellInfo.availableNumber,
                    preSellInfo.sendGoodsDate);
        }

        if (null != additionalOrders) {
            CreateOrderActivity.start((Activity) context, spuId, mProNum, GsonUtils.toJson(selectedSku), GsonUtils.toJson(bean),
                    "商品详情页", additionalOrders);
            additionalOrders = null;
        } else {
            CreateOrderActivity.start(this, spuId, mProNum, GsonUtils.toJson(selectedSku), GsonUtils.toJson(bean), "",
                    "", "商品详情页");
            android.util.Log.i(ProductDetailActivity.TAG, "to CreateOrderActivity|||getProductInfoReview|||mProductId = " + spuId +
                    ", mProNum = " + mProNum + ", skuData = " + GsonUtils.toJson(selectedSku) +
                    ", preSellBeanString = " + GsonUtils.toJson(bean));
        }
    }

    /**
     * 显示sku选择弹框
     *
     * @param skuData      sku
     */
    private void showSkuDialog(final SkuTagListBean.SkuListBean skuData, final boolean isAble, final boolean isPricePre, final String isAddCart,
                               boolean isLoginCheck) {
        SkuDialogFragment.SkuSelectListener skuSelectListener = new SkuDialogFragment.SkuSelectListener() {

            @Override
            public void onSkuDismiss(SkuTagListBean.SkuListBean skuData) {

            }

            @Override
            public void onConfirmSku(SkuTagListBean.SkuListBean skuData, int productNum) {
            }

            // Keeps the dialog's SKU only when one was given, so an earlier selection survives a
            // null.
            @Override
            public void onAddToCart(SkuTagListBean.SkuListBean skuData, int productNum) {
                if (skuData != null) {
                    selectedSku = skuData;
                }
                String token = (String) SpUtils.get("Trgf_sp_file", CoreApplication.getInstance(), "SP_Token_Key", "");
                if (StringUtils.isEmpty(token)) {
                    LoginActivity.startActivity(GroupBuyingProductDetailActivity.this);
                } else {
                    requestAddToCart(productNum);
                }
            }

            @Override
            public void onBuyNow(SkuTagListBean.SkuListBean skuData, int productNum) {
                if (skuData != null) {
                    selectedSku = skuData;
                }

                String token = (String) SpUtils.get("Trgf_sp_file", CoreApplication.getInstance(), "SP_Token_Key", "");
                if (StringUtils.isEmpty(token)) {
                    LoginActivity.startActivity(GroupBuyingProductDetailActivity.this);
                } else {
                    // Product type 1 with isTwitter set shows the server notice only when it
                    // exists, with no local fallback text, and no order is started.
                    if (productInfo.productType == 1) {
                        if (isTwitter) {
                            GetOfficialDocListBean docListBean = OfficialDocUtils.getOfficialDocList();
                            if (docListBean != null) {
                                GetOfficialDocListBean.SharewxSubBean subBean = docListBean.newcustom_only;
                                if (subBean != null && !StringUtils.isEmpty(subBean.docContent)) {
                                    ToastFacade.show(subBean.docContent, true);
                                }
                            }
                        } else {
                            startOrder(productNum);
                        }
                    } else {
                        startOrder(productNum);
                    }
                }
            }

            @Override
            public void onCartClick() {
                String token = (String) SpUtils.get("Trgf_sp_file", CoreApplication.getInstance(), "SP_Token_Key", "");
                if (StringUtils.isEmpty(token)) {
                    LoginActivity.startActivity(GroupBuyingProductDetailActivity.this);
                } else {
                    routeToCart();
                }
            }


            @Override
            public void onSecKillSuccess() {
            }
        };
        if (productInfo.isSeckillGoods == 1) {
            SearchProductItemBeanNew.SeckillGoods seckillGoodsVO = productInfo.seckillGoodsVO;
            if (seckillGoodsVO == null) {
                return;
            }
            boolean isH5Secckill = true;
            SkuDialogHelper.show(this,
                    this.getClass().getSimpleName(),
                    true,
                    skuTagList,
                    5,
                    isAble,
                    cartCount,
                    skuData,
                    isPricePre,
                    isAddCart,
                    productInfo.proStatus,
                    productInfo.productType,
                    spuId,
                    isLoginCheck,
                    isH5Secckill,
                    productInfo,
                    seckillGoodsVO,
                    skuSelectListener);
        } else {
            SkuDialogHelper.show(this,
                    this.getClass().getSimpleName(),
                    true,
                    skuTagList,
                    3,
                    isAble,
                    cartCount,
                    skuData,
                    isPricePre,
                    isAddCart,
                    productInfo.proStatus,
                    productInfo.productType,
                    spuId,
                    isLoginCheck,
                    skuSelectListener);
        }
    }

    /**
     * 修改购物车数量显示
     */
    private void updateCartBadge(int cartBadge) {
        String countText = mTvCartCountSet.getText().toString().trim();
        if (StringUtils.isEmpty(countText) || (!countText.contains("+"))) {
            cartCount = cartBadge + (!TextUtils.isEmpty(countText) ? Integer.valueOf(countText) : 0);
            if (cartCount <= 0) {
                mTvCartCountSet.setVisibility(View.GONE);
            } else {
                mTvCartCountSet.setVisibility(View.VISIBLE);
                if (cartCount <= 99) {
                    mTvCartCountSet.setText(String.valueOf(cartCount));
                } else {
                    mTvCartCountSet.setText("99+");
                }
            }
        } else {
            mTvCartCountSet.setText("99+");
        }

    }

    /**
     * Last computed cart total, passed to the SKU dialog.
     */
    private int cartCount;



    /**
     * The first batch replaces the rows and starts the marquee; later batches, fetched as the
     * marquee nears its end, are appended to keep it running.
     */
    private void bindActions(List<GroupProductActionData> data) {
        if (isFirstLoad) {
            actionAdapter.replaceItems(data);
            setupMarquee();
        } else {
            actionAdapter.appendItems(data);
        }
        isFirstLoad = false;
    }

    /**
     * 延迟一段时间后重新请求滚动数据
     */
    public void setupHeaderViews() {
        if (mBKRecyclerViewAction != null) {
            isFirstLoad = true;
            handler.postDelayed(restartRunnable, restartDelay);
        }
    }

    /**
     * 马跑数据Marquee
     */
    public void setupMarquee() {
        mCountdownViewMarquee.setOnCountdownIntervalListener(scrollInterval, new CountdownView.OnCountdownIntervalListener() {
            @Override
            public void onInterval(CountdownView countdownView, long remainTime) {
                // Returns -1 when no row is fully visible, which makes the next position 0.
                int firstVisiblePosition = actionLayoutManager.findFirstCompletelyVisibleItemPosition();
                int positionNext = firstVisiblePosition + 1;
                int itemCount = mBKRecyclerViewAction.getAdapter().getItemCount();
                LogUtils2.logVerbose("onInterval: firstVisiblePosition = " + firstVisiblePosition + ", positionNext = " + positionNext + ", itemCount = " + itemCount);
                // Past the last row the timer stops, the container is hidden and a later reload is
                // scheduled.
                if (positionNext < 0 || positionNext >= itemCount) {// 如果超出了范围
                    LogUtils2.logVerbose("onAnimationEnd: 停止动画");
                    mCountdownViewMarquee.stop();
                    mRlActionRootSet.setVisibility(View.INVISIBLE);
                    setupHeaderViews();
                } else {
                    if (actionLayoutManager != null) {
                        LogUtils2.logVerbose("startAnim: scroll-----, positionNext = " + positionNext);
                        actionLayoutManager.scrollToPositionWithOffset(positionNext, 0);
                    }
                    playFadeAnimation();
                    // On reaching the last row the next batch is requested early; for example with
                    // 5 items, position 4 triggers the request, and the reply is appended because
                    // isFirstLoad is false by then.
                    if (positionNext == --itemCount) {
                        LogUtils2.logVerbose("onAnimationEnd: 请求接口");
                        presenter.getGroupProductActionData(groupBuyId);
                    }
                }
            }
        });
        mCountdownViewMarquee.start(Integer.MAX_VALUE * 1000L);
        // The list is hidden first and shown by the fade; the post runs the scroll to row 0 after
        // the list has been laid out.
        mBKRecyclerViewAction.setVisibility(View.INVISIBLE);//先将布局隐藏，再以渐显动画展示
        mBKRecyclerViewAction.post(new Runnable() {
            @Override
            public void run() {
                if (actionLayoutManager != null) {
                    actionLayoutManager.scrollToPositionWithOffset(0, 0);
                }
                playFadeAnimation();
            }
        });

    }

    /**
     * Fades the rows in from minAlpha to maxAlpha over 1000 ms, holds them for 2000 ms, then fades
     * them out over 1000 ms. The whole cycle matches scrollInterval, so each step fades into the
     * next.
     */
    private void playFadeAnimation() {
        final AlphaAnimation alphaAnimationHide = new AlphaAnimation(maxAlpha, minAlpha);
        alphaAnimationHide.setDuration(1000);
        alphaAnimationHide.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // 不处理
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                // 不处理
            }
        });
        final AlphaAnimation alphaAnimationShow = new AlphaAnimation(minAlpha, maxAlpha);
        alphaAnimationShow.setDuration(1000);
        alphaAnimationShow.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // 停留时间
                if (mBKRecyclerViewAction != null) {
                    mBKRecyclerViewAction.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mBKRecyclerViewAction.startAnimation(alphaAnimationHide);
                        }
                    }, 2000);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                // 不处理
            }
        });
        if (mBKRecyclerViewAction != null) {
            mBKRecyclerViewAction.setVisibility(View.VISIBLE);
            mBKRecyclerViewAction.startAnimation(alphaAnimationShow);
        }

    }


}
