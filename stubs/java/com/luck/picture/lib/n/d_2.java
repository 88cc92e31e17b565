// Stand-in for PictureSelector's utils.DateUtils under the obfuscated name
// com.luck.picture.lib.n.d_2: e(ms) is formatDurationTime (v3.11.1).
package com.luck.picture.lib.n;

import com.luck.picture.lib.utils.DateUtils;

public class d_2 {

    /** formatDurationTime */
    public static String e(long duration) {
        return DateUtils.formatDurationTime(duration);
    }
}
