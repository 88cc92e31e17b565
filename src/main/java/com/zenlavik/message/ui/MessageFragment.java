/*
 * Shows one page-by-page list of messages, picked by the index argument, and handles clicks and
 * deletes on its rows. The first page loads once the views are set up and the fragment is visible.
 * Pull-to-refresh goes back to page 1, and pulling the bounce layout up past a set distance loads
 * the next page. After a short or empty page of current messages, further pull-ups fetch history
 * pages instead. Presenter results come in through onDataReceived and onMessageAction, which use
 * loadMode to decide whether to replace or append. A local "unread" broadcast triggers a refresh,
 * and handleError steps the page counters back.
 */
package com.zenlavik.message.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DefaultItemAnimator;

import butterknife.BindView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zenlavik.common.utils.ClickActionUtils;
import com.zenlavik.common.widget.layoutManager.CustomerLinearLayoutManager;
import com.zenlavik.common.widget.reboundR.ReBoundLayout;
import com.zenlavik.common.widget.reboundR.ReboundListener;
import com.zenlavik.message.R;
import com.zenlavik.message.R2;
import com.zenlavik.message.action.MessageAction;
import com.zenlavik.message.model.bean.MessageListBean;
import com.zenlavik.message.presenter.MessagePresenter;
import com.zenlavik.message.provider.MessageAdapter;
import com.zenlavik.message.widget.MessageFooterView;
import com.renbeto.core.ActivityStack;
import com.renbeto.core.CoreApplication;
import com.renbeto.core.mvp.BasePresenter;
import com.renbeto.core.net.FragmentHolder;
import com.renbeto.core.recyclerview.BKRecyclerView;
import com.renbeto.core.recyclerview.BaseRecyclerAdapter;
import com.renbeto.core.recyclerview.EmptyTypeProvider;
import com.renbeto.core.ui.activity.BaseMVPActivity;
import com.renbeto.core.ui.fragment.BaseMVPFragment;
import com.renbeto.core.util.ActivityLauncher;
import com.renbeto.core.util.ActivityUtils;
import com.renbeto.core.util.DensityUtils;
import com.renbeto.core.util.EncodeUtils;
import com.renbeto.core.util.GsonUtils;
import com.renbeto.core.util.LogUtils2;
import com.renbeto.core.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.renbeto.core.log.TagLogger;

import org.apache.commons.lang3.StringUtils;

public class MessageFragment extends BaseMVPFragment {


    public static final String TAG = MessageFragment.class.getSimpleName();

    @BindView(R2.id.re_bound_layout)
    ReBoundLayout mReBoundLayout;

    @BindView(R2.id.message_list_rv)
    BKRecyclerView mRecyclerView;

    private CustomerLinearLayoutManager layoutManager;
    BaseRecyclerAdapter adapter;
    MessageFooterView footView;
    private int bounceDistance;
    /**
     * Page of the regular list, starting at 1. inflateContent overwrites it with the page it
     * requests.
     */
    private int pageNum = 1;
    /**
     * Last history page requested. 0 means none yet, so the first pull-up in history mode asks for
     * page 1.
     */
    private int historyPageNum = 0;
    /**
     * Set when a regular page comes back empty or with fewer than 10 items. After that, pull-up
     * requests history pages instead of regular ones, until a refresh clears it.
     */
    private boolean inHistory = false;
    /**
     * While true, pull-up loads nothing. requestHistoryPage and onRefresh both clear it.
     */
    private boolean historyEnd = false;
    /**
     * Decides how the next MESSAGE_LIST response is applied. REFRESH replaces the items and ends
     * the refresh indicator; LOAD_MORE appends them and ends the load-more indicator.
     */
    private LoadMode loadMode = LoadMode.REFRESH;
    /**
     * Sent to the server as clientMsgType. initData reads it from the arguments, with a default of
     * 1.
     */
    private int index;
    /**
     * loadInitialPage needs all three flags: views set up (ready), fragment visible (userVisible),
     * and no load done yet (firstLoad).
     */
    private boolean userVisible = false;
    private boolean ready = false;
    private boolean firstLoad = true;
    /**
     * Adapter position handed to deleteMessage, removed when the DELETE_MESSAGE response arrives.
     * -1 means no delete is pending.
     */
    private int selectedPosition = -1;

    /**
     * Each presenter callback casts its action to MessageAction before forwarding, so the
     * presenter must report MessageAction values.
     */
    @Override
    public void onLoadSuccess(Object action) {
        onMessage((MessageAction) action);
    }

    @Override
    public void onLoadError(Object action, int responseCode, String msg) {
        handleError((MessageAction) action, responseCode, msg);
    }

    @Override
    public void onDataReceived(Object action, Object data) {
        onMessageAction((MessageAction) action, data);
    }

    @Override
    public void onRequestFinished(Object action) {
        onMessageAction((MessageAction) action);
    }

