/*
 * One page of bargain ranking entries: paging counters plus resultData, one ResultDataBean per
 * ranked record.
 */
package com.zenlavik.market.model.bean;

import java.util.List;

/**
 * @描述：砍价达人排行榜
 */
public class BargainHeroRankBean {

    public int pageNum;
    public int pageSize;
    public int total;
    public List<ResultDataBean> resultData;

    public static class ResultDataBean {
        /**
         * conNo : 0001
         * skuName :  兰蔻粉水三丈/清滢水三丈
         * bargainFinishType : 0
         * updateTime : 2019-09-12 16:38:09
         */

        public String custAvatar;
        public String conName;
        public String conNo;
        public String skuName;
        /**
         * 0 selects the free-get phrase in BargainHeroRankProvider; any other value selects the
         * low-price phrase.
         */
        public int bargainFinishType;
        public String updateTime;
    }
}
