/*
 * Records a widget's list position, height and brand id, optionally with its View. The
 * three-argument constructor leaves mView null, so readers must check it before use.
 */
package com.zenlavik.homepage.model.bean;

import android.view.View;

/**
 * 首页部件高度
 */
public class HomeWidgetHeightMode {
    public View mView;
    public int position;
    public int height;
    public String brandId;

    public HomeWidgetHeightMode(int position, int height, String brandId) {
        this.position = position;
        this.height = height;
        this.brandId = brandId;
    }

    public HomeWidgetHeightMode(int position, int height, String brandId, View view) {
        this.position = position;
        this.height = height;
        this.brandId = brandId;
        this.mView = view;
    }
}
