/*
 * Shows a web page, given by a URL in the launching intent, inside a WebViewFragment under a
 * custom header. The header has a title, back, refresh and more buttons and an unread badge.
 * initData reads the extras, adds the fragment and registers a local broadcast receiver for
 * "unread" and "index", which onDestroy unregisters. Fragment callbacks through WebViewListener
 * update the title and the progress bar, cancel pages with certificate errors and decide how links
 * open. The back key walks the page history before it leaves the screen.
 */
package com.zenlavik.common.ui.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.net.http.SslError;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenlavik.common.R;
import com.zenlavik.common.model.bean.H5Inject;
import com.renbeto.core.mvp.BasePresenter;
import com.renbeto.core.util.LogUtils2;
import com.renbeto.core.util.SpUtils;
import com.renbeto.core.ui.activity.BaseMVPActivity;
import com.renbeto.core.ui.fragment.WebViewFragment;

import org.apache.commons.lang3.StringUtils;

import timber.log.Timber;

public class WebViewLinkWebActivity extends BaseMVPActivity implements WebViewFragment.WebViewListener {

    @BindView(R.id.iv_web_red_dot)
    ImageView mRedDotIV;
    @BindView(R.id.iv_web_refresh)
    ImageView mIvWebRefresh;
    @BindView(R.id.web_title)
    TextView mTitleTV;
    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;
    @BindView(R.id.webView_progressbar)
    ViewGroup mProcessContainer;

    private WebViewFragment webViewFragment;
    /**
     * Overwritten in initData by the title extra, which may leave it null or empty. In that case
     * onReceivedTitle2 may use the page's own title instead.
     */
    private String pageTitle = "示例商店";

    @Override
    protected String getTitleText() {
        return "";
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is created; everything on this screen is driven by the fragment and by
        // broadcasts.
        return null;
    }

    @Override
    protected boolean useCustomHeader() {
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(receiver);
    }

    /**
     * "unread" refreshes the badge and "index" closes this screen; any other action is ignored.
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (TextUtils.equals(action, "unread")) {
                updateUnreadBadge();
            } else if (TextUtils.equals(action, "index")) {
                finish();
            }
        }
    };

    /**
     * Reads the stored unread count with a default of 0. A count of zero or less hides the dot,
     * and any positive count shows it. The null check covers calls that arrive before the views
     * are bound or after they are released.
     */
    public void updateUnreadBadge() {
        if (mRedDotIV == null)
            return;
        int badge = (int) SpUtils.get("Trgf_sp_file", getApplicationContext(), "unread_count", 0);
        if (badge <= 0)
            mRedDotIV.setVisibility(View.GONE);
        else
            mRedDotIV.setVisibility(View.VISIBLE);
    }

    /**
     * Receives the clicked view from the binding and dispatches on its id. More does nothing
     * locally and only broadcasts "more" to whatever receivers are registered.
     */
    @OnClick({R.id.iv_web_back, R.id.iv_web_refresh, R.id.iv_web_more})
    public void action(View view) {
        int id = view.getId();
        if (id == R.id.iv_web_back) {
            returnToMainActivity();
            finish();
        } else if (id == R.id.iv_web_refresh) {
            webViewFragment.reload();
        } else if (id == R.id.iv_web_more) {
            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(new Intent("more"));
        }
    }

    /**
     * 启动一个URL地址页
     *
     * @param pageUrl h5 地址
     */
    public static void startActivity(Activity context, String title, String pageUrl) {
        // Shows the refresh button by default.
        startActivity(context, title, pageUrl, true);
    }

