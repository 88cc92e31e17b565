package com.yanzhenjie.permission;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.yanzhenjie.alertdialog.AlertDialog;

/**
 * <p>
 * 权限申请说明窗口.
 * <p>
 */
public class RationaleDialog {

    private AlertDialog.Builder dialog;
    /**
     * Call back when user click <a>next</a>, <a>cancel</a>.
     */
    private Rationale callback;

    RationaleDialog(@NonNull Context context,  @NonNull Rationale callback) {
        dialog = AlertDialog.newBuilder(context)
                .setCancelable(false)
                .setTitle(R.string.permission_title_permission_rationale)
                .setMessage(R.string.permission_message_permission_rationale)
                .setPositiveButton(R.string.permission_resume, clickListener)
                .setNegativeButton(R.string.permission_cancel, clickListener);
        // clickListener is a field initializer, so it is already set when the builder chain above
        // receives it, even though it is declared further down.
        this.callback = callback;
    }

    /**
     * Set dialog title.
     *
     * @param title string.
     */
    @NonNull
    public RationaleDialog setTitle(@NonNull String title) {
        dialog.setTitle(title);
        return this;
    }

    /**
     * Set dialog message.
     *
     * @param message string.
     */
    @NonNull
    public RationaleDialog setMessage(@NonNull String message) {
        dialog.setMessage(message);
        return this;
    }

    /**
     * Set button text and button click listener.
     */
    @NonNull
    public RationaleDialog setButton(@NonNull String text, @Nullable DialogInterface.OnClickListener listener) {
        // This is the same builder call that set the cancel button. A listener passed here takes
        // the place of clickListener for that button.
        dialog.setNegativeButton(text, listener);
        return this;
    }

    /**
     * Set resume button text.
     */
    @NonNull
    public RationaleDialog setResumeButton(@NonNull String text) {
        // Keeps clickListener, so the callback is still told about the click.
        dialog.setPositiveButton(text, clickListener);
        return this;
    }

    /**
     * 按钮事件监听
     */
    private DialogInterface.OnClickListener clickListener = new DialogInterface.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(DialogInterface dialog, int which) {
            // Negative goes to callback.cancel() and positive to callback.resume(). Any other button id
            // reaches no callback but is still tracked.
            switch (which) {
                case Dialog.BUTTON_NEGATIVE: {
                    callback.cancel();
                    break;
                }
                case Dialog.BUTTON_POSITIVE: {
                    callback.resume();
                    break;
                }
            }
            // Tracking runs after the callback, for every button.
            SensorsDataAutoTrackHelper.trackDialog(dialog, which);
        }
    };

    /**
     * Show the dialog.
     */
    public void show() {
        dialog.show();
    }

}