    @Override
    public void attachPresenter(Object presenter) {
        onPresenterReady((MessagePresenter) presenter);
    }

    @Override
    protected BasePresenter createPresenter() {
        return createMessagePresenter();
    }

    @Override
    protected String getHeaderTitle() {
        return "";
    }

    void refreshList() {
        // Covers calls made before the recycler view has been bound.
        if (mRecyclerView == null) {
            return;
        }
        mRecyclerView.refresh();
    }

    public static MessageFragment newInstance(Context context, int index) {
        // Stores the index in the arguments Bundle so it survives fragment recreation; initData
        // reads it back.
        MessageFragment fragment = (MessageFragment) instantiate(context,
            MessageFragment.class.getName());
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Replays the visible hint on resume, which gives loadInitialPage another chance if the
        // hint arrived before initData set ready.
        if (getUserVisibleHint()) {
            setUserVisibleHint(true);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            userVisible = true;
            loadInitialPage();
        } else {
            userVisible = false;
        }
    }

    /**
     * Requests page 1 only once. Later visibility changes don't reload; refreshing goes through
     * the list's pull-refresh.
     */
    private void loadInitialPage() {
        if (ready && userVisible && firstLoad) {
            inflateContent(1);
            firstLoad = false;
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // getArguments is null if the fragment wasn't built through newInstance, and then this
        // call throws.
        index = getArguments().getInt("index", 1);

        initBounceLayout();

        initRecyclerView();

        // Every local broadcast with the action "unread" triggers a list refresh through
        // unreadReceiver.
        IntentFilter intentFilter = new IntentFilter("unread");
        LocalBroadcastManager.getInstance(CoreApplication.getInstance()).registerReceiver(unreadReceiver, intentFilter);
        // Set last, so loadInitialPage cannot send a request before the layout, adapter and footer
        // exist.
        ready = true;
    }

    private void initBounceLayout() {
        // 80dp in pixels. A pull-up must go past this to load more, and the layout resets at the
        // same distance.
        bounceDistance = DensityUtils.dp2px(getContext(), 80.0F);
        mReBoundLayout.setNeedReset(true);
        mReBoundLayout.setInterceptPullDown(true);
        mReBoundLayout.setResetDistance(bounceDistance);

        mReBoundLayout.setOnBounceDistanceChangeListener(new ReboundListener() {
            @Override
            public void onReboundStart(int lastX, int lastY) {
            }

            @Override
            public void onReboundEnd(int currentX, int currentY) {
                // state 3 is the finger-up event
                if (currentY == 3) {
                    // Example: with bounceDistance at 240px (80dp at 3x density), a 300px pull
                    // while inHistory is false raises pageNum from 1 to 2 and requests page 2.
                    // When inHistory is true it requests the next history page instead.
                    if (currentX > bounceDistance && !historyEnd) {
                        LogUtils2.logError("onFingerUp: -------滚动距离越界，需要操作咯-------");
                        // Set before the request so that the response appends instead of
                        // replacing.
                        loadMode = LoadMode.LOAD_MORE;
                        if (!inHistory) {
                            //需要加载分页的数据
                            pageNum += 1;
                            inflateContent(pageNum);
                            footView.updateState(3);
                        } else {
                            historyPageNum += 1;
                            requestHistoryPage(historyPageNum);
                            footView.updateState(3);
                        }
                    } else {
                        LogUtils2.logError("onFingerUp: -------距离不够，啥也不做，回弹吧-------");
                    }

                }

            }
        });
    }

    private void initRecyclerView() {
        layoutManager = new CustomerLinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(layoutManager);
        adapter = new BaseRecyclerAdapter();
        adapter.setDefaultProvider(new MessageAdapter());
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // The list's own load-more is off (setHasMore false, empty onLoadMore); paging comes from
        // the bounce layout.
        mRecyclerView.setPullRefreshEnabled(true);
        mRecyclerView.setHasMore(false);
        adapter.setEmptyTopSpace(false);
        footView = new MessageFooterView(getContext());
        footView.setShowHistory(false);
        footView.updateState(3);
        mRecyclerView.setFootView(footView);
        adapter.setEmptyCallback(new EmptyTypeProvider.EmptyViewCallback() {
            @Override
            public int getEmptyImageRes() {
                return R.mipmap.no_news;
            }

            @Override
            public String getEmptyTitle() {
                return getString(com.zenlavik.common.R.string.no_message_with_new);
            }

            @Override
            public String getEmptyButtonText() {
                return null;
            }

            @Override
            public void onEmptyButtonClick() {
                // Shows the shade and jumps straight to history page 1. onMessage hides the shade
                // when a load succeeds.
                setShadeVisible(true);
                requestHistoryPage(1);
            }
        });
        adapter.setErrorClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Goes through the list's refresh, which ends up in onRefresh below.
                mRecyclerView.refresh();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        mRecyclerView.setLoadingListener(new BKRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Resets every paging flag to the start of the regular list, so the pull-up after
                // this refresh asks for page 2 again.
                footView.setShowHistory(false);
                loadMode = LoadMode.REFRESH;
                historyPageNum = 0;
                inHistory = false;
                historyEnd = false;
                inflateContent(1);
            }

            @Override
            public void onLoadMore() {
            }
        });

