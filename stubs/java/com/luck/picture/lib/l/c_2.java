// Stand-in for PictureSelector's style.PictureSelectorStyle under the obfuscated name
// com.luck.picture.lib.l.c_2: v3.11.1's style with its setters a(TitleBarStyle l.f_2),
// a(BottomNavBarStyle l.b_2), a(SelectMainStyle l.e_2).
package com.luck.picture.lib.l;

import com.luck.picture.lib.style.PictureSelectorStyle;

public class c_2 extends PictureSelectorStyle {

    /** setTitleBarStyle */
    public void a(f_2 titleBarStyle) {
        setTitleBarStyle(titleBarStyle);
    }

    /** setBottomBarStyle */
    public void a(b_2 bottomBarStyle) {
        setBottomBarStyle(bottomBarStyle);
    }

    /** setSelectMainStyle */
    public void a(e_2 selectMainStyle) {
        setSelectMainStyle(selectMainStyle);
    }
}
