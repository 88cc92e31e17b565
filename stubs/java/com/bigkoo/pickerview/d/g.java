// Stand-in for Android-PickerView's obfuscated com.bigkoo.pickerview.d.g (not served): the
// time-select listener (a = onTimeSelect), told the chosen date and the clicked view.
package com.bigkoo.pickerview.d;

import android.view.View;

import java.util.Date;

public interface g {
    void a(Date date, View v);
}
