/*
 * Holds one group-purchase detail as plain public fields with no behavior: the product, its price
 * ranges and member limit, the group's state, and two participant lists, allOrdersDTOS and
 * ordersDTOS, of the same element type.
 */
package com.zenlavik.common.model.bean.groupPurchase;

import java.util.List;

public class GroupPurchaseDetailBean {

    /**
     * id
     * purchaseName
     * productId
     * productName
     * minSkuFirstPrice
     * maxSkuFirstPrice
     * minSkuRePrice
     * maxSkuRePrice
     * pimageUrl
     * status
     * memberLimit
     * purchaseDiff
     * leaderId
     * couponPrice
     * leaderCancelTime
     * markingPriceMin
     * markingPriceMax
     * purchasestatus : 团购状态[0-拼团中，1-拼团成功，2-拼团失败]
     * allOrdersDTOS : [OrdersDTOSBean]
     * ordersDTOS : [OrdersDTOSBean]
     */

    public String id;
    public String purchaseName;
    public String productId;
    public String productName;
    public String minSkuFirstPrice;
    public String maxSkuFirstPrice;
    public String minSkuRePrice;
    public String maxSkuRePrice;
    public String pimageUrl;
    public int status;
    public int memberLimit;
    public String purchaseDiff;
    public String leaderId;
    public String couponPrice;
    public String leaderCancelTime;
    public String markingPriceMin;
    public String markingPriceMax;
    /**
     * Kept apart from status, which has no listed values here; an unset int reads as 0, the
     * in-progress state.
     */
    public int purchasestatus;
    public List<OrdersDTOSBean> allOrdersDTOS;
    public String ruleDesc;
    public List<OrdersDTOSBean> ordersDTOS;

    /**
     * One participant's order; it carries its own leaderId and groupPurchaseId, and buyNum,
     * memberType and status are ints that read as 0 when unset.
     */
    public static class OrdersDTOSBean {
        public int buyNum;
        public String conId;
        public String conName;
        public String conNo;
        public String createTime;
        public String custAvatar;
        public String groupPurchaseId;
        public String groupPurchaseSpuId;
        public String leaderId;
        public int memberType;
        public int status;
    }
}
