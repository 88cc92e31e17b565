// Stand-in for PictureSelector's style.SelectMainStyle under the obfuscated name
// com.luck.picture.lib.l.e_2 (v3.11.1), setters under the names the code calls.
package com.luck.picture.lib.l;

import com.luck.picture.lib.style.SelectMainStyle;

public class e_2 extends SelectMainStyle {

    /** setCompleteSelectRelativeTop */
    public void a(boolean relativeTop) {
        setCompleteSelectRelativeTop(relativeTop);
    }

    /** setPreviewSelectRelativeBottom */
    public void b(boolean relativeBottom) {
        setPreviewSelectRelativeBottom(relativeBottom);
    }

    /** setPreviewDisplaySelectGallery */
    public void c(boolean display) {
        setPreviewDisplaySelectGallery(display);
    }

    /** setSelectNumberStyle */
    public void d(boolean numberStyle) {
        setSelectNumberStyle(numberStyle);
    }

    /** setPreviewSelectNumberStyle */
    public void e(boolean numberStyle) {
        setPreviewSelectNumberStyle(numberStyle);
    }

    /** setAdapterItemIncludeEdge */
    public void f(boolean includeEdge) {
        setAdapterItemIncludeEdge(includeEdge);
    }

    /** setPreviewSelectMarginRight */
    public void a(int margin) {
        setPreviewSelectMarginRight(margin);
    }

    /** setSelectNormalTextSize */
    public void b(int size) {
        setSelectNormalTextSize(size);
    }

    /** setPreviewSelectTextColor */
    public void c(int color) {
        setPreviewSelectTextColor(color);
    }

    /** setSelectBackground */
    public void d(int resource) {
        setSelectBackground(resource);
    }

    /** setPreviewSelectBackground */
    public void e(int resource) {
        setPreviewSelectBackground(resource);
    }

    /** setMainListBackgroundColor */
    public void f(int color) {
        setMainListBackgroundColor(color);
    }

    /** setSelectNormalTextColor */
    public void g(int color) {
        setSelectNormalTextColor(color);
    }

    /** setSelectNormalBackgroundResources */
    public void h(int resource) {
        setSelectNormalBackgroundResources(resource);
    }

    /** setSelectTextColor */
    public void i(int color) {
        setSelectTextColor(color);
    }

    /** setSelectBackgroundResources */
    public void j(int resource) {
        setSelectBackgroundResources(resource);
    }

    /** setAdapterPreviewGalleryBackgroundResource */
    public void k(int resource) {
        setAdapterPreviewGalleryBackgroundResource(resource);
    }

    /** setAdapterPreviewGalleryItemSize */
    public void l(int size) {
        setAdapterPreviewGalleryItemSize(size);
    }

    /** setPreviewSelectText */
    public void a(String text) {
        setPreviewSelectText(text);
    }

    /** setSelectNormalText */
    public void b(String text) {
        setSelectNormalText(text);
    }

    /** setSelectText */
    public void c(String text) {
        setSelectText(text);
    }
}
