/*
 * Holds one gift-bonus detail as plain public fields with no behavior: the bonus's own attributes,
 * a list of conditions and a list of goods, each entry carrying its own bonusId. Each condition's
 * goods reuse CrossOrderGiftRecordBean.ItemListBean, so the detail and the record beans share one
 * item shape.
 */
package com.zenlavik.common.model.bean.cross_order;

import java.util.List;

/**
 * <pre>
 *     desc   : 跨境-投礼包详情数据
 * </pre>
 */
public class CrossOrderGiftDetailBean {

    /**
     * bonusConditionDTOList ://投礼详情列表
     *  [{id,bonusConditionGoodsList:[],//投礼商品详情列表
     *            bonusId,conditionLimit,diffPrice}:投礼条件
     * $ bonusGoodsList: [{spuid ...}]//投礼详情的商品列表
     * bonusDescription
     * bonusName
     * bonusType
     * enabled
     * endTime
     * goodsScope
     * grantTime
     * id
     * isStatus 跨境表里面是否存在这个会员，1是表示有，0是没有
     * orderScope
     * createTime
     * status
     * startTime
     */
    public List<BonusConditionDTOListBean> bonusConditionDTOList;
    public String bonusDescription;
    public List<BonusGoodsListBean> bonusGoodsList;
    public String bonusName;
    public String bonusType;
    public String enabled;
    public String endTime;
    public String goodsScope;
    public String grantTime;
    public String id;
    /**
     * isStatus and status are ints, so an unset value reads as 0, while flags such as enabled stay
     * Strings and read as null.
     */
    public int isStatus;
    public String orderScope;
    public String createTime;
    public int status;
    public String startTime;
    public String amount;
    public String createBy;
    public String updateTime;
    public String remark;
    public String updateBy;
    public String version;

    /**
     * conditionLimit and diffPrice are Strings, so any comparison or arithmetic on them needs
     * parsing first.
     */
    public static class BonusConditionDTOListBean {
        public String id;
        public String bonusId;
        public String conditionLimit;
        public String diffPrice;
        public String status;
        public String createTime;
        public String createBy;
        public String updateTime;
        public String updateBy;
        public String version;
        public String remark;
        public String enabled;
        public List<CrossOrderGiftRecordBean.ItemListBean> bonusConditionGoodsList;
    }

    /**
     * References a product only by spuId, with no name, price or image.
     */
    public static class BonusGoodsListBean {
        public String id;
        public String bonusId;
        public String spuId;
        public String createTime;
        public String createBy;
        public String updateTime;
        public String updateBy;
        public String version;
        public String remark;
        public String status;
        public String enabled;
    }
}
