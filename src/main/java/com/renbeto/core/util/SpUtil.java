package com.renbeto.core.util;

/**
 * Same preference store as {@link SpUtils}, under the name some screens use.
 */
public class SpUtil extends SpUtils {
}
