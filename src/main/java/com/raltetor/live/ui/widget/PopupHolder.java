package com.raltetor.live.ui.widget;

import android.widget.PopupWindow;

public class PopupHolder {
    private PopupWindow popup;

    /**
     * Dismisses the held popup; does nothing while no popup is held.
     */
    public void dismissPopup() {
        if (popup != null) {
            popup.dismiss();
        }
    }
}
