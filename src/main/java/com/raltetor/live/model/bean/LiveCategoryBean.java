package com.raltetor.live.model.bean;

import java.io.Serializable;

/**
 * One live category tab. It goes to LiveFragment through the fragment arguments, so it is
 * Serializable; id -1 is the "all" tab.
 */
public class LiveCategoryBean implements Serializable {

    private long id;
    private String categoryName;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getCategoryName() {
        return categoryName;
    }
}
