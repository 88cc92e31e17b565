/*
 * Flat record where transType is the only int; the other fields are Strings defaulting to null.
 */
package com.zenlavik.personcenter.model.bean.points;

public class MyPointsChangeDetailBean
{

    public String transDate;
    public int transType;
    public String transQuantity;
    public String transRemark;
    public String orderNo;
    public String createTime;
    public String updateTime;
}
