// Stand-in for PictureSelector's utils.MediaUtils under the obfuscated name
// com.luck.picture.lib.n.i: a(ctx, path) getImageSize, b(ctx, path) getVideoSize,
// d(ctx, dir) getDCIMLastImageId, a(ctx, id) removeMedia (v3.11.1).
package com.luck.picture.lib.n;

import android.content.Context;

import com.luck.picture.lib.d.d_2;
import com.luck.picture.lib.utils.MediaUtils;

public class i {

    /** getImageSize */
    public static d_2 a(Context context, String path) {
        return new d_2(MediaUtils.getImageSize(context, path));
    }

    /** getVideoSize */
    public static d_2 b(Context context, String path) {
        return new d_2(MediaUtils.getVideoSize(context, path));
    }

    /** getDCIMLastImageId */
    public static int d(Context context, String absoluteDir) {
        return MediaUtils.getDCIMLastImageId(context, absoluteDir);
    }

    /** removeMedia */
    public static void a(Context context, int id) {
        MediaUtils.removeMedia(context, id);
    }
}
