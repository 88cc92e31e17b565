/*
 * Gets an image file for a PersonInfoView from the camera app, the gallery or a crop screen, and
 * reports success, failure or cancellation through that view. openCamera remembers the target file
 * and starts the camera with a uri for it, while openGallery starts a picker. The activity later
 * forwards its results to handleActivityResult, which checks the request code and result code. A
 * gallery pick is copied into the app's image directory. A camera result is judged by the file of
 * the latest openCamera on the same ImagePicker.
 */
package com.renbeto.core.image;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.renbeto.core.screen.AppConfig;
import com.renbeto.core.util.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Takes a photo with the camera app or picks one from the gallery, and hands the image file to a
 * PersonInfoView. The activity passes its results for REQUEST_CAMERA, REQUEST_GALLERY and
 * REQUEST_CROP (the crop screen, whose output uri is in the result's EXTRA_OUTPUT) to
 * handleActivityResult.
 */
public class ImagePicker {

    public static final int REQUEST_CAMERA = 0;
    public static final int REQUEST_GALLERY = 1;
    /**
     * The request code also serves as the type passed to onImageReady.
     */
    public static final int REQUEST_CROP = 6709;

    private final PersonInfoView view;
    /**
     * Where the camera app writes the photo of the last openCamera.
     */
    private File cameraFile;

    private ImagePicker(PersonInfoView view) {
        this.view = view;
    }

    public static ImagePicker create(PersonInfoView view) {
        return new ImagePicker(view);
    }

    /**
     * Starts the camera app, which writes the photo into file.
     */
    public void openCamera(Activity activity, File file) {
        // Stored first, so the later camera result is checked against this file.
        cameraFile = file;
        try {
            // Parent folders and an empty file are made before the uri is built; a failure here is
            // reported as an error and the camera is not started.
            if (file.getParentFile() != null && !file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }
            if (!file.exists()) {
                file.createNewFile();
            }
        } catch (IOException e) {
            view.onError(new CoreException("无法创建图片文件", e));
            return;
        }
        Uri uri = FileUtils.getFileUri(activity, file);
        if (uri == null) {
            view.onError(new CoreException("无法创建图片文件"));
            return;
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // The grants let the camera app write the photo into the uri and read it.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivityForResult(intent, REQUEST_CAMERA);
    }

    public void takePhoto(Activity activity, File file) {
        openCamera(activity, file);
    }

    /**
     * Starts the gallery to pick one image.
     */
    public void openGallery(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        activity.startActivityForResult(intent, REQUEST_GALLERY);
    }

    public void pickPhoto(Activity activity) {
        openGallery(activity);
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        handleActivityResult(activity, requestCode, resultCode, data);
    }

    /**
     * Results of other request codes are ignored.
     */
    public void handleActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // Returning before the result check means other requests never trigger onCancel.
        if (requestCode != REQUEST_CAMERA && requestCode != REQUEST_GALLERY && requestCode != REQUEST_CROP) {
            return;
        }
        // Any result other than OK, including RESULT_CANCELED, counts as a cancel for all three
        // requests.
        if (resultCode != Activity.RESULT_OK) {
            view.onCancel();
            return;
        }
        switch (requestCode) {
            case REQUEST_CAMERA:
                // openCamera leaves the file empty if it had to create it, so a zero length means
                // the camera wrote nothing.
                if (cameraFile == null || cameraFile.length() == 0) {
                    view.onError(new CoreException("拍照失败"));
                } else {
                    view.onImageReady(REQUEST_CAMERA, cameraFile);
                }
                break;
            case REQUEST_GALLERY:
                // The gallery returns the picked image's uri as the intent data.
                Uri picked = data == null ? null : data.getData();
                if (picked == null) {
                    view.onError(new CoreException("未选择图片"));
                    return;
                }
                try {
                    // The view receives a file, so the content behind the uri is copied into the
                    // image folder first.
                    view.onImageReady(REQUEST_GALLERY, copyToImageDir(activity, picked));
                } catch (IOException e) {
                    view.onError(new CoreException("读取图片失败", e));
                }
                break;
            default:
                // The crop output uri comes from EXTRA_OUTPUT, and its path is used directly as
                // the file.
                Uri output = data == null ? null : (Uri) data.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
                if (output == null || output.getPath() == null) {
                    view.onError(new CoreException("裁剪失败"));
                } else {
                    view.onImageReady(REQUEST_CROP, new File(output.getPath()));
                }
                break;
        }
    }

    private File copyToImageDir(Activity activity, Uri uri) throws IOException {
        // The copy goes to a new path in AppConfig's image folder with a .jpg suffix.
        File file = new File(FileUtils.createRandomFile(AppConfig.getInstance().getImageDir(), ".jpg"));
        InputStream in = activity.getContentResolver().openInputStream(uri);
        if (in == null) {
            // A null stream is turned into an IOException, so handleActivityResult reports it as a
            // read failure.
            throw new IOException("no stream for " + uri);
        }
        OutputStream out = new FileOutputStream(file);
        try {
            // Copies in 8 KB chunks until read returns -1 at the end of the stream.
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
        } finally {
            in.close();
            out.close();
        }
        return file;
    }
}
