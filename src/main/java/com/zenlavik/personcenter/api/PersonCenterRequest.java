package com.zenlavik.personcenter.api;

/**
 * One hundred request keys with no fields, ordinals 0 to 99; blank lines and group comments do not
 * affect ordinal().
 */
public enum PersonCenterRequest {
    CHANGE_MOBILE_OPEN,//绑定手机号开关
    CHANGE_LOGISTICS_OPEN,//同意获取地理位置
    UPDATE_CUSTOMER_NICK,//修改昵称
    UPDATE_CUSTOMER_MOBILE,//绑定手机号
    PERSON_CENTER,
    PUSH_MATERIEL,//推广素材获取（goodsType:productGoods）
    SHOW_BANK_LAYOUT,//修改个人资料显示银行卡通道
    GET_PERSON_CENTER_INFO,//个人中心信息
    CERTIFICATE_UPLOAD,//修改个人信息上传证件照片
    GET_PROMOTION_NEW_APP,
    GET_USER_CURR_LEVEL,
    GET_USER_NEWEST_DATA,
    GET_ORDER_SHOP_AWARD,//获得下单返点
    GET_PROMOTION_EXPENSES,//获得推广费用列表
    GET_MONTH_RANK,//排行榜
    GET_MONTH_RANK_PERSONAL,//排行榜自己的排名
    GET_AWARD_PARAMS,//可提现金额
    GET_SEARCH_WITHDRAW,//全部提现
    GET_MY_SUB_MEMBER,//我的下属
    SEND_VERIFY_CODE,//验证码
    GENERATE_OR_GET_BAR,//生成/获取分享吧吧（goodsType:productGoods）
    TEMPLETE_LIST,//分享吧
    ADVICE,//意见反馈
    GET_LEVEL_INFO,//获取新的级别信息
    GET_REFEREE_INFO,//获取推荐人信息
    GET_WITHDRAW_LIMIT_MONEY,
    SEND_MESSAGE_IN_MY_SUB_MEMBER,//发送聊天信息
    GET_CHATTING_FRAME_MEMBER,//获取聊天对象信息
    GET_CHATTING_MESSAGE_LIST,//获取聊天信息
    MARK_MESSAGE_READED,//标记聊天信息为已读
    SEARCH_SUB_MEMBER,//查找我的下级
    SEARCH_MEMBER_BY_CON_NO,//查找人物信息
    WITHDRAW_CHECK_IDENTIFY_CODE,  //验证提现短信验证
    GET_BAIDUYUN_LINKURL,//  获取百度绑卡链接

    /**
     * First of the bank card group at ordinal 34; inserting a constant anywhere above shifts it
     * and every later ordinal by one.
     */
    GET_BANK_CARD_LIST,  //  返回bankCardListDTO 可用的银行卡列表
    GET_BANK_SIGN_URL,  //  通过银行卡id 返回网页链接
    GET_USE_BANK_CARD_INFO,//获取已经认证的银行卡
    QUERY_BANK_CARD_OWNER_INFO,//验证银行卡归属人信息
    SIGN_BANK_CARD,  //  签名成功返回的状态
    DEL_BANK_CARD, //    解绑银行卡

    GET_WITHDRAW_CONFIG_INFO,// 获取提现表单配置信息
    GET_DEDUCTION_TAX, //   获取手续费扣费金额

    GET_INVOICE_DOCUMENTS, //获取该物流过来的物流单号

    //开票
    GET_ORDER_INVOICE_LIST,//	开票订单列表
    /**
     * Shares its comment with the next constant, so the two are told apart only by name.
     */
    GET_INVOICE_RECORDS,//获取没有认证完成的dto,认证完成的不给值
    GET_INVOICE_RECORDS_SPECIAL,//获取没有认证完成的dto,认证完成的不给值
    SEND_INVOICE_EMAIL,//	发送邮件
    GET_INVOICE_DETAIL,//	获取发票详情
    GET_INVOICE_ORDER_LIST,//	获取发票关联订单列表
    GET_INVOICE_TITLE,//	获取抬头
    CREATE_ORDER_INVOICE,//	创建普通发票
    CREATE_ORDER_INVOICE_SPECIAL,//	创建专业发票
    GET_INVOICE_NUMBER,//	获取增票
    RE_CREATE_INVOICE,//	重新开票
    GET_INVOICE_INFORMATION, //根据发票id获取开票资料（warnId）
    GET_INVOICE_PROCESS,//开票流程
    GET_AGREEMENT,//获取发票授权协议

    GET_COUPON_LIST_PERSON,
    GET_COUPON_RULES,

    GET_MY_POINTS,//获取我的记录
    GET_POINTS_EXCHANGE_PRODUCT,//根据用户积分获取兑换商品最低积分值产品集合
    GET_MY_POINTS_DETAIL,//获取我的详细积分

    GET_EQUITY_MAMBER_LIST,//绑定列表
    GET_EQUITY_EXPLAIN,//权益说明
    GET_EQUITY_ENTRANCE_IMAGE,//获取图标

    GET_MY_ASSIST,//获取我的助力信息
    GET_MISSION_LIST_BY_ASS_ID,//查询助力任务列表
    GET_MISSION_HISTORY_LIST,//查询助力历史任务
    TAKE_MISSION_RECEIVE,//领取该助力任务
    NEW_ORDER_COMMIT_ASSIST,//新建订单助力提交申请

    GET_PERSON_MARQUEE_DOC, //轮播

    CARD_DETAIL_CONVERT,//获取转换链接

    GET_CONFIG_PHOTO_BY_CODE,//获取电子卡头部图片
    GET_BAR_CATE_LIST_NEW,
    GET_BAR_LIST_MINE,//获取我的吧吧类表
    GET_BAR_LIST_BY_CATEID,//获取热门吧吧类表
    GENERATE_BAR_BY_TEMPID,//添加吧吧
    LIVE_STATUS,//上传是否直播中
    BANK_CARD_AUTH_INFO,//新版本银行卡认证
    MEMBER_VERIFY,//顾客 是否符合积分提现要求
    LOTTERY_CODE,
    GET_CONSUMPTION_LIST,
    UPLOAD_LOG_FILE,
    APPLYING_FOR_AGENCY,//申请代理
    GET_AGENCY_RESULT,//获取代理结果
    APPLY_PROXY_STATE,//获取市代理，县代理状态
    AGENCY_HOMEPAGE,//代理后台首页
    GET_SYS_DICT,
    GET_HAS_ADD_WX_SERVICE,
    GET_LEADER_STATES,//车商领袖系列开关
    GET_LOGISTICS_PERSON,//个人是否存在发货地址
    GET_PERSONAL_EQUITY,//购物权益
    GET_EXCHANGE_COUNT,//首页 兑换码
    EXCHANGE_COUPON,//领取兑换码
    EXCHANGE_ORDER_DETAIL,//兑换码详情
    EXCHANGE_MY_LIST,//我的兑换码
    COUPON_TO_USE,//使用兑换券
    LOAD_AFTER_DETAIL_NEW,//获取售后详情
    LOAD_AFTER_DETAIL_SERIAL_NEW,//获取售后详情
    /**
     * The trailing comma after the last constant is legal, so a new key can be appended below
     * without editing this line.
     */
    GET_ORDER_ITEM_AFTER,//获取产品单项是否可以申请售后
}
