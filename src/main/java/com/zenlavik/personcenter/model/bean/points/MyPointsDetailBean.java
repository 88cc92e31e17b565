/*
 * Paged list of MyPointsChangeDetailBean rows with a ResultDataExtBean of summary values. total is
 * a String, while pages, pageNum and pageSize are ints.
 */
package com.zenlavik.personcenter.model.bean.points;

import java.util.List;

public class MyPointsDetailBean
{

    public ResultDataExtBean resultDataExt;
    public String total;
    public int pages;
    public int pageNum;
    public int pageSize;
    public List<MyPointsChangeDetailBean> resultData;


    public static class ResultDataExtBean
    {

        public String conId;
        public String pointsTotal;
        public String pointsUsed;
        public String pointsTotalMonth;
        public String pointsUsedMonth;
        /**
         * nowDate is a long, unlike the String date field transDate beside it.
         */
        public long nowDate;
        public String transDate;
    }
}
