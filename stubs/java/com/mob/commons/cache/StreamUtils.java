// Stand-in for MobSDK's com.mob.commons.cache.StreamUtils (not served). Its decode() reveals strings
// the SDK hides from a reader; that decoding is not reproduced here: the text comes back as given.
package com.mob.commons.cache;

public class StreamUtils {

    public static String decode(String text) {
        return text;
    }
}
