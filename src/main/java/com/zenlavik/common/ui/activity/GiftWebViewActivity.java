/*
 * Shows a gift H5 page in a JS-bridge WebView and links it to app login and WeChat sharing.
 * initData reads the page URL, gift flag and stored token, registers a local login receiver and
 * the bridge handlers, then setupWebView sets cookies and loads the page. The refresh icon pushes
 * the token into the page through the login handler. The right header action opens login, syncs
 * the token first, or goes to setupHeaderViews, which fetches share text keyed by the sync result
 * and opens a channel dialog. userToken, syncResult and shareDoc are shared state that these
 * callbacks fill in and read in that order.
 */
package com.zenlavik.common.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;

import cn.sharesdk.wechat.favorite.WechatFavorite;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.mitalia.thirdparty_sdk.umeng.UmengAnalytics;
import com.zenlavik.bridge.JsHandlerManager;
import com.zenlavik.bridge.LoginJsHandler;
import com.zenlavik.bridge.WebHandler;
import com.zenlavik.common.R;
import com.zenlavik.common.api.RequestType;
import com.zenlavik.common.api2.ApiManager;
import com.zenlavik.common.callback.ApiCallback;
import com.zenlavik.common.model.bean.CShareWechatAppletDocBean;
import com.zenlavik.common.model.bean.ShareBean;
import com.zenlavik.common.params.ShareUrls;
import com.zenlavik.common.presenter.CommonPresenter;
import com.zenlavik.common.utils.share.ShareHelper;
import com.zenlavik.common.widget.ScrollBridgeWebView;
import com.zenlavik.common.widget.dialogFragment.DialogFragmentForProShare;
import com.zenlavik.common.widget.dialogFragment.ProShareDialogHelper;
import com.renbeto.core.CoreApplication;
import com.renbeto.core.bz_component.net.NetworkUtils;
import com.renbeto.core.mvp.BasePresenter;
import com.renbeto.core.mvp.ResultView;
import com.renbeto.core.net.ContextHolder;
import com.renbeto.core.screen.DebugMode;
import com.renbeto.core.ui.activity.BaseMVPActivity;
import com.renbeto.core.ui.widget.BridgeWebViewClient;
import com.renbeto.core.util.LogUtils2;
import com.renbeto.core.util.SpUtils;
import com.renbeto.core.util.toast.ToastFacade;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * 礼品 H5 页面
 */
public class GiftWebViewActivity extends BaseMVPActivity implements ResultView<RequestType, CommonPresenter> {

    /**
     * webview
     */
    @BindView(R.id.bridge_webview_set)
    ScrollBridgeWebView mBridgeWebView;


    @BindView(R.id.webView_progressbar)
    ViewGroup mProcessContainer;
    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;

    private String giftPageUrl;
    /**
     * Static, so it holds the value from the most recent startActivity call across every instance.
     * initData reads only the URL and gift-flag extras, not the extra sent under the same name.
     */
    public static String forwardPage = "";
    private CShareWechatAppletDocBean shareDoc;

    /**
     * Data the page returns from the token sync. It stays empty until a syncTokenToH5 callback
     * arrives, and it serves both as the gate for sharing and as the code sent to the share-text
     * request.
     */
    private String syncResult = "";
    private String userToken;
    /**
     * Lets a progress of 100 hide the progress container only once per load. Any lower progress
     * resets it.
     */
    private boolean pageLoaded = false;
    private JsHandlerManager bridgeManager = JsHandlerManager.getInstance();
    /**
     * Read again in initData after the handlers are registered, because at construction this takes
     * whatever the shared manager held at that moment.
     */
    private LoginJsHandler bridgeHandler = (LoginJsHandler) bridgeManager.getHandler(LoginJsHandler.class.getSimpleName());
    /**
     * Chooses which share-text API setupHeaderViews calls. It defaults to true, but the
     * three-argument startActivity passes false.
     */
    private boolean isNewGift = true;
    /**
     * Reset in initData and set when progress reaches 100.
     */
    private boolean progressFinished = false;

