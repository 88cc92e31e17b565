/*
 * Holds a paged-style result: a count, a sum and a list of orders. Each order carries referee and
 * consumer identity, status and reorder flags, totals, freight and allowance, plus its own list of
 * item lines with name, sale price, amount and quantity.
 */
package com.zenlavik.personcenter.model.bean;

import java.util.List;

public class PromotionNewAppBeanZfAllowance {
    public int COUNTS;
    public int SUMS;
    public List<LISTBean> LIST;
    public static class LISTBean {
        public String REFEREE_NO;
        public double ORDER_TOTAL;
        public int ROW_NUM;
        /**
         * Typed as Object, so whatever value arrives is kept untyped; check the runtime type
         * before casting.
         */
        public Object MEMBER_LEVEL;
        public String ORDER_NO;
        /**
         * Also typed Object, unlike the String REFEREE_NO beside it.
         */
        public Object REFEREE_NAME;
        public int ORDER_STATUS_ID;
        public int IS_REORDER;
        public String CREATE_DT;
        public String CON_ID;
        public double LEVEL_ALLOWANCE;
        public String ORDER_ID;
        public String CON_NO;
        public String IS_CONFIRMED;
        public String CON_NAME;
        public double FREIGHT;
        public List<ITEMSBean> ITEMS;
        public static class ITEMSBean {
            public String PRODUCT_NAME;
            public double SALE_PRICE;
            public double AMOUNT;
            public int QUANTITY;
            public String PRODUCT_ID;
            public String IS_COMMENTED;
        }
    }
}
