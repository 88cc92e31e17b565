/*
 * Six push channel constants, with no fields or behavior of their own.
 */
package com.zenlavik.common.push;

public enum PushChannel {
    GETUI,
    OPPO,
    XIAOMI,
    HUAWEI,
    Honor,
    Redmi
}
