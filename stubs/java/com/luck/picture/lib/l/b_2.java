// Stand-in for PictureSelector's style.BottomNavBarStyle under the obfuscated name
// com.luck.picture.lib.l.b_2 (v3.11.1), setters under the names the code calls.
package com.luck.picture.lib.l;

import com.luck.picture.lib.style.BottomNavBarStyle;

public class b_2 extends BottomNavBarStyle {

    /** setBottomNarBarBackgroundColor */
    public void a(int color) {
        setBottomNarBarBackgroundColor(color);
    }

    /** setBottomPreviewNormalTextSize */
    public void b(int size) {
        setBottomPreviewNormalTextSize(size);
    }

    /** setBottomPreviewNormalTextColor */
    public void c(int color) {
        setBottomPreviewNormalTextColor(color);
    }

    /** setBottomPreviewSelectTextColor */
    public void d(int color) {
        setBottomPreviewSelectTextColor(color);
    }

    /** setBottomPreviewNormalText */
    public void a(String text) {
        setBottomPreviewNormalText(text);
    }

    /** setBottomPreviewSelectText */
    public void b(String text) {
        setBottomPreviewSelectText(text);
    }

    /** setCompleteCountTips */
    public void a(boolean countTips) {
        setCompleteCountTips(countTips);
    }
}
