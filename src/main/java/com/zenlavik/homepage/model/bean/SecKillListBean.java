/*
 * Describes one flash-sale event: its name, description, start and end times as Strings, an image
 * with int width and height, and subscription and quota counters. The goods on sale are GoodsBean
 * entries whose prices are Strings. Any unset int field stays zero.
 */
package com.zenlavik.homepage.model.bean;

import java.util.List;

public class SecKillListBean {

    public String seckillName;
    public String seckillDesc;
    public String startTime;
    public String endTime;
    public String seckillImage;
    public int isSubscribe;
    public int status;
    public String id;
    public String ruleDesc;

    public List<GoodsBean> goods;
    public String shareContent;
    public int shareType;
    public int userSubscribe;
    public int reserveNum;
    public int isQuota;
    public int quotaBuy;
    public int seckillImageW;
    public int seckillImageH;
    public int subscribeTime;

    public static class GoodsBean {
        public String spuId;
        public String spuName;
        public String minSalesPrice;
        public String minMarkingPrice;
        public int reviewNum;
        public String gapPrice;
        public String imageUrl;
        public String maxSalesPrice;

    }
}
