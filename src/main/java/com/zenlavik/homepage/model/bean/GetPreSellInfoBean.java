/*
 * Plain holder for one pre-sale record with public fields. Every value is a String except systime,
 * a boxed Long that defaults to null rather than zero.
 */
package com.zenlavik.homepage.model.bean;

/**
 * @describe 预售信息实体类
 */
public class GetPreSellInfoBean {

    public String id;
    public String productPreNo;
    public String titleMain;
    public String titleVice;
    public String cimageUrl;
    public String interestNum;
    public String volumeDate;
    public String sendGoodsDate;
    public String availableNumber;
    public String totalNumber;
    public String remarkPre;
    public String remarkBiz;
    public String beginDate;
    public String endDate;
    public String timestamp;
    public String status;
    public Long systime;
}
