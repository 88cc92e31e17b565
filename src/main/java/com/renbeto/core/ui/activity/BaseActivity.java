package com.renbeto.core.ui.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

/**
 * Base of the plain screens: onCreate shows the layout of getLayoutId, binds its views and then
 * runs initViews.
 */
public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        initViews();
    }

    /**
     * 布局ID
     */
    protected abstract int getLayoutId();

    /**
     * Runs in onCreate once the layout's views are bound.
     */
    protected void initViews() {
    }
}
