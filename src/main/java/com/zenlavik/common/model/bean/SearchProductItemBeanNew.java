package com.zenlavik.common.model.bean;

import com.renbeto.core.recyclerview.ItemType;

import java.util.List;

/**
 *
 * sku筛选 ----》detailList  二级列表
 * {
 * "shopId": "1000000",
 * "productId": "161",
 * "productName": "这是我的商品，我是战狼哈哈哈",
 * "productUnit": "5",
 * "productDesc": "5",
 * "productBriefDesc": "修改描述试试ok",
 * "retailPrice": "2000.00",
 * "firstPrice": "200.00",
 * "rePrice": "333.00",
 * "hasSku": 0,
 * "videoUrl1": null,
 * "videoUrl2": null,
 * "videoUrl3": null,
 * "videoUrl4": null,
 * "saleNum": "0",
 * <p>
 * 选择规格套数，有规格是必有的，没规格是0或空
 * "quantity": "0",
 * "startTime": "2018-08-07 14:39:10",
 * "endTime": "2018-08-07 14:39:19",
 * "activityStub": "优帮满减", //活动标签
 * "activityType": "2", //活动类型
 *
 * 选择规格信息不用关系，针对主品
 * "skuIdAc": "制定规格商品ID-012,支持排序",
 * "skuName": "规格名称",
 * "skuValueNames": "黑色;S",
 * "skuImage": "规格商品图，支持排序,\" +\n" + "                \"url1;url2;",
 * "fPrice": "规格定制首单价（价格支持排序）,monery1;monery2",
 * "rPrice": "规格定制商品复购价（价格支持排序）,monery1;monery2",
 * <p>
 * "curStock":   库存
 * "number" ：  数量
 * <p>
 * 商品图片列表
 * "imageList": [  这里取一张当第一张用户看到的url
 * {"imageUrl": "",
 * "imageType": "0",  0：轮播图，1：详情图，2：规格图
 * "skuValueName": "",
 * "number": "0"}
 * ],
 * "labelList": [  商品标签列表
 * {
 * "id": "4030202",
 * "labelContent": "商品标签1"
 * },
 * {
 * "id": "4030203",
 * "labelContent": "商品标签2"
 * }
 * ],
 * "recommendList": [  商品推荐理由列表
 * {
 * "shopId": "1000000",
 * "articleId": "1",
 * "productId": "1",
 * "productBrand": "品牌",
 * "reason": "1号文章推荐"
 * }
 * ]
 * <p>
 * <p>
 * <p>
 * <p>
 * 规格改造：
 * "skuDefinition": "规格定义",
 * "skuDefItems": [
 * {
 * "id": "规格ID-001",
 * "skuValueName": "规格值名称1",
 * "skuValueDesc": "规格值描述",
 * "imageUrl": "规格商品图",
 * "parentId": "规格商品ID-012",
 * "itemNo": 1,
 * "isDel": 0
 * },
 * {
 * "id": "规格ID-002",
 * "skuValueName": "规格值名称12",
 * "skuValueDesc": "规格值描述",
 * "imageUrl": "规格商品图",
 * "parentId": "规格商品ID-012",
 * "itemNo": 1,
 * "isDel": 0
 * }
 * ],
 * "skuInfoList": [
 * {
 * "productId": "174",   //任何一个被删除了，出去对应的图，剩下的顺次往前排列
 * "sort": "0",             //排列顺序
 * "skuName": "规格名称",
 * "skuValueNames": "蓝色;M",
 * "skuImage": "规格商品图",
 * "retailPrice": "12.50",    //销售价
 * "firstPrice": "10.00",     //首单价
 * "rePrice": "11.50",            //复购价
 * "cost": null,              //成本
 * "curStock": 9,         //库存
 * "hasSku": "1",         //是否有规格  1有 0无
 * "videoUrl1": null,         //视频
 * "videoUrl2": null,
 * "videoUrl3": null,
 * "videoUrl4": null
 * }
 * ]
 * }
 */

public class SearchProductItemBeanNew {

    public final static int TYPE_1 = 1;
    public final static int TYPE_2 = 2;

    /**
     * 活动ID
     */
    public String id;
    public String productId;
    public String productName;
    public String rePrice;
    public String firstPrice;
    public String retailPrice;
    public String afterAgent;

    public String couponPrice;
    public String couponPriceType;
    public String maxCouponPrice;

    /**
     * 商品原标签
     */
    public String briefDescription;
    /**
     * 显示价格标签 商户发布的时候，选择到商品表都自带这个字段
     */
    public String recommendTitle;

    public int proStatus;
    public int productType;
    /**
     * 0 勾 1 叉
     */
    public int useSizeHelper;

    /**
     * Null when absent. Each entry is one reason string.
     */
    public List<String> recommendReason;

    public int curStock;
    public int hasSku;

    public List<VideListBean> videList;

    public List<DetailListBean> detailList;

    /**
     * 是否正在秒杀活动中 0 否 1 是
     */
    public int isSeckillGoods;
    public SeckillGoods seckillGoodsVO;

    //是否正在签到抽奖的标识：true 正在 false没有
    public boolean rewardStatus;

    //是否点击关注了签到抽奖商品：true 已关注 false未关注
    public boolean useStatus;

