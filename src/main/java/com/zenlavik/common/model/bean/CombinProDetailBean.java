package com.zenlavik.common.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Money fields are strings, so they keep the server's formatting and must be parsed before any
 * arithmetic.
 */
public class CombinProDetailBean implements Serializable {
    public String afterSales;
    public String refunded;
    public String actualPayment;
    public List<DTOBean> dtoList;

    /**
     * The same status value means different things for return, cancel and order records, so read
     * it together with the record kind.
     */
    public static class DTOBean implements Serializable {
        /**
         * status
         * return 0:未退款 1:退款中 2:退款完成 3:退款失败 4:提现中   5:提现完成 6:提现失败
         * cancel 1:退款申请中 2:退款成功 3:退款失败
         * order 0:待支付 1:支付成功 2:支付失败 3:已取消 4:已发货 5:已签收 6:已评价 7:待审核
         */
        public int status;
        public String amount;
        public String actualAmount;
        public int orderStatusId;
        public String cashierChecktime;
        public String serialId;
        public String createDt;
        public String orderItemid;
    }
}
