/*
 * Pairs a top tab's label with its selected flag, both given at construction.
 */
package com.zenlavik.homepage.model.bean;

/**
 * @describe 首页顶部滑动选中tab
 */
public class TabHomeBean {

    public String tabName;
    public boolean isSelected;

    public TabHomeBean(String tabName, boolean isSelected) {
        this.tabName = tabName;
        this.isSelected = isSelected;
    }
}
