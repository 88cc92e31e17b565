/*
 * Connects AppSettingActivity to its layout. The constructor looks up each view by id in the
 * source view, stores the typed ones in the activity's fields and attaches debounced click
 * listeners that call the matching handler. Lookups go through findRequiredView, so a missing id
 * stops binding with an exception naming the field or method. unbind reverses this once: it nulls
 * the activity fields, detaches every listener and drops its own references, and a second call
 * throws.
 */
package com.zenlavik.personcenter.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlavik.common.widget.MyTitleView;
import com.zenlavik.common.widget.SwitchButton;
import com.zenlavik.personcenter.R;

/**
 * APP设置
 */
public class AppSettingActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value marks the binding as already released.
     */
    private AppSettingActivity target;

    /**
     * Views kept only so unbind can remove their click listeners. Share, clear cache, grade,
     * about-us and logout have no activity field, only a handler method.
     */
    private View viewAppVersionClick;
    private View viewUploadAppLogClick;
    private View viewAppShareClick;
    private View viewClearCacheClick;
    private View viewAppGradeClick;
    private View viewAboutUsClick;
    private View viewLogout;

    @UiThread
    public AppSettingActivity_ViewBinding(final AppSettingActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType both finds and casts the view, so a wrong view type in the layout
        // fails here rather than later in the activity.
        target.mTitleViewSet = Utils.findRequiredViewAsType(source, R.id.title_view_set, "field 'mTitleViewSet'", MyTitleView.class);
        view = Utils.findRequiredView(source, R.id.ll_app_version_click, "field 'mLlAppVersionClick' and method 'onClickAppVersion'");
        target.mLlAppVersionClick = Utils.castView(view, R.id.ll_app_version_click, "field 'mLlAppVersionClick'", LinearLayout.class);
        this.viewAppVersionClick = view;
        // DebouncingOnClickListener ignores clicks that arrive before a re-enable posted after the
        // previous click has run. This sits on top of the activity's own double-click checks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickAppVersion();
            }
        });
        target.mTvAppVersionSet = Utils.findRequiredViewAsType(source, R.id.tv_app_version_set, "field 'mTvAppVersionSet'", TextView.class);
        target.mTvAppUpgradeClick = Utils.findRequiredViewAsType(source, R.id.tv_app_upgrade_click, "field 'mTvAppUpgradeClick'", TextView.class);
        target.mTvAppCacheSet = Utils.findRequiredViewAsType(source, R.id.tv_app_cache_set, "field 'mTvAppCacheSet'", TextView.class);
        target.mSwitchOpenBackstage = Utils.findRequiredViewAsType(source, R.id.switch_open_backstage, "field 'mSwitchOpenBackstage'", SwitchButton.class);
        target.mSwitchOpenPersonal = Utils.findRequiredViewAsType(source, R.id.switch_personal_content, "field 'mSwitchOpenPersonal'", SwitchButton.class);
        view = Utils.findRequiredView(source, R.id.ll_upload_app_log_click, "field 'mLlUploadAppLogClick' and method 'onClickUploadAppLog'");
        target.mLlUploadAppLogClick = Utils.castView(view, R.id.ll_upload_app_log_click, "field 'mLlUploadAppLogClick'", LinearLayout.class);
        this.viewUploadAppLogClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickUploadAppLog();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_app_share_click, "method 'onClickAppShare'");
        this.viewAppShareClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickAppShare();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_clear_cache_click, "method 'onClickClearCache'");
        this.viewClearCacheClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickClearCache();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_app_grade_click, "method 'onClickAppGrade'");
        this.viewAppGradeClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickAppGrade();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_about_us_click, "method 'onClickAboutUs'");
        this.viewAboutUsClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickAboutUs();
            }
        });
        view = Utils.findRequiredView(source, R.id.logout_tv, "method 'logout'");
        this.viewLogout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // logout receives the clicked view; the other handlers take no argument.
                target.logout(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AppSettingActivity target = this.target;
        // Guards against a second release: the target reference is cleared first, so any later
        // call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Because these fields are nulled, the activity's posted cache task checks mTvAppCacheSet
        // before setting its text.
        target.mTitleViewSet = null;
        target.mLlAppVersionClick = null;
        target.mTvAppVersionSet = null;
        target.mTvAppUpgradeClick = null;
        target.mTvAppCacheSet = null;
        target.mSwitchOpenBackstage = null;
        target.mSwitchOpenPersonal = null;
        target.mLlUploadAppLogClick = null;

        // Each listener is removed before its reference is dropped, so views that outlive the
        // binding no longer call into the activity.
        this.viewAppVersionClick.setOnClickListener(null);
        this.viewAppVersionClick = null;
        this.viewUploadAppLogClick.setOnClickListener(null);
        this.viewUploadAppLogClick = null;
        this.viewAppShareClick.setOnClickListener(null);
        this.viewAppShareClick = null;
        this.viewClearCacheClick.setOnClickListener(null);
        this.viewClearCacheClick = null;
        this.viewAppGradeClick.setOnClickListener(null);
        this.viewAppGradeClick = null;
        this.viewAboutUsClick.setOnClickListener(null);
        this.viewAboutUsClick = null;
        this.viewLogout.setOnClickListener(null);
        this.viewLogout = null;
    }
}
