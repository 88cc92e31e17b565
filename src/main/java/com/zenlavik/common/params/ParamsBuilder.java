package com.zenlavik.common.params;

import java.util.HashMap;

/**
 * Builds the key/value maps sent with analytics events, and names the mini program to open.
 */
public class ParamsBuilder {

    private static final String MINI_PROGRAM_ID = "YOUR_MINI_PROGRAM_ORIGINAL_ID";

    private static final String MINI_PROGRAM_ID_PREVIEW = "YOUR_MINI_PROGRAM_PREVIEW_ORIGINAL_ID";

    /**
     * Pairs keys[i] with values[i]; keys past the end of values are left out.
     */
    public static HashMap<String, String> build(String[] keys, String[] values) {
        HashMap<String, String> map = new HashMap<>();
        for (int i = 0; i < keys.length && i < values.length; i++) {
            map.put(keys[i], values[i]);
        }
        return map;
    }

    public static HashMap<String, String> buildParams(String[] keys, String[] values) {
        return build(keys, values);
    }

    public static HashMap<String, String> buildMap(String[] keys, String[] values) {
        return build(keys, values);
    }

    public static HashMap<String, String> toMap(String[] keys, String[] values) {
        return build(keys, values);
    }

    /**
     * The original id of the released mini program, or of its preview build.
     */
    public static String getMiniProgramId(boolean release) {
        return release ? MINI_PROGRAM_ID : MINI_PROGRAM_ID_PREVIEW;
    }
}
