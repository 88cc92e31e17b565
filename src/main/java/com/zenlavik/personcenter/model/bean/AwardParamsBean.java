package com.zenlavik.personcenter.model.bean;

import androidx.annotation.NonNull;

import org.apache.commons.lang3.StringUtils;

/**
 * <pre>
 *     desc   :奖励政策
 * </pre>
 */
public class AwardParamsBean implements Comparable<AwardParamsBean> {

    /**
     * year and month are strings, but compareTo parses them with Integer.parseInt. Every instance
     * that gets sorted must therefore hold plain decimal digits in both fields.
     */
    public String id;
    public String year;
    public String month;
    public int personActual;
    public int monthSale;
    public String remark;
    public int percent;
    public int award;
    public String postNo;
    public String postName;
    public int accumTotal;
    public int newInc;
    public int person;
    public int directPush;
    public int statsType;
    public int isDist;
    public String firstId;
    public String createBy;
    public String createDt;
    public String updateDt;
    public int status;
    public String memo;
    public int version;
    public int enabled;
    public String sysAccount;

    // Newest first: by year, then by month within the same year
    @Override
    public int compareTo(@NonNull AwardParamsBean o) {
        // When the StringUtils.equals check on the two years passes, only the months are compared and the years
        // are not parsed.
        if (StringUtils.equals(year,o.year)){
            // Negated difference. For month "3" against "5", -(3 - 5) = 2, so month 5 sorts ahead
            // of month 3. A null or non-numeric month throws NumberFormatException and aborts the
            // sort.
            return -((Integer.parseInt(month)-Integer.parseInt(o.month)));
        }else{
            // Same scheme for years. For "2021" against "2022", -(2021 - 2022) = 1, so 2022 sorts
            // first. Plain subtraction is used because year values are far too small to overflow
            // an int.
            return -((Integer.parseInt(year)-Integer.parseInt(o.year)));
        }
    }
}
