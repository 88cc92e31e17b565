/*
 * Pairs a name with a description; the only constructor sets resId to zero.
 */
package com.zenlavik.common.model.bean;

public class EmojiBean {

    public String name;

    public String desc;

    public int resId;

    public EmojiBean(String name, String desc) {
        this.name = name;
        this.desc = desc;
        this.resId = 0;
    }

}
