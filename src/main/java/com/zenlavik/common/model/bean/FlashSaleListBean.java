/*
 * Describes a flash-sale listing: rule text, share settings, a jump image, colour settings, and
 * two lists of sales, one for the current tab and one for the coming-soon tab. Each sale in those
 * lists holds its own goods list, so the data nests three levels: listing, sale, goods. Every
 * member is a public field with no logic, so readers must check lists for null before walking
 * them.
 */
package com.zenlavik.common.model.bean;

import java.util.List;


public class FlashSaleListBean {

    public String ruleDesc;

    public List<SharedConfigListBean> sharedConfigList;

    public JumpLinkBean jumpLink;

    public ColorVOBean colorVO;

    /**
     * Holds the current tab's sales; comingSoonTab uses the same element type, so one sale shape
     * serves both tabs.
     */
    public List<FlashListBean> currentTab;

    public List<FlashListBean> comingSoonTab;


    /**
     * One sale with its name, image, time strings, status, share settings, image size and
     * purchase-limit fields, plus its goods. startTime and endTime are Strings and must be parsed
     * before they can be compared.
     */
    public static class FlashListBean {

        public String createTime;
        public String channel;

        public String id;

        public int isSubscribe;

        public int subscribeTime;
        public String remark;
        public String seckillName;
        public String seckillImage;
        public int seckillType;
        public String endTime;
        public String discounts;
        public int status;
        public String createBy;
        public String updateBy;
        public String updateTime;
        public String startTime;
        public String seckillDesc;

        public String shareContent;

        public int shareType;

        /**
         * Image width and height are stored as ints, separately from the seckillImage url.
         */
        public int seckillImageW;
        public int seckillImageH;

        public int isQuota;
        public int quotaBuy;

        public List<GoodsBean> goodsList;


        /**
         * One goods item in a sale: stock counts, price strings, sale limit, order number and the
         * user's subscription state.
         */
        public static class GoodsBean {

            public int curStock;
            public int version;
            public String createTime;
            public String id;
            public int userSubscribe;
            public String tagDesc;
            public int enabled;
            public String updateTime;
            public String seckillId;
            public int orderNum;
            public String pimageUrl;
            public int proStatus;
            public String spuId;
            public String productName;
            public int status;
            public String remark;
            public String createBy;
            public String updateBy;
            public int saleLimit;
            /**
             * The lowest and highest first prices are separate Strings, so showing a price range
             * needs both values.
             */
            public String minSkuFirstPrice;
            public String maxSkuFirstPrice;
            public String markingPriceMax;
            public int reserveNum;
            public String spuName;

            public int quantity;
            public int quantitySum;
        }
    }

    /**
     * Colour and background settings for the list and its tabs; the tab background and text
     * colours each come as a selected and a not-selected pair.
     */
    public static class ColorVOBean {
        public String listBackgroundPicture;
        public String listCopyWritingColor;
        public String tabBackgroundColorNotSelected;
        public String tabBackgroundColorSelect;
        public String tabCopyWritingColorNotSelected;
        public String tabCopyWritingColorSelect;
    }

    /**
     * Image with its width, height, url and a link data id.
     */
    public static class JumpLinkBean {
        public int imageW;
        public String imageUrl;
        public int imageH;
        public String linkDataId;
    }

    /**
     * One share entry: an int channel, a thumbnail, a title and a remark.
     */
    public static class SharedConfigListBean {

        public int channel;
        public String thumbnail;
        public String title;
        public String remark;
    }

}
