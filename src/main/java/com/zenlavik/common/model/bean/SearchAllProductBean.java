/*
 * Search result grouped by brand: a brand id, number and name with a list of product entries. Each
 * product entry carries display prices as strings, stock and status ints, image sizes and a list
 * of flash-sale participation entries. Product entries and participation entries define value
 * equality over their fields, so lists of them can be compared or used in hashed collections. The
 * brand-level class keeps identity equality.
 */
package com.zenlavik.common.model.bean;

import java.util.List;
import java.util.Objects;

public class SearchAllProductBean {

    public String id;
    /**
     * 品牌编号
     */
    public String brandNo;

    public String brandName;

    public List<ProductListBean> productIndexVOList;

    /**
     * Product entry in a brand's list. Its equals and hashCode cover one set of fields, and
     * toString covers a smaller one.
     */
    public static class ProductListBean {
        //afterAgent : 折后专卖价
        //beforAgent : 折前专卖价
        //productId : 商品id
        //productName ：商品名称
        //pweight ：商品重量
        //briefDescription : 商品描述
        //hasSku :是否有规格 1有，0无
        //curStock : 库存
        //productType ：//商品实体类型 0,商品 1,优惠券 2 电子卡
        //proStatus : ;//商品状态 0 在售 1未售
        //oosimageUrl:缺货提示图
        //w : ;//长
        //h : ;//宽
        //oosw : ;//缺货图的长
        //ooshj :缺货图的宽
        //productType ：商品属性 0普通商品 1赠品
        public String afterAgent;
        public String beforAgent;
        public String productId;
        public String productName;
        public String pweight;
        public int hasSku;
        public int curStock;
        public int productType = 0;
        public int proStatus = 0;
        public String reviewsCount;
        public String briefDescription;
        public String retailPrice;
        public String firstPrice;
        public String rePrice;
        public String markingPriceMax;
        public String imageUrl;
        public String brandName;

        public String id;
        //是否有视频 0 否 1是
        public Short hasVideo = 0;
        //w : ;//长
        public int w;
        //h : ;//宽
        public int h;
        //oosimageUrl:缺货提示图
        public String oosImageUrl;
        //oosw : ;//缺货图的长
        public int oosw;
        //oosh :缺货图的宽
        public int oosh;

        /**
         * 选中的是普通商品则取此值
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
        /**
         * 显示价格标签 商户发布的时候，选择到商品表都自带这个字段
         */
        public String highlightName;
        /**
         * 移动首页添加参加的是手机的活动ID
         */
        public String activityIds;
        /**
         * couponPrice, couponPriceType and maxCouponPrice are left out of equals and hashCode, so
         * entries that differ only in them compare equal.
         */
        public String couponPrice;
        public String couponPriceType;

        public String maxCouponPrice;
        /**
         * 购买量汇总
         */
        public String quantitySum;

        /**
         * 商品限时抢购促销活动参与者
         */
        public List<ParticipateVosBean> participateVos;

        /**
         * Debug text for layout fields: name, description, stock, image and both sets of image
         * sizes. Prices and ids are left out.
         */
        @Override
        public String toString() {
            return "ProductListBean{" +
                    "productName='" + productName + '\'' +
                    ", briefDescription='" + briefDescription + '\'' +
                    ", curStock='" + curStock + '\'' +
                    ", imageUrl='" + imageUrl + '\'' +
                    ", w=" + w +
                    ", h=" + h +
                    ", oosImageUrl='" + oosImageUrl + '\'' +
                    ", oosw=" + oosw +
                    ", oosh=" + oosh +
                    '}';
        }

