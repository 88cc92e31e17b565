package com.huawei.weplayer.util;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class JsonParser {

    private static final Gson GSON = new Gson();

    public static <T> T fromJson(String json, Class<T> classOfT) {
        return GSON.fromJson(json, classOfT);
    }

    /**
     * Parses a JSON array into a modifiable list of classOfT; callers may remove entries.
     */
    public static <T> List<T> parseList(String json, Class<T> classOfT) {
        return GSON.fromJson(json, TypeToken.getParameterized(List.class, classOfT).getType());
    }
}
