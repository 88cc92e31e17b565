/*
 * Shows the contact details of an assigned operator: a WeChat number and a QR image that the
 * server supplies. `initData` asks the presenter for the agency result, and the presenter reports
 * back through the ResultView callbacks. `onDataReceived` stores the result in `agencyResult`,
 * loads the QR image scaled to the screen and shows the number. The copy click puts the number
 * currently shown into the clipboard. The save click reads `agencyResult`, asks for storage
 * permission, downloads the image into the app's image directory and adds it to the gallery. Both
 * buttons depend on data that arrives later: before the response, copy uses whatever text the view
 * holds and save does nothing.
 */
package com.zenlavik.personcenter.ui.activity.agency;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.zenlavik.common.utils.BitmapDownloader;
import com.zenlavik.common.utils.ClipboardUtils;
import com.zenlavik.common.utils.FrescoImageUtils;
import com.zenlavik.common.utils.ImageUrlUtils;
import com.zenlavik.common.widget.MyTitleView;
import com.zenlavik.personcenter.R;
import com.zenlavik.personcenter.R2;
import com.zenlavik.personcenter.api.PersonCenterRequest;
import com.zenlavik.personcenter.model.bean.agency.AgencyResultBean;
import com.zenlavik.personcenter.presenter.PersonCenterPresenter;
import com.renbeto.core.CoreApplication;
import com.renbeto.core.mvp.BasePresenter;
import com.renbeto.core.mvp.ResultView;
import com.renbeto.core.net.ContextHolder;
import com.renbeto.core.permission.PermissionCallback;
import com.renbeto.core.permission.PermissionHelper;
import com.renbeto.core.screen.AppConfig;
import com.renbeto.core.ui.activity.BaseMVPActivity;
import com.renbeto.core.util.DensityUtils;
import com.renbeto.core.util.DisplayUtils;
import com.renbeto.core.util.FileUtils;
import com.renbeto.core.util.LogUtils2;
import com.renbeto.core.util.toast.ToastFacade;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * As a ResultView, the activity receives the presenter's request lifecycle and data, each call
 * keyed by a PersonCenterRequest value.
 */
