/*
 * Models the bargain home page data: a current-time string and one activity object. The activity
 * holds its settings, a list of help reward tiers, and two lists of per-goods condition entries
 * that share one type, ActivityConditionListBean. Each entry may hold its own list of collect
 * tiers. All fields are public with no logic, and prices, amounts and times are Strings, so any
 * arithmetic or ordering must parse them first.
 */
package com.zenlavik.common.model.bean;

import java.util.List;

/**
 * @desc : 砍价首页数据实体
 */
public class BargainHomeBean {

    /**
     * currentTime : 1650960564521
     * nowBargainActivityVo : {"bargainBgColor":"","bargainDesc":"2222","bargainEndTime":"","bargainId":"a1b37c97a722","bargainImage":"33","bargainInvalidTime":"","bargainName":"111","bargainRewardType":0,"bargainShareType":0,"bargainStartTime":"","shareContent":"","status":2,"activityConditionList":[{"allowHelperTime":"","allowOrderTime":"","bargainAmount":"","bargainEffectiveTime":"","bargainFinishType":0,"bargainGoodsId":"","bargainGoodsImage":"","bargainId":"a1b37c97a722","bargainImageMin":".png","bargainImageThreshold":".png","bargainPriceMin":"1","bargainPriceThreshold":"2","bargainUserId":"","curStock":0,"discountType":"4","goodsCollectList":[{"collectMax":0,"collectMin":0,"helpCountMonth":0}],"hasSku":0,"initiateBargainTime":"","orderNum":1,"participationType":0,"platformHelpMax":"","platformHelpMin":"","salePrice":"","shareShortLink":"","skuId":"","spuId":"","spuName":"","userLaunchLimit":0}],"userActivityConditionList":[{"allowHelperTime":"","allowOrderTime":"","bargainAmount":"","bargainEffectiveTime":"","bargainFinishType":0,"bargainGoodsId":"","bargainGoodsImage":"","bargainId":"a1b37c97a722","bargainImageMin":".png","bargainImageThreshold":".png","bargainPriceMin":"0","bargainPriceThreshold":"2","bargainUserId":"","curStock":0,"discountType":"4","goodsCollectList":[],"hasSku":0,"initiateBargainTime":"","orderNum":0,"participationType":0,"platformHelpMax":"","platformHelpMin":"","salePrice":"","shareShortLink":"","skuId":"","spuId":"","spuName":"","userLaunchLimit":0}]}
     */

    public String currentTime;
    /**
     * Stays null until something assigns it, so check it before reading any activity field.
     */
    public NowBargainActivityVoBean nowBargainActivityVo;


    /**
     * Static nested, so it can be built without an outer BargainHomeBean instance.
     */
    public static class NowBargainActivityVoBean {
        /**
         * bargainBgColor :
         * bargainDesc : 2222
         * bargainEndTime :
         * bargainId : a1b37c97a722
         * bargainImage : 33
         * bargainInvalidTime :
         * bargainName : 111
         * bargainRewardType : 0
         * bargainShareType : 0
         * bargainStartTime :
         * shareContent :
         * status : 2
         * activityConditionList : [{"allowHelperTime":"","allowOrderTime":"","bargainAmount":"","bargainEffectiveTime":"","bargainFinishType":0,"bargainGoodsId":"","bargainGoodsImage":"","bargainId":"a1b37c97a722","bargainImageMin":".png","bargainImageThreshold":".png","bargainPriceMin":"1","bargainPriceThreshold":"2","bargainUserId":"","curStock":0,"discountType":"4","goodsCollectList":[{"collectMax":0,"collectMin":0,"helpCountMonth":0}],"hasSku":0,"initiateBargainTime":"","orderNum":1,"participationType":0,"platformHelpMax":"","platformHelpMin":"","salePrice":"","shareShortLink":"","skuId":"","spuId":"","spuName":"","userLaunchLimit":0}]
         * userActivityConditionList : [{"allowHelperTime":"","allowOrderTime":"","bargainAmount":"","bargainEffectiveTime":"","bargainFinishType":0,"bargainGoodsId":"","bargainGoodsImage":"","bargainId":"a1b37c97a722","bargainImageMin":".png","bargainImageThreshold":".png","bargainPriceMin":"0","bargainPriceThreshold":"2","bargainUserId":"","curStock":0,"discountType":"4","goodsCollectList":[],"hasSku":0,"initiateBargainTime":"","orderNum":0,"participationType":0,"platformHelpMax":"","platformHelpMin":"","salePrice":"","shareShortLink":"","skuId":"","spuId":"","spuName":"","userLaunchLimit":0}]
         */

