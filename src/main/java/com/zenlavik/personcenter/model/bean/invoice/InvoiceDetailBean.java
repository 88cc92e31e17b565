/*
 * Holds invoice header fields and an invoiceList of InvoiceListBean entries. All fields are public
 * and there are no methods, so invoiceList is null until assigned. The int fields default to zero,
 * and the String fields default to null.
 */
package com.zenlavik.personcenter.model.bean.invoice;

import java.util.List;

/**
 * 发票详情实体
 */
public class InvoiceDetailBean
{

    public String waybillNo;
    public String remark;
    public String money;
    public String id;
    public String address;
    /**
     * succNum, orderNum and totalNum are Strings, not ints, so counting or comparing them requires
     * parsing first.
     */
    public String succNum;
    public String orderNum;
    public String totalNum;
    public String invNo;
    public String expressName;
    public int type;
    public String applyTime;
    public String bankAccount;
    public String bankName;
    public String phone;
    public int status;
    public String mobile;
    public String email;
    public String invConsignee;
    public String invConsigneePhone;
    public String invConsigneeAddress;
    public String invTitle;
    public int invType;
    public int notifyStatus;
    public String identifyNo;

    public List<InvoiceListBean> invoiceList;

    public static class InvoiceListBean
    {
        public String invguid;
        /**
         * type is a String here although the outer class declares type as an int, so the two
         * cannot be compared directly.
         */
        public String type;
        public String updateBy;
        public String invCode;
        public String pdfUrl;
        public String invNo;
        public int status;
        public String invTitle;
        public String invNos;
        public int invType;
        public String companyId;
        public String memo;
        public String totalTax;
        public String totalPrice;
        public String createBy;
        public String recordId;
        public String amount;
        public String createTime;
        public String updateTime;
        public String payee;
        public String tax;
        public String id;
        public String company;
        public String applyTime;
        public int taxType;
        public String remark;
        public String failMsg;
        public String auditor;

        /**
         * mcIdentifyNo is separate from identifyNo on the outer class; both can be present, and
         * nothing in this class keeps them in step.
         */
        public String mcIdentifyNo;

    }
}
