/*
 * Null-safe entry points for click tracking: each returns on a null view and otherwise delegates
 * to the SensorsTracker method of the same name.
 */
package com.zenlavik.common.util;

import android.view.View;

public class ViewTrackHelper {
    public static void trackViewClick(View view) {
        if (null == view) {
            return;
        }
        SensorsTracker.trackViewClick(view);
    }

    public static void trackViewClickWithText(View view, String viewText) {
        if (null == view) {
            return;
        }
        SensorsTracker.trackViewClickWithText(view, viewText);
    }
}
