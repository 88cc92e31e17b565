/*
 * Holds one page of bargain help records: pageNum, pageSize and total as paging counters, and
 * resultData with one ResultDataBean per helper record.
 */
package com.zenlavik.market.model.bean;

import java.util.List;

/**
 * @描述：助力
 */
public class BargainAssistanceBean {

    public int pageNum;
    public int pageSize;
    public int total;
    public List<ResultDataBean> resultData;

    public static class ResultDataBean {
        /**
         * helpAmount : 0
         * createTime : 09/12 10:20
         * id : 108
         * conNo : 0001
         * helpType : 1
         */

        public String custAvatar;
        public String helpAmount;
        public String conId;
        public String createTime;
        public String id;
        public String conNo;
        public String conName;
        /**
         * BargainAssistanceProvider shows conName unmasked when this is 0, and masks it with conNo
         * for other values.
         */
        public int helpType;
    }
}
