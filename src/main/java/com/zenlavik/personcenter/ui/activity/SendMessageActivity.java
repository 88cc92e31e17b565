/*
 * Shows the message thread with the member named by sendeeConId and lets the user send text with
 * emoji. The conversation values come from intent extras, which push payload data can override.
 * They drive two presenter calls: one marks messages read and the other fetches a page of the
 * thread. Results come back through the ResultView callbacks and are routed to handleResult or
 * handleFailure. Each page is reversed and tagged as own or other messages, then either replaces
 * the list (page 1) or is prepended (later pages). A successful send clears the input and reloads
 * page 1, and a local "sync_message" broadcast reloads page 1 and marks messages read again.
 */
package com.zenlavik.personcenter.ui.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mitalia.thirdparty_sdk.umeng.UmengAnalytics;
import com.zenlavik.common.UnreadBadgeManager;
import com.zenlavik.common.params.ParamsBuilder;
import com.zenlavik.common.push.PushChannel;
import com.zenlavik.common.utils.EmojiHelper;
import com.zenlavik.common.utils.TextMaskUtils;
import com.zenlavik.personcenter.R;
import com.zenlavik.personcenter.api.PersonCenterRequest;
import com.zenlavik.personcenter.model.bean.ChattingMessageListBean;
import com.zenlavik.personcenter.presenter.PersonCenterPresenter;
import com.zenlavik.personcenter.provider.MessageListReceiveProvider;
import com.zenlavik.personcenter.provider.MessageListSendProvider;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.renbeto.core.CoreApplication;
import com.renbeto.core.banner.indicator.PageIndicatorView;
import com.renbeto.core.mvp.BasePresenter;
import com.renbeto.core.mvp.ResultView;
import com.renbeto.core.net.ContextHolder;
import com.renbeto.core.recyclerview.BKRecyclerView;
import com.renbeto.core.recyclerview.BaseRecyclerAdapter;
import com.renbeto.core.ui.activity.BaseMVPActivity;
import com.renbeto.core.util.DateUtils;
import com.renbeto.core.util.DisplayUtils;
import com.renbeto.core.util.EncodeUtils;
import com.renbeto.core.util.GsonUtils;
import com.renbeto.core.util.LogUtils2;
import com.renbeto.core.util.SpUtils;
import com.renbeto.core.util.ToastUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * Description : 发送页面
 */
public class SendMessageActivity extends BaseMVPActivity implements ResultView, BKRecyclerView.LoadingListener {

    @BindView(R.id.iv_back_click)
    ImageView mIvBackClick;

    @BindView(R.id.tv_title_set)
    TextView mTvTitleSet;

    @BindView(R.id.recycler_view_message_list)
    BKRecyclerView mRecyclerViewMessage;
    @BindView(R.id.ll_include_edit_view)
    LinearLayout mLlIncludeEditView;
    @BindView(R.id.comment_review_emoji)
    ImageView mIvEmojiClick;
    @BindView(R.id.comment_review_content)
    EditText mEtCommentReviewContent;
    @BindView(R.id.send)
    TextView mTvSend;
    @BindView(R.id.comment_review_container)
    LinearLayout mCommentReviewContainer;

    @BindView(R.id.view_pager_expression)
    ViewPager mViewPagerExpression;

    @BindView(R.id.page_indicator)
    PageIndicatorView mPageIndicatorEmoji;
    @BindView(R.id.ll_emoji_root)
    LinearLayout mLlEmojiRoot;

    /**
     * Adapter rebuilt on every setupRecyclerView call; rows are drawn by the provider registered
     * for each item's itemType, 1 for MessageListReceiveProvider and 0 for
     * MessageListSendProvider.
     */
    BaseRecyclerAdapter messageAdapter;
    /**
     * 获取发送人userConId
     */
    private String senderConId;
    /**
     * sendeeConId
     */
    private String sendeeConId = "";
    /**
     * 发送人的真实姓名
     */
    private String sendeeName = "";
    /**
     * Member number, masked together with sendeeName to form the title text.
     */
    private String sendeeNo = "";
    /**
     * Sent as "level" inside the encoded list query; read from the same sources as the other
     * conversation fields.
     */
    private String level = "";

