// Stand-in for Android-PickerView's com.bigkoo.pickerview.view.TimePickerView (not served): the time
// picker. One wheel per shown field (year, month, day, hour, minute, second, as the type array
// says), each row with its label; the day wheel follows the month's length; the chosen time is
// kept within the range and handed to the listener on submit. show() shows it.
package com.bigkoo.pickerview.view;

import android.util.TypedValue;
import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;

public class TimePickerView extends BasePickerView {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final NumberPicker[] wheels = new NumberPicker[6];
    private final Calendar start;
    private final Calendar end;
    private final Calendar chosen;

    public TimePickerView(PickerOptions options) {
        super(options);
        start = options.startDate != null ? (Calendar) options.startDate.clone() : yearStart(1900);
        end = options.endDate != null ? (Calendar) options.endDate.clone() : yearStart(2100);
        chosen = options.date != null ? (Calendar) options.date.clone() : Calendar.getInstance();
        clamp();
        for (int i = 0; i < 6; i++) {
            if (options.timeType != null && i < options.timeType.length && options.timeType[i]) {
                final NumberPicker wheel = addWheel();
                wheel.setTextColor(options.textColorCenter);
                wheel.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, options.textSizeContent,
                        context.getResources().getDisplayMetrics()));
                final int field = FIELDS[i];
                wheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                    @Override
                    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                        set(field, newVal);
                        refresh();
                    }
                });
                wheels[i] = wheel;
            }
        }
        refresh();
    }

    private static Calendar yearStart(int year) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, Calendar.JANUARY, 1);
        return calendar;
    }

    private void set(int field, int rowIndex) {
        if (field == Calendar.YEAR) {
            chosen.set(Calendar.YEAR, start.get(Calendar.YEAR) + rowIndex);
        } else if (field == Calendar.DAY_OF_MONTH) {
            chosen.set(Calendar.DAY_OF_MONTH, rowIndex + 1);
        } else {
            if (field == Calendar.MONTH) {
                int day = chosen.get(Calendar.DAY_OF_MONTH);
                chosen.set(Calendar.DAY_OF_MONTH, 1);
                chosen.set(Calendar.MONTH, rowIndex);
                chosen.set(Calendar.DAY_OF_MONTH, Math.min(day, chosen.getActualMaximum(Calendar.DAY_OF_MONTH)));
                return;
            }
            chosen.set(field, rowIndex);
        }
    }

    private void clamp() {
        if (chosen.before(start)) {
            chosen.setTimeInMillis(start.getTimeInMillis());
        } else if (chosen.after(end)) {
            chosen.setTimeInMillis(end.getTimeInMillis());
        }
    }

    private void refresh() {
        clamp();
        for (int i = 0; i < 6; i++) {
            if (wheels[i] == null) {
                continue;
            }
            String label = options.timeLabels != null && i < options.timeLabels.length && options.timeLabels[i] != null
                    ? options.timeLabels[i] : "";
            int first;
            int count;
            int value;
            switch (FIELDS[i]) {
                case Calendar.YEAR:
                    first = start.get(Calendar.YEAR);
                    count = end.get(Calendar.YEAR) - first + 1;
                    value = chosen.get(Calendar.YEAR) - first;
                    break;
                case Calendar.MONTH:
                    first = 1;
                    count = 12;
                    value = chosen.get(Calendar.MONTH);
                    break;
                case Calendar.DAY_OF_MONTH:
                    first = 1;
                    count = chosen.getActualMaximum(Calendar.DAY_OF_MONTH);
                    value = chosen.get(Calendar.DAY_OF_MONTH) - 1;
                    break;
                case Calendar.HOUR_OF_DAY:
                    first = 0;
                    count = 24;
                    value = chosen.get(Calendar.HOUR_OF_DAY);
                    break;
                default:
                    first = 0;
                    count = 60;
                    value = chosen.get(FIELDS[i]);
                    break;
            }
            String[] rows = new String[Math.max(count, 1)];
            for (int r = 0; r < rows.length; r++) {
                rows[r] = (first + r) + label;
            }
            setRows(wheels[i], rows, value);
        }
    }

    @Override
    protected void returnData(View clicked) {
        if (options.timeSelectListener != null) {
            options.timeSelectListener.onTimeSelect(chosen.getTime(), clicked);
        }
    }
}
