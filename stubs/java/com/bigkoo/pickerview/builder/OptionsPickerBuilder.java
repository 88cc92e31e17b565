// Stand-in for Android-PickerView's com.bigkoo.pickerview.builder.OptionsPickerBuilder (not
// served), with the setters the callers use: setTitleText, setTitleBgColor, setTitleColor,
// setSubmitColor, setCancelColor, setTitleSize, setSubCalSize (button text size),
// setContentTextSize (wheel text size), setItemVisibleCount, setSelectOptions (first wheel's
// position), setLineSpacingMultiplier, setOptionsSelectChangeListener; build() builds the picker.
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

/**
 * Carries only these setters; the library's OptionsPickerBuilder also offers others, such as
 * setLabels, setCyclic and setDividerColor.
 */
public class OptionsPickerBuilder {

    protected final PickerOptions options = new PickerOptions(PickerOptions.TYPE_OPTIONS);

    public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
        options.context = context;
        options.optionsSelectListener = listener;
    }

    public OptionsPickerBuilder setTitleText(String title) {
        options.textContentTitle = title;
        return this;
    }

    public OptionsPickerBuilder setTitleBgColor(int color) {
        options.titleBgColor = color;
        return this;
    }

    public OptionsPickerBuilder setTitleColor(int color) {
        options.titleColor = color;
        return this;
    }

    public OptionsPickerBuilder setSubmitColor(int color) {
        options.textColorConfirm = color;
        return this;
    }

    public OptionsPickerBuilder setCancelColor(int color) {
        options.textColorCancel = color;
        return this;
    }

    public OptionsPickerBuilder setTitleSize(int sizeSp) {
        options.titleSize = sizeSp;
        return this;
    }

    public OptionsPickerBuilder setSubCalSize(int sizeSp) {
        options.buttonTextSize = sizeSp;
        return this;
    }

    public OptionsPickerBuilder setContentTextSize(int sizeSp) {
        options.textSizeContent = sizeSp;
        return this;
    }

    public OptionsPickerBuilder setItemVisibleCount(int count) {
        options.itemsVisibleCount = count;
        return this;
    }

    public OptionsPickerBuilder setSelectOptions(int option1) {
        options.option1 = option1;
        return this;
    }

    public OptionsPickerBuilder setLineSpacingMultiplier(float lineSpacingMultiplier) {
        options.lineSpacingMultiplier = lineSpacingMultiplier;
        return this;
    }

    public OptionsPickerBuilder setOptionsSelectChangeListener(OnOptionsSelectChangeListener listener) {
        options.optionsSelectChangeListener = listener;
        return this;
    }

    public OptionsPickerView build() {
        return new OptionsPickerView(options);
    }
}
