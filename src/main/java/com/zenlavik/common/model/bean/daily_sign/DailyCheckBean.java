/*
 * One calendar cell for daily sign-in: day text, weekday, a day type code and the date.
 */
package com.zenlavik.common.model.bean.daily_sign;

import java.util.Date;

public class DailyCheckBean {
    public String day;
    public String weekOfDay;
    public int dayType;
    public Date date;
}
