/*
 * Holds the detail of one group-buy product as public fields: product text and image, price ranges
 * as String min/max pairs, counters, a nested group-buy info object, and lists of slideshow
 * entries and members. It has no logic, so every value is whatever the filler wrote. Unset int
 * fields read 0, and unset objects and lists read null, so callers must check the nested parts
 * before use.
 */
package com.zenlavik.common.model.bean;

import java.util.List;

public class GroupDetailBean {

    public String id;
    public String spuId;
    public String spuName;
    public String spuTitle;
    public String spuImageUrl;
    public String nowTime;
    public int isSubscribe;
    public int isStock;
    /**
     * Prices are Strings, so they must be parsed before any comparison or arithmetic.
     */
    public String markingPriceMin;
    public String markingPriceMax;
    public String salePriceMin;
    public String salePriceMax;
    public String makeMoneyMax;
    public String attachContent;
    public int orderNum;
    public String groupBuyId;
    public int browseNum;
    public int isDistribution;
    public String content;
    public GroupBuyInfoVoBean groupBuyInfoVo;
    public List<SlideshowListBean> slideshowList;
    public List<MemberVoListBean> memberVoList;

    public static class GroupBuyInfoVoBean {
        public String id;
        public String discounts;
        public String startTime;
        public String endTime;
        public String groupBuyName;
        public String releaseTime;
        public int status;
        public int subscribeTime;
        public int isSubscribe;
    }

    public static class SlideshowListBean {
        public String spuId;
        public int type;
        public String url;
        public String suffix;
        public String name;
        public String groupName;
        public String descc;
        public String coverUrl;
        public int w;
        public int h;
        public String size;
        public int useType;
    }
}
