package com.renbeto.core.image;

import java.io.File;

/**
 * Receives what ImagePicker got back from the camera, the gallery or the crop screen.
 */
public interface PersonInfoView {

    /**
     * @param type  the request code the image came back on: ImagePicker.REQUEST_CAMERA,
     *              REQUEST_GALLERY or REQUEST_CROP
     * @param image the image file
     */
    void onImageReady(int type, File image);

    void onError(CoreException e);

    /**
     * The user left the camera, gallery or crop screen without an image.
     */
    void onCancel();
}