        public String bargainBgColor; //砍价页面顶部背景色
        public String bargainDesc; //砍价描述
        public String bargainEndTime; //砍价活动结束时间
        public String bargainId; //砍价ID
        public String bargainImage; //砍价主图
        public String bargainInvalidTime; //砍价无效时间
        public String bargainName; //砍价活动名称
        public int bargainRewardType; //奖励类型 0-优惠券 1-积分 2-平台现金
        public int bargainShareType; //0-砍自己 1-砍别的id
        public String bargainStartTime; //砍价活动开始时间
        public String shareContent; //分享内容
        public int status; //status
        /**
         * Absent from the sample above, and it starts as null, so iterate only after a null check.
         */
        public List<HelpRewardsBean> helpRewards;
        /**
         * Both lists use ActivityConditionListBean. In the sample, the activity list's entry has
         * one goodsCollectList element and the user list's entry has none, so per-entry code must
         * handle an empty goodsCollectList.
         */
        public List<ActivityConditionListBean> activityConditionList;
        public List<ActivityConditionListBean> userActivityConditionList;

        /**
         * One reward tier for helpers, with an int count limit and points quantity and a string
         * coupon id and name; a ladderType field also appears in GoodsCollectListBean.
         */
        public static class HelpRewardsBean {
            /**
             * countLimit : 1
             * couponId : 12312312
             * couponName :
             * ladderType : 1
             * pointsQuantity : 1
             */

            public int countLimit;
            public String couponId;
            public String couponName;
            public int ladderType;
            public int pointsQuantity;
        }

        /**
         * One goods entry under an activity, with price thresholds, stock, limits and share link.
         * The same shape serves both the activity list and the user list.
         */
        public static class ActivityConditionListBean {
            /**
             * allowHelperTime :
             * allowOrderTime :
             * bargainAmount :
             * bargainEffectiveTime :
             * bargainFinishType : 0
             * bargainGoodsId :
             * bargainGoodsImage :
             * bargainId : a1b37c97a722
             * bargainImageMin : .png
             * bargainImageThreshold : .png
             * bargainPriceMin : 1
             * bargainPriceThreshold : 2
             * bargainUserId :
             * curStock : 0
             * discountType : 4
             * goodsCollectList : [{"collectMax":0,"collectMin":0,"helpCountMonth":0}]
             * hasSku : 0
             * initiateBargainTime :
             * orderNum : 1
             * participationType : 0
             * platformHelpMax :
             * platformHelpMin :
             * salePrice :
             * shareShortLink :
             * skuId :
             * spuId :
             * spuName :
             * userLaunchLimit : 0
             */

            public String allowHelperTime; //允许好友帮砍时间
            public String allowOrderTime; //允许下单时间时间
            /**
             * Amount and time fields such as this one are Strings and are empty in the sample, so
             * check for empty text before parsing them as numbers.
             */
            public String bargainAmount; //砍价金额 已砍金额
            public String bargainEffectiveTime; //砍价有效时间
            public int bargainFinishType; //砍价是否完成 0-未完成  1-已完成
            public String bargainGoodsId; //砍价商品ID
            public String bargainGoodsImage; //砍价商品主图
            public String bargainId; //砍价活动ID
            public String bargainImageMin; //砍价主图规格
            public String bargainImageThreshold; //砍价临界图
            /**
             * The sample has "1" here and "2" for the threshold, both strings. Compare them only
             * after parsing, since string order puts "10" before "2".
             */
            public String bargainPriceMin; //砍价最低价格
            public String bargainPriceThreshold; //砍价临界价格
            /**
             * bargainStatus and userHelpType are absent from the sample and stay 0 when not set.
             */
            public int bargainStatus;
            public String bargainUserId; //砍价用户ID
            public int curStock; //当前库存 待助力库存
            /**
             * Held as a String, so checks need string equality, such as "4".equals(discountType),
             * not an int comparison.
             */
            public String discountType; //3-折扣数=salePrice =bargainPriceThreshold 4=比例 =bargainPriceThreshold
            public int hasSku; //是否有sku 0-没有 1-有
            public String initiateBargainTime; //发起砍价时间 待助力 帮助次数
            public int orderNum; //砍价商品购买人数  限购库存 = userLaunchLimit
            public int participationType;
            public String platformHelpMax; //平台帮砍最大值
            public String platformHelpMin; //平台帮砍最小值
            public String saleImage;
            public String salePrice; //菜单销售价
            public String shareShortLink; //砍价短链
            public String skuId; //skuId
            public String spuId; //spuId
            public String spuName; //spuName
            public int userHelpType;
            /**
             * Because 0 stands for no limit, a limit check must treat 0 apart; otherwise every
             * count of 0 or more would read as over the limit.
             */
            public int userLaunchLimit; //发起砍价限制（可发起砍价次数,0:无限制)
            /**
             * The sample shows one element in the activity list's entry and none in the user
             * list's entry; it is null when never set.
             */
            public List<GoodsCollectListBean> goodsCollectList;

            /**
             * One collect tier with min and max counts, a monthly help count and a ladderType; all
             * four are ints that start at 0.
             */
            public static class GoodsCollectListBean {
                /**
                 * collectMax : 0
                 * collectMin : 0
                 * helpCountMonth : 0
                 */

                public int collectMax;
                public int collectMin;
                public int helpCountMonth;
                /**
                 * Not in the sample, so it stays 0 when never set.
                 */
                public int ladderType;
            }
        }
    }
}
