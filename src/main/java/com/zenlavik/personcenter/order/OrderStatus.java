/*
 * Defines the fixed order states, each carrying a title, an integer code and a short display
 * label, with toString joining all three. Codes are not unique: the four list constants reuse
 * codes 1 to 4 from the first group, so a lookup by code alone can match two constants.
 */
package com.zenlavik.personcenter.order;

public enum OrderStatus {
    //订单状态
    ORDER_ALL("所有订单", 10000, "全部"),
    ORDER_NEW_ADDED("新增订单", 1, "待付款"),
    PAY_ALREADY("已付款", 2, "已付款"),
    CANCEL_ORDER_APPLY("申请取消", 3, "退款中"),
    CANCEL_ALREADY("已取消", 4, "款已退"),
    PRINT_ALREADY("已打印", 5, "出库中"),
    DELIVERY_ING("配送中", 6, "配送中"),
    RECEIVER_ALREADY("已收货", 7, "已收货"),
    RETURN_GOODS_APPLY("申请退货", 8, "退货中"),
    RETURN_GOODS_ALREADY("已退货", 9, "已退货"),
    REFUND_ALREADY("已退款", 10, "已退款"),
    CLOSE_ALREADY("已关闭", 11, "已关闭"),
    DELETE_ALREADY("已删除", 12, "已删除"),

    //以下是用于订单列表
    ORDER_LIST_NEW_ADDED("待付款", 1, "待付款"),
    ORDER_LIST_UN_RECEIVER("待收货", 2, "待收货"),
    ORDER_LIST_UN_COMMENT("待评价", 3, "待评价"),
    ORDER_LIST_SALE_AFTER("待退款", 4, "待退款"),

    ;

    public String title;
    public int code;
    public String desc;

    OrderStatus(String title, int code, String desc) {
        this.title = title;
        this.code = code;
        this.desc = desc;
    }


    @Override
    public String toString() {
        // For example, PAY_ALREADY prints as 已付款_2_已付款.
        return title + "_" + code + "_" + desc;
    }

}
