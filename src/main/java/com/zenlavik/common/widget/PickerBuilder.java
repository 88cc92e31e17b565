/*
 * Collects picker settings into a pickerview PickerOptions and hands that object to a new
 * CustomPickerView on build. Each setter writes one options field and returns this, so calls
 * chain. The one-letter methods either forward to the named setters or set fields that have no
 * named setter.
 */
package com.zenlavik.common.widget;

import android.content.Context;

import androidx.annotation.ColorInt;

public class PickerBuilder {
    private com.bigkoo.pickerview.configure.PickerOptions options;

    /**
     * The context and the select listener are written here because every built picker reads them
     * from the same options.
     */
    public PickerBuilder(Context context, com.bigkoo.pickerview.listener.OnOptionsSelectListener listener) {
        options = new com.bigkoo.pickerview.configure.PickerOptions(1);
        options.context = context;
        options.optionsSelectListener = listener;
    }

    /**
     * Stores the listener as optionsSelectChangeListener, the callback for selection changes,
     * which is separate from the select listener given to the constructor.
     */
    public PickerBuilder setTimeSelectListener(com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener listener) {
        options.optionsSelectChangeListener = listener;
        return this;
    }

    public PickerBuilder setTitleText(String text) {
        options.textContentTitle = text;
        return this;
    }

    public PickerBuilder setSubmitColor(int textColorConfirm) {
        options.textColorConfirm = textColorConfirm;
        return this;
    }

    public PickerBuilder setCancelColor(int textColorCancel) {
        options.textColorCancel = textColorCancel;
        return this;
    }

    public PickerBuilder setBackgroundColor(int bgColorWheel) {
        options.bgColorWheel = bgColorWheel;
        return this;
    }

    public PickerBuilder setTextSize(int textSizeContent) {
        options.textSizeContent = textSizeContent;
        return this;
    }

    public PickerBuilder setItemSpacing(int spaceX) {
        // The value goes into the options field ab as given; setDividerWidth below likewise writes
        // am.
        options.ab = spaceX;
        return this;
    }

    public PickerBuilder setLineSpacing(float spacing) {
        options.lineSpacingMultiplier = spacing;
        return this;
    }

    public PickerBuilder setTextColorCenter(@ColorInt int centerTextColor) {
        options.textColorCenter = centerTextColor;
        return this;
    }

    public PickerBuilder setDividerColor(int color) {
        options.dividerColor = color;
        return this;
    }

    public PickerBuilder setDefaultPosition(int option1) {
        options.option1 = option1;
        return this;
    }

    public PickerBuilder setDividerWidth(int thickness) {
        options.am = thickness;
        return this;
    }

    /**
     * Each call wraps the same PickerOptions instance in a new CustomPickerView.
     */
    public <T> CustomPickerView build() {
        return new CustomPickerView(options);
    }

    // The same setters under the one-letter names of the picker library's obfuscated builder, which
    // some callers use.

    public PickerBuilder a(String text) {
        return setTitleText(text);
    }

    /**
     * f, g, d, c and i set fields that no named setter covers: title background colour, title
     * colour, title size, button text size and visible item count.
     */
    public PickerBuilder f(int titleBgColor) {
        options.titleBgColor = titleBgColor;
        return this;
    }

    public PickerBuilder g(int titleColor) {
        options.titleColor = titleColor;
        return this;
    }

    /**
     * The a overloads are chosen by argument type: a(2) sets the submit colour, a(1.5f) the line
     * spacing, a("x") the title, a listener the change listener, and a() builds.
     */
    public PickerBuilder a(int textColorConfirm) {
        return setSubmitColor(textColorConfirm);
    }

    public PickerBuilder b(int textColorCancel) {
        return setCancelColor(textColorCancel);
    }

    public PickerBuilder d(int titleSize) {
        options.titleSize = titleSize;
        return this;
    }

    public PickerBuilder c(int buttonTextSize) {
        options.buttonTextSize = buttonTextSize;
        return this;
    }

    public PickerBuilder e(int textSizeContent) {
        return setTextSize(textSizeContent);
    }

    public PickerBuilder i(int itemsVisibleCount) {
        options.itemsVisibleCount = itemsVisibleCount;
        return this;
    }

    public PickerBuilder h(int option1) {
        return setDefaultPosition(option1);
    }

    public PickerBuilder a(float spacing) {
        return setLineSpacing(spacing);
    }

    public PickerBuilder a(com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener listener) {
        return setTimeSelectListener(listener);
    }

    public CustomPickerView a() {
        return build();
    }
}
