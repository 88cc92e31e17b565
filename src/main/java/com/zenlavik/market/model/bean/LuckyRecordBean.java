/*
 * Groups a user's lottery records: a ticket sum and three LuckIndexBean lists, myDrawList,
 * noDrawList and ticketList, which the sample shows may arrive as empty arrays.
 */
package com.zenlavik.market.model.bean;

import java.util.List;

/**
 * @描述：幸运记录
 */
public class LuckyRecordBean {

    /**
     * myDrawList : []
     * noDrawList : [{"actualAmount":"","endTime":"07/22 23:59","luckyDrawName":"经典款礼盒：LANCOME、CLINIQUE、MAC经典护肤礼盒","id":"1170491776234184705","status":3,"startTime":"07/16 11:00","luckyDrawQty":1600,"luckyCount":0}]
     * ticketQtySum : 38
     * ticketList : []
     */

    public int ticketQtySum;
    public List<LuckIndexBean> myDrawList;
    public List<LuckIndexBean> noDrawList;
    public List<LuckIndexBean> ticketList;
}
