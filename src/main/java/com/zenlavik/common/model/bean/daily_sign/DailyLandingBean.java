/*
 * Daily sign-in landing data. It combines the prize value, the user's sign-in record with a
 * per-day status map, and the activity's configuration. Every class here, including the nested
 * ones, implements Serializable, so the whole graph can be written with Java serialization. A new
 * field whose type is not serializable would make that fail.
 */
package com.zenlavik.common.model.bean.daily_sign;

import java.io.Serializable;
import java.util.Map;

public class DailyLandingBean implements Serializable {

    public String prizeValue;
    /**
     * The user's streaks and totals, plus per-day sign results.
     */
    public SignUserSignVOBean signUserSignVO;
    public SignSignConfigBean signSignConfig;

    public static class SignUserSignVOBean implements Serializable {

        public String id;
        public String conId;
        public String conNo;
        /**
         * Streak and total counters are plain ints. Their consistency with userSigns is not
         * checked here.
         */
        public int actContinuitySignDays;
        public int totalContinuitySignDays;
        public int totalSignDays;
        public int enabledRemind;
        public String firstSignTime;
        public String lastSignTime;
        /**
         * Per-day results keyed by a string. The key format is set wherever the map is filled, not
         * here.
         */
        public Map<String, UserSignsBean> userSigns;

        /**
         * Status of one day: sign status and type codes, whether an egg prize is present, and that
         * prize's image.
         */
        public static class UserSignsBean implements Serializable {
            public String eggPrizeImg;
            public int isEgg;
            public int signStatus;
            public int signType;
        }
    }

    /**
     * Activity settings. Popup, rules, page and share config arrive as raw strings, not parsed
     * objects.
     */
    public static class SignSignConfigBean implements Serializable {

        public String id;
        public String signPopup;
        public String activityRules;
        public String activityPage;
        public String shareConfig;
        public int enabled;
        public int status;
        public int enabledActivity;
        public String version;
        public String createTime;
        public String updateTime;
        public String createBy;
        public String updateBy;
    }
}
