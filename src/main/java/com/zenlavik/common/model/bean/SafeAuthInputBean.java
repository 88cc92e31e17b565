package com.zenlavik.common.model.bean;

/**
 * One key of the ID-number keypad: its text (empty for the delete key) and a flag.
 */
public class SafeAuthInputBean {

    private String text;

    private boolean status;

    public SafeAuthInputBean(String text, boolean status) {
        this.text = text;
        this.status = status;
    }

    public String getText() {
        return text;
    }

    public boolean isStatus() {
        return status;
    }
}
