// Stand-in for the X5 (tbssdk) TbsListener under the obfuscated name com.tencent.smtt.sdk.i:
// a(code) onDownloadFinish, b(code) onInstallFinish, c(percent) onDownloadProgress.
package com.tencent.smtt.sdk;

public interface i extends TbsListener {

    void a(int code);

    void b(int code);

    void c(int percent);

    @Override
    default void onDownloadFinish(int code) {
        a(code);
    }

    @Override
    default void onInstallFinish(int code) {
        b(code);
    }

    @Override
    default void onDownloadProgress(int percent) {
        c(percent);
    }
}