    //    * 显示标签内容
    public int productSubtype;
    //* 标签类型 1 商城售卖 2 秒杀 3 奖品商品 4分享领惊喜 5关注领惊喜 6收藏领惊喜 7公式机
    public int recommendType;
    //            * 商品签到抽奖需要的积分
    public String pointsReward;

    //* 首单价格区间值-大
    public String maxSkuFirstPrice;
    //* 首单价格区间值-小
    public String minSkuFirstPrice;
    //* 复购价区间值-大
    public String maxSkuRePrice;
    //* 复购价区间值-小
    public String minSkuRePrice;
    public String markingPriceMax;
    //        * 最小
    public String markingPriceMin;

    public String shopName;
    public String companyId;
    public String brandId;
    public String logoUrl;


    /**
     * The video and picture slide lists share one element type. Each list may be null
     * independently.
     */
    public List<SlideshowListBean> slideVideoList;
    public List<SlideshowListBean> slideshowList;

    /**
     * Flash-sale data. Prices and times are text, and enabled is a String, while the other flags
     * are int.
     */
    public static class SeckillGoods {
        public String seckillId;
        //        * 秒杀活动名称
        public String seckillName;
        //        * 秒杀金额
        public String seckillPrice;
        //        * 标签描述
        public String tagDesc;
        //         * 开始时间
        public String startTime;
        //        * 结束时间
        public String endTime;
        //        * 是否启用 0 否 1 是
        public String enabled;
        //        * 秒杀类型 1 限定秒杀 2直播秒杀
        public int seckillType;
        //        * 是否限定购买数量 0 否 1 是
        public int isQuota;
        //* 限定购买数量
        public int quotaBuy;
        //* 限定可以参与的用户
        public int canUsers;
        //*状态 0 下架 1 上架
        public int status;

        //* 是否订阅秒杀商品
        public int isSubscribe;

        //*用户订阅数量
        public int subscribeTime;

        //        * 秒杀原价差额(原价减去直播间秒杀价的差额)
        public String diffPrice;

        public int userBuyNum;

        //用户是否能够秒杀 0 否 1 是
        public int userSubscribe;
    }

    /**
     * Media entry. w and h are int and hold whole numbers only.
     */
    public static class VideListBean {
        /**
         * spuId : 221235
         * w : 1.778
         * h : 1
         * type : 0 视频   1图片
         * useType : 0 是商品视频  1 是红人视频
         * groupName : 序列号
         * name : 文件名称
         * suffix : 格式
         * coverUrl : 封面图
         */

        public String spuId;
        public String url;
        public int w;
        public int h;
        public int type;
        public int useType;
        public String groupName;
        public String name;
        public String suffix;
        public String coverUrl;
    }

    //用于普通商品
    public static class DetailListBean {

        /**
         * groupName : 规格名称串
         * selected : 是否被选中了
         */
        public String groupName;
        public boolean selected = false;

        public List<DetailsBean> details;


        /**
         * One detail row: either a resource with a URL or a title-only row, chosen by typeFlag.
         */
        public static class DetailsBean {
            /**
             * id : 前端赋值，商品ID
             * groupId :规格对应的图集ID
             * orderNum : 排序号
             * typeFlag :0 视频   1图片
             * resourceUrl :资源链接
             * w : 长
             * h : 高
             * resourceType :0 视频   1图片
             * resourceSize : 视频尺寸
             * resourceSuffix : 视频格式
               "titleLocal": "哈哈哈哈哈哈哈哈哈", 标题
             */

            public String id;
            public String groupId;
            public String resourceUrl;
            public String titleLocal;
            public int w;
            public int h;
            /**
             * 列表中展示的数据类型
             */
            @ItemType
            public int typeFlag = 1;

            public int resourceType;
            public String resourceSuffix;
            public String resourceSize;
            public int status;
            public int version;
            public int orderNum;

            public String createBy;
            public String createTime;
            public String updateBy;
            public String updateTime;
            public int enabled;

            /**
             * Prints id, URL and size only.
             */
            @Override
            public String toString() {
                return "DetailsBean{" +
                        "id='" + id + '\'' +
                        "resourceUrl='" + resourceUrl + '\'' +
                        ", w=" + w +
                        ", h=" + h +
                        '}';
            }

            /**
             * A typeFlag of 1 stores the second argument as resourceUrl. Any other value stores it
             * as titleLocal, so exactly one of the two stays null. For example, (g, "Title", 0)
             * sets titleLocal to "Title" and leaves resourceUrl null.
             */
            public DetailsBean(String groupId, String resourceUrl, int typeFlag) {
                this.groupId = groupId;
                this.typeFlag = typeFlag;

                if (typeFlag == 1) {
                    this.resourceUrl = resourceUrl;
                } else {
                    this.titleLocal = resourceUrl;
                }
            }
        }
    }

    /**
     * Same shape as VideListBean, used for both slide lists above.
     */
    public static class SlideshowListBean {
        /**
         * spuId : 221235
         * w : 1.778
         * h : 1
         * type : 0 视频   1图片
         * useType : 0 是商品视频  1 是红人视频
         * groupName : 序列号
         * name : 文件名称
         * suffix : 格式
         * coverUrl : 封面图
         */

        public String spuId;
        public String url;
        public int w;
        public int h;
        public int type;
        public int useType;
        public String groupName;
        public String name;
        public String suffix;
        public String coverUrl;
    }

}
