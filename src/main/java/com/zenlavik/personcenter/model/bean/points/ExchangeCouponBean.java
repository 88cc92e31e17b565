/*
 * Both bounds are plain Strings, so ordering or comparing them requires parsing first.
 */
package com.zenlavik.personcenter.model.bean.points;

public class ExchangeCouponBean
{
    /**
     * 可使用开始时间
     */
    public String validityStartTimeStr;
    /**
     * 可使用结束时间
     */
    public String validityEndTimeStr;
}
