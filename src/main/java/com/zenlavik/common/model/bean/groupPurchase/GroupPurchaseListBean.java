package com.zenlavik.common.model.bean.groupPurchase;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GroupPurchaseListBean {
    /**
     * id, groupImage, groupName, status, isSubscribe, startTime, subscribeTime, canUsers,
     * groupType, discounts, quotaBuy, ruleDesc,
     * shareType, shareContent : 返回前端分享的内容 [SharedConfigListBean]
     * linkInfo : TopLinkBean 的 JSON
     * pageInfo : PageInfoBean 的 JSON
     * goodsVOList : [GoodsVOListBean]
     */
    @SerializedName("id")
    public String groupId;
    public String groupImage;
    public String groupName;
    public int status;
    public int isSubscribe;
    public int isQuota;
    public String startTime;   //活动开始时间
    public String startTimeRubbing;//抢购活动开始时间
    public int subscribeTime;
    public int canUsers;   //订阅人数
    public int groupType;
    public String discounts;
    public int quotaBuy; // 0-不限购 1-限购
    public String endTime;
    public String endTimeRubbing; // 抢购结束日期
    public String ruleDesc;
    /**
     * shareContent is plain text; per the class notes it holds SharedConfigListBean entries that
     * need a second decode.
     */
    public String shareContent;
    public int shareType;
    /**
     * linkInfo and pageInfo are JSON text, not objects; decode them into TopLinkBean and
     * PageInfoBean in a separate step.
     */
    public String linkInfo;  //{"linkType": 1, "linkValue": ""} TopLinkBean
    public String pageInfo;  //PageInfoBean
    public int sort;
    public List<GoodsVOListBean> goodsVOList;

    /**
     * couponPriceType : 1-单位  2-比例
     * proStatus :
     * 0-在售
     * 1-下架
     * 5-序列到货提醒
     * orderNum : 总销量
     * quantitySum : 本月销量
     * isReservation : true-预约按钮  false-不是预约按钮
     */

    public static class GoodsVOListBean {
        public String id;
        public String spuId;
        public String productName;
        public String pimageUrl;
        public String markingPriceMin;
        public String markingPriceMax;
        public String couponPrice;
        /**
         * couponPriceType decides whether couponPrice is a unit amount (1) or a ratio (2).
         */
        public String couponPriceType;
        public String minSkuFirstPrice;
        public String maxSkuFirstPrice;
        public String maxCouponPrice;
        public int proStatus;
        public int saleLimit;
        public int memberLimit;
        public int expireLimit;
        public int orderNum;
        public int quantitySum;
        public int curStock;
        public String tagDesc;
        public int bookingCount;  // 抢购限制
        /**
         * Gson maps by field name, so the payload key must be isReservation, not reservation.
         */
        public boolean isReservation;
    }

    public static class TopLinkBean {
        public int linkType; //1-首页 2-抽奖  3-商品详情  4-专区 5-H5
        public String linkValue;
    }

    public static class PageInfoBean {
        public String fontColor;
        public String timeColor;
        public String backgroundColor;  // 背景颜色 (16 进制)  团购首页
        public String backgroundImageUrl;
    }

    public static class SharedConfigListBean {
        public String title;
        public String url;
    }
}
