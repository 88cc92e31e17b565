/*
 * Holds the available points as text, with no numeric parsing.
 */
package com.zenlavik.common.model.bean.daily_sign;

public class DailyCheckPointBean {
    public String pointsAvailable;

}
