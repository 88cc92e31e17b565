/*
 * Defines the string constants the routing layer shares: route paths for screens, map keys for the
 * parameters passed with them, and route paths for the service providers in this package. Each
 * screen path joins a private module prefix to a name, so "/shopcart/" + "cartActivity" gives
 * "/shopcart/cartActivity". Every value is a compile-time constant, which lets the providers use
 * them directly inside @Route annotations. A screen only opens if a path here is identical to the
 * path on its @Route, and a parameter only arrives if sender and receiver use the same key string.
 */
package com.zenlavik.arouter;

public class ARouterConstants {

    /**
     * Each module prefix begins and ends with a slash, so joining it to a name gives a two-segment
     * path. ARouter treats the first segment as the route group.
     */
    private static final String MODEL_APP = "/trgfapp/";

    /**
     * Module prefixes stay private, so other code reaches them only through the finished paths in
     * PATH.
     */
    private static final String MODEL_HOME = "/homepage/";
    private static final String MODEL_MESSAGE = "/message/";
    private static final String MODEL_MARKET = "/market/";
    private static final String MODEL_PERSONAL = "/personcenter/";
    private static final String MODEL_CART = "/shopcart/";
    //通用业务跳转 主要针对跨多个组件交互
    private static final String MODEL_COMMON = "/common/";
    private static final String MODEL_MATERIAL = "/material/";
    private static final String MODEL_LIVE = "/live/";

    /**
     * Keys for the Map<String, Object> that callers give to ARouterManager.routerActivity or to a
     * provider's execute. Only the string value travels with the data, so the receiving screen
     * must read the same literal.
     */
    public static final class PARAM{
        public static final String STRING_PRODUCT_ID = "PRODUCT_ID";//商品id
        public static final String BRAND = "brand";//品牌
        public static final String COMMODITY_TITLE = "title";//标题
        public static final String FORWARD_PAGE = "forwardPage";//跳转页面
        public static final String STRING_TEXT = "STRING_TEXT";//文本
        public static final String COUPON_INFO_STR = "COUPON_INFO_STR";//优惠券信息 json结构
        public static final String STRING_GIFT_ID = "STRING_GIFT_ID";//礼品id
        public static final String STRING_GIFT_PAGE_ID = "string_gift_page_id";//礼品wap页id
        public static final String REAL_NAME_AUTH = "REAL_NAME_AUTH";//是否需要实名认证
        public static final String FLAG_HIDE_TITLE = "FLAG_HIDE_TITLE";//是否隐藏标题栏
        public static final String NEED_SHOW_LEFT_BTN = "NEED_SHOW_LEFT_BTN";//是否显示返回按钮
        public static final String STRING_TASK_ID = "STRING_TASK_ID";//任务id
        public static final String STRING_EVENT_CODE = "STRING_EVENT_CODE";//事件标识
        public static final String STRING_EVENT_DURATION = "STRING_EVENT_DURATION";//事件发生次数
        public static final String STRING_JUMP_TYPE = "STRING_JUMP_TYPE";//跳转类型
        public static final String STRING_JUMP_VALUE = "STRING_JUMP_VALUE";//跳转值
        public static final String STRING_CID = "STRING_CID";//任务的cid
         public static final String STRING_ORDER_DETAIL_INFO = "STRING_ORDER_DETAIL_INFO";//订单详情
         public static final String STRING_MY_AAF_ID = "STRING_MY_AAF_ID";//我的邀请码
        public static final String TASK_ID_NEW = "TASK_ID_NEW";//任务Id
        public static final String SEC_KILL_ID = "SEC_KILL_ID";
        public static final String GROUP_ID = "GROUP_ID";
        /**
         * The value is "GROUP_PRODUCT_ID", not the field name, so any code that writes the key as
         * a literal must use that value.
         */
        public static final String GROUP_BUY_ID = "GROUP_PRODUCT_ID"; // 团购商品id
        public static final String GROUP_SPUID = "GROUP_SPUID"; // 团购商品id
        /**
         * Unlike most keys here, the live-room keys are short camelCase values such as "liveId",
         * so a receiver has to read exactly these strings.
         */
        public static final String EXTRA_LIVE_ID = "liveId"; //直播间ID
        public static final String EXTRA_LIVE_ROOM = "liveRoom"; //直播间信息
        public static final String EXTRA_LIVE_BG = "liveBg"; //直播间背景图
        public static final String EXTRA_CHANNEL = "channel"; //图片或视频
        /**
         * TAB_INDEX, DETAIL_SOURCE and COLUMN_ID are general keys, not tied to one screen, so any
         * screen that reads them shares their meaning.
         */
        public static final String TAB_INDEX = "tab_index"; //通用tab选中位置
        public static final String DETAIL_SOURCE= "detail_source"; //标识进入商品详情页来源
         /**
          * The value stays lowercase while the constant name is uppercase, so only the value
          * matters at the receiver.
          */
         public static final String CART_SHARE_DATA= "cart_share_data"; //分享到好友圈、微信群、社区、分享到云购物
         public static final String BARGAIN_ID= "BARGAIN_ID"; //砍价活动id
         public static final String BARGAIN_CODE_IDNT= "BARGAIN_CODE_IDNT"; //砍价活动二维码
         /**
          * No comment in the code says what column_id carries, so check the screen that reads it
          * before giving it a new meaning.
          */
         public static final String COLUMN_ID = "column_id";
    }

