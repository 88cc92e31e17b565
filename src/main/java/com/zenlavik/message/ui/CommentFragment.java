/*
 * Shows a paged list of reviews and lets the user upvote, reply to or delete a review or one of
 * its replies; the list also reloads when a local "refresh_evaluate" broadcast arrives. Taps from
 * MyCommentReviewProvider store the chosen review, reply and their positions in fragment fields,
 * then open a popup whose callbacks act on those stored fields. Requests go through
 * ReviewPresenter, and its results come back via onDataReceived and onLoadError, which dispatch on
 * CommentAction into handleResult and handleError. Paging state is held in page and refreshType:
 * refreshData goes back to page 1 and replaces the rows, while onLoadMore moves to the next page
 * and appends.
 */
package com.zenlavik.message.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import arouter.ARouterManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zenlavik.common.model.bean.ReviewListBean;
import com.zenlavik.common.ui.activity.CheckPictureActivity;
import com.zenlavik.common.ui.activity.LoginActivity;
import com.zenlavik.common.utils.TextMaskUtils;
import com.zenlavik.common.widget.dialogFragment.DialogFragmentForPopupWindow;
import com.zenlavik.common.widget.dialogFragment.PopupWindowDialogHelper;
import com.zenlavik.common.widget.layoutManager.CustomerLinearLayoutManager;
import com.zenlavik.message.R;
import com.zenlavik.message.action.CommentAction;
import com.zenlavik.message.presenter.ReviewPresenter;
import com.zenlavik.message.provider.MyCommentReviewProvider;
import com.renbeto.core.CoreApplication;
import com.renbeto.core.banner.indicator.PageIndicatorView;
import com.renbeto.core.mvp.BasePresenter;
import com.renbeto.core.net.FragmentHolder;
import com.renbeto.core.recyclerview.BKRecyclerView;
import com.renbeto.core.recyclerview.BaseRecyclerAdapter;
import com.renbeto.core.recyclerview.EmptyTypeProvider;
import com.renbeto.core.ui.fragment.BaseMVPFragment;
import com.renbeto.core.util.ActivityLauncher;
import com.renbeto.core.util.DisplayUtils;
import com.renbeto.core.util.EncodeUtils;
import com.renbeto.core.util.GsonUtils;
import com.renbeto.core.util.LogUtils2;
import com.renbeto.core.util.SpUtils;
import com.renbeto.core.util.ToastUtils;
import com.renbeto.core.util.toast.ToastFacade;

import java.util.HashMap;
import java.util.List;

import logger.LogUtil;

import org.apache.commons.lang3.StringUtils;

public class CommentFragment extends BaseMVPFragment {

    @BindView(4792)
    BKRecyclerView mCommentListRV;

    @BindView(6583)
    ViewPager mVP;
    @BindView(5680)
    PageIndicatorView mPageIndicatorView;
    @BindView(4793)
    LinearLayout mCommentReviewContainer;

    @BindView(5359)
    LinearLayout mLlIncludeEditView;
    @BindView(4794)
    EditText mContent;
    @BindView(6013)
    TextView mSend;
    @BindView(4795)
    ImageView mEmoji;
    @BindView(5347)
    LinearLayout mEmojiContainer;

    BaseRecyclerAdapter<ReviewListBean.ReviewDataBean> adapter;
    private CustomerLinearLayoutManager layoutManager;
    private List<ReviewListBean.ReviewDataBean> reviewList;
    private RefreshType refreshType = RefreshType.REFRESH;
    private int page = 1;
    /**
     * Both selections start as empty beans rather than null, so popup callbacks that read their
     * ids before any tap see empty fields instead of throwing.
     */
    private ReviewListBean.ReviewDataBean selectedReview = new ReviewListBean.ReviewDataBean();
    private ReviewListBean.ReviewDataBean.ReplyListBean selectedReply = new ReviewListBean.ReviewDataBean.ReplyListBean();

    /**
     * Both stay -1 until a row tap sets them; -1 also fails the bounds checks in the popup's
     * upvote handler, so nothing is changed.
     */
    private int reviewPosition = -1;
    private int replyPosition = -1;
    /**
     * Chooses whether popup actions (reply, upvote, delete, send) target selectedReview or
     * selectedReply. Because it is static, the value is shared by every CommentFragment instance.
     */
    private static boolean isReviewTarget = true;


