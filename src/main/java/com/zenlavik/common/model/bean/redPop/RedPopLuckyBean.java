/*
 * Result of a lucky draw: the drawn prize details and a voucher string.
 */
package com.zenlavik.common.model.bean.redPop;

public class RedPopLuckyBean {
    public RafflePrizeDTOBean rafflePrizeDTO;
    public String prizeVoucher;


    /**
     * The prize and its draw settings: pointer position, total count, draw count, probability and
     * whether another chance is allowed.
     */
    public static class RafflePrizeDTOBean {
        public String rafflePrizeId;
        public int pointer;
        public String prizeValue;
        public String linkInfo;
        public String prizeName;
        public boolean raffleChance;
        public int prizeType;
        public String prizeImg;
        public int prizeTotal;
        public int raffleNum;
        /**
         * A float, so avoid exact equality when comparing or summing probabilities.
         */
        public float probability;
        public String raffleActivityName;
        public String prizeInfo;
        public String createTime;


        /**
         * Coupon-like popup data. No field in this file refers to it.
         */
        public static class activityPopupBean {

            public String id;
            public String name;
            public String couponValue;
            public String conditionValue;
            public int conditionType;
            public String conditionStub;
            public String validityExpiresTime;
            public String validityEndTime;
        }
    }
}
