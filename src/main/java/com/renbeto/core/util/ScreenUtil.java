package com.renbeto.core.util;

/**
 * Same screen and keyboard helpers as {@link DisplayUtils}, under the name some screens use.
 */
public class ScreenUtil extends DisplayUtils {
}
