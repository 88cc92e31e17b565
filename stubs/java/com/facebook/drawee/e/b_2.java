// Stand-in for Fresco's drawee.generic.GenericDraweeHierarchyBuilder under the obfuscated name
// com.facebook.drawee.e.b_2: Fresco 2.6.0's builder; a(res) newInstance, a(params)
// setRoundingParams, s() build.
package com.facebook.drawee.e;

import android.content.res.Resources;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;

public class b_2 extends GenericDraweeHierarchyBuilder {

    public b_2(Resources resources) {
        super(resources);
    }

    /** newInstance */
    public static b_2 a(Resources resources) {
        return new b_2(resources);
    }

    /** setRoundingParams */
    public b_2 a(e_2 roundingParams) {
        setRoundingParams(roundingParams);
        return this;
    }

    /** build */
    public GenericDraweeHierarchy s() {
        return build();
    }
}
