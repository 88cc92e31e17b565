/*
 * Shows the notification list for one message type and, when opened from a push notification,
 * sends the user on to the page the push links to. Creation (initData) and reuse (onNewIntent) run
 * the same steps. First, setupHeaderViews reads the push vendor's data into tabIndex, linkType and
 * linkValue. Then the tab is read back from the intent's "type" extra and the title and the
 * MessageFragment are set up. Last, dealWithTabIndex reports the tap to analytics and dispatches
 * the link. The three fields carry state between these steps, so they must be filled before
 * dealWithTabIndex runs.
 */
package com.zenlavik.message.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.mitalia.thirdparty_sdk.umeng.UmengAnalytics;
import com.zenlavik.common.R;
import com.zenlavik.common.UnreadBadgeManager;
import com.zenlavik.common.model.bean.PushMessageBean;
import com.zenlavik.common.params.IdentityUtils;
import com.zenlavik.common.push.PushChannel;
import com.zenlavik.common.ui.adapter.ViewPagerFragmentAdapter;
import com.zenlavik.common.util.SensorsTracker;
import com.zenlavik.common.utils.ClickActionUtils;
import com.zenlavik.message.action.MessageAction;
import com.zenlavik.message.presenter.MessagePresenter;
import com.zenlavik.message.provider.MessageTypes;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.renbeto.core.ActivityStack;
import com.renbeto.core.CoreApplication;
import com.renbeto.core.mvp.BasePresenter;
import com.renbeto.core.mvp.ResultView;
import com.renbeto.core.net.ContextHolder;
import com.renbeto.core.util.ActivityLauncher;
import com.renbeto.core.util.GsonUtils;
import com.renbeto.core.util.LogUtils2;
import com.renbeto.core.util.SpUtils;
import com.renbeto.core.ui.activity.BaseMVPActivity;
import com.renbeto.core.ui.fragment.BaseMVPFragment;

import java.util.ArrayList;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Des:消息列表页
 */
public class MessageListActivity extends BaseMVPActivity implements ResultView {

    /**
     * Message type codes by zero-based tab position. trackPushMessage looks up tabIndex - 1 here,
     * so tab 1 gives code 1 (member notices) and tab 4 gives code 7 (coupon notices). A tab
     * outside 1..4 finds no code and leaves mailType empty.
     */
    public static final int[] messageTypes = new int[]{1, 2, 3, 7};

    /**
     * 各消息类型分页
     */
    @BindView(com.zenlavik.message.R.id.message_vp)
    ViewPager mMessageVP;

    /**
     * Pages for the ViewPager. initData adds a single MessageFragment, which onNewIntent later
     * reads back as element 0.
     */
    private ArrayList<BaseMVPFragment> fragments = new ArrayList<>();

    //消息类型索引
    private int tabIndex = 1;

    //LinkType（跳转的内层页面）
    private int linkType = -1;

    //LinkUrl
    private String linkValue = "";

    @Override
    protected BasePresenter createPresenter() {
        return updateUnreadBadge();
    }

    @Override
    public void attachPresenter(Object o) {
        // The cast throws ClassCastException for any presenter that is not a MessagePresenter.
        MessagePresenter messagePresenter = (MessagePresenter) o;
        setPresenter(messagePresenter);
    }

    public void setPresenter(MessagePresenter messagePresenter) {
    }

    /**
     * Opens the list on the given tab. The value goes into the "type" extra, which initData reads
     * with 1 as the default.
     */
    public static void startActivity(Activity activity, int typeIndex) {
        Intent intent = new Intent(activity, MessageListActivity.class);
        intent.putExtra("type", typeIndex);
        activity.startActivity(intent);
    }

    /**
     * 从个推跳转
     */
    public static void startActivity(Context context, String json_data_from_getui) {
        Intent intent = new Intent(context, MessageListActivity.class);
        // The context may not be an Activity, and Android will not start an activity from a
        // non-Activity context without FLAG_ACTIVITY_NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("json_data_from_getui", json_data_from_getui);
        context.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Asks the shared badge manager to recount unread messages once this page is destroyed.
        UnreadBadgeManager.getInstance().refreshUnreadCount();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent must come first. setupHeaderViews and the "type" read below both use
        // getIntent(), which would otherwise still return the intent that first created the
        // activity.
        setIntent(intent);
        setupHeaderViews();
        // This read must come after setupHeaderViews, which writes a pushed tab other than 1 back
        // into "type". A pushed tab of 1 is not written back, so an older "type" extra on the same
        // intent wins.
        tabIndex = getIntent().getIntExtra("type", 1);
        String typeStr = MessageTypes.getTypeName(tabIndex);
        LogUtils2.logError("init: typeStr = " + typeStr);
        getTitleView().setText(typeStr);
        // Returns to the first page and reloads the one fragment's list.
        mMessageVP.setCurrentItem(0);
        MessageFragment messageFragment = (MessageFragment) fragments.get(0);
        if (messageFragment != null) {
            messageFragment.refreshList();
        }
        // true keeps this activity open after the link is dispatched, because it is being reused
        // rather than just created.
        dealWithTabIndex(true);
    }

