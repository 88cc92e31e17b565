/*
 * Holds a list of sub-members plus one summary record with the owner's name, number and three
 * integer counts.
 */
package com.zenlavik.personcenter.model.bean;

import java.util.List;

public class MySubMemberBean {

    public List<SubInfoBean> resultData;
    public ResultDataExtBean resultDataExt;

    public static class ResultDataExtBean {
        public String conName;
        public String conNo;
        public int custPurchedSubNum;
        public int custSubTotalNum;
        public int levelSubNum;
    }

    /**
     * One sub-member; memberLevel, orderNumber, isPurchased and registerChannel are integers that
     * read 0 when not set.
     */
    public static class SubInfoBean {
        public String id;
        public String conId;
        public String conName;
        public String conNo;
        public String refereeId;
        public String refereeNo;
        public String refereeName;
        public int memberLevel;
        public String mobile;
        public int orderNumber;
        public int isPurchased;
        public String createDt;
        public String custAvatar;
        public int    registerChannel;

        @Override
        public String toString() {
            // Prints conId, conName, conNo, memberLevel and mobile; referee, order, date and
            // avatar fields are left out.
            return "SubInfoBean{" +
                    "conId='" + conId + '\'' +
                    ", conName='" + conName + '\'' +
                    ", conNo='" + conNo + '\'' +
                    ", memberLevel=" + memberLevel +
                    ", mobile='" + mobile + '\'' +
                    '}';
        }
    }
}
