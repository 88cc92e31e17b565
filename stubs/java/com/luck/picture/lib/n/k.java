// Stand-in for PictureSelector's utils.SdkVersionUtils under the obfuscated name
// com.luck.picture.lib.n.k: e() is isQ (v3.11.1).
package com.luck.picture.lib.n;

import com.luck.picture.lib.utils.SdkVersionUtils;

public class k {

    /** isQ */
    public static boolean e() {
        return SdkVersionUtils.isQ();
    }
}
