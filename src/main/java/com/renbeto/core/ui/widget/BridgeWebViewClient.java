package com.renbeto.core.ui.widget;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.github.lzyzsd.jsbridge.BridgeUtil;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.Message;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;

/**
 * WebViewClient of a BridgeWebView: passes the page's "yy://" bridge calls to the web view and,
 * once a page has loaded, injects the bridge script and sends the messages queued before it.
 */
public class BridgeWebViewClient extends WebViewClient {

    private static final String RETURN_DATA_SCHEMA = "yy://return/";
    private static final String OVERRIDE_SCHEMA = "yy://";

    private BridgeWebView webView;

    public BridgeWebViewClient(BridgeWebView webView) {
        this.webView = webView;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        try {
            url = URLDecoder.decode(url, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            e.printStackTrace();
        }
        if (url.startsWith(RETURN_DATA_SCHEMA)) {
            // The page answers a fetch of its message queue.
            webView.handlerReturnData(url);
            return true;
        } else if (url.startsWith(OVERRIDE_SCHEMA)) {
            // The page has messages waiting: fetch them.
            webView.flushMessageQueue();
            return true;
        }
        return super.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (BridgeWebView.toLoadJs != null) {
            BridgeUtil.webViewLoadLocalJs(view, BridgeWebView.toLoadJs);
        }
        List<Message> startupMessages = webView.getStartupMessage();
        if (startupMessages != null) {
            for (Message message : startupMessages) {
                webView.dispatchMessage(message);
            }
            webView.setStartupMessage(null);
        }
    }
}
