/*
 * Shows a product's comment list with paging, lets the user act on comments and replies, and adds
 * a bottom bar for buying the product. initData reads the product and activity JSON from the start
 * intent and registers a local broadcast receiver. It then builds the list and the bottom bar, and
 * reloadFirstPage asks the ReviewPresenter for page one. The presenter answers through the
 * ResultView callbacks, which feed onEvent and handleError; those fill, append to or empty the
 * adapter. Clicks from CommentReviewProvider store the selected review, reply and positions in
 * fields, and the popup opened by showCommentActions reads those fields later to upvote or delete.
 */
package com.zenlavik.homepage.ui.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.SpannableString;
import android.view.View;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.jzvd.Jzvd;

import com.google.gson.reflect.TypeToken;
import com.mitalia.thirdparty_sdk.umeng.UmengAnalytics;
import com.zenlavik.common.api2.ApiManager;
import com.zenlavik.common.callback.ApiCallback;
import com.zenlavik.common.model.bean.CommentExceptionBean;
import com.zenlavik.common.model.bean.ProductDetailActivitysBean;
import com.zenlavik.common.model.bean.ReviewListBean;
import com.zenlavik.common.model.bean.SearchProductItemBeanNew;
import com.zenlavik.common.model.bean.SkuTagListBean;
import com.zenlavik.common.ui.activity.LoginActivity;
import com.zenlavik.common.util.SensorsTracker;
import com.zenlavik.common.utils.EmojiHelper;
import com.zenlavik.common.utils.ImageLoader;
import com.zenlavik.common.widget.dialogFragment.DialogFragmentForPopupWindow;
import com.zenlavik.common.widget.dialogFragment.PopupWindowDialogHelper;
import com.zenlavik.common.widget.video.CustomerCommentVideoJzvdStd;
import com.zenlavik.homepage.R;
import com.zenlavik.homepage.R2;
import com.zenlavik.homepage.model.bean.GetPreSellInfoBean;
import com.zenlavik.homepage.api.HomepageRepository;
import com.zenlavik.homepage.manager.CommentVideoHolder;
import com.zenlavik.homepage.presenter.ReviewPresenter;
import com.zenlavik.homepage.provider.CommentReviewProvider;
import com.zenlavik.homepage.request.ReviewApi;
import com.zenlavik.homepage.ui.widget.MyBottomBtnView;
import com.renbeto.core.CoreApplication;
import com.renbeto.core.mvp.BasePresenter;
import com.renbeto.core.mvp.ResultView;
import com.renbeto.core.net.ContextHolder;
import com.renbeto.core.recyclerview.BKRecyclerView;
import com.renbeto.core.recyclerview.BaseRecyclerAdapter;
import com.renbeto.core.recyclerview.EmptyTypeProvider;
import com.renbeto.core.ui.activity.BaseMVPActivity;
import com.renbeto.core.util.DateUtil;
import com.renbeto.core.util.DisplayUtils;
import com.renbeto.core.util.EncodeUtils;
import com.renbeto.core.util.FileUtils;
import com.renbeto.core.util.GsonUtils;
import com.renbeto.core.util.LogUtils2;
import com.renbeto.core.util.SpUtils;
import com.renbeto.core.util.ToastUtils;
import com.renbeto.core.util.toast.ToastFacade;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Describe: 商品评论列表
 */
public class ProductCommentActivity extends BaseMVPActivity implements ResultView, BKRecyclerView.LoadingListener {

    /**
     * Bound by ButterKnife, so this and the other bound views are only usable after the base
     * activity binds the layout given by getContentLayoutId.
     */
    @BindView(R2.id.recycler_view_comment)
    BKRecyclerView mRecyclerViewComment;
    //最新点击
    @BindView(R2.id.tv_newest_click)
    TextView mTvNewestClick;
    //有图点击
    @BindView(R2.id.tv_with_picture_click)
    TextView mTvWithPictureClick;
    //评论最多点击
    @BindView(R2.id.tv_comment_most_click)
    TextView mTvCommentMostClick;
    /**
     * Holds the cart, stock, SKU, coupon and presale state for the product, and sends its clicks
     * back through the ItemClickCallback set in setupBottomBar.
     */
    @BindView(R2.id.my_bottom_btn_view)
    MyBottomBtnView myBottomBtnView;
    //当前商品spuId
    private String productId = "";
    /**
     * Filled from the parsed product in initData and sent with the commentList event in goBack.
     */
    private String productName = "";
    /**
     * Passed to the bottom bar in setupBottomBar together with the product.
     */
    private String seckillId = "";
    private String brandName = "";
    /**
     * When not empty, it is added to the request parameters of every page load in loadComments.
     */
    private String topReviewId = "";
    /**
     * Page number of the last comment request, starting at 1. reloadFirstPage resets it and
     * onLoadMore increments it, and onEvent and handleError use it to tell a first page from a
     * later one.
     */
    private static int pageIndex = 1;

    //评论适配器
    private BaseRecyclerAdapter commentAdapter;
    //评论数据源
    private List<ReviewListBean.ReviewDataBean> reviewList;

    //标识当前点击的是评论(true)还是回复(false)
    private static boolean isReviewAction = true;
    //当前选择的评论
    private ReviewListBean.ReviewDataBean selectedReview = new ReviewListBean.ReviewDataBean();
    //当前选择的回复
    private ReviewListBean.ReviewDataBean.ReplyListBean selectedReply = new ReviewListBean.ReviewDataBean.ReplyListBean();
    //当前评论 或回复的 点击位置
    private int reviewPosition = -1;
    /**
     * Index into the selected review's reviewsList, used only when the action targets a reply; -1
     * means none was chosen.
     */
    private int replyPosition = -1;

