/*
 * Method-less holder of public fields; ints default to zero, Strings to null.
 */
package com.zenlavik.personcenter.model.bean.agency;

public class AgencyResultBean
{

    public int status;
    public String weChatNumber;
    public String weChatqrCodeImg;
    public String copywriting;
    public int type;
    public int powerSwitch;
}
