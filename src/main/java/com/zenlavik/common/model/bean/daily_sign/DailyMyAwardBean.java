/*
 * One page of a user's sign-in reward records, with page counters and the total as a string.
 */
package com.zenlavik.common.model.bean.daily_sign;

import java.util.List;

public class DailyMyAwardBean {
    public int pageNum;
    public int pageSize;
    public int pages;
    public String total;
    public List<ResultDataBean> resultData;

    /**
     * One reward record: the prize, the streak length when it was won, its source and type codes,
     * and its validity window.
     */
    public static class ResultDataBean {
        public String id;
        public String conId;
        public String rewardId;
        public String prizeValue;
        /**
         * The consecutive sign-in day count at the time of this reward, not the current streak.
         */
        public int actContinuitySignDays;
        public String signTime;
        public String prizeImg;
        public String prizeName;
        public String userSignRewardMonth;
        public int rewardSource;
        public int prizeType;
        public String userSignLogId;
        /**
         * The start and end times are text, so parse them before comparing dates.
         */
        public String startTime;
        public String endTime;
        public String rewardName;
        public int rewardType;
    }
}
