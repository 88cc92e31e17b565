/*
 * Combines header text fields with one InvoiceDetailBean.InvoiceListBean entry so a single object
 * carries both; the constructor assigns every field and does nothing else.
 */
package com.zenlavik.personcenter.model.bean.invoice;

/**
 * 展示发票信息的
 */
public class InvoiceDetailInfoBean
{

    public String applyTime;
    public String invTitle;
    public String identifyNo;
    public String bankAccount;
    public String bankName;
    public String address;
    public String phone;
    public String remark;
    public InvoiceDetailBean.InvoiceListBean invoiceListBean;

    public InvoiceDetailInfoBean(String applyTime, String invTitle, String identifyNo,
                                 String bankAccount, String bankName,
                                 String address, String phone, String remark,
                                 InvoiceDetailBean.InvoiceListBean invoiceListBean)
    {
        this.applyTime = applyTime;
        this.invTitle = invTitle;
        this.identifyNo = identifyNo;
        this.bankAccount = bankAccount;
        this.bankName = bankName;
        this.address = address;
        this.phone = phone;
        this.remark = remark;
        // The entry is stored by reference, so later changes to that InvoiceListBean show through
        // this object too.
        this.invoiceListBean = invoiceListBean;
    }
}
