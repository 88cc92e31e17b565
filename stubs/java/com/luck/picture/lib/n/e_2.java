// Stand-in for PictureSelector's utils.DensityUtil under the obfuscated name
// com.luck.picture.lib.n.e_2: a(ctx, dp) is dip2px (v3.11.1).
package com.luck.picture.lib.n;

import android.content.Context;

import com.luck.picture.lib.utils.DensityUtil;

public class e_2 {

    /** dip2px */
    public static int a(Context context, float dpValue) {
        return DensityUtil.dip2px(context, dpValue);
    }
}