    @Override
    protected String getHeaderTitle() {
        return null;
    }

    /**
     * The four callbacks below cast the untyped action to CommentAction before passing it to the
     * typed handlers, so any other action type throws ClassCastException.
     */
    @Override
    public void onLoadSuccess(Object action) {
        hideLoading((CommentAction) action);
    }

    @Override
    public void onLoadError(Object action, int errorCode, String message) {
        handleError((CommentAction) action, errorCode, message);
    }

    @Override
    public void onDataReceived(Object action, Object data) {
        handleResult((CommentAction) action, data);
    }

    @Override
    public void onRequestFinished(Object action) {
        showLoading((CommentAction) action);
    }

    @Override
    public void attachPresenter(Object presenter) {
        onPresenterAttached((ReviewPresenter) presenter);
    }

    @Override
    protected BasePresenter createPresenter() {
        return buildPresenter();
    }

    public static CommentFragment newInstance() {
        return new CommentFragment();
    }

    protected ReviewPresenter buildPresenter() {
        // The FragmentHolder wraps this fragment, and the fragment itself is also handed to the
        // presenter as the receiver of the callbacks above.
        return new ReviewPresenter(new FragmentHolder(this), this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_comment;
    }

    @Override
    protected void initData(Bundle bundle) {
        initRecyclerView();
        // The loading shade stays up until the first MY_COMMENT result hides it in handleResult.
        setShadeVisible(true);
        refreshData();

        // 接收评价和回复更新的广播
        IntentFilter filter = new IntentFilter("refresh_evaluate");
        // The receiver is registered with the application-wide LocalBroadcastManager, and
        // onDestroyView removes it, so the two calls must stay paired.
        LocalBroadcastManager.getInstance(CoreApplication.getInstance()).registerReceiver(refreshReceiver, filter);
    }

    private void initRecyclerView() {
        adapter = new BaseRecyclerAdapter();
        layoutManager = new CustomerLinearLayoutManager(CoreApplication.getInstance(), CustomerLinearLayoutManager.VERTICAL, false);
        mCommentListRV.setLayoutManager(layoutManager);

        MyCommentReviewProvider provider = new MyCommentReviewProvider();
        adapter.addProvider(provider);

        // 滑动监听
        mCommentListRV.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // 关闭键盘，隐藏发送回复输入框
                super.onScrollStateChanged(recyclerView, newState);
                // Any scroll-state change closes the keyboard and collapses the reply bar, so an
                // unsent reply never stays open while the list moves.
                DisplayUtils.hideSoftInputFromActivity(getHostActivity());
                if (mLlIncludeEditView.getVisibility() == View.VISIBLE) {
                    mLlIncludeEditView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        ((MyCommentReviewProvider) adapter.getProviderByType(0)).setListener(new MyCommentReviewProvider.ReviewActionListener() {
            @Override
            public void onItemClick(ReviewListBean.ReviewDataBean review, int commentPosition, int replyPosition) {
                // 记录下当前点击的是哪条评价
                CommentFragment.this.reviewPosition = commentPosition;
                CommentFragment.this.replyPosition = replyPosition;
                CommentFragment.this.selectedReview = review;
                isReviewTarget = true;
                // A tap on a review row always passes notTRGFUpvote = true, which yields the
                // two-item popup.
                showActionDialog(false, true, false);
            }

            @Override
            public void onUpvoteClick(ReviewListBean.ReviewDataBean review) {
                // An already-upvoted review only shows a toast; otherwise state "1" marks the
                // request as an upvote on a review.
                if (review.isUpvote == 1) {
                    ToastUtils.cancel(getContext(), getString(R.string.string_had_upvote), false);
                } else {
                    // 调用点赞我的评论接口
                    requestUpvote(review.reviewId, "1");
                }
            }

            @Override
            public void onReplyClick(ReviewListBean.ReviewDataBean.ReplyListBean replyBean, String state) {
                LogUtils2.logError("onUpvoteReplyClick: state = " + state);
                // The state string comes from the provider and is passed through unchanged, so
                // this path can send any state the provider chooses.
                requestUpvote(replyBean.rid, state);
            }

            @Override
            public void onProductClick(String sku) {
                // Without a sku, no product page is opened and a toast is shown instead.
                if(StringUtils.isEmpty(sku)){
                    ToastUtils.cancel(getContext(), "找不到对应的产品详情数据", true);
                    return;
                }
                ActivityLauncher.launch(getActivity(), "com.zenlavik.homepage.ui.activity.ProductDetailActivity",
                        sku, "", "我的评论页", "商品信息");
            }

            @Override
            public void onImagesClick(int position, List<String> picUrlList) {
                // The picture list is serialized to JSON, so the viewer receives a string together
                // with the index of the tapped image.
                CheckPictureActivity.startActivity(getHostActivity(), GsonUtils.toJson(picUrlList), position);
            }

            @Override
            public void onReplyUpvoteClick(ReviewListBean.ReviewDataBean review, ReviewListBean.ReviewDataBean.ReplyListBean replyBean, boolean isOfficialReply, int commentPosition, int replyPosition) {
                // 记录下当前点击的是哪条评价和回复
                CommentFragment.this.reviewPosition = commentPosition;
                CommentFragment.this.replyPosition = replyPosition;
                CommentFragment.this.selectedReview = review;
                CommentFragment.this.selectedReply = replyBean;
                isReviewTarget = false;
                // isSelfReply decides whether the popup gets the second action item, and
                // isOfficialReply is later used to choose the official-upvote path.
                boolean notTRGFUpvote = replyBean.isSelfReply;
                boolean isMaxUpvote = replyBean.isTrgf;
                LogUtils2.logError("onClickCommentReplyClick: mReviewPosition = " + reviewPosition + ", mRrplyPosition = " + CommentFragment.this.replyPosition);
                LogUtils2.logErrorLong("onClickCommentReplyClick: " + GsonUtils.toJson(review) + ", ------------replyBean = " + replyBean);
                showActionDialog(false, notTRGFUpvote, isOfficialReply);
            }
        });

        mCommentListRV.setItemAnimator(new DefaultItemAnimator());
        mCommentListRV.setAdapter(adapter);

        // Pull-to-refresh and load-more stay off until the first MY_COMMENT result switches them
        // on in handleResult, which keeps a second request from starting before the first page has
        // loaded.
        mCommentListRV.setPullRefreshEnabled(false);
        mCommentListRV.setLoadingMoreEnabled(false);
        adapter.setErrorClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                mCommentListRV.refresh();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        adapter.setEmptyCallback(new EmptyTypeProvider.EmptyViewCallback() {
            @Override
            public int getEmptyImageRes() {
                // Shown when a refresh returns no rows; its button opens the order list route with
                // tab_index 3.
                return com.zenlavik.common.R.mipmap.no_rated;
            }

            @Override
            public String getEmptyTitle() {
                return getString(com.zenlavik.common.R.string.no_evaluate);
            }

            @Override
            public String getEmptyButtonText() {
                return getString(com.zenlavik.common.R.string.go_evaluate);
            }

            @Override
            public void onEmptyButtonClick() {
                HashMap<String, Object> bundle = new HashMap<>();
                bundle.put("tab_index", 3);
                ARouterManager.routerActivity("/personcenter/OrderListActivity", bundle);
            }
        });

        mCommentListRV.setLoadingListener(new BKRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                refreshData();
            }

            @Override
            public void onLoadMore() {
                // LOAD_MORE makes handleResult append the rows instead of replacing them, and
                // makes handleError step page back if the request fails.
                refreshType = RefreshType.LOAD_MORE;
                page++;
                inflateContent(page);
            }
        });
    }

