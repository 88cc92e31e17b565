/*
 * Carries the link that opens the equity card explanation page.
 */
package com.zenlavik.personcenter.model.bean.repurchase;

public class EquityCardExplainBean {

    public String url;    //权益卡说明书的跳转Url

}
