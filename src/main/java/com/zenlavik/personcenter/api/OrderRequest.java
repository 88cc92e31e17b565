package com.zenlavik.personcenter.api;

/**
 * Request keys only; the enum carries no data, so name() and ordinal() are its whole identity.
 */
public enum OrderRequest {
    SEARCH_ORDER_BY_STATUS,//搜索订单，按订单状态（包含0 ALL  1待支付2待发货3待收货4已完成）
    GET_ORDER_DETAIL_BY_ID,//查询订单详细通过ID (带SKU+GroupGift)
    CANCEL_ORDER_BY_ID,//取消无效订单
    REFUND,//拒收
    CANCEL_REFUND,//取消拒收
    LOGISTICS_QUERY,//发货快递剩余时间查询
    LAST_LOGISTICS_QUERY,//获取订单物流信息 (最后一天的物流信息)
    LOGISTICS_QUERY_AFTER_SALE,//售后发货查询全部物流
    GET_AFTER_SALE_LOGISTICS_BYID,//维修类退货获取物流详情 (带分页)
    GET_AFTER_SALE_LOGISTICS_COUNT_BYID,//维修类退货获取物流次数录
    CONFIRM_GAIN,//确认收货
    DELAY_CONFIRM_GAIN,//延迟收货订单
    CHERK_ORDER_REFUND,//查询订单是否支持退款
    APPLY_DRAWBACK,//申请退货
    APPLY_REFUND_REASON,//查询申请退换货的原因
    REFUND_CERTIFICATE_UPLOAD,//退货凭证上传
    SALE_AFTER,//退货申请 （全部申请）
    NEW_ORDER_PAY,//创建下单
    NEW_ORDER_ALI_PAY,//新获取支付宝支付签名
    COMMENT_COMMIT,//上传评论
    GET_AFTER_SALE_BY_ORDERID,//根据订单ID获取售后列表
    GET_POINT_GET_POPUP,//获取是否显示积分弹窗
    GET_POINT_GET_ICON,//获取显示积分图标
    GET_POINT_PUT_SHARE,//积分抽奖分享
    /**
     * Lower-case constants still follow declaration order: this one is ordinal 24.
     */
    getLogisticPackageTag,//物流包装评价
    getLogisticSpeedTag,//配送速度评价
    getCommentTag,//物流评论的标签
    checkLogisticComment,//检查需要评论的物流
}
