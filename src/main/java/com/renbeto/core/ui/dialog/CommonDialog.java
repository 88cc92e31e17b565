/*
 * A full-window alert dialog that is kept as one instance per activity through getInstance.
 * Builder-style setters show or hide the title, message, buttons and custom panel. show only runs
 * while the owning activity is alive, and afterwards it applies colors and text sizes. The show
 * listener then sets the panel width and message gravity and plays an entry animation on
 * mainLayout, Fall by default. dismiss hides every optional part, so the reused instance must be
 * filled again before each show.
 */
package com.renbeto.core.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.renbeto.core.R;
import com.renbeto.core.screen.AppConfig;
import com.renbeto.core.ui.animation.BaseAnimator;

/**
 * 通用对话框
 */

public class CommonDialog extends Dialog implements DialogInterface {

    /**
     * Set only by getInstance. A dialog built directly with the constructor keeps it null, and
     * show then does nothing.
     */
    private Activity activity;

    private View rootView;
    private FrameLayout customPanel;
    private TextView titleView, messageView;
    private TextView confirmButton, cancelButton;
    private LinearLayout parentPanel;
    private LinearLayout titleTemplate;
    private LinearLayout topPanel;
    private LinearLayout contentPanel;
    private RelativeLayout mainLayout;
    private LinearLayout buttonLayout;
    private View horiDivider, vertiDivider;
    private View titleDivider;
    private ImageView iconView;

    /**
     * The cached dialog. It is replaced whenever getInstance receives an activity that is not
     * equal to the stored one.
     */
    private static CommonDialog instance;
    private int screenWidth;

    private final String titleColor = "#333333";
    private final String dividerColor = "#E3E3E5";
    private final String messageColor = "#666666";

    private final String backgroundColor = "#FFFFFF";
    private AnimationType animationType = null;
    /**
     * -1 keeps the animator's own duration. Any other value is used as an absolute duration, so
     * -300 and 300 both give 300.
     */
    private int animationLevel = -1;
    private int dialogWidthDp = 560;
    /**
     * Used instead of dialogWidthDp when above 0. Both values pass through AppConfig scaleWidth
     * before becoming the panel width.
     */
    private int customWidthDp = -1;
    private static int sIndex = 1;
    /**
     * Decides whether a click on mainLayout dismisses the dialog; setCancelOnTouchOutside keeps it
     * in step with setCancelable.
     */
    private boolean cancelOnTouchOutside = true;

    public CommonDialog(Context context, int themeResId) {
        super(context, themeResId);
        initViews(context);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // These flags are applied on every start, so the navigation and status bars stay hidden in
        // immersive mode while the dialog is up.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window fills the screen, so mainLayout covers it and taps outside the panel reach
        // mainLayout's click handler.
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(layoutParams);
    }

    public static CommonDialog getInstance(Activity activity) {
        // Checked again inside the lock so two threads asking for the same new activity create
        // only one dialog. instance.activity is set right after construction, so it is never null
        // on a cached instance.
        if (instance == null || !instance.activity.equals(activity)) {
            synchronized (CommonDialog.class) {
                if (instance == null || !instance.activity.equals(activity)) {
                    instance = new CommonDialog(activity, R.style.dialog_untran);
                    instance.activity = activity;
                }
            }
        }
        return instance;
    }

