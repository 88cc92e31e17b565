package com.zenlavik.common.model.bean;

import java.util.List;

/**
 * @des 二级分类fragment使用的实体,适配类
 */
@SuppressWarnings("ALL")
public class CategoryImageBean {
    public String productId; //商品id
    public String spuId;
    public String productName; //商品名称
    public String imageUrl; //商品主图
    public String oosImageUrl; //商品oos主图
    public String pweight; //重量
    public String psize;//规格
    public String pw;//宽
    public String ph;//高
    public String size;

    public String pimageUrl; //商品图片
    /**
     * Only 3 and 4 are listed; a missing value reads as 0, which is neither.
     */
    public int proStatus; //商品状态 3 上架 4 下架
    public String productCode; //商品编号

    public String briefDescription; //简短描述
    public String quantitySum; //商品数量
    public int curStock;

    public int reviewsCount; //评论数量
    public String retailPrice; //售卖价
    public String maxSkuFirstPrice;
    public String minSkuFirstPrice;
    public String maxSkuRePrice; //返利最大值
    public String minSkuRePrice; //返利最小值
    public int hasVideo; //是否有视频
    public int hasSku; //是否有sku 0-没有 1-有
    public String activityIds; //分享活动 id
    public String rePrice; //商返价格
    public List<CouponCommonBean> couponDTOList; //优惠券包组
    public String couponPriceType; //优惠券价格类型 1:金额2:折扣
    public String couponPrice; //CouponPrice	优惠券分享-商品返现金额（原：购买返利金额maxRebate）	否
    public String maxCouponPrice; //CouponPriceMax	优惠券分享-商品返现最大金额（原：购买返利信息前端自动拼接maxRebate）	否

    public String oosSize; //ossSize	规格	是
    public String afterAgent; //提货网顾问后售后电话	是
    public String beforAgent; //平台顾问售前电话	是
    public int productType;
    public int oosw;
    public int oosh;
    /**
     * w and h are int dp values, while pw, ph and pweight are Strings, so the two sets are not
     * interchangeable.
     */
    public int w; //宽度 显示dp
    public int h; //高度 显示dp

    public String firstPrice; //mix-max firstPrice	团购首购     否
    public String markingPriceMin; //markingPriceMin	最小划线价	格
    public String markingPriceMax; //markingPriceMax	最大划线价	格

    public CategoryCateBean cateBean;
    /**
     * Elements are plain Object, so every read needs a cast or a conversion.
     */
    public List<Object> participateVos; //优惠券needList 查询
    public List<SkuTagListBean.SkuListBean> sku; //优惠券needList 查询

    /**
     * Declared here but used as the list element type in CategoryRightBean.
     */
    public static class CategoryAdvertisementVOListBean
    {
        public String adImageUrl;
        public String linkHeadTitle;
        public String linkValue;
        public int linkType; // 整箱专区  linkType == 5
        public int adImageH;
        public int adImageW;
    }
}
