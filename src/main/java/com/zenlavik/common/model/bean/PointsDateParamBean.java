/*
 * Year entries for a picker built on IPickerViewData: each year shows yearValue as its text and
 * holds the month entries under it, and each month shows its monthValue the same way.
 */
package com.zenlavik.common.model.bean;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.ArrayList;

public class PointsDateParamBean implements IPickerViewData {

    private String yearValue;

    /**
     * Returns the list passed to the constructor, so changes made through it show in this entry.
     */
    public ArrayList<MonthParamBean> getMonthList() {
        return monthList;
    }

    private ArrayList<MonthParamBean> monthList;

    public PointsDateParamBean(String yearValue, ArrayList<MonthParamBean> monthList) {
        this.yearValue = yearValue;
        this.monthList = monthList;
    }

    @Override
    public String getPickerViewText() {
        return yearValue;
    }

    public static class MonthParamBean implements IPickerViewData {

        private String monthValue;

        public MonthParamBean(String monthValue) {
            this.monthValue = monthValue;
        }

        @Override
        public String getPickerViewText() {
            return monthValue;
        }
    }
}
