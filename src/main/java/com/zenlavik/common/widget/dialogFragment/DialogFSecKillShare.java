/*
 * Shows a seckill share poster in a dialog as wide as the screen and lets the user save the poster
 * to the gallery. The host passes the activity id, the poster and the trigger page through
 * setShareData before showing the dialog. onCreateView then wires the clicks and loads the poster
 * image. Tapping the save view dismisses the dialog, sends a tracking event built from the stored
 * ids, and requests storage permission. Once permission is granted, it downloads the poster into
 * the app image folder and inserts it into the gallery. The shade and close views only dismiss.
 */
package com.zenlavik.common.widget.dialogFragment;

import android.Manifest;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gyf.barlibrary.ImmersionBar;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.mitalia.thirdparty_sdk.report.ErrorReporter;
import com.zenlavik.common.R;
import com.zenlavik.common.model.bean.SecKillShareBean;
import com.zenlavik.common.util.SensorsTracker;
import com.zenlavik.common.utils.BitmapDownloader;
import com.zenlavik.common.utils.FrescoImageUtils;
import com.zenlavik.common.utils.ImageUrlUtils;
import com.renbeto.core.CoreApplication;
import com.renbeto.core.screen.AppConfig;
import com.renbeto.core.permission.PermissionCallback;
import com.renbeto.core.permission.PermissionRequest;
import com.renbeto.core.util.DensityUtils;
import com.renbeto.core.util.DisplayUtils;
import com.renbeto.core.util.FileUtils;
import com.renbeto.core.util.GsonUtils;
import com.renbeto.core.util.LogUtils2;
import com.renbeto.core.util.toast.ToastFacade;

import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @describe 秒杀分享的弹出层
 */

public class DialogFSecKillShare extends DialogFragment {
    private RelativeLayout contentLayout;
    private View shadeView;
    private SimpleDraweeView posterImage;
    private FrameLayout closeView;
    private TextView addServiceView;

