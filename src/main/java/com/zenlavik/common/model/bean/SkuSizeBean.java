/*
 * Adapts an integer size and its label to the picker wheel's IPickerViewData interface. The picker
 * asks each item for its text, and only the label is handed back.
 */
package com.zenlavik.common.model.bean;

import com.contrarywind.interfaces.IPickerViewData;

public class SkuSizeBean implements IPickerViewData {

    private int sizeValue;
    private String sizeValueString;

    public SkuSizeBean(int sizeValue, String sizeValueString) {
        this.sizeValue = sizeValue;
        this.sizeValueString = sizeValueString;
    }

    @Override
    public String getPickerViewText() {
        return sizeValueString;
    }
}
