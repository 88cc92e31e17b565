/*
 * Shows a rule page in a WebViewFragment, using a title and URL that startActivity passes through
 * Intent extras. initData reads both extras, sets the given title or the default, and adds the
 * fragment to the web container, giving it the URL only when one is present. As a ResultView it
 * casts presenter callbacks to typed handlers: a rule list result replaces the adapter's items,
 * and loading events turn the shade on and off. The WebView listener methods take no action and
 * return fixed values.
 */
package com.zenlavik.personcenter.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.zenlavik.common.R;
import com.zenlavik.common.model.bean.CouponRuleBean;
import com.zenlavik.personcenter.R2;
import com.zenlavik.personcenter.api.PersonCenterRequest;
import com.zenlavik.personcenter.presenter.PersonCenterPresenter;
import com.renbeto.core.mvp.BasePresenter;
import com.renbeto.core.mvp.ResultView;
import com.renbeto.core.net.ContextHolder;
import com.renbeto.core.util.LogUtils2;
import com.renbeto.core.recyclerview.BKRecyclerView;
import com.renbeto.core.recyclerview.BaseRecyclerAdapter;
import com.renbeto.core.ui.activity.BaseMVPActivity;
import com.renbeto.core.ui.fragment.WebViewFragment;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class CouponRuleActivity extends BaseMVPActivity
        implements ResultView, WebViewFragment.WebViewListener {

    @BindView(R2.id.recycler_view)
    BKRecyclerView mRecyclerView;

    private WebViewFragment webViewFragment;

    /**
     * Used as the base header title and as the fallback when the TITLE_STRING extra is empty.
     */
    private String defaultTitle = "优惠券规则";

    /**
     * Receives the rule list in onDataLoaded.
     */
    BaseRecyclerAdapter<CouponRuleBean> adapter;

    @Override
    protected BasePresenter createPresenter() {
        return buildPresenter();
    }

    protected PersonCenterPresenter buildPresenter() {
        return new PersonCenterPresenter(new ContextHolder(this), this);
    }

    @Override
    protected int getContentLayoutId() {
        // Qualified in full because the imported R here belongs to the common module, which
        // supplies web_container.
        return com.zenlavik.personcenter.R.layout.activity_coupon_rule;
    }

    @Override
    protected String getTitleText() {
        return defaultTitle;
    }

    /**
     * The extra keys must match the ones initData reads.
     */
    public static void startActivity(Activity activity, String title, String url){
        Intent intent = new Intent(activity, CouponRuleActivity.class);
        intent.putExtra("TITLE_STRING", title);
        intent.putExtra("URL", url);
        activity.startActivity(intent);
    }

    @Override
    protected void initData() {
        // getStringExtra returns null when an extra is absent. Whether the default title is used
        // depends on StringUtils.isEmpty.
        String title = getIntent().getStringExtra("TITLE_STRING");
        String url = getIntent().getStringExtra("URL");
        LogUtils2.logError("init: url = " + url);

        if(StringUtils.isEmpty(title)){
            getTitleView().setText(defaultTitle);
        } else {
            getTitleView().setText(title);
        }

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        webViewFragment = new WebViewFragment();
        // When StringUtils.isEmpty(url) holds, the fragment is added without a URL.
        if(!StringUtils.isEmpty(url)){
            webViewFragment.setUrl(url);
        }
        // The tag joins the prefix and the URL, so a missing URL gives the tag
        // WebViewFragmentnull.
        fragmentTransaction.add(R.id.web_container, webViewFragment, "WebViewFragment" + url);
        // commit schedules the transaction, so the fragment is attached after initData returns.
        fragmentTransaction.commit();
    }

    public void onPresenterEvent(PersonCenterRequest request) {
        // Reached through onRequestFinished and shows the shade; hideLoading, reached through
        // onLoadSuccess, hides it.
        setShadeVisible(true);
    }

    public void onRequestError(PersonCenterRequest request, int errorCode, String message) {

    }

    public void onDataLoaded(PersonCenterRequest request, Object data) {
        // Only GET_COUPON_RULES results are used; all other requests are ignored.
        switch (request) {
            case GET_COUPON_RULES:
                if(data == null){
                    return;
                }
                List<CouponRuleBean> beans = (List<CouponRuleBean>) data;
                // An empty list leaves the adapter's current items in place instead of clearing
                // them.
                if (beans != null && !beans.isEmpty()) {
                    adapter.replaceItems(beans);
                }
                break;
            default:
        }
    }

    public void onPresenterAttached(PersonCenterPresenter presenter) {

    }

    public void hideLoading(PersonCenterRequest request) {
        setShadeVisible(false);
    }

    @Override
    public void attachPresenter(Object presenter) {
        onPresenterAttached((PersonCenterPresenter) presenter);
    }

    @Override
    public void onRequestFinished(Object request) {
        onPresenterEvent((PersonCenterRequest) request);
    }

    @Override
    public void onDataReceived(Object request, Object data) {
        onDataLoaded((PersonCenterRequest) request, data);
    }

    @Override
    public void onLoadError(Object request, int errorCode, String message) {
        onRequestError((PersonCenterRequest) request, errorCode, message);
    }

    @Override
    public void onLoadSuccess(Object request) {
        hideLoading((PersonCenterRequest) request);
    }

    @Override
    public WebViewFragment.WebBridgeInfo getBridgeInfo() {
        // No bridge info is supplied to the fragment.
        return null;
    }

    @Override
    public boolean shouldOverrideUrl(WebView webView, String s) {
        // Returns false for every URL, so this listener claims none of the page's navigations.
        return false;
    }

    /**
     * Errors, titles, progress, file chooser requests and SSL errors reported by the fragment get
     * no handling here.
     */
    @Override
    public void onReceivedResourceError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {

    }

    @Override
    public void onReceivedError2(WebView webView, int i, String s, String s1) {

    }

    @Override
    public void onReceivedTitle2(WebView webView, String s) {

    }

    @Override
    public void onPageFinished2(WebView webView, String s) {

    }

    @Override
    public void onProgressChanged2(WebView webView, int i) {

    }

    @Override
    public void onShowFileChooser2(WebView webView, ValueCallback<Uri[]> valueCallback, WebChromeClient.FileChooserParams fileChooserParams) {

    }

    @Override
    public void onReceivedSslError2(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {

    }
}
