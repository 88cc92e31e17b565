package com.renbeto.core.ui.widget;

import com.github.lzyzsd.jsbridge.BridgeWebView;

/**
 * The BridgeWebViewClient under the name some screens use.
 */
public class CoreBridgeWebViewClient extends BridgeWebViewClient {

    public CoreBridgeWebViewClient(BridgeWebView webView) {
        super(webView);
    }
}