    private void initViews(Context ctx) {
        rootView = View.inflate(ctx, R.layout.dialog_layout, null);
        parentPanel = (LinearLayout) rootView.findViewById(R.id.parentPanel);
        mainLayout = (RelativeLayout) rootView.findViewById(R.id.main);
        titleTemplate = (LinearLayout) rootView.findViewById(R.id.title_template);
        titleTemplate.setVisibility(View.GONE);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) titleTemplate.getLayoutParams();
        // All sizes below go through AppConfig scaling rather than fixed pixels, so they follow
        // its screen scaling.
        layoutParams.bottomMargin = (int) AppConfig.getInstance().scaleHeight(40);
        titleTemplate.setLayoutParams(layoutParams);
        topPanel = (LinearLayout) rootView.findViewById(R.id.topPanel);
        topPanel.setPadding(0, (int) AppConfig.getInstance().scaleHeight(60), 0, (int) AppConfig.getInstance().scaleHeight(60));
        layoutParams = (LinearLayout.LayoutParams) topPanel.getLayoutParams();
        layoutParams.leftMargin = (int) AppConfig.getInstance().scaleWidth(50);
        layoutParams.rightMargin = (int) AppConfig.getInstance().scaleWidth(50);
        topPanel.setLayoutParams(layoutParams);
        topPanel.setMinimumHeight((int) AppConfig.getInstance().scaleHeight(220));
        contentPanel = (LinearLayout) rootView.findViewById(R.id.contentPanel);
        layoutParams = (LinearLayout.LayoutParams) contentPanel.getLayoutParams();
        contentPanel.setLayoutParams(layoutParams);
        contentPanel.setVisibility(View.GONE);
        customPanel = (FrameLayout) rootView.findViewById(R.id.customPanel);
        buttonLayout = (LinearLayout) rootView.findViewById(R.id.btn_layout);
        layoutParams = (LinearLayout.LayoutParams) buttonLayout.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = (int) AppConfig.getInstance().scaleWidth(80);
        buttonLayout.setLayoutParams(layoutParams);
        screenWidth = ((WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();

        titleView = (TextView) rootView.findViewById(R.id.alertTitle);
        titleView.setVisibility(View.GONE);
        messageView = (TextView) rootView.findViewById(R.id.message);
        iconView = (ImageView) rootView.findViewById(R.id.icon);
        iconView.setVisibility(View.GONE);
        titleDivider = rootView.findViewById(R.id.titleDivider);
        confirmButton = (TextView) rootView.findViewById(R.id.btn_confirm);
        cancelButton = (TextView) rootView.findViewById(R.id.btn_cancel);
        horiDivider = rootView.findViewById(R.id.hori_divider);
        layoutParams = (LinearLayout.LayoutParams) horiDivider.getLayoutParams();
        layoutParams.width = (int) AppConfig.getInstance().scaleWidth(500);
        layoutParams.height = (int) AppConfig.getInstance().scaleHeight(1);
        horiDivider.setLayoutParams(layoutParams);
        vertiDivider = rootView.findViewById(R.id.verti_divider);
        layoutParams = (LinearLayout.LayoutParams) vertiDivider.getLayoutParams();
        layoutParams.width = (int) AppConfig.getInstance().scaleWidth(1);
        layoutParams.height = (int) AppConfig.getInstance().scaleHeight(50);
        vertiDivider.setLayoutParams(layoutParams);
        vertiDivider.setVisibility(View.GONE);
        confirmButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppConfig.getInstance().scaleWidth(28));
        cancelButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppConfig.getInstance().scaleWidth(28));
        setContentView(rootView);
        // The order inside the listener matters: width and gravity are set before the panel
        // becomes visible, and the animation is played last.
        setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                applyDialogWidth();
                updateGravity();
                parentPanel.setVisibility(View.VISIBLE);
                // Once defaulted to Fall, the type stays set for later shows of the same instance.
                if (animationType == null) {
                    animationType = AnimationType.Fall;
                }
                playAnimation(animationType);
            }
        });
        mainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                if (cancelOnTouchOutside) {
                    dismiss();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    /**
     * Called from show after super.show, so colors and sizes are applied again each time the
     * dialog is shown.
     */
    public void applyTheme() {

        titleView.setTextColor(Color.parseColor(titleColor));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppConfig.getInstance().scaleWidth(36));
        titleDivider.setBackgroundColor(Color.parseColor(dividerColor));
        messageView.setTextColor(Color.parseColor(messageColor));
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppConfig.getInstance().scaleWidth(28));
        parentPanel.setBackgroundResource(R.drawable.basedevelib_dialog_bg);
    }

    /**
     * title must not be null, because updateVisibility calls length on it; an empty string hides
     * both the title row and the title view.
     */
    public CommonDialog setTitle(String title) {
        updateVisibility(titleTemplate, title);
        updateVisibility(titleView, title);
        titleView.setText(title);
        return this;
    }

    /**
     * msg must not be null for the same reason; an empty message hides contentPanel.
     */
    public CommonDialog setMessage(CharSequence msg) {
        updateVisibility(contentPanel, msg);
        messageView.setText(msg);
        return this;
    }

    public CommonDialog setAnimationLevel(int level) {
        this.animationLevel = level;
        return this;
    }

    public CommonDialog setAnimationType(AnimationType animationType) {
        this.animationType = animationType;
        return this;
    }

    public TextView getConfirmButton() {
        return confirmButton;
    }

    /**
     * Only null hides the confirm button; an empty string still shows an empty button, unlike
     * setCancelText.
     */
    public CommonDialog setConfirmText(CharSequence txt) {
        if (txt == null) {
            confirmButton.setVisibility(View.GONE);
        } else {
            confirmButton.setVisibility(View.VISIBLE);
            confirmButton.setText(txt);
        }
        return this;
    }

    /**
     * Null or empty hides the cancel button, but the vertical divider shown by a non-empty text is
     * hidden again only by dismiss.
     */
    public CommonDialog setCancelText(CharSequence txt) {
        if (txt == null || txt.length() == 0) {
            cancelButton.setVisibility(View.GONE);
        } else {
            cancelButton.setVisibility(View.VISIBLE);
            cancelButton.setText(txt);
            vertiDivider.setVisibility(View.VISIBLE);
        }
        return this;
    }

    public CommonDialog setConfirmListener(View.OnClickListener listener) {
        confirmButton.setOnClickListener(listener);
        return this;
    }

    public CommonDialog setCancelListener(View.OnClickListener listener) {
        cancelButton.setOnClickListener(listener);
        return this;
    }

    /**
     * Any earlier custom view is removed, so the panel holds at most one inflated child.
     */
    public CommonDialog setCustomView(int customViewRes, Context ctx) {
        View view = View.inflate(ctx, customViewRes, null);
        if (customPanel.getChildCount() > 0) {
            customPanel.removeAllViews();
        }
        customPanel.addView(view);
        customPanel.setVisibility(View.VISIBLE);
        return this;
    }

    public CommonDialog setCancelOnTouchOutside(boolean cancel) {
        cancelOnTouchOutside = cancel;
        // setCancelable makes the back key follow the same flag as outside taps.
        setCancelable(cancel);
        return this;
    }

    private void updateVisibility(View view, CharSequence txt) {
        if (txt.length() > 0) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    @Override
    public void show() {
        // When the activity is finishing or destroyed nothing is shown and the theme is not
        // applied.
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            super.show();
            applyTheme();
        }
    }

    private void applyDialogWidth() {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) parentPanel.getLayoutParams();
        if (customWidthDp > 0) {
            params.width = (int) AppConfig.getInstance().scaleWidth(customWidthDp);
        } else {
            params.width = (int) AppConfig.getInstance().scaleWidth(dialogWidthDp);
        }
        parentPanel.setLayoutParams(params);
    }

    /**
     * 更改消息体显示位置
     */
    private void updateGravity() {
        // The message is centered only when no title is shown; a non-empty title moves it to the
        // left.
        if (titleTemplate.getVisibility() == View.GONE && titleView.getVisibility() == View.GONE) {
            messageView.setGravity(Gravity.CENTER_HORIZONTAL);
        } else {
            messageView.setGravity(Gravity.LEFT);
        }
    }

    private void playAnimation(AnimationType animationType) {
        BaseAnimator animator = animationType.getAnimator();
        // For example, a level of -500 sets a duration of 500 on the animator before it starts on
        // mainLayout.
        if (animationLevel != -1) {
            animator.setDuration(Math.abs(animationLevel));
        }
        animator.start(mainLayout);
    }

    @Override
    public void dismiss() {
        // Text and listeners are kept but their views are hidden. Each show of the shared instance
        // therefore needs the setters called again, and a custom view stays attached but hidden
        // until setCustomView runs again.
        super.dismiss();
        confirmButton.setVisibility(View.GONE);
        cancelButton.setVisibility(View.GONE);
        titleTemplate.setVisibility(View.GONE);
        contentPanel.setVisibility(View.GONE);
        titleView.setVisibility(View.GONE);
        iconView.setVisibility(View.GONE);
        vertiDivider.setVisibility(View.GONE);
        customPanel.setVisibility(View.GONE);
    }
}
