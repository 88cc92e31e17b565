/*
 * Has the same share fields as the Bitmap-based mini-program holder, except that the thumbnail is
 * given as an image URL string.
 */
package com.zenlavik.common.model.bean;

public class ShareBeanMiniPre {

    public String title;
    public String desc;
    public boolean miniprogramRelease;
    public String path;
    public String imgUrl;
    public String webpageUrl;

    /**
     * The argument order is title, desc, path, imgUrl, webpageUrl, then the release flag. Every
     * argument except the flag is a string, so swapped arguments still compile.
     */
    public ShareBeanMiniPre(String title, String desc,
                            String path, String imgUrl,
                            String webpageUrl,boolean miniprogramRelease) {
        this.title = title;
        this.desc = desc;
        this.path = path;
        this.imgUrl = imgUrl;
        this.webpageUrl = webpageUrl;
        this.miniprogramRelease = miniprogramRelease;
    }

    @Override
    public String toString() {
        return "ShareBeanMini{" +
                "title='" + title + '\'' +
                ", desc='" + desc + '\'' +
                ", path='" + path + '\'' +
                ", imgUrl='" + imgUrl + '\'' +
                ", webpageUrl='" + webpageUrl + '\'' +
                ", miniprogramRelease=" + miniprogramRelease +
                '}';
    }
}
