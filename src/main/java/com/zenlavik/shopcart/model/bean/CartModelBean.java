/*
 * Plain data holder for a cart summary and its list of ShopCartBean records.
 */
package com.zenlavik.shopcart.model.bean;

import java.util.List;

/**
 * @desc CartModelBean
 */
public class CartModelBean {

    public int selectNum;
    /** 优惠金额 */
    public String sumDisAmount;
    /** 实际金额 */
    public String sumAmount;

    public List<ShopCartBean> records;

    @Override
    public String toString() {
        // The printed labels differ from the fields: sumDisAmount appears as sumSubAmount and
        // sumAmount as sumTotalAmount.
        return "CartModelBean{" +
                ", selectNum=" + selectNum +
                ", sumSubAmount='" + sumDisAmount + '\'' +
                ", sumTotalAmount='" + sumAmount + '\'' +
                ", records=" + records +
                '}';
    }
}
