/*
 * Holds one code record: owner identifiers, image id and URL, with integer status, version and
 * codeType.
 */
package com.zenlavik.personcenter.model.bean;

public class BarBean {

    public String codeId;
    public String createDt;
    public int status;
    public int version;
    public String bgimageid;
    public String conNo;
    public String conName;
    public String conId;
    public String codeUrl;
    public int codeType;
}
