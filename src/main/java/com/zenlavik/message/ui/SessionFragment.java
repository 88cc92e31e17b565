/*
 * Shows one row per message type and opens that type's message list on a tap. It has no presenter:
 * on each resume it asks MessageModel for the session list and shows a loading shade while
 * waiting. It then fills the adapter, shows the empty state or shows the error state. The
 * ResultView callbacks are left empty since no presenter calls them.
 */
package com.zenlavik.message.ui;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.zenlavik.common.model.IOperationCallBack;
import com.zenlavik.message.R;
import com.zenlavik.message.model.MessageModel;
import com.zenlavik.message.model.bean.SessionBean;
import com.zenlavik.message.provider.SessionAdapter;
import com.renbeto.core.mvp.BasePresenter;
import com.renbeto.core.recyclerview.BKRecyclerView;
import com.renbeto.core.recyclerview.BaseRecyclerAdapter;
import com.renbeto.core.ui.fragment.BaseMVPFragment;

import java.util.List;

/**
 * 消息会话列表：每种消息类型一行（未读数、最后一条内容、时间），点击进入该类型的消息列表。
 * Hosted by MessageActivity (newInstance) and SessionActivity (which sets mHideHead by reflection).
 */
public class SessionFragment extends BaseMVPFragment {

    /**
     * true hides this fragment's own title header.
     */
    private boolean mHideHead;

    private BKRecyclerView mSessionList;
    private BaseRecyclerAdapter<SessionBean> adapter;
    /**
     * Created with the fragment and called directly in place of a presenter.
     */
    private MessageModel messageModel = new MessageModel();

    public static SessionFragment newInstance(boolean hideHead) {
        SessionFragment fragment = new SessionFragment();
        // The flag is set on the new instance itself rather than put in the arguments Bundle.
        fragment.mHideHead = hideHead;
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_session;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected String getHeaderTitle() {
        return mHideHead ? null : "消息";
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mSessionList = rootView.findViewById(R.id.rv_session_list);
        adapter = new BaseRecyclerAdapter<>();
        adapter.setDefaultProvider(new SessionAdapter(new SessionAdapter.SessionActionListener() {
            @Override
            public void onSessionClick(SessionBean session) {
                MessageListActivity.startActivity(getHostActivity(), session.clientMsgType);
            }
        }));
        mSessionList.setLayoutManager(new LinearLayoutManager(getContext()));
        mSessionList.setAdapter(adapter);
        // Pull-to-refresh and load-more are off; the whole list comes from one unpaged call, and
        // onResume already reloads it.
        mSessionList.setPullRefreshEnabled(false);
        mSessionList.setLoadingMoreEnabled(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        loadSessions();
    }

    /**
     * Reloaded on every resume, so unread counts drop after a type's list was read.
     */
    private void loadSessions() {
        // The shade is hidden again in both outcomes, so it never stays up after an answer.
        setShadeVisible(true);
        messageModel.loadSessionList(new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object object) {
                setShadeVisible(false);
                // The adapter is only set in initData; an answer that arrives with no adapter is
                // dropped.
                if (adapter == null) {
                    return;
                }
                List<SessionBean> sessions = (List<SessionBean>) object;
                // A null or empty list shows the empty state instead of clearing rows; otherwise
                // replaceItems swaps in the new list.
                if (sessions == null || sessions.isEmpty()) {
                    adapter.showEmpty();
                } else {
                    adapter.replaceItems(sessions);
                }
            }

            @Override
            public void getDataFail(int code, String message) {
                setShadeVisible(false);
                if (adapter != null) {
                    adapter.showError();
                }
            }
        });
    }

    @Override
    public void onLoadError(Object action, int error, String msg) {
    }

    @Override
    public void onDataReceived(Object action, Object data) {
    }

    @Override
    public void onLoadSuccess(Object action) {
    }

    @Override
    public void onRequestFinished(Object action) {
    }

    @Override
    public void attachPresenter(Object presenter) {
    }
}
