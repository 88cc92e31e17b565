// Stand-in for Fresco's drawee.drawable.ScalingUtils under the obfuscated name
// com.facebook.drawee.d.q: the scale types b_2.a (FIT_XY) and b_2.i_2 (CENTER_CROP) of Fresco 2.6.0.
package com.facebook.drawee.d;

import com.facebook.drawee.drawable.ScalingUtils;

public class q {

    public interface b_2 {
        ScalingUtils.ScaleType a = ScalingUtils.ScaleType.FIT_XY;
        ScalingUtils.ScaleType i_2 = ScalingUtils.ScaleType.CENTER_CROP;
    }
}
