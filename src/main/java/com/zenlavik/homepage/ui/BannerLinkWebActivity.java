/*
 * Shows a web page in a WebViewFragment beneath a header bar, taking the address from the "URL"
 * intent extra. initViews sets up the header (back arrow, colour, app name as the placeholder
 * title) and adds the fragment to the web_container layout. The fragment then reports page events
 * through the WebViewListener methods. Only two of them act: the page title replaces the header
 * title, and clicked links load in the same WebView.
 */
package com.zenlavik.homepage.ui;

import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenlavik.homepage.R;
import com.renbeto.core.util.ColorUtil;
import com.renbeto.core.ui.activity.BaseActivity;
import com.renbeto.core.ui.fragment.WebViewFragment;
import com.renbeto.core.ui.widget.HeaderView;

public class BannerLinkWebActivity extends BaseActivity implements WebViewFragment.WebViewListener {
    /**
     * Filled from the web_head view by BannerLinkWebActivity_ViewBinding, and set back to null
     * when that binding is unbound.
     */
    @BindView(6946)
    HeaderView mHeadView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_banner_link;
    }

    @Override
    protected void initViews() {
        super.initViews();
        mHeadView.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes this screen only. The web history is not walked back first.
                finish();
            }
        });
        mHeadView.setBackIcon(com.zenlavik.common.R.mipmap.back);
        mHeadView.setHeaderBackground(ColorUtil.getCompatColor(getBaseContext(), com.zenlavik.common.R.color.head_bg));
        mHeadView.setTitle(com.zenlavik.common.R.string.app_name);
        // The header's right-hand area is hidden, so only the back arrow and the title show.
        mHeadView.getHeaderRightContainer().setVisibility(View.GONE);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        WebViewFragment fragment = new WebViewFragment();
        fragment.setUrl(getIntent().getStringExtra("URL"));
        // The fragment is added under the tag "WebViewFragment", so it can be found later with
        // findFragmentByTag.
        transaction.add(R.id.web_container, fragment, "WebViewFragment");
        transaction.commit();
    }

    @Override
    public void onProgressChanged2(WebView view, int newProgress) {
    }

    @Override
    public void onReceivedTitle2(WebView view, String title) {
        // The page's own title replaces the app name set in initViews.
        mHeadView.setTitle(title);
    }

    @Override
    public void onReceivedError2(WebView view, int errorCode, String description, String failingUrl) {

    }

    @Override
    public void onReceivedSslError2(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {

    }

    @Override
    public boolean shouldOverrideUrl(WebView view, String url) {
        // Returning true tells the WebView the host has handled the URL, so navigation stays
        // inside this WebView instead of going to another app.
        view.loadUrl(url);
        return true;
    }

    @Override
    public void onShowFileChooser2(WebView webView, ValueCallback<Uri[]> valueCallback, WebChromeClient.FileChooserParams fileChooserParams) {

    }

    @Override
    public void onReceivedResourceError(WebView view, WebResourceRequest request, WebResourceError error) {

    }

    @Override
    public void onPageFinished2(WebView view, String url) {

    }

    @Override
    public WebViewFragment.WebBridgeInfo getBridgeInfo() {
        // No bridge info is given to the fragment.
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
