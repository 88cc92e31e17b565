/*
 * Shows a centered dialog with a QR-code image and a prompt whose text, and whether the tag row is
 * visible, depend on a mode value. Tapping the add-service button dismisses the dialog, sends an
 * analytics event, asks for storage permission and then downloads the image into the gallery.
 * initParams has to be called before the view is created, because onCreateView reaches bindData
 * through initView and reads imageUrl and mode only that once. Each way of closing ends in
 * onDismiss, which notifies the registered DismissCallback.
 */
package com.zenlavik.common.widget.dialogFragment;

import android.Manifest;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gyf.barlibrary.ImmersionBar;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.mitalia.thirdparty_sdk.umeng.UmengAnalytics;
import com.zenlavik.common.R;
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

public class DialogFService extends DialogFragment {

    /**
     * 容器View
     */
    private RelativeLayout contentLayout;

    /**
     * 标题title
     */
    private TextView titleView;

    /**
     * 提示文案
     */
    private TextView warmTextView;

    /**
     * 标签容器
     */
    private LinearLayout tagRootLayout;

    /**
     * 二维码图片
     */
    private SimpleDraweeView shareImageView;

    /**
     * 背景遮罩层
     */
    private View shadeView;

    /**
     * 关闭弹窗
     */
    private ImageView closeImageView;

    /**
     * 添加客服
     */
    private TextView addServiceView;

    /**
     * 图片链接
     */
    private String imageUrl;

    /**
     * 模式: 1 隐藏标签并显示限定用户提示
     */
    private int mode;

    /**
     * 触发页面
     */
    private String triggerPage;

    /**
     * 关闭监听
     */
    DismissCallback dismissListener = null;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle must run here in onCreate, before the fragment builds its Dialog, or the
        // dialog_fragment_style theme is not applied to it.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.dialog_fragment_style);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A transparent window background means only the inflated layout is drawn, without the
        // theme's default window frame behind it.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View contentView = inflater.inflate(R.layout.layout_f_dialog_service, container, false);
        // initView finds the views, attaches the listeners and binds the data in one pass, so
        // every parameter has to be set before this point.
        initView(contentView);
        return contentView;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams layoutParams = window.getAttributes();

