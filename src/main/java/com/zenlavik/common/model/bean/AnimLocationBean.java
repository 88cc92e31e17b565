/*
 * Pairs an x, y position with a long duration, all set by the constructor.
 */
package com.zenlavik.common.model.bean;

public class AnimLocationBean {
    public int x;
    public int y;
    public long durationTime;

    public AnimLocationBean(int x, int y, long durationTime) {
        this.x = x;
        this.y = y;
        this.durationTime = durationTime;
    }
}
