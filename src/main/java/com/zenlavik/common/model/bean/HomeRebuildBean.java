/*
 * Describes one component of a configurable home page: a type code selects the kind of component,
 * and many optional fields carry layout, colour, link and content settings, of which each type
 * reads only some. Nested classes hold the repeated parts: Content entries with optional
 * HotDataBean hot zones, Icon images, Coupon entries and the ActInfoBean rule block. Gson
 * annotations tie some JSON keys to differently named fields. Each level overrides equals and
 * hashCode but compares only a chosen subset of fields, so two lists of components compare equal
 * when each pair agrees on that subset.
 */
package com.zenlavik.common.model.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Objects;

/**
 * 首页重构版
 */
public class HomeRebuildBean {
    //通用
    public int type; // 0 header 1 图片/1行 2 图片/2行 3 图片/1列 4 文字/标题 5 图文 6轮播 7拼团 8转盘 9优惠券组件
    // 10商品展示组件 11拼团进行中  12广告位组件 13全部商品 14最新商品 15券和拼团 16 5个模块 17:礼包尊享
    // 18:撞团疯购 19:模块倒计时 20:附近的人 21:限时活动 22:抽奖 23:指定坑位53 24:新老用户租购合一 25:知识专区 26:合伙人 27折扣 28轮播图增加组件  29商品带发现装数据
    // 1001: 大牌,2001imgflow--图文流 3001：团购活动(畅享品质尊享访问店券) 3002:5个模块


    public int displayMode = 0;//0背景颜色，1背景图片
    public int bgType;//背景类型,0纯色,1背景图片
    public String bgValue;//背景颜色
    public int bgImageW;//背景图宽
    public int bgImageH;//背景图高
    public int pageType;//0-template模板 ,1-brandpage页面,2-订制页面,3-领取券页面(单满立减),4-领取券页面(领满立减套装) 5-领取券页面(多满多选) (自定义需要填写配置信息)
    /**
     * This is a boxed Short, so the data can set it to null. equals compares it with
     * Objects.equals, and the initializer leaves it at 1 when nothing overwrites it.
     */
    public Short statusBarType = 1;//1冻结 0解冻
    /**
     * This is a primitive short that starts at 50. equals compares it with ==, and Objects.hash
     * boxes it for hashing.
     */
    public short textOpacity = 50;//文字透明度
    public String description;//描述
    public String remark;//备注
    public String dataUrl;//商品数据拉取地址
    public String title;//标题
    public int interactionType;//0-轮播,1-滑动 (图文)
    public int changeSeconds;//轮播切换秒数（值为0不切换）（图文）
    public int pagePadding;//左右页边距
    public int unitPadding;//单位间距
    public int imageRadius;//图片圆角度数大小
    public int paddingTop;//上部分间距,不传默认为0
    public int paddingBottom;//底部分间距,不传默认为0
    public String titleColor;//标题字体颜色
    public String fontColor;//副标题字体颜色
    public String bgColor;//背景颜色
    public String cartColor;//购物车边框和图标颜色
    public String cartBgColor;//购物车背景颜色
    public String scrollbarColor;//滚动条颜色
    public String text;//副标题
    public int fontSize;// 字号: 1:小号(11dp) 2:中号（15dp）3:大号（18dp）
    public int fontBold;// 字体: 1:常规 2:粗体
    public int fontPosition;// 居中位置: 1:靠左( 2:居中)3:靠右
    public String bgImage;//背景图
    public int w;//单位宽度
    public int h;//单位高度
    public int bgw;//背景宽度
    public int bgh;//背景高度
    public int linkType;//链接类型(0-无跳转,1-专题,2-自定义,3-商品详情,4-优惠券,5-商品列表,6-跳转全部的数据,7-直播详情,8-直播间列表,9-品牌,10-大牌)
    public String linkValue;//链接值
    public String linkHeadTitle;//链接标题
    public int goodsMode;//商品展现模式1-瀑布流,2-单列
    public String brandId;//品牌ID
    /**
     * It is kept as a long, unlike the String startTimeX in ActInfoBean, so the two time values
     * cannot be compared without converting one of them.
     */
    public long startTime;//开始时间
    public long endTime;//结束时间
    /**
     * content and rotationList share the Content type, but only content takes part in equals and
     * hashCode.
     */
    public List<Content> content;//内容列表
    public List<Content> rotationList;
    public List<Icon> icon;//图标列表
    public String id;
    public String code;//pagetype == 0时,模板code
    public String componentName;
    public String decorateId;

