package com.renbeto.core.util;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

/**
 * {@link GsonUtils} plus parsing JSON text into a tree.
 */
public class JsonUtil extends GsonUtils {

    /**
     * Parses the text into a JSON tree; its toString gives compact JSON again.
     */
    public static JsonElement parse(String json) {
        return JsonParser.parseString(json);
    }
}
