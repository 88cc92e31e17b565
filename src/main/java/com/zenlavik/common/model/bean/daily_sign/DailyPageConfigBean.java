/*
 * Page styling for daily sign-in: background image and colour, and two lists of advert image URLs.
 */
package com.zenlavik.common.model.bean.daily_sign;

import java.util.List;

public class DailyPageConfigBean {

    public String pageBgImage;
    public String pageBgColor;
    public List<String> advModeImage1;
    public List<String> advModeImage2;
}
