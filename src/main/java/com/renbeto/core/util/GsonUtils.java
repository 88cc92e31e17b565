package com.renbeto.core.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GsonUtils {

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    public static String toJson(Object obj){
        return GSON.toJson(obj);
    }

    public static <T> T fromJson(String json, Class<T> classOfT){
        return GSON.fromJson(json, classOfT);
    }

    /**
     * The Type variants need a full generic type, for example one from a TypeToken, so that
     * element types survive erasure; otherwise elements come back as Gson's generic maps.
     */
    public static ArrayList fromJsonToList(String json, Type typeOfT){
        ArrayList list = GSON.fromJson(json, typeOfT);
        return list;
    }

    public static <T> T fromJsonByType(String json, Type typeOfT){
        return GSON.fromJson(json, typeOfT);
    }

    public static <T> List<T> toList(String json, Type typeOfT){
        return GSON.fromJson(json, typeOfT);
    }

    public static Map fromJsonToMap(String json, Type typeOfT){
        return GSON.fromJson(json, typeOfT);
    }
}
