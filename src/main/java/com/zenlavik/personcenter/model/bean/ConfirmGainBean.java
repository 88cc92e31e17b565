/*
 * Holds one result string, which Gson reads from the uppercase JSON key RESULT.
 */
package com.zenlavik.personcenter.model.bean;

import com.google.gson.annotations.SerializedName;

public class ConfirmGainBean {

    @SerializedName("RESULT")
    private String result;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
