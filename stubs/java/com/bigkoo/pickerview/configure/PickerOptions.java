// Stand-in for Android-PickerView's com.bigkoo.pickerview.configure.PickerOptions (not served):
// the picker options the builders fill and the picker views read. The fields up to am are the ones
// com.zenlavik.common.widget.PickerBuilder writes (ab and am keep their obfuscated names: which of
// the library's fields they are is not known here); the ones after are set only through the
// builders.
package com.bigkoo.pickerview.configure;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class PickerOptions {
    public static final int TYPE_OPTIONS = 1;
    public static final int TYPE_TIME = 2;

    public final int type;

    /** context: the activity the picker shows over. */
    public Context context;
    /** options-select listener. */
    public OnOptionsSelectListener optionsSelectListener;
    /** options-select-change listener. */
    public OnOptionsSelectChangeListener optionsSelectChangeListener;
    /** title text. */
    public String textContentTitle = "";
    /** submit text colour. */
    public int textColorConfirm = 0xFF057DFF;
    /** cancel text colour. */
    public int textColorCancel = 0xFF057DFF;
    /** wheel background colour. */
    public int bgColorWheel = 0xFFFFFFFF;
    /** wheel text size (sp). */
    public int textSizeContent = 18;
    /** horizontal space around each wheel (px). */
    public int ab = 0;
    /** line spacing multiplier of the wheel rows. */
    public float lineSpacingMultiplier = 1.6f;
    /** selected (centre) text colour. */
    public int textColorCenter = 0xFF2A2A2A;
    /** divider colour. */
    public int dividerColor = 0xFFD5D5D5;
    /** first wheel's initial position. */
    public int option1 = 0;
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

    public OnTimeSelectListener timeSelectListener;
    public boolean[] timeType = new boolean[]{true, true, true, false, false, false};
    public String[] timeLabels;
    public Calendar date;
    public Calendar startDate;
    public Calendar endDate;

    public PickerOptions(int type) {
        this.type = type;
    }
}
