// Stand-in for Android-PickerView's OnOptionsSelectListener under the half-obfuscated package
// com.bigkoo.pickerview.d (not served): the deobfuscated name of d.e_2, handing a on to
// onOptionsSelect.
package com.bigkoo.pickerview.d;

import android.view.View;

public interface OnOptionsSelectListener extends e_2 {
    void onOptionsSelect(int options1, int options2, int options3, View v);

    @Override
    default void a(int options1, int options2, int options3, View v) {
        onOptionsSelect(options1, options2, options3, v);
    }
}
