package com.zenlavik.common.widget.video;

import android.content.Context;
import android.util.AttributeSet;

import cn.jzvd.JzvdStd;

/**
 * The player base of the app's video views: JzvdStd with its state callbacks under the short
 * names the views override (a init, h normal, i preparing, l prepared, m playing, n pause,
 * p auto-complete, y reset progress and time, P start video).
 */
public class MyJzvdStd extends JzvdStd {

    public MyJzvdStd(Context context) {
        super(context);
    }

    public MyJzvdStd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void init(Context context) {
        a(context);
    }

    public void a(Context context) {
        super.init(context);
    }

    @Override
    public void onStateNormal() {
        h();
    }

    public void h() {
        super.onStateNormal();
    }

    @Override
    public void onStatePreparing() {
        i();
    }

    public void i() {
        super.onStatePreparing();
    }

    @Override
    public void onPrepared() {
        l();
    }

    public void l() {
        super.onPrepared();
    }

    @Override
    public void onStatePlaying() {
        m();
    }

    public void m() {
        super.onStatePlaying();
    }

    @Override
    public void onStatePause() {
        n();
    }

    public void n() {
        super.onStatePause();
    }

    @Override
    public void onStateAutoComplete() {
        p();
    }

    public void p() {
        super.onStateAutoComplete();
    }

    @Override
    public void resetProgressAndTime() {
        y();
    }

    public void y() {
        super.resetProgressAndTime();
    }

    @Override
    public void startVideo() {
        P();
    }

    public void P() {
        super.startVideo();
    }
}