    /**
     * Messages requested per page, sent as the string "10".
     */
    private final int pageSize = 10;
    /**
     * 起始为第几页
     */
    private final int firstPage = 1;
    /**
     * Last page number reported by the server, not the last one requested; onLoadMore asks for
     * currentPage + 1, and an empty page steps it back by one.
     */
    private int currentPage = firstPage;
    private LinearLayoutManager layoutManager;

    /**
     * Stores the four values under the extra keys that setupHeaderViews reads back, then records a
     * "chat" analytics event whose "source" is the calling activity's class name.
     */
    public static void startActivity(Activity startActivity, String sendId, String sendName, String sendNo, String level) {
        Intent intent = new Intent(startActivity, SendMessageActivity.class);
        intent.putExtra("sendIdStr", sendId);
        intent.putExtra("sendNameStr", sendName);
        intent.putExtra("sendNoStr", sendNo);
        intent.putExtra("levelStr", level);
        startActivity.startActivity(intent);
        UmengAnalytics.onEventWithMap(startActivity, "chat", ParamsBuilder.build(new String[]{"source"}, new String[]{startActivity.getClass().getName()}));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that the getIntent() reads in setupHeaderViews see the new
        // extras; setup then reruns in full, rebuilding the adapter and reloading page 1.
        setIntent(intent);
        setupHeaderViews();
    }

