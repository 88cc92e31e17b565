/*
 * Mutable holder for a like count and a heat value, both long, and a like-user count kept as int;
 * LiveModel.getLiveHeat passes an instance straight to its callback.
 */
package com.raltetor.live.model.bean;

public class LiveHeatBean {

    private long likeNum;
    private long heat;
    private int likeUserNum;

    public long getLikeNum() {
        return likeNum;
    }

    public void setLikeNum(long likeNum) {
        this.likeNum = likeNum;
    }

    public long getHeat() {
        return heat;
    }

    public void setHeat(long heat) {
        this.heat = heat;
    }

    public int getLikeUserNum() {
        return likeUserNum;
    }

    public void setLikeUserNum(int likeUserNum) {
        this.likeUserNum = likeUserNum;
    }
}
