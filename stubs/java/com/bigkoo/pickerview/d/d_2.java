// Stand-in for Android-PickerView's obfuscated com.bigkoo.pickerview.d.d_2 (not served): the
// options-select-change listener (a = onOptionsSelectChanged), told each new wheel position.
package com.bigkoo.pickerview.d;

public interface d_2 {
    void a(int options1, int options2, int options3);
}
