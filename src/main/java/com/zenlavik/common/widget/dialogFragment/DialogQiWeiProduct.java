/*
 * Shows a centered dialog with up to two sections, work and community, each with a QR image and a
 * highlighted message, and can save the chosen QR code to the gallery. Callers must call
 * setProductData before the view is created, because onCreateView runs initViews, which binds the
 * clicks and then fills the layout from productInfo in updateContent. The action button dismisses
 * the dialog, reports a click event, asks for storage write permission and downloads one or both
 * QR images. onDismiss forwards to the optional DismissCallback, and several lifecycle overrides
 * pass through to Sensors analytics tracking.
 */
package com.zenlavik.common.widget.dialogFragment;

import android.Manifest;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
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
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.DialogFragment;

import com.gyf.barlibrary.ImmersionBar;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zenlavik.common.R;
import com.zenlavik.common.model.bean.CheckWxProductBean;
import com.zenlavik.common.utils.ImageLoadUtils;
import com.zenlavik.common.utils.ImageUrlUtils;
import com.zenlavik.common.utils.BitmapDownloader;
import com.zenlavik.common.util.SensorsTracker;
import com.zenlavik.common.widget.RoundGifImageView;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.mitalia.thirdparty_sdk.umeng.UmengAnalytics;
import com.renbeto.core.CoreApplication;
import com.renbeto.core.permission.PermissionCallback;
import com.renbeto.core.permission.PermissionRequest;
import com.renbeto.core.screen.AppConfig;
import com.renbeto.core.util.ColorUtil;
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
 * Views are looked up once in initViews and reused by updateContent, and productInfo and
 * triggerPage stay as they were set before the dialog was shown.
 */
public class DialogQiWeiProduct extends DialogFragment {

