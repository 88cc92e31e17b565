/*
 * Holds a bank card record as public fields, including names, numbers, status, authentication
 * status and timestamps, all kept as strings.
 */
package com.zenlavik.personcenter.model.bean;

import com.google.gson.annotations.SerializedName;

public class BankCardBean {

    public String id;
    public String mobile;
    public String createBy;
    public String createTime;
    public String updateBy;
    public String updateTime;
    public String bankName;
    public String bankCode;
    public String status;
    public String identity;
    public String realName;
    public String cardNo;
    public String conNo;
    public String validType;
    public String signedId;
    public String authStatus;
    public String bgUrl;
    /**
     * Gson fills templateIdX from the JSON key templateId.
     */
    @SerializedName("templateId")
    public String templateIdX;
    public String respMsg;
}
