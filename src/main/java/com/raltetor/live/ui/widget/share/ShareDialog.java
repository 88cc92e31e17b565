/*
 * Bottom dialog offering two share targets. A tap on either one hides the dialog and reports a
 * platform code to the ShareListener. onStart places the window at the bottom and sets its width
 * to the activity display's width each time the dialog starts.
 */
package com.raltetor.live.ui.widget.share;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.raltetor.live.R;
import com.renbeto.core.ui.activity.BaseMVPActivity;

/**
 * 分享弹框
 */
public class ShareDialog extends Dialog implements View.OnClickListener{


    public interface ShareListener {
        void onPlatformSelected(int platform);
    }

    /**
     * Used to read the display size. The constructor casts the context to BaseMVPActivity, so any
     * other context throws ClassCastException.
     */
    private Activity activity;

    private ShareListener listener;

    public ShareDialog(@NonNull Context context, ShareListener listener) {
        super(context, R.style.dialog);
        this.activity = (BaseMVPActivity) context;
        this.listener = listener;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.widget_share);
        initViews();
        bindClickListeners();
    }

    @Override
    protected void onStart() {
        super.onStart();
        adjustWindow();
        Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            dialogWindow.setGravity(Gravity.BOTTOM);
        }
        Display display = activity.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = (getWindow().getAttributes());
        Point size = new Point();
        display.getSize(size);
        p.width = size.x;
        if (getWindow() != null) {
            getWindow().setAttributes(p);
        }
    }

    private void initViews() {

    }

    private void bindClickListeners() {
        findViewById(R.id.live_share_panel_friend).setOnClickListener(this);
        findViewById(R.id.live_share_panel_timeline).setOnClickListener(this);
    }

    /**
     * Calls hide rather than dismiss, so the dialog is only hidden and can be shown again. The
     * friend target reports 1, the timeline target reports 2, and other views report nothing. The
     * click is tracked even when no listener is set.
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        hide();
        if (listener == null) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        int i = v.getId();

        if (i == R.id.live_share_panel_friend) {
            listener.onPlatformSelected(1);

        } else if (i == R.id.live_share_panel_timeline) {
            listener.onPlatformSelected(2);

        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    private void adjustWindow() {
    }
}
