// Stand-in for PictureSelector's entity.LocalMedia under the obfuscated name
// com.luck.picture.lib.d.a_2: PictureSelector v3.11.1's LocalMedia with its accessors under the
// names the code calls. of(media) turns a LocalMedia of the library into this type (by parcel).
package com.luck.picture.lib.d;

import android.content.Context;
import android.os.Parcel;

import com.luck.picture.lib.entity.LocalMedia;

public class a_2 extends LocalMedia {

    public a_2() {
    }

    protected a_2(Parcel in) {
        super(in);
    }

    public static a_2 of(LocalMedia media) {
        if (media == null || media instanceof a_2) {
            return (a_2) media;
        }
        Parcel parcel = Parcel.obtain();
        try {
            media.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            return new a_2(parcel);
        } finally {
            parcel.recycle();
        }
    }

    /** generateLocalMedia */
    public static a_2 a(Context context, String path) {
        return of(LocalMedia.generateLocalMedia(context, path));
    }

    /** getAvailablePath */
    public String c() {
        return getAvailablePath();
    }

    /** setChooseModel */
    public void c(int chooseModel) {
        setChooseModel(chooseModel);
    }

    /** setWidth */
    public void d(int width) {
        setWidth(width);
    }

    /** getPath */
    public String e() {
        return getPath();
    }

    /** setHeight */
    public void e(int height) {
        setHeight(height);
    }

    /** setSandboxPath */
    public void e(String sandboxPath) {
        setSandboxPath(sandboxPath);
    }

    /** getRealPath */
    public String f() {
        return getRealPath();
    }

    /** getOriginalPath */
    public String g() {
        return getOriginalPath();
    }

    /** getCompressPath */
    public String h() {
        return getCompressPath();
    }

    /** getCutPath */
    public String i() {
        return getCutPath();
    }

    /** getSandboxPath */
    public String j() {
        return getSandboxPath();
    }

    /** getDuration */
    public long k() {
        return getDuration();
    }

    /** isCut */
    public boolean m() {
        return isCut();
    }

    /** getMimeType */
    public String p() {
        return getMimeType();
    }

    /** getChooseModel */
    public int q() {
        return getChooseModel();
    }

    /** isCompressed */
    public boolean r() {
        return isCompressed();
    }

    /** getWidth */
    public int s() {
        return getWidth();
    }

    /** getHeight */
    public int t() {
        return getHeight();
    }

    /** getCropImageWidth */
    public int u() {
        return getCropImageWidth();
    }

    /** getCropImageHeight */
    public int v() {
        return getCropImageHeight();
    }

    /** getSize */
    public long w() {
        return getSize();
    }

    /** isOriginal */
    public boolean x() {
        return isOriginal();
    }

    /** getFileName */
    public String y() {
        return getFileName();
    }

    /** getWatermarkPath */
    public String I() {
        return getWatermarkPath();
    }

    /** getVideoThumbnailPath */
    public String J() {
        return getVideoThumbnailPath();
    }
}
