// Stand-in for PictureSelector's entity.MediaExtraInfo under the obfuscated name
// com.luck.picture.lib.d.d_2: a() getWidth, b() getHeight of v3.11.1's MediaExtraInfo.
package com.luck.picture.lib.d;

import com.luck.picture.lib.entity.MediaExtraInfo;

public class d_2 {

    private final MediaExtraInfo info;

    public d_2(MediaExtraInfo info) {
        this.info = info;
    }

    /** getWidth */
    public int a() {
        return info.getWidth();
    }

    /** getHeight */
    public int b() {
        return info.getHeight();
    }
}
