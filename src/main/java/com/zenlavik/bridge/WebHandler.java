/*
 * Two-step contract: attach the BridgeWebView first, then register the page-callable handlers.
 */
package com.zenlavik.bridge;

import com.github.lzyzsd.jsbridge.BridgeWebView;

public interface WebHandler {

    /**
     * 设置webView
     * @param webView
     */
    void setWebView(BridgeWebView webView);

    /**
     * 注册到bridgeView中
     * */
    void registerHandlers();
}
