// Stand-in for HMSAgent's push result callback EnableReceiveNotifyMsgHandler.
package com.huawei.android.hms.agent.push.handler;

public interface EnableReceiveNotifyMsgHandler {
    void onResult(int rst);
}
