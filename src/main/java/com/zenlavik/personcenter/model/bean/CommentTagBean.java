package com.zenlavik.personcenter.model.bean;

/**
 * One review tag of an order item or of the logistics (speed, package). checked is the user's
 * choice on the comment screen; it is not sent by the server.
 */
public class CommentTagBean {

    private String tagId;
    private String tagName;
    private boolean checked;

    public String getTagId() {
        return tagId;
    }

    public String getTagName() {
        return tagName;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
