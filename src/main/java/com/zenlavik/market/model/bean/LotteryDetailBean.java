/*
 * Adds detail image groups, the code ranking and the winners list to LuckIndexBean's lottery
 * fields.
 */
package com.zenlavik.market.model.bean;

import java.util.List;

public class LotteryDetailBean extends LuckIndexBean {
    public List<LotteryImageDetailsBean> detailList;
    public List<LotteryCodeRankBean> rankingList;
    public List<LotteryWinUserBean> nameTicketList;
}