    public static final class PATH {
        /**
         * These screens use the common prefix because several modules open them.
         */
        public static final String PATH_CATEGORY_ACTIVITY = MODEL_COMMON +"CategoryActivity";
        public static final String PATH_HOME_ACTIVITY = MODEL_COMMON +"HomeActivity";
        public static final String PATH_MAIN_ACTIVITY =  MODEL_HOME +"MainActivity";
        public static final String PATH_MESSAGE = MODEL_MESSAGE +"MessageActivity";
        public static final String PATH_LOGIN_ACTIVITY = MODEL_COMMON +"LoginActivity";
        public static final String PATH_CART = MODEL_CART +"cartActivity";
        public static final String PATH_DAILY_CHECK_ACTIVITY = MODEL_COMMON +"DailyCheck";
        public static final String PATH_COMMODITY_COLUMN_ACTIVITY = MODEL_HOME + "CommodityColumnActivity";
        public static final String PATH_PRODUCT_DETAIL_ACTIVITY = MODEL_HOME + "ProductDetailActivity";

        public static final String PATH_PERSONAL_INFO_ACTIVITY = MODEL_PERSONAL + "PersonInfoActivity";
        public static final String PATH_ADD_BANK_CARD_ACTIVITY = MODEL_PERSONAL + "AddBankCartActivity";//添加银行卡
        public static final String PATH_REAL_NAME_ATUH_ACTIVITY = MODEL_PERSONAL + "RealNameAuthActivity";//实名认证
        public static final String PATH_REAL_NAME_RESULT_ACTIVITY = MODEL_PERSONAL + "RealNameResultActivity";//实名认证结果
        public static final String PATH_POINTS_ACTIVITY = MODEL_PERSONAL + "PointsActivity";//积分明细
        public static final String PATH_AGENCY_NOTICE_ACTIVITY = MODEL_PERSONAL + "AgencyNoticeActivity";//代理身份认证须知
        public static final String PATH_AGENCY_WITHDRAW_ACTIVITY = MODEL_PERSONAL + "AgencyWithdrawActivity";//申请提现
        public static final String PATH_PERFECT_INFO_ACTIVITY = MODEL_PERSONAL + "PerfectInfoActivity";//完善资料
        /**
         * Lowercase "giftHomeActivity" as well. FullGiftServiceImpl falls back to this route when
         * it has no order to show.
         */
        public static final String PATH_GIFTHOME_ACTIVITY = MODEL_PERSONAL + "giftHomeActivity";//展示礼品页面
        public static final String PATH_GIFT_TAKE_ACTIVITY = MODEL_PERSONAL + "GiftTakeActivity";//礼品领取成功页面
        public static final String PATH_GIFT_TAKE_SUCCESS_ACTIVITY = MODEL_PERSONAL + "GiftTakeSuccessActivity";//领取礼品成功后查看礼品详情
        public static final String PATH_COUPON_LIST_ACTIVITY = MODEL_PERSONAL + "CouponActivity";//优惠券列表页
        public static final String PATH_COUPON_TO_USE_ACTIVITY = MODEL_PERSONAL + "CouponToUseActivity";//立即使用的产品
        public static final String PATH_ORDER_LIST_ACTIVITY = MODEL_PERSONAL + "OrderListActivity";//订单列表
        public static final String PATH_AGENCY_OPERATOR_ACTIVITY_NEW = MODEL_PERSONAL + "AgencyOperatorActivityNew";//申请代理
        public static final String PATH_AGENCY_RESULT_ACTIVITY = MODEL_PERSONAL + "AgencyResultActivity";//代理身份认证结果
        public static final String PATH_WITHDRAW_RECORD_ACTIVITY = MODEL_PERSONAL + "WithdrawRecordActivity";//提现记录
        public static final String PATH_PULL_NEWER_ACTIVITY = MODEL_PERSONAL + "PullNewerActivity";//领取任务
        public static final String PATH_INVITE_TASK_ACTIVITY = MODEL_PERSONAL + "InviteTaskActivity";//邀请好友任务
        public static final String PATH_MATERIAL_HOME = MODEL_MATERIAL +"MaterialHomeActivity";//设计主页
        public static final String PATH_LIVE_LIST_ACTIVITY = MODEL_LIVE + "LiveListActivity";//直播列表页
        public static final String PATH_LIVE_ROOM_ACTIVITY = MODEL_LIVE + "LiveRoomActivity";//直播房间
        /**
         * Sale detail and flash sale list are common routes, even though the product detail route
         * above sits under the homepage prefix.
         */
        public static final String PATH_PRODUCT_SALE_DETAIL_ACTIVITY = MODEL_COMMON + "ProductSaleDetailActivity";//商品卖点详情
        public static final String PATH_FLASH_SALE_LIST_ACTIVITY = MODEL_COMMON + "FlashSaleListActivity";//闪购商品列表

