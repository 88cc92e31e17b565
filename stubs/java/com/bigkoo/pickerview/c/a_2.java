// Stand-in for Android-PickerView's obfuscated com.bigkoo.pickerview.c.a_2 (not served): the
// picker options (PickerOptions) the builders fill and the picker views read. The one-letter
// fields are the ones com.zenlavik.common.widget.PickerBuilder writes; the named ones are set only
// through the builders.
package com.bigkoo.pickerview.c;

import android.content.Context;

import com.bigkoo.pickerview.d.d_2;
import com.bigkoo.pickerview.d.e_2;
import com.bigkoo.pickerview.d.g;

import java.util.Calendar;

public class a_2 {
    public static final int TYPE_OPTIONS = 1;
    public static final int TYPE_TIME = 2;

    public final int type;

    /** context: the activity the picker shows over. */
    public Context Q;
    /** options-select listener. */
    public e_2 a;
    /** options-select-change listener. */
    public d_2 e;
    /** title text. */
    public String T = "";
    /** submit text colour. */
    public int U = 0xFF057DFF;
    /** cancel text colour. */
    public int V = 0xFF057DFF;
    /** wheel background colour. */
    public int Z = 0xFFFFFFFF;
    /** wheel text size (sp). */
    public int aa = 18;
    /** horizontal space around each wheel (px). */
    public int ab = 0;
    /** line spacing multiplier of the wheel rows. */
    public float ag = 1.6f;
    /** selected (centre) text colour. */
    public int ae = 0xFF2A2A2A;
    /** divider colour. */
    public int ad = 0xFFD5D5D5;
    /** first wheel's initial position. */
    public int j = 0;
    /** divider thickness (px). */
    public int am = 1;

    public int option2;
    public int option3;
    public int titleBgColor = 0xFFF5F5F5;
    public int titleColor = 0xFF000000;
    public int titleSize = 18;
    public int buttonTextSize = 17;
    /** Rows a wheel would show; the framework's NumberPicker always shows three. */
    public int itemsVisibleCount = 7;

    public g timeSelectListener;
    public boolean[] timeType = new boolean[]{true, true, true, false, false, false};
    public String[] timeLabels;
    public Calendar date;
    public Calendar startDate;
    public Calendar endDate;

    public a_2(int type) {
        this.type = type;
    }
}
