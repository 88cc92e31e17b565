package com.renbeto.core.util;

/**
 * Same log methods as {@link LogUtils2}, under the name some screens use.
 */
public class LogUtil extends LogUtils2 {
}
