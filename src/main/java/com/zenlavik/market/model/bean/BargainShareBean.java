/*
 * Share payload for a bargain: share text and share image link.
 */
package com.zenlavik.market.model.bean;

public class BargainShareBean {

    /**
     * 分享文案
     */
    public String shareDoc;
    /**
     * 分享图链接
     */
    public String imageUrl;
}
