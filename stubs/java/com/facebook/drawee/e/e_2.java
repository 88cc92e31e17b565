// Stand-in for Fresco's drawee.generic.RoundingParams under the obfuscated name
// com.facebook.drawee.e.e_2: Fresco 2.6.0's RoundingParams; a(color, width) setBorder,
// a(bool) setRoundAsCircle, b(radius) fromCornersRadius, b(4 radii) fromCornersRadii.
package com.facebook.drawee.e;

import com.facebook.drawee.generic.RoundingParams;

public class e_2 extends RoundingParams {

    /** setBorder */
    public e_2 a(int color, float width) {
        setBorder(color, width);
        return this;
    }

    /** setRoundAsCircle */
    public e_2 a(boolean roundAsCircle) {
        setRoundAsCircle(roundAsCircle);
        return this;
    }

    /** fromCornersRadius */
    public static e_2 b(float radius) {
        e_2 params = new e_2();
        params.setCornersRadius(radius);
        return params;
    }

    /** fromCornersRadii */
    public static e_2 b(float topLeft, float topRight, float bottomRight, float bottomLeft) {
        e_2 params = new e_2();
        params.setCornersRadii(topLeft, topRight, bottomRight, bottomLeft);
        return params;
    }
}