    private LinearLayout workWxRoot;
    private TextView workTitle;
    private TextView workWarmText;
    private TextView workBackgroundText;
    private RoundGifImageView workImage;
    private LinearLayout communityRoot;
    private TextView communityTitle;
    private TextView communityWarmText;
    private TextView communityBackgroundText;
    private RoundGifImageView communityImage;
    private View shadeView;
    private RelativeLayout contentLayout;
    private ImageView closeButton;
    private TextView addServiceButton;
    /**
     * Set by setProductData. When it is null, updateContent leaves the inflated layout unchanged
     * and the action button downloads nothing.
     */
    private CheckWxProductBean productInfo;
    /**
     * Optional and package-private. onDismiss invokes it after the base class has handled the
     * dismissal.
     */
    DialogQiWeiProduct.DismissCallback dismissListener = null;
    /**
     * Sent as the triggerPage property of the click event in reportSaveQrCodeEvent. It may be
     * null.
     */
    private String triggerPage;
    private NestedScrollView workScrollView, communityScrollView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be applied here, before the dialog is created, because setStyle has no
        // effect on a dialog that already exists.
        setStyle(STYLE_NORMAL, R.style.dialog_fragment_style);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The window background is cleared here and again in onStart, so only the inflated layout
        // draws and the default window background does not show around it.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        View rootView = inflater.inflate(R.layout.layout_f_dialog_qiwei_product, container, false);
        initViews(rootView);
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        // Width is the screen width less 80dp. For example, if 80dp maps to 240px on a 1080px-wide
        // screen, the dialog is 840px wide. Height follows the content.
        params.width = DisplayUtils.getScreenWidth() - DensityUtils.dpToPx(80);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // The edited params only take effect once they are passed back through setAttributes.
        window.setAttributes(params);
    }

    /**
     * The lookups must come first because both bindClickListeners and updateContent read these
     * fields.
     */
    private void initViews(View rootView) {
        contentLayout = (RelativeLayout) rootView.findViewById(R.id.rl_content);
        workWxRoot = (LinearLayout) rootView.findViewById(R.id.ll_qw_root_set);
        workTitle = (TextView) rootView.findViewById(R.id.tv_title_set);
        workWarmText = (TextView) rootView.findViewById(R.id.tv_warm_text_set);
        workBackgroundText = (TextView) rootView.findViewById(R.id.tv_background_warm_text);
        workScrollView = (NestedScrollView) rootView.findViewById(R.id.scrollview_text);
        workImage = (RoundGifImageView) rootView.findViewById(R.id.iv_image_set);
        communityRoot = (LinearLayout) rootView.findViewById(R.id.ll_sq_root_set);
        communityTitle = (TextView) rootView.findViewById(R.id.tv_title_sq_set);
        communityWarmText = (TextView) rootView.findViewById(R.id.tv_warm_text_sq_set);
        communityBackgroundText = (TextView) rootView.findViewById(R.id.tv_background_warm_text_sq);
        communityScrollView = (NestedScrollView) rootView.findViewById(R.id.scrollview_text_sq);
        communityImage = (RoundGifImageView) rootView.findViewById(R.id.iv_image_sq_set);
        shadeView = rootView.findViewById(R.id.view_shade_click);
        closeButton = (ImageView) rootView.findViewById(R.id.iv_pop_close_click);
        addServiceButton = (TextView) rootView.findViewById(R.id.tv_add_service_click);

        bindClickListeners();
        updateContent();
    }

    /**
     * A status of 0 shows the matching section. The number of shown sections then chooses the
     * layout: two sections get 120dp images, 16sp titles and scrolling text, and one section gets
     * 180dp images, 18sp titles and background text of up to 10 lines.
     */
    private void updateContent() {
        if (productInfo != null) {
            // Both sections start hidden, so only a section whose status is 0 becomes visible. Any
            // other status value keeps its section gone.
            workWxRoot.setVisibility(View.GONE);
            communityRoot.setVisibility(View.GONE);
            if (productInfo.workWxStatus == 0) {
                workWxRoot.setVisibility(View.VISIBLE);
                if (StringUtils.isNotEmpty(productInfo.workWxUrl)) {
                    ImageLoadUtils.loadImage(workImage, productInfo.workWxUrl);
                }
                String strDes = productInfo.failDesc;
                // The message is a four-character prefix, then failDesc, then a fixed suffix. The
                // span offsets below depend on that prefix length.
                String failMsg = "很抱歉，" + strDes + "限企微用户专享";
                LogUtils2.log("setTitleAndContent: itemNames = " + failMsg);
                SpannableString spannableString = new SpannableString(failMsg);
                ForegroundColorSpan foregroundColorSpanS = new ForegroundColorSpan(androidx.core.content.ContextCompat.getColor(getContext(), R.color.text_color_1));
                ForegroundColorSpan foregroundColorSpanSM = new ForegroundColorSpan(androidx.core.content.ContextCompat.getColor(getContext(), R.color.text_color_3));
                // failDesc gets text_color_3 over [4, 4 + its length). For example, a 3-character
                // failDesc covers [4,7), and the text_color_1 span object ends up placed from 7 to
                // the end of the string.
                spannableString.setSpan(foregroundColorSpanS, 0, 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(foregroundColorSpanSM, 4, 4 + strDes.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(foregroundColorSpanS, 4 + strDes.length(), spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                workBackgroundText.setText(spannableString);
                // The same spanned text goes to both the background text and the scrollable warm
                // text. Which of the two shows depends on the layout branch below.
                workWarmText.setText(spannableString);
            }
            if (productInfo.communityWorkWxStatus == 0) {
                communityRoot.setVisibility(View.VISIBLE);
                if (StringUtils.isNotEmpty(productInfo.communityWorkWxUrl)) {
                    ImageLoadUtils.loadImage(communityImage, productInfo.communityWorkWxUrl);
                }
                String strDes = productInfo.communityFailDesc;
                // Built the same way as the work message, but from communityFailDesc and set on
                // the community views.
                String failMsg = "很抱歉，" + strDes + "限社群用户专享";
                LogUtils2.log("setTitleAndContent: itemNames = " + failMsg);
                SpannableString spannableString = new SpannableString(failMsg);
                ForegroundColorSpan foregroundColorSpanS = new ForegroundColorSpan(androidx.core.content.ContextCompat.getColor(getContext(), R.color.text_color_1));
                ForegroundColorSpan foregroundColorSpanSM = new ForegroundColorSpan(androidx.core.content.ContextCompat.getColor(getContext(), R.color.text_color_3));
                spannableString.setSpan(foregroundColorSpanS, 0, 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(foregroundColorSpanSM, 4, 4 + strDes.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(foregroundColorSpanS, 4 + strDes.length(), spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                communityBackgroundText.setText(spannableString);
                communityWarmText.setText(spannableString);
            }
            // Both sections shown. The scroll views become visible, and the background texts are
            // set INVISIBLE, so they still take up space, and capped at 3 lines.
            if (productInfo.workWxStatus == 0 && productInfo.communityWorkWxStatus == 0) {
                workTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                communityTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                addServiceButton.setText("截图扫码 解锁专属福利");
                workTitle.setText("添加专属客服");
                communityTitle.setText("加入社群");
                workBackgroundText.setVisibility(View.INVISIBLE);
                communityBackgroundText.setVisibility(View.INVISIBLE);
                workScrollView.setVisibility(View.VISIBLE);
                communityScrollView.setVisibility(View.VISIBLE);
                workBackgroundText.setMaxLines(3);
                communityBackgroundText.setMaxLines(3);
                // Both QR images end up 120dp square.
                ViewGroup.LayoutParams layoutParams = workImage.getLayoutParams();
                layoutParams.width = DensityUtils.dpToPx(120.0f);
                layoutParams.height = DensityUtils.dpToPx(120.0f);
                workImage.setLayoutParams(layoutParams);
                ViewGroup.LayoutParams layoutParamCommunity = workImage.getLayoutParams();
                layoutParamCommunity.width = DensityUtils.dpToPx(120.0f);
                layoutParamCommunity.height = DensityUtils.dpToPx(120.0f);
                communityImage.setLayoutParams(layoutParamCommunity);
            } else {
                ViewGroup.LayoutParams layoutParams = workImage.getLayoutParams();
                layoutParams.width = DensityUtils.dpToPx(180.0f);
                layoutParams.height = DensityUtils.dpToPx(180.0f);
                workImage.setLayoutParams(layoutParams);
                ViewGroup.LayoutParams layoutParamCommunity = workImage.getLayoutParams();
                layoutParamCommunity.width = DensityUtils.dpToPx(180.0f);
                layoutParamCommunity.height = DensityUtils.dpToPx(180.0f);
                communityImage.setLayoutParams(layoutParamCommunity);
                workTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                communityTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                workScrollView.setVisibility(View.GONE);
                communityScrollView.setVisibility(View.GONE);

                // The work section takes priority when setting the button text and title. If
                // neither status is 0, none of these texts change.
                if (productInfo.workWxStatus == 0) {
                    addServiceButton.setText("截图扫码 加福利官");
                    workTitle.setText("添加专属客服\n解锁企微专属福利");
                    workBackgroundText.setVisibility(View.VISIBLE);
                    workBackgroundText.setMaxLines(10);
                } else if (productInfo.communityWorkWxStatus == 0) {
                    addServiceButton.setText("截图扫码 加入社群");
                    communityTitle.setText("加入社群\n解锁社群专属福利");
                    communityBackgroundText.setVisibility(View.VISIBLE);
                    communityBackgroundText.setMaxLines(10);
                }
            }
        }
    }

    /**
     * Runs after the base handling on every dismissal, including the dismiss() calls in the click
     * listeners.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismissed();
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        // The navigation bar setup is reapplied on every resume.
        setupStatusBar();
        SensorsDataAutoTrackHelper.trackFragmentResume(this);
    }

    protected void setupStatusBar() {
        // Below API 23 the navigation bar is left as it is.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        // The navigation bar color depends on whether dark navigation icons are supported.
        // keyboardEnable(false) leaves soft-keyboard handling to the window.
        int colorId = ImmersionBar.isSupportNavigationIconDark() ? com.renbeto.core.R.color.colorPrimary : com.renbeto.core.R.color.colorStatusBlack;
        ImmersionBar.with(this).keyboardEnable(false)
                .autoDarkModeEnable(true)
                .navigationBarColor(colorId)
                .init();
    }

    /**
     * Must be called before the dialog's view is created. Later calls are not shown on screen,
     * because updateContent only runs from initViews.
     */
    public void setProductData(CheckWxProductBean bean, String triggerPage) {
        this.productInfo = bean;
        this.triggerPage = triggerPage;
    }

    private void bindClickListeners() {
        if (contentLayout != null) {
            // Giving the content area its own listener consumes taps on it before they reach views
            // underneath.
            contentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // 拦截内容区域点击，不关闭弹框
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
        // One listener serves both the shade and the close icon, and it only dismisses the dialog.
        View.OnClickListener closeClickListener = new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        };
        shadeView.setOnClickListener(closeClickListener);
        closeButton.setOnClickListener(closeClickListener);
        addServiceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The dialog is dismissed before the event is reported and the permission request
                // starts, so the download goes on while the dialog is closing.
                dismiss();
                reportSaveQrCodeEvent();
                if (productInfo != null) {
                    // The work URL wins when both URLs exist. It is passed with the flag set to
                    // true, which also downloads the community URL once permission is granted. The
                    // community URL on its own is passed with false.
                    if (StringUtils.isNotEmpty(productInfo.workWxUrl)) {
                        checkPermissionAndDownload(org.apache.commons.lang3.StringUtils.trim(productInfo.workWxUrl), true);
                    } else if (StringUtils.isNotEmpty(productInfo.communityWorkWxUrl)) {
                        checkPermissionAndDownload(org.apache.commons.lang3.StringUtils.trim(productInfo.communityWorkWxUrl), false);
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Sends an activeBtnClick event with the button name, triggerPage and platform. A
     * JSONException is reported through UmengAnalytics instead of being thrown.
     */
    private void reportSaveQrCodeEvent() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("BtnName", "保存企微二维码");
            jsonObject.put("triggerPage", triggerPage);
            jsonObject.put("platformType", "Android");
            LogUtils2.log("reportDataToSensor: " + GsonUtils.toJson(jsonObject));
            SensorsTracker.trackEventWithJson("activeBtnClick", jsonObject);
        } catch (JSONException e) {
            UmengAnalytics.reportError(CoreApplication.getInstance(), e);
        }
    }

    /**
     * An empty url does nothing. When permission is granted, the given url is downloaded, plus the
     * untrimmed communityWorkWxUrl when the flag is true and that URL is non-empty. A refusal is
     * ignored.
     */
    private void checkPermissionAndDownload(String url, boolean isDownloadCommunity) {
        if (!StringUtils.isEmpty(url)) {
            new PermissionRequest(new PermissionCallback() {
                @Override
                public void onSucceed(int requestCode, List<String> perms) {
                    downloadQrCode(url);
                    if (isDownloadCommunity && StringUtils.isNotEmpty(productInfo.communityWorkWxUrl)) {
                        downloadQrCode(productInfo.communityWorkWxUrl);
                    }
                }

                @Override
                public void onFailed(int requestCode, List<String> perms) {

                }
            }).request(getActivity(), 0x65, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }

    private void downloadQrCode(String inputUrl) {
        // The stripped URL is both the download source and the input for the file name, and the
        // file is saved under AppConfig's image directory.
        String downloadUrl = ImageUrlUtils.stripQuery(inputUrl);
        final String imageName = FileUtils.getFileName(downloadUrl);
        String filePath = AppConfig.getInstance().getImageDir().getAbsolutePath() + "/" + imageName;
        BitmapDownloader.download(downloadUrl, filePath, new FileDownloadListener() {
            @Override
            protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {

            }

            @Override
            protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {

            }

            @Override
            protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {

            }

            @Override
            protected void error(BaseDownloadTask task, Throwable exception) {

            }

            // Only completion gives feedback: the gallery is refreshed for the saved path and a
            // success toast is shown. Errors, pauses and warnings pass silently.
            @Override
            protected void completed(BaseDownloadTask task) {
                LogUtils2.log("completed: task.getFilename = " + task.getFilename() + "----" + task.getPath());

                FileUtils.refreshGallery(filePath);
                ToastFacade.show(CoreApplication.getInstance().getString(R.string.save_image_success));
            }

            @Override
            protected void warn(BaseDownloadTask task) {

            }
        });
    }

    /**
     * A null listener is allowed, and onDismiss skips it.
     */
    public void setDismissListener(DialogQiWeiProduct.DismissCallback dismissListener) {
        this.dismissListener = dismissListener;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * This override and the two below call the base class and then report fragment visibility and
     * view creation to Sensors tracking.
     */
    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

    /**
     * Implemented by callers that need to know when the dialog has gone away, whatever the cause.
     */
    public interface DismissCallback {
        void onDismissed();
    }
}
