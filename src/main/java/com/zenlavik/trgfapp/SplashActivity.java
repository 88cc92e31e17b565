package com.zenlavik.trgfapp;

import android.app.Activity;
import android.os.Bundle;

import com.zenlavik.common.model.bean.GetAdByPositionBean;
import com.zenlavik.trgfapp.constant.AdType;
import com.zenlavik.trgfapp.presenter.AdvertisementPresenter;
import com.renbeto.core.mvp.ResultView;
import com.renbeto.core.net.ContextHolder;
import com.renbeto.core.screen.AppConfig;

import java.util.List;

/**
 * The launcher's splash, the target of the aliases SplashActivity0/1/2. A first install opens the
 * welcome pages, any later start the splash ad screen; the ad cache is refreshed for the next start.
 */
public class SplashActivity extends Activity implements ResultView<AdType, AdvertisementPresenter> {

    private AdvertisementPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 开屏广告位 6
        new AdvertisementPresenter(new ContextHolder(this), this).loadAdvertisement(6);
        if (AppConfig.isFirstInstall()) {
            WelcomeActivity.launch(this);
        } else {
            AdvertisementActivity.startActivity(this);
        }
        finish();
    }

    @Override
    public void attachPresenter(AdvertisementPresenter presenter) {
        this.presenter = presenter;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onDataReceived(AdType action, Object data) {
        presenter.saveAdvertisements(getApplicationContext(), (List<GetAdByPositionBean>) data);
    }

    @Override
    public void onLoadError(AdType action, int error, String msg) {
    }

    @Override
    public void onLoadSuccess(AdType action) {
    }

    @Override
    public void onRequestFinished(AdType action) {
    }
}
