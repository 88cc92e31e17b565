package com.renbeto.core.util;

/**
 * Same log methods as {@link LogUtils2}, under the name some screens use.
 */
public class LogUtils extends LogUtils2 {
}
