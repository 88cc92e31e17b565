/*
 * Holds two summary Strings plus a nested list of per-member records; memberLists stays null until
 * assigned, so readers must check it before iterating.
 */
package com.zenlavik.personcenter.model.bean.agency;

import java.util.List;

public class MyCustomerBean
{

    public String historyAmount;
    public String addedThisMonth;
    public List<MemberListsBean> memberLists;

    public static class MemberListsBean
    {

        public String conId;
        public String conNo;
        public String conName;
        public String createDt;
        public String lastPurchaseTime;
        public int registerChannel;
        public String custAvatar;
    }
}
