// Stand-in for PictureSelector's utils.MediaStoreUtils under the obfuscated name
// com.luck.picture.lib.n.h: a createCameraOutImageUri, b createCameraOutVideoUri (v3.11.1).
package com.luck.picture.lib.n;

import android.content.Context;
import android.net.Uri;

import com.luck.picture.lib.b.e_2;
import com.luck.picture.lib.utils.MediaStoreUtils;

public class h {

    /** createCameraOutImageUri */
    public static Uri a(Context context, e_2 config) {
        return MediaStoreUtils.createCameraOutImageUri(context, config.config);
    }

    /** createCameraOutVideoUri */
    public static Uri b(Context context, e_2 config) {
        return MediaStoreUtils.createCameraOutVideoUri(context, config.config);
    }
}
