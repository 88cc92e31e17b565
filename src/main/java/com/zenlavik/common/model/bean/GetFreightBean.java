/*
 * Holds two freight amounts as Strings and two int flags.
 */
package com.zenlavik.common.model.bean;

public class GetFreightBean {

    public String adjustedFreight;
    public String adjustedFreightJd;
    public int isJdDisable;
    public int isDisable;

}