    private void showActionDialog(boolean isReviewPage, boolean notTRGFUpvote, boolean isMaxOfficialVip) {
        // The item set depends only on notTRGFUpvote: true gives two items, false gives one,
        // whatever isReviewPage is.
        int[] imgResId;
        // 弹窗中显示的操作项
        if (isReviewPage && notTRGFUpvote) {
            imgResId = new int[]{6, 7};
        } else if (isReviewPage && !notTRGFUpvote) {
            imgResId = new int[]{6};
        } else if (!isReviewPage && notTRGFUpvote) {
            imgResId = new int[]{6, 7};
        } else {
            imgResId = new int[]{6};
        }
        PopupWindowDialogHelper.showPopupWindow(getHostActivity(), imgResId, "click_my_comment", new DialogFragmentForPopupWindow.OnPopupItemClickListener() {
            @Override
            public void onReplyClick() {
                // The reply, upvote and delete actions each read the stored token first; when it
                // is empty they open login instead of acting.
                String token = (String) SpUtils.get("Trgf_sp_file", CoreApplication.getInstance(), "SP_Token_Key", "");
                if (StringUtils.isEmpty(token)) {
                    LoginActivity.startActivity(getHostActivity());
                } else {
                    showReplyInput();
                }
            }

            @Override
            public void onMakeChatClick() {

            }

            @Override
            public void onCopyMobileClick() {

            }

            @Override
            public void onCopyConNoClick() {

            }

            @Override
            public void onUpvoteClick() {
                String token = (String) SpUtils.get("Trgf_sp_file", CoreApplication.getInstance(), "SP_Token_Key", "");
                if (StringUtils.isEmpty(token)) {
                    LoginActivity.startActivity(getHostActivity());
                } else {
                    // 点赞列表对应的实体数据
                    int reviewIndex = reviewPosition - 1;
                    if (reviewIndex >= 0 && reviewIndex < adapter.getItemCount()) {
                        ReviewListBean.ReviewDataBean childReviewBean = (ReviewListBean.ReviewDataBean) adapter.getItems().get(reviewIndex);

                        // 是否需要调用点赞接口的标志
                        boolean isNeedUpvote = false;
                        // 评论点赞，回复点赞，官方回复点赞
                        if (isReviewTarget) {
                            // 未点赞时，更新isUpvote的本地数据为点赞状态，数量+1
                            if (childReviewBean != null && childReviewBean.isUpvote != 1) {
                                childReviewBean.isUpvote = 1;
                                childReviewBean.upvotenum++;
                                isNeedUpvote = true;
                            }
                        } else {
                            // For a reply flagged isTrgf, the parent review's official upvote flag
                            // and sysUpvoteNum are raised, and the reply at replyPosition also
                            // gets its ordinary upvote, if it has none yet.
                            if (selectedReply.isTrgf) { // 官方回复点赞
                                if (childReviewBean.isOfficialUpvote != 1) {
                                    // 更新isOfficialUpvote的本地数据为点赞状态
                                    childReviewBean.isOfficialUpvote = 1;
                                    // 更新系统点赞数量，加1
                                    childReviewBean.sysUpvoteNum++;
                                    isNeedUpvote = true;
                                    List<ReviewListBean.ReviewDataBean.ReplyListBean> children = childReviewBean.reviewsList;
                                    // replyPosition is checked against the review's reply list, so
                                    // a stale position taken from an earlier page of data is
                                    // ignored.
                                    if (children != null && !children.isEmpty() && replyPosition >= 0 && replyPosition < children.size()) {
                                        ReviewListBean.ReviewDataBean.ReplyListBean replyBean = children.get(replyPosition);
                                        if (replyBean.isUpvote != 1) {
                                            replyBean.isUpvote = 1;
                                            replyBean.upvotenum++;
                                        }
                                    }
                                }
                            } else {
                                // 评价回复点赞
                                List<ReviewListBean.ReviewDataBean.ReplyListBean> children = childReviewBean.reviewsList;
                                if (children != null && !children.isEmpty() && replyPosition >= 0 && replyPosition < children.size()) {
                                    ReviewListBean.ReviewDataBean.ReplyListBean replyBean = children.get(replyPosition);
                                    // isMaxOfficialVip chooses which fields of the reply change:
                                    // the ordinary isUpvote/upvotenum pair, or the official
                                    // isOfficialUpvote/sysUpvoteNum pair.
                                    if (!isMaxOfficialVip) {
                                        if (replyBean.isUpvote != 1) {
                                            replyBean.isUpvote = 1;
                                            replyBean.upvotenum++;
                                            isNeedUpvote = true;
                                        }
                                    } else {
                                        if (replyBean.isOfficialUpvote != 1) {
                                            // 更新isOfficialUpvote的本地数据为点赞状态
                                            replyBean.isOfficialUpvote = 1;
                                            // 更新系统点赞数量，加1
                                            replyBean.sysUpvoteNum++;
                                            isNeedUpvote = true;
                                        }
                                    }
                                }
                            }
                        }
                        LogUtils2.logErrorLong("onUpvoteClick: " + GsonUtils.toJson(childReviewBean));
                        if (isNeedUpvote) {
                            // The row is redrawn with the new counts before the server answers; a
                            // failed request does not roll these counts back.
                            adapter.notifyItemChanged(reviewIndex);
                            if (isReviewTarget) {
                                // The state string follows the branch taken above: "1" for a
                                // review, "3" for an isTrgf reply, "2" for a plain reply, and "4"
                                // when isMaxOfficialVip is set.
                                requestUpvote(selectedReview.reviewId, "1");
                            } else {
                                if (selectedReply.isTrgf) { // 官方回复点赞
                                    requestUpvote(selectedReply.rid, "3");
                                } else {
                                    if (!isMaxOfficialVip) {
                                        requestUpvote(selectedReply.rid, "2");
                                    } else {
                                        requestUpvote(selectedReply.rid, "4");
                                    }
                                }
                            }
                        } else {
                            // Reaching here means every relevant flag was already set, so the
                            // change is reported as a repeat upvote.
                            ToastFacade.show(CoreApplication.getInstance().getString(R.string.string_had_upvote));
                        }
                    }
                }
            }

            @Override
            public void onCheckOrderClick() {

            }

            @Override
            public void onCheckMemberClick() {

            }

            @Override
            public void onDeleteClick() {
                String token = (String) SpUtils.get("Trgf_sp_file", CoreApplication.getInstance(), "SP_Token_Key", "");
                if (StringUtils.isEmpty(token)) {
                    LoginActivity.startActivity(getHostActivity());
                } else {
                    // The target matches the last row tap; on success, handleResult reloads the
                    // list from page 1.
                    if (isReviewTarget) { // 删除商品评价
                        ((ReviewPresenter) presenter).deleteReview(selectedReview.reviewId);
                    } else { // 删除评价回复
                        ((ReviewPresenter) presenter).deleteReply(selectedReply.rid);
                    }
                }
            }
        });
    }

