package com.raltetor.live.ui.widget;

import android.widget.PopupWindow;

public class PopupHolder {
    private PopupWindow popup;

    /**
     * Dismisses the held popup; popup must be non-null when this is called.
     */
    public void dismissPopup() {
        popup.dismiss();
    }
}
