/*
 * Listens for system connectivity broadcasts and reports the active network type to a
 * NetworkChangeListener. register builds a receiver, subscribes it to connectivity and Wi-Fi state
 * actions, and returns it so the caller can later pass that same object to unregister with the
 * same context. onReceive acts only on the connectivity action. A connected network reports its
 * ConnectivityManager type, while a disconnected network or no active network reports -1.
 */
package com.raltetor.live.net;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

import androidx.annotation.RequiresPermission;

import com.lordaren.websocket.LogUtils;

/**
 * @Desc 用于监测网络是否发生变化
 */
public class NetworkChangedReceiver extends BroadcastReceiver {
    private NetworkChangeListener listener;

    /**
     * 注册网络变化监听器
     * @param context
     * @param listener
     * @return 返回注册的{@link NetworkChangedReceiver}实例
     */
    public static NetworkChangedReceiver register(Context context, NetworkChangeListener listener) {
        NetworkChangedReceiver receiver = new NetworkChangedReceiver(listener);
        IntentFilter intentFilter = new IntentFilter();
        // This literal is the value of ConnectivityManager.CONNECTIVITY_ACTION, the one action
        // onReceive checks. Wi-Fi state broadcasts also arrive but lead to no callback.
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");

        intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);

        context.registerReceiver(receiver, intentFilter);
        return receiver;
    }

    public static void unregister(Context context, NetworkChangedReceiver receiver) {
        // A null receiver returns quietly. Android still throws IllegalArgumentException when a
        // receiver that is not registered with this context is unregistered.
        if (receiver == null) {
            return;
        }
        context.unregisterReceiver(receiver);
    }

    public NetworkChangedReceiver(NetworkChangeListener listener) {
        this.listener = listener;
    }

    @Override
    @RequiresPermission(Manifest.permission.ACCESS_NETWORK_STATE)
    public void onReceive(Context context, Intent intent) {
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            //获取ConnectivityManager对象对应的NetworkInfo对象
            //获取联网状态的NetworkInfo对象
            ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager == null) {
                return;
            }
            NetworkInfo info = connectivityManager.getActiveNetworkInfo();
            if (info != null) {
                //如果当前的网络连接成功并且网络连接可用
                if (info.isConnected()) {
                    // Only Wi-Fi and mobile get a log line, but the listener receives whatever
                    // type the active network has.
                    if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                        LogUtils.v("---xb--- 网络连接发生变化，当前WiFi连接可用，正在尝试重连。");
                    } else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                        LogUtils.v("---xb--- 网络连接发生变化，当前移动连接可用，正在尝试重连。");
                    }
                    if (listener != null) {
                        listener.onNetworkChanged(info.getType());
                    }

                } else {
                    // -1 stands for no usable network in both the disconnected and the
                    // no-active-network branches, so listeners must treat it as offline and not as
                    // a type constant.
                    if (listener != null) {
                        listener.onNetworkChanged(-1);
                    }
                    LogUtils.d( "NetworkChangedReceiver-----xb-------没有可用的网络");
                }
            } else {
                if (listener != null) {
                    listener.onNetworkChanged(-1);
                }
                LogUtils.d( "NetworkChangedReceiver-----xb-------网络不可用,请设置网络");
            }

        }
    }


}
