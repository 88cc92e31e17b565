/*
 * Carries one referring customer and a list of customers as two public fields, each filled into
 * its own nested bean. The referrer bean is a wide account record whose balances, totals, flags
 * and dates are almost all strings. The list entries keep only identity, referee and order summary
 * fields. List entries can also be built directly from five values, and their toString gives a
 * short text form.
 */
package com.zenlavik.personcenter.model.bean;

import java.util.List;

public class ChattingFrameMemberBean {

    public RefCustomerBean refCustomer;
    public List<CustomerListBean> customerList;


    /**
     * Account record for the referring customer. Amounts, counts and flags such as balanceAmount,
     * orderNumber and isNew are strings, so callers must parse them or compare them as text. Only
     * conLevel, conType, sex and version are integers, and they hold 0 when not set.
     */
    public static class RefCustomerBean {

        public String conName;
        public String conNo;
        public String refereeId;
        public String refereeNo;
        public String refereeName;
        public int conLevel;
        public String mobile;

        public String conId;
        public String balanceInput;
        public String custAvatar;
        public String isNew;
        public String balanceAvailable;
        public String balanceAmount;
        public String pppId;
        public String isWithdraw;
        public String requestedTotal;
        public String isForeverQr;
        public String orderToBeConfirm;
        public String orderToBePaid;
        public String couponTotal;
        public String userNumber;
        public String orderNumber;
        public String reserveTotal;
        public String totalInput;
        public String createDt;
        public String subscribe;
        public String subscribeDate;
        public String sysAccount;
        public String enabled;
        public String updatetime;
        public String updateOpenidDt;
        public String updateRef;

        public String city;
        public String fax;
        public String openidWechat;
        public String country;
        public String mobileShow;
        public String emailVerification;
        public String province;
        public String openidUnionIndex;
        public String openIdMiniApp;
        public String superiorId;

        public String unionid;

        public int conType;

        public String confirmedPromotionFee;
        public String unconfirmPromotionFee;
        public String purchasedMember;
        public String unpurchasedMember;
        public String mobileVerification;
        public String confirmedPromotionOrder;
        public String isImportData;
        public String isApproved;
        public String totalPromotionFee;
        public String promotionOrder;
        public String unconfirmPromotionOrder;
        public String isLockout;
        public String isAnonymous;

        public String remark;

        public int sex;

        public String shopAwardRequest;
        public String shopAwardAvailable;
        public String shopAwardGet;
        public String shopAwardHis;
        public String shopAwardCfm;
        public String shopAwardUncfm;

        public String totalAward;
        public String totalAwardHis;
        public String totalAwardGet;
        public String totalAwardRequest;
        public String totalAllowanceRequest;
        public String totalAllowanceGet;
        public String totalAllowanceHis;
        public String totalAllowance;

        public String twitterOrder;
        public String twitterBuy;
        public String twitterCngTime;
        public String twitterTime;

        public String reserveAvailable;

        public String saveTreeRank;
        public String savedTree;

        public String lastLoginDt;

        public String registerChannel;

        public int version;

        public String ppId;

        public String lastLocklotDate;

        public String requestBalance;
        public String requestAmount;
        public String referralPath;

        public String totalBuyAll;
        public String totalBuy;
        public String totalGet;

        public String birthday;
        public String totalIncome;
        public String totalTurnover;
        public String unReadMessage;
    }

    /**
     * One entry of customerList; unlike the referrer record, memberLevel, isPurchased and
     * orderNumber are integers here.
     */
    public static class CustomerListBean {
        public String conId;
        public String conName;
        public String conNo;
        public String createDt;
        public String refereeId;
        public String refereeName;
        public String refereeNo;
        public int memberLevel;
        public int isPurchased;
        public int orderNumber;
        public String custAvatar;
        public String mobile;

        /**
         * Sets only the five given fields. The referee fields, createDt and mobile stay null, and
         * isPurchased and orderNumber stay 0.
         */
        public CustomerListBean(String conId, String conName, String conNo, String custAvatar, int memberLevel) {
            this.conId = conId;
            this.conName = conName;
            this.conNo = conNo;
            this.custAvatar = custAvatar;
            this.memberLevel = memberLevel;
        }

        @Override
        public String toString() {
            // Lists conId, conNo, conName, the three referee fields and memberLevel. It leaves out
            // createDt, mobile, custAvatar, isPurchased and orderNumber. A null field prints as
            // the text null inside the quotes, e.g. conId='null'.
            return "CustomerListBean{" +
                    "conId='" + conId + '\'' +
                    ", conNo='" + conNo + '\'' +
                    ", conName='" + conName + '\'' +
                    ", refereeId='" + refereeId + '\'' +
                    ", refereeNo='" + refereeNo + '\'' +
                    ", refereeName='" + refereeName + '\'' +
                    ", memberLevel=" + memberLevel +
                    '}';
        }
    }
}
