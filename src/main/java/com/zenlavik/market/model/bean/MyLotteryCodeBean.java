/*
 * Holds a user's available and completed ticket counts, plus Rules entries pairing a channel and
 * exchange points with a ticket quantity and id.
 */
package com.zenlavik.market.model.bean;

import java.util.List;

/**
 * @描述：获取我的乐码和乐币
 */
public class MyLotteryCodeBean {

    public int canTicketQty;
    public int completeTicketQty;

    public List<Rules> ruleList;

    public class Rules{
        public int channel;
        public int exchangePoints;
        public String id;
        public int ticketQty;
    }
}
