package com.renbeto.core.util;

/**
 * Same JSON helpers as {@link GsonUtils}, under the name some screens use.
 */
public class JsonUtils extends GsonUtils {
}
