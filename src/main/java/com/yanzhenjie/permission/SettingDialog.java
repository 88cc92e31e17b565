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
 * 权限设置对话框
 * <p>
 */
public class SettingDialog {
    private AlertDialog.Builder dialog;
    /**
     * Call back when user click <b>setting</b>, <b>cancel</b>.
     */
    private SettingService callback;

    /**
     * clickListener is a field initializer, so it is non-null here even though it is declared
     * below the constructor.
     */
    SettingDialog(@NonNull Context context, @NonNull SettingService callback) {
        dialog = AlertDialog.newBuilder(context)
                .setCancelable(false)
                .setTitle(R.string.permission_title_permission_failed)
                .setMessage(R.string.permission_message_permission_failed)
                .setPositiveButton(R.string.permission_setting, clickListener)
                .setNegativeButton(R.string.permission_cancel, clickListener);
        this.callback = callback;
    }

    /**
     * Set dialog message.
     *
     * @param message string.
     */
    @NonNull
    public SettingDialog setMessage(@NonNull String message) {
        dialog.setMessage(message);
        return this;
    }

    /**
     * Set button text and button click listener.
     */
    @NonNull
    public SettingDialog setButton(@NonNull String text, @Nullable DialogInterface.OnClickListener listener) {
        // A listener passed here takes the place of clickListener for the cancel button, so
        // callback.cancel() is no longer called.
        dialog.setNegativeButton(text, listener);
        return this;
    }

    /**
     * Set setting button text.
     */
    @NonNull
    public SettingDialog setSettingButton(@NonNull String text) {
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
            // Negative goes to callback.cancel() and positive to callback.execute(). With
            // SettingsOpener, only the positive button does anything.
            switch (which) {
                case Dialog.BUTTON_NEGATIVE: {
                    callback.cancel();
                    break;
                }
                case Dialog.BUTTON_POSITIVE: {
                    callback.execute();
                    break;
                }
            }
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