    private LinearLayoutManager layoutManager;
    /**
     * Stays null when no product JSON came with the intent; initData then returns before any view
     * or request is set up.
     */
    private SearchProductItemBeanNew product = null;
    /**
     * Activities parsed from the ACTIVITY_DATA extra; addToCart joins their ids into activeIdStr.
     */
    private List<ProductDetailActivitysBean> activityList;

    /**
     * Called by the presenter when a request ends successfully; it hides the shade through
     * onLoadEnd.
     */
    @Override
    public void onLoadSuccess(Object object) {
        onLoadEnd((ReviewApi) object);
    }

    /**
     * Every error is passed on as a ReviewApi action, so handleError can decide per action whether
     * to show a toast or the error view.
     */
    @Override
    public void onLoadError(Object object, int errorCode, String errorMsg) {
        handleError((ReviewApi) object, errorCode, errorMsg);
    }

    /**
     * Passes each successful payload to onEvent, cast to the action that produced it.
     */
    @Override
    public void onDataReceived(Object action, Object object) {
        onEvent((ReviewApi) action, object);
    }

    /**
     * Shows the shade through onEventChanged.
     */
    @Override
    public void onRequestFinished(Object action) {
        onEventChanged((ReviewApi) action);
    }

    @Override
    public void attachPresenter(Object object) {
        onPresenterAttached((ReviewPresenter) object);
    }

    @Override
    protected BasePresenter createPresenter() {
        // The presenter built here is what the later calls cast back to ReviewPresenter through
        // the inherited presenter field.
        return updateUnreadBadge();
    }

