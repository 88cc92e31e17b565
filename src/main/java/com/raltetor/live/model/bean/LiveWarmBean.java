/*
 * Plain mutable holder for an int actionType, the conName and custAvatar strings and an int count;
 * each accessor reads or writes one field directly with no checks, so nulls and any int value pass
 * through as given.
 */
package com.raltetor.live.model.bean;

public class LiveWarmBean {

    private int actionType;
    private String conName;
    private String custAvatar;
    private int count;

    public int getActionType() {
        return actionType;
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }

    public String getConName() {
        return conName;
    }

    public void setConName(String conName) {
        this.conName = conName;
    }

    public String getCustAvatar() {
        return custAvatar;
    }

    public void setCustAvatar(String custAvatar) {
        this.custAvatar = custAvatar;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
