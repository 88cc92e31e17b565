/*
 * Public-field holder of two Strings and two ints, w and h.
 */
package com.zenlavik.personcenter.model.bean.agency;

public class AgencyRuleBean
{

    public int w;
    public String ruleImg;
    public String colorValue;
    public int h;
}
