/*
 * Joins the detailCode of each coupon into one comma-separated string.
 */
package com.zenlavik.common.utils;

import com.zenlavik.common.model.bean.CouponCommonBean;

import java.util.List;

/**
 * Description : 优惠券
 */

public class CouponUtils {
    /**
     * 拼接优惠券Code
     *
     * @param couponCommonBeans 优惠券列表
     * @return 逗号分隔的优惠券Code
     */
    public static String joinCouponCodes(List<CouponCommonBean> couponCommonBeans) {

        String joinStr = "";
        if (couponCommonBeans != null && !couponCommonBeans.isEmpty()) {
            for (int i = 0; i < couponCommonBeans.size(); i++) {
                CouponCommonBean couponCommonBean = couponCommonBeans.get(i);
                // The comma goes after every code but the last, so codes A, B and C give "A,B,C";
                // a null or empty list gives "", and a null detailCode makes concat throw
                // NullPointerException.
                if (i == (couponCommonBeans.size() - 1)) {
                    joinStr = joinStr.concat(couponCommonBean.detailCode);
                } else {
                    joinStr = joinStr.concat(couponCommonBean.detailCode) + ",";
                }
            }

        }
        return joinStr;
    }
}
