/*
 * Holds one page of promoted orders: COUNTS and SUMS totals plus LIST rows. Each row carries buyer
 * and referee details, order status, dates, money fields and a nested list of product lines in
 * ITEMS. The values are stored exactly as received, and nothing here derives one from another.
 */
package com.zenlavik.personcenter.model.bean;

import com.renbeto.core.recyclerview.ItemType;

import java.util.List;

public class PromotionNewAppBeanOrderPush {

    /**
     * COUNTS : 13
     * SUMS : 4737
     * LIST : [{"CON_ID":"409188","CON_NO":"0022648","CREATE_DT":"20190116 16:53:30","FREIGHT":"0","IS_CONFIRMED":"Y","LEVEL_ALLOWANCE":100,"MEMBER_LEVEL":"VIP会员","MOBILE":"N*********","ORDER_ID":"J190116207629","ORDER_NO":"J190116207629","ORDER_STATUS_ID":7,"ORDER_TOTAL":272,"PROMOTION_FEE":272,"REFEREE_NO":"0000659","ROW_NUM":"1","PRODUCTLIST":[{"AMOUNT":160,"IMAGE1":"S005.jpg","IS_COMMENTED":"94","PRODUCT_ID":"DBC260","PRODUCT_NAME":"Absolu Francais无痕蛋白SPA","QUANTITY":10,"SALE_PRICE":16,"SHOP_COMM":10},{"AMOUNT":112,"IMAGE1":"S006.jpg","IS_COMMENTED":"94","PRODUCT_ID":"DBC261","PRODUCT_NAME":"Absolu Francais皇室白金蛋白抗糖","QUANTITY":7,"SALE_PRICE":16,"SHOP_COMM":7}]}]
     */

    public int COUNTS;
    /**
     * An int, unlike the double ORDER_TOTAL and PROMOTION_FEE in each row. It is taken as received
     * and not summed from LIST; the sample gives 4737 for 13 COUNTS.
     */
    public int SUMS;
    public List<LISTBean> LIST;

    /**
     * Defines no equals, hashCode or toString, so rows compare by identity, unlike the row type in
     * GetOrderShopAwardBean.
     */
    public static class LISTBean {
        /**
         * CON_ID : 409188
         * CON_NO : 0022648
         * CREATE_DT : 20190116 16:53:30
         * FREIGHT : 0
         * IS_CONFIRMED : Y
         * LEVEL_ALLOWANCE : 100
         * MEMBER_LEVEL : VIP会员
         * MOBILE : N*********
         * ORDER_ID : J190116207629
         * ORDER_NO : J190116207629
         * ORDER_STATUS_ID : 7
         * ORDER_TOTAL : 272.0
         * PROMOTION_FEE : 272.0
         * REFEREE_NO : 0000659
         * ROW_NUM : 1
         * PRODUCTLIST : [{"AMOUNT":160,"IMAGE1":"S005.jpg","IS_COMMENTED":"94","PRODUCT_ID":"DBC260","PRODUCT_NAME":"Absolu Francais无痕蛋白SPA","QUANTITY":10,"SALE_PRICE":16,"SHOP_COMM":10},{"AMOUNT":112,"IMAGE1":"S006.jpg","IS_COMMENTED":"94","PRODUCT_ID":"DBC261","PRODUCT_NAME":"Absolu Francais皇室白金蛋白抗糖","QUANTITY":7,"SALE_PRICE":16,"SHOP_COMM":7}]
         */

        public String CON_ID;
        public String CON_NAME;
        public String CON_NO;
        public String CREATE_DT;
        /**
         * FREIGHT and ROW_NUM arrive as strings ("0" and "1" in the sample), so numeric use needs
         * parsing.
         */
        public String FREIGHT;
        /**
         * A letter flag kept as a String ("Y" in the sample), so it must be compared as text.
         */
        public String IS_CONFIRMED;
        public int LEVEL_ALLOWANCE;
        public String ORDER_ID;
        public String ORDER_NO;
        public int ORDER_STATUS_ID;
        public double ORDER_TOTAL;
        public double PROMOTION_FEE;
        public String REFEREE_NAME;
        public String REFEREE_NO;
        public String ROW_NUM;
        public String MOBILE;
        public String PAY_DATE;
        public String SHIPPING_DATE;
        public String FINISH_DATE;
        public String MEMBER_LEVEL;
        public List<PRODUCTLISTBean> ITEMS;
        public int IS_REORDER;
        public String CUSTAVATAR;
        /**
         * Starts at 0 for every row and does not appear in the sample JSON.
         */
        @ItemType
        public int MODE_TYPE_CODE = 0;


        /**
         * AMOUNT is stored, not computed. In the sample, 160 equals QUANTITY 10 times SALE_PRICE
         * 16, and 112 equals 7 times 16.
         */
        public static class PRODUCTLISTBean {
            /**
             * AMOUNT : 160
             * IMAGE1 : S005.jpg
             * IS_COMMENTED : 94
             * PRODUCT_ID : DBC260
             * PRODUCT_NAME : Absolu Francais无痕蛋白SPA
             * QUANTITY : 10
             * SALE_PRICE : 16
             * SHOP_COMM : 10
             */

            public double AMOUNT;
            public String IMAGE1;
            public String IS_COMMENTED;
            public String PRODUCT_ID;
            public String PRODUCT_NAME;
            public int QUANTITY;
            public double SALE_PRICE;
            public double SHOP_COMM;
        }
    }
}