        ((MessageAdapter) adapter.getProviderByType(0)).setListener(new MessageAdapter.MessageLinkListener() {
            @Override
            public void onLinkClick(int type, String value) {
                // Type -1 or an empty value does nothing. For type 3, the value text picks the
                // route, checked in this order: home, message, liveList. A value containing both
                // "home" and "message" therefore goes home.
                if (type != -1) {
                    if (StringUtils.isEmpty(value)) {
                        return;
                    }
                    if (type == 3) {
                        if (StringUtils.contains(value, "home")) {
                            // If the main activity is open, broadcasts "index" and "goHome" before
                            // closing this screen with back.
                            if (ActivityStack.getInstance().isActivityOpen("com.zenlavik.trgfapp.MainActivity")) {
                                Intent intent = new Intent("index");
                                LocalBroadcastManager.getInstance(CoreApplication.getInstance()).sendBroadcast(intent);
                                Intent homeIntent = new Intent("goHome");
                                LocalBroadcastManager.getInstance(CoreApplication.getInstance()).sendBroadcast(homeIntent);
                            }
                            ((BaseMVPActivity) getHostActivity()).onBackPressed();
                        } else if (StringUtils.contains(value, "message")) {
                            return;
                        } else if (StringUtils.contains(value, "liveList")) {
                            ActivityLauncher.launch(getHostActivity(), "com.raltetor.live.ui.activity.LiveListActivity");
                        } else {
                            ClickActionUtils.handleClickActionIn(getHostActivity(), type, value, "", "通知栏", "通知栏");
                        }
                    } else {
                        // Types other than 3 and -1 go straight to ClickActionUtils.
                        ClickActionUtils.handleClickActionIn(getHostActivity(), type, value, "", "通知栏", "通知栏");
                    }
                }
            }

            @Override
            public void onMoreOperate(String msgId, int adapterPosition) {
                LogUtils2.logError("onDetailClick: adapterPosition() = " + adapterPosition);
                // Remembered so that the DELETE_MESSAGE response can remove this row.
                selectedPosition = adapterPosition;
                ((MessagePresenter) presenter).deleteMessage(msgId);
            }
        });
    }


    public void onMessageAction(MessageAction action, Object response) {
        TagLogger.log(TAG, "action = " + action + ", response = " + GsonUtils.toJson(response));
        // Null responses and dead activities are dropped before any list or flag is touched.
        if (response == null) {
            return;
        }
        if (!ActivityUtils.isActivityAlive(getActivity())) {
            return;
        }
        if (action == MessageAction.MESSAGE_LIST) {

            // Ends whichever indicator loadMode started and turns pull-refresh back on.
            if (mRecyclerView != null) {
                if (loadMode == LoadMode.REFRESH) {
                    mRecyclerView.refreshComplete();
                } else {
                    mRecyclerView.loadMoreComplete();
                }
                mRecyclerView.setPullRefreshEnabled(true);
            }
            List<MessageListBean.ListBean> list = ((MessageListBean)response).resultData;

            // An empty page switches to history mode and clears the list on refresh. If nothing is
            // shown, the empty view offers a history button, and historyEnd stops pull-up until
            // that button's request clears it.
            if (list == null || list.isEmpty()) {
                inHistory = true;
                if (loadMode == LoadMode.REFRESH) {
                    adapter.replaceItems(new ArrayList<>());
                }
                if (adapter.getItemCount() == 0) {
                    historyEnd = true;
                    adapter.setEmptyTitle(getString(com.zenlavik.common.R.string.no_message_with_new));
                    adapter.setEmptyButtonText("查看历史消息");
                    adapter.showEmpty();
                }
                if (loadMode == LoadMode.LOAD_MORE) {
                    footView.setShowHistory(true);
                    footView.updateState(2);
                }
                return;
            }

            if (loadMode == LoadMode.REFRESH) {
                adapter.replaceItems(list);
            } else {
                adapter.appendItems(list);
            }
            // A page shorter than pageSize 10 is taken as the last regular page. For example, 7
            // items on page 2 sets inHistory, and the next pull-up requests history page 1.
            if (list.size() < 10) {
                inHistory = true;
                footView.setShowHistory(true);
                footView.updateState(2);
            } else {
                footView.setShowHistory(false);
                footView.updateState(2);
            }

        } else if (action == MessageAction.MESSAGE_LIST_HIS) {
            // History results always append. An empty result sets historyEnd and, if the empty
            // view is showing, changes it to the plain no-message title with no button.
            mRecyclerView.loadMoreComplete();
            List<MessageListBean.ListBean> list = ((MessageListBean)response).resultData;
            if (list == null || list.isEmpty()) {
                historyEnd = true;
                if (adapter.getState() == BaseRecyclerAdapter.DataState.EMPTY) {
                    adapter.setEmptyTitle(getString(com.zenlavik.common.R.string.no_message));
                    adapter.setEmptyButtonText("");
                    adapter.showEmpty();
                }
                if (loadMode == LoadMode.LOAD_MORE) {
                    footView.setShowHistory(true);
                    footView.updateState(4);
                }
                return;
            }

            adapter.appendItems(list);
            // Fewer than 10 items ends history. For example, 4 items sets historyEnd, so pull-up
            // stops until a refresh.
            if (list.size() < 10) {
                historyEnd = true;
                footView.setShowHistory(true);
                footView.updateState(4);
            } else {
                footView.setShowHistory(true);
                footView.updateState(2);
            }
        } else if (action == MessageAction.DELETE_MESSAGE) {
            // The bounds check covers a list that changed, for example by a refresh, between the
            // delete request and its response.
            if (selectedPosition >= 0 && selectedPosition < adapter.getItemCount()) {
                adapter.removeItemAt(selectedPosition);
            }
        }
    }

    BroadcastReceiver unreadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            mRecyclerView.refresh();
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in initData, so a later "unread" broadcast no longer
        // refreshes this fragment's destroyed view.
        LocalBroadcastManager.getInstance(CoreApplication.getInstance()).unregisterReceiver(unreadReceiver);
    }


    /**
     * On a failed pull-up, or a failed load with nothing shown, the page counter rolls back by
     * one. If page 3 fails, pageNum becomes 2 and the next pull requests 3 again.
     */
    public void handleError(MessageAction action, int responseCode, String msg) {
        // refreshComplete runs for every failed action, including load-more and delete. Then the
        // server message is shown, or a generic error if the message is empty.
        mRecyclerView.refreshComplete();
        if (!StringUtils.isEmpty(msg)) {
            ToastUtils.cancel(CoreApplication.getInstance(), msg, true);
        } else {
            ToastUtils.cancel(CoreApplication.getInstance(), getString(R.string.string_service_error), true);
        }

        if (action == MessageAction.MESSAGE_LIST) {
            if (loadMode == LoadMode.LOAD_MORE || adapter.getItemCount() == 0) {
                pageNum--;
            }
        } else if (action == MessageAction.MESSAGE_LIST_HIS) {
            // History failures always roll back. For example, historyPageNum 2 becomes 1, so the
            // next pull-up retries page 2.
            historyPageNum--;
        }
    }

    public void onMessage(MessageAction action) {
        // Runs on every successful load and hides the shade shown by the empty-view button.
        setShadeVisible(false);
    }

    protected MessagePresenter createMessagePresenter() {
        return new MessagePresenter(new FragmentHolder(this), this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_message;
    }


    public enum LoadMode {
        REFRESH,
        LOAD_MORE
    }

    /**
     * Records the page and wraps clientMsgType in JSON encoded by EncodeUtils. The pageSize of 10
     * must match the short-page checks in onMessageAction.
     */
    private void inflateContent(int pageNum) {
        this.pageNum = pageNum;
        Map<String, String> params = new HashMap();
        params.put("clientMsgType", "" + index);

        Map<String, Object> mapParams = new HashMap();
        mapParams.put("params", EncodeUtils.encode(GsonUtils.toJson(params)));
        mapParams.put("pageNum", pageNum);
        mapParams.put("pageSize", 10);

        TagLogger.log(TAG, "SESSION_LIST||| mapParams = " + GsonUtils.toJson(mapParams));
        ((MessagePresenter) presenter).loadMessages(mapParams);
    }

    /**
     * Same request shape through loadMessageHistory. It clears historyEnd so that the response
     * decides it again.
     */
    private void requestHistoryPage(int pageNumber) {
        LogUtils2.logError("====>>>jdoe pageNumber " + pageNumber);
        historyEnd = false;
        this.historyPageNum = pageNumber;
        Map<String, String> params = new HashMap();
        params.put("clientMsgType", "" + index);

        Map<String, Object> mapParams = new HashMap();
        mapParams.put("params", EncodeUtils.encode(GsonUtils.toJson(params)));
        mapParams.put("pageNum", pageNumber);
        mapParams.put("pageSize", 10);
        ((MessagePresenter) presenter).loadMessageHistory(mapParams);
    }

    public void onMessageAction(MessageAction action) {

    }

    public void onPresenterReady(MessagePresenter presenter) {
    }
}
