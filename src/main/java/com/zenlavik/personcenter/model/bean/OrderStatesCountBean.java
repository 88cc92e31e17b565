/*
 * Reads four int counts from the JSON keys "1" to "4" through Gson's SerializedName; a missing key
 * leaves 0.
 */
package com.zenlavik.personcenter.model.bean;

import com.google.gson.annotations.SerializedName;

public class OrderStatesCountBean {
    @SerializedName("1")
    public int _$count1;
    @SerializedName("2")
    public int _$count2;
    @SerializedName("3")
    public int _$count3;
    @SerializedName("4")
    public int _$count4;
}
