/*
 * Holds a referral code string and a RESULT string from a backend response.
 */
package com.zenlavik.common.model.bean;

public class ResultBean {


    /**
     * 接收来自后台的推荐人推荐码
     */
    public String refee_no;
    public String RESULT;

}