    @Override
    public void onLoadData() {
        super.onLoadData();
        // INVISIBLE rather than GONE hides the header's right-side action but keeps its layout
        // space.
        rightActionView.findViewById(R.id.rl_right_click).setVisibility(View.INVISIBLE);
    }

    @Override
    protected void initData() {

        setupHeaderViews();
        tabIndex = getIntent().getIntExtra("type", 1);
        String typeStr = MessageTypes.getTypeName(tabIndex);
        LogUtils2.logError("init: typeStr = " + typeStr);
        getTitleView().setText(typeStr);
        LogUtils2.logError("init: tabIndex = " + tabIndex);
        // The fragment is built for the resolved tab, so this must follow the type read.
        // applyTitle then attaches it to the pager.
        fragments.add(MessageFragment.newInstance(this, tabIndex));

        applyTitle();
        // false makes this activity finish after forwarding to a linked page, so it is not left
        // behind the target.
        dealWithTabIndex(false);
    }

    /**
     * 消息推送，打开详情，数据埋点统一处理
     */
    private void trackPushMessage(int index) {
        // Reports the notification tap as the "notificationMessageSkip" event, built from the push
        // body saved in preferences under "push_message_content". With nothing saved it returns at
        // once. The saved body is removed after the try block, which includes the case where a
        // JSONException was caught.
        String content = (String) SpUtils.get("Trgf_sp_file", CoreApplication.getInstance(), "push_message_content", "");
        LogUtils2.logError("sensorDataOperation: content = " + content);
        if (StringUtils.isEmpty(content)) {
            return;
        }
        String mailType = "";
        if (index >= 0 && index < messageTypes.length) {
            int i = messageTypes[index];
            switch (i) {
                case 1:
                    mailType = "会员通知";
                    break;
                case 2:
                    mailType = "订单通知";
                    break;
                case 3:
                    mailType = "系统通知";
                    break;
                case 7:
                    mailType = "优惠券通知";
                    break;
            }
        }
        PushMessageBean pushMessageBean = GsonUtils.fromJson(content, PushMessageBean.class);
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("mailType", mailType);
            jsonObject.put("mailTitle", pushMessageBean.title);
            jsonObject.put("mailDetail", pushMessageBean.content);
            jsonObject.put("targetType", IdentityUtils.identity(linkType));
            // For linkType 10 with a linkValue that parses to a ColumnBean, targetDetails gets
            // that column's name. Otherwise it gets the raw linkValue.
            PushMessageBean.ColumnBean columnBean = findColumnBean(linkValue, linkType);
            if (columnBean != null) {
                jsonObject.put("targetDetails", columnBean.columnName);
            } else {
                jsonObject.put("targetDetails", linkValue);
            }
            SensorsTracker.trackEventWithJson("notificationMessageSkip", jsonObject);
        } catch (JSONException e) {
            UmengAnalytics.reportError(CoreApplication.getInstance(), e);
        }
        SpUtils.remove("Trgf_sp_file", CoreApplication.getInstance(), "push_message_content");
        LogUtils2.logError("sensorDataOperation: sensor success");
    }

    // linkType 为 10 时，linkValue 是 ColumnBean 的 JSON
    private PushMessageBean.ColumnBean findColumnBean(String linkValue, int linkType) {
        // Only link type 10 carries a column as JSON in linkValue. Any other type, or an empty
        // value, yields null.
        if (StringUtils.isNotEmpty(linkValue) && linkType == 10) {
            PushMessageBean.ColumnBean columnBean = GsonUtils.fromJson(linkValue, PushMessageBean.ColumnBean.class);
            if (columnBean != null) {
                return columnBean;
            }
        }
        return null;
    }

    /**
     * Acts on the link that setupHeaderViews parsed. linkType -1 means there is no link and
     * nothing happens; an empty linkValue also stops here, before any tracking. Otherwise the tap
     * is tracked with the zero-based tab and then the link is dispatched. For linkType 3: "home"
     * broadcasts "index" and "goHome" only when the main screen is open, then goes back either
     * way; "message" does nothing, so the user stays on this list; "liveList" opens the live list
     * and keeps this page open. Every other link goes to ClickActionUtils, and this page finishes
     * only on first creation.
     */
    private void dealWithTabIndex(boolean isOnNewIntentCome) {
        LogUtils2.logError("dealWithTabIndex: tabIndex = " + tabIndex + ", mParamLinkType = " + linkType + ", mParamLinkValue = " + linkValue);
        if (linkType != -1) {
            if (StringUtils.isEmpty(linkValue)) {
                return;
            }

            //消息推送，打开详情，数据埋点统一处理
            trackPushMessage(tabIndex - 1);

            //跳转页面，直接用完结束当前页面
            if (linkType == 3) {
                if (StringUtils.equals(linkValue, "home")) {
                    if (ActivityStack.getInstance().isActivityOpen("com.zenlavik.trgfapp.MainActivity")) {
                        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("index"));
                        Intent intentFinish = new Intent("goHome");
                        LocalBroadcastManager.getInstance(this).sendBroadcast(intentFinish);
                    }
                    goBack();
                } else if (StringUtils.equals(linkValue, "message")) {
                } else if (StringUtils.equals(linkValue, "liveList")) {
                    ActivityLauncher.launch(this, "com.raltetor.live.ui.activity.LiveListActivity");
                } else {
                    ClickActionUtils.handleClickActionIn(this, linkType, linkValue, "", "通知栏", "通知栏");
                    if (!isOnNewIntentCome) {
                        finish();
                    }
                }
            } else {
                ClickActionUtils.handleClickActionIn(this, linkType, linkValue, "", "通知栏", "通知栏");
                if (!isOnNewIntentCome) {
                    finish();
                }
            }
        }
    }

    /**
     * Fills tabIndex, linkType and linkValue according to the push vendor stored in the
     * "push_device_brand" preference. Each vendor delivers the same keys, type, linkType and
     * linkUrl, in a different container. Xiaomi uses a serialized MiPushMessage's extra map,
     * Huawei the intent's data URI query, and OPPO the intent's extras Bundle. For example, a
     * Huawei URI with type=2&linkType=3&linkUrl=home gives tabIndex 2, linkType 3 and linkValue
     * "home".
     */
    private void setupHeaderViews() {
        String pushBrand = (String) SpUtils.get("Trgf_sp_file", CoreApplication.getInstance(), "push_device_brand", "");
        // Getui returns before the reset below, so the three fields keep their current values and
        // nothing is written to the intent.
        if (StringUtils.equals(pushBrand, PushChannel.GETUI.name())) {
            return;
        }

        // Clears any link left from an earlier intent, so a new intent without link data does not
        // dispatch the old link again.
        linkType = -1;
        linkValue = "";

        //小米
        if (StringUtils.equals(pushBrand, PushChannel.XIAOMI.name())) {
            MiPushMessage miPushMessage = (MiPushMessage) getIntent().getSerializableExtra("key_message");
            if (miPushMessage != null) {
                LogUtils2.logError("init_xiaomi_1: " + miPushMessage.toString());
                Map<String, String> extras = miPushMessage.getExtra();
                LogUtils2.logError("init_xiaomi_2: extras.toString= " + extras);
                if (extras != null) {
                    String indexMi = "";
                    if (extras.containsKey("type")) {
                        indexMi = extras.get("type");
                    }
                    String lingTypeMi = "";
                    if (extras.containsKey("linkType")) {
                        lingTypeMi = extras.get("linkType");
                    }
                    String lingValueMi = "";
                    if (extras.containsKey("linkUrl")) {
                        lingValueMi = extras.get("linkUrl");
                    }
                    LogUtils2.logError("dealWithTabIndex: indexMi = " + indexMi + ", lingTypeMi = " + lingTypeMi + ", lingValueMi = " + lingValueMi);
                    // The numbers are parsed in order. A bad type stops before linkType and
                    // linkValue are set, and a bad linkType leaves linkValue empty. Either error
                    // is only reported.
                    try {
                        if (!StringUtils.isEmpty(indexMi)) {
                            tabIndex = Integer.parseInt(indexMi);
                        }
                        if (!StringUtils.isEmpty(lingTypeMi)) {
                            linkType = Integer.parseInt(lingTypeMi);
                        }
                        linkValue = lingValueMi;
                    } catch (NumberFormatException e) {
                        UmengAnalytics.reportError(this, e);
                    }
                }
            }

        }
        //华为
        else if (StringUtils.equals(pushBrand, PushChannel.HUAWEI.name())) {
            Uri data = getIntent().getData();
            if (data == null) {
                // With no data URI the method returns here, before the tab write-back at the end.
                return;
            }
            LogUtils2.logError("dealWithTabIndex: " + GsonUtils.toJson(data.getQueryParameterNames()));
            String indexHw = data.getQueryParameter("type");
            String total = data.getQueryParameter("total");
            String lingTypeHw = data.getQueryParameter("linkType");
            String lingValueHw = data.getQueryParameter("linkUrl");
            LogUtils2.logError("dealWithTabIndex: indexHw = " + indexHw + "， total = " + total + ", lingTypeHw = " + lingTypeHw + ", lingValueHw = " + lingValueHw);
            try {
                if (!StringUtils.isEmpty(indexHw)) {
                    tabIndex = Integer.parseInt(indexHw);
                }
                if (!StringUtils.isEmpty(lingTypeHw)) {
                    linkType = Integer.parseInt(lingTypeHw);
                }
                // getQueryParameter gives null for a missing key, so linkValue can be null.
                // dealWithTabIndex's StringUtils.isEmpty treats null as empty.
                linkValue = lingValueHw;
            } catch (NumberFormatException e) {
                UmengAnalytics.reportError(this, e);
            }
        }
        //oppo
        else if (StringUtils.equals(pushBrand, PushChannel.OPPO.name())) {
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                LogUtils2.logError("dealWithTabIndex: " + GsonUtils.toJson(extras.toString()));
                String indexOppo = "";
                if (extras.containsKey("type")) {
                    // Bundle.getString returns null when the value is not a String, and the check
                    // below then treats it as empty.
                    indexOppo = extras.getString("type");
                }
                String lingTypeOppo = "";
                if (extras.containsKey("linkType")) {
                    lingTypeOppo = extras.getString("linkType");
                }
                String lingValueOppo = "";
                if (extras.containsKey("linkUrl")) {
                    lingValueOppo = extras.getString("linkUrl");
                }
                LogUtils2.logError("dealWithTabIndex: indexOppo = " + indexOppo + ", lingTypeOppo = " + lingTypeOppo + ", lingValueOppo = " + lingValueOppo);
                try {
                    if (!StringUtils.isEmpty(indexOppo)) {
                        tabIndex = Integer.parseInt(indexOppo);
                    }
                    if (!StringUtils.isEmpty(lingTypeOppo)) {
                        linkType = Integer.parseInt(lingTypeOppo);
                    }
                    linkValue = lingValueOppo;
                } catch (NumberFormatException e) {
                    UmengAnalytics.reportError(this, e);
                }
            }
        }
        /**
         * 根据索引，设置tab默认状态
         */
        if (tabIndex != 1) {
            // Writes a pushed tab back into the intent so the caller's "type" read picks it up.
            // Tab 1 is already that read's default, so it is not written.
            getIntent().putExtra("type", tabIndex);
        }
    }

    private void applyTitle() {
        //构造适配器
        ViewPagerFragmentAdapter viewPagerAdapter = new ViewPagerFragmentAdapter(getSupportFragmentManager(), fragments);
        //设置适配器
        mMessageVP.setAdapter(viewPagerAdapter);
        //ViewPager预加载
        mMessageVP.setOffscreenPageLimit(1);
        mMessageVP.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageSelected(int position) {
            }
        });
        mMessageVP.setCurrentItem(0);
    }

    @Override
    protected int getContentLayoutId() {
        return com.zenlavik.message.R.layout.activity_message_list;
    }

    @Override
    protected String getTitleText() {
        // initData and onNewIntent set the title view to the type name from MessageTypes.
        return "通知";
    }

    protected MessagePresenter updateUnreadBadge() {
        // Creates the presenter for createPresenter, using a ContextHolder over this activity and
        // the activity itself as the ResultView.
        return new MessagePresenter(new ContextHolder(this), this);
    }

    @Override
    public void onDataReceived(Object action, Object value) {
        // Each ResultView callback below casts the untyped action to MessageAction and forwards it
        // to a typed handler. An action of any other type throws ClassCastException.
        onMessageStateChanged((MessageAction) action, value);
    }

    public void onMessageStateChanged(MessageAction action, Object value) {
        switch (action) {
            case MARK_READ:
                break;
        }
    }

    @Override
    public void onLoadSuccess(Object o) {
        onMessageRead((MessageAction) o);
    }

    public void onMessageRead(MessageAction messageAction) {
    }

    @Override
    public void onLoadError(Object o, int code, String msg) {
        onMessageResult((MessageAction) o, code, msg);
    }

    public void onMessageResult(MessageAction action, int code, String msg) {
    }

    @Override
    public void onRequestFinished(Object o) {
        onMessageAction((MessageAction) o);
    }

    public void onMessageAction(MessageAction action) {
    }
}