        layoutParams.gravity = Gravity.CENTER;
        // The width leaves 80dp of screen width unused, for example 1080 - 80*3 = 840px on a
        // 1080px-wide screen at density 3. The height is fixed at 400dp, which is 1200px at that
        // density.
        layoutParams.width = DisplayUtils.getScreenWidth() - DensityUtils.dipToPx(80);
        layoutParams.height = DensityUtils.dipToPx(400);
        window.setAttributes(layoutParams);
    }

    /**
     * 初始化视图
     *
     * @param contentView
     */
    private void initView(View contentView) {
        contentLayout = contentView.findViewById(R.id.rl_content);
        titleView = contentView.findViewById(R.id.tv_title_set);
        warmTextView = contentView.findViewById(R.id.tv_warm_text_set);
        tagRootLayout = contentView.findViewById(R.id.ll_tag_root_set);
        shareImageView = contentView.findViewById(R.id.iv_image_set);
        shadeView = contentView.findViewById(R.id.view_shade_click);
        closeImageView = contentView.findViewById(R.id.iv_pop_close_click);
        addServiceView = contentView.findViewById(R.id.tv_add_service_click);

        // Both calls rely on the findViewById results above. bindData runs after the listeners are
        // attached and fills the views from the fields set by initParams.
        initListener();
        bindData();

    }

    /**
     * 设置数据
     */
    private void bindData() {
        // imageUrl is assigned only by initParams, behind the same StringUtils.isNotEmpty check, so it stays null
        // when that check failed or initParams was never called.
        if (StringUtils.isNotEmpty(imageUrl)) {
            FrescoImageUtils.loadImage(shareImageView, imageUrl);
        }
        // Only mode 1 hides the tag row. Any other value takes the else branch, including the
        // default 0 left when initParams was never called.
        if (mode == 1) {
            tagRootLayout.setVisibility(View.GONE);
            warmTextView.setText("很抱歉，限定用户可参与活动，如需参与活动可咨询客服开启");
        } else {
            tagRootLayout.setVisibility(View.VISIBLE);
            warmTextView.setText("扫码添加企微领取福利");
        }

    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Runs for every dismissal, whether from the click handlers' dismiss() calls or from the
        // dialog closing itself, so the callback is the single place to react to a close.
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onClosed();
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        // The bar styling is applied again on each resume rather than once.
        initImmersionBar();
        SensorsDataAutoTrackHelper.trackFragmentResume(this);
    }

    protected void initImmersionBar() {
        // Android 6.0 以下不处理
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.M) {
            return;
        }

        // 导航栏颜色
        int iconColor = com.renbeto.core.R.color.colorPrimary;
        ImmersionBar.with(this)
                .keyboardEnable(false) // 不处理软键盘
                .autoDarkModeEnable(true)
                .navigationBarColor(ImmersionBar.isSupportNavigationIconDark()
                        ? iconColor : com.renbeto.core.R.color.colorStatusBlack)
                .init();
    }

    /**
     * 初始化参数
     *
     * @param imageUrl       图片链接
     * @param mode           模式:1:隐藏标签
     * @param bViewClickName 触发页面
     */
    public void initParams(String imageUrl, int mode, String bViewClickName) {
        // A null or empty URL leaves the previous imageUrl in place. mode and triggerPage are
        // overwritten on every call, and triggerPage is stored even when it is null.
        if (StringUtils.isNotEmpty(imageUrl)) {
            this.imageUrl = imageUrl;
        }
        this.mode = mode;
        this.triggerPage = bViewClickName;
    }

    /**
     * 事件监听
     */
    private void initListener() {
        // Clicks on the content area are consumed and only tracked, so they never reach the shade
        // view behind it.
        if (contentLayout != null) {
            // 拦截内容区点击，避免触发背景关闭
            contentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
        // 背景遮罩层、关闭弹窗
        View.OnClickListener dismissClickListener = new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                //关闭弹窗
                DialogFService.this.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        };

        // Tapping the shade and tapping the close icon share one listener, so both only dismiss
        // the dialog.
        shadeView.setOnClickListener(dismissClickListener);
        closeImageView.setOnClickListener(dismissClickListener);

        //添加客服
        addServiceView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                //关闭弹窗
                DialogFService.this.dismiss();
                //埋点
                trackSaveQrCode();
                // 保存图片
                if (StringUtils.isNotEmpty(imageUrl)) {
                    // Leading and trailing whitespace is trimmed off the URL before it is used for
                    // the download.
                    saveImage(org.apache.commons.lang3.StringUtils.trim(imageUrl));
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * 埋点- activeBtnClick（活动按钮点击）
     */
    private void trackSaveQrCode() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("BtnName", "保存企微二维码");
            // If triggerPage is null, org.json's put removes the key rather than storing a null,
            // so the event is sent without triggerPage.
            jsonObject.put("triggerPage", triggerPage);
            jsonObject.put("platformType", "Android");
            LogUtils2.e("reportDataToSensor: " + GsonUtils.toJson(jsonObject));
            SensorsTracker.trackEventWithJson("activeBtnClick", jsonObject);
        } catch (JSONException e) {
            // The only checked failure comes from put. It is reported with the application
            // context, so it does not depend on the fragment still being attached.
            UmengAnalytics.reportError(CoreApplication.getInstance(), e);
        }
    }

    /**
     * 申请存储权限后保存图片到相册
     *
     * @param url
     */
    private void saveImage(String url) {
        if (StringUtils.isEmpty(url)) {
            return;
        }
        // Asks for WRITE_EXTERNAL_STORAGE with request code 101 and only downloads on success.
        // onFailed is empty, so a denial ends the flow with no message to the user.
        new PermissionRequest(new PermissionCallback() {

            @Override
            public void onSucceed(int requestCode, List<String> perms) {
                downloadImage(url);
            }

            @Override
            public void onFailed(int requestCode, List<String> perms) {

            }
        }).request(getActivity(), 101, Manifest.permission.WRITE_EXTERNAL_STORAGE);

    }

    /**
     * 下载图片并加入相册
     *
     * @param url
     */
    private void downloadImage(String url) {
        // The result of stripQuery is used both as the download source and as the input to the
        // unique file name.
        url = ImageUrlUtils.stripQuery(url);
        String fileName = FileUtils.generateUniqueFileName(url);
        // filePath is captured by the completed callback, so the gallery insert points at the same
        // file the download wrote.
        String filePath = AppConfig.getInstance().getImageDir().getAbsolutePath() + "/" + fileName;
        // Of these overrides, only completed(task) has a body. The code it runs uses application-level
        // objects (AppConfig, CoreApplication), not the fragment's context.
        BitmapDownloader.download(url, filePath, new com.liulishuo.filedownloader.FileDownloadListener() {
            @Override
            protected void pending(com.liulishuo.filedownloader.BaseDownloadTask task, int sofarBytes, int totalBytes) {

            }

            @Override
            protected void progress(com.liulishuo.filedownloader.BaseDownloadTask task, int sofarBytes, int totalBytes) {
            }

            @Override
            protected void paused(com.liulishuo.filedownloader.BaseDownloadTask task, int sofarBytes, int totalBytes) {
            }

            @Override
            protected void warn(com.liulishuo.filedownloader.BaseDownloadTask task) {
            }

            @Override
            protected void error(com.liulishuo.filedownloader.BaseDownloadTask task, Throwable e) {

            }

            @Override
            protected void completed(com.liulishuo.filedownloader.BaseDownloadTask task) {
                LogUtils2.e("completed: task.getFilename = " + task.getFilename() + "----" + task.getPath());
                // The gallery insert and the success toast happen only on completion. Every other
                // listener method is empty, so a failed download shows nothing.
                FileUtils.insertToGallery(filePath);
                ToastFacade.show(CoreApplication.getInstance().getString(R.string.save_image_success));
            }
        });
    }


    /**
     * Replaces any earlier listener. A null value turns the onDismiss notification off.
     */
    public void setDismissListener(DismissCallback dismissListener) {
        this.dismissListener = dismissListener;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }


    /**
     * Called from onDismiss after the dialog closes, whatever caused the close.
     */
    public interface DismissCallback {
        /**
         * 关闭监听
         */
        void onClosed();

    }

}
