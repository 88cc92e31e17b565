/*
 * Shows the drawn lottery results. It asks LuckyTaskPresenter for joined task records and splits
 * the reply into a swipeable pager of winning tickets and a list of participation records. Control
 * runs from initData or a pull-to-refresh through requestData to the presenter, and comes back
 * through onDataReceived or onLoadError for the GET_TASK_RECORD_JOINED event; both end a running
 * refresh before redrawing. ticketList and currentTicket are shared by the pager callbacks, the
 * prize button and its click handler, so updatePrizeButton runs on every page change. The host
 * activity is cast to LuckyDrawResultActivity to receive the total ticket count.
 */
package com.zenlavik.market.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zenlavik.common.utils.FrescoImageUtils;
import com.zenlavik.common.utils.ThrottleUtils;
import com.zenlavik.market.R;
import com.zenlavik.market.endpoint.TaskEndpoint;
import com.zenlavik.market.model.bean.LuckIndexBean;
import com.zenlavik.market.model.bean.LuckyRecordBean;
import com.zenlavik.market.presenter.LuckyTaskPresenter;
import com.zenlavik.market.provider.LuckDrawPagerAdapter;
import com.zenlavik.market.provider.LuckyRecordProvider;
import com.zenlavik.market.ui.activity.LotteryPrizeActivity;
import com.zenlavik.market.ui.activity.LuckDrawActivity;
import com.zenlavik.market.ui.activity.LuckyDrawResultActivity;
import com.zenlavik.market.ui.helper.GiftTakeRouter;
import com.zenlavik.market.widget.ScalePageTransformer;
import com.renbeto.core.CoreApplication;
import com.renbeto.core.mvp.BasePresenter;
import com.renbeto.core.mvp.ResultView;
import com.renbeto.core.net.FragmentHolder;
import com.renbeto.core.recyclerview.BKRecyclerView;
import com.renbeto.core.recyclerview.BaseRecyclerAdapter;
import com.renbeto.core.ui.fragment.BaseMVPFragment;
import com.renbeto.core.util.DensityUtils;
import com.renbeto.core.util.GsonUtils;
import com.renbeto.core.util.LogUtils2;
import com.renbeto.core.util.RecyclerUtils;
import com.renbeto.core.util.toast.ToastFacade;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * @Desc 抽奖-开奖结果
 */
public class LuckyResultFragment extends BaseMVPFragment<LuckyTaskPresenter, TaskEndpoint> implements ResultView<TaskEndpoint, LuckyTaskPresenter> {

