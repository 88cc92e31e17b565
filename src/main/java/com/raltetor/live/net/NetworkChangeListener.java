package com.raltetor.live.net;

/**
 * onNetworkChanged receives a ConnectivityManager network type, or -1 when nothing is connected.
 */
public interface NetworkChangeListener {
    /**
     * 当网络状态发生变化回调
     * @param netType
     */
    void onNetworkChanged(int netType);

    /**
     * 当延迟发生变化回调
     * @param delay
     */
    void onDelayChanged(long delay);
}
