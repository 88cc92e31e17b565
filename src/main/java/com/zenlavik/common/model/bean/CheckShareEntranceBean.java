package com.zenlavik.common.model.bean;

/**
 * @des 分享入口数据实体
 */
public class CheckShareEntranceBean {
    /**
     * Both codes are Strings, so compare them with equals rather than ==.
     */
    public String wxEntrance; //0关闭 1打开开关 售前/售后  2 打开开关 售后   3 打开开关 售前
    public String miniModel; //小程序模式 0隐藏 1展示
}
