// Stand-in for PictureSelector's basic.PictureMediaScannerConnection under the obfuscated name
// com.luck.picture.lib.basic.h: scans the file at path into the media store (v3.11.1).
package com.luck.picture.lib.basic;

import android.content.Context;

public class h extends PictureMediaScannerConnection {

    public h(Context context, String path) {
        super(context, path);
    }
}
