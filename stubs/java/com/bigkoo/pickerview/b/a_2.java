// Stand-in for Android-PickerView's obfuscated com.bigkoo.pickerview.b.a_2 (not served): another
// name of builder.OptionsPickerBuilder, which does the work.
package com.bigkoo.pickerview.b;

import android.content.Context;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.d.e_2;

public class a_2 extends OptionsPickerBuilder {
    public a_2(Context context, e_2 listener) {
        super(context, listener);
    }
}