        public static final String PATH_LUCK_DRAW_ACTIVITY = MODEL_MARKET + "LuckDrawActivity";//幸运抽奖页面
        public static final String PATH_LOTTERY_PRIZE_ACTIVITY = MODEL_MARKET + "LotteryPrizeActivity";//奖品详情
        public static final String PATH_LUCK_DRAW_RESULT_ACTIVITY = MODEL_MARKET + "LuckyDrawResultActivity";//抽奖结果
        public static final String PATH_LUCK_REDEEM_POINTS_ACTIVITY = MODEL_MARKET + "RedeemPointsActivity";//兑换积分
        public static final String PATH_LUCK_TASK_LIST_ACTIVITY = MODEL_MARKET + "LuckyTaskListActivity";//抽奖任务列表

        public static final String PATH_WEB_GIFT_ACTIVITY = MODEL_COMMON + "GiftWebViewNewActivity";//领取礼物弹窗
        public static final String PATH_SERVICE_AND_HELP_ACTIVITY = MODEL_COMMON + "ServiceAndHelpActivity";//服务和帮助
        public static final String PATH_PRIZE_ACTIVITY = MODEL_HOME + "PrizeActivity";
        /**
         * The value ends in "ProductSearch2Activity", so the search screen's route has to carry
         * the "2" too.
         */
        public static final String PATH_PRODUCT_SEARCH_ACTIVITY = MODEL_HOME + "ProductSearch2Activity";
        public static final String PATH_GROUP_BUYING = MODEL_HOME + "GroupBuyingActivity";
        public static final String PATH_GROUP_BUYING_PRODUCT_DETAIL= MODEL_HOME + "GroupBuyingProductDetailActivity";
        public static final String PATH_SEC_KILL_LIST = MODEL_HOME + "SecKillListActivity"; // 秒杀
        /**
         * BargainServiceImpl opens this home route. Scanning a bargain code leads to the detail
         * route on the next line, through BargainCodeIdentifyImpl.
         */
        public static final String PATH_BARGAIN_HOME= MODEL_MARKET + "BargainHomeActivity"; //砍价首页
        public static final String PATH_BARGAIN_DETAIL = MODEL_MARKET + "BargainDetailActivity";//拼砍价详情
    }


    //跨module的业务交互

    public static final class ACTION {
        public static final String TASK_REPORT_SERVICE_IMPL = "/common/TaskReportServiceImpl";
        public static final String PATH_PULL_NEWER_SERVICE_IMPL = "/common/PullNewerServiceImpl";
        public static final String PATH_FULL_GIFT_SERVICE_IMPL = "/common/FullGiftServiceImpl";
        public static final String BARGAIN_ACT_HOME = "/common/BargainServiceImpl"; //拼砍价首页
        public static final String BARGAIN_CODE_IDENTIFY = "/common/BargainCodeIdentifyImpl";
    }

}
