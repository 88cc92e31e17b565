package com.zenlavik.common.presenter;

import com.renbeto.core.mvp.BasePresenter;
import com.renbeto.core.mvp.ResultView;
import com.renbeto.core.net.WeakHolder;

/**
 * Presenter of the coupon list by state. It sends no request of its own; the view only receives
 * the presenter through attachPresenter.
 */
public class CouponPresenter extends BasePresenter<ResultView> {

    public CouponPresenter(WeakHolder<?> holder, ResultView view) {
        super(holder, view);
    }
}
