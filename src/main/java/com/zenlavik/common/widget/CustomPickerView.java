/*
 * Extends the pickerview options picker so the submit button's text colour can be changed and
 * submitting can be switched off. While canSubmit is false, onClick swallows clicks on the view
 * tagged "submit" but still reports them to the analytics helper.
 */
package com.zenlavik.common.widget;

import android.graphics.Color;
import android.view.View;
import android.widget.Button;

import com.bigkoo.pickerview.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class CustomPickerView extends com.bigkoo.pickerview.view.OptionsPickerView {

    private boolean canSubmit = true;

    public CustomPickerView(com.bigkoo.pickerview.configure.PickerOptions builder) {
        super(builder);
    }

    /**
     * Takes a colour string in Color.parseColor's format, such as "#FF0000"; an unparseable string
     * throws IllegalArgumentException, and a layout without btnSubmit leaves nothing changed.
     */
    public void a(String color) {
        Button btnSubmit = (Button) findViewById(R.id.btnSubmit);
        if (btnSubmit != null) {
            btnSubmit.setTextColor(Color.parseColor(color));
        }
    }

    public void c(boolean enabled) {
        this.canSubmit = enabled;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The tag is read only while submitting is disabled, and it is then cast to String, so
        // every clicked view must carry a String tag.
        if (!canSubmit && ((String) v.getTag()).equals("submit")) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        super.onClick(v);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