    /**
     * Only the back icon is wired to this handler, and it closes the screen.
     */
    @OnClick({R.id.iv_back_click})
    public void action(View v) {
        switch (v.getId()) {
            case R.id.iv_back_click:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in initData; both go through the application context's
        // LocalBroadcastManager, so the same receiver instance is removed.
        LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(syncReceiver);
        super.onDestroy();
    }

    /**
     * Runs the first setup, then listens for the local "sync_message" action until onDestroy.
     */
    @Override
    protected void initData() {
        setupHeaderViews();
        IntentFilter filter = new IntentFilter();
        filter.addAction("sync_message");
        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(syncReceiver, filter);
    }

    /**
     * 读取会话参数，初始化标题、列表并加载数据.
     */
    private void setupHeaderViews() {
        // Intent extras are read first; applyTitle may then overwrite all four values when the
        // screen was opened from a push.
        sendeeConId = getIntent().getStringExtra("sendIdStr");
        sendeeName = getIntent().getStringExtra("sendNameStr");
        sendeeNo = getIntent().getStringExtra("sendNoStr");
        level = getIntent().getStringExtra("levelStr");
        LogUtils2.logInfo("action: mlevel mSendNo = " + sendeeNo);
        LogUtils2.logInfo("action: mlevel init = " + level);
        //第三方推送内容转换
        applyTitle();
        //设置标题
        mTvTitleSet.setText(TextMaskUtils.maskName(sendeeName, sendeeNo));
        // Own con_id from shared preferences, empty when none is stored; tagMessages compares it
        // to each message's senderConId and onClickSend sends it as senderConId.
        senderConId = (String) SpUtils.get("Trgf_sp_file", getApplicationContext(), "con_id", "");
        initList();
        // Shows the loading shade; handleResult hides it on any response.
        setShadeVisible(true);
        // Marks messages read before page 1 is requested; the read result refreshes the unread
        // badge.
        refreshMessages();
        loadMessages(firstPage);
    }

    /**
     * 从推送消息中读取会话参数.
     */
    private void applyTitle() {
        // The push brand saved in preferences decides where overrides come from. For XIAOMI they
        // come from the extras map of the serialized push message under "key_message", and for
        // HUAWEI from the query parameters of the intent's data URI. Any other brand, or a missing
        // message, map or URI, leaves the intent values in place. A key absent from the map or URI
        // sets its field to null.
        String pushDeviceBrand = (String) SpUtils.get("Trgf_sp_file", CoreApplication.getInstance(), "push_device_brand", "");
        if (StringUtils.equals(pushDeviceBrand, PushChannel.XIAOMI.name())) {
            MiPushMessage miPushMessage = (MiPushMessage) getIntent().getSerializableExtra("key_message");
            if (miPushMessage != null) {
                Map<String, String> map = miPushMessage.getExtra();//获取EXTRA
                if (map != null) {
                    sendeeConId = map.get("sendIdStr");
                    sendeeName = map.get("sendNameStr");
                    sendeeNo = map.get("sendNoStr");
                    level = map.get("levelStr");
                    LogUtils2.logDebug("dealWithTabIndex: mSendId = " + sendeeConId + ", mSendName = " + sendeeName + ", mSendNo = " + sendeeNo
                            + ", mLevel = " + level);
                }
            }
        } else if (StringUtils.equals(pushDeviceBrand, PushChannel.HUAWEI.name())) {
            Uri uri = getIntent().getData();
            if (uri == null) {
                return;
            }
            sendeeConId = uri.getQueryParameter("sendIdStr");
            sendeeName = uri.getQueryParameter("sendNameStr");
            sendeeNo = uri.getQueryParameter("sendNoStr");
            level = uri.getQueryParameter("levelStr");
            LogUtils2.logDebug("dealWithTabIndex: mSendId = " + sendeeConId + ", mSendName = " + sendeeName + ", mSendNo = " + sendeeNo
                    + ", mLevel = " + level);
        }
    }

    /**
     * 加载数据.
     */
    private void loadMessages(int page) {
        // Builds the list query. sendeeConId (under the key "senderConId") and level are turned
        // into JSON, passed through EncodeUtils.encode and sent as "params", next to the page
        // number and page size as strings. For page 2 this gives pageNum "2" and pageSize "10".
        // The reply is handled in handleResult under GET_CHATTING_MESSAGE_LIST.
        Map<String, String> mapGet = new HashMap<>();
        mapGet.put("senderConId", sendeeConId);
        mapGet.put("level", level);
        Map<String, String> mapParam = new HashMap<>();
        mapParam.put("params", EncodeUtils.encode(GsonUtils.toJson(mapGet)));
        mapParam.put("pageNum", "" + page);
        mapParam.put("pageSize", pageSize + "");
        ((PersonCenterPresenter) mPresenter).getChattingMessageList(mapParam);
    }

    /**
     * 标记消息已读.
     */
    private void refreshMessages() {
        ((PersonCenterPresenter) mPresenter).markMessageReaded();
    }

    /**
     * 信息列表
     */
    private void initList() {
        setupRecyclerView();
    }

    /**
     * 设置recyclerview.
     */
    private void setupRecyclerView() {

        // A new adapter and layout manager are built on each call, so rerunning setup drops the
        // rows shown before.
        messageAdapter = new BaseRecyclerAdapter();
        layoutManager = new LinearLayoutManager(CoreApplication.getInstance());
        mRecyclerViewMessage.setLayoutManager(layoutManager);
        // These type keys must match the itemType values that tagMessages assigns.
        messageAdapter.addProviderForType(1, new MessageListReceiveProvider());
        messageAdapter.addProviderForType(0, new MessageListSendProvider());
        mRecyclerViewMessage.setItemAnimator(new DefaultItemAnimator());

        mRecyclerViewMessage.setHasFixedSize(true);
        mRecyclerViewMessage.setAdapter(messageAdapter);
        // Both paging gestures start disabled; handleResult turns pull refresh on while more pages
        // remain.
        mRecyclerViewMessage.setLoadingMoreEnabled(false);
        mRecyclerViewMessage.setPullRefreshEnabled(false);
        mRecyclerViewMessage.setLoadingListener(this);
        mRecyclerViewMessage.setHasMore(false);

        messageAdapter.setErrorClickListener(null);
        messageAdapter.setEmptyCallback(null);

        // Providers are fetched back by type to attach click listeners; tapping a message of
        // either type closes the emoji panel and keyboard.
        MessageListReceiveProvider messageListReceiveProvider = (MessageListReceiveProvider) messageAdapter.getProviderByType(1);
        MessageListSendProvider messageListSendProvider = (MessageListSendProvider) messageAdapter.getProviderByType(0);
        messageListReceiveProvider.setListener(new MessageListReceiveProvider.OnReceiveMessageClickListener() {
            @Override
            public void onMessageClick() {
                hideEmojiPanel();
            }
        });
        messageListSendProvider.setListener(new MessageListSendProvider.OnSendMessageClickListener() {
            @Override
            public void onMessageClick() {
                hideEmojiPanel();
            }
        });
        //滚动时收起表情和键盘
        mRecyclerViewMessage.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Any scroll-state change, including the start of a drag, closes the emoji panel
                // and keyboard.
                hideEmojiPanel();
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    private void hideEmojiPanel() {
        // The icon is reset only when the panel was open, but the soft keyboard is hidden in
        // either case.
        if (mLlEmojiRoot.getVisibility() == View.VISIBLE) {
            mLlEmojiRoot.setVisibility(View.GONE);
            mIvEmojiClick.setImageResource(R.mipmap.emoticon_un);
        }
        DisplayUtils.hideSoftInputFromActivity(SendMessageActivity.this);
    }


    /**
     * Every response first hides the loading shade. The list branch ignores a null bean, ends the
     * refresh indicator, updates currentPage and then renders. The send branch resets to page 1
     * and reloads.
     */
    public void handleResult(PersonCenterRequest from, Object result) {
        setShadeVisible(false);
        switch (from) {
            case GET_CHATTING_MESSAGE_LIST:
                ChattingMessageListBean chattingMessageListBean = (ChattingMessageListBean) result;
                if (chattingMessageListBean == null) {
                    return;
                }
                if (mRecyclerViewMessage != null) {
                    mRecyclerViewMessage.refreshComplete();
                    // Pull refresh stays enabled only while pageNum differs from pages; for
                    // example, pageNum 1 of 3 pages enables it and pageNum 3 of 3 disables it.
                    if (chattingMessageListBean.pageNum == chattingMessageListBean.pages) {
                        mRecyclerViewMessage.setPullRefreshEnabled(false);
                    } else {
                        mRecyclerViewMessage.setPullRefreshEnabled(true);
                    }
                }
                currentPage = chattingMessageListBean.pageNum;
                List<ChattingMessageListBean.ListBean> resultData = chattingMessageListBean.resultData;
                // An empty page steps currentPage back: if page 3 arrives empty, currentPage
                // becomes 2, so the next onLoadMore requests page 3 again.
                if (resultData == null || resultData.isEmpty()) {
                    --currentPage;
                    return;
                }
                // The page's order is flipped before tagging, so the time-gap pass in tagMessages
                // runs over the reversed order.
                Collections.reverse(resultData);
                LogUtils2.logError("onSuccess: " + resultData);
                tagMessages(resultData);
                //第一页替换列表数据
                if (currentPage == firstPage) {
                    messageAdapter.replaceItems(resultData);
                    //滚动到最后一个item
                    mRecyclerViewMessage.smoothScrollToPosition(messageAdapter.getItemCount() + 10);
                } else {
                    // Later pages go in front of the rows already shown. Scrolling to
                    // resultData.size() brings the row that was first before the insert into view,
                    // e.g. index 10 after ten rows are added.
                    messageAdapter.prependItems(resultData);
                    messageAdapter.notifyDataSetChanged();
                    mRecyclerViewMessage.scrollToPosition(resultData.size());
                }
                break;

            case MARK_MESSAGE_READED:
                UnreadBadgeManager.getInstance().refreshUnreadCount();
                break;

            case SEND_MESSAGE_IN_MY_SUB_MEMBER:
                currentPage = firstPage;
                // After a successful send, page 1 is reloaded and replaces the list, and the input
                // is cleared.
                loadMessages(firstPage);
                mEtCommentReviewContent.setText("");
                //添加红点处理
                UnreadBadgeManager.getInstance().refreshUnreadCount();
                break;
            default:
                break;
        }
    }

    /**
     * 聊天信息分类.
     */
    private void tagMessages(List<ChattingMessageListBean.ListBean> messages) {

        // Each message gets itemType 1 when its senderConId equals the stored own con_id, and 0
        // otherwise. From the second item on, createTime is replaced by DateUtils.checkMinuteGap
        // applied to the previous and current values. The previous value read there has already
        // been rewritten on the earlier pass.
        for (int i = 0; i < messages.size(); i++) {
            ChattingMessageListBean.ListBean who = messages.get(i);
            if (StringUtils.equals(senderConId, who.senderConId)) {
                who.itemType = 1;
            } else {
                who.itemType = 0;
            }
            if (i > 0) {
                who.createTime = DateUtils.checkMinuteGap(messages.get(i - 1).createTime, messages.get(i).createTime);
            }
        }

    }


    /**
     * Failures from every request except sending show errMsg, or the generic service error when
     * errMsg is empty, as a toast; a send failure picks its own message below.
     */
    public void handleFailure(PersonCenterRequest from, int errCode, String errMsg) {
        if (from != PersonCenterRequest.SEND_MESSAGE_IN_MY_SUB_MEMBER) {
            if (!StringUtils.isEmpty(errMsg)) {
                ToastUtils.cancel(getBaseContext(), errMsg, true);
            } else {
                ToastUtils.cancel(getBaseContext(), getString(R.string.string_service_error), true);
            }
        }

        switch (from) {
            case GET_CHATTING_MESSAGE_LIST:
                if (mRecyclerViewMessage != null) {
                    // Ends the refresh indicator, as the success path does.
                    mRecyclerViewMessage.refreshComplete();
                }
                break;

            case SEND_MESSAGE_IN_MY_SUB_MEMBER:
                // Code 60 carries errMsg as parts joined by "##". The first part is shown as a
                // toast. The second, a JSON string, is put back into the input with emoji spans
                // applied and the cursor at its end. For errMsg msg##"hi" the toast reads msg and
                // the input shows hi.
                if (errCode == 60) {
                    String[] results = errMsg.split("##");
                    if (results != null && results.length >= 1) {
                        String s = results[0];   //取第一个Msg
                        if (!StringUtils.isEmpty(s)) {
                            ToastUtils.cancel(CoreApplication.getInstance(), s, true);
                        }
                    }
                    if (results != null && results.length >= 2) {
                        String s1 = results[1];   //取第二个content
                        if (!StringUtils.isEmpty(s1)) {
                            String s3 = GsonUtils.fromJson(s1, String.class);   //去掉双引号
                            if (!StringUtils.isEmpty(s3)) {
                                SpannableString spannableString = new SpannableString(s3);
                                EmojiHelper.getInstance(CoreApplication.getInstance()).applyHtmlEmojiSpans(spannableString, spannableString.toString(), 0);
                                mEtCommentReviewContent.setText(spannableString);
                                mEtCommentReviewContent.setSelection(spannableString.length());
                            }
                        }
                    }
                } else {
                    // Other send errors show errMsg, or the generic service error when it is
                    // empty.
                    if (!StringUtils.isEmpty(errMsg)) {
                        ToastUtils.cancel(getBaseContext(), errMsg, true);
                    } else {
                        ToastUtils.cancel(getBaseContext(), getString(R.string.string_service_error), true);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Load success only hides the shade; the callbacks below cast their key to PersonCenterRequest
     * before forwarding.
     */
    @Override
    public void onLoadSuccess(Object object) {
        hideLoading((PersonCenterRequest) object);
    }

    @Override
    public void onLoadError(Object object, int e, String msg) {
        handleFailure((PersonCenterRequest) object, e, msg);
    }

    @Override
    public void onDataReceived(Object key, Object value) {
        handleResult((PersonCenterRequest) key, value);
    }

    /**
     * Shows the loading shade through the PersonCenterRequest overload of onPresenterReady.
     */
    @Override
    public void onRequestFinished(Object type) {
        onPresenterReady((PersonCenterRequest) type);
    }

    /**
     * Forwards to the presenter overload of onPresenterReady, which does nothing.
     */
    @Override
    public void attachPresenter(Object presenter) {
        onPresenterReady((PersonCenterPresenter) presenter);
    }

    public void onPresenterReady(PersonCenterRequest from) {
        setShadeVisible(true);
    }

    public void onPresenterReady(PersonCenterPresenter presenter) {

    }

    public void hideLoading(PersonCenterRequest from) {
        setShadeVisible(false);
    }

    /**
     * The casts of mPresenter to PersonCenterPresenter elsewhere in this class rely on this
     * returning one.
     */
    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    protected PersonCenterPresenter newPresenter() {
        // The presenter gets this activity both wrapped as its context and as its result view.
        return new PersonCenterPresenter(new ContextHolder(this), this);
    }

    @Override
    protected String getTitleText() {
        return "发送站内信";
    }

    @Override
    protected boolean useCustomHeader() {
        return true;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_send_message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and click handlers through SendMessageActivity_ViewBinding;
        // every method here that touches those fields relies on this.
        ButterKnife.bind(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Closes the emoji panel when the screen stops, without touching the keyboard.
        if (mLlEmojiRoot.getVisibility() == View.VISIBLE) {
            mLlEmojiRoot.setVisibility(View.GONE);
            mIvEmojiClick.setImageResource(R.mipmap.emoticon_un);
        }
    }

    /**
     * 表情开关.
     */
    @OnClick(R.id.comment_review_emoji)
    public void onClickEmoji() {
        // Opening hides the keyboard first and swaps in the active icon; closing restores the
        // inactive icon but does not reopen the keyboard.
        if (mLlEmojiRoot.getVisibility() == View.GONE) {
            DisplayUtils.hideSoftInputFromActivity(this);
            mLlEmojiRoot.setVisibility(View.VISIBLE);
            mIvEmojiClick.setImageResource(R.mipmap.emoticon);
        } else {
            mLlEmojiRoot.setVisibility(View.GONE);
            mIvEmojiClick.setImageResource(R.mipmap.emoticon_un);
        }
    }

    /**
     * 发送按钮.
     */
    @OnClick(R.id.send)
    public void onClickSend() {
        //非空判断
        if (StringUtils.isEmpty(mEtCommentReviewContent.getText().toString().trim())) {
            // Whitespace-only text counts as empty: the emoji panel closes, a toast explains, and
            // the keyboard is shown on the input instead of sending.
            if (mLlEmojiRoot.getVisibility() == View.VISIBLE) {
                //关闭表情
                mLlEmojiRoot.setVisibility(View.GONE);
                mIvEmojiClick.setImageResource(R.mipmap.emoticon_un);
            }
            ToastUtils.cancel(CoreApplication.getInstance(), getString(R.string.string_can_not_send_empty_message), true);
            DisplayUtils.showSoftInput2(CoreApplication.getInstance(), mEtCommentReviewContent);
            return;
        }
        //点击数据发送
        if (!StringUtils.isEmpty(mEtCommentReviewContent.getText().toString().trim())) {
            // Sends the trimmed text with both party ids. Success reloads page 1 through
            // handleResult, and a code 60 failure puts the returned content back into the input.
            Map<String, String> mapParam = new HashMap<>();
            mapParam.put("senderConId", senderConId);
            mapParam.put("sendeeConId", sendeeConId);
            mapParam.put("content", mEtCommentReviewContent.getText().toString().trim());
            ((PersonCenterPresenter) mPresenter).sendMessageInMySubMember(mapParam);
        }
    }


    /**
     * Requests the page after the last one the server reported.
     */
    @Override
    public void onLoadMore() {
        //下拉加载数据
        loadMessages(currentPage + 1);
    }

    /**
     * Left empty; paging runs through onLoadMore.
     */
    @Override
    public void onRefresh() {
    }

    /**
     * Each "sync_message" broadcast reloads page 1, replacing the list, and marks messages read
     * again.
     */
    private final BroadcastReceiver syncReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (TextUtils.equals(intent.getAction(), "sync_message")) {
                loadMessages(firstPage);
                refreshMessages();
            }
        }
    };

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