    /**
     * textArr is left out of equals and hashCode, so beans that differ only in their search
     * prompts are equal.
     */
    public MarqueeSearchBean[] textArr;

    public int couponType;//0单满立减 1满件,满折

    // 移动组件
    /** 背景图 */
    public String componentBgImg;//背景图
    /** 背景颜色 */
    public String componentBgColor;
    /** 组件背景图宽 */
    public int componentBgw;//组件背景图宽
    /** 组件背景图高 */
    public int componentBgh;//组件背景图高
    /** 顶部外边距 */
    public int marginTop;
    /** 左右外边距 */
    public int marginSide;
    public int borderRadius;//单元格圆角大小

    /**
     * None of the slide* fields below is compared in equals or used in hashCode.
     */
    public String slideBgImage;//背景图
    public int slideBgw;//背景宽度
    public int slideBgh;//背景高度
    public List<Icon> slideIcon;
    public String slideBorderColor;
    public String slideFontColor;
    public int slideFontSize;
    /** 时间文字颜色 1001用到*/
    public String timeColor;
    /** 标注 状态0结束 1正在进行（进行中） 2即将进行（未开始） */
    public int status;
    // 轮播用到
    public Content more;
    /** 类型商品 */
    public List<SearchAllProductBean.ProductListBean> spuList;
    /**
     * Lists are compared element by element through Coupon.equals, which ignores each coupon's
     * img, w and h.
     */
    public List<Coupon> couponList;//1008-添加优惠券

    // 大牌 旗舰店用到
    /** 图标链接跳转 */
    public int iconh;
    /**
     * iconw, iconh and the slideIcon* fields take no part in equality; of the icon fields, only
     * iconImage does.
     */
    public int iconw;
    public String iconImage;
    public int slideIconh;
    public int slideIconw;
    public String slideIconImage;

    // 个别组件才有 发现组件
    /** 数量颜色 */
    public String numberColor;
    /** 优惠券文字颜色 */
    public String textColor;
    /** 选中  */
    public String choseTextColor;
    /** 转盘要用到的*/
    public String cursorUrl;
    public int cursorW;
    public int cursorH;
    /** 边框颜色 */
    public String borderColor;
    /** 搜索框颜色 */
    public String searchBgColor;
    /** 固定搜索框 */
    public String slideSearchBgColor;
    /**转盘增加的规则 */
    public ActInfoBean actInfo;

    /**
     * throughSta is not included in equals or hashCode.
     */
    public int throughSta;//透传 id
    /**抽奖活动 跳转抽奖弹窗 */
    public String btnBgColor;
    public String btnTextColor;

    /**
     * Gson reads the JSON keys id, status and startTime into raffleActivityId, statusX and
     * startTimeX. Those Java fields can be renamed, but the annotation values must still match the
     * data; the other fields map by their own names. The class defines no equals, and the outer
     * bean does not compare actInfo.
     */
    public static class ActInfoBean {
        // 活动主键
        @SerializedName("id")
        public String raffleActivityId;

        // 活动code
        public String raffleActivityCode;

        // 活动名称
        public String raffleActivityName;

        // 状态
        @SerializedName("status")
        public int statusX;

        // 组件上展示的文字：如抽奖/已结束/未开始
        public String statusStr;

        // 开始时间
        @SerializedName("startTime")
        public String startTimeX;

        // 结束时间
        public String closeTime;
    }



    //--------------------------------配置信息 content内--------------------------------


    //配置信息集合
    public static class Content {
        // 1002 专题精选，专题 3027表盘
        public String image;//图片url
        public int w;//图片宽度
        public int h;//图片高度
        public int linkType;//跳转类型，0-无跳转,1-专题（activityId）,2-自定义(跳转链接),3-商品详情(productId),4-优惠券(couponCode),5-商品列表(categoryId分类ID),6-跳转全部的数据,7-直播详情(liveId直播ID),8-直播间列表(liveChannelId直播渠道ID),9-品牌(品牌ID),10-大牌(品牌id)
        public String linkValue;//跳转Id值
        public String linkHeadTitle;// (附加字段)

        public String productName;//商品名称