        /**
         * Value equality over 29 fields. The eight int fields are compared with ==, and the string
         * fields plus activityIds and participateVos go through Objects.equals, which treats two
         * nulls as equal. hasVideo, highlightName, the three coupon fields and quantitySum are not
         * compared.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            // Uses getClass rather than instanceof, so an instance of a subclass never equals a
            // ProductListBean. A null argument returns false before the cast.
            if (o == null || getClass() != o.getClass()) {
                return false;
            }
            ProductListBean that = (ProductListBean) o;
            // The int checks run first, so && stops before any string comparison once one of them
            // differs; curStock 5 against 6 returns false at once. participateVos goes through
            // List.equals, which needs the same size and order and calls ParticipateVosBean.equals
            // on each element.
            return curStock == that.curStock &&
                    hasSku == that.hasSku &&
                    productType == that.productType &&
                    proStatus == that.proStatus &&
                    w == that.w &&
                    h == that.h &&
                    oosw == that.oosw &&
                    oosh == that.oosh&&
                    Objects.equals(afterAgent, that.afterAgent) &&
                    Objects.equals(beforAgent, that.beforAgent) &&
                    Objects.equals(productId, that.productId) &&
                    Objects.equals(productName, that.productName) &&
                    Objects.equals(pweight, that.pweight) &&
                    Objects.equals(briefDescription, that.briefDescription) &&
                    Objects.equals(reviewsCount, that.reviewsCount) &&
                    Objects.equals(retailPrice, that.retailPrice) &&
                    Objects.equals(firstPrice, that.firstPrice) &&
                    Objects.equals(rePrice, that.rePrice) &&
                    Objects.equals(markingPriceMax, that.markingPriceMax) &&
                    Objects.equals(imageUrl, that.imageUrl) &&
                    Objects.equals(brandName, that.brandName) &&
                    Objects.equals(id, that.id) &&
                    Objects.equals(oosImageUrl, that.oosImageUrl) &&
                    Objects.equals(maxSkuFirstPrice, that.maxSkuFirstPrice) &&
                    Objects.equals(maxSkuRePrice, that.maxSkuRePrice) &&
                    Objects.equals(minSkuFirstPrice, that.minSkuFirstPrice) &&
                    Objects.equals(minSkuRePrice, that.minSkuRePrice)&&
                    Objects.equals(activityIds, that.activityIds)&&
                    Objects.equals(participateVos, that.participateVos);
        }

        /**
         * Hashes exactly the fields that equals compares, so equal entries get equal hash codes. A
         * field added to equals must also be added here, or lookups in HashSet and HashMap will
         * miss.
         */
        @Override
        public int hashCode() {
            // Objects.hash boxes the ints into a varargs array and combines the element hashes as
            // 31*h + e, starting from 1, with 0 for each null. participateVos contributes its list
            // hash, built from each ParticipateVosBean.hashCode.
            return Objects.hash(afterAgent, beforAgent, curStock, productId, productName, pweight, briefDescription, hasSku, productType, reviewsCount, proStatus, retailPrice, firstPrice, rePrice, markingPriceMax, imageUrl, brandName, id, w, h, oosImageUrl, oosw, oosh, maxSkuFirstPrice, maxSkuRePrice, minSkuFirstPrice, minSkuRePrice,activityIds,participateVos);
        }


        /**
         * Flash-sale participation entry: an activity id and its copy text, with value equality
         * over both fields.
         */
        public static class ParticipateVosBean {
            /**
             * copywriting : 文案
             * activityId : 活动ID
             */

            public String copywriting;
            public String activityId;

            @Override
            public String toString() {
                return
                        "ParticipateVosBean{" +
                                "activityId='" + activityId + '\'' +
                                ", copywriting='" + copywriting + '\'' +
                                '}';
            }

            @Override
            public boolean equals(Object o) {
                if (this == o) {
                    return true;
                }
                // Same getClass rule as ProductListBean.equals: null or another class returns
                // false.
                if (o == null || getClass() != o.getClass()) {
                    return false;
                }
                ParticipateVosBean that = (ParticipateVosBean) o;
                // Equal when both strings match, nulls included. Two entries with a null
                // activityId and the same copywriting compare equal.
                return Objects.equals(activityId, that.activityId) &&
                        Objects.equals(copywriting, that.copywriting);
            }

            @Override
            public int hashCode() {
                // Uses the same two fields as equals, so equal entries hash alike. With both
                // fields null the result is 31*(31*1+0)+0 = 961.
                return Objects.hash(activityId, copywriting);
            }
        }
    }

}
