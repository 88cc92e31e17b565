// Stand-in for Android-PickerView's TimePickerBuilder under the half-obfuscated package
// com.bigkoo.pickerview.b (not served), with the setters under the callers' obfuscated names:
// a(String) title, g(int) title bar colour, h(int) title colour, a(int) submit colour, b(int)
// cancel colour, d(int) title size, c(int) button text size, e(int) wheel text size, f(int)
// visible rows, a(float) line spacing, a(boolean[]) shown fields, a(String x6) labels,
// a(Calendar) chosen date, a(Calendar, Calendar) range; a() builds the picker (f.c_2).
package com.bigkoo.pickerview.b;

import android.content.Context;

import com.bigkoo.pickerview.c.a_2;
import com.bigkoo.pickerview.d.g;
import com.bigkoo.pickerview.f.c_2;

import java.util.Calendar;

public class TimePickerBuilder {

    protected final a_2 options = new a_2(a_2.TYPE_TIME);

    public TimePickerBuilder(Context context, g listener) {
        options.Q = context;
        options.timeSelectListener = listener;
    }

    public TimePickerBuilder a(String title) {
        options.T = title;
        return this;
    }

    public TimePickerBuilder g(int color) {
        options.titleBgColor = color;
        return this;
    }

    public TimePickerBuilder h(int color) {
        options.titleColor = color;
        return this;
    }

    public TimePickerBuilder a(int color) {
        options.U = color;
        return this;
    }

    public TimePickerBuilder b(int color) {
        options.V = color;
        return this;
    }

    public TimePickerBuilder d(int sizeSp) {
        options.titleSize = sizeSp;
        return this;
    }

    public TimePickerBuilder c(int sizeSp) {
        options.buttonTextSize = sizeSp;
        return this;
    }

    public TimePickerBuilder e(int sizeSp) {
        options.aa = sizeSp;
        return this;
    }

    public TimePickerBuilder f(int count) {
        options.itemsVisibleCount = count;
        return this;
    }

    public TimePickerBuilder a(float lineSpacingMultiplier) {
        options.ag = lineSpacingMultiplier;
        return this;
    }

    public TimePickerBuilder a(boolean[] type) {
        options.timeType = type;
        return this;
    }

    public TimePickerBuilder a(String year, String month, String day, String hours, String mins, String seconds) {
        options.timeLabels = new String[]{year, month, day, hours, mins, seconds};
        return this;
    }

    public TimePickerBuilder a(Calendar date) {
        options.date = date;
        return this;
    }

    public TimePickerBuilder a(Calendar startDate, Calendar endDate) {
        options.startDate = startDate;
        options.endDate = endDate;
        return this;
    }

    public c_2 a() {
        return new c_2(options);
    }
}
