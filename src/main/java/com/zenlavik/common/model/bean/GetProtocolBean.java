/*
 * Holds upper-case String settings for descriptions, express fees, service times and cart text.
 * Every value is a String, fees included, so numeric use needs parsing.
 */
package com.zenlavik.common.model.bean;

public class GetProtocolBean {



    public String DESC;
    public String EXPRESS_DESC;
    public String EXPRESS_FEE;
    public String EXPRESS_FEE_DESC;
    public String JD_EXPRESS_FEE;
    public String JD_EXPRESS_DEC;
    public String NO_JD_EXPRESS;
    public String NO_OTHER_EXPRESS;
    public String ONLINE_SERVICE_TIME;
    public String TEL_SERVICE_TIME;
    public String PARAMTYPE;
    public String SHOPPING_CART_DESC;

}
