package com.zenlavik.homepage.model.bean;

/**
 * type is one of the constants 1 to 4. imgUrl holds an int that is handed to the image loader, not
 * a URL string.
 */
public class MenuBean {
    public static final int STORE = 1;
    public static final int MY_ORDER = 2;
    public static final int MY_BAR = 3;
    public static final int FEEDBACK = 4;

    public String title;
    public String desc;
    public int imgUrl;
    public int type;

    public MenuBean(String title, String desc, int imgUrl, int type) {
        this.title = title;
        this.desc = desc;
        this.imgUrl = imgUrl;
        this.type = type;
    }
}