public class AgencyOperatorActivity extends
        BaseMVPActivity<PersonCenterPresenter> implements ResultView<PersonCenterRequest, PersonCenterPresenter> {

    /**
     * These fields are filled by AgencyOperatorActivity_ViewBinding, which finds each view by its
     * named resource id and throws if the view is missing from the layout.
     */
    @BindView(6646)
    MyTitleView mTitleViewSet;
    @BindView(7398)
    TextView tvWxNoSet;
    @BindView(5558)
    LinearLayout llCopyExClick;
    @BindView(5073)
    ImageView floatXiaofeiClick;
    @BindView(5250)
    SimpleDraweeView ivBarImageSet;
    @BindView(7234)
    TextView tvSaveWxClick;

    /**
     * Null until the GET_AGENCY_RESULT response arrives; `onClickSaveWxClick` checks it, so a tap
     * made before then is ignored.
     */
    private AgencyResultBean agencyResult;

    @Override
    protected PersonCenterPresenter createPresenter() {
        // Delegates to `newPresenter` so that the construction step is an overridable protected
        // method.
        return newPresenter();
    }

    @Override
    public void attachPresenter(@NonNull PersonCenterPresenter presenter) {

    }

    protected PersonCenterPresenter newPresenter() {
        // The presenter gets this activity twice: wrapped in a ContextHolder as its context, and
        // directly as the view that receives results.
        return new PersonCenterPresenter(new ContextHolder(this), this);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_agency_operator;
    }

    /**
     * No extras are passed, so everything shown comes from the request made in `initData`.
     */
    public static void startActivity(Activity activity) {
        final Intent intent = new Intent(activity, AgencyOperatorActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void initData() {
        getHeader().divider.setVisibility(View.GONE);
        // The title is set on the bound title view, and the title view's right text is hidden;
        // `getTitleText` returns null.
        mTitleViewSet.setTitle(this, "专属运营师").setRightTextVisible(false);

        ((PersonCenterPresenter) presenter).getAgencyResult();
    }

    @OnClick(R2.id.ll_copy_wx_click)
    public void onClickCopyWxNoClick() {
        LogUtils2.logError("onClickMyEarning: 添加专属微信");

        // Copies the text as it is currently displayed, not a value taken from `agencyResult`.
        ClipboardUtils.getInstance(this).copyText("holder.mTvOrderNoSet", tvWxNoSet.getText().toString());
        ToastFacade.show(getString(R.string.string_copy_success));
    }


    @OnClick(R2.id.tv_save_wx_bar_click)
    public void onClickSaveWxClick() {
        LogUtils2.logError("onClickMyEarning: 添加专属微信");
        if (agencyResult != null) {
            // `trim` on a null URL returns null, and `requestSaveImage` stops on both null and
            // empty, so a missing or blank URL does nothing.
            requestSaveImage(org.apache.commons.lang3.StringUtils.trim(agencyResult.weChatqrCodeImg));
        }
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

            case GET_AGENCY_RESULT:
                // A null result ends the handling before the cast, so `agencyResult` keeps its
                // previous value.
                if (result == null) return;

                agencyResult = (AgencyResultBean) result;
                if (agencyResult == null) return;

                // The image width is the screen width less a fixed dp margin. For example, with a
                // screen 1080 px wide and `dp2px(196)` returning 588, imgW is 1080 − 588 = 492.
                int imgW = DisplayUtils.getScreenWidth() - DensityUtils.dp2px(196.0F);

                LogUtils2.logError("onSuccess: imgW = " + imgW);
                FrescoImageUtils.loadImageByWidth(ivBarImageSet, agencyResult.weChatqrCodeImg, imgW);
                tvWxNoSet.setText(agencyResult.weChatNumber);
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

    private void requestSaveImage(String imageUrl) {
        // `isEmpty` is true for both null and "", so neither starts a permission request.
        if (StringUtils.isEmpty(imageUrl)) return;

        // The download starts only after the permission is granted; a denial is ignored and the
        // user sees nothing.
        PermissionHelper permissionHelper = new PermissionHelper(new PermissionCallback() {
            @Override
            public void onSucceed(int requestCode, List<String> grantedPermissions) {
                downloadImage(imageUrl);
            }

            @Override
            public void onFailed(int requestCode, List<String> deniedPermissions) {
            }
        });

        permissionHelper.requestPermissions(this, 0x65, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private void downloadImage(String url) {
        // The query string is removed before the URL is used both as the download source and as
        // the input for the file name.
        String downloadUrl = ImageUrlUtils.stripQuery(url);
        final String fileName = FileUtils.generateUniqueFileName(downloadUrl);
        // The file goes into the image directory that AppConfig provides, under the generated
        // name.
        final String filePath = AppConfig.getInstance().getImageDir().getAbsolutePath() + "/" + fileName;

        // Only `completed` acts; an error, pause or warning ends silently, without a toast and
        // without a gallery entry.
        BitmapDownloader.download(downloadUrl, filePath, new FileDownloadListener() {
            @Override
            protected void warn(BaseDownloadTask task) {

            }

            @Override
            protected void pending(BaseDownloadTask task, int etag, int totalLength) {

            }

            @Override
            protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {

            }

            @Override
            protected void paused(BaseDownloadTask task, int ex, int retryingTimes) {

            }

            @Override
            protected void error(BaseDownloadTask task, Throwable e) {
            }

            @Override
            protected void completed(BaseDownloadTask task) {
                LogUtils2.logError("completed: task.getFilename = " + task.getFilename() + "----" + task.getPath());

                // The file is added to the gallery before the success toast, and the toast text
                // comes from the common module's resources through the application instance.
                FileUtils.insertToGallery(filePath);
                ToastFacade.show(CoreApplication.getInstance().getString(com.zenlavik.common.R.string.save_image_success));
            }
        });
    }
}
