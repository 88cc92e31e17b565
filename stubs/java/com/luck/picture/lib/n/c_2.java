// Stand-in for PictureSelector's utils.BitmapUtils under the obfuscated name
// com.luck.picture.lib.n.c_2: a(ctx, path) is rotateImage (v3.11.1).
package com.luck.picture.lib.n;

import android.content.Context;

import com.luck.picture.lib.utils.BitmapUtils;

public class c_2 {

    /** rotateImage */
    public static void a(Context context, String path) {
        BitmapUtils.rotateImage(context, path);
    }
}
