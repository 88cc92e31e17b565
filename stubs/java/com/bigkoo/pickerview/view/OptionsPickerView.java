// Stand-in for Android-PickerView's com.bigkoo.pickerview.view.OptionsPickerView (not served): the
// deobfuscated name of f.b_2, which does the work.
package com.bigkoo.pickerview.view;

import com.bigkoo.pickerview.c.a_2;
import com.bigkoo.pickerview.f.b_2;

public class OptionsPickerView extends b_2 {
    public OptionsPickerView(a_2 options) {
        super(options);
    }
}
