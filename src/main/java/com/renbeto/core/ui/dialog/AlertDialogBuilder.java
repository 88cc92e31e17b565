package com.renbeto.core.ui.dialog;

import android.app.Activity;

/**
 * The alert dialog of an activity: the same per-activity dialog that CommonDialog.getInstance
 * keeps, so dismissing it here closes the dialog shown through CommonDialog.
 */
public class AlertDialogBuilder {

    public static CommonDialog getInstance(Activity activity) {
        return CommonDialog.getInstance(activity);
    }
}
