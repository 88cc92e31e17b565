/*
 * Picks one of two analytics key strings, depending on whether the debug flag is set.
 */
package com.mitalia.thirdparty_sdk.umeng;

/**
 * <p>
 * appKey
 *
 */
public class AppKeys {
    public static String getAppKey(boolean isDebug) {
        return isDebug ?
                "YOUR_APP_KEY_1"
                :
                "YOUR_APP_KEY_2";
    }
}
