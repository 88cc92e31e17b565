package com.zenlavik.homepage.ui.fragment;

import android.os.Bundle;

import com.zenlavik.homepage.R;
import com.renbeto.core.mvp.BasePresenter;
import com.renbeto.core.ui.fragment.BaseMVPFragment;

/**
 * An empty page behind each tab of the home page's tab bar: the tab bar needs one fragment per
 * title, while the content itself is shown by the home list. It makes no requests.
 */
public class PlaceTabFragment extends BaseMVPFragment<BasePresenter, Object> {

    public static PlaceTabFragment newInstance() {
        return new PlaceTabFragment();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_place_tab;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected String getHeaderTitle() {
        return null;
    }

    @Override
    public void onLoadError(Object action, int error, String msg) {
    }

    @Override
    public void onDataReceived(Object action, Object data) {
    }

    @Override
    public void onLoadSuccess(Object action) {
    }

    @Override
    public void onRequestFinished(Object action) {
    }

    @Override
    public void attachPresenter(BasePresenter presenter) {
    }
}
