/*
 * Binds the header views of WebViewLinkWebActivity and sends clicks on the back, refresh and more
 * views to its action method. The constructor looks up each view in the inflated layout, sets the
 * fields and keeps the three clickable views. unbind clears the fields and those listeners and may
 * be called only once.
 */
package com.zenlavik.common.ui.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlavik.common.R;

/**
 * @describe 由 ButterKnife 生成
 */
public class WebViewLinkWebActivity_ViewBinding implements Unbinder {

    private WebViewLinkWebActivity target;

    /**
     * The three clickable views are kept so their listeners can be removed. The back and more
     * views exist only here, because the activity has no fields for them.
     */
    private View viewWebRefresh;
    private View viewWebBack;
    private View viewWebMore;

    /**
     * Every listed id must be present in the source view, otherwise findRequiredView throws and
     * names the missing field or method.
     */
    @UiThread
    public WebViewLinkWebActivity_ViewBinding(WebViewLinkWebActivity holder, View source) {
        this.target = holder;

        View view;

        holder.mRedDotIV = Utils.findRequiredViewAsType(source, R.id.iv_web_red_dot, "field 'mRedDotIV'", ImageView.class);
        // The refresh view is bound twice, as the mIvWebRefresh field and as a target of the
        // action click, so it is looked up once and then cast.
        view = Utils.findRequiredView(source, R.id.iv_web_refresh, "field 'mIvWebRefresh' and method 'action'");
        holder.mIvWebRefresh = Utils.castView(view, R.id.iv_web_refresh, "field 'mIvWebRefresh'", ImageView.class);
        this.viewWebRefresh = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The clicked view is passed through so action can tell the three buttons apart by
                // id.
                holder.action(v);
            }
        });
        holder.mTitleTV = Utils.findRequiredViewAsType(source, R.id.web_title, "field 'mTitleTV'", TextView.class);
        holder.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
        holder.mProcessContainer = Utils.findRequiredViewAsType(source, R.id.webView_progressbar, "field 'mProcessContainer'", ViewGroup.class);
        // The back view is bound only for its click, so it is not cast or stored on the activity.
        view = Utils.findRequiredView(source, R.id.iv_web_back, "method 'action'");
        this.viewWebBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                holder.action(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_web_more, "method 'action'");
        this.viewWebMore = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                holder.action(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        WebViewLinkWebActivity holder = this.target;
        // A second call throws, because the first call cleared the target.
        if (holder == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        holder.mRedDotIV = null;
        holder.mIvWebRefresh = null;
        holder.mTitleTV = null;
        holder.mProgressBar = null;
        holder.mProcessContainer = null;

        // Removing the listeners drops the anonymous classes, which captured the activity, so the
        // views no longer refer to it.
        this.viewWebRefresh.setOnClickListener(null);
        this.viewWebRefresh = null;
        this.viewWebBack.setOnClickListener(null);
        this.viewWebBack = null;
        this.viewWebMore.setOnClickListener(null);
        this.viewWebMore = null;
    }
}
