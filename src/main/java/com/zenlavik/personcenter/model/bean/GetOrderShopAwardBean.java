/*
 * Holds one page of shop-award order results: a COUNTS total plus LIST, a list of order rows. Each
 * row carries buyer and order identifiers, status codes, dates and a nested list of product lines.
 * The nested LISTBean bases identity on ORDER_ID and ORDER_NO only, so two rows for the same order
 * compare equal and hash alike whatever their other fields hold. That matters when rows are put in
 * sets, used as map keys or searched for in lists. Field names match the keys in the sample JSON
 * so they line up with the response data.
 */
package com.zenlavik.personcenter.model.bean;

import com.renbeto.core.recyclerview.ItemType;

import java.util.List;

/**
 * desc   : 获取订单商铺大礼信息
 */

public class GetOrderShopAwardBean {

    /**
     * COUNTS: 42
     * LIST: [{"CON_ID":"338048","CON_NO":"0003320","CREATE_DT":"20180614 16:08:09","IS_REORDER":3,"MEMBER_LEVEL":"VIP会员","ORDER_ID":"C17161721062","ORDER_NO":"C17161721062","ORDER_STATUS_ID":8,"ROWNUM_":1,"SHOP_LEVEL":"区代","PRODUCTLIST":[{"CON_ID":"338048","CREATE_DT":"20180614 16:08:09","IMAGE1":"F_B09.jpg","PRODUCT_AMOUNT":940,"PRODUCT_ID":"B09","PRODUCT_NAME":"DBCperfect 乳油木護髮霜 500g","SHOP_COMM":940}]}]
     */
    public int COUNTS;

    /**
     * Stays null if never assigned. Nothing here keeps COUNTS equal to this list's size: the
     * sample gives COUNTS 42 while showing one row.
     */
    public List<LISTBean> LIST;

    /**
     * One order row. MODE_TYPE_CODE starts at 0 and is absent from the sample JSON, and equals and
     * hashCode ignore every field except ORDER_ID and ORDER_NO.
     */
    public static class LISTBean {
        /**
         * CON_ID : 338048
         * CON_NO : 0003320
         * CREATE_DT : 20180614 16:08:09
         * IS_REORDER : 3
         * MEMBER_LEVEL : VIP会员
         * ORDER_ID : C17161721062
         * ORDER_NO : C17161721062
         * ORDER_STATUS_ID : 8
         * ROWNUM_ : 1
         * SHOP_LEVEL : 区代
         * PRODUCTLIST : [{"CON_ID":"338048","CREATE_DT":"20180614 16:08:09","IMAGE1":"F_B09.jpg","PRODUCT_AMOUNT":940,"PRODUCT_ID":"B09","PRODUCT_NAME":"DBCperfect 乳油木護髮霜 500g","SHOP_COMM":940}]
         */

        public String CON_ID;  // 用户ID
        public String CON_NAME;  // 用户姓名（手机号）
        public String CON_NO;  // 0003320
        public String CREATE_DT;  // 20180614 16:08:09
        public int IS_REORDER;  // 订单售后状态
        public String ORDER_ID;  // C17161721062
        public String ORDER_NO;  // C17161721062
        public int ORDER_STATUS_ID;  // 8， 7：代表已支付。 8：代表待发货 9：代表已发货
        public int LEVEL;
        @ItemType
        public int MODE_TYPE_CODE = 0;

        public String SHIPPING_DATE;  // 20180919
        public String FINISH_DATE;  // 20180919
        public String PAY_DATE;
        public int ROWNUM_;
        public String SHOP_LEVEL;  // 区代大礼包/中心大礼包  VIP会员 二星区代 三星区代 五星区代 三星中心
        public List<PRODUCTLISTBean> PRODUCTLIST;
        public String CUSTAVATAR;

        // 以 ORDER_ID 和 ORDER_NO 判断是否为同一订单，两者均允许为 null
        @Override
        public boolean equals(Object obj) {
            if (this == obj) return true;
            // Uses an exact class match rather than instanceof, so an instance of a subclass never
            // equals a LISTBean, even with the same keys.
            if (obj == null || this.getClass() != obj.getClass()) return false;
            LISTBean bean = (LISTBean) obj;
            // Null-aware comparison, so a null ORDER_ID matches only another null. A row with
            // ORDER_ID "A" and one with a null ORDER_ID are therefore different orders.
            if (ORDER_ID != null ? !ORDER_ID.equals(bean.ORDER_ID) : bean.ORDER_ID != null) return false;
            return ORDER_NO != null ? ORDER_NO.equals(bean.ORDER_NO) : bean.ORDER_NO == null;
        }

        @Override
        public int hashCode() {
            // Hashes the same two keys as equals, counting null as 0, so equal rows always share a
            // hash. With both keys null the result is 31*0+0 = 0.
            int result = ORDER_ID != null ? ORDER_ID.hashCode() : 0;
            result = 31 * result + (ORDER_NO != null ? ORDER_NO.hashCode() : 0);
            return result;
        }

        /**
         * One product line within an order. The sample's whole-number amounts, such as 940, arrive
         * here as doubles (940.0).
         */
        public static class PRODUCTLISTBean {
            /**
             * CON_ID : 338048
             * CREATE_DT : 20180614 16:08:09
             * IMAGE1 : F_B09.jpg
             * PRODUCT_AMOUNT : 940.0
             * PRODUCT_ID : B09
             * PRODUCT_NAME : DBCperfect 乳油木護髮霜 500g
             * SHOP_COMM : 940.0
             */

            public String CON_ID;
            public String CREATE_DT;
            public String IMAGE1;
            public double PRODUCT_AMOUNT;
            public String PRODUCT_ID;
            public String PRODUCT_NAME;
            public double SHOP_COMM;
        }

        @Override
        public String toString() {
            // Includes LEVEL, MODE_TYPE_CODE and CON_NAME, none of which is in the sample.
            // PRODUCTLIST prints through Object's default toString, because PRODUCTLISTBean
            // defines none.
            return "LISTBean{" +
                    "CON_ID='" + CON_ID + '\'' +
                    ", CON_NAME='" + CON_NAME + '\'' +
                    ", CON_NO='" + CON_NO + '\'' +
                    ", CREATE_DT='" + CREATE_DT + '\'' +
                    ", IS_REORDER=" + IS_REORDER +
                    ", ORDER_ID='" + ORDER_ID + '\'' +
                    ", ORDER_NO='" + ORDER_NO + '\'' +
                    ", ORDER_STATUS_ID=" + ORDER_STATUS_ID +
                    ", ROWNUM_=" + ROWNUM_ +
                    ", SHOP_LEVEL='" + SHOP_LEVEL + '\'' +
                    ", PRODUCTLIST=" + PRODUCTLIST +
                    ", CUSTAVATAR='" + CUSTAVATAR + '\'' +
                    ", PAY_DATE='" + PAY_DATE + '\'' +
                    ", SHIPPING_DATE='" + SHIPPING_DATE + '\'' +
                    ", FINISH_DATE='" + FINISH_DATE + '\'' +
                    ", LEVEL=" + LEVEL +
                    ", MODE_TYPE_CODE=" + MODE_TYPE_CODE +
                    '}';
        }
    }
}
