/*
 * Shows a customer-service screen with a full-width background image and an optional promotion
 * image. `initData` starts two independent asynchronous loads. `applyTitle` prefetches a fixed
 * image to learn its size, resizes `ivBgSet` to the screen width while keeping the image's aspect
 * ratio, and only then loads the image into that view. `setupHeaderViews` fetches the promotion
 * config through ApiManager; when its value is non-empty, it loads that value as the bar image and
 * reveals `rlBarRound`. A presenter is created, but no request is issued from this class, and
 * `onDataReceived` takes no action for GET_SYS_DICT.
 */
package com.zenlavik.personcenter.ui.activity.agency;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.facebook.drawee.view.SimpleDraweeView;
import com.mitalia.thirdparty_sdk.report.ErrorReporter;
import com.zenlavik.common.api2.ApiManager;
import com.zenlavik.common.callback.ApiCallback;
import com.zenlavik.common.model.bean.SystemDictBean;
import com.zenlavik.common.utils.FrescoImageUtils;
import com.zenlavik.common.utils.ImageLoadUtils;
import com.zenlavik.common.widget.MyTitleView;
import com.zenlavik.personcenter.R;
import com.zenlavik.personcenter.api.PersonCenterRequest;
import com.zenlavik.personcenter.presenter.PersonCenterPresenter;
import com.renbeto.core.CoreApplication;
import com.renbeto.core.mvp.BasePresenter;
import com.renbeto.core.mvp.ResultView;
import com.renbeto.core.ui.activity.BaseMVPActivity;
import com.renbeto.core.net.ContextHolder;
import com.renbeto.core.util.DensityUtils;
import com.renbeto.core.util.DisplayUtils;
import com.renbeto.core.util.LogUtils2;
import com.renbeto.core.util.toast.ToastFacade;

import org.apache.commons.lang3.StringUtils;

import pl.droidsonroids.gif.GifImageView;

/**
 * The route annotation lets ARouter open this screen by path; the static `startActivity` method
 * opens it directly.
 */
