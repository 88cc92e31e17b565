// Stand-in for Android-PickerView's obfuscated com.bigkoo.pickerview.f.b_2 (not served): the
// options picker (OptionsPickerView). Up to three linked wheels: the second lists the entries of
// the first's choice, the third those of the first two. Items show their getPickerViewText() when
// they are IPickerViewData, else their text. Members under the callers' names: a(lists)/setPicker,
// a(int..)/b(int)/setSelectOptions, d()/show; submit hands the positions to the listener.
package com.bigkoo.pickerview.f;

import android.util.TypedValue;
import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.c.a_2;
import com.bigkoo.pickerview.view.BasePickerView;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

public class b_2 extends BasePickerView {

    private final NumberPicker wheel1;
    private final NumberPicker wheel2;
    private final NumberPicker wheel3;
    private List<?> items1;
    private List<? extends List<?>> items2;
    private List<? extends List<? extends List<?>>> items3;

    public b_2(a_2 options) {
        super(options);
        wheel1 = addWheel();
        wheel2 = addWheel();
        wheel3 = addWheel();
        for (NumberPicker wheel : new NumberPicker[]{wheel1, wheel2, wheel3}) {
            wheel.setTextColor(options.ae);
            wheel.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, options.aa,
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
                if (b_2.this.options.e != null) {
                    b_2.this.options.e.a(wheel1.getValue(), wheel2.getValue(), wheel3.getValue());
                }
            }
        };
        wheel1.setOnValueChangedListener(relink);
        wheel2.setOnValueChangedListener(relink);
        wheel3.setOnValueChangedListener(relink);
    }

    /** setPicker with one wheel. */
    public void a(List<?> options1Items) {
        a(options1Items, null, null);
    }

    /** setPicker with two linked wheels. */
    public void a(List<?> options1Items, List<? extends List<?>> options2Items) {
        a(options1Items, options2Items, null);
    }

    /** setPicker with up to three linked wheels. */
    public void a(List<?> options1Items, List<? extends List<?>> options2Items,
                  List<? extends List<? extends List<?>>> options3Items) {
        this.items1 = options1Items;
        this.items2 = options2Items;
        this.items3 = options3Items;
        setRows(wheel1, texts(items1), options.j);
        fillWheel2(options.option2);
        fillWheel3(options.option3);
    }

    public void setPicker(List<?> options1Items) {
        a(options1Items);
    }

    public void setPicker(List<?> options1Items, List<? extends List<?>> options2Items,
                          List<? extends List<? extends List<?>>> options3Items) {
        a(options1Items, options2Items, options3Items);
    }

    /** setSelectOptions of the first wheel. */
    public void b(int option1) {
        a(option1, 0, 0);
    }

    public void a(int option1, int option2) {
        a(option1, option2, 0);
    }

    public void a(int option1, int option2, int option3) {
        options.j = option1;
        options.option2 = option2;
        options.option3 = option3;
        if (items1 != null) {
            setRows(wheel1, texts(items1), option1);
            fillWheel2(option2);
            fillWheel3(option3);
        }
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        a(option1, option2, option3);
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
        if (options.a != null) {
            options.a.a(wheel1.getValue(), wheel2.getValue(), wheel3.getValue(), clicked);
        }
    }
}
