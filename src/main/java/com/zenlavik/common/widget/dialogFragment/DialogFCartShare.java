/*
 * Presents a full-width share sheet anchored to the bottom of the screen with a close icon and two
 * share targets, reporting choices through CartShareListener. onCreateView sets the pop-up
 * animation and binds the views, onStart positions and sizes the window, and onResume restyles the
 * navigation bar each time the fragment resumes. The listener should be set before the sheet is
 * shown: without it the share taps only record tracking. With it, every dismissal, including one
 * started by a share tap, also calls onDismiss2.
 */
package com.zenlavik.common.widget.dialogFragment;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.gyf.barlibrary.ImmersionBar;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zenlavik.common.R;

public class DialogFCartShare extends DialogFragment {

    private RelativeLayout rootLayout;
    private ImageView closeView;
    private LinearLayout wechatShareView;
    private LinearLayout momentsShareView;


    /**
     * May stay null; onDismiss and both share handlers check it before use.
     */
    CartShareListener listener = null;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setStyle(DialogFragment.STYLE_NORMAL, R.style.sku_dialog_fragment_style);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;//控制对话框的显示位置
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;//宽度充满全屏
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;//高度自适应内容
        window.setAttributes(lp);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The animation is written into the live window attributes before the view exists; onStart
        // later edits and reapplies these same attributes, so the animation is kept while gravity
        // and size change.
        getDialog().getWindow().getAttributes().windowAnimations = R.style.popup_bottom;//设置弹出效果

        View view = inflater.inflate(R.layout.layout_f_dialog_cart_share, container, false);
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        rootLayout = view.findViewById(R.id.rl_root_touch);
        closeView = view.findViewById(R.id.iv_close_click);
        wechatShareView = view.findViewById(R.id.ll_cart_share_wx_click);
        momentsShareView = view.findViewById(R.id.ll_cart_share_pyq_click);

        initListeners();
        onDismissed();
    }


    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        initStatusBar();
        SensorsDataAutoTrackHelper.trackFragmentResume(this);

    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // Runs for every dismissal path, so a share tap leads to both the share callback and
        // onDismiss2.
        super.onDismiss(dialog);

        if (listener != null) {
            listener.onDismiss2();
        }
    }

    /**
     * 初始化状态栏
     */
    protected void initStatusBar() {
        // Below API 23 the navigation bar is left as the system drew it.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        } else {
            // The value is a color resource id chosen by whether ImmersionBar reports support for
            // dark navigation bar icons.
            int color =  ImmersionBar.isSupportNavigationIconDark() ? com.renbeto.core.R.color.colorPrimary : com.renbeto.core.R.color.colorStatusBlack;
            ImmersionBar
                    .with(this)
                    .keyboardEnable(false)
                    .autoDarkModeEnable(true)
                    .navigationBarColor(color)
                    .init();
        }

    }


    private void initListeners() {
        // Returning false leaves touches on the root unconsumed, so this listener does not change
        // how they are handled.
        rootLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });

        // Dismissal happens on the first touch event the icon receives, usually the press, not on
        // a completed click; returning false lets the event continue.
        closeView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                dismiss();
                return false;
            }
        });

        wechatShareView.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                // Without a listener the sheet neither closes nor shares; with one, it is
                // dismissed before the share callback runs. The moments button below follows the
                // same rule.
                if (listener != null) {
                    dismiss();
                    listener.onWechatShare();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);

            }
        });

        momentsShareView.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    dismiss();
                    listener.onMomentsShare();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);

            }
        });
    }

    public void setShareListener(CartShareListener shareListener) {
        listener = shareListener;
    }


    public interface CartShareListener {
        void onDismiss2();

        void onWechatShare();
        void onMomentsShare();
    }

    public void onDismissed() {

    }

    /**
     * This and the following overrides call the superclass and then report the fragment event to
     * the Sensors Data helper.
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
