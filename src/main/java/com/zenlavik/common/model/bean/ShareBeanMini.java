/*
 * Share data for a mini-program card: title, description, page path, a thumbnail Bitmap, a web
 * page URL and a release flag. The single constructor sets all of them.
 */
package com.zenlavik.common.model.bean;

import android.graphics.Bitmap;

public class ShareBeanMini {

    public String title;
    public String desc;
    public boolean miniprogramRelease;
    public String path;
    /**
     * Keeps a reference to the caller's Bitmap rather than a copy, so recycling it elsewhere
     * affects this object too.
     */
    public Bitmap imgBitmap;
    public String webpageUrl;

    public ShareBeanMini(String title, String desc,
                         String path, Bitmap imgBitmap,
                         String webpageUrl,boolean miniprogramRelease) {
        this.title = title;
        this.desc = desc;
        this.path = path;
        this.imgBitmap = imgBitmap;
        this.webpageUrl = webpageUrl;
        this.miniprogramRelease = miniprogramRelease;
    }

    @Override
    public String toString() {
        // The bitmap is printed through Bitmap's toString, not as pixel data.
        return "ShareBeanMini{" +
                "title='" + title + '\'' +
                ", desc='" + desc + '\'' +
                ", path='" + path + '\'' +
                ", imgBitmap='" + imgBitmap + '\'' +
                ", webpageUrl='" + webpageUrl + '\'' +
                ", miniprogramRelease=" + miniprogramRelease +
                '}';
    }
}
