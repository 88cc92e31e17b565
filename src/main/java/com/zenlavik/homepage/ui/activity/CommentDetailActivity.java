/*
 * Shows one product review with its product card, pictures and replies, and lets the user upvote
 * it, upvote replies, and open a reply bar. initData reads the review and product IDs from the
 * launch intent, registers a local login broadcast receiver and asks ReviewPresenter to load the
 * review. Every presenter result comes back through onDataReceived or onLoadError, keyed by a
 * ReviewApi value. A loaded review is bound in order: product info, reviewer header, pictures,
 * replies. Click handlers share reviewBean, replyBean and the static replyToReview flag, which
 * showReplyEditor reads to build its hint. Successful upvotes, replies and deletions send
 * "REFRESH_DATA_PRODUCT_COMMENT_LIST" so listening screens can reload.
 */
package com.zenlavik.homepage.ui.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenlavik.common.model.bean.ReviewListBean;
import com.zenlavik.common.ui.activity.CheckPictureActivity;
import com.zenlavik.common.ui.activity.LoginActivity;
import com.zenlavik.common.utils.DialogHelper;
import com.zenlavik.common.utils.EmojiHelper;
import com.zenlavik.common.utils.FrescoImageUtils;
import com.zenlavik.common.utils.MoneyUtils;
import com.zenlavik.common.utils.TextMaskUtils;
import com.zenlavik.homepage.R;
import com.zenlavik.homepage.model.bean.ReviewsH5Bean;
import com.zenlavik.homepage.presenter.ReviewPresenter;
import com.zenlavik.homepage.provider.CommentPictureProvider;
import com.zenlavik.homepage.provider.CommentReplyProvider;
import com.zenlavik.homepage.request.ReviewApi;
import com.renbeto.core.CoreApplication;
import com.renbeto.core.banner.indicator.PageIndicatorView;
import com.renbeto.core.mvp.ResultView;
import com.renbeto.core.net.ContextHolder;
import com.renbeto.core.recyclerview.BKRecyclerView;
import com.renbeto.core.recyclerview.BaseRecyclerAdapter;
import com.renbeto.core.ui.activity.BaseMVPActivity;
import com.renbeto.core.util.DisplayUtils;
import com.renbeto.core.util.GsonUtils;
import com.renbeto.core.util.LogUtils2;
import com.renbeto.core.util.SpUtils;
import com.renbeto.core.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * 评论详情页面
 */
public class CommentDetailActivity extends BaseMVPActivity<ReviewPresenter> implements ResultView<ReviewApi, ReviewPresenter> {
    /**
     * Review upvote icon; its selected state is true only when the review is upvoted and a login
     * token exists.
     */
    @BindView(R.id.iv_upvote_click)
    ImageView mIvUpvoteClick;
    @BindView(R.id.iv_user_pic_set)
    SimpleDraweeView mIvUserPicSet;
    @BindView(R.id.tv_user_name_set)
    TextView mTvUserNameSet;
    @BindView(R.id.tv_upvote_count_set)
    TextView mTvUpvoteCountSet;
    @BindView(R.id.tv_user_number_set)
    TextView mTvUserNumberSet;
    @BindView(R.id.ll_user_info)
    LinearLayout mLlUserInfo;
    @BindView(R.id.tv_user_comment_set)
    TextView mTvUserCommentSet;
    @BindView(R.id.view_line_1)
    View mViewLine1;
    @BindView(R.id.recyclerview_comment_img)
    BKRecyclerView mRecyclerViewCommentImg;
    @BindView(R.id.tv_comment_time_set)
    TextView mTvCommentTimeSet;
    @BindView(R.id.ll_comment)
    LinearLayout mLlComment;
    @BindView(R.id.tv_con_no)
    TextView mTvConNo;
    @BindView(R.id.iv_comment_reply_click)
    ImageView mIvCommentReplyClick;
    @BindView(R.id.recyclerview_comment_reply)
    BKRecyclerView mRecyclerViewCommentReply;
    @BindView(R.id.ll_comment_reply_set)
    LinearLayout mLlCommentReplySet;
    @BindView(R.id.iv_pro_img_set)
    SimpleDraweeView mIvProImgSet;
    @BindView(R.id.tv_pro_name_set)
    TextView mTvProNameSet;
    @BindView(R.id.tv_sku_set)
    TextView mTvSkuSet;
    @BindView(R.id.tv_pro_price_set)
    TextView mTvProPriceSet;
    @BindView(R.id.rl_pro_detail_click)
    RelativeLayout mRlProDetailClick;
    @BindView(R.id.iv_emoji_click)
    ImageView mIvEmojiClick;
    @BindView(R.id.send)
    TextView mSend;
    /**
     * Reply input. onClickSend reads it, and a rejected reply rewrites it with sensitive words
     * masked.
     */
    @BindView(R.id.et_comment_review_content)
    EditText mEtCommentReviewContent;
    @BindView(R.id.ll_comment_review_container)
    LinearLayout mCommentReviewContainer;
    @BindView(R.id.viewPager_expression)
    ViewPager mViewPagerExpression;
    @BindView(R.id.pageIndicator_emoji)
    PageIndicatorView mPageIndicatorEmoji;
    /**
     * Emoji panel, toggled by onClickEmoji and hidden again after a successful reply.
     */
    @BindView(R.id.ll_emoji_root)
    LinearLayout mLlEmojiRoot;
    /**
     * Reply input bar. showReplyEditor shows it; a touch on the scroll view or a successful reply
     * hides it.
     */
    @BindView(R.id.ll_include_edit_view)
    LinearLayout mLlIncludeEditView;
    /**
     * Page content. It is made visible when a load result arrives and set INVISIBLE when the load
     * fails or returns no review.
     */
    @BindView(R.id.scroll_view)
    ScrollView mScrollView;


