package com.zenlavik.common.model.bean;

import com.renbeto.core.recyclerview.ItemType;

import java.util.List;

/**
 * One cart group tied to an activity. productInfoVOList is null until assigned.
 */
public class ShopCartBean {

    public static final int TYPE_0 = 0;
    public static final int TYPE_1 = 1;

    /**
     * 活动
     */
    public int activityType;
    /**
     * 活动ID
     */
    public String activityId;
    /**
     * 标题
     */
    public String title;

    /**
     * 活动提示语
     */
    public String guideTitle;

    public List<ProductCartListBean> productInfoVOList;

    public static class ProductCartListBean {
        public String productImage;
        public String spuName;
        public String spuId;
        public String skuName;
        public String skuId;
        /**
         * price and pointsReward are text, so parse them before totalling.
         */
        public String price;
        public String pointsReward;
        public int quantity;
        public int curStock;
        public int productType;
        /**
         * selectedTag is an int flag and reads 0 when absent.
         */
        public int selectedTag;

        /**
         * 运营活动的类型 0秒杀商品 ，1明星同款 ，2红人搭配，3其他
         */
        @ItemType
        public int spuActivityType;

        public String salePromotionId;
        /**
         * 状态 0 在售 1未售
         */
        public int proStatus;

        /**
         * 商品活动关联的productActivityId集合
         */
        public List<GiftProductActivityListBean> productActivityVOList;

        /**
         * 用于购物车赠品礼品的区分，不是后台数据
         */
        public List<GiftProductActivityListBean> giftProductActivityList;

        /**
         * Element type shared by the server list and the local gift list above.
         */
        public static class GiftProductActivityListBean {
            public String spuName;
            //            productImage	String	商品图片
            public String productImage;
            //            activityId	String	活动ID
            public String activityId;
            //            productId	String	商品ID
            public String productId;
            //            activityName	String	活动名称
            public String activityName;
            //            activityType	Number(long)	活动类型
            public int activityType;
            //            skuId	String	skuId集合
            public String skuId;
            //            skuName	String	商品规格
            public String skuName;
            //            price	String	商品价格
            public String price;
            //            pointsReward	String	赠送积分
            public String pointsReward;
            //            productType	Number	商品类型
            public int productType;
            //            proStatus	Number	商品状态
            public int proStatus;
            //            curStock	Number	实际库存
            public int curStock;
            //            quantity	Number	购买数量
            public int quantity;
            /**
             * 0 礼品 1 礼金
             */
            public int giftType;
            /**
             * true 是礼品选中
             */
            public boolean mSelected = false;
            public String activityTest;
        }
    }
}