        //1009/1010/3016/3007 商品轮播  3018优惠券
        // 修改1009的数据    优惠券产品：productName    产品图片：imgPic  3007 imageUrl
        public String spuName;//商品名称
        public String spuId;
        public String productId;//商品ID
        public String activityName;//活动名称
        public String pimageUrl;//主图
        public String imageUrl;//主图
        public String imgPic;//主图
        public String skuImage;// 新增到grid
        /**
         * The explicit 0 matches the int default, so an entry with no stock mark reads 0.
         */
        public int proStatus = 0;//库存标注,0正常 1售罄 2补货
        public int hasSku; // 是否多属性 0 单属性 1 多属性
        //1008专享券用到
        public String maxSkuRePrice;
        public String maxSkuFirstPrice;
        /**
         * Prices here are Strings, so parse them before comparing. As text, "9.9" sorts after
         * "10.0".
         */
        public String beforAgent;//代理价
        public String afterAgent;//代理价
        public String minMarkingPrice;//最小市场
        public String maxMarkingPrice;//最大市场
        public String minSalesPrice;//最小销售
        public String maxSalesPrice;//最大销售

        // 1014热销单品
        public String minSkuFirstPrice;//最小售价
        public String minSkuRePrice;//最小返佣金额
        public String oosImageUrl;// 缺货图
        public int oosw;// 缺货宽
        public int oosh;// 缺货高
        public int pw;
        public int ph;
        public int curStock;// 当前库存
        /** 返佣价格 */
        public String rePrice;

        public String bgImage;//背景图
        public int bgw;//背景宽度
        public int bgh;//背景高度
        public int x;//坐标
        public int y;//坐标
        /**
         * Content.equals does not compare hotData, so two entries that differ only in their hot
         * zones are equal.
         */
        public List<HotDataBean> hotData;//热区数据

        /**
         * Gson maps the JSON keys w, h, linkType, linkValue and linkHeadTitle onto width, height,
         * linkTypeX, linkValueX and linkHeadTitleX, while x and y map by name.
         */
        public static class HotDataBean {
            @SerializedName("w")
            public int width;
            @SerializedName("h")
            public int height;
            public int x;
            public int y;
            @SerializedName("linkType")
            public int linkTypeX;//链接类型(1-专题,2-自定义链接),3-商品,4-优惠券,5-商品分类,6-发现,7-二次分享

            @SerializedName("linkValue")
            public String linkValueX;//链接值值(专题时 为专题id)

            @SerializedName("linkHeadTitle")
            public String linkHeadTitleX; //活动名 用在统计使用

            /**
             * Compares all seven fields, and Objects.equals makes a null string match only another
             * null. The getClass test keeps an instance of a subclass from ever equalling a plain
             * instance.
             */
            @Override
            public boolean equals(Object obj) {
                if (this == obj) return true;
                if (obj == null || getClass() != obj.getClass()) return false;
                HotDataBean that = (HotDataBean) obj;
                return width == that.width &&
                        height == that.height &&
                        x == that.x &&
                        y == that.y &&
                        linkTypeX == that.linkTypeX &&
                        Objects.equals(linkValueX, that.linkValueX) &&
                        Objects.equals(linkHeadTitleX, that.linkHeadTitleX);
            }

            @Override
            public int hashCode() {
                // Hashes the same seven fields that equals compares, so equal hot zones share a
                // hash. Order differs from equals, which does not matter as long as both use the
                // same fields.
                return Objects.hash(linkValueX, width, height, x, y, linkTypeX, linkHeadTitleX);
            }
        }

        /**
         * Compares only image, w, h, linkType, linkValue and linkHeadTitle, and ignores product
         * names, prices, stock and hotData. For example, two entries with the same image, w 750, h
         * 300, linkType 3 and linkValue p1 but different spuName are equal.
         */
        @Override
        public boolean equals(Object obj) {
            if (this == obj) return true;
            if (obj == null || getClass() != obj.getClass()) return false;
            Content content = (Content) obj;
            return w == content.w &&
                    h == content.h &&
                    linkType == content.linkType &&
                    Objects.equals(image, content.image) &&
                    Objects.equals(linkValue, content.linkValue) &&
                    Objects.equals(linkHeadTitle, content.linkHeadTitle);
        }