    /**
     * Its url drives both the displayed image and the saved file; setShareData never replaces it
     * with null.
     */
    private SecKillShareBean.ShareSecKillPoster poster;
    /**
     * This id and triggerPage are read only when the save-click tracking event is built.
     */
    private String activeId;
    private String triggerPage;
    SecKillShareCallback dismissListener = null;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.dialog_fragment_style);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = inflater.inflate(R.layout.layout_f_dialog_seckill_share, container, false);
        initViews(view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window dialogWindow = getDialog().getWindow();
        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams wlp = dialogWindow.getAttributes();
        // 设置dialog显示的位置
        wlp.gravity = Gravity.CENTER;
        // 宽度全屏
        wlp.width = DisplayUtils.getScreenWidth();
        // Width is the screen width in pixels and height matches the parent, with the window
        // centered.
        wlp.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(wlp);


    }

    /**
     * 初始化View
     *
     * @param view
     */
    private void initViews(final View view) {
        contentLayout = view.findViewById(R.id.rl_content);
        posterImage = view.findViewById(R.id.iv_image_set);
        shadeView = view.findViewById(R.id.view_shade_click);
        closeView = view.findViewById(R.id.fl_pop_close_click);
        addServiceView = view.findViewById(R.id.tv_add_service_click);
        // The image loads only once, during view creation, so setShareData must be called before
        // the dialog is shown.
        bindClickListeners();
        loadPoster();
    }

    private void loadPoster() {
        // With no poster, or a url for which StringUtils.isNotEmpty does not hold, nothing is loaded and the image
        // view stays as inflated.
        if (null != poster && StringUtils.isNotEmpty(poster.url)) {
            // Image width is the screen width minus 80 dp; for example, a 1080 px screen at
            // density 3 gives 1080 - 240 = 840 px.
            int imageWidth = DisplayUtils.getScreenWidth() - DensityUtils.dpToPx(80.0F);
            FrescoImageUtils.loadImageByWidth(posterImage, poster.url, imageWidth);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (null != dismissListener) {
            dismissListener.onDismissed();
        }
    }

    @SensorsDataInstrumented
    @Override
    public void onResume() {
        super.onResume();
        initImmersionBar();
        SensorsDataAutoTrackHelper.trackFragmentResume(this);
    }


    protected void initImmersionBar() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return;
        int barColor = ImmersionBar.isSupportNavigationIconDark()
                ? com.renbeto.core.R.color.colorPrimary
                : com.renbeto.core.R.color.colorStatusBlack;
        ImmersionBar.with(this)
                .keyboardEnable(false)
                .autoDarkModeEnable(true)
                .navigationBarColor(barColor)
                .init();

    }

    public void setShareData(String activeId, SecKillShareBean.ShareSecKillPoster poster, String triggerPage) {
        if (null != poster) {
            // A null poster is ignored and any earlier poster is kept, while activeId and
            // triggerPage are overwritten even with null.
            this.poster = poster;
        }
        this.activeId = activeId;
        this.triggerPage = triggerPage;
    }

    /**
     * 绑定
     */
    private void bindClickListeners() {
        // The listener makes the content area clickable, so a tap on the poster card is only
        // tracked and does not close the dialog.
        if (null != contentLayout) {
            contentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
        // Shared by the shade and the close view; neither sends the share event nor saves the
        // poster.
        View.OnClickListener closeListener = new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        };
        shadeView.setOnClickListener(closeListener);
        closeView.setOnClickListener(closeListener);
        addServiceView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The order is: dismiss, then send the tracking event, then start the save. The
                // save runs only when the url is non-empty, and the url is trimmed of surrounding
                // whitespace first.
                dismiss();
                reportShareClick();
                //点击保存海报图片
                if (null != poster && StringUtils.isNotEmpty(poster.url)) {
                    String imageUrl = org.apache.commons.lang3.StringUtils.trim(poster.url);
                    savePoster(imageUrl);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    private void reportShareClick() {
        try {
            // On Android, org.json's put removes the key when the value is null, so a null
            // triggerPage or activeId is simply absent from the event.
            JSONObject trackObject = new JSONObject();

            trackObject.put("BtnName", "分享保存海报");
            trackObject.put("triggerPage", triggerPage);
            trackObject.put("activeId", activeId);
            trackObject.put("platformType", "Android");

            LogUtils2.logDebug("reportDataToSensor: " + GsonUtils.toJson(trackObject));
            // The event is sent under the name activeBtnClick; the line above only writes a debug
            // log.
            SensorsTracker.trackEventWithJson("activeBtnClick", trackObject);
        } catch (JSONException e) {
            // A JSON failure goes to the error reporter, and no event is sent.
            ErrorReporter.reportError(CoreApplication.getInstance(), e);
        }
    }

    private void savePoster(final String url) {
        // When StringUtils.isEmpty holds for the url, no permission is requested and nothing is saved.
        if (StringUtils.isEmpty(url)) {
            return;
        }
        // The download starts only from onSucceed; if the permission is denied, nothing is written
        // and no message is shown.
        PermissionRequest request = new PermissionRequest(new PermissionCallback() {
            @Override
            public void onSucceed(int requestCode, List<String> perms) {
                downloadPoster(url);
            }

            @Override
            public void onFailed(int requestCode, List<String> perms) {
            }
        });
        // Request code 101 is passed with the request, and the activity from getActivity() hosts
        // the permission prompt.
        request.request(getActivity(), 101, Manifest.permission.WRITE_EXTERNAL_STORAGE);//写外部存储权限
    }

    private void downloadPoster(String url) {
        // The url returned by ImageUrlUtils.stripQuery serves both to derive the file name and as
        // the download address.
        String posterUrl = ImageUrlUtils.stripQuery(url);
        //生成文件名
        final String fileName = FileUtils.generateUniqueFileName(posterUrl);
        //图片的最终地址
        final String filePath = AppConfig.getInstance().getImageDir().getAbsolutePath() + "/" + fileName;
        BitmapDownloader.download(posterUrl, filePath, new com.liulishuo.filedownloader.FileDownloadListener() {
            @Override
            protected void completed(com.liulishuo.filedownloader.BaseDownloadTask task) {
                LogUtils2.logDebug("completed: task.getFilename = " + task.getFilename() + "----" + task.getPath());
                // On completion the file is added to the gallery and a success toast is shown,
                // with the text taken from the application instance rather than from this dialog.
                FileUtils.insertToGallery(filePath);
                ToastFacade.show(CoreApplication.getInstance().getString(R.string.save_image_success));
            }

            // Only completion is handled; the pending, progress, paused, warn and error callbacks
            // have empty bodies.
            @Override
            protected void pending(com.liulishuo.filedownloader.BaseDownloadTask task, int soFarBytes, int totalBytes) {
            }

            @Override
            protected void error(com.liulishuo.filedownloader.BaseDownloadTask task, Throwable e) {
            }

            @Override
            protected void progress(com.liulishuo.filedownloader.BaseDownloadTask task, int soFarBytes, int totalBytes) {
            }

            @Override
            protected void paused(com.liulishuo.filedownloader.BaseDownloadTask task, int soFarBytes, int totalBytes) {
            }

            @Override
            protected void warn(com.liulishuo.filedownloader.BaseDownloadTask task) {
            }
        });
    }

    /**
     * Replaces any earlier listener; null disables the dismissal callback.
     */
    public void setDismissListener(SecKillShareCallback listener) {
        this.dismissListener = listener;
    }

    public interface SecKillShareCallback {
        void onDismissed();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Each Sensors override calls the base method first and then passes the same arguments to the
     * auto-track helper.
     */
    @SensorsDataInstrumented
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @SensorsDataInstrumented
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @SensorsDataInstrumented
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
