/*
 * Models a three-level tree: a bean whose groupBuyVoList holds group-buy rounds, and each round
 * holds its products in spuVoList. Round fields such as groupBuyId and groupBuyName are repeated
 * on each product, so a product can be shown without a link back to its round. There is no logic,
 * and unset lists stay null, so code walking the tree must check each level.
 */
package com.zenlavik.common.model.bean;

import java.util.List;

public class GroupGoodsBean {

    public String id;
    public int isDistribution;
    public List<GroupBuyVoListBean> groupBuyVoList;

    public static class GroupBuyVoListBean {
        public String groupBuyId;
        public String groupBuyName;
        public int isDistribution;
        public String startTime;
        public String endTime;
        public String discounts;
        public int status;
        public int subscribeTime;
        public int isSubscribe;
        public String releaseTime;
        public int isShow;
        public String nowTime;
        public int orderNum;
        public List<SpuVoListBean> spuVoList;

        public static class SpuVoListBean {
            public String id;
            public String spuId;
            public String groupBuyId;
            public String groupBuyName;
            public String spuName;
            public String spuTitle;
            public String spuImageUrl;
            public String markingPriceMin;
            public String markingPriceMax;
            public String salePriceMin;
            public String salePriceMax;
            public String makeMoneyMax;
            public String attachContent;
            public int orderNum;
            public int browseNum;
            public int status;
            public int isDistribution;
            /**
             * 消费类团购商品 是否有货
             */
            public int isStock;
            /**
             * isUpSubscribe is a separate flag from isSubscribe below, and both read 0 when not
             * set.
             */
            public int isUpSubscribe;
            /**
             * 商品开团失败
             * 消费类 表示订阅失败
             */
            public int isSubscribe;
            public List<MemberVoListBean> memberVoList;
        }
    }
}
