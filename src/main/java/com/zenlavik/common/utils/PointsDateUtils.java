/*
 * Turns a begin and end year-month string into a list with one entry per year, each holding that
 * year's two-digit month labels, so that for begin not after end every month from begin to end
 * inclusive appears once. Both strings are parsed with the yyyy-MM pattern, and the year and
 * one-based month of each are read back through Calendar. Same-year and multi-year ranges take
 * separate branches that build the month lists differently. Empty input or a ParseException gives
 * null instead of a list.
 */
package com.zenlavik.common.utils;

import androidx.annotation.NonNull;

import com.zenlavik.common.model.bean.PointsDateParamBean;
import com.renbeto.core.util.LogUtils2;

import org.apache.commons.lang3.StringUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class PointsDateUtils {
    /**
     * 构造积分日历日期数据：beginDate to endDate
     *
     * @param beginDate 例如：2021-12
     * @param endDate   例如：2022-03
     * @return 构造积分日历日期数据，参数为空或解析失败时返回 null
     */
    public static ArrayList<PointsDateParamBean> getPointsDateData(@NonNull String beginDate, @NonNull String endDate) {
        // Checked even though the parameters are @NonNull, because that annotation is not enforced
        // at runtime.
        if (StringUtils.isEmpty(endDate) || StringUtils.isEmpty(beginDate)) {
            return null;
        }
        ArrayList<PointsDateParamBean> pointsDateParamBeanArrayList = new ArrayList<>();
        // 年月格式
        SimpleDateFormat sFormat = new SimpleDateFormat("yyyy-MM");
        // SimpleDateFormat is lenient by default and parse(String) need not consume the whole
        // text, so 2021-13 becomes 2022-01 and trailing characters after yyyy-MM are ignored
        // rather than failing.
        try {
            // 开始年月 for example：2021-12
            Date beginTime = sFormat.parse(beginDate);
            // 结束年月
            Date endTime = sFormat.parse(endDate);
            // 从开始日期开始
            Calendar cal_1 = Calendar.getInstance();
            cal_1.setTime(beginTime);
            // 开始 年
            int yearBegin = cal_1.get(Calendar.YEAR);
            // 开始 月
            int monthBegin = cal_1.get(Calendar.MONTH) + 1;
            LogUtils2.logError("getPointsDateData: yearBegin = " + yearBegin + ", monthBegin = " + monthBegin);
            // 到结束日期结束
            Calendar cal_2 = Calendar.getInstance();
            cal_2.setTime(endTime);
            // 结束 年
            int yearEnd = cal_2.get(Calendar.YEAR);
            // 结束 月
            int monthEnd = cal_2.get(Calendar.MONTH) + 1;
            LogUtils2.logError("getPointsDateData: yearEnd = " + yearEnd + ", monthEnd = " + monthEnd);
            // Same year gives one entry, for example 2022-01 to 2022-03 yields year "2022" with
            // months 01, 02, 03; if monthBegin is greater than monthEnd the loop never runs and
            // the entry has an empty month list.
            if (yearEnd == yearBegin) {
                ArrayList<PointsDateParamBean.MonthParamBean> monthParamBeanArrayList = new ArrayList<>();
                for (int i = monthBegin; i <= monthEnd; i++) {
                    // 不足两位补零
                    String monthShow = String.format("%02d", i);
                    LogUtils2.logError("getPointsDateData: monthShow = " + monthShow);
                    PointsDateParamBean.MonthParamBean pointsDateParamBean = new PointsDateParamBean.MonthParamBean(monthShow);
                    monthParamBeanArrayList.add(pointsDateParamBean);
                }
                // yearEnd equals yearBegin in this branch, so either would give the same label.
                PointsDateParamBean integralDateBean = new PointsDateParamBean("" + yearEnd, monthParamBeanArrayList);
                pointsDateParamBeanArrayList.add(integralDateBean);
            } else {
                // The begin year runs from monthBegin to 12, the end year from 1 to monthEnd, and
                // any year between gets all twelve; 2021-12 to 2022-03 gives 2021 with 12 and 2022
                // with 01, 02, 03. An end year before the begin year skips the loop and returns an
                // empty list.
                for (int y = yearBegin; y <= yearEnd; y++) {
                    int startMonth;
                    int endMonth;
                    if (y == yearBegin) {
                        startMonth = monthBegin;
                        endMonth = 12;
                    } else if (y == yearEnd) {
                        startMonth = 1;
                        endMonth = monthEnd;
                    } else {
                        startMonth = 1;
                        endMonth = 12;
                    }

                    ArrayList<PointsDateParamBean.MonthParamBean> monthParamBeanArrayList = new ArrayList<>();
                    for (int i = startMonth; i <= endMonth; i++) {
                        // 不足两位补零
                        String monthShow = String.format("%02d", i);

                        PointsDateParamBean.MonthParamBean pointsDateParamBean = new PointsDateParamBean.MonthParamBean(monthShow);
                        monthParamBeanArrayList.add(pointsDateParamBean);
                    }
                    PointsDateParamBean integralDateBean = new PointsDateParamBean("" + y, monthParamBeanArrayList);
                    pointsDateParamBeanArrayList.add(integralDateBean);

                }
            }
            return pointsDateParamBeanArrayList;
        } catch (ParseException ex) {
            ex.printStackTrace();
            LogUtils2.logError("ParseException: " + ex.getLocalizedMessage());
            // Parse failure returns null, not an empty list, so callers can tell it apart from an
            // inverted range.
            return null;
        }
    }
}