    /**
     * 显示评价回复输入框
     */
    private void showReplyInput() {
        // The hint names the author of the current target, with the name passed through
        // TextMaskUtils.maskName together with the author's number.
        if (selectedReview == null) {
            return;
        }
        mContent.setHint("回复" + (isReviewTarget
                ? TextMaskUtils.maskName(selectedReview.conName, selectedReview.conNo)
                : TextMaskUtils.maskName(selectedReply.conName, selectedReply.conNo)) + ": ");
        if (mLlIncludeEditView.getVisibility() == View.GONE) {
            mLlIncludeEditView.setVisibility(View.VISIBLE);
        }
        // Posting defers opening the keyboard until the view queue has processed the visibility
        // change above, so the input exists on screen when focus is requested.
        mContent.post(new Runnable() {
            @Override
            public void run() {
                DisplayUtils.showSoftInput2(getContext(), mContent);
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    private void refreshData() {
        // Every full reload restarts at page 1 with REFRESH, so handleResult replaces rather than
        // appends.
        refreshType = RefreshType.REFRESH;
        page = 1;
        inflateContent(page);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LocalBroadcastManager.getInstance(CoreApplication.getInstance()).unregisterReceiver(refreshReceiver);
    }

    private void inflateContent(int page) {
        ((ReviewPresenter) presenter).loadComments(page);

        HashMap<String, Object> map = new HashMap<>();
        map.put("clientMsgType", "4");

        HashMap<String, Object> mapParams = new HashMap<>();
        mapParams.put("params", EncodeUtils.encode(GsonUtils.toJson(map)));
        // this.page is read here rather than the parameter; every caller passes the field, so the
        // two values match.
        mapParams.put("pageNum", this.page);
        // The page size of 10 matches the "fewer than 10" last-page test in handleResult.
        mapParams.put("pageSize", 10);
        LogUtil.print(MessageFragment.TAG, "SESSION_LIST||| mapParams = " + GsonUtils.toJson(mapParams));
        ((ReviewPresenter) presenter).loadMessages(mapParams);
    }

    public void handleResult(CommentAction action, Object object) {
        // Results that arrive while the fragment is hidden or its view is gone are dropped,
        // including the re-enabling of paging below.
        if (!isVisible()) {
            return;
        }
        switch (action) {
            case MY_COMMENT:
                setShadeVisible(false);
                if (mCommentListRV != null) {
                    if (refreshType == RefreshType.REFRESH) {
                        mCommentListRV.refreshComplete();
                    } else {
                        mCommentListRV.loadMoreComplete();
                    }
                    mCommentListRV.setPullRefreshEnabled(true);
                    mCommentListRV.setLoadingMoreEnabled(true);
                }
                if (object == null) {
                    return;
                }
                ReviewListBean data = (ReviewListBean) object;
                // reviewList holds only the latest page, not the whole list; markSelfComments and
                // the last-page check below both work on that page alone.
                reviewList = data.resultData;
                if (reviewList != null && !reviewList.isEmpty()) {
                    // 标记哪些评论是自己的
                    markSelfComments();
                    if (refreshType == RefreshType.REFRESH) {
                        adapter.replaceItems(reviewList);
                    } else if (refreshType == RefreshType.LOAD_MORE) {
                        adapter.appendItems(reviewList);
                    }
                    // 判断是否到数据加载完了
                    if (reviewList.size() < 10) {
                        if (refreshType == RefreshType.REFRESH) {
                            // The check is posted so that it runs after layout. The last fully
                            // visible position is reduced by 2 when the footer shows, otherwise by
                            // 1. Example: 4 rows with a footer shown and a last position of 5
                            // gives 3, which is not below 3, so load-more is turned off; a last
                            // position of 3 gives 1, which is below 3, so setHasMore(false) is
                            // used.
                            mCommentListRV.post(new Runnable() {
                                @Override
                                public void run() {
                                    int lastVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();
                                    //  footerViews内容
                                    if (mCommentListRV.getRefreshFooterView().isShown()) {
                                        lastVisibleItemPosition = lastVisibleItemPosition - 2;
                                    } else {
                                        lastVisibleItemPosition = lastVisibleItemPosition - 1;
                                    }
                                    if (lastVisibleItemPosition < reviewList.size() - 1) {
                                        mCommentListRV.setHasMore(false);
                                    } else {
                                        mCommentListRV.setLoadingMoreEnabled(false);
                                    }
                                }
                            });
                        } else {
                            mCommentListRV.setHasMore(false);
                        }
                    } else {
                        mCommentListRV.setHasMore(true);
                    }
                } else {
                    if (refreshType == RefreshType.REFRESH) {
                        // A refresh that returns nothing clears older rows and shows the empty
                        // view.
                        adapter.showEmpty();
                    } else if (refreshType == RefreshType.LOAD_MORE) {
                        // An empty load-more page simply ends paging and leaves the rows already
                        // shown untouched.
                        mCommentListRV.setHasMore(false);
                    }
                }
                break;
            case DELETE_REVIEW:
            case DELETE_REPLY:
                ToastUtils.cancel(getContext(), "删除成功", false);
                // After a delete, the whole list reloads from page 1 instead of removing the row
                // locally.
                refreshData();
                break;
            case UPVOTE:
                ToastUtils.cancel(getContext(), "点赞成功", false);
                break;
            case REPLY:
                ToastUtils.cancel(getHostActivity(), "回复成功", false);
                // The input is cleared, the emoji panel and reply bar are closed and the keyboard
                // hidden before the reload, so the next reply starts empty.
                mContent.setText("");
                mEmojiContainer.setVisibility(View.GONE);
                mLlIncludeEditView.setVisibility(View.GONE);
                DisplayUtils.hideSoftInputFromActivity(getHostActivity());
                refreshData();
                break;
        }
    }

    /**
     * 标记哪些评论和回复是自己的
     */
    private void markSelfComments() {
        if (reviewList == null || reviewList.isEmpty()) {
            return;
        }
        for (ReviewListBean.ReviewDataBean commentBean : reviewList) {
            // The stored con_no is read again for each review; a review or reply whose conNo
            // matches it, with StringUtils.equals treating two nulls as equal, is flagged as the
            // user's own.
            String conNo = (String) SpUtils.get("Trgf_sp_file", getHostActivity(), "con_no", "");
            if (StringUtils.equals(commentBean.conNo, conNo)) {
                commentBean.isSelfComment = true;
            } else {
                commentBean.isSelfComment = false;
            }
            // Every loaded review starts with its replies collapsed, including reviews reloaded
            // after a reply or delete.
            commentBean.isOpenReply = false; // 默认不展开回复内容
            // 标记自己的评论回复
            List<ReviewListBean.ReviewDataBean.ReplyListBean> replyBeans = commentBean.reviewsList;
            if (replyBeans != null && !replyBeans.isEmpty()) {
                for (ReviewListBean.ReviewDataBean.ReplyListBean replyBean : replyBeans) {
                    if (StringUtils.equals(replyBean.conNo, conNo)) {
                        replyBean.isSelfReply = true;
                    } else {
                        replyBean.isSelfReply = false;
                    }
                }
            }
        }
    }


    public void handleError(CommentAction action, int code, String message) {
        // The list's refresh or load-more indicator is ended whichever action failed, so a failed
        // upvote or delete also closes any pending spinner.
        if (refreshType == RefreshType.REFRESH) {
            mCommentListRV.refreshComplete();
        } else {
            mCommentListRV.loadMoreComplete();
            if (action == CommentAction.MY_COMMENT) {
                // Only a failed comment page is rolled back: if page 3 fails, page returns to 2,
                // and the next onLoadMore asks for page 3 again.
                page--;
            }
        }
        // The server message is shown when there is one, otherwise a generic service-error string.
        if (!StringUtils.isEmpty(message)) {
            ToastUtils.cancel(CoreApplication.getInstance(), message, true);
        } else {
            ToastUtils.cancel(CoreApplication.getInstance(), getString(R.string.string_service_error), true);
        }
    }

    /**
     * Both loading hooks only toggle the shade and ignore which action they are for.
     */
    public void showLoading(CommentAction action) {
        setShadeVisible(true);
    }

    public void hideLoading(CommentAction action) {
        setShadeVisible(false);
    }

    private final BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (TextUtils.equals(action, "refresh_evaluate")) {
                // This triggers the list's own refresh instead of calling refreshData directly.
                mCommentListRV.refresh();
            }
        }
    };

    @OnClick({6013})
    public void action(View v) {
        int vId = v.getId();
        if (vId == R.id.send) {
            // 发送回复
            String content = mContent.getText().toString();
            // Empty text is rejected before anything is sent, and the keyboard is hidden only once
            // the reply is actually going out.
            if (TextUtils.isEmpty(content)) {
                ToastUtils.cancel(getContext(), "请输入回复内容", true);
                return;
            }
            DisplayUtils.hideSoftInputFromActivity(getActivity());
            if (isReviewTarget) { // 回复评价
                ((ReviewPresenter) presenter).replyReview(selectedReview.reviewId, selectedReview.reviewId, content);
            } else { // 回复评价下的回复
                ((ReviewPresenter) presenter).replyReview(selectedReply.pntPrRsId, selectedReply.rid, content);
            }
        }
    }

    private void requestUpvote(String id, String state) {
        ((ReviewPresenter) presenter).upvoteReview(id, state);
    }

    /**
     * REFRESH replaces the rows and ends the pull-refresh indicator; LOAD_MORE appends the rows,
     * ends the load-more indicator and rolls page back on failure.
     */
    public enum RefreshType {
        REFRESH, LOAD_MORE
    }


    /**
     * Called with the presenter from attachPresenter; the body is empty, so attaching has no
     * effect here.
     */
    public void onPresenterAttached(ReviewPresenter presenter) {

    }
}
