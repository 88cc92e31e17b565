package com.zenlavik.homepage.model.bean;

public class LuckDrawResultBean {

    /**
     * count : 0
     * flag : true
     * totalCount : 0
     * dateTime : 1233213
     * status : 0
     */

    public int count;
    public boolean flag;
    public int totalCount;
    /**
     * dateTime is held as a String even though the sample value is numeric.
     */
    public String dateTime;
    public int status;
}
