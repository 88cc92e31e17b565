// Stand-in for Android-PickerView's obfuscated com.bigkoo.pickerview.d.e_2 (not served): the
// options-select listener (a = onOptionsSelect), told the chosen positions and the clicked view.
package com.bigkoo.pickerview.d;

import android.view.View;

public interface e_2 {
    void a(int options1, int options2, int options3, View v);
}
