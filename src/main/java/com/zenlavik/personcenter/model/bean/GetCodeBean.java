/*
 * Holds the code, mins and trgf_msg_interval values together, all as strings.
 */
package com.zenlavik.personcenter.model.bean;

public class GetCodeBean {
    public String code;
    public String mins;
    public String trgf_msg_interval;

}
