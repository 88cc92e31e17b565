/*
 * Shows a home-page advertisement image in a centered dialog with a transparent background that
 * sizes itself to the picture. The caller sets the image URL and an optional callback before
 * showing. onCreateView inflates the layout, and bindViews wires the clicks and starts loadImage,
 * which downloads the bitmap to learn its size. Only when that bitmap arrives is the image view
 * resized to screen width and the close button shown. Tapping the image dismisses the dialog and
 * reports onAdClick, tapping close only dismisses, and each dismissal reaches onAdDismiss through
 * onDismiss.
 */
package com.zenlavik.common.widget.dialogFragment;

import android.content.DialogInterface;
import android.graphics.Bitmap;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.mitalia.thirdparty_sdk.report.ErrorReporter;
import com.zenlavik.common.R;
import com.zenlavik.common.utils.BitmapDownloader;
import com.zenlavik.common.utils.ImageLoadUtils;
import com.zenlavik.common.widget.RoundGifImageView;
import com.renbeto.core.CoreApplication;
import com.renbeto.core.util.AppInfo;
import com.renbeto.core.util.DisplayUtils;
import com.renbeto.core.util.LogUtils2;

import org.apache.commons.lang3.StringUtils;

public class DialogFragmentHomepageAdvertisement extends DialogFragment {

    /**
     * Starts empty. If StringUtils.isEmpty still holds for it when the view is built, the dialog dismisses
     * itself instead of loading anything.
     */
    private String imageUrl = "";

    /**
     * Receives the ad picture; its layout width and height are rewritten once the bitmap's
     * dimensions are known.
     */
    RoundGifImageView adImage;
    private ImageView closeView;

    /**
     * Optional; each call on it is guarded by a null check, so the dialog works without one.
     */
    HomepageAdvertisementCallback listener = null;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置 dialogFragment 的样式
        setStyle(STYLE_NORMAL, R.style.dialog_fragment_style);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //去除 dialogFragment 默认背景
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = inflater.inflate(R.layout.layout_fragment_dialog_first_enter, container, false);
        bindViews(view);
        return view;
    }

    /**
     * Runs for each dismiss() call in the click handlers and in loadImage, so an ad click leads to
     * onAdDismiss as well as onAdClick.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        LogUtils2.logError("onDismiss: ----------");
        if (listener != null) {
            listener.onAdDismiss();
        }
    }

    /**
     * Applied on each start so the window stays centered and wraps the image view, whose size
     * loadImage sets from the bitmap.
     */
    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }

    private void bindViews(View root) {
        adImage = root.findViewById(R.id.iv_image_show_set);
        closeView = root.findViewById(R.id.iv_close_click);
        // Kept invisible until the bitmap has loaded, so the close button is not shown before the
        // picture is sized.
        closeView.setVisibility(View.INVISIBLE);

        setClickListeners();
        // Must run after both views are found, because the download callback writes to adImage and
        // closeView.
        loadImage();
    }

    private void setClickListeners() {
        adImage.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    // Reported in addition to onAdDismiss, which arrives separately through
                    // onDismiss.
                    listener.onAdClick();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Reads imageUrl only here, during view creation, so setImageUrl has an effect only if it is
     * called before the dialog's view is built.
     */
    private void loadImage() {
        if (!StringUtils.isEmpty(imageUrl)) {
            // If the host activity is finishing, nothing is downloaded and the close button stays
            // hidden.
            if (AppInfo.isActivityFinishing(getActivity())) {
                return;
            }
            try {
                BitmapDownloader.downloadBitmap(imageUrl, new BitmapDownloader.DownloadBitmapCallback() {
                    @Override
                    public void onBitmap(@NonNull Bitmap bitmap) {
                        if (null != bitmap) {
                            int bitmapWidth = bitmap.getWidth();
                            int bitmapHeight = bitmap.getHeight();
                            LogUtils2.logDebug("onLoadComplete: mIvImageShowSet width " + bitmapWidth + ", height " + bitmapHeight);

                            ViewGroup.LayoutParams layoutParams = adImage.getLayoutParams();
                            layoutParams.width = DisplayUtils.getScreenWidth();
                            // Keeps the bitmap's aspect ratio at full screen width; multiplying
                            // before dividing keeps integer precision. Example: a 1080 px screen
                            // and a 540×720 bitmap give 1080 * 720 / 540 = 1440 px high.
                            layoutParams.height = DisplayUtils.getScreenWidth() * bitmapHeight / bitmapWidth;
                            adImage.setLayoutParams(layoutParams);

                            closeView.setVisibility(View.VISIBLE);
                            // The downloaded bitmap only supplies dimensions; the displayed
                            // picture comes from loading the same URL again through
                            // ImageLoadUtils.
                            ImageLoadUtils.loadImage(adImage, imageUrl);
                        }
                    }
                });
            } catch (Throwable throwable) {
                // A Throwable thrown by the download call is reported instead of breaking view
                // creation; the dialog then stays open with no image and a hidden close button.
                ErrorReporter.reportError(CoreApplication.getInstance(), throwable);
            }
        } else {
            dismiss();
        }
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setListener(HomepageAdvertisementCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Each lifecycle override below calls super first and then forwards to the Sensors Data
     * helper, so analytics records hidden changes, resumes, view creation and visibility hints.
     */
    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        SensorsDataAutoTrackHelper.trackFragmentResume(this);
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

    public interface HomepageAdvertisementCallback {

        void onAdClick();

        void onAdDismiss();
    }
}
