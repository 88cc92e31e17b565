package com.zenlavik.common.widget;

import android.content.Context;

import androidx.annotation.ColorInt;

/**
 * Fluent builder. Each setter writes one value into a single shared options object and returns
 * this for chaining.
 */
public class PickerBuilder {
    private com.bigkoo.pickerview.c.a_2 options;

    /**
     * The listener passed here is required. A time listener can be added later through
     * setTimeSelectListener.
     */
    public PickerBuilder(Context context, com.bigkoo.pickerview.d.e_2 listener) {
        options = new com.bigkoo.pickerview.c.a_2(1);
        options.Q = context;
        options.a = listener;
    }

    public PickerBuilder setTimeSelectListener(com.bigkoo.pickerview.d.d_2 listener) {
        options.e = listener;
        return this;
    }

    public PickerBuilder setTitleText(String text) {
        options.T = text;
        return this;
    }

    public PickerBuilder setSubmitColor(int textColorConfirm) {
        options.U = textColorConfirm;
        return this;
    }

    public PickerBuilder setCancelColor(int textColorCancel) {
        options.V = textColorCancel;
        return this;
    }

    public PickerBuilder setBackgroundColor(int bgColorWheel) {
        options.Z = bgColorWheel;
        return this;
    }

    public PickerBuilder setTextSize(int textSizeContent) {
        options.aa = textSizeContent;
        return this;
    }

    public PickerBuilder setItemSpacing(int spaceX) {
        options.ab = spaceX;
        return this;
    }

    public PickerBuilder setLineSpacing(float spacing) {
        options.ag = spacing;
        return this;
    }

    public PickerBuilder setTextColorCenter(@ColorInt int centerTextColor) {
        options.ae = centerTextColor;
        return this;
    }

    public PickerBuilder setDividerColor(int color) {
        options.ad = color;
        return this;
    }

    public PickerBuilder setDefaultPosition(int option1) {
        options.j = option1;
        return this;
    }

    public PickerBuilder setDividerWidth(int thickness) {
        options.am = thickness;
        return this;
    }

    /**
     * build hands over the same options object the setters wrote into.
     */
    public <T> CustomPickerView build() {
        return new CustomPickerView(options);
    }

    // The same setters under the picker library's builder names, which some callers use.

    public PickerBuilder a(String text) {
        return setTitleText(text);
    }

    public PickerBuilder f(int titleBgColor) {
        options.titleBgColor = titleBgColor;
        return this;
    }

    public PickerBuilder g(int titleColor) {
        options.titleColor = titleColor;
        return this;
    }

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

    public PickerBuilder a(com.bigkoo.pickerview.d.d_2 listener) {
        return setTimeSelectListener(listener);
    }

    public CustomPickerView a() {
        return build();
    }
}
