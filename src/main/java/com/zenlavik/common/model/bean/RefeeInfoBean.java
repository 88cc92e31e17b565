/*
 * Consumer details returned for a referrer: id, name, number and avatar URL, all as strings.
 */
package com.zenlavik.common.model.bean;

/**
 * 进入收集的公司信息的时候，查看推荐人获取的消费者信息的项目
 */

public class RefeeInfoBean {

    public String conId;
    public String conName;
    public String conNo;
    public String custAvatar;
}
