// Stand-in for Android-PickerView's com.bigkoo.pickerview.listener.OnTimeSelectListener (not
// served): the time-select listener, told the chosen date and the clicked view.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
