/*
 * Gathers invoice-creation values as public Strings. The constructor fills thirteen of them, while
 * the three invConsignee fields stay null and must be assigned directly after construction when
 * needed.
 */
package com.zenlavik.personcenter.model.bean.invoice;

/**
 * 创建发票参数实体
 */
public class InvoiceCreateParamBean
{

    public String type;
    public String invType;
    public String orderIdStr;
    public String money;
    public String invTitle;
    public String identifyNo;
    public String email;
    public String bankName;
    public String bankAccount;
    public String address;
    public String phone;
    public String mobile;
    public String remark;

    public String invConsignee;
    public String invConsigneePhone;
    public String invConsigneeAddress;


    /**
     * Parameter order differs from field order at the end: remark comes before mobile, so
     * positional callers must pass them in that order.
     */
    public InvoiceCreateParamBean(String type, String invType, String orderIdStr, String money,
                                  String invTitle, String identifyNo, String email, String bankName,
                                  String bankAccount, String address, String phone, String remark, String mobile
    )
    {
        this.type = type;
        this.invType = invType;
        this.orderIdStr = orderIdStr;
        this.money = money;
        this.invTitle = invTitle;
        this.identifyNo = identifyNo;
        this.email = email;
        this.bankName = bankName;
        this.bankAccount = bankAccount;
        this.address = address;
        this.phone = phone;
        this.remark = remark;
        this.mobile = mobile;
    }
}
