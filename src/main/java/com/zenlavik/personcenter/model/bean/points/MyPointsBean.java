/*
 * Groups point and cash balances as Strings with two lists, pmtList and spList, which stay null
 * until assigned.
 */
package com.zenlavik.personcenter.model.bean.points;

import com.zenlavik.common.model.bean.PointsProductBean;

import java.util.List;

public class MyPointsBean
{

    public String conId;
    public String pointsAvailable;
    public String pointsUncfmd;
    public String pointsDeduction;
    public String cashAvailable;
    public List<MyPointsChangeDetailBean> pmtList;
    public List<PointsProductBean> spList;
}