    /**
     * 启动 Activity 公共入口
     */
    public static void startActivity(Activity activity, String giftUrl, String forwardPage) {
        // Delegates with isNewGift false, so callers of this overload get the getFullPresentShare
        // path.
        startActivity(activity, giftUrl, forwardPage, false);
    }

    /**
     * A null activity starts nothing. The extra keys here must match the ones initData reads.
     */
    public static void startActivity(Activity activity, String giftUrl, String forwardPage, boolean isNewGift) {
        if (activity != null) {
            Intent intent = new Intent(activity, GiftWebViewActivity.class);
            intent.putExtra("string_gift_page_url", giftUrl);
            intent.putExtra("string_forward_page", forwardPage);
            intent.putExtra("flag_is_new_gift", isNewGift);
            GiftWebViewActivity.forwardPage = forwardPage;
            activity.startActivity(intent);
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        // The presenter comes from updateUnreadBadge, a CommonPresenter bound to this activity as
        // its view.
        return updateUnreadBadge();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_gift_web_view;
    }

    @Override
    protected String getTitleText() {
        return null;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without setIntent, initData's getIntent would still return the first intent and reload
        // the old URL.
        setIntent(intent);
        initData();
    }

    @Override
    protected void initData() {
        LogUtils2.logError("init: -----" + getIntent().getStringExtra("string_gift_page_url"));
        progressFinished = false;
        getHeader().titleText.setText(getString(R.string.app_name));
        // If the extra is absent, giftPageUrl keeps its previous value, which matters when this
        // runs again from onNewIntent.
        if (getIntent().hasExtra("string_gift_page_url")) {
            giftPageUrl = getIntent().getStringExtra("string_gift_page_url");
        }
        // A null or empty URL returns before the receiver, bridge handlers and WebView are set up,
        // so the page stays blank.
        if (StringUtils.isEmpty(giftPageUrl)) {
            return;
        }
        if (getIntent().hasExtra("flag_is_new_gift")) {
            isNewGift = getIntent().getBooleanExtra("flag_is_new_gift", true);
        }
        // Read from SharedPreferences with an empty default, and read before setupWebView so the
        // userToken cookie carries it.
        userToken = (String) SpUtils.get("Trgf_sp_file",
                CoreApplication.getInstance(), "SP_Token_Key", "");
        // 注册登录成功接收器
        IntentFilter filter = new IntentFilter("login_success_to_gift");
        LocalBroadcastManager.getInstance(GiftWebViewActivity.this).registerReceiver(loginReceiver, filter);
        // 注册 app 端接口
        bridgeManager.registerClasses(LoginJsHandler.class);
        // Each registered class is built with its no-arg constructor, bound to this WebView, told
        // to register its JS handlers and stored under its simple name. A failure in one class is
        // reported to Umeng and the loop moves on to the next.
        for (Class clazz : bridgeManager.getClasses()) {
            try {
                WebHandler handler = (WebHandler) clazz.newInstance();
                handler.setWebView(mBridgeWebView);
                handler.registerHandlers();
                bridgeManager.register(clazz.getSimpleName(), handler);
            } catch (Throwable ex) {
                UmengAnalytics.reportError(getApplicationContext(), ex);
            }
        }
        // Re-read so bridgeHandler is the instance just bound to this WebView, not the one
        // captured at construction.
        bridgeHandler = (LoginJsHandler) bridgeManager.getHandler(LoginJsHandler.class.getSimpleName());
        // Runs last because it needs both giftPageUrl and userToken set above.
        setupWebView();
    }

    @Override
    public void onLoadData() {
        super.onLoadData();
        refreshIcon.setVisibility(View.VISIBLE);
        refreshIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The shade shown here is hidden in the sync callback. A refresh with isSync false
                // only updates syncResult and never opens sharing.
                setShadeVisible(true);
                syncTokenToH5(false);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        rightActionView.findViewById(R.id.rl_right_click).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The token is re-read at click time instead of using userToken, so a login
                // finished in the meantime is seen. No token opens login. A token with no sync
                // result syncs first, with isSync true, so the callback continues into
                // setupHeaderViews. Otherwise sharing proceeds at once.
                String tokenUser = (String) SpUtils.get("Trgf_sp_file", CoreApplication.getInstance(), "SP_Token_Key", "");
                if (StringUtils.isEmpty(tokenUser)) {
                    LoginActivity.startActivity(GiftWebViewActivity.this);
                } else if (StringUtils.isEmpty(syncResult)) {
                    syncTokenToH5(true);
                } else {
                    setupHeaderViews();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    private void setupHeaderViews() {
        // A cached shareDoc with a non-empty dataUrl opens the dialog without a request. Otherwise
        // the text is fetched only when a sync result exists. With neither, nothing happens.
        if (shareDoc != null && (shareDoc == null || !StringUtils.isEmpty(shareDoc.dataUrl))) {
            applyTitle();
        } else if (StringUtils.isNotEmpty(syncResult)) {
            // 获取分享文案成功后弹出分享弹窗
            setShadeVisible(true);
            // isNewGift selects getShareDocByCode or getFullPresentShare. Both callbacks handle
            // the result the same way.
            if (isNewGift) {
                ApiManager.getInstance().getShareDocByCode(syncResult, new ApiCallback() {
                    @Override
                    protected void onCallSuccess(Object object) {
                        onShareInfoLoaded((CShareWechatAppletDocBean) object);
                    }

                    // Caches the bean so the next click skips the request. The dialog opens only
                    // when dataUrl is non-empty.
                    protected void onShareInfoLoaded(CShareWechatAppletDocBean bean) {
                        setShadeVisible(false);
                        shareDoc = bean;
                        if (shareDoc != null && (shareDoc == null || !StringUtils.isEmpty(shareDoc.dataUrl))) {
                            applyTitle();
                        }
                    }

                    @Override
                    protected void onCallFail(int code, String msg) {
                        setShadeVisible(false);
                        ToastFacade.show(getString(R.string.string_share_error));
                    }
                });
            } else {
                // Same handling as the new-gift branch, but for the full-present share endpoint.
                ApiManager.getInstance().getFullPresentShare(syncResult, new ApiCallback() {
                    @Override
                    protected void onCallSuccess(Object object) {
                        onShareInfoLoaded((CShareWechatAppletDocBean) object);
                    }

                    protected void onShareInfoLoaded(CShareWechatAppletDocBean bean) {
                        setShadeVisible(false);
                        shareDoc = bean;
                        if (shareDoc != null && (shareDoc == null || !StringUtils.isEmpty(shareDoc.dataUrl))) {
                            applyTitle();
                        }
                    }

                    @Override
                    protected void onCallFail(int code, String msg) {
                        setShadeVisible(false);
                        ToastFacade.show(getString(R.string.string_share_error));
                    }
                });
            }
        }
    }

    /**
     * Shows the share-channel dialog. Each of its three WeChat channels passes the current
     * shareDoc to shareToPlatform.
     */
    private void applyTitle() {
        ProShareDialogHelper.show(this, "gift_detail_share", new DialogFragmentForProShare.OnShareChannelListener() {
            @Override
            public void onWeChatShare() {
                shareToPlatform(Wechat.NAME, shareDoc);
            }

            @Override
            public void onWeChatFriendShare() {
                shareToPlatform(WechatMoments.NAME, shareDoc);
            }

            @Override
            public void onWeChatCollectionShare() {
                shareToPlatform(WechatFavorite.NAME, shareDoc);
            }
        });
    }

    /**
     * Requires a dataUrl, a description and a remark. The bean is built from description, remark
     * and dataUrl, with the link from ShareUrls.giftShareH5Url(giftPageUrl), and is shared only
     * when all four of its fields are non-empty. A missing dataUrl, description or remark only
     * hides the shade.
     */
    public void shareToPlatform(String shareType, CShareWechatAppletDocBean shareBean) {
        if (shareBean == null || StringUtils.isEmpty(shareBean.dataUrl)) {
            setShadeVisible(false);
            return;
        }
        if (!StringUtils.isEmpty(shareBean.description)
                && !StringUtils.isEmpty(shareBean.remark)) {
            ShareBean bean = new ShareBean(shareBean.description,
                    shareBean.remark, shareBean.dataUrl, ShareUrls.giftShareH5Url(giftPageUrl));
            if (!StringUtils.isEmpty(bean.title) && !StringUtils.isEmpty(bean.text)
                    && !StringUtils.isEmpty(bean.imgUrl) && !StringUtils.isEmpty(bean.url)) {
                ShareHelper.getInstance().shareToPlatform(shareType, bean);
            }
        } else {
            setShadeVisible(false);
        }
    }

    private void syncTokenToH5(boolean isSync) {
        // The token is put in even when it is null or empty. The page receives whatever userToken
        // holds.
        Map<String, String> dataMap = new HashMap<>();
        dataMap.put("token", userToken);
        LogUtils2.logInfo("syncTokenToH5: hasToken = " + (userToken != null) + "----0000000");
        // Without a bound WebView there is nothing to sync to, so the call returns before reaching
        // the bridge.
        if (mBridgeWebView == null) {
            return;
        }
        bridgeHandler.syncTokenToWeb(dataMap, new LoginJsHandler.TokenCallback() {
            @Override
            public void onResult(String syncData) {
                setShadeVisible(false);
                LogUtils2.logError("onCallBack: data = " + syncData + ", sync token ok");
                if (DebugMode.isEnabled()) {
                    ToastFacade.show("同步token成功" + syncData);
                }
                // Stored so later header clicks skip the sync. With isSync true the share flow
                // continues from here.
                syncResult = syncData;
                if (isSync) {
                    setupHeaderViews();
                }
            }
        });
    }

    /**
     * Updates userToken from the extra when present, otherwise keeps the previous one. It then
     * answers the page's pending appLogin bridge call with that token, if one is held.
     */
    private BroadcastReceiver loginReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case "login_success_to_gift":
                    LogUtils2.logError("onReceive: ------LOGIN_SUCCESS_TO_GIFT------");
                    if (intent.hasExtra("intent_token")) {
                        userToken = intent.getStringExtra("intent_token");
                    }
                    LogUtils2.logError("onReceive: hasToken = " + (userToken != null));
                    CallBackFunction callback = bridgeHandler.getHandler("appLogin");
                    if (callback != null) {
                        callback.onCallBack(userToken);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Unregisters the receiver and clears the shared singleton manager, so it does not keep
        // handlers bound to this WebView.
        LocalBroadcastManager.getInstance(GiftWebViewActivity.this).unregisterReceiver(loginReceiver);
        bridgeManager.clearHandlers();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtils2.logError("onResume: ===");
        // Tells the page on every resume that it is visible, including on return from
        // LoginActivity.
        notifyResume();
        if (this.progressFinished) {

        }
    }

    private void notifyResume() {
        if (mBridgeWebView != null && bridgeHandler != null) {
            bridgeHandler.notifyViewAppear();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        LogUtils2.logError("onStop: ====");
    }

    @Override
    public void onBackPressed() {
        // Back steps through the page's history first and leaves the activity only when there is
        // none.
        if (mBridgeWebView.canGoBack()) {
            mBridgeWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @SuppressLint({"SetJavaScriptEnabled"})
    private void setupWebView() {
        // Cookies are set before loadUrl so the first request carries them.
        syncCookies();
        this.mBridgeWebView.getSettings().setAllowFileAccess(true);
        this.mBridgeWebView.getSettings().setAppCacheEnabled(true);
        this.mBridgeWebView.getSettings().setDatabaseEnabled(true);
        this.mBridgeWebView.getSettings().setDomStorageEnabled(true);
        this.mBridgeWebView.getSettings().setJavaScriptEnabled(true);
        this.mBridgeWebView.getSettings().setBuiltInZoomControls(true);
        // Online uses the default cache rules. Offline prefers any cached copy, even a stale one.
        this.mBridgeWebView.getSettings().setCacheMode(
                NetworkUtils.isNetworkAvailable(GiftWebViewActivity.this.getApplicationContext()) ?
                        WebSettings.LOAD_DEFAULT : WebSettings.LOAD_CACHE_ELSE_NETWORK);
        this.mBridgeWebView.removeJavascriptInterface("searchBoxJavaBridge_");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Mixed-content mode exists only from API 21, so the call is guarded.
            this.mBridgeWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // The page sees the default user agent with "app" appended to its end.
        this.mBridgeWebView.getSettings().setUserAgentString(this.mBridgeWebView.getSettings().getUserAgentString() + "app");
        this.mBridgeWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                LogUtils2.logError("onReceivedTitle: title = " + title);
                if (!StringUtils.isEmpty(title)) {
                    // A non-empty page title replaces the app name that initData set.
                    getHeader().titleText.setText(title);
                }
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                mProgressBar.setProgress(newProgress);
                int mProcessVisible = mProcessContainer.getVisibility();
                LogUtils2.logDebug("onProgressChanged: newProgress = --------" + newProgress + "------");
                // For example, progress 30 shows the container and clears pageLoaded. At 100 the
                // container is hidden and pageLoaded set. A repeated 100 changes nothing until a
                // lower value arrives.
                if (newProgress == 100) {
                    progressFinished = true;
                    if (!pageLoaded) {
                        mProcessContainer.setVisibility(View.GONE);
                        pageLoaded = true;
                    }
                } else {
                    if (mProcessVisible == View.GONE) {
                        mProcessContainer.setVisibility(View.VISIBLE);
                    }
                    pageLoaded = false;
                }
                super.onProgressChanged(view, newProgress);
            }
        });
        // BridgeWebViewClient is what carries the JS-bridge messages that the registered handlers
        // use.
        mBridgeWebView.setWebViewClient(new BridgeWebViewClient(mBridgeWebView));
        this.mBridgeWebView.loadUrl(giftPageUrl);
    }

    /**
     * Builds the CommonPresenter used by createPresenter, with this activity as both context
     * holder and result view.
     */
    protected CommonPresenter updateUnreadBadge() {
        return new CommonPresenter(new ContextHolder(this), this);
    }

    private void syncCookies() {
        // CookieSyncManager.createInstance must precede CookieSyncManager.getInstance, which is
        // used for sync at the end.
        CookieSyncManager.createInstance(this);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        // All existing cookies are removed first, so only the three set next remain. A null
        // userToken yields the cookie "userToken=null" by string concatenation.
        cookieManager.removeSessionCookie();// 移除旧的
        cookieManager.removeAllCookie();// 移除
        cookieManager.setCookie(giftPageUrl, "channel=6");// 指定域下设置cookie
        cookieManager.setCookie(giftPageUrl, "token=YOUR_COOKIE_TOKEN");
        cookieManager.setCookie(giftPageUrl, "userToken=" + userToken);
        LogUtils2.logInfo("syncCookie: cookies set");
        CookieSyncManager.getInstance().sync();
    }

    /**
     * The five ResultView callbacks are empty, so presenter results are not acted on here.
     */
    @Override
    public void onLoadSuccess(RequestType requestType) {

    }

    @Override
    public void onRequestFinished(RequestType requestType) {

    }

    @Override
    public void onLoadError(RequestType requestType, int errorCode, String msg) {

    }

    @Override
    public void onDataReceived(RequestType requestType, Object object) {

    }

    @Override
    public void attachPresenter(CommonPresenter presenter) {

    }
}
