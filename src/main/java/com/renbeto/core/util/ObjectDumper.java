/*
 * Turns any object into JSON text through GsonUtils.toJson so it can be logged.
 */
package com.renbeto.core.util;

/**
 * 把对象转成便于日志查看的文本（JSON）。
 */
public class ObjectDumper {

    public static String dump(Object object) {
        return GsonUtils.toJson(object);
    }
}
