/*
 * Holds a protocol record with its content, type id and name, account, creation time, update time
 * and version. Access goes through getters and setters whose names keep the fields' uppercase
 * spelling.
 */
package com.zenlavik.personcenter.model.bean;

public class GetProtocolBean {

    private String CREATE_DT;
    private String INS_ID;
    private String PROTOCOL_CONTENT;
    private String SYS_ACCOUNT;
    private String TYPE_ID;
    private String TYPE_NAME;
    /**
     * Typed Object, so the getter and setter accept and return any value, and callers must check
     * its runtime type before using it as a date or string.
     */
    private Object UPDATETIME;
    /**
     * The only numeric field; it stays 0 until setVERSION is called.
     */
    private int VERSION;

    public String getCREATE_DT() {
        return CREATE_DT;
    }

    public void setCREATE_DT(String CREATE_DT) {
        this.CREATE_DT = CREATE_DT;
    }

    public String getINS_ID() {
        return INS_ID;
    }

    public void setINS_ID(String INS_ID) {
        this.INS_ID = INS_ID;
    }

    public String getPROTOCOL_CONTENT() {
        return PROTOCOL_CONTENT;
    }

    public void setPROTOCOL_CONTENT(String PROTOCOL_CONTENT) {
        this.PROTOCOL_CONTENT = PROTOCOL_CONTENT;
    }

    public String getSYS_ACCOUNT() {
        return SYS_ACCOUNT;
    }

    public void setSYS_ACCOUNT(String SYS_ACCOUNT) {
        this.SYS_ACCOUNT = SYS_ACCOUNT;
    }

    public String getTYPE_ID() {
        return TYPE_ID;
    }

    public void setTYPE_ID(String TYPE_ID) {
        this.TYPE_ID = TYPE_ID;
    }

    public String getTYPE_NAME() {
        return TYPE_NAME;
    }

    public void setTYPE_NAME(String TYPE_NAME) {
        this.TYPE_NAME = TYPE_NAME;
    }

    public Object getUPDATETIME() {
        return UPDATETIME;
    }

    public void setUPDATETIME(Object UPDATETIME) {
        this.UPDATETIME = UPDATETIME;
    }

    public int getVERSION() {
        return VERSION;
    }

    public void setVERSION(int VERSION) {
        this.VERSION = VERSION;
    }
}
