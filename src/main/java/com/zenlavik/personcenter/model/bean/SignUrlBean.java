/*
 * Carries a single signing link, held package-private and reached through its accessor pair.
 */
package com.zenlavik.personcenter.model.bean;

/**
 * 得到签约链接bean
 */
public class SignUrlBean {
    String signUrl;

    public String getSignUrl() {
        return signUrl;
    }

    public void setSignUrl(String signUrl) {
        this.signUrl = signUrl;
    }
}
