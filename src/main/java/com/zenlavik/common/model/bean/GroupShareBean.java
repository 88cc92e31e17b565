package com.zenlavik.common.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 群组分享所用的内容实体类
 */
public class GroupShareBean implements Serializable {

    /**
     * The class implements Serializable, so every field added must itself be serializable.
     */
    public String groupBuySpuId;//拼团商品ID
    public String spuId;
    public String activeId;
    public String commodityName;//商品名称
    public String brand;//品牌名称
    public String images;//商品图片
    public String currentStr;//商品信息展示的行情用的内容
    /**
     * Held as one string; MaterialContentBean is the shape to parse it into, not a field of this
     * class.
     */
    public String materialContent;//文案分享的物料内容，一个文本，一个图片数组
    public String shareTitle;//分享的title
    public String shareSubtitle;//分享的子项目
    public String qrCodePicture;//用来合成页面那个右下角的二维码图片
    public String activeName;
    public String seckillId;//抢购ID
    public String activeType; //附属活动类型 1-优惠券 2-抢购 3-拼团 4-部分抢购 5-部分拼团 6-部分优惠券
    public boolean ifJoinActive;
    public int activeStatus; // 0.否 1.（未开始）2（进行中） 3.开团失败 4：开团成功

    public static class MaterialContentBean {
        public String text;
        public List<ImgBean> img;

        public static class ImgBean {
            public String attachUrl;
        }
    }

    public String shareType;//来自拼团页面还是抢购页面，1是拼团，2是抢购商品详情页面
}
