/*
 * A selectable template bar item holding an id and an image URL. It starts unselected.
 */
package com.zenlavik.common.model.bean;

public class TempleteBarBean {
    public String id;
    public String url;
    public boolean isSelected = false;
}
