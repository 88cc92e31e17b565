/*
 * Shows a full-screen dialog with a transparent background that holds one network image and a
 * close button, and reports taps and dismissal to a listener the caller supplies. The caller must
 * set the URL and listener before the dialog's view is built, because onCreateView calls
 * bindViews, which wires the clicks and starts loadImage at once. loadImage either downloads the
 * bitmap, sizes the image view to the screen width and reveals the close button, or dismisses
 * straight away when there is no URL. The other lifecycle overrides set the window layout, restyle
 * the system bars on each resume and forward events to an analytics helper.
 */
package com.zenlavik.common.widget.dialogFragment.redPop;

import android.content.DialogInterface;
import android.graphics.Bitmap;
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
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.gyf.barlibrary.ImmersionBar;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.mitalia.thirdparty_sdk.umeng.UmengAnalytics;
import com.zenlavik.common.R;
import com.zenlavik.common.utils.BitmapDownloader;
import com.zenlavik.common.utils.ImageLoadUtils;
import com.zenlavik.common.widget.RoundGifImageView;
import com.renbeto.core.CoreApplication;
import com.renbeto.core.util.AppInfo;
import com.renbeto.core.util.DisplayUtils;
import com.renbeto.core.util.LogUtils2;

import org.apache.commons.lang3.StringUtils;

/**
 * <p>說明: 弹窗展示图片
 * 1. 加载图片
 * 2. 手动传递url
 * 3. 设置监听，监听弹窗事件
 * </p>
 */
public class DialogFragmentRedPopStart extends DialogFragment {

    /**
     * Filled in bindViews; its layout params are rewritten once the bitmap's size is known.
     */
    RoundGifImageView imageShow;
    /**
     * Kept invisible until a bitmap arrives, so the user cannot close the dialog before the image
     * is shown.
     */
    private ImageView closeButton;

    /**
     * Starts empty, so a dialog shown without setImageUrl dismisses itself as soon as its view is
     * created.
     */
    private String imageUrl = "";

    /**
     * May stay null; every callback site checks it first.
     */
    OnRedPopActionListener listener = null;

    /**
     * Image taps call only onImageClick, close taps call onCloseClick and then onDismissed, and a
     * missing URL calls only onDismissed.
     */
    public interface OnRedPopActionListener {

        void onImageClick();

        void onDismissed();

        void onCloseClick();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before the dialog exists, so the style it sets applies to the window that
        // onCreateView and onStart then adjust.
        setStyle(STYLE_NORMAL, R.style.dialog_fragment_style);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Clears the window's default background so only the inflated layout is visible.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = inflater.inflate(R.layout.layout_f_dialog_red_pop_image, container, false);
        bindViews(view);
        return view;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Only logs; it calls no listener, so a dismissal from outside the click handlers never
        // reaches the listener.
        LogUtils2.logError("onDismiss: ----------");
    }

    @Override
    public void onStart() {
        super.onStart();
        // Stretching the window to MATCH_PARENT in both directions lets the layout cover the whole
        // screen instead of the default dialog size.
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the bar styling is applied again after the dialog returns from
        // the background.
        initStatusBar();
        SensorsDataAutoTrackHelper.trackFragmentResume(this);
    }

    // 统一状态栏
    protected void initStatusBar() {
        // Below API 23 (M) the system bars are left as the platform draws them.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        // Chooses the navigation bar color from whether dark navigation icons are supported, with
        // automatic dark mode turned on.
        int color = ImmersionBar.isSupportNavigationIconDark()
                ? com.renbeto.core.R.color.colorPrimary
                : com.renbeto.core.R.color.colorStatusBlack;
        ImmersionBar.with(this)
                .keyboardEnable(false)
                .autoDarkModeEnable(true)
                .navigationBarColor(color)
                .init();
    }


    private void bindViews(View view) {
        imageShow = view.findViewById(R.id.iv_image_show_set);
        closeButton = view.findViewById(R.id.iv_close_click);
        // Hidden here and shown only in the bitmap callback, so a failed or skipped download
        // leaves no close button.
        closeButton.setVisibility(View.INVISIBLE);
        // Listeners are attached before loading starts, because the empty-URL path can dismiss and
        // notify at once.
        setClickListeners();
        loadImage();
    }

    private void setClickListeners() {
        imageShow.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Dismisses first and then notifies, so the listener runs after dismissal has been
                // requested.
                dismiss();
                if (listener != null) {
                    listener.onImageClick();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Calls both listener methods in a fixed order, onCloseClick and then onDismissed.
                dismiss();
                if (listener != null) {
                    listener.onCloseClick();
                }
                if (listener != null) {
                    listener.onDismissed();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }


    private void loadImage() {
        //展示网络图片
        if (!StringUtils.isEmpty(imageUrl)) {
            // If the host activity is finishing, nothing is loaded and the dialog stays as it is,
            // with no image and no close button.
            if (AppInfo.isActivityFinishing(getActivity())) {
                return;
            }
            try {
                // The bitmap is downloaded only to read its size; the image itself is then shown
                // through ImageLoadUtils with the same URL.
                BitmapDownloader.downloadBitmap(imageUrl, new BitmapDownloader.DownloadBitmapCallback() {
                    @Override
                    public void onBitmap(@NonNull Bitmap bitmap) {
                        if (bitmap != null) {
                            int width = bitmap.getWidth();
                            int height = bitmap.getHeight();
                            LogUtils2.logDebug("onLoadComplete: mIvImageShowSet width " + width + ", height " + height);
                            //宽高处理
                            ViewGroup.LayoutParams layoutParams = imageShow.getLayoutParams();
                            // Fits the image to the screen width and keeps its aspect ratio,
                            // multiplying before dividing to keep integer precision. For example,
                            // a 750×1000 bitmap on a screen 1080 wide gives a height of
                            // 1080*1000/750 = 1440.
                            layoutParams.width = DisplayUtils.getScreenWidth();
                            layoutParams.height = DisplayUtils.getScreenWidth() * height / width;
                            imageShow.setLayoutParams(layoutParams);
                            // The close button appears only once a bitmap with a known size has
                            // arrived.
                            closeButton.setVisibility(View.VISIBLE);
                            ImageLoadUtils.loadImage(imageShow, imageUrl);
                        }
                    }
                });
            } catch (Throwable e) {
                // Exceptions thrown out of the download call are reported to the error tracker
                // rather than thrown to the fragment.
                UmengAnalytics.reportError(CoreApplication.getInstance(), e);
            }
        } else {
            // 关闭当前弹窗
            dismiss();
            // On an empty URL, onDismissed is the only callback sent.
            if (listener != null) {
                listener.onDismissed();
            }
        }
    }

    /**
     * Must be called before the view is created, since loadImage reads this field only once, from
     * bindViews.
     */
    public void setImageUrl(String url) {
        this.imageUrl = url;
    }

    /**
     * Replaces any earlier listener; passing null turns callbacks off.
     */
    public void setActionListener(OnRedPopActionListener listener) {
        this.listener = listener;
    }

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
}
