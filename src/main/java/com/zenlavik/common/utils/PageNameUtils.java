/*
 * Holds one mutable static page name, and both getters return it unchanged, so events report
 * whatever was last assigned.
 */
package com.zenlavik.common.utils;

/**
 * 当前主页标签页的名称（首页、分类、购物车……），由主页切换标签时设置，作为埋点的来源页
 */
public class PageNameUtils {

    public static String homePageName = "首页";

    /**
     * 来源页：当前主页标签页
     */
    public static String getForwardPageName() {
        return homePageName;
    }

    /**
     * 当前主页标签页的标题
     */
    public static String getPageTitle() {
        return homePageName;
    }
}
