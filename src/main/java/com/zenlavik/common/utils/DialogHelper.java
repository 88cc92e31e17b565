/*
 * Builds and shows a two-button CommonDialog for an Activity, filling in a default title and
 * confirm text from string resources when those arguments are empty. The short overload forwards
 * to the full one with touch-outside cancelling off. The full one configures the dialog returned
 * by CommonDialog.getInstance, installs the given listeners or dismiss-only ones in their place,
 * and shows it only while the activity is not finishing.
 */
package com.zenlavik.common.utils;

import android.app.Activity;
import android.view.View;

import com.zenlavik.common.R;
import com.renbeto.core.ui.dialog.CommonDialog;

import org.apache.commons.lang3.StringUtils;

/**
 * dialog help class
 */
public class DialogHelper {

    public static void showDialog(Activity activity, String title, String message, String confirmStr, String cancelStr, View.OnClickListener confirmListener, View.OnClickListener cancelListener) {
        showDialog(activity, title, message, confirmStr, cancelStr, false, confirmListener, cancelListener);
    }

    public static void showDialog(Activity activity, String title, String message, String confirmStr, String cancelStr,
                                  boolean cancelOnTouchOutside, View.OnClickListener confirmListener,
                                  View.OnClickListener cancelListener) {
        // Empty means null or zero length, so a title or confirm text made only of spaces is kept
        // as given.
        final CommonDialog dialog = CommonDialog.getInstance(activity);
        if (StringUtils.isEmpty(title)) {
            title = activity.getString(R.string.dialog_title_defaut_string);
        }
        if (StringUtils.isEmpty(confirmStr)) {
            confirmStr = activity.getString(R.string.dialog_confirm_defaut_string);
        }
        dialog.setCancelOnTouchOutside(cancelOnTouchOutside);
        dialog.setTitle(title);
        // Message and cancel text get no default and are passed through unchanged, even when null
        // or empty.
        dialog.setMessage(message);
        dialog.setCancelText(cancelStr);
        dialog.setConfirmText(confirmStr);
        // A supplied listener is installed as is, with no dismiss added here; only a null listener
        // is replaced by one that just closes the dialog.
        if (confirmListener != null) {
            dialog.setConfirmListener(confirmListener);
        } else {
            dialog.setConfirmListener(new View.OnClickListener() {
                @Override
                public void onClick(View viewConfirm) {
                    dialog.dismiss();
                }
            });
        }
        if (cancelListener != null) {
            dialog.setCancelListener(cancelListener);
        } else {
            dialog.setCancelListener(new View.OnClickListener() {
                @Override
                public void onClick(View viewConfirm) {
                    dialog.dismiss();
                }
            });
        }
        // Showing a dialog on a finishing activity can fail with a window token error, so the
        // dialog is configured but left hidden then.
        if (!activity.isFinishing()) {
            dialog.show();
        }
    }
}
