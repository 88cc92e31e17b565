package com.renbeto.core.version;

/**
 * Receives VersionChecker's results on the main thread.
 */
public interface VersionCallback {

    void onComplete();

    void onMessage(String message);

    void onError(String error);
}
