/*
 * Start state of a red-pop raffle: status code, outcome flag, activity name and popup data.
 */
package com.zenlavik.common.model.bean.redPop;

public class RedPopStartBean {
    public int status;
    public boolean outcome;
    public String raffleActivityName;
    /**
     * Kept as a raw string. Nothing here links it to the nested activityPopupBean type.
     */
    public String activityPopup;

    /**
     * Popup link and image URLs. Build it from the popup data yourself if you need it.
     */
    public static class activityPopupBean {
        public String jumpLink;
        public String winningBannerURL;
        public String windowURL;
        public String styleURL;
    }
}
