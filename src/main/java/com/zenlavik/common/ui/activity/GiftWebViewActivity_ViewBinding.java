/*
 * Binds GiftWebViewActivity's progress container, progress bar and bridge WebView from the given
 * root view, and clears them on unbind.
 */
package com.zenlavik.common.ui.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlavik.common.R;
import com.zenlavik.common.widget.ScrollBridgeWebView;

public class GiftWebViewActivity_ViewBinding implements Unbinder {

    private GiftWebViewActivity target;

    @UiThread
    public GiftWebViewActivity_ViewBinding(GiftWebViewActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if the id is missing or the view has another type, naming
        // the field in the message.
        target.mProcessContainer = Utils.findRequiredViewAsType(source, R.id.webView_progressbar, "field 'mProcessContainer'", ViewGroup.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
        target.mBridgeWebView = Utils.findRequiredViewAsType(source, R.id.bridge_webview_set, "field 'mBridgeWebView'", ScrollBridgeWebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GiftWebViewActivity target = this.target;
        // A second unbind throws, because the first one nulls target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mProcessContainer = null;
        target.mProgressBar = null;
        target.mBridgeWebView = null;
    }
}
