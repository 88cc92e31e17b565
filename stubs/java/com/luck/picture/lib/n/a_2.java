// Stand-in for PictureSelector's utils.ActivityCompatHelper under the obfuscated name
// com.luck.picture.lib.n.a_2: a(activity) is isDestroy (v3.11.1).
package com.luck.picture.lib.n;

import android.app.Activity;

import com.luck.picture.lib.utils.ActivityCompatHelper;

public class a_2 {

    /** isDestroy */
    public static boolean a(Activity activity) {
        return ActivityCompatHelper.isDestroy(activity);
    }
}
