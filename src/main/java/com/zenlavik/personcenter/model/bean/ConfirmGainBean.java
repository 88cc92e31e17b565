package com.zenlavik.personcenter.model.bean;

import com.google.gson.annotations.SerializedName;

public class ConfirmGainBean {

    /**
     * The key string holds typographic quote marks around RESULT. result is filled only from a
     * JSON key spelled with exactly those characters.
     */
    @SerializedName("“RESULT”")
    private String result;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
