package com.zenlavik.market.model.bean;

import java.util.List;

/**
 * @描述：幸运抽奖
 */
public class LuckIndexBean {

    /**
     * actualAmount :
     * startTime : 07/16 11:00
     * endTime : 07/22 23:59
     * luckyDrawName : 经典款礼盒：LANCOME、CLINIQUE、MAC经典护肤礼盒
     * id : 1170491776234184705
     * status : 0
     * lotteryTime : 07/22 20:00
     * luckyDrawQty : 16
     */

    public String id;
    /**
     * Times are strings in MM/dd HH:mm form, as in the sample above.
     */
    public String startTime;
    public String endTime;
    public String lotteryTime;
    public String actualAmount;
    public String productImage;
    public String luckyDrawName;
    public int status;   //0进行中 已参与（有其他标签），1已抽奖，3已开奖,2未参与未参与钱需要车车
    public int luckyDrawQty;
    public int lotteryTicketQty; //本活动的乐币
    public int productImageWidth;
    public int productImageHeight;
    public List<String> ruleImages;
    public boolean choice;
    /**
     * choice starts false and enableClick starts true, so an item is clickable until code clears
     * the flag.
     */
    public boolean enableClick=true;

    public List<String> tickets;
    public int luckyCount;//幸运抽奖次数
    public int statusLucky;//中奖情况
    public int isMessage;//消息通知是否推送 0否 1是
    public int isPrize;//是否允许中奖 0否 1是
    //乐码领取，乐币可兑换乐码(status为0领取倒数，二次确定领取弹窗，为3|4显示乐币每日余额)
    public long lotteryDiff;
    public List<String> avatarList;
}
