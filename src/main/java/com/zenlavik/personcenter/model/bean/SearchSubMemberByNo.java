/*
 * One row from a sub-member search: identity, MOBILE, PIC, LEVEL, ORDERS_PROM and the RP_ fields,
 * as plain public fields.
 */
package com.zenlavik.personcenter.model.bean;

public class SearchSubMemberByNo {

    public String CON_ID;
    public String CON_NO;
    public String CON_NAME;
    public String CREATE_DT;
    public int LEVEL;
    public String MOBILE;
    public int ORDERS_PROM;
    public String PIC;
    public String RP_ID;
    public String RP_NO;
    public String RP_NAME;
    public int ROWNUM_;

}
