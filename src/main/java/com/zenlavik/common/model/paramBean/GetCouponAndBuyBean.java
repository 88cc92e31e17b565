/*
 * Coupon data for the buy-with-coupon flow: a list of coupons plus a list of best-coupon entries,
 * each tied to a product id and quantity.
 */
package com.zenlavik.common.model.paramBean;

import com.zenlavik.common.model.bean.CouponCommonBean;

import java.util.List;

public class GetCouponAndBuyBean {
    public List<CouponCommonBean> couponDTOList;
    public List<BestCouponBean> bestCouponVOS;

    /**
     * One product's entry: spu id, quantity and an added price kept as text.
     */
    public static class BestCouponBean {
        public String spuId;
        public int quantity;
        public String addPrice;

        /**
         * Sets all three fields in one step. No value is checked.
         */
        public BestCouponBean(String spuId, int quantity, String addPrice) {
            this.spuId = spuId;
            this.quantity = quantity;
            this.addPrice = addPrice;
        }
    }
}
