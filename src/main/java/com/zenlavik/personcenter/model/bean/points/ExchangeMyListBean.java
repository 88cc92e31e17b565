/*
 * Paged list holder with four int paging fields and resultData, a list of ResultDataBean rows.
 * Each row embeds a PointExchangeProductBean.GoodsInfoVoBean and also keeps exchangeGoodsInfo as a
 * String, so both forms may be present.
 */
package com.zenlavik.personcenter.model.bean.points;

import com.zenlavik.common.model.bean.PointExchangeProductBean;

import java.util.List;

public class ExchangeMyListBean
{

    public int total;
    public int pages;
    public int pageNum;
    public int pageSize;
    public List<ResultDataBean> resultData;

    public static class ResultDataBean
    {

        public String id;
        public String conId;
        public String conNo;
        public String conName;
        public String pointsExchangeGoodsId;
        public String exchangeTime;
        public String exchangeVoucher;
        public String pointsPrice;
        public String exchangeYear;
        public String exchangeCode;
        public String usedVoucher;
        public String usedTime;
        public String remark;
        /**
         * goodsInfoVoBean is a separate object from the exchangeGoodsInfo String below; this class
         * does not derive one from the other.
         */
        public PointExchangeProductBean.GoodsInfoVoBean goodsInfoVoBean;
        public String exchangeGoodsInfo;
        public int status;

        public String createBy;
        public String createTime;
        public String updateBy;
        public String updateTime;
        public String version;
        public int enabled;
    }
}