@Route(path = "/personcenter/AgencyOperatorActivityNew")
public class AgencyOperatorActivityNew extends
        BaseMVPActivity<PersonCenterPresenter> implements ResultView<PersonCenterRequest, PersonCenterPresenter> {

    @BindView(6646)
    MyTitleView mTitleViewSet;
    @BindView(5250)
    SimpleDraweeView ivBarImageSet;
    @BindView(6310)
    RelativeLayout rlBarRound;
    @BindView(5256)
    GifImageView ivBgSet;

    /**
     * The same fixed URL is used twice: the prefetch reads the image's size from it, and it is
     * then loaded into `ivBgSet`.
     */
    private final String imageUrl = "http://photo.shop-cdn.example/base/service/100347426563897824.jpeg";

    @Override
    protected PersonCenterPresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public void attachPresenter(@NonNull PersonCenterPresenter presenter) {

    }

    protected PersonCenterPresenter newPresenter() {
        return new PersonCenterPresenter(new ContextHolder(this), this);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_agency_operator_new;
    }

    public static void startActivity(Activity activity) {
        final Intent intent = new Intent(activity, AgencyOperatorActivityNew.class);
        activity.startActivity(intent);
    }

    @Override
    protected void initData() {
        getHeader().divider.setVisibility(View.GONE);
        mTitleViewSet.setTitle(this, "专属客服").setRightTextVisible(false);
        // The two loads do not depend on each other and may finish in either order.
        applyTitle();
        setupHeaderViews();
    }

    /**
     * rlBarRound is made visible only here, after the config returns a value that StringUtils.isNotEmpty accepts. A
     * failed call leaves it as the layout set it.
     */
    private void setupHeaderViews() {
        // This goes through ApiManager with its own callback, not through the presenter, so a
        // failure never reaches `onLoadError` and shows no toast.
        ApiManager.getInstance().getPromotionConfig(new ApiCallback() {
            @Override
            protected void onCallSuccess(Object result) {
                if (result == null) {
                    return;
                }
                SystemDictBean systemDictBean = (SystemDictBean) result;
                if (systemDictBean != null && StringUtils.isNotEmpty(systemDictBean.value)) {
                    // The same calculation as in the other activity, but with a 200 dp margin. For
                    // example, a screen 1080 px wide with `dp2px(200)` returning 600 gives 480.
                    int imgW = DisplayUtils.getScreenWidth() - DensityUtils.dp2px(200.0F);
                    LogUtils2.logError("onSuccess: imgW = " + imgW);
                    FrescoImageUtils.loadImageByWidth(ivBarImageSet, systemDictBean.value, imgW);
                    rlBarRound.setVisibility(View.VISIBLE);
                }
            }

            @Override
            protected void onCallFail(int code, String msg) {

            }
        });
    }

    private void applyTitle() {
        try {
            // Any throwable raised while the prefetch is being set up is passed to ErrorReporter
            // instead of escaping from `initData`.
            FrescoImageUtils.prefetchImage(imageUrl, new com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber() {
                @Override
                protected void onNewResultImpl(@Nullable final Bitmap result) {
                    // The result may arrive after the screen is gone; returning here skips
                    // touching views that ContextHolder reports as no longer alive.
                    if (!new ContextHolder(AgencyOperatorActivityNew.this).isAlive()) {
                        return;
                    }
                    // The layout change is posted to the UI thread because the subscriber callback
                    // is not guaranteed to run there.
                    AgencyOperatorActivityNew.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A null bitmap leaves `ivBgSet` at its layout size, and the image is
                            // never loaded into it.
                            if (result == null) {
                                return;
                            }
                            final int width = result.getWidth();
                            final int height = result.getHeight();
                            LogUtils2.logDebug("cartFragment TYPE_CART_BOTTOM: width " + width + ", height " + height);
                            updateImageSize(width, height);
                        }
                    });
                }

                @Override
                protected void onFailureImpl(com.facebook.datasource.DataSource<com.facebook.common.references.CloseableReference<com.facebook.imagepipeline.image.CloseableImage>> dataSource) {
                }
            });
        } catch (Throwable t) {
            ErrorReporter.reportError(CoreApplication.getInstance(), t);
        }
    }

    /**
     * Scales the height so the picture fills the screen width and keeps its ratio. With a 750×1334
     * picture and a screen 1080 px wide, the height is 1334 × 1080 / 750 = 1920 after integer
     * division. Multiplying before dividing keeps that precision.
     */
    private void updateImageSize(int pictureWidth, int pictureHeight) {
        // The cast requires the parent of `ivBgSet` to supply FrameLayout.LayoutParams; when the
        // view has no params yet, new ones are created instead.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) ivBgSet.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        }
        int width = DisplayUtils.getScreenWidth();
        int height = (pictureHeight * width) / pictureWidth;
        layoutParams.width = width;
        layoutParams.height = height;
        ivBgSet.setLayoutParams(layoutParams);
        // The image is loaded only after the view has been sized.
        ImageLoadUtils.loadImage(ivBgSet, imageUrl);
    }

    @Override
    public void onRequestFinished(@NonNull PersonCenterRequest type) {
        setShadeVisible(true);
    }

    @Override
    public void onLoadSuccess(@NonNull PersonCenterRequest type) {
        setShadeVisible(false);
    }

    @Override
    public void onDataReceived(@NonNull PersonCenterRequest type, @Nullable Object result) {
        switch (type) {
            case GET_SYS_DICT:
                break;
        }
    }

    @Override
    public void onLoadError(@NonNull PersonCenterRequest type, int code, @Nullable String msg) {
        // Shows the server's message when it is non-empty; otherwise it falls back to the generic
        // service error string.
        if (!StringUtils.isEmpty(msg)) {
            ToastFacade.show(msg);
        } else {
            ToastFacade.show(getString(R.string.string_service_error));
        }
    }

    @Override
    protected String getTitleText() {
        return null;
    }
}
