// Stand-in for Android-PickerView's OnTimeSelectListener under the half-obfuscated package
// com.bigkoo.pickerview.d (not served): the deobfuscated name of d.g, handing a on to onTimeSelect.
package com.bigkoo.pickerview.d;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener extends g {
    void onTimeSelect(Date date, View v);

    @Override
    default void a(Date date, View v) {
        onTimeSelect(date, v);
    }
}
