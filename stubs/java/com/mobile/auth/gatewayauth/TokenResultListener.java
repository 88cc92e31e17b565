// Stand-in for the one-key login SDK's token result listener (the result is TokenRet JSON).
package com.mobile.auth.gatewayauth;

public interface TokenResultListener {

    void onTokenSuccess(String result);

    void onTokenFailed(String result);
}
