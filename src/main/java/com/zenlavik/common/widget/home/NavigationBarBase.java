/*
 * A LinearLayout base for home navigation bars with the standard view constructors plus
 * setSensorParam and setShareBean, which do nothing here, so callers can pass tracking parameters
 * and a share bean to any bar and a subclass overriding them receives the values.
 */
package com.zenlavik.common.widget.home;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.zenlavik.common.model.bean.HomeRebuildBean;

@SuppressLint("ViewConstructor")
public class NavigationBarBase extends LinearLayout {

    public NavigationBarBase(Context context) {
        super(context);
    }

    public NavigationBarBase(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NavigationBarBase(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setSensorParam(int sensorPosition, String sensorSourceId, String sensorSourceName) {
    }

    public void setShareBean(HomeRebuildBean rebuildBean) {
    }
}
