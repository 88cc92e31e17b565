package com.zenlavik.common.model.bean;

import java.util.List;

/**
 * Activity info plus a currentTime string. No date parsing happens here, so both times keep the
 * form shown in the sample.
 */
public class ProductSaleBean {

    public ActivityProductInfo activityProductInfo;

    public String currentTime;


    public static class ActivityProductInfo {
        /**
         * conditionType : 2
         * endTime : 2018-08-01 00:00:00
         * memberScope : 保留
         * conditionLimit : 10
         * activityName : 满10件优惠
         * totalAmount : 100
         */

        public int conditionType;
        public String endTime;
        public String memberScope;
        public String conditionLimit;
        public String activityName;
        public int totalAmount;
        /**
         * Null until assigned, so check it before iterating.
         */
        public List<ProductListsBean> productLists;

        public String activityTest;


        public static class ProductListsBean {
            /**
             * 是否有规格 0 无 1有
             */
            public int hasSku;
            /**
             * productName : 测试修改时间和图片和描述【广告测试】
             * productId : 1
             * briefDescription : 修改描述信息
             * rePrice : 20.00
             * afterAgent : 2
             * markingPriceMax : 20.00
             * beforAgent : 2
             * retailPrice : 20.00
             * activityNewPrice :
             * firstPrice : 13.00
             * productType : ;//商品实体类型 0,商品 1,优惠券 2 电子卡
             * proStatus : ;//商品状态 0 在售 1未售
             * oosimageUrl:缺货提示图
             * w : ;//长
             * h : ;//宽
             * oosw : ;//缺货图的长
             * ooshj :缺货图的宽
             * productType ：商品属性 0普通商品 1赠品
             */

            public String productName;
            public String productId;
            /**
             * With no value set, productType and proStatus stay 0, which the notes above describe
             * as an ordinary product that is on sale.
             */
            public int productType = 0;
            public String briefDescription;
            public String rePrice;
            public String afterAgent;
            public String markingPriceMax;
            public String beforAgent;
            public String retailPrice;
            public String firstPrice;
            public String imageUrl;
            public int proStatus = 0;
            //oosimageUrl:缺货提示图
            public String oosImageUrl;
            //w : ;//长
            public int w;
            //h : ;//宽
            public int h;
            //缺货图的长
            public int oosw;
            //缺货图的宽
            public int oosh;

            public String id;
            /**
             * 当获取到价格是一个区间值时，取此值
             */
            public String maxSkuFirstPrice;
            /**
             * 首单价格区间值-小
             */
            public String minSkuFirstPrice;
            /**
             * 普通销售价一个区间值时，取最大值
             */
            public String maxSkuRePrice;
            /**
             * 复购价区间值-小
             */
            public String minSkuRePrice;
            public String pweight;
            /**
             * 数量
             */
            public int curStock;

            public String reviewsCount;
            public String brandName;
            /**
             * 商品限时抢购促销活动参与者
             */
            public List<ParticipateVosBean> participateVos;

            /**
             * One flash-sale entry: display text and its activity id.
             */
            public static class ParticipateVosBean {
                public String copywriting;
                public String activityId;
            }

        }


    }
}
