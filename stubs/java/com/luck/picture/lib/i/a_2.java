// Stand-in for PictureSelector's selected-media manager under the obfuscated name
// com.luck.picture.lib.i.a_2: a() is the selected result, which v3.11.1 keeps on the current
// SelectorConfig.
package com.luck.picture.lib.i;

import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;

public class a_2 {

    /** getSelectedResult */
    public static ArrayList<LocalMedia> a() {
        return SelectorProviders.getInstance().getSelectorConfig().getSelectedResult();
    }
}
