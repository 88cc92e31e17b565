/*
 * Plain data holder with public fields for one advertisement entry.
 */
package com.zenlavik.trgfapp.model.bean;

public class AdvertisementBean {
    public int type;
    public String id;
    public String name;
    public String linkUrl;
    public String imageUrl;
    public int time;
    public String dt;
    public String value;
}
