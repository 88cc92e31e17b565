/*
 * Holds one string that Gson maps to and from the JSON key "RESULT", with a plain getter and
 * setter.
 */
package com.zenlavik.personcenter.model.bean;

import com.google.gson.annotations.SerializedName;

/**
 * <pre>
 *     @desc   : 申请退款bean
 * </pre>
 */
public class ApplyDrawbackBean {

    @SerializedName("RESULT")
    private String result;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
