/*
 * Holds one page of equity member records: paging counters plus the list of entries for that page.
 */
package com.zenlavik.personcenter.model.bean.repurchase;

import java.util.List;

public class EquityMemberBean {

    public int total;
    public int pageSize;
    public int pageNum;
    public int pages;
    public List<ResultDataBean> resultData;

    /**
     * One entry of the page; status and isReferee are ints, most times are strings, and
     * cardLapseDt is an int beside the string cardLapseTime.
     */
    public static class ResultDataBean {
        public String conNo;
        public int cardLapseDt;
        public String cardLapseTime;
        public String firstTime;
        public String receiverConNo;
        public int status;
        public String refereeNo;
        public String orderId;
        public int isReferee;
        public String receiverConId;
        public String activeTime;
        public String receiverConName;
        public String receiverCustAvatar;
        public String receiveTime;
    }
}
