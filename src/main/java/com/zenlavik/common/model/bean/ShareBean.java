/*
 * Share content with a title, text, image URL and link, plus an optional music URL that only the
 * five-argument constructor sets.
 */
package com.zenlavik.common.model.bean;

public class ShareBean {

    public String title;
    public String text;
    public String imgUrl;
    public String url;
    public String musicUrl;
    public ShareBean(String title, String text, String imgUrl, String url) {
        this.title = title;
        this.text = text;
        this.imgUrl = imgUrl;
        this.url = url;
    }

    /**
     * musicUrl comes fourth, before url, so a call moved over from the four-argument form must
     * shift url to the last slot.
     */
    public ShareBean(String title, String text, String imgUrl, String musicUrl,String url) {
        this.title = title;
        this.text = text;
        this.imgUrl = imgUrl;
        this.musicUrl = musicUrl;
        this.url = url;
    }

    @Override
    public String toString() {
        // Leaves musicUrl out of the text.
        return "ShareBean{" +
                "title='" + title + '\'' +
                ", text='" + text + '\'' +
                ", imgUrl='" + imgUrl + '\'' +
                ", url='" + url + '\'' +
                '}';
    }
}
