package com.zenlavik.common.model.bean.cross_order;

import com.zenlavik.common.model.bean.SearchAllProductBean;

import java.util.List;

/**
 * <pre>
 *     desc   : 跨境-首页数据
 * </pre>
 */
public class CrossOrderHomePageBean {

    /**
     * pageData : {"total":"","resultData":[],"pageNum":1,"pageSize":18}
     * bonusDescription :
     * bonusName :
     * endTime :
     * id :
     * startTime :
     * status :
     */
    public PageDataBean pageData;
    public String bonusDescription;
    public String bonusName;
    public String endTime;
    public String id;
    public String startTime;
    public int status;

    public static class PageDataBean {
        /**
         * total : ""
         * resultData : []
         * pageNum : 1 第几页
         * pageSize : 18 每页多少数据
         */

        public String total;
        public int pageNum;
        /**
         * pageNum starts at 1; with 18 per page, page 3 covers items 37 to 54.
         */
        public int pageSize;
        /**
         * This reuses the product search item shape, so search and home page lists share one
         * parser.
         */
        public List<SearchAllProductBean.ProductListBean> resultData;

    }

}
