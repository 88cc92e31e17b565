/*
 * Shows the current member's chat list in a BKRecyclerView, fed by a MessagePresenter that reports
 * back through the ResultView callbacks. Every resume, pull-to-refresh and local "sync_message"
 * broadcast goes through setupHeaderViews, which resets mPage to the first page and asks the
 * presenter for member chats. handleResult receives the list and uses mPage to choose between
 * replacing and appending items, and between ending a refresh and ending a load-more. Tapping a
 * row opens a send-message screen for the other party, picked by comparing the row's ids with the
 * stored con_id.
 */
package com.zenlavik.message.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zenlavik.message.R;
import com.zenlavik.message.R2;
import com.zenlavik.message.action.MessageAction;
import com.zenlavik.message.model.bean.MemberMsgListBean;
import com.zenlavik.message.presenter.MessagePresenter;
import com.zenlavik.message.provider.MemberMessageListProvider;
import com.renbeto.core.CoreApplication;
import com.renbeto.core.mvp.ResultView;
import com.renbeto.core.net.ContextHolder;
import com.renbeto.core.recyclerview.BKRecyclerView;
import com.renbeto.core.recyclerview.BaseRecyclerAdapter;
import com.renbeto.core.recyclerview.EmptyTypeProvider;
import com.renbeto.core.ui.activity.BaseMVPActivity;
import com.renbeto.core.util.ActivityLauncher;
import com.renbeto.core.util.LogUtils2;
import com.renbeto.core.util.SpUtils;
import com.renbeto.core.util.ToastUtils;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * Acts as its own loading listener, so the recycler's refresh and load-more gestures call back
 * into onRefresh and onLoadMore below.
 */
public class MemberMessageListActivity extends BaseMVPActivity<MessagePresenter> implements ResultView<MessageAction, MessagePresenter>, BKRecyclerView.LoadingListener {

    @BindView(R2.id.recycler_view)
    BKRecyclerView mRecyclerView;
    BaseRecyclerAdapter mAdapter;
    /**
     * Page counting starts at 1; handleResult compares mPage with this value to decide whether a
     * result replaces the list or extends it.
     */
    private final int mFirstPage = 1;
    private int mPage = mFirstPage;
    /**
     * Read from shared preferences in initData, or "" when nothing is stored; it is only used to
     * tell which side of a chat row is the current user.
     */
    private String mConId;

    @Override
    public void onLoadSuccess(MessageAction action) {
        hideLoading(action);
    }

    @Override
    public void onLoadError(MessageAction action, int code, String msg) {
        showError(action, code, msg);
    }

    @Override
    public void onDataReceived(MessageAction action, Object obj) {
        handleResult(action, obj);
    }

    @Override
    public void onRequestFinished(MessageAction action) {
        showLoading(action);
    }

    @Override
    public void attachPresenter(MessagePresenter mPresenter) {
        bindPresenter(mPresenter);
    }

    public void bindPresenter(MessagePresenter mPresenter) {

    }

    /**
     * The presenter gets this activity as its ResultView, which is how results come back to
     * handleResult and showError.
     */
    @Override
    protected MessagePresenter createPresenter() {
        return updateUnreadBadge();
    }

