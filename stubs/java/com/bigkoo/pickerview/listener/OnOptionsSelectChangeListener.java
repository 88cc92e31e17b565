// Stand-in for Android-PickerView's com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener
// (not served): the deobfuscated name of d.d_2, handing a on to onOptionsSelectChanged.
package com.bigkoo.pickerview.listener;

import com.bigkoo.pickerview.d.d_2;

public interface OnOptionsSelectChangeListener extends d_2 {
    void onOptionsSelectChanged(int options1, int options2, int options3);

    @Override
    default void a(int options1, int options2, int options3) {
        onOptionsSelectChanged(options1, options2, options3);
    }
}
