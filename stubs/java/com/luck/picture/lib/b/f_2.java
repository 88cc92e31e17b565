// Stand-in for PictureSelector's config.SelectMimeType under the obfuscated name
// com.luck.picture.lib.b.f_2: a() ofImage, d() ofAudio (v3.11.1).
package com.luck.picture.lib.b;

import com.luck.picture.lib.config.SelectMimeType;

public class f_2 {

    /** ofImage */
    public static int a() {
        return SelectMimeType.ofImage();
    }

    /** ofAudio */
    public static int d() {
        return SelectMimeType.ofAudio();
    }
}
