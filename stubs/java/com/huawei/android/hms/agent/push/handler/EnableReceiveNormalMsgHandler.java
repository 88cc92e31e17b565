// Stand-in for HMSAgent's push result callback EnableReceiveNormalMsgHandler.
package com.huawei.android.hms.agent.push.handler;

public interface EnableReceiveNormalMsgHandler {
    void onResult(int rst);
}
