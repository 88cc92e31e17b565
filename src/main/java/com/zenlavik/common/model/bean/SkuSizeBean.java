package com.zenlavik.common.model.bean;

import com.contrarywind.b.a_2;

public class SkuSizeBean implements a_2 {

    private int sizeValue;
    private String sizeValueString;

    public SkuSizeBean(int sizeValue, String sizeValueString) {
        this.sizeValue = sizeValue;
        this.sizeValueString = sizeValueString;
    }

    /**
     * Returns only the label text; sizeValue is stored but never read in this class.
     */
    @Override
    public String getPickerViewText() {
        return sizeValueString;
    }
}
