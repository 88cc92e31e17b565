package com.huawei.weplayer.player;

/**
 * 多种播放手势的监听
 */
public interface GestureListener {

    /**
     * 亮度改变
     * @param levelDelta 变化量
     */
    void onBrightnessChanged(int levelDelta);

    /**
     * 音量改变
     * @param levelDelta 变化量
     */
    void onVolumeChanged(int levelDelta);


    /**
     * 播放进度改变
     * @param levelDelta 变化量
     */
    void onProgressChanged(int levelDelta);


}
