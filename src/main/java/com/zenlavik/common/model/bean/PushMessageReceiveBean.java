package com.zenlavik.common.model.bean;

/**
 * 为最后接收推送消息的类，用于接收传递过来的目标Activity根本参数
 */

public class PushMessageReceiveBean {

    /**
     * 总数
     */
    public String total;
    /**
     * 跳转的路径
     */
    public String linkUrl;
    /**
     * 跳转的类型定义字符串 1拼图
     */
    public String type;
    /**
     * 跳转的云直播的类型定义 1 是 0否
     */
    public String linkType;



}
