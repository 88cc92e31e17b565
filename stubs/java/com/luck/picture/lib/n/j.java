// Stand-in for PictureSelector's utils.PictureFileUtils under the obfuscated name
// com.luck.picture.lib.n.j: b(size) is formatAccurateUnitFileSize (v3.11.1).
package com.luck.picture.lib.n;

import com.luck.picture.lib.utils.PictureFileUtils;

public class j {

    /** formatAccurateUnitFileSize */
    public static String b(long size) {
        return PictureFileUtils.formatAccurateUnitFileSize(size);
    }
}
