/*
 * Loading overlay fragment: it inflates core_fragment_shade, and initData starts the image view's
 * background as a looping frame animation. It has no header title and no presenter, and every load
 * and data callback has an empty body, so it only displays. The title and message views are bound
 * by ButterKnife and left for subclasses to fill, as the bank-card variant does.
 */
package com.renbeto.core.ui.widget;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.renbeto.core.R;
import com.renbeto.core.R2;
import com.renbeto.core.mvp.BasePresenter;
import com.renbeto.core.ui.fragment.BaseMVPFragment;

public class BasicShadeFragment extends BaseMVPFragment {

    @BindView(R2.id.core_shade_imag)
    ImageView core_shade_imag;

    @BindView(R2.id.core_shade_title)
    TextView core_shade_title;

    @BindView(R2.id.core_shade_msg)
    TextView core_shade_msg;

    private AnimationDrawable frameAnimation;

    @Override
    protected int getLayoutId() {
        return R.layout.core_fragment_shade;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The background must be an AnimationDrawable; if it is of another type or null, the cast
        // or the call throws, the exception is swallowed, and the image stays static.
        try {//加载动画
            frameAnimation = (AnimationDrawable) core_shade_imag.getBackground();
            frameAnimation.setOneShot(false);
            frameAnimation.start();
        } catch (Exception e) {
        }
    }

    @Override
    protected String getHeaderTitle() {
        return null;
    }

    @Override
    public void onLoadSuccess(Object o) {

    }

    @Override
    public void onLoadError(Object o, int i, String s) {

    }

    @Override
    public void onDataReceived(Object o, Object o2) {

    }

    @Override
    public void attachPresenter(Object o) {

    }

    @Override
    public void onRequestFinished(Object o) {

    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}
