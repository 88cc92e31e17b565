/*
 * Wraps one URL string behind a getter and a setter; the field is null until setPushMaterielUrl is
 * called.
 */
package com.zenlavik.common.model.bean;

public class PushMaterielUrlBean {

    private String pushMaterielUrl;

    public String getPushMaterielUrl() {
        return pushMaterielUrl;
    }

    public void setPushMaterielUrl(String pushMaterielUrl) {
        this.pushMaterielUrl = pushMaterielUrl;
    }

}
