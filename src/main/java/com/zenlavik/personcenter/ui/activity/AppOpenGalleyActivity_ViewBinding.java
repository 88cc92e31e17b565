/*
 * Binds AppOpenGalleyActivity's annotated views. The constructor looks up the three fields in
 * source, casting each to its type, and attaches debounced click listeners to the take-video and
 * take-camera views, both forwarding to onClickSwitchTab. It keeps those two views so that unbind
 * can remove their listeners.
 */
package com.zenlavik.personcenter.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlavik.personcenter.R;

public class AppOpenGalleyActivity_ViewBinding implements Unbinder {
    private AppOpenGalleyActivity target;

    private View takeVideoView;
    private View takeCameraView;

    @UiThread
    public AppOpenGalleyActivity_ViewBinding(final AppOpenGalleyActivity target, View source) {
        this.target = target;

        View view;
        target.mRlRootSet = Utils.findRequiredViewAsType(source, R.id.rl_root_set, "field 'mRlRootSet'", RelativeLayout.class);
        target.mFlContainerSet = Utils.findRequiredViewAsType(source, R.id.fl_container_set, "field 'mFlContainerSet'", FrameLayout.class);
        // One lookup serves both the field and the click handler, so the error text names both if
        // the view is missing.
        view = Utils.findRequiredView(source, R.id.ll_take_video_click, "field 'mLlTakeVideoClick' and method 'onClickSwitchTab'");
        target.mLlTakeVideoClick = Utils.castView(view, R.id.ll_take_video_click, "field 'mLlTakeVideoClick'", LinearLayout.class);
        takeVideoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickSwitchTab(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_take_camera_click, "method 'onClickSwitchTab'");
        takeCameraView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickSwitchTab(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AppOpenGalleyActivity target = this.target;
        // unbind works only once: a second call finds target null and throws. The first call nulls
        // the fields and listeners so the views no longer point back to the activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRlRootSet = null;
        target.mFlContainerSet = null;
        target.mLlTakeVideoClick = null;

        takeVideoView.setOnClickListener(null);
        takeVideoView = null;
        takeCameraView.setOnClickListener(null);
        takeCameraView = null;
    }
}