        @Override
        public int hashCode() {
            // Uses exactly the six fields that equals compares. A field added to one of the two
            // methods must be added to the other, or equal entries may hash differently.
            return Objects.hash(image, w, h, linkType, linkValue, linkHeadTitle);
        }
    }



    //配置信息集合
    public static class Icon {
        public int w;//图片宽度
        public int h;//图片高度
        public String image;//图片url

        /**
         * Compares all three fields: width, height and image URL.
         */
        @Override
        public boolean equals(Object obj) {
            if (this == obj) return true;
            if (obj == null || getClass() != obj.getClass()) return false;
            Icon content = (Icon) obj;
            return w == content.w &&
                    h == content.h &&
                    Objects.equals(image, content.image);
        }

        @Override
        public int hashCode() {
            return Objects.hash(image, w, h);
        }
    }


    //配置信息集合
    public static class Coupon {
        public String serialVersionUID;
        public String id;//优惠券编号
        public String couponCode;//优惠券编号
        public int alreadyReleaseTotal;//总领取数量
        public int haveReceivedNum;//已领次数
        public int releaseTotal;//发放总量

        public String img;
        public int w;//图片宽度
        public int h;//图片高度

        public String imageUnReceiveUrl;
        public String imageReceivedUrl;
        public String imageContReceiveUrl;
        public String imageOverUrl;

        public int memberLimit;//0 限制用户领取1 限制会员领取
        public int memberType;//（1新用户，2普通消费，3推客，4团长，5商城掌柜）（多选用逗号分隔）

        /**
         * It starts at 1 and, unlike img, w and h, is part of equality. Changing a coupon's claim
         * state therefore makes it unequal to its earlier copy.
         */
        public int statusLocalHomePage = 1;//领取状态1 可领取 2: 已领取 3: 继续领 4: 已结束

        /**
         * Compares every field except img, w and h, with == for ints and Objects.equals for
         * Strings.
         */
        @Override
        public boolean equals(Object obj) {
            if (this == obj) return true;
            if (obj == null || getClass() != obj.getClass()) return false;
            Coupon coupon = (Coupon) obj;
            return alreadyReleaseTotal == coupon.alreadyReleaseTotal &&
                    haveReceivedNum == coupon.haveReceivedNum &&
                    releaseTotal == coupon.releaseTotal &&
                    memberLimit == coupon.memberLimit &&
                    memberType == coupon.memberType &&
                    statusLocalHomePage == coupon.statusLocalHomePage &&
                    Objects.equals(serialVersionUID, coupon.serialVersionUID) &&
                    Objects.equals(id, coupon.id) &&
                    Objects.equals(couponCode, coupon.couponCode) &&
                    Objects.equals(imageUnReceiveUrl, coupon.imageUnReceiveUrl) &&
                    Objects.equals(imageReceivedUrl, coupon.imageReceivedUrl) &&
                    Objects.equals(imageContReceiveUrl, coupon.imageContReceiveUrl) &&
                    Objects.equals(imageOverUrl, coupon.imageOverUrl);
        }

        @Override
        public int hashCode() {
            // Hashes the same thirteen fields that equals compares, so equal coupons share a hash.
            return Objects.hash(serialVersionUID, id, couponCode, alreadyReleaseTotal, haveReceivedNum, releaseTotal,
                    imageUnReceiveUrl, imageReceivedUrl, imageContReceiveUrl, imageOverUrl, memberLimit, memberType,
                    statusLocalHomePage);
        }
    }


