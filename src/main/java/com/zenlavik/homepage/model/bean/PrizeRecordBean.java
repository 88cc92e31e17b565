/*
 * One page of prize records: paging counters plus resultData, whose RecordResultBean entries give
 * a win time, creation time and the winner's name, number and id. total is a String while the
 * other counters are ints.
 */
package com.zenlavik.homepage.model.bean;

import java.util.List;

public class PrizeRecordBean {

    /**
     * total : 5
     * pages : 1
     * pageSize : 10
     * pageNum : 1
     */

    public String total;
    public int pages;
    public int pageSize;
    public int pageNum;
    public List<RecordResultBean> resultData;

    public static class RecordResultBean {
        /**
         * winDt : 2019-08-22 10:00:00
         * createDt : 2019-08-19 15:10:48
         * conId :
         */

        public String winDt;
        public String conName;
        public String conNo;
        public String createDt;
        public String conId;
    }
}