    //--EXTRA_KEY--
    private static final String STRING_REVIEW_ID = "STRING_REVIEW_ID";
    /**
     * startActivity and initData must use these same keys, or the extras read back as null.
     */
    private static final String STRING_PRODUCT_ID = "STRING_PRODUCT_ID";
    //--EXTRA_KEY--


    // 两个adapter
    private BaseRecyclerAdapter pictureAdapter;
    /**
     * Both adapters are rebuilt on every bind. upvoteReply addresses rows of replyAdapter by
     * position.
     */
    private BaseRecyclerAdapter replyAdapter;
    // 评论ID
    private String reviewId;
    // 商品ID
    private String productId;
    /**
     * Copied from PRO_STATUS and kept at 0 until a review loads. The value 2 blocks navigation in
     * onClickProductDetail.
     */
    private int productStatus;
    //回复是否回复评论
    private static boolean replyToReview = true;
    //回复联系人信息
    private ReviewListBean.ReviewDataBean.ReplyListBean replyBean;
    // 评论实体
    private ReviewsH5Bean reviewBean;
    // 评论图片地址列表
    private List<String> pictureUrls = null;
    //region 刷新receiver
    private BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        // Registered in initData and unregistered in onDestroy on the application-context
        // LocalBroadcastManager.
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Only the login action does anything. Reloading lets the upvote state be recomputed
            // with the new token.
            switch (action) {
                case "login_success_to_refresh":
                    setupHeaderViews();
                    break;
                default:
                    break;
            }
        }
    };
    //endregion 刷新receiver

    //region /----/ API回调接口 /----/
    @Override
    public void attachPresenter(ReviewPresenter presenter) {
    }
    //endregion /----/ API回调接口 /----/

    @Override
    protected ReviewPresenter createPresenter() {
        // Passing this as the result view is what routes load results back into onDataReceived,
        // onLoadError and the shade callbacks.
        return new ReviewPresenter(new ContextHolder(getBaseContext()), this);
    }

    /**
     * 跳转入口
     *
     * @param context   上下文
     * @param reviewId  评论ID
     * @param productId 商品ID
     */
    public static void startActivity(Activity context, String reviewId, String productId) {
        // reviewId is needed to load the page. productId is only used to open product detail and
        // can be null.
        Intent intent = new Intent(context, CommentDetailActivity.class);
        intent.putExtra(STRING_REVIEW_ID, reviewId);
        intent.putExtra(STRING_PRODUCT_ID, productId);
        context.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        // Undoes the registration made in initData. Without it, the manager would keep a reference
        // to this finished activity.
        LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(refreshReceiver);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }


    //region /----/ 页面相关覆盖方法 /----/
    @Override
    protected String getTitleText() {
        return getString(R.string.comment_detail_string);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_comment_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and @OnClick methods to this activity's views. The view
        // fields stay null until this runs.
        ButterKnife.bind(CommentDetailActivity.this);
    }

    @Override
    protected void initData() {
        // Each extra is null if the caller did not put it.
        reviewId = getIntent().getStringExtra(STRING_REVIEW_ID);
        productId = getIntent().getStringExtra(STRING_PRODUCT_ID);
        //注册广播
        IntentFilter filter = new IntentFilter("login_success_to_refresh");
        // Registering here means later login broadcasts trigger setupHeaderViews again while this
        // screen exists.
        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(refreshReceiver, filter);
        setupHeaderViews();

        // Any touch on the page closes the keyboard and hides the reply bar.
        mScrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                DisplayUtils.hideSoftInputFromActivity(CommentDetailActivity.this);
                if (mLlIncludeEditView.getVisibility() ==View.VISIBLE){
                    mLlIncludeEditView.setVisibility(View.GONE);
                }
                // Returning false leaves the touch unconsumed, so the ScrollView still scrolls
                // normally.
                return false;
            }
        });
    }

    //endregion /----/ 页面相关覆盖方法 /----/

    //region /----/ 视图初始化 /----/

    private void setupHeaderViews() {
        // Builds the request from con_id in shared preferences (default "") and the review ID.
        // This is called again after login, after a reply and after a reply deletion.
        Map<String, String> params = new HashMap<>();
        params.put("con_id", (String) SpUtils.get("Trgf_sp_file", this, "con_id", ""));
        params.put("review_id", reviewId);
        // The request is asynchronous. The review arrives as GET_REVIEW_BY_ID in onDataReceived,
        // or a failure arrives in onLoadError.
        presenter.loadReviewById(params);
    }

    /**
     * 商品信息绑定
     *
     * @param bean 商品信息bean
     */
    private void bindProductInfo(ReviewsH5Bean.ProductInfoBean bean) {
        // Stored so a later tap on the product card can refuse off-shelf items.
        productStatus = bean.PRO_STATUS;
        //商品图片
        String productImgUrl = "";
        // Prefers the SKU image. It falls back to IMAGE_URL1 when SKU_IMAGE_URL is null or "",
        // since StringUtils.isEmpty is true for both.
        if (StringUtils.isEmpty(bean.SKU_IMAGE_URL)){
            productImgUrl = bean.IMAGE_URL1;
        }else {
            productImgUrl = bean.SKU_IMAGE_URL;
        }
        FrescoImageUtils.setImageUri(mIvProImgSet, productImgUrl);

        // 设置商品名字
        mTvProNameSet.setText(bean.PRODUCT_NAME);
        //设置sku
        if (StringUtils.isEmpty(bean.SKU_VALUE_NAMES)) {
            // With no SKU names the line is hidden rather than left blank.
            mTvSkuSet.setVisibility(View.GONE);
        } else {
            mTvSkuSet.setVisibility(View.VISIBLE);
            // 设置商品sku
            mTvSkuSet.setText(bean.SKU_VALUE_NAMES);
        }
        // 设置商品价格
        boolean isTwitterUser = (boolean) SpUtils.get("Trgf_sp_file", CoreApplication.getInstance(), "isTwitter", false);
        // A stored boolean flag, false by default, picks repurchasePrice over purchasePrice.
        // Either value is formatted by MoneyUtils and prefixed with the currency symbol resource.
        if(isTwitterUser) {
            // 设置推客价格
            mTvProPriceSet.setText(context.getString(R.string.string_money_symbol) + MoneyUtils.formatMoney(bean.repurchasePrice));
        }else{
            // 设置客户价格
            mTvProPriceSet.setText(context.getString(R.string.string_money_symbol) + MoneyUtils.formatMoney(bean.purchasePrice));
        }
    }

    /**
     * 评论信息绑定
     *
     * @param bean 评论详情实体
     */
    private void bindReview(final ReviewsH5Bean bean) {
        //让评论开始展示在初始页面
        mScrollView.smoothScrollTo(0, mViewLine1.getTop());

        //商品信息绑定
        bindProductInfo(bean.productInfo);

        // 评论相关
        // 用户头像
        String avatarUrl = TextMaskUtils.getAvatarOrDefault(bean.CUST_AVATAR);
        // The URL passes through TextMaskUtils.getAvatarOrDefault before Fresco loads it into the
        // avatar view.
        FrescoImageUtils.setImageUri(mIvUserPicSet, avatarUrl);
        // 昵称
        mTvUserNameSet.setText(TextMaskUtils.maskName(bean.CON_NAME, bean.CON_NO));
        //设置手机号
        mTvUserNumberSet.setText(bean.CON_NO);

        // An empty token is treated as logged out. For example, IS_UPVOTE 1 with token "" still
        // shows the icon unselected.
        String tokenStr = (String) SpUtils.get("Trgf_sp_file", CoreApplication.getInstance(), "SP_Token_Key", "");

        //是否点赞标记
        if (bean.IS_UPVOTE == 1 && !StringUtils.isEmpty(tokenStr)) {
            mIvUpvoteClick.setSelected(true);
        } else {
            // 设置点赞状态
            mIvUpvoteClick.setSelected(false);
        }
        // 点赞数
        mTvUpvoteCountSet.setText(bean.UPVOTENUM + "");

        // 评论时间
        mTvCommentTimeSet.setText(bean.CREATE_DT);

        //评论正文
        String userComment = bean.REVIEW_TEXT;
        // When REVIEW_TEXT is null or empty the comment view is not updated at all.
        if (!StringUtils.isEmpty(userComment)) {
            SpannableString spannableString = new SpannableString(userComment);
            // Emoji spans are applied to the SpannableString, which is then set as the text, so
            // markup in the review shows as emoji.
            EmojiHelper.getInstance(CoreApplication.getInstance()).applyHtmlEmojiSpans(spannableString, spannableString.toString(), 0);
            mTvUserCommentSet.setText(spannableString);
        }
        // 评论截图
        bindPictures(bean);

        //回复评论初始化
        bindReplies(bean);

    }

    /**
     * 回复列表绑定
     *
     * @param bean 评论详情实体
     */
    private void bindReplies(final ReviewsH5Bean bean) {
        // 评论列表
        replyAdapter = new BaseRecyclerAdapter<>();
        // A new adapter and layout manager are installed on every bind, so a reload replaces the
        // old rows instead of appending to them.
        mRecyclerViewCommentReply.setLayoutManager(new LinearLayoutManager(getBaseContext()));
        replyAdapter.setDefaultProvider(new CommentReplyProvider(this));
        mRecyclerViewCommentReply.setItemAnimator(new DefaultItemAnimator());
        mRecyclerViewCommentReply.setAdapter(replyAdapter);
        mRecyclerViewCommentReply.setLoadingMoreEnabled(false);
        mRecyclerViewCommentReply.setPullRefreshEnabled(false);
        replyAdapter.setErrorClickListener(null);
        replyAdapter.setEmptyCallback(null);
        // With focus off, nested scrolling off and loading disabled, the list lays out all rows
        // and the outer ScrollView does all scrolling.
        mRecyclerViewCommentReply.setFocusable(false);
        mRecyclerViewCommentReply.setEnabled(false);
        mRecyclerViewCommentReply.setNestedScrollingEnabled(false);

        List<ReviewsH5Bean.REVIEWLISTBean> replyList;
        replyList = new ArrayList<>();
        // replyList now refers to bean.REVIEWLIST itself, so the official reply below is inserted
        // into the bean's own list. The ArrayList created just above is dropped.
        replyList = bean.REVIEWLIST;

        // 增加后台回复
        if (!StringUtils.isEmpty(bean.REVIEW_REPLY)) {
            // Builds a synthetic row flagged isTrgf from REVIEW_REPLY and REPLY_TIME, with the
            // reviewer as its HF_ target.
            ReviewsH5Bean.REVIEWLISTBean trgfReply = new ReviewsH5Bean.REVIEWLISTBean();
            trgfReply.isTrgf = true;
            trgfReply.CON_NAME = "官方回复";
            trgfReply.REVIEW_TEXT = bean.REVIEW_REPLY;
            trgfReply.CREATE_DT = bean.REPLY_TIME;
            trgfReply.HF_CON_NAME = bean.CON_NAME;
            trgfReply.HF_CON_NO = bean.CON_NO;
            // Index 0 puts it first. For example, two user replies plus a non-empty REVIEW_REPLY
            // give three rows with the official one on top.
            replyList.add(0, trgfReply);
        }

        // 列表是否为空
        if (!replyList.isEmpty()) {
            // 刷新列表
            replyAdapter.replaceItems(replyList);
            // The reply section shows only when at least one row, user or official, exists.
            mLlCommentReplySet.setVisibility(View.VISIBLE);

        } else {
            // 列表为空，隐藏回复列表部分
            mLlCommentReplySet.setVisibility(View.GONE);
        }

        // 回复列表控件
        ((CommentReplyProvider) replyAdapter.getProviderByType(0)).setReplyListener(new CommentReplyProvider.OnReplyActionListener() {
            @Override
            public void onReplyClick(ReviewListBean.ReviewDataBean.ReplyListBean replyInfo, int position, boolean isTrgf) {
                // Switches the reply target from the review to this reply. replyBean then supplies
                // the name that showReplyEditor puts in the hint.
                replyToReview = false;
                replyBean = replyInfo;
                DisplayUtils.hideSoftInputFromActivity(CommentDetailActivity.this);
                startReply(true, false, replyInfo.rid, "1", false, replyInfo, position);
            }

            @Override
            public void onUpvoteReply(ReviewListBean.ReviewDataBean.ReplyListBean replyInfo, int position, String rid, String articleId) {
                // Upvoting a reply needs a login token; without one the login screen opens
                // instead.
                String tokenStr = (String) SpUtils.get("Trgf_sp_file", CoreApplication.getInstance(), "SP_Token_Key", "");
                if(StringUtils.isEmpty(tokenStr)){
                    LoginActivity.startActivity(CommentDetailActivity.this);
                }else {
                    upvoteReply(replyInfo, position);
                }

            }
        });


    }

    /**
     * 绑定图片数据
     *
     * @param bean 评论详情实体
     */
    private void setupPictureList(@NonNull ReviewsH5Bean bean) {
        // Empties the list created in bindPictures, then swaps in a freshly collected list.
        // bindPictures must have set pictureUrls first, or clear() has no list to act on.
        pictureUrls.clear();
        pictureUrls = collectPictureUrls(bean);


        // 列表是否为空
        if (!pictureUrls.isEmpty()) {
            // 刷新列表
            pictureAdapter.replaceItems(pictureUrls);

            // The grid shows only when at least one picture URL survived collection.
            mRecyclerViewCommentImg.setVisibility(View.VISIBLE);

        } else {
            // 列表为空，隐藏图片部分
            mRecyclerViewCommentImg.setVisibility(View.GONE);
        }
        // 图片列表控件
        ((CommentPictureProvider) pictureAdapter.getProviderByType(0)).setClickListener(new CommentPictureProvider.OnPictureClickListener() {
            @Override
            public void onPictureClick(int position) {
                // Reads the field pictureUrls when the tap happens. It passes every URL as JSON
                // plus the tapped index so the viewer can open at that picture.
                CheckPictureActivity.startActivity(CommentDetailActivity.this, GsonUtils.toJson(pictureUrls), position);
            }
        });
    }

    /**
     * Keeps up to four non-empty URLs in slot order and skips gaps. For example, URL1 and URL3 set
     * gives a two-item list with URL3 at index 1, matching its grid position.
     */
    private List<String> collectPictureUrls(@NonNull ReviewsH5Bean bean) {
        List<String> newPictures = new ArrayList<>();
        if (!StringUtils.isEmpty(bean.REVIEW_URL1)) {
            newPictures.add(bean.REVIEW_URL1);
        }
        if (!StringUtils.isEmpty(bean.REVIEW_URL2)) {
            newPictures.add(bean.REVIEW_URL2);
        }
        if (!StringUtils.isEmpty(bean.REVIEW_URL3)) {
            newPictures.add(bean.REVIEW_URL3);
        }
        if (!StringUtils.isEmpty(bean.REVIEW_URL4)) {
            newPictures.add(bean.REVIEW_URL4);
        }
        return newPictures;
    }

    /**
     * 初始化图片列表
     *
     * @param bean 评论详情实体
     */
    private void bindPictures(@NonNull ReviewsH5Bean bean) {
        // Initialised here because setupPictureList calls clear() on it.
        pictureUrls = new ArrayList<>();
        pictureAdapter = new BaseRecyclerAdapter<>();
        // Four columns, so the at most four pictures fit in one row.
        mRecyclerViewCommentImg.setLayoutManager(new GridLayoutManager(getBaseContext(), 4));
        pictureAdapter.setDefaultProvider(new CommentPictureProvider());
        mRecyclerViewCommentImg.setItemAnimator(new DefaultItemAnimator());
        mRecyclerViewCommentImg.setAdapter(pictureAdapter);
        mRecyclerViewCommentImg.setLoadingMoreEnabled(false);
        mRecyclerViewCommentImg.setPullRefreshEnabled(false);
        pictureAdapter.setErrorClickListener(null);
        pictureAdapter.setEmptyCallback(null);
        mRecyclerViewCommentImg.setFocusable(false);
        mRecyclerViewCommentImg.setEnabled(false);
        mRecyclerViewCommentImg.setNestedScrollingEnabled(false);

        // 绑定图片数据
        setupPictureList(bean);
    }


    //endregion /----/ 视图初始化 /----/

    //region /----/ 事件监听处理 /----/
    @Override
    public void onDataReceived(ReviewApi event, Object resultData) {
        // A null result is ignored for every event, with no UI change.
        if (resultData == null) {
            return;
        }
        switch (event) {
            // 按ID加载评论
            case GET_REVIEW_BY_ID:
                // Shown first, then hidden again if the list holds no review.
                mScrollView.setVisibility(View.VISIBLE);
                List<ReviewsH5Bean> beanList = (List<ReviewsH5Bean>) resultData;
                if (beanList != null && !beanList.isEmpty()) {
                    // Only the first element of the returned list is used as the review.
                    reviewBean = beanList.get(0);
                    bindReview(reviewBean);
                } else {
                    mScrollView.setVisibility(View.INVISIBLE);
                }
                break;
            // 点赞
            case COMMENT_UP_VOTE:
                // The result is cast to double. The icon and count were already updated locally in
                // upvoteReview or upvoteReply, so this branch only broadcasts.
                double upCount = (double) resultData;
                // 发送广播
                LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(new Intent("REFRESH_DATA_PRODUCT_COMMENT_LIST"));
                break;
            // 提交回复
            case COMMENT_REPLY:
                // Boolean true means the reply was accepted. Any other result falls through to the
                // sensitive-word branch.
                if (resultData instanceof Boolean && (Boolean) resultData) {
                    // 不含敏感字回复成功
                    ToastUtils.cancel(CoreApplication.getInstance(), "回复成功", true);
                    //清空输入框
                    mEtCommentReviewContent.setText("");
                    mLlEmojiRoot.setVisibility(View.GONE);
                    mLlIncludeEditView.setVisibility(View.GONE);
                    DisplayUtils.hideSoftInputFromActivity(this);
                    //刷新
                    setupHeaderViews();
                    //发送广播
                    LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(new Intent("REFRESH_DATA_PRODUCT_COMMENT_LIST"));
                } else {
                    // 含有敏感字回复失败
                    ToastUtils.cancel(this, "回复失败", true);
                    // A result that is not a List yields an empty list, which leaves the trimmed
                    // text unchanged.
                    List<String> sensitiveStrings = resultData instanceof List ? (List<String>) resultData : new ArrayList<String>();
                    String replyString = mEtCommentReviewContent.getText().toString().trim();

                    DialogHelper.showDialog(this, "提示", "请去除敏感字后再评论",
                            "确定", "", null, null);

                    for (String item : sensitiveStrings) {
                        // Replaces each sensitive word everywhere it occurs. For example, "good
                        // bad" with ["bad"] becomes "good ***".
                        replyString = replyString.replace(item, "***");
                    }

                    SpannableString spannableString = new SpannableString(replyString);
                    EmojiHelper.getInstance(CoreApplication.getInstance()).applyHtmlEmojiSpans(spannableString, spannableString.toString(), 0);

                    mEtCommentReviewContent.setText(spannableString);
                    // Puts the cursor after the rewritten text so the user can keep editing.
                    mEtCommentReviewContent.setSelection(spannableString.length());
                }
                break;

            //删除评价
            case COMMENT_DELETE_REVIEW:
                // Exactly 1.0 counts as success. On success the page finishes, shows a toast and
                // broadcasts; any other count shows the failure toast.
                double count = (double) resultData;
                if (count == 1.0) {
                    // 成功
                    finish();
                    ToastUtils.cancel(this, "删除成功", true);
                    //发送广播
                    LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(new Intent("REFRESH_DATA_PRODUCT_COMMENT_LIST"));
                } else {
                    ToastUtils.cancel(CoreApplication.getInstance(), "删除失败", true);
                }
                break;
            case COMMENT_DELETE_REPLY:
                //删除回复
                double count2 = (double) resultData;
                // A reply deletion reloads this page instead of closing it, then broadcasts the
                // list refresh.
                if (count2 == 1.0) {
                    // 成功
                    setupHeaderViews();
                    LocalBroadcastManager.getInstance(CoreApplication.getInstance()).sendBroadcast(new Intent("REFRESH_DATA_PRODUCT_COMMENT_LIST"));
                } else {
                    ToastUtils.cancel(CoreApplication.getInstance(), "删除失败", true);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onLoadError(ReviewApi api, int errorCode, String errorMsg) {
        // Only a failed review load is handled. It toasts and hides the content, since there is
        // nothing to show.
        switch (api) {
            case GET_REVIEW_BY_ID:
                ToastUtils.cancel(CoreApplication.getInstance(), "评论读取失败", true);
                mScrollView.setVisibility(View.INVISIBLE);
                break;
            default:
                break;
        }

    }

    @Override
    public void onRequestFinished(ReviewApi api) {
        setShadeVisible(true);
    }

    @Override
    public void onLoadSuccess(ReviewApi api) {
        setShadeVisible(false);
    }

    //endregion /----/ 事件监听处理 /----/

    //点击商品信息跳转商品详情
    @OnClick(R.id.rl_pro_detail_click)
    public void onClickProductDetail() {
        // Status 2 shows the off-shelf toast and stops before any navigation.
        if (productStatus == 2) {
            ToastUtils.cancel(this, "亲!该商品已经下架了哦!", true);
            return;
        }
        // An empty product ID only logs an error; nothing opens.
        if (!StringUtils.isEmpty(productId)) {
            ProductDetailActivity.startActivity(this, productId, "", "产品评论页", "产品介绍");
        } else {
            LogUtils2.logError("onClickProductDetail: 商品详情读取失败");
        }
    }

    //点击回复评论
    @OnClick(R.id.iv_comment_reply_click)
    public void onClickReplyComment() {
        // Without a token the login screen opens. Otherwise the target becomes the review itself,
        // and replying to one's own review is refused with a toast.
        String tokenStr = (String) SpUtils.get("Trgf_sp_file", CoreApplication.getInstance(), "SP_Token_Key", "");
        if(StringUtils.isEmpty(tokenStr)){
            LoginActivity.startActivity(this);
        }else {
            replyToReview = true;
            if (reviewBean.isSelf) {
                ToastUtils.cancel(CoreApplication.getInstance(), "不能回复自己", true);
            } else {
                (CommentDetailActivity.this).showReplyEditor();
            }
        }
    }


    private void showReplyEditor() {
        // 显示软键盘
        if (replyToReview) {
            // The hint names the masked reviewer when replyToReview is true, otherwise the masked
            // author in replyBean.
            mEtCommentReviewContent.setHint("回复" + TextMaskUtils.maskName(reviewBean.CON_NAME, reviewBean.CON_NO) + ": ");
        } else {
            mEtCommentReviewContent.setHint("回复" + TextMaskUtils.maskName(replyBean.conName, replyBean.conNo) + ": ");
        }
        // The bar is shown only if it was GONE, so an already open bar is left as is.
        if(mLlIncludeEditView.getVisibility() == View.GONE){
            mLlIncludeEditView.setVisibility(View.VISIBLE);
        }
        // Posted to the view's queue so the keyboard request runs after the bar's visibility
        // change has been handled.
        mEtCommentReviewContent.post(new Runnable() {
            @Override
            public void run() {
                DisplayUtils.showSoftInput2(CoreApplication.getInstance(), mEtCommentReviewContent);
            }
        });
    }

    //点击点赞评论
    @OnClick(R.id.iv_upvote_click)
    public void onClickUpvoteComment() {
        // Same login gate as replying: with no token the login screen opens instead of upvoting.
        String tokenStr = (String) SpUtils.get("Trgf_sp_file", CoreApplication.getInstance(), "SP_Token_Key", "");
        if(StringUtils.isEmpty(tokenStr)){
            LoginActivity.startActivity(this);
        }else {
            upvoteReview();
        }

    }

    /**
     * 点赞
     */
    private void upvoteReview() {
        // A second tap on an upvoted review does nothing. Otherwise the state and count update
        // locally before the request, so 5 becomes 6 at once. Type "0" marks a review.
        if (reviewBean.IS_UPVOTE == 1) {
            return;
        }
        reviewBean.IS_UPVOTE = 1;
        reviewBean.UPVOTENUM++;
        mIvUpvoteClick.setSelected(true);
        mTvUpvoteCountSet.setText(reviewBean.UPVOTENUM + "");
        presenter.upvoteComment(reviewBean.REVIEW_ID, "0");
    }

    private void upvoteReply(ReviewListBean.ReviewDataBean.ReplyListBean replyListBeans, int pos) {
        if (replyListBeans == null) {
            return;
        }

        // Same one-way rule for replies. setItem redraws the row at pos, and type "1" tells the
        // presenter the ID is a reply.
        if (replyListBeans.isUpvote == 1) {
            return;
        }
        replyListBeans.isUpvote = 1;
        replyListBeans.upvotenum++;
        replyAdapter.setItem(pos, replyListBeans);

        presenter.upvoteComment(replyListBeans.rid, "1");

    }

    //点击添加表情
    @OnClick(R.id.iv_emoji_click)
    public void onClickEmoji() {
        // Opening the panel also closes the keyboard and swaps the icon; closing only swaps it
        // back.
        if (mLlEmojiRoot.getVisibility() == View.GONE) {
            mLlEmojiRoot.setVisibility(View.VISIBLE);
            mIvEmojiClick.setImageResource(R.mipmap.emoticon);
            DisplayUtils.hideSoftInputFromActivity(this);
        } else {
            mLlEmojiRoot.setVisibility(View.GONE);
            mIvEmojiClick.setImageResource(R.mipmap.emoticon_un);
        }
    }

    //点击回复发表
    @OnClick(R.id.send)
    public void onClickSend() {
        // Whitespace-only input counts as empty. It shows a toast and reopens the keyboard instead
        // of sending.
        String replyString = mEtCommentReviewContent.getText().toString().trim();
        if (StringUtils.isEmpty(replyString)) {
            ToastUtils.cancel(CoreApplication.getInstance(), "请输入回复内容", true);
            DisplayUtils.showSoftInput2(CoreApplication.getInstance(), mEtCommentReviewContent);
            return;
        }

        // Takes a snapshot of whether the current target is the review or a reply.
        boolean isReplyToReview = replyToReview;
    }


    //点击评论区域
    @OnClick(R.id.ll_comment)
    public void onClickLlComment() {
        //回复　评论
        replyToReview = true;
        // Tapping the review text always targets the review. Own and others' reviews pass opposite
        // isReview and isTrgfAut flags to startReply.
        DisplayUtils.hideSoftInputFromActivity(this);
        if (reviewBean.isSelf) {
            startReply(false, true, reviewBean.REVIEW_ID, "0", true, null, 0);
        } else {
            startReply(true, false, reviewBean.REVIEW_ID, "0", true, null, 0);
        }

    }

    private void startReply(boolean isReview, boolean isTrgfAut, String rid, String huser, boolean isClick, ReviewListBean.ReviewDataBean.ReplyListBean replyInfo, int pos) {
    }

}
