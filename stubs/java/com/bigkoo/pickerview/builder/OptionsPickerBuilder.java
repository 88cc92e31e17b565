// Stand-in for Android-PickerView's com.bigkoo.pickerview.builder.OptionsPickerBuilder (not
// served), with the setters under the callers' obfuscated names: a(String) title, f(int) title bar
// colour, g(int) title colour, a(int) submit colour, b(int) cancel colour, d(int) title size,
// c(int) button text size, e(int) wheel text size, i(int) visible rows, h(int) first wheel's position,
// a(float) line spacing, a(d_2) change listener; a()/build() build the picker.
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.c.a_2;
import com.bigkoo.pickerview.d.d_2;
import com.bigkoo.pickerview.d.e_2;
import com.bigkoo.pickerview.view.OptionsPickerView;

public class OptionsPickerBuilder {

    protected final a_2 options = new a_2(a_2.TYPE_OPTIONS);

    public OptionsPickerBuilder(Context context, e_2 listener) {
        options.Q = context;
        options.a = listener;
    }

    public OptionsPickerBuilder a(String title) {
        options.T = title;
        return this;
    }

    public OptionsPickerBuilder f(int color) {
        options.titleBgColor = color;
        return this;
    }

    public OptionsPickerBuilder g(int color) {
        options.titleColor = color;
        return this;
    }

    public OptionsPickerBuilder a(int color) {
        options.U = color;
        return this;
    }

    public OptionsPickerBuilder b(int color) {
        options.V = color;
        return this;
    }

    public OptionsPickerBuilder d(int sizeSp) {
        options.titleSize = sizeSp;
        return this;
    }

    public OptionsPickerBuilder c(int sizeSp) {
        options.buttonTextSize = sizeSp;
        return this;
    }

    public OptionsPickerBuilder e(int sizeSp) {
        options.aa = sizeSp;
        return this;
    }

    public OptionsPickerBuilder i(int count) {
        options.itemsVisibleCount = count;
        return this;
    }

    public OptionsPickerBuilder h(int option1) {
        options.j = option1;
        return this;
    }

    public OptionsPickerBuilder a(float lineSpacingMultiplier) {
        options.ag = lineSpacingMultiplier;
        return this;
    }

    public OptionsPickerBuilder a(d_2 listener) {
        options.e = listener;
        return this;
    }

    public OptionsPickerView a() {
        return new OptionsPickerView(options);
    }

    public OptionsPickerView build() {
        return a();
    }
}
