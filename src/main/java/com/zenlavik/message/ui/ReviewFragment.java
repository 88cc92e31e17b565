/*
 * Shows the user's review replies in a recycler list and lets them delete, upvote or answer a
 * reply through an input bar at the bottom. Each request goes through ReviewPresenter, and its
 * result comes back to onDataReceived or onLoadError tagged with a CommentAction. There, the
 * shared loadState and page fields decide whether the list is replaced or appended and whether
 * more pages are offered. Tapping a row's reply button stores that row in replyBean, which action
 * reads when send is pressed. Touching the list closes the input bar, the emoji panel and the
 * keyboard.
 */
package com.zenlavik.message.ui;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zenlavik.common.model.bean.CommentExceptionBean;
import com.zenlavik.common.model.bean.ReviewListBean;
import com.zenlavik.common.utils.EmojiHelper;
import com.zenlavik.common.utils.TextMaskUtils;
import com.zenlavik.common.widget.layoutManager.CustomerLinearLayoutManager;
import com.zenlavik.message.R;
import com.zenlavik.message.R2;
import com.zenlavik.message.action.CommentAction;
import com.zenlavik.message.model.bean.MyReviewBean;
import com.zenlavik.message.presenter.ReviewPresenter;
import com.zenlavik.message.provider.ReviewAdapter;
import com.renbeto.core.CoreApplication;
import com.renbeto.core.banner.indicator.PageIndicatorView;
import com.renbeto.core.net.FragmentHolder;
import com.renbeto.core.recyclerview.BKRecyclerView;
import com.renbeto.core.recyclerview.BaseRecyclerAdapter;
import com.renbeto.core.recyclerview.EmptyTypeProvider;
import com.renbeto.core.ui.fragment.BaseMVPFragment;
import com.renbeto.core.util.DisplayUtils;
import com.renbeto.core.util.GsonUtils;
import com.renbeto.core.util.LogUtils2;
import com.renbeto.core.util.ToastUtils;
import com.renbeto.core.util.toast.ToastFacade;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class ReviewFragment extends BaseMVPFragment<ReviewPresenter, CommentAction> {
    @BindView(R2.id.comment_list_rv)
    BKRecyclerView mCommentListRV;
    @BindView(R2.id.comment_review_emoji)
    ImageView mEmoji;
    @BindView(R2.id.comment_review_content)
    EditText mContent;
    @BindView(R2.id.ll_emoji_root)
    LinearLayout mEmojiContainer;
    @BindView(R2.id.comment_review_container)
    LinearLayout mCommentReviewContainer;
    @BindView(R2.id.view_pager_expression)
    ViewPager mVP;
    @BindView(R2.id.page_indicator)
    PageIndicatorView mPageIndicatorView;
    /**
     * mRoot, mCommentReviewContainer and mEmojiContainer are hidden together, both on send and
     * when the list is touched.
     */
    @BindView(R2.id.ll_include_edit_view)
    LinearLayout mRoot;
    @BindView(R2.id.send)
    TextView mSend;


    BaseRecyclerAdapter adapter;
    private CustomerLinearLayoutManager layoutManager;

    /**
     * Set before each list request and read when its answer arrives; reply and upvote requests
     * leave it unchanged, so it always describes the last list request.
     */
    private LoadState loadState = LoadState.REFRESH;
    /**
     * 1-based page of the last list request; raised before a load-more and lowered again in
     * onLoadError when that list load fails, so the next attempt asks for the same page.
     */
    private int page = 1;
    private boolean firstLoad = true;
    public static ReviewFragment newInstance() {
        ReviewFragment fragment = new ReviewFragment();
        return fragment;
    }

    public enum LoadState {
        REFRESH, LOAD_MORE,
    }

    @OnClick(R2.id.send)
    public void action(View v){
        // The id check ties the handler to the send button, although the method accepts any view.
        if (R.id.send == v.getId()){
            String content = mContent.getText().toString();
            // Empty text stops here with a toast and leaves the bar open; TextUtils.isEmpty is
            // false for whitespace, so blank-looking text is still sent.
            if (TextUtils.isEmpty(content)){
                ToastFacade.show("请输入回复内容");
                return;
            }
            DisplayUtils.hideSoftInputFromActivity(getActivity());
            // replyBean is the row last chosen in onReview; its pntPrRsId and rid are sent along
            // with the text.
            presenter.replyReview(replyBean.pntPrRsId,replyBean.rid,content);
            // The bar is hidden before the presenter answers, while the text is cleared only on
            // REPLY success, so a failed reply keeps what was typed.
            mCommentReviewContainer.setVisibility(View.GONE);
            mEmojiContainer.setVisibility(View.GONE);
            mRoot.setVisibility(View.GONE);
        }
    }

    @Override
    protected ReviewPresenter createPresenter() {
        return new ReviewPresenter(new FragmentHolder(this), this);
    }


    @Override
    public void attachPresenter(ReviewPresenter presenter) {

    }


    @Override
    protected String getHeaderTitle() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_comment;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Returning false lets the list still receive the touch, so scrolling works while the bar,
        // emoji panel and keyboard close and the emoji icon resets.
        mCommentListRV.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mRoot.setVisibility(View.GONE);
                mCommentReviewContainer.setVisibility(View.GONE);
                mEmojiContainer.setVisibility(View.GONE);
                DisplayUtils.hideSoftInputFromActivity(getActivity());
                mEmoji.setImageResource(R.mipmap.emoticon_un);
                return false;
            }
        });
        adapter = new BaseRecyclerAdapter<>();
        layoutManager = new CustomerLinearLayoutManager(CoreApplication.getInstance(), RecyclerView.VERTICAL, false);
        mCommentListRV.setLayoutManager(layoutManager);
        ReviewAdapter provider = new ReviewAdapter(new ReviewAdapter.ReviewActionListener() {
            @Override
            public void onDelete(ReviewListBean.ReviewDataBean.ReplyListBean bean) {
                // The row is removed from the adapter at once, without waiting for the presenter's
                // result.
                presenter.deleteReply(bean.rid);
                adapter.removeItem(bean);
            }

            @Override
            public void onReview(ReviewListBean.ReviewDataBean.ReplyListBean bean) {
                replyBean = bean;
                // The hint is the fixed prefix followed by the name masked from conName and conNo.
                mContent.setHint("回复"+ TextMaskUtils.maskName(bean.conName,bean.conNo));
                mRoot.setVisibility(View.VISIBLE);
                if (mCommentReviewContainer.getVisibility() == View.GONE){
                    mCommentReviewContainer.setVisibility(View.VISIBLE);
                }
                DisplayUtils.showSoftInput2(getContext(), mContent);
            }

            @Override
            public void onUpvote(ReviewListBean.ReviewDataBean.ReplyListBean bean) {
                // A row with isUpvote equal to 1 only shows a toast and sends no request.
                if (bean.isUpvote==1){
                    ToastUtils.cancel(getContext(),getString(R.string.string_had_upvote),false);
                    return;
                }
                // isTrgf selects the second argument, "3" or "2"; a successful upvote then reloads
                // page 1 through refresh.
                if (bean.isTrgf){
                    presenter.upvoteReview(bean.rid,"3");
                }else{
                    presenter.upvoteReview(bean.rid,"2");
                }
            }
        });
        adapter.setDefaultProvider(provider);
        mCommentListRV.setItemAnimator(new DefaultItemAnimator());
        mCommentListRV.setAdapter(adapter);
        // Pull-to-refresh and load-more stay off until the first list result arrives and enables
        // both, so no second load can start before the initial one answers.
        mCommentListRV.setPullRefreshEnabled(false);
        mCommentListRV.setLoadingMoreEnabled(false);
        adapter.setErrorClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Retries through the recycler's own refresh rather than calling refresh directly.
                mCommentListRV.refresh();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // The empty view shows an image and a title but no button, because the button text is null
        // and its click does nothing.
        adapter.setEmptyCallback(new EmptyTypeProvider.EmptyViewCallback() {
            @Override
            public int getEmptyImageRes() {
                return com.zenlavik.common.R.mipmap.no_reply;
            }

            @Override
            public String getEmptyTitle() {
                return getString(com.zenlavik.common.R.string.no_reply);
            }

            @Override
            public String getEmptyButtonText() {
                return null;
            }

            @Override
            public void onEmptyButtonClick() {

            }
        });
        mCommentListRV.setLoadingListener(new BKRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                refresh();
            }

            @Override
            public void onLoadMore() {
                // For example, page 2 becomes 3 before the request; if that list load fails,
                // onLoadError puts it back to 2.
                loadState = LoadState.LOAD_MORE;
                page++;
                inflateContent(page);
            }
        });
        // The first load asks for page 1 as soon as the views are set up.
        refresh();
    }

    private void refresh() {
        loadState = LoadState.REFRESH;
        page = 1;
        inflateContent(page);
    }

    private ReviewListBean.ReviewDataBean.ReplyListBean replyBean;

    /**
     * Only the page is passed on; loadState is what tells a refresh result from a load-more
     * result.
     */
    private void inflateContent(int page) {
        presenter.loadReviews(page);
    }

    @Override
    public void onDataReceived(CommentAction action, Object result) {
        LogUtils2.logError("onSuccess: isVisible = " + isVisible());
        // Results that arrive while the fragment is not visible, or that are null, are ignored.
        if (!isVisible()) return;
        if (result == null) return;
        if (CommentAction.MY_REVIEWS == action) {
            if (firstLoad) {
                firstLoad = false;

            }
            // Ends the indicator that matches the kind of request that produced this result.
            if (loadState == LoadState.REFRESH) {
                mCommentListRV.refreshComplete();
            } else {
                mCommentListRV.loadMoreComplete();
            }
            mCommentListRV.setPullRefreshEnabled(true);
            mCommentListRV.setLoadingMoreEnabled(true);
            MyReviewBean reviewBean = (MyReviewBean) result;
            List<?> resultData = reviewBean.resultData;
            // A non-empty page replaces the list on refresh and is appended on load-more.
            if (resultData != null && !resultData.isEmpty()) {
                if (loadState == LoadState.REFRESH) {
                    adapter.replaceItems(resultData);
                } else if (loadState == LoadState.LOAD_MORE) {
                    adapter.appendItems(resultData);
                }
                // A page of fewer than 10 items is treated as the last one; 10 or more keep
                // load-more available.
                if (resultData.size() < 10){
                    if (loadState == LoadState.REFRESH){
                        final List<?> finalResultData = resultData;
                        // Posting defers the check until after layout, so the layout manager
                        // reports positions for the new rows.
                        mCommentListRV.post(new Runnable() {
                            @Override
                            public void run() {
                                //屏幕中最后一个可见子项的position
                                int lastVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();
                                // Traced example: the last fully visible position is 6 and the
                                // footer is shown, so offset is 4. With 5 results, the last index
                                // is 4, so 4 >= 4 and load-more is switched off entirely. With 8
                                // results, 4 < 7, so load-more stays on but is marked as having no
                                // more.
                                int offset = lastVisibleItemPosition;
                                if (mCommentListRV.getRefreshFooterView().isShown()){
                                    offset = offset - 2;
                                }else{
                                    offset = offset - 1;
                                }
                                int lastPosition = offset;
                                if (lastPosition >= finalResultData.size() -1){
                                    mCommentListRV.setLoadingMoreEnabled(false);
                                }else{
                                    mCommentListRV.setHasMore(false);
                                }
                            }
                        });
                    }else{
                        // A short load-more page marks the end of the list.
                        mCommentListRV.setHasMore(false);
                    }

                }else {
                    mCommentListRV.setHasMore(true);
                }
            } else {
                // An empty refresh shows the empty view only when the adapter holds no items; an
                // empty load-more marks the end.
                if (loadState == LoadState.REFRESH) {
                    if (adapter.getItemCount() == 0) {
                        adapter.showEmpty();
                    }
                } else if (loadState == LoadState.LOAD_MORE) {
                    mCommentListRV.setHasMore(false);
                }
            }
        }else if (CommentAction.REPLY == action){
            // After a reply succeeds, the list reloads through the recycler's refresh and the
            // input text is cleared.
            ToastFacade.show("回复成功");
            mCommentListRV.refresh();
            mContent.getText().clear();
        }else if (CommentAction.UPVOTE == action){
            // After an upvote succeeds, page 1 is reloaded so the row shows its new state.
            ToastFacade.show("点赞成功");
            refresh();
        }
    }

    @Override
    public void onLoadError(CommentAction action, int errorCode, String msg) {
        // loadState belongs to the last list request, so a REPLY or UPVOTE error also ends
        // whichever indicator that list request used.
        if (loadState == LoadState.REFRESH) {
            mCommentListRV.refreshComplete();
            if (adapter.getItemCount() == 0){
                adapter.showEmpty();
            }
        } else {
            mCommentListRV.loadMoreComplete();
            // page is rolled back only for failed list loads, matching the increment in
            // onLoadMore.
            if (action == CommentAction.MY_REVIEWS) {
                page--;
            }
        }
        // REPLY errors are skipped here and toasted in the switch below, so each error shows a
        // single toast.
        if (action != CommentAction.REPLY){
            if (!StringUtils.isEmpty(msg)) {
                ToastFacade.show(msg);
            } else {
                ToastFacade.show(getString(R.string.string_service_error));
            }
        }

        switch (action){
            case REPLY:
                // For this code, msg is split on "##": for example "A##{...}" gives "A", shown as
                // a toast, and "{...}", parsed into CommentExceptionBean. A msg without "##" only
                // shows its text.
                if (errorCode == 60){
                    String[] binMsg;
                    binMsg = msg.split("##");
                    if (binMsg != null && binMsg.length >=1){
                        String text = binMsg[0];
                        if (!StringUtils.isEmpty(text)){
                            ToastFacade.show(text);
                        }

                    }
                    if (binMsg != null && binMsg.length >=2){
                        String json = binMsg[1];
                        if (!StringUtils.isEmpty(json)){
                            CommentExceptionBean exceptionBean = GsonUtils.fromJson(json,CommentExceptionBean.class);
                            if (exceptionBean != null && !StringUtils.isEmpty(exceptionBean.reviewText)){
                                SpannableString text2 = new SpannableString(exceptionBean.reviewText);
                                // Emoji spans are applied to text2 from index 0 before it is put
                                // into the input, and the cursor is then moved to the end.
                                EmojiHelper.getInstance(CoreApplication.getInstance()).applyHtmlEmojiSpans(text2,text2.toString(),0);
                                mContent.setText(text2);
                                mContent.setSelection(text2.length());
                            }
                        }
                    }

                }else{
                    // Any other REPLY error shows msg, or the generic service error when msg is
                    // empty.
                    if (!StringUtils.isEmpty(msg)) {
                        ToastFacade.show(msg);
                    } else {
                        ToastFacade.show(getString(R.string.string_service_error));
                    }
                }
                break;
        }
    }

    @Override
    public void onRequestFinished(CommentAction action) {
        setShadeVisible(true);
    }

    @Override
    public void onLoadSuccess(CommentAction action) {
        setShadeVisible(false);
    }
}
