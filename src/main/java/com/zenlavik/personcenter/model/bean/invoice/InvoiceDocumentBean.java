/*
 * Four String fields; isOpenedHistory is text rather than a boolean, so it needs parsing.
 */
package com.zenlavik.personcenter.model.bean.invoice;

public class InvoiceDocumentBean
{

    public String usableInvAmount;//可开票总金额
    public String specialInvTitle;//专票抬头
    public String invTitle;//个人抬头
    public String isOpenedHistory;//是否开过发票
}
