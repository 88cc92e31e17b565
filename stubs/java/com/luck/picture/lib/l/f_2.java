// Stand-in for PictureSelector's style.TitleBarStyle under the obfuscated name
// com.luck.picture.lib.l.f_2 (v3.11.1), setters under the names the code calls.
package com.luck.picture.lib.l;

import com.luck.picture.lib.style.TitleBarStyle;

public class f_2 extends TitleBarStyle {

    /** setAlbumTitleRelativeLeft */
    public void a(boolean relativeLeft) {
        setAlbumTitleRelativeLeft(relativeLeft);
    }

    /** setDisplayTitleBarLine */
    public void b(boolean display) {
        setDisplayTitleBarLine(display);
    }

    /** setTitleLeftBackResource */
    public void a(int resource) {
        setTitleLeftBackResource(resource);
    }

    /** setTitleAlbumBackgroundResource */
    public void b(int resource) {
        setTitleAlbumBackgroundResource(resource);
    }

    /** setTitleDrawableRightResource */
    public void c(int resource) {
        setTitleDrawableRightResource(resource);
    }
}