    /**
     * LuckyResultFragment_ViewBinding assigns these annotated fields directly, so they must stay
     * non-private and their ids must exist in the layout.
     */
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.ll_lucky_lottery_root_set)
    LinearLayout mLlLuckyLotteryRootSet;
    @BindView(R.id.tv_lottery_text_set)
    TextView mTvLotteryTextSet;
    @BindView(R.id.ll_pager_set)
    LinearLayout mLlPagerSet;
    @BindView(R.id.iv_lottery_empty_set)
    SimpleDraweeView mIvLotteryEmptySet;
    /**
     * Replaced by a new adapter each time a reply with tickets arrives.
     */
    private LuckDrawPagerAdapter pagerAdapter;
    @BindView(R.id.mPagerView)
    ViewPager mPagerView;
    @BindView(R.id.leftClickView)
    View leftClickView;
    @BindView(R.id.rightClickView)
    View rightClickView;
    @BindView(R.id.btnTxt)
    TextView btnTxt;
    @BindView(R.id.ll_lucky_record_root_set)
    LinearLayout mLlLuckyRecordRootSet;
    @BindView(R.id.recycler_view_lucky_record)
    BKRecyclerView mBKRecyclerViewRecord;
    /**
     * Replaced by a new adapter each time a reply with participation records arrives.
     */
    private BaseRecyclerAdapter recordAdapter;
    @BindView(R.id.tv_lucky_record_title_set)
    TextView mTvLuckyRecordTitleSet;
    @BindView(R.id.ll_record_empty_set)
    LinearLayout mLlRecordEmptySet;
    @BindView(R.id.tv_record_empty_set)
    TextView mTvRecordEmptySet;

    /**
     * Winning tickets from the last reply that had any. A later reply without tickets leaves this
     * list as it was. Both the right-arrow bound and updatePrizeButton read it.
     */
    private List<LuckIndexBean> ticketList;
    /**
     * Ticket on the selected page, which the prize button's click acts on; it is left unchanged
     * when updatePrizeButton gets a position outside ticketList.
     */
    private LuckIndexBean currentTicket;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_lucky_result;
    }

    @Override
    protected LuckyTaskPresenter createPresenter() {
        return initShade();
    }

    @Override
    protected String getHeaderTitle() {
        return null;
    }

    /**
     * The argument bundle is empty; all content comes from the network request.
     */
    public static LuckyResultFragment newInstance() {
        Bundle args = new Bundle();
        LuckyResultFragment fragment = new LuckyResultFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Wires the refresh handler, then loads once right away; later loads come only from the
     * pull-down gesture.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        setupRefresh();
        requestData();
    }

    /**
     * Load-more is turned off, so pull-down is the only reload path, and it simply repeats
     * requestData.
     */
    private void setupRefresh() {
        //下拉刷新
        mRefreshLayout.setEnableOverScrollDrag(true);
        mRefreshLayout.setEnableAutoLoadMore(false);
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setEnableLoadMore(false);
        RecyclerUtils.bindDragLayout(this, mBKRecyclerViewRecord);

        //刷新加载
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                requestData();
            }
        });
    }

    /**
     * Raises the loading shade before the presenter call; onDataReceived, onLoadError and
     * onLoadSuccess lower it again.
     */
    private void requestData() {
        setShadeVisible(true);
        ((LuckyTaskPresenter) presenter).getTaskRecordJoined();
    }



    @Override
    public void onDataReceived(TaskEndpoint event, Object data) {
        setShadeVisible(false);
        switch (event) {
            case GET_TASK_RECORD_JOINED:
                // The state is checked first because the first load is not started by the gesture,
                // so there is no refresh to finish.
                if (mRefreshLayout.getState() == RefreshState.Refreshing) {
                    mRefreshLayout.finishRefresh();
                }
                // A null reply returns early, which leaves the views from the previous load on
                // screen.
                if (data == null) {
                    return;
                }
                showRecordData((LuckyRecordBean)data);
                break;
        }
    }

    /**
     * There are three outcomes. Tickets present shows the pager with the winning headline. Only
     * draw records present shows the not-won image and text. Both lists null or empty shows
     * showEmptyRecord instead. Example: 2 tickets and an empty myDrawList show the pager and hide
     * the record section.
     */
    private void showRecordData(LuckyRecordBean data) {
        // Runs before any branch, so the host's count updates even when both lists are empty.
        inflateContent(data.ticketQtySum);
        if (
                (data.myDrawList != null && !data.myDrawList.isEmpty())
                        ||
                        (data.ticketList != null && !data.ticketList.isEmpty())
        ) {
            mLlRecordEmptySet.setVisibility(View.GONE);
            if (data.ticketList != null && !data.ticketList.isEmpty()) {
                mLlLuckyLotteryRootSet.setVisibility(View.VISIBLE);
                mLlPagerSet.setVisibility(View.VISIBLE);
                mIvLotteryEmptySet.setVisibility(View.GONE);
                // Stored before setupPager, because the adapter, the arrows and the button all
                // read the field.
                ticketList = data.ticketList;
                mTvLotteryTextSet.setText("恭喜中奖啦");
                setupPager();
            } else {
                //未中奖
                mLlLuckyLotteryRootSet.setVisibility(View.VISIBLE);
                mLlPagerSet.setVisibility(View.GONE);
                mIvLotteryEmptySet.setVisibility(View.VISIBLE);
                FrescoImageUtils.setResourceImage(mIvLotteryEmptySet, R.mipmap.lottery_enpty);
                mTvLotteryTextSet.setText("很遗憾，与大奖擦肩而过~");
            }
            if (data.myDrawList != null && !data.myDrawList.isEmpty()) {
                mLlLuckyRecordRootSet.setVisibility(View.VISIBLE);
                mTvLuckyRecordTitleSet.setText("参与记录");
                setupRecordList(data.myDrawList);
            } else {
                mLlLuckyRecordRootSet.setVisibility(View.GONE);
            }
        } else {
            showEmptyRecord();
        }
    }

    /**
     * Shared by the empty-reply case and the failed-request case; it hides both content sections.
     */
    private void showEmptyRecord() {
        mLlLuckyLotteryRootSet.setVisibility(View.GONE);
        mLlLuckyRecordRootSet.setVisibility(View.GONE);
        mLlRecordEmptySet.setVisibility(View.VISIBLE);
        mTvRecordEmptySet.setText("暂时还没有已开奖记录哦~");
    }

    /**
     * Returns silently when the fragment is detached. A host of any other activity type fails the
     * cast with ClassCastException.
     */
    private void inflateContent(int ticketQtySum) {
        LuckyDrawResultActivity activity = (LuckyDrawResultActivity)getActivity();
        if (activity == null) return;
        activity.setCodeCount(ticketQtySum);
    }

    /**
     * Builds a fresh adapter for the current ticketList and wires page selection, item taps and
     * the two arrow views to it.
     */
    private void setupPager() {
        pagerAdapter = new LuckDrawPagerAdapter(getHostActivity(), false);
        mPagerView.setAdapter(pagerAdapter);

            // The dp value is converted to pixels, and the negative margin makes neighbouring
            // pages overlap the centred one.
            mPagerView.setPageMargin(DensityUtils.dpToPx(-15.0F));

        // Keeps up to three pages on each side of the current one alive instead of recreating them
        // while swiping.
        mPagerView.setOffscreenPageLimit(3);
        ScalePageTransformer pageTransformer=new ScalePageTransformer();
        //设置页面切换动画
        mPagerView.setPageTransformer(true, pageTransformer);

        mPagerView.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the prize button in step with the ticket now centred.
                updatePrizeButton(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        pagerAdapter.setListener(new LuckDrawPagerAdapter.PagerItemListener() {
            @Override
            public void onItemClick(int position, LuckIndexBean item) {
                // A tap on a side page only scrolls to it. A tap on the centred page opens the
                // prize detail, and only when status is 2, 3 or 4.
                if (position != mPagerView.getCurrentItem()) {
                    mPagerView.setCurrentItem(position);
                } else {
                    if (item.status == 2 || item.status == 3 || item.status == 4) {
                        LotteryPrizeActivity.start(getActivity(), item.id);
                    }
                }
            }

            @Override
            public void onShareClick(int position, LuckIndexBean item) {

            }

            @Override
            public void onCountdownEnd(int position, LuckIndexBean item) {

            }
        });

        leftClickView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int currentItem = mPagerView.getCurrentItem();
                // Stops at the first page, so tapping left on page 0 does nothing.
                if (currentItem > 0) {
                    mPagerView.setCurrentItem(currentItem - 1);
                }
            }
        });

        rightClickView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int currentItem = mPagerView.getCurrentItem();
                // Stops at the last index. With 3 tickets, a tap on page 2 does nothing.
                if (currentItem < ticketList.size() - 1) {
                    mPagerView.setCurrentItem(currentItem + 1);
                }
            }
        });

        // The pager goes back to page 0, and updatePrizeButton(0) is called directly so the button
        // matches the first ticket without relying on a page-change callback.
        pagerAdapter.setItems(ticketList);
        mPagerView.setAdapter(pagerAdapter);
        mPagerView.setCurrentItem(0);
        updatePrizeButton(0);
    }

    /**
     * isPrize 1 shows the claimed label unselected, isPrize 0 shows the claim-now label selected,
     * and any other value hides the button. The selected state is what onBtnTxtClick checks. An
     * empty list or an out-of-range position also hides the button.
     */
    private void updatePrizeButton(int position) {
        if (ticketList == null || ticketList.isEmpty()) {
            btnTxt.setVisibility(View.GONE);
            return;
        }
        if (ticketList.size() > position) {
            currentTicket = ticketList.get(position);
        } else {
            btnTxt.setVisibility(View.GONE);
            return;
        }
        LogUtils2.logError("setBtnByData: " + GsonUtils.toJson(currentTicket));
        if (currentTicket != null) {
            if (currentTicket.isPrize == 1) {
                btnTxt.setVisibility(View.VISIBLE);
                btnTxt.setSelected(false);
                btnTxt.setText("已领奖");
            } else if (currentTicket.isPrize == 0) {
                btnTxt.setSelected(true);
                btnTxt.setVisibility(View.VISIBLE);
                btnTxt.setText("立即领奖");
            } else {
                btnTxt.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Ignores a call that ThrottleUtils reports as too recent. It then needs both the selected
     * state and isPrize 0; only the claim-now branch of updatePrizeButton sets the selected state.
     */
    @OnClick(R.id.btnTxt)
    public void onBtnTxtClick() {
        if (ThrottleUtils.isRecentCall()) {
            return;
        }
        if (btnTxt.isSelected()) {
            if (currentTicket != null && currentTicket.isPrize == 0) {
                GiftTakeRouter.openGiftTake(currentTicket);
            }
        }
    }

    /**
     * Rebuilt for every reply that has draw records; the list shows all given records at once.
     */
    private void setupRecordList(List<LuckIndexBean> myDrawList) {
        recordAdapter = new BaseRecyclerAdapter();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getHostActivity());
        mBKRecyclerViewRecord.setLayoutManager(linearLayoutManager);
        recordAdapter.setDefaultProvider(new LuckyRecordProvider());
        mBKRecyclerViewRecord.setHasFixedSize(true);
        mBKRecyclerViewRecord.setAdapter(recordAdapter);
        // The inner list's own pull and load-more are off, so refreshing is left to the outer
        // SmartRefreshLayout.
        mBKRecyclerViewRecord.setPullRefreshEnabled(false);
        mBKRecyclerViewRecord.setLoadingMoreEnabled(false);
        mBKRecyclerViewRecord.setHasMore(true);
        // The provider is fetched back by type 0 and cast, which relies on the LuckyRecordProvider
        // set as default above.
        LuckyRecordProvider recordProvider = (LuckyRecordProvider) recordAdapter.getProviderByType(0);
        recordProvider.setListener(new LuckyRecordProvider.ClickListener() {
            @Override
            public void onCheckMoreClick(LuckIndexBean item) {
                //活动主页更多
                LuckDrawActivity.start(getHostActivity());
            }

            @Override
            public void onItemClick(LuckIndexBean item) {
                // Items with a null or empty id are ignored instead of opening a detail page
                // without one.
                if (item != null && StringUtils.isNotEmpty(item.id)) {
                    LotteryPrizeActivity.start(getHostActivity(), item.id);
                }
            }
        });
        recordAdapter.replaceItems(myDrawList);
    }

    /**
     * The server text is toasted unless StringUtils.isEmpty rejects it, in which case the generic service error
     * is shown. A failed record request replaces the content with the empty state.
     */
    @Override
    public void onLoadError(TaskEndpoint event, int errorCode, String s) {
        setShadeVisible(false);
        if (!StringUtils.isEmpty(s)) {
            ToastFacade.show(s);
        } else {
            ToastFacade.show(getString(R.string.string_service_error));
        }
        switch (event) {
            case GET_TASK_RECORD_JOINED:
                if (mRefreshLayout.getState() == RefreshState.Refreshing) {
                    mRefreshLayout.finishRefresh();
                }
                showEmptyRecord();
                break;
        }
    }

    @Override
    public void onRequestFinished(TaskEndpoint eventCode) {
        setShadeVisible(true);
    }

    @Override
    public void onLoadSuccess(TaskEndpoint eventCode) {
        // Lowers the shade, as the data and error callbacks also do.
        setShadeVisible(false);
    }

    protected LuckyTaskPresenter initShade() {
        // The presenter gets this fragment twice, wrapped in a FragmentHolder and as its result
        // view.
        LuckyTaskPresenter presenter = new LuckyTaskPresenter(new FragmentHolder(this), this);
        return presenter;
    }

    @Override
    public void attachPresenter(LuckyTaskPresenter presenter) {
    }

    @OnClick(R.id.tv_go_home_click)
    public void onClickGoHome() {
        // Repeated taps within the throttle window are dropped before any broadcast is sent.
        if (ThrottleUtils.isRecentCall()) {
            return;
        }
        // Sends the "index" action first and then "goHome". Both go through the application
        // instance, so sending does not depend on this fragment still having an activity.
        LocalBroadcastManager.getInstance(CoreApplication.getInstance()).sendBroadcast(new Intent("index"));
        Intent intent = new Intent("goHome");
        LocalBroadcastManager.getInstance(CoreApplication.getInstance()).sendBroadcast(intent);
    }

}
