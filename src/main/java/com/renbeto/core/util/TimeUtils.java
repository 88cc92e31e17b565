package com.renbeto.core.util;

/**
 * Same date and duration helpers as {@link DateUtils}, under the name some screens use.
 */
public class TimeUtils extends DateUtils {
}
