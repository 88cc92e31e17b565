/*
 * Share texts and images, with separate title and image fields for the app and for the
 * mini-program.
 */
package com.zenlavik.common.model.paramBean;

public class GroupSpecialShare {
    public String appMainTitle;
    public String appSubTitle;
    public String appImg;
    public String minappTitle;
    public String minappImg;
}