    protected ReviewPresenter updateUnreadBadge() {
        return new ReviewPresenter(new ContextHolder(getBaseContext()), this);
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.product_comment);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_product_comment;
    }

    /**
     * Starts this screen with the product and activity data as JSON strings. initData reads back
     * exactly these five extra keys, so any key renamed here must also be renamed there.
     */
    public static void start(Activity from, String productString, String brandName, String seckillId, String topId, String activity) {
        Intent intent = new Intent(from, ProductCommentActivity.class);
        intent.putExtra("PRODUCT_DATA", productString);
        intent.putExtra("SECKILL_ID", seckillId);
        intent.putExtra("BRAND_NAME", brandName);
        intent.putExtra("TOP_REVIEW_ID", topId);
        intent.putExtra("ACTIVITY_DATA", activity);
        from.startActivity(intent);
    }

    /**
     * Nothing is loaded unless PRODUCT_DATA parses to a product. Without it the receiver is never
     * registered and the list and bar are never set up.
     */
    @Override
    protected void initData() {
        Intent intent = getIntent();
        brandName = intent.getStringExtra("BRAND_NAME");
        seckillId = intent.getStringExtra("SECKILL_ID");
        topReviewId = intent.getStringExtra("TOP_REVIEW_ID");

        String productJson = intent.getStringExtra("PRODUCT_DATA");
        if (StringUtils.isNotEmpty(productJson)) {
            product = GsonUtils.fromJson(productJson, SearchProductItemBeanNew.class);
        }

        String activityJson = intent.getStringExtra("ACTIVITY_DATA");
        // Gson is given a TypeToken here because the generic element type of the list would
        // otherwise be lost at runtime.
        if (StringUtils.isNotEmpty(productJson)) {
            Type type = new TypeToken<List<ProductDetailActivitysBean>>() {
            }.getType();
            activityList = GsonUtils.fromJsonToList(activityJson, type);
        }

        if (product == null) {
            return;
        }
        productId = product.productId;
        productName = product.productName;

        // The receiver answers three actions: a list refresh, a successful login and the return
        // from the media preview. onDestroy unregisters it.
        IntentFilter filter = new IntentFilter("REFRESH_DATA_PRODUCT_COMMENT_LIST");
        filter.addAction("login_success_to_refresh");
        //检查视频或图片是否已经退出
        filter.addAction("check_video_or_pic_exit");
        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(refreshReceiver, filter);

        // The list has to exist before reloadFirstPage runs, because the response handler writes
        // into commentAdapter.
        setupViews();
        setupBottomBar();
        reloadFirstPage();
    }

    /**
     * Runs on every first-page reload, so the SKU tags and the presale info are fetched again
     * along with the comments.
     */
    private void applyTitle() {
        //loadSkuTags
        if (product.hasSku == 1) {
            // Only products with hasSku equal to 1 fetch SKU tags for the bottom bar.
            loadSkuTags();
        }
        //是否预售商品
        if (product.proStatus == 3) {
            Map<String, String> map = new HashMap<>();
            map.put("productId", EncodeUtils.encode(productId));
            HomepageRepository.getInstance().getPreSellInfo(map, new ApiCallback() {
                @Override
                protected void onCallSuccess(Object data) {
                    if (data == null) {
                        return;
                    }

                    GetPreSellInfoBean bean = (GetPreSellInfoBean) data;
                    // The bean is handed to the bottom bar before its systime is set from the
                    // parsed timestamp, so the bar holds the same object that is updated just
                    // after.
                    myBottomBtnView.setSellInfoBean(bean);

                    if (bean == null) {
                        return;
                    }

                    // Converts the server timestamp string into epoch milliseconds through
                    // DateUtil and stores it on the shared bean.
                    bean.systime = DateUtil.parseDateTime(bean.timestamp).getTime();
                }

                @Override
                protected void onCallFail(int errorCode, String message) {

                }
            });
        }

    }

    /**
     * Also runs when the bottom bar asks for the product again through onProductRequest. The
     * response sets the SKU list, the stock layout and the product states on the bar.
     */
    private void loadSkuTags() {
        ApiManager.getInstance().getSiteInfo(productId, new ApiCallback() {
            @Override
            protected void onCallSuccess(Object data) {
                if (data == null) {
                    return;
                }
                SkuTagListBean bean = (SkuTagListBean) data;
                myBottomBtnView.setSkuTagListBean(bean);

                if (bean == null) {
                    return;
                }
                List<SkuTagListBean.SkuListBean> skuListBeans = bean.skuList;
                //设置是否可添加购物车
                myBottomBtnView.setLayoutWithStock(skuListBeans);

                // When there is exactly one SKU, it is preselected so the user does not have to
                // pick it; with two or more, the selection is left to the user.
                if (skuListBeans != null && skuListBeans.size() == 1) {
                    myBottomBtnView.setSkuListBeanSelected(skuListBeans.get(0));
                }

                myBottomBtnView.setProductStates();
            }

            @Override
            protected void onCallFail(int errorCode, String message) {

            }
        });
    }

    //设置底部按钮区域状态
    private void setupBottomBar() {
        // The product-level state is applied first. The SKU-level values from loadSkuTags arrive
        // later and override it.
        myBottomBtnView.bindProductData(this, product, seckillId);
        //设置是否可添加购物车
        boolean productNoStock = product.curStock <= 0;
        myBottomBtnView.setLayoutHasStock(productNoStock, "");
        myBottomBtnView.setProductStates();
        myBottomBtnView.setAfterCouponView(true, product.couponPriceType, product.couponPrice, product.maxCouponPrice);
        myBottomBtnView.setOnItemClickListener(new MyBottomBtnView.ItemClickCallback() {
            @Override
            public void onSkuChosen() {
                SkuTagListBean.SkuListBean mSkuListBeanSelected = myBottomBtnView.getSkuListBeanSelected();
                LogUtils2.logVerbose("showSkuSelectedInfo: mSkuListBeanSelected = " + GsonUtils.toJson(mSkuListBeanSelected) + ", =========");
                //取消
                if (mSkuListBeanSelected == null) {
                    //优惠后价格
                    if (StringUtils.equals(product.couponPriceType, "1")) {
                        myBottomBtnView.setAfterCouponView(true, product.couponPriceType, product.couponPrice, product.maxCouponPrice);
                    }
                    return;
                }
                //优惠后价格
                myBottomBtnView.setAfterCouponView(false, product.couponPriceType, mSkuListBeanSelected.couponPrice, product.maxCouponPrice);

                if (myBottomBtnView.getSkuTagListBean() != null && myBottomBtnView.getSkuTagListBean().skuList != null) {
                    //设置是否可添加购物车
                    List<SkuTagListBean.SkuListBean> skuListBeans = myBottomBtnView.getSkuTagListBean().skuList;
                    myBottomBtnView.setLayoutWithStock(skuListBeans);
                }
            }

            @Override
            public void onCountConfirmed(int currentProductCount) {
                addToCart(currentProductCount);
            }

            // Closing the purchase popup reloads the first page. If the seckill goods have
            // isSubscribe set to 1, userSubscribe is also set to 1 on the local product.
            @Override
            public void onPopupDismissed() {
                reloadFirstPage();
                if (product != null) {
                    SearchProductItemBeanNew.SeckillGoods seckillGoods = product.seckillGoodsVO;
                    if (seckillGoods != null && seckillGoods.isSubscribe == 1) {
                        //预约成功
                        seckillGoods.userSubscribe = 1;
                    }
                }
            }

            @Override
            public void onProductRequest(String productId) {
                loadSkuTags();
            }

            @Override
            public void onSkuCleared() {
            }
        });
    }

    /**
     * Adds the product to the cart with the given count. It sends the joined activity ids, and for
     * SKU products it also sends the SKU that is selected on the bottom bar.
     */
    private void addToCart(final int currentProductCount) {
        String selectedActivityId = "";

        // Joins the distinct activity ids with commas. For example, ids "a", "b", "a" give "a,b".
        // A null or empty list leaves the string empty, and it is then sent as "0".
        if (null != activityList && !activityList.isEmpty()) {
            for (ProductDetailActivitysBean activity : activityList) {
                if (StringUtils.contains(selectedActivityId, activity.activityId)) {
                    continue;
                }

                if (StringUtils.isEmpty(selectedActivityId)) {
                    selectedActivityId = selectedActivityId.concat(activity.activityId);
                } else {
                    selectedActivityId = selectedActivityId.concat("," + activity.activityId);
                }
            }
        }

        Map<String, Object> map = new HashMap<>();
        map.put("spuId", productId);
        map.put("num", currentProductCount);
        map.put("activeIdStr", StringUtils.isEmpty(selectedActivityId) ? "0" : selectedActivityId);
        map.put("forwardPage", "商品详情");
        map.put("triggerPage", "商品评论页");
        // With hasSku set to 1 but no SKU selected, the request goes out without skuId and
        // skuName.
        if (1 == product.hasSku) {
            SkuTagListBean.SkuListBean mSkuListBeanSelected = myBottomBtnView.getSkuListBeanSelected();
            if (mSkuListBeanSelected != null) {
                map.put("skuId", mSkuListBeanSelected.wid);
                map.put("skuName", mSkuListBeanSelected.skuValueNames);
            }
        }

        ApiManager.getInstance().submitFormData(map, new ApiCallback<Object>() {
            @Override
            protected void onCallSuccess(Object o) {

                // After a successful add, the badge count is fetched again and "change_cart" is
                // broadcast so other screens can update.
                refreshCartCount();
                LocalBroadcastManager.getInstance(CoreApplication.getInstance()).sendBroadcast(new Intent("change_cart"));
                ToastFacade.show(getString(R.string.string_add_success));
            }

            @Override
            protected void onCallFail(int errorCode, String message) {
            }
        });
    }

    /**
     * 刷新购物车数量
     */
    private void refreshCartCount() {

        HomepageRepository.getInstance().getShopCartSum(new ApiCallback() {
            @Override
            protected void onCallSuccess(Object data) {
                // The callback is untyped, so the data is cast to Integer here before it reaches
                // setCartCount.
                applyCartCount((Integer) data);
            }

            protected void applyCartCount(Integer count) {
                myBottomBtnView.setCartCount(count);
            }

            @Override
            protected void onCallFail(int errorCode, String message) {
                if (StringUtils.isNotEmpty(message)) {
                    ToastFacade.show(message);
                } else {
                    ToastFacade.show(getString(R.string.string_service_error));
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The count is fetched again each time the screen comes back, because the cart may have
        // changed on another screen.
        refreshCartCount();
    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(refreshReceiver);
        super.onDestroy();
    }

    private void setupViews() {
        setupRecyclerView();
    }

    @Override
    public void onLoadData() {
        super.onLoadData();
        // INVISIBLE hides the right action of the title bar but keeps its space in the layout.
        rightActionView.findViewById(com.zenlavik.common.R.id.rl_right_click).setVisibility(View.INVISIBLE);
    }

    /**
     * Builds the adapter and the list behaviour, and wires the click callbacks from
     * CommentReviewProvider into the selection fields and the popup.
     */
    private void setupRecyclerView() {
        commentAdapter = new BaseRecyclerAdapter<>();
        layoutManager = new LinearLayoutManager(this);
        mRecyclerViewComment.setLayoutManager(layoutManager);
        CommentReviewProvider commentReviewProvider = new CommentReviewProvider(this);
        commentAdapter.setDefaultProvider(commentReviewProvider);
        mRecyclerViewComment.setHasFixedSize(true);
        mRecyclerViewComment.setAdapter(commentAdapter);
        // Pull-to-refresh and load-more stay off until the first GET_REVIEWS_H5 response turns
        // them on in onEvent.
        mRecyclerViewComment.setPullRefreshEnabled(false);
        mRecyclerViewComment.setLoadingMoreEnabled(false);
        mRecyclerViewComment.setLoadingListener(this);
        mRecyclerViewComment.setHasMore(true);
        commentAdapter.setErrorClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the error view asks the list to refresh, which leads back to onRefresh.
                mRecyclerViewComment.refresh();
            }
        });

        commentAdapter.setEmptyCallback(new EmptyTypeProvider.EmptyViewCallback() {
            @Override
            public int getEmptyImageRes() {
                return R.mipmap.no_rated;
            }

            @Override
            public String getEmptyTitle() {
                return getString(R.string.string_no_comment);
            }

            @Override
            public String getEmptyButtonText() {
                return null;
            }

            @Override
            public void onEmptyButtonClick() {
                // Reloads from page one.
                reloadFirstPage();
            }
        });

        mRecyclerViewComment.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Any change in scroll state closes the soft keyboard.
                DisplayUtils.hideSoftInputFromActivity(ProductCommentActivity.this);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }
        });

        // Gets the provider registered for view type 0 and casts it to CommentReviewProvider to
        // attach the comment callbacks.
        CommentReviewProvider provider = (CommentReviewProvider) commentAdapter.getProviderByType(0);
        provider.setListener(new CommentReviewProvider.CommentReviewListener() {
            @Override
            public void onUpvoteReview(ReviewListBean.ReviewDataBean itemData, String requestId) {
                //未登录
                String token = (String) SpUtils.get("Trgf_sp_file", CoreApplication.getInstance(),
                        "SP_Token_Key", "");
                if (StringUtils.isEmpty(token)) {
                    LoginActivity.startActivity(ProductCommentActivity.this);
                    return;
                }
                //请求点赞
                if (itemData.isUpvote == 1) {
                    ToastFacade.showWithDuration(CoreApplication.getInstance().getString(R.string.string_had_upvote), false);
                    return;
                }
                //点赞接口
                upvoteComment(itemData.reviewId, requestId);
            }

            // Upvotes a reply by its rid. Unlike the comment case, no isUpvote check happens
            // first.
            @Override
            public void onReplyUpvote(ReviewListBean.ReviewDataBean.ReplyListBean itemData, String requestId) {
                //未登录
                String token = (String) SpUtils.get("Trgf_sp_file", CoreApplication.getInstance(),
                        "SP_Token_Key", "");
                if (StringUtils.isEmpty(token)) {
                    LoginActivity.startActivity(ProductCommentActivity.this);
                    return;
                }
                //点赞接口
                upvoteComment(itemData.rid, requestId);
            }

            @Override
            public void onReplyButtonClick(ReviewListBean.ReviewDataBean itemData, int position) {
                //未登录
                String token = (String) SpUtils.get("Trgf_sp_file", CoreApplication.getInstance(),
                        "SP_Token_Key", "");
                if (StringUtils.isEmpty(token)) {
                    LoginActivity.startActivity(ProductCommentActivity.this);
                    return;
                }

                // Stores the adapter position and the review so later reply actions know their
                // target.
                reviewPosition = position;
                selectedReview = itemData;
                isReviewAction = true;
                checkSelectedReview();
            }

            // For a comment, the popup flags are (true, false, false) when the comment belongs to
            // someone else and (false, true, false) when it is the user's own.
            @Override
            public void onItemClick(ReviewListBean.ReviewDataBean itemData, int adapterPosition, int position) {
                LogUtils2.logDebug("onCheckCommentDetailClick: adapterPosition = " + adapterPosition + "---" + GsonUtils.toJson(itemData));
                reviewPosition = adapterPosition;
                replyPosition = position;
                selectedReview = itemData;
                isReviewAction = true;
                boolean other = true;
                boolean self = false;
                if (itemData.isSelfComment) {
                    other = false;
                    self = true;
                }
                showCommentActions(other, self, false);
            }

            @Override
            public void onPictureClick(ReviewListBean.ReviewDataBean itemData, int position, List<String> picList) {
                LogUtils2.logError("onPictureClick: " + GsonUtils.toJson(picList));
                // isVideo follows the tapped item only. The receiver reads it later to name the
                // exit event, so it has to be set before the preview opens.
                isVideo = false;
                if (picList != null && picList.size() > position) {
                    isVideo = FileUtils.isVideoFile(picList.get(position));
                }
                String videoUrl = null;
                List<SearchProductItemBeanNew.SlideshowListBean> slideshowListBeanList = new ArrayList<>();
                // Turns each url into a slide: type 2 for a video file, type 0 otherwise. If
                // several urls are videos, videoUrl ends up holding the last one.
                for (String url : picList) {
                    SearchProductItemBeanNew.SlideshowListBean slideshowListBean = new SearchProductItemBeanNew.SlideshowListBean();
                    if (FileUtils.isVideoFile(url)) {
                        slideshowListBean.type = 2;
                        videoUrl = url;
                    } else {
                        slideshowListBean.type = 0;
                    }
                    slideshowListBean.url = url;
                    slideshowListBeanList.add(slideshowListBean);
                }

                // A player is created only when the singleton holder is empty. The holder then
                // keeps it so the preview screen can pick it up.
                if (StringUtils.isNotEmpty(videoUrl) && CommentVideoHolder.getInstance().getVideo() == null) {
                    CustomerCommentVideoJzvdStd video = new CustomerCommentVideoJzvdStd(ProductCommentActivity.this);
                    video.setUp(videoUrl, "", Jzvd.SCREEN_NORMAL);

                    ImageLoader.loadVideoCover(context, videoUrl, video.thumbView);
                    CommentVideoHolder.getInstance().setVideo(video);
                }
                // The last argument is true only when the comment has a single picture or video.
                CommentPreviewActivity.startActivity(ProductCommentActivity.this, GsonUtils.toJson(slideshowListBeanList), position, picList.size() == 1);
                // currentReviewId is saved so that the exit event sent by the receiver names the
                // same comment.
                currentReviewId = itemData.reviewId;
                String btnName = isVideo ? "视频播放" : "图片查看";
                trackSensorEvent(currentReviewId, btnName, "商品评价列表页");
            }

            @Override
            public void onCheckAllReplies(ReviewListBean.ReviewDataBean itemData) {
                trackSensorEvent(itemData.reviewId, "查看全部回复", "商品评价列表页");
            }

            // A reply tap stores both positions, the parent review and the reply, and marks the
            // action as a reply. The boolean from the provider is passed on as isNormalReply.
            @Override
            public void onReplyItemClick(ReviewListBean.ReviewDataBean parentData, ReviewListBean.ReviewDataBean.ReplyListBean itemData, int groupPosition, int itemPosition, boolean requestId) {
                reviewPosition = groupPosition;
                replyPosition = itemPosition;
                selectedReview = parentData;
                selectedReply = itemData;
                isReviewAction = false;
                boolean self = itemData.isSelfReply;
                boolean trgf = itemData.isTrgf;
                LogUtils2.logError("onClickCommentReplyClick: " + "mReviewPosition = " + reviewPosition + ", mRrplyPosition = " + replyPosition);
                LogUtils2.logErrorLong("onClickCommentReplyClick: " + GsonUtils.toJson(parentData) + ", replyBean = " + itemData);
                boolean other = false;
                showCommentActions(other, self, requestId);
            }
        });
    }

    private String currentReviewId;

    /**
     * Sends a ProductReviews event with the product name and id. An empty or null commentId is
     * sent as "无", and a JSONException is reported through UmengAnalytics instead of being thrown.
     */
    private void trackSensorEvent(String commentId, String btnName, String triggerPage) {
        try {
            JSONObject sensorJson = new JSONObject();
            sensorJson.put("BtnName", btnName);
            sensorJson.put("triggerPage", triggerPage);
            sensorJson.put("commodityName", product.productName);
            sensorJson.put("commodityID", product.productId);
            sensorJson.put("commentId", (!StringUtils.isNotEmpty(commentId) ? "无" : commentId));
            LogUtils2.logError("sensorAction: " + GsonUtils.toJson(sensorJson));
            SensorsTracker.trackEventWithJson("ProductReviews", sensorJson);
        } catch (JSONException e) {
            UmengAnalytics.reportError(CoreApplication.getInstance(), e);
        }
    }

    //弹出评论/回复的操作菜单
    private void showCommentActions(boolean isReviewIsReply, boolean isSelfOrTrgReviewReply, boolean isNormalReply) {
        // Only the second flag picks the menu entries. When it is true the array is {6, 7}, and
        // when it is false the array is {6}, whatever the first flag is.
        int[] actions = new int[0];
        if (isReviewIsReply && isSelfOrTrgReviewReply) {
            actions = new int[]{6, 7};
        } else if (isReviewIsReply && !isSelfOrTrgReviewReply) {
            actions = new int[]{6};
        } else if (!isReviewIsReply && isSelfOrTrgReviewReply) {
            actions = new int[]{6, 7};
        } else if (!isReviewIsReply && !isSelfOrTrgReviewReply) {
            actions = new int[]{6};
        }

        PopupWindowDialogHelper.showPopupWindow(this, actions, "click_comment_action", new DialogFragmentForPopupWindow.OnPopupItemClickListener() {
            @Override
            public void onReplyClick() {
                //未登录
                String token = (String) SpUtils.get("Trgf_sp_file", CoreApplication.getInstance(),
                        "SP_Token_Key", "");

                if (StringUtils.isEmpty(token)) {
                    LoginActivity.startActivity(ProductCommentActivity.this);
                }
            }

            @Override
            public void onUpvoteClick() {
                //未登录
                String token = (String) SpUtils.get("Trgf_sp_file", CoreApplication.getInstance(),
                        "SP_Token_Key", "");
                if (StringUtils.isEmpty(token)) {
                    LoginActivity.startActivity(ProductCommentActivity.this);
                    return;
                }
                //请求点赞
                if (reviewPosition - 1 < 0 || reviewPosition - 1 >= commentAdapter.getItemCount()) {
                    return;
                }
                ReviewListBean.ReviewDataBean currentReview = (ReviewListBean.ReviewDataBean) commentAdapter.getItems().get(reviewPosition - 1);
                boolean needRefresh = false;
                // Updates the local counts first and sends the request only if something changed.
                // needRefresh stays false when the item is already upvoted, and then the "already
                // upvoted" toast is shown instead.
                if (isReviewAction) {//评论点赞
                    if (currentReview != null && currentReview.isUpvote != 1) {
                        currentReview.isUpvote = 1;
                        currentReview.upvotenum += 1;
                        needRefresh = true;
                    }
                } else {//回复评论点赞
                    // For an official reply, the review's own isOfficialUpvote and sysUpvoteNum
                    // change, and the reply at replyPosition is also marked upvoted if its index
                    // is in range.
                    if (selectedReply.isTrgf) {//官方回复点赞
                        if (currentReview.isOfficialUpvote != 1) {
                            currentReview.isOfficialUpvote = 1;
                            currentReview.sysUpvoteNum += 1;
                            List<ReviewListBean.ReviewDataBean.ReplyListBean> replyList = currentReview.reviewsList;
                            if (replyList != null && !replyList.isEmpty() && replyPosition >= 0 && replyPosition < replyList.size()) {
                                ReviewListBean.ReviewDataBean.ReplyListBean target = replyList.get(replyPosition);
                                if (target.isUpvote != 1) {
                                    target.isUpvote = 1;
                                    target.upvotenum += 1;
                                }
                            }
                            needRefresh = true;
                        }
                    } else {//普通回复点赞
                        List<ReviewListBean.ReviewDataBean.ReplyListBean> replyList = currentReview.reviewsList;
                        if (replyList != null && !replyList.isEmpty() && replyPosition >= 0 && replyPosition < replyList.size()) {
                            ReviewListBean.ReviewDataBean.ReplyListBean target = replyList.get(replyPosition);
                            // For an ordinary reply, isNormalReply decides whether the plain
                            // upvote fields or the official upvote fields of that reply change.
                            if (isNormalReply) {//按钮为点赞
                                if (target.isUpvote != 1) {
                                    target.isUpvote = 1;
                                    target.upvotenum += 1;
                                    needRefresh = true;
                                }
                            } else {//按钮为官方点赞
                                if (target.isOfficialUpvote != 1) {
                                    target.isOfficialUpvote = 1;
                                    target.sysUpvoteNum += 1;
                                    needRefresh = true;
                                }
                            }
                        } else {
                            needRefresh = false;
                        }
                    }
                }

                LogUtils2.logErrorLong("onUpvoteClick: " + GsonUtils.toJson(currentReview));
                if (needRefresh) {
                    // notifyItemChanged takes the adapter position itself, not the item index used
                    // for the lookup above.
                    commentAdapter.notifyItemChanged(reviewPosition);
                    // The code sent with the request follows the branch taken: "1" for a comment,
                    // "3" for an official reply, "2" for a reply with isNormalReply true and "4"
                    // otherwise.
                    if (isReviewAction) {
                        upvoteComment(selectedReview.reviewId, "1");
                    } else {
                        if (selectedReply.isTrgf) {
                            upvoteComment(selectedReply.rid, "3");
                        } else {
                            if (isNormalReply) {
                                upvoteComment(selectedReply.rid, "2");
                            } else {
                                upvoteComment(selectedReply.rid, "4");
                            }
                        }
                    }
                } else {
                    ToastFacade.show(CoreApplication.getInstance().getString(R.string.string_had_upvote));
                }
            }

            @Override
            public void onDeleteClick() {
                //未登录
                String token = (String) SpUtils.get("Trgf_sp_file", CoreApplication.getInstance(),
                        "SP_Token_Key", "");
                if (StringUtils.isEmpty(token)) {
                    LoginActivity.startActivity(ProductCommentActivity.this);
                    return;
                }
                // Deletes the selected review or the selected reply, depending on whether the last
                // click was on a comment or a reply.
                if (isReviewAction) {//删除评论
                    ((ReviewPresenter) presenter).removeReply(selectedReview.reviewId);
                } else {//删除回复
                    ((ReviewPresenter) presenter).deleteReply(selectedReply.rid);
                }

            }

            @Override
            public void onCopyMobileClick() {
            }

            @Override
            public void onCopyConNoClick() {
            }

            @Override
            public void onMakeChatClick() {
            }

            @Override
            public void onCheckOrderClick() {
            }

            @Override
            public void onCheckMemberClick() {
            }
        });
    }

    /**
     * Sends the commentList event before leaving. responseTimes holds pageIndex, the last page
     * number that was requested.
     */
    @Override
    protected void goBack() {
        try {
            JSONObject json = new JSONObject();
            json.put("commodityID", productId);
            json.put("commodityName", productName);
            json.put("brand", brandName);
            json.put("responseTimes", pageIndex);
            SensorsTracker.trackEventWithJson("commentList", json);
        } catch (JSONException e) {
            UmengAnalytics.reportError(CoreApplication.getInstance(), e);
        }

        super.goBack();
    }

    /**
     * Does nothing when productId is empty. Otherwise productId and the optional topReviewId are
     * turned into JSON and encoded with EncodeUtils into "params", and the page is requested with
     * a page size of 50.
     */
    private void loadComments(int pageNum) {
        if (StringUtils.isEmpty(productId)) {
            return;
        }

        Map<String, Object> params = new HashMap<>();
        params.put("productId", productId);
        if (StringUtils.isNotEmpty(topReviewId)) {
            params.put("topReviewId", topReviewId);
        }

        Map<String, Object> map = new HashMap<>();
        String paramStr = GsonUtils.toJson(params);
        map.put("params", EncodeUtils.encode(paramStr));
        map.put("pageNum", "" + pageNum);
        map.put("pageSize", 50);
        LogUtils2.logInfo("loadDataFromNet: " + GsonUtils.toJson(map));
        ((ReviewPresenter) presenter).loadReviews((Map) map);
    }

    /**
     * Handles successful responses for each action. Comment pages replace or extend the adapter, a
     * reply is appended to its review, and a delete reloads page one.
     */
    public void onEvent(ReviewApi action, Object object) {
        switch (action) {
            case GET_REVIEWS_H5://相关评论列表
                if (mRecyclerViewComment != null) {
                    mRecyclerViewComment.setPullRefreshEnabled(true);
                    mRecyclerViewComment.setLoadingMoreEnabled(true);
                    // pageIndex tells which list animation to end: the refresh one for page 1, the
                    // load-more one for later pages.
                    if (pageIndex == 1) {
                        mRecyclerViewComment.refreshComplete();
                    } else {
                        mRecyclerViewComment.loadMoreComplete();
                    }
                }

                ReviewListBean reviewListBean = (ReviewListBean) object;
                if (object == null) {
                    return;
                }
                reviewList = reviewListBean.resultData;
                // An empty first page shows the empty view. An empty later page only stops further
                // load-more calls.
                if (reviewList == null || reviewList.isEmpty()) {
                    if (pageIndex == 1) {
                        commentAdapter.showEmpty();
                    } else {
                        mRecyclerViewComment.setHasMore(false);
                    }
                    return;
                }

                // Ownership flags are set before the items reach the adapter, so each row is bound
                // with its own-comment state.
                markSelfComments();
                if (pageIndex == 1) {
                    commentAdapter.replaceItems(reviewList);
                } else {
                    commentAdapter.appendItems(reviewList);
                }
                break;
            case COMMENT_UP_VOTE://点赞
                ToastFacade.show("点赞成功");
                break;
            case COMMENT_REPLY://回复

                ToastFacade.show("回复成功");
                DisplayUtils.hideSoftInputFromActivity(ProductCommentActivity.this);
                if (object == null) {
                    return;
                }
                ReviewListBean.ReviewDataBean.ReplyListBean replyListBean = (ReviewListBean.ReviewDataBean.ReplyListBean) object;

                // Uses the same index offset as the upvote popup. The new reply is marked as the
                // user's own and appended to the review's list, which is created when missing.
                if (reviewPosition - 1 >= 0 && reviewPosition - 1 < commentAdapter.getItemCount()) {
                    ReviewListBean.ReviewDataBean target = (ReviewListBean.ReviewDataBean) commentAdapter.getItems().get(reviewPosition - 1);
                    replyListBean.isSelfReply = true;
                    if (target != null) {
                        List<ReviewListBean.ReviewDataBean.ReplyListBean> replyListBeans = target.reviewsList;
                        if (replyListBeans == null) {
                            target.reviewsList = new ArrayList<>();
                            target.reviewsList.add(replyListBean);
                        } else {
                            replyListBeans.add(replyListBean);
                        }
                    }

                    commentAdapter.notifyItemChanged(reviewPosition);
                }


                break;
            case COMMENT_DELETE_REPLY://删除回复
            case COMMENT_DELETE_REVIEW://删除评论

                ToastFacade.show("删除成功");
                // After a delete, page one is requested again instead of removing the row locally.
                reloadFirstPage();

                break;
            default:
                break;
        }
    }

    /**
     * Compares the stored con_no with the conNo of each review and each reply to set the self
     * flags. It also sets isOpenReply to false on every review of the page.
     */
    private void markSelfComments() {
        if (reviewList == null || reviewList.isEmpty()) {
            return;
        }
        for (ReviewListBean.ReviewDataBean data : reviewList) {
            // The stored value is read again for each review in the loop.
            String conNo = (String) SpUtils.get("Trgf_sp_file", this,
                    "con_no", "");
            if (StringUtils.equals(data.conNo, conNo)) {
                data.isSelfComment = true;
            } else {
                data.isSelfComment = false;
            }
            data.isOpenReply = false;

            List<ReviewListBean.ReviewDataBean.ReplyListBean> replyListBeans = data.reviewsList;
            if (replyListBeans == null || replyListBeans.isEmpty()) {
                continue;
            }

            for (ReviewListBean.ReviewDataBean.ReplyListBean replyListBean : replyListBeans) {
                if (StringUtils.equals(replyListBean.conNo, conNo)) {
                    replyListBean.isSelfReply = true;
                } else {
                    replyListBean.isSelfReply = false;
                }
            }
        }
    }

    /**
     * Shows a toast for every failed action except COMMENT_REPLY, which has its own handling
     * below.
     */
    public void handleError(ReviewApi action, int errorCode, String errorMsg) {
        if (action != ReviewApi.COMMENT_REPLY) {
            if (!StringUtils.isEmpty(errorMsg)) {
                ToastUtils.cancel(getBaseContext(), errorMsg, true);
            } else {
                ToastUtils.cancel(getBaseContext(), getString(R.string.string_service_error), true);
            }
        }

        switch (action) {
            case GET_REVIEWS_H5:

                // The error view replaces the list only when page one fails; a failed later page
                // leaves the loaded items in place.
                if (pageIndex == 1) {
                    commentAdapter.showError();
                }
                break;

            case COMMENT_REPLY:
                // For error code 60, errorMsg is split on "##". The first part is shown as a
                // toast, and the second part is parsed as a CommentExceptionBean whose reviewText
                // gets emoji spans.
                if (errorCode == 60) {
                    String errorString = errorMsg;
                    String[] split = errorString.split("##");
                    if (split != null && split.length >= 1) {
                        String string = split[0];
                        if (!StringUtils.isEmpty(string)) {
                            ToastUtils.cancel(CoreApplication.getInstance(), string, true);
                        }
                    }

                    if (split != null && split.length >= 2) {
                        String string1 = split[1];
                        if (!StringUtils.isEmpty(string1)) {
                            CommentExceptionBean bean = GsonUtils.fromJson(string1, CommentExceptionBean.class);

                            if (bean != null && !StringUtils.isEmpty(bean.reviewText)) {
                                SpannableString sp = new SpannableString(bean.reviewText);
                                EmojiHelper.getInstance(CoreApplication.getInstance()).applyHtmlEmojiSpans(sp, sp.toString(), 0);
                            }
                        }
                    }
                } else {
                    // Other reply errors show the server message, or the generic service error
                    // when it is empty.
                    if (!StringUtils.isEmpty(errorMsg)) {
                        ToastUtils.cancel(CoreApplication.getInstance(), errorMsg, true);
                    } else {
                        ToastUtils.cancel(CoreApplication.getInstance(), getString(R.string.string_service_error), true);
                    }
                }

                break;
            default:
                break;
        }
    }

    public void onEventChanged(ReviewApi action) {
        // Mapped from onRequestFinished; it shows the shade.
        setShadeVisible(true);
    }

    /**
     * Mapped from onLoadSuccess; it hides the shade.
     */
    public void onLoadEnd(ReviewApi action) {
        setShadeVisible(false);
    }

    @Override
    public void onRefresh() {
        reloadFirstPage();
    }

    /**
     * pageIndex is reset before the request so that the response replaces the list instead of
     * appending to it.
     */
    private void reloadFirstPage() {
        pageIndex = 1;
        loadComments(pageIndex);
        applyTitle();
    }

    /**
     * pageIndex is increased before the request, so onEvent sees the new page number when the
     * response arrives.
     */
    @Override
    public void onLoadMore() {
        pageIndex++;
        loadComments(pageIndex);
    }

    private void checkSelectedReview() {
        if (selectedReview == null) {
            return;
        }

    }

    /**
     * Sends the upvote through the presenter and records a "点赞" event with the same id. The
     * success toast comes later from onEvent.
     */
    private void upvoteComment(String orderId, String action) {
        ((ReviewPresenter) presenter).upvoteComment(orderId, action);
        trackSensorEvent(orderId, "点赞", "商品评价列表页");
    }

    public void onPresenterAttached(ReviewPresenter presenter) {
    }


    private BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The action string is mapped to a number first. Any action not listed keeps -1 and
            // falls through both switches without doing anything.
            int eventType = -1;
            String action = intent.getAction();
            switch (action) {
                case "REFRESH_DATA_PRODUCT_COMMENT_LIST":
                    eventType = 0;
                    break;
                case "login_success_to_refresh":
                    eventType = 1;
                    break;
                case "check_video_or_pic_exit":
                    eventType = 2;
                    break;
            }
            switch (eventType) {
                case 0:
                case 1:
                    // A refresh request or a successful login reloads page one, so rows that
                    // depend on the user are computed again.
                    reloadFirstPage();
                    break;
                case 2:
                    LogUtils2.logError("onReceive: action = " + intent.getAction());
                    // On return from the preview, the event names depend on isVideo and
                    // currentReviewId, both set by the last picture click.
                    String btnName = isVideo ? "视频退出"  : "图片退出";
                    String triggerPage = isVideo ? "评价视频播放页"  : "评价图片查看页";
                    trackSensorEvent(currentReviewId, btnName, triggerPage);
                    break;
            }
        }
    };

    /**
     * Set in onPictureClick from the tapped url and read by the receiver when the preview exits.
     */
    private boolean isVideo;

}