    /**
     * 启动一个URL地址页
     */
    public static void startActivity(Activity context, String title, String pageUrl, boolean showRefresh) {
        // These extra keys must match the ones read in initData.
        Intent intent = new Intent(context, WebViewLinkWebActivity.class);
        intent.putExtra("TITLE_STRING", title);
        intent.putExtra("URL", pageUrl);
        intent.putExtra("IF_SHOW_REFRESH_STRING", showRefresh);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        pageTitle = getIntent().getStringExtra("TITLE_STRING");
        if (!StringUtils.isEmpty(pageTitle)) {
            mTitleTV.setText(pageTitle);
        }
        // The button's visibility is changed only when the extra is present. INVISIBLE keeps the
        // button's space in the header, where GONE would not.
        if (getIntent().hasExtra("IF_SHOW_REFRESH_STRING")) {
            boolean hasVisible = getIntent().getBooleanExtra("IF_SHOW_REFRESH_STRING", true);
            LogUtils2.logError("init: booleanExtra = " + hasVisible);
            mIvWebRefresh.setVisibility(hasVisible ? View.VISIBLE : View.INVISIBLE);
        }

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();

        webViewFragment = new WebViewFragment();
        String url = getIntent().getStringExtra("URL");
        LogUtils2.logError("init: page url = " + url);
        webViewFragment.setUrl(url);
        // Neither startActivity helper sets CLEAR_CACHE, so it is false unless a caller adds it to
        // the intent directly.
        boolean clearCache = getIntent().getBooleanExtra("CLEAR_CACHE", false);
        webViewFragment.setClearCache(clearCache);
        // The fragment tag includes the URL, so each page gets its own tag.
        transaction.add(R.id.web_container, webViewFragment, "WebViewFragment" + url);
        transaction.commit();

        // 监听未读消息与返回首页广播
        IntentFilter filter = new IntentFilter();
        filter.addAction("unread");
        filter.addAction("index");
        // Registered on every initData call and removed in onDestroy.
        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(receiver, filter);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_banner_link_web;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first goes back through the page history and leaves the screen only when there is
        // no earlier page.
        if (keyCode == KeyEvent.KEYCODE_BACK && webViewFragment.canGoBack()) {
            webViewFragment.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public WebViewFragment.WebBridgeInfo getBridgeInfo() {
        // Gives the fragment the name "HostApp" and the H5Inject class for its page bridge.
        return new WebViewFragment.WebBridgeInfo("HostApp", H5Inject.class);
    }

    @Override
    public void onReceivedTitle2(WebView webView, String title) {
        LogUtils2.logError("onReceivedTitle: title = " + title);
        // The page's title is used only when no title was passed in, so a title from the intent
        // always takes priority.
        if (StringUtils.isEmpty(pageTitle) && !StringUtils.isEmpty(title)) {
            mTitleTV.setText(title);
        }
    }

    @Override
    public void onReceivedSslError2(WebView webView, SslErrorHandler handler, SslError sslError) {
        // 证书校验失败时中止加载
        handler.cancel();
    }

    @Override
    public void onReceivedError2(WebView view, int errorCode, String description, String failingUrl) {

    }

    @Override
    public void onShowFileChooser2(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {

    }

    @Override
    public void onReceivedResourceError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {

    }

    @Override
    public void onPageFinished2(WebView webView, String url) {

    }

    /**
     * 100 hides the progress container, and any other value shows it again if it was hidden. For
     * example, 40 shows it, then 100 hides it, then a new load reporting 10 shows it again.
     */
    @Override
    public void onProgressChanged2(WebView webView, int newProgress) {
        mProgressBar.setProgress(newProgress);
        int currentVisibility = mProcessContainer.getVisibility();
        LogUtils2.logError("onProgressChanged: newProgress = --------" + newProgress + "------");
        if (newProgress == 100) {
            mProcessContainer.setVisibility(View.GONE);
        } else {
            if (currentVisibility == View.GONE) {
                mProcessContainer.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Always returns true, so the WebView never follows a link by itself; this method opens each
     * URL on its own.
     */
    @Override
    public boolean shouldOverrideUrl(WebView view, String url) {
        if (url.startsWith("tbopen://")) {
            // 处理淘宝协议
            return true;
        }
        // URLs containing that host are first sent to a specific external activity. If that
        // activity is not installed, the page is loaded in the WebView instead.
        if (url.contains("h5.m.taobao.com")) {
            // 处理淘宝 H5 跳转到系统淘宝客户端
            try {
                Intent intent = new Intent();
                intent.setAction("Android.intent.action.VIEW");
                Uri uri = Uri.parse(url);
                intent.setData(uri);
                intent.setClassName("com.taobao.taobao", "com.taobao.tao.detail.activity.DetailActivity");
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Timber.e(e.getLocalizedMessage());
                view.loadUrl(url);
            }
        } else {
            // 其他 H5 的 URL
            view.loadUrl(url);
        }
        return true;
    }
}
