// Stand-in for Android-PickerView's com.bigkoo.pickerview.view.OptionsPickerView (not served): the
// options picker. Up to three linked wheels: the second lists the entries of the first's choice,
// the third those of the first two. Items show their getPickerViewText() when they are
// IPickerViewData, else their text. Members the callers use: setPicker, setSelectOptions, show;
// submit hands the positions to the listener.
package com.bigkoo.pickerview.view;

import android.util.TypedValue;
import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

public class OptionsPickerView extends BasePickerView {

    private final NumberPicker wheel1;
    private final NumberPicker wheel2;
    private final NumberPicker wheel3;
    private List<?> items1;
    private List<? extends List<?>> items2;
    private List<? extends List<? extends List<?>>> items3;

    public OptionsPickerView(PickerOptions options) {
        super(options);
        wheel1 = addWheel();
        wheel2 = addWheel();
        wheel3 = addWheel();
        for (NumberPicker wheel : new NumberPicker[]{wheel1, wheel2, wheel3}) {
            wheel.setTextColor(options.textColorCenter);
            wheel.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, options.textSizeContent,
                    context.getResources().getDisplayMetrics()));
        }
        NumberPicker.OnValueChangeListener relink = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (picker == wheel1) {
                    fillWheel2(0);
                    fillWheel3(0);
                } else if (picker == wheel2) {
                    fillWheel3(0);
                }
                if (OptionsPickerView.this.options.optionsSelectChangeListener != null) {
                    OptionsPickerView.this.options.optionsSelectChangeListener.onOptionsSelectChanged(wheel1.getValue(), wheel2.getValue(), wheel3.getValue());
                }
            }
        };
        wheel1.setOnValueChangedListener(relink);
        wheel2.setOnValueChangedListener(relink);
        wheel3.setOnValueChangedListener(relink);
    }

    /** setPicker with one wheel. */
    public void setPicker(List<?> options1Items) {
        setPicker(options1Items, null, null);
    }

    /** setPicker with two linked wheels. */
    public void setPicker(List<?> options1Items, List<? extends List<?>> options2Items) {
        setPicker(options1Items, options2Items, null);
    }

    /** setPicker with up to three linked wheels. */
    public void setPicker(List<?> options1Items, List<? extends List<?>> options2Items,
                          List<? extends List<? extends List<?>>> options3Items) {
        this.items1 = options1Items;
        this.items2 = options2Items;
        this.items3 = options3Items;
        setRows(wheel1, texts(items1), options.option1);
        fillWheel2(options.option2);
        fillWheel3(options.option3);
    }

    /** setSelectOptions of the first wheel. */
    public void setSelectOptions(int option1) {
        setSelectOptions(option1, 0, 0);
    }

    public void setSelectOptions(int option1, int option2) {
        setSelectOptions(option1, option2, 0);
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        options.option1 = option1;
        options.option2 = option2;
        options.option3 = option3;
        if (items1 != null) {
            setRows(wheel1, texts(items1), option1);
            fillWheel2(option2);
            fillWheel3(option3);
        }
    }

    private void fillWheel2(int position) {
        List<?> rows = items2 != null && wheel1.getValue() < items2.size() ? items2.get(wheel1.getValue()) : null;
        wheel2.setVisibility(items2 == null ? View.GONE : View.VISIBLE);
        setRows(wheel2, texts(rows), position);
    }

    private void fillWheel3(int position) {
        List<?> rows = null;
        if (items3 != null && wheel1.getValue() < items3.size()) {
            List<? extends List<?>> level = items3.get(wheel1.getValue());
            if (level != null && wheel2.getValue() < level.size()) {
                rows = level.get(wheel2.getValue());
            }
        }
        wheel3.setVisibility(items3 == null ? View.GONE : View.VISIBLE);
        setRows(wheel3, texts(rows), position);
    }

    private static String[] texts(List<?> items) {
        if (items == null) {
            return new String[0];
        }
        String[] texts = new String[items.size()];
        for (int i = 0; i < texts.length; i++) {
            Object item = items.get(i);
            texts[i] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
        }
        return texts;
    }

    @Override
    protected void returnData(View clicked) {
        if (options.optionsSelectListener != null) {
            options.optionsSelectListener.onOptionsSelect(wheel1.getValue(), wheel2.getValue(), wheel3.getValue(), clicked);
        }
    }
}
