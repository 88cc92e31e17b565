/*
 * Paged result holder: pageSize, pages and total as ints, plus a resultData list of ResultDataBean
 * rows, each a flat set of public fields.
 */
package com.zenlavik.personcenter.model.bean.invoice;

import java.util.List;

/**
 * 发票记录实体
 */
public class InvoiceRecordsBean
{

    public int pageSize;
    public int pages;
    /**
     * Here total is an int, whereas MyEarningBean and MyPointsDetailBean declare total as a
     * String.
     */
    public int total;

    public List<ResultDataBean> resultData;

    public static class ResultDataBean
    {

        public String orderNum;
        public String totalNum;
        public String invConsignee;
        /**
         * enabled, status, invType, notifyStatus and type are ints defaulting to zero, so a zero
         * value cannot be told apart from an unset one.
         */
        public int enabled;
        public String remark;
        public String invTitle;
        public String identifyNo;
        public String invNo;
        public String bankAccount;
        public String updateTime;
        public String invConsigneePhone;
        public String id;
        public int status;
        public String address;
        public String succNum;
        public String conNo;
        public String applyTime;
        public String mobile;
        public String bankName;
        public int invType;
        public String phone;
        public int notifyStatus;
        public int type;
        public String email;
        public String money;
        public String createTime;
        public String invConsigneeAddress;

        public String createBy;
        public String updateBy;

    }
}
