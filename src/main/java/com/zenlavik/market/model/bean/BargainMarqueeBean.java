package com.zenlavik.market.model.bean;

/**
 * One marquee entry. The UI shows showCopy as it is and uses spuId as the jump target.
 */
public class BargainMarqueeBean {
    /**
     * conNo: "0064"
     * conName: -- 我们团队的名称
     * custAvatar: -- 我们团队的头像
     * skuName: "KISS美甲贴片12" -- 我们团队帮砍的商品名称（少于5个字买的商品，超过5个字用。。。替代展示）
     * bargainFinishType: 1 --砍价的方式：1低价购买  0:免费领取
     * spuId:  -- 商品的spuId  【做跳转】
     * showCopy: --跑马灯的内容，直接跑出来就可以
     */
    public String conNo;
    public String conName;
    public String custAvatar;
    public String skuName;
    public int bargainFinishType;
    public String bargainFinishTime;
    public String spuId;
    public String showCopy;
}
