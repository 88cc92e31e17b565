/*
 * Lets the user pick a photo from the camera or the gallery through a bottom popup, and reports
 * the result to a PhotoCallback. showPicker asks for storage permission and then shows the popup.
 * The photo button asks for camera permission, creates a new jpg file and opens the camera. The
 * gallery button opens the gallery. The host activity must pass its results into onActivityResult,
 * which hands them to ImagePicker; ImagePicker then calls back onImageReady, onError or onCancel,
 * because this class is its PersonInfoView. The galleryPicked flag tells the popup's dismiss
 * handler whether the user chose a source or just closed the popup.
 */
package com.zenlavik.personcenter.helper;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zenlavik.common.widget.BottomPopupHelper;
import com.zenlavik.personcenter.R;
import com.renbeto.core.image.CoreException;
import com.renbeto.core.image.ImagePicker;
import com.renbeto.core.image.PersonInfoView;
import com.renbeto.core.permission.PermissionCallback;
import com.renbeto.core.permission.PermissionRequest;
import com.renbeto.core.screen.AppConfig;
import com.renbeto.core.ui.activity.BaseMVPActivity;
import com.renbeto.core.util.BitmapUtil;
import com.renbeto.core.util.DisplayUtils;
import com.renbeto.core.util.FileUtils;
import com.renbeto.core.util.ToastUtils;

import java.io.File;
import java.io.IOException;
import java.util.List;

public class PhotoPicker implements PersonInfoView {

    private BaseMVPActivity activity;
    private ImagePicker photoHelper;
    private PhotoCallback callback;
    /**
     * Set by each onActivityResult call and forwarded as the isClip argument of onPhotoReady.
     */
    private boolean cropEnabled;
    /**
     * Set to true by the gallery and camera paths before the popup closes, so the dismiss handler
     * does not report onDismiss. The handler resets it to false after every dismissal.
     */
    private boolean galleryPicked = false;
    private File photoFile;//相机拍照的大图地址

    /**
     * Required constructor
     *
     * @param callback - picker callback
     */
    public PhotoPicker(BaseMVPActivity activity, PhotoCallback callback) {
        this.activity = activity;
        this.callback = callback;
        // Passes this object as the view, so ImagePicker's results come back through onImageReady,
        // onError and onCancel below.
        photoHelper = ImagePicker.create(this);
    }

    /**
     * Launches picker options dialog
     */
    public void showPicker(View anchorView) {
        //隐藏键盘
        DisplayUtils.hideSoftInputFromActivity(this.activity);
        //权限判断是否有相关权限
        new PermissionRequest(new PermissionCallback() {
            @Override
            public void onSucceed(int requestCode, List<String> perms) {
                // The popup appears only after storage permission is granted. Because onFailed is
                // empty, a refusal shows nothing and sends no callback.
                BottomPopupHelper.getInstance(activity.getWindow()).show(createPopupView(), anchorView);
                // Runs on every dismissal, whether from cancel, the camera path or the gallery
                // path. It reports onDismiss only when no source was chosen.
                BottomPopupHelper.getInstance(activity.getWindow()).setDismissCallback(new BottomPopupHelper.DismissCallback() {
                    @Override
                    public void onDismissed() {
                        if (callback != null && !galleryPicked) {
                            callback.onDismiss();
                        }
                        galleryPicked = false;
                    }
                });
            }

            @Override
            public void onFailed(int requestCode, List<String> perms) {

            }
        }).request(this.activity, 10000, "android.permission.WRITE_EXTERNAL_STORAGE");
    }

    private View createPopupView() {
        View popView = LayoutInflater.from(activity).inflate(R.layout.popup_user_bottom, null);
        TextView btnPhoto = (TextView) popView.findViewById(R.id.btn_photo);
        TextView btnGallery = (TextView) popView.findViewById(R.id.btn_gallery);
        TextView btnCancel = (TextView) popView.findViewById(R.id.btn_cancel);
        btnPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                //权限判断是否有相关权限
                new PermissionRequest(new PermissionCallback() {
                    @Override
                    public void onSucceed(int requestCode, List<String> perms) {
                        // A fresh random .jpg path in the app's image directory for each capture.
                        File file = new File(FileUtils.createRandomFile(AppConfig.getInstance().getImageDir(), ".jpg"));
                        startCapture(file);
                    }

                    @Override
                    public void onFailed(int requestCode, List<String> perms) {

                    }
                }).request(activity, 10000, "android.permission.CAMERA");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        btnGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // galleryPicked is set before dismissPopup, so the dismiss handler sees it when it
                // runs and skips onDismiss.
                photoHelper.openGallery(activity);
                galleryPicked = true;
                dismissPopup();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dismissPopup();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        return popView;
    }

    private void dismissPopup() {
        BottomPopupHelper.getInstance(activity.getWindow()).dismissPopup();
    }


    private void startCapture(File file) {
        // Marks a source as chosen before dismissing, for the same reason as the gallery button,
        // so the dismiss handler stays silent.
        galleryPicked = true;
        photoFile = file;
        dismissPopup();
        try {
            // Any existing file at that path is deleted and an empty one is created for the camera
            // to write into.
            if (photoFile.exists()) {
                photoFile.delete();
            }
            photoFile.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
            // On an IOException with a callback set, it reports onDismiss, shows a toast and
            // returns without opening the camera. With no callback set, it goes on to openCamera.
            if (callback != null) {
                callback.onDismiss();
                ToastUtils.cancel(activity, "相机出现异常，请重新尝试", true);
                return;
            }
        }
        photoHelper.openCamera(activity, photoFile);
    }

    /**
     * Provides receiving nessary info when picture is selected or cropped in same activity
     *
     * @param requestCode - calling code
     * @param resultCode  - resulting code
     * @param intent      - resulting intent
     */
    public void onActivityResult(int requestCode, int resultCode, Intent intent, boolean cropEnabled) {
        // Stores the crop flag before delegating, so that onImageReady, reached through
        // ImagePicker, passes this call's value to the callback.
        this.cropEnabled = cropEnabled;
        photoHelper.onActivityResult(activity, requestCode, resultCode, intent);
    }

    @Override
    public void onImageReady(int type, File image) {
        // Only camera and gallery results are passed on; results of any other type are dropped
        // without a callback.
        if (type == ImagePicker.REQUEST_CAMERA || type == ImagePicker.REQUEST_GALLERY) {
            //压缩图片
            int maxkb = 10 * 1024;
            BitmapUtil.compressFile(image, image, maxkb);
            if (callback != null) {
                callback.onPhotoReady(cropEnabled, image);
            }
        }
    }

    @Override
    public void onError(CoreException e) {
        // Errors and cancels both reach the caller as onDismiss, so the caller cannot tell a
        // failure from a cancel.
        if (callback != null) {
            callback.onDismiss();
        }
    }

    @Override
    public void onCancel() {
        if (callback != null) {
            callback.onDismiss();
        }
    }


    /**
     * Host-side receiver. isClip carries the cropEnabled value from the last onActivityResult
     * call, and onDismiss covers cancel, error and closing the popup without a choice.
     */
    public interface PhotoCallback {

        /**
         * Returns the selected image file
         *
         * @param image - selected image file
         */
        public void onPhotoReady(boolean isClip, File image);

        public void onDismiss();
    }
}
