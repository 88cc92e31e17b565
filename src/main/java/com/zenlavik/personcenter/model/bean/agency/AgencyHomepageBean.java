/*
 * Plain holder of public, mutable fields with no methods; unset int fields read as zero and unset
 * String fields as null.
 */
package com.zenlavik.personcenter.model.bean.agency;

public class AgencyHomepageBean
{

    public int directPush;
    public int assessPurchasers;
    public int initialScore;
    public int currentScore;
    public String performanceAssessment;
    public String agentName;
    public String checkEndTime;
    public String checkStartTime;
    public String monthSale;
    public String agencyPicture;
}
