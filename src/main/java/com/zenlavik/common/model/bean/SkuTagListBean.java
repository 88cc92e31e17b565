/*
 * Models a product's selectable attributes and its SKU rows. The price range spans every SKU. Each
 * attribute lists its values, and each value carries mutable UI flags for tag selection. SKU rows
 * hold prices as strings plus coupons, stock and image. Attribute identity is defined by id and
 * name only, so attributes can be deduplicated in hash-based collections.
 */
package com.zenlavik.common.model.bean;

import java.util.List;
import java.util.Objects;

public class SkuTagListBean {

    /**
     * Prices in this file are strings, so parse them before comparing or summing.
     */
    public String maxSalePrice;
    public String minSalePrice;
    public List<AttrListBean> attrList;
    public List<SkuListBean> skuList;

    /**
     * An attribute, such as a colour or size group, together with its list of possible values.
     */
    public static class AttrListBean {

        public String attrId;
        public String attrName;
        public List<AttrValueListBean> attrValueList;

        public static class AttrValueListBean {

            public String attrValueId;
            public String attrValueName;
            public String attrValueNameOnly;
            public String isCheck;
            public String type;

            /**
             * UI state kept on the value itself: not selected and enabled by default. It is reset
             * only by assigning a new value.
             */
            public boolean IS_TAG_SELECTED = false;
            public boolean IS_TAG_ENABLE = true;

        }


        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            AttrListBean attrListBean = (AttrListBean) o;
            if (!attrId.equals(attrListBean.attrId)) {
                return false;
            }
            return attrName.equals(attrListBean.attrName);

        }

        @Override
        public int hashCode() {
            return Objects.hash(attrId, attrName);
        }
    }

    /**
     * One purchasable combination of attribute values, with its prices, stock and applicable
     * coupons.
     */
    public static class SkuListBean {

        public String skuValueIds;
        public String skuValueNames;
        public String wid;
        public String id;
        public String productId;
        public String salesPrice;
        public String preBuyPrice;
        public String firstPrice;
        public String couponPrice;
        public String stockDoc;
        public String remark;
        public String createBy;
        public int skuStatus;
        public String createTime;
        public String updateBy;
        public String updateTime;


        public List<CouponCommonBean> couponDTOList;
        public String skuImage;
        public int stockNum;
        public String pointsReward;

        /**
         * Only wid is set here. Every other field starts as null or 0 until it is assigned.
         */
        public SkuListBean(String wid) {
            this.wid = wid;
        }

        @Override
        public String toString() {
            return "SkuListBean{" +
                    "skuValueIds='" + skuValueIds + '\'' +
                    ", skuValueNames='" + skuValueNames + '\'' +
                    ", salesPrice=" + salesPrice +
                    ", preBuyPrice=" + preBuyPrice +
                    ", firstPrice=" + firstPrice +
                    ", couponPrice=" + couponPrice +
                    '}';
        }
    }
}