    public static void startActivity(Activity activity) {
        Intent intent = new Intent(activity, MemberMessageListActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent makes the getIntent() logged in onResume reflect the newest
        // launch rather than the first one.
        setIntent(intent);
        LogUtils2.logError("onNewIntent: ---------");
    }

    @Override
    protected void initData() {
        mConId = (String) SpUtils.get("Trgf_sp_file", getApplicationContext(), "con_id", "");

        // Registered here and unregistered in onDestroy; the same action string is checked again
        // in onReceive.
        IntentFilter intentFilter = new IntentFilter("sync_message");
        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(mMessageReceiver, intentFilter);

        applyTitle();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(mMessageReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reloads from the first page on every resume, so returning from a chat refreshes the
        // list.
        setupHeaderViews();
        LogUtils2.logError("onResume: " + getIntent().toUri(Intent.URI_INTENT_SCHEME));
        LogUtils2.logError("onResume: ---------");
    }

    @Override
    protected String getTitleText() {
        return "会员消息";
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_member_message_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void onRefresh() {
        setupHeaderViews();
    }

    @Override
    public void onLoadMore() {
        // Advancing mPage before loading makes handleResult append the result; for example, going
        // from page 1 to page 2 calls appendItems and loadMoreComplete.
        mPage++;
        loadPage(mPage);
    }


    private void setupHeaderViews() {
        // Resetting to the first page makes the next result replace all items, and
        // setHasMore(true) re-allows load-more after an earlier end of data.
        mPage = mFirstPage;
        loadPage(mPage);
        mRecyclerView.setHasMore(true);
    }

    private void loadPage(int page) {
        // The page number is not passed to the presenter; it only steers how handleResult merges
        // what comes back.
        final MessagePresenter presenter = (MessagePresenter) this.presenter;
        presenter.loadMemberChats();
    }

    private void applyTitle() {
        mAdapter = new BaseRecyclerAdapter();

        final LinearLayoutManager manager = new LinearLayoutManager(this);
        mAdapter.setDefaultProvider(new MemberMessageListProvider());
        mRecyclerView.setAdapter(mAdapter);
        // Both gestures start disabled, and pull-to-refresh is turned on only once the first
        // member-message result arrives in handleResult.
        mRecyclerView.setLoadingMoreEnabled(false);
        mRecyclerView.setPullRefreshEnabled(false);
        mRecyclerView.setLoadingListener(this);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setLayoutManager(manager);
        mAdapter.setErrorClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // mPage is left as it is, so a retry after a first-page error still replaces the
                // list when its result comes in.
                loadPage(0);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        mAdapter.setEmptyCallback(new EmptyTypeProvider.EmptyViewCallback() {
            @Override
            public int getEmptyImageRes() {
                return R.mipmap.no_news;
            }

            @Override
            public String getEmptyTitle() {
                return "您暂无任何好友消息\n此处仅显示7天内消息";
            }

            @Override
            public String getEmptyButtonText() {
                return null;
            }

            @Override
            public void onEmptyButtonClick() {

            }
        });

        // The cast relies on the default provider set above being the one registered for type 0.
        final MemberMessageListProvider provider = (MemberMessageListProvider) mAdapter.getProviderByType(0);
        provider.setListener(new MemberMessageListProvider.OnItemClickListener() {
            @Override
            public void onItemClick(MemberMsgListBean item) {
                // chat with whichever side of the conversation is not the current user
                String conId = StringUtils.endsWith(mConId, item.senderConId) ? item.sendeeConId : item.senderConId;
                // conId was chosen with endsWith rather than equals: with mConId "7012" and
                // senderConId "012", the sender counts as the current user and sendeeConId is
                // opened; level is passed on as a string.
                ActivityLauncher.launch(MemberMessageListActivity.this, "com.zenlavik.personcenter.ui.activity.SendMessageActivity",
                        conId, item.conName, item.conNo, "" + item.level);
            }
        });
    }

    public void handleResult(MessageAction action, Object object) {
        // A null result returns before refreshComplete or loadMoreComplete, so the recycler's
        // refresh or load-more indicator stays in its current state.
        if (object == null) {
            return;
        }
        switch (action) {
            case GET_MEMBER_MSG_LIST:
                mRecyclerView.setPullRefreshEnabled(true);
                // With mPage at 1 this ends a pull-to-refresh; with any later page it ends a
                // load-more.
                if (mPage == mFirstPage) {
                    mRecyclerView.refreshComplete();
                } else {
                    mRecyclerView.loadMoreComplete();
                }
                List list = (List) object;
                // An empty first page shows the empty view with the 7-day notice, while an empty
                // later page leaves the items already shown untouched.
                if (list == null || list.isEmpty()) {
                    if (mPage == mFirstPage) {
                        mAdapter.showEmpty();
                    }
                } else if (mPage == mFirstPage) {
                    mAdapter.replaceItems(list);
                } else {
                    mAdapter.appendItems(list);
                }
                break;
            default:
                break;
        }
    }

    public void showError(MessageAction action, int errCode, String errMsg) {
        // Shows errMsg, or the generic service error string, depending on StringUtils.isEmpty.
        if (!StringUtils.isEmpty(errMsg)) {
            ToastUtils.cancel(CoreApplication.getInstance(), errMsg, true);
        } else {
            ToastUtils.cancel(CoreApplication.getInstance(), getString(R.string.string_service_error), true);
        }
        // No action gets any handling here beyond the message shown above.
        switch (action) {
            default:
                break;
        }
    }

    public void showLoading(MessageAction action) {
        setShadeVisible(true);
    }

    public void hideLoading(MessageAction action) {
        setShadeVisible(false);
    }

    /**
     * Builds a new presenter on each call, wrapping this activity in a ContextHolder and also
     * passing it as the result view.
     */
    protected MessagePresenter updateUnreadBadge() {
        MessagePresenter messagePresenter = new MessagePresenter(new ContextHolder(this), this);
        return messagePresenter;
    }

    private final BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any broadcast with this action restarts the list from page 1 through
            // setupHeaderViews.
            if (TextUtils.equals(intent.getAction(), "sync_message")) {
                setupHeaderViews();
            }
        }
    };
}
