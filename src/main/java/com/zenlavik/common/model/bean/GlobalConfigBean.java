/*
 * Holds one configuration entry: api name and key, version, url, channel and remark, with no logic
 * beyond printing.
 */
package com.zenlavik.common.model.bean;

public class GlobalConfigBean {



    public String apiName;
    public String apiKey;
    public String version;
    public String url;
    public String channel;
    public String remark;

    /**
     * Prints every field except remark, each String value in quotes.
     */
    @Override
    public String toString() {
        return "GlobalConfigBean{" +
                "apiName='" + apiName + '\'' +
                ", apiKey='" + apiKey + '\'' +
                ", version='" + version + '\'' +
                ", url='" + url + '\'' +
                ", channel='" + channel + '\'' +
                '}';
    }
}
