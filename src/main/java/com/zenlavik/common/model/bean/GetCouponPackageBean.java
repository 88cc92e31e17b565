/*
 * Describes a coupon package with its start and end times, popup position, user tag and coupons.
 * popupConfig is held as a raw String.
 */
package com.zenlavik.common.model.bean;

import java.util.List;

public class GetCouponPackageBean {


    public String startTime;
    public String endTime;
    public String popupPosition;
    public String userTag;
    public String id;
    public String popupConfig;
    public String couponPackageName;

    public List<CouponCommonBean> couponInfoDTOList;

    /**
     * No field has this type, because popupConfig above is a String, so filling this class needs a
     * separate parse step.
     */
    public static class PopupConfig {

        public PopBgDataBean home;
        public PopBgDataBean personalCenter;
    }


    public static class PopBgDataBean {
        public int fatigue;
        public int backgroundRadius;
        public String popupButtonImageUrl;
        public String popupBackgroundImageUrl;
        public String popupBackgroundColor;
        public String widgetImageurl;
    }
}
