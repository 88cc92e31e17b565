// Stand-in for Android-PickerView's obfuscated com.bigkoo.pickerview.b.b_2 (not served): another
// name of TimePickerBuilder, which does the work.
package com.bigkoo.pickerview.b;

import android.content.Context;

import com.bigkoo.pickerview.d.g;

public class b_2 extends TimePickerBuilder {
    public b_2(Context context, g listener) {
        super(context, listener);
    }
}
