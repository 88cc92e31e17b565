/*
 * Shows a full-width share panel with three share channels and a cancel button. Status-bar styling
 * is reapplied on every resume and released in onDestroy. A share tap first calls the listener and
 * then dismisses. When captureOnShare is set, share and cancel taps are also reported through
 * ViewTrackHelper, in addition to the Sensors click tracking that every tap gets. A tap on the
 * root view just dismisses.
 */
package com.zenlavik.common.widget.dialogFragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.gyf.barlibrary.ImmersionBar;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zenlavik.common.R;
import com.zenlavik.common.util.ViewTrackHelper;
import com.renbeto.core.util.DisplayUtils;

/**
 * @describe 商品详情-分享 DialogFragment
 */
public class DialogFragmentForProShare extends DialogFragment {
    private LinearLayout rootView;
    private LinearLayout shareWxView;
    private LinearLayout shareWxFriendView;
    private LinearLayout shareWxCollectionView;
    private TextView cancelButton;

    private ImmersionBar immersionBar;
    /**
     * Off by default; when true, share and cancel taps, but not root taps, are also sent to
     * ViewTrackHelper.
     */
    private boolean captureOnShare = false;

    public interface OnShareChannelListener {
        void onWeChatShare();

        void onWeChatFriendShare();

        void onWeChatCollectionShare();
    }

    OnShareChannelListener listener = null;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle only affects a dialog created afterwards, so it runs here.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.sku_dialog_fragment_style);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //透明背景
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //添加动画效果
        getDialog().getWindow().getAttributes().windowAnimations = R.style.popup_bottom;
        View view = inflater.inflate(R.layout.share_bottom_view, container, false);
        initViews(view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        //透明背景，居中，宽度铺满
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Fills the width; the height is the screen height minus the status bar, so the panel sits
        // below the status bar.
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        //减去状态栏高度
        layoutParams.height = DisplayUtils.getScreenHeight() - ImmersionBar.getStatusBarHeight(getActivity());
        window.setAttributes(layoutParams);
    }

    @SensorsDataInstrumented
    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, replacing immersionBar with a fresh instance each time.
        initImmersionBar();
        SensorsDataAutoTrackHelper.trackFragmentResume(DialogFragmentForProShare.this);
    }

    @Override
    public void onDestroy() {
        // An IllegalArgumentException from destroy is swallowed so that super.onDestroy still
        // runs.
        try {
            if (immersionBar != null) {
                immersionBar.destroy();
            }
        } catch (IllegalArgumentException e) {
        }
        super.onDestroy();
    }

    //重新初始化状态栏
    protected void initImmersionBar() {
        // 设置共同沉浸式样式
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // Below API 23 nothing is styled and immersionBar stays null, so onDestroy skips
            // destroy.
            return;
        }
        // Picks the navigation bar color resource according to whether dark navigation icons are
        // supported.
        int navigationBarColor = ImmersionBar.isSupportNavigationIconDark() ? R.color.colorPrimary : R.color
                .colorStatusBlack;
        immersionBar = ImmersionBar.with(this);
        immersionBar
                .keyboardEnable(false)
                .autoDarkModeEnable(true)
                .navigationBarColor(navigationBarColor)
                .init();
    }

    private void initViews(View view) {
        rootView = view.findViewById(R.id.ll_root_view);
        shareWxView = view.findViewById(R.id.ll_share_wx_click);
        shareWxFriendView = view.findViewById(R.id.ll_share_wx_friend_click);
        shareWxCollectionView = view.findViewById(R.id.ll_share_wx_collection_click);
        cancelButton = view.findViewById(R.id.btn_cancel_click);

        // The root view wraps the whole layout, so a tap on it dismisses the panel.
        rootView.setOnClickListener(v -> {
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        shareWxView.setOnClickListener(v -> {
            // Here the listener runs before dismiss(), the reverse of the other dialogs' handlers.
            if (listener != null) {
                listener.onWeChatShare();
            }
            dismiss();
            // The extra tracking call gets the field, which is the same view as v.
            if (captureOnShare) {
                ViewTrackHelper.trackViewClick(shareWxView);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        shareWxFriendView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onWeChatFriendShare();
            }
            dismiss();
            if (captureOnShare) {
                ViewTrackHelper.trackViewClick(shareWxFriendView);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        shareWxCollectionView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onWeChatCollectionShare();
            }
            dismiss();
            if (captureOnShare) {
                ViewTrackHelper.trackViewClick(shareWxCollectionView);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // Cancel only dismisses and tracks; no listener method exists for it.
        cancelButton.setOnClickListener(v -> {
            dismiss();
            if (captureOnShare) {
                ViewTrackHelper.trackViewClick(cancelButton);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    /**
     * Read at click time, so it can be changed while the dialog is open.
     */
    public void setCaptureOnShare(boolean captureOnShare) {
        this.captureOnShare = captureOnShare;
    }

    public void setListener(OnShareChannelListener listener) {
        this.listener = listener;
    }

    /**
     * This hook and the next two forward lifecycle events to the Sensors tracking helper; onResume
     * does the same above.
     */
    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
