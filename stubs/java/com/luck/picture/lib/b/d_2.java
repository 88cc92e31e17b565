// Stand-in for PictureSelector's config.PictureMimeType under the obfuscated name
// com.luck.picture.lib.b.d_2: d isHasVideo, h isHasImage, m isContent (v3.11.1).
package com.luck.picture.lib.b;

import com.luck.picture.lib.config.PictureMimeType;

public class d_2 {

    /** isHasVideo */
    public static boolean d(String mimeType) {
        return PictureMimeType.isHasVideo(mimeType);
    }

    /** isHasImage */
    public static boolean h(String mimeType) {
        return PictureMimeType.isHasImage(mimeType);
    }

    /** isContent */
    public static boolean m(String path) {
        return PictureMimeType.isContent(path);
    }
}