    /**
     * Uses == for primitives and Objects.equals for objects, so null matches null, lists compare
     * element by element, and more compares through Content.equals. Not compared: rotationList,
     * textArr, componentName, decorateId, the slide* fields, iconw, iconh, the slideIcon* fields,
     * numberColor, slideSearchBgColor, actInfo and throughSta.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        HomeRebuildBean bean = (HomeRebuildBean) obj;
        return type == bean.type &&
                displayMode == bean.displayMode &&
                bgType == bean.bgType &&
                bgImageW == bean.bgImageW &&
                bgImageH == bean.bgImageH &&
                pageType == bean.pageType &&
                interactionType == bean.interactionType &&
                changeSeconds == bean.changeSeconds &&
                pagePadding == bean.pagePadding &&
                unitPadding == bean.unitPadding &&
                imageRadius == bean.imageRadius &&
                paddingTop == bean.paddingTop &&
                paddingBottom == bean.paddingBottom &&
                fontSize == bean.fontSize &&
                fontBold == bean.fontBold &&
                fontPosition == bean.fontPosition &&
                w == bean.w &&
                h == bean.h &&
                bgw == bean.bgw &&
                bgh == bean.bgh &&
                linkType == bean.linkType &&
                goodsMode == bean.goodsMode &&
                componentBgw == bean.componentBgw &&
                componentBgh == bean.componentBgh &&
                marginTop == bean.marginTop &&
                marginSide == bean.marginSide &&
                borderRadius == bean.borderRadius &&
                status == bean.status &&
                startTime == bean.startTime &&
                endTime == bean.endTime &&
                couponType == bean.couponType &&
                textOpacity == bean.textOpacity &&
                cursorW == bean.cursorW &&
                cursorH == bean.cursorH &&
                Objects.equals(bgValue, bean.bgValue) &&
                Objects.equals(description, bean.description) &&
                Objects.equals(remark, bean.remark) &&
                Objects.equals(dataUrl, bean.dataUrl) &&
                Objects.equals(title, bean.title) &&
                Objects.equals(titleColor, bean.titleColor) &&
                Objects.equals(fontColor, bean.fontColor) &&
                Objects.equals(bgColor, bean.bgColor) &&
                Objects.equals(cartColor, bean.cartColor) &&
                Objects.equals(cartBgColor, bean.cartBgColor) &&
                Objects.equals(scrollbarColor, bean.scrollbarColor) &&
                Objects.equals(text, bean.text) &&
                Objects.equals(bgImage, bean.bgImage) &&
                Objects.equals(linkValue, bean.linkValue) &&
                Objects.equals(linkHeadTitle, bean.linkHeadTitle) &&
                Objects.equals(brandId, bean.brandId) &&
                Objects.equals(componentBgImg, bean.componentBgImg) &&
                Objects.equals(componentBgColor, bean.componentBgColor) &&
                Objects.equals(timeColor, bean.timeColor) &&
                Objects.equals(more, bean.more) &&
                Objects.equals(spuList, bean.spuList) &&
                Objects.equals(couponList, bean.couponList) &&
                Objects.equals(content, bean.content) &&
                Objects.equals(icon, bean.icon) &&
                Objects.equals(id, bean.id) &&
                Objects.equals(code, bean.code) &&
                Objects.equals(statusBarType, bean.statusBarType) &&
                Objects.equals(textColor, bean.textColor) &&
                Objects.equals(choseTextColor, bean.choseTextColor) &&
                Objects.equals(cursorUrl, bean.cursorUrl) &&
                Objects.equals(borderColor, bean.borderColor) &&
                Objects.equals(searchBgColor, bean.searchBgColor) &&
                Objects.equals(iconImage, bean.iconImage) &&
                Objects.equals(btnBgColor, bean.btnBgColor) &&
                Objects.equals(btnTextColor, bean.btnTextColor);
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields that equals compares, so equal beans always share a hash code.
        // A field added to equals must be added here too, or hash-based collections can miss beans
        // that are equal.
        return Objects.hash(
                type,
                displayMode,
                bgType,
                bgValue,
                bgImageW,
                bgImageH,
                pageType,
                description,
                remark,
                dataUrl,
                title,
                interactionType,
                changeSeconds,
                pagePadding,
                unitPadding,
                imageRadius,
                paddingTop,
                paddingBottom,
                titleColor,
                fontColor,
                bgColor,
                cartColor,
                cartBgColor,
                scrollbarColor,
                text,
                fontSize,
                fontBold,
                fontPosition,
                bgImage,
                w,
                h,
                bgw,
                bgh,
                linkType,
                linkValue,
                linkHeadTitle,
                goodsMode,
                brandId,
                componentBgImg,
                componentBgw,
                componentBgh,
                componentBgColor,
                marginTop,
                marginSide,
                borderRadius,

                timeColor,
                status,
                startTime,
                endTime,
                more,
                spuList,
                couponList,
                content,
                icon,
                couponType,
                id,
                code,
                statusBarType,
                textColor,
                choseTextColor,
                cursorUrl,
                textOpacity,
                cursorW,
                cursorH,
                borderColor,
                searchBgColor,
                iconImage,
                btnBgColor,
                btnTextColor
        );
    }
}
