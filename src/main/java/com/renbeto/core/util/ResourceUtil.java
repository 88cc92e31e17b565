package com.renbeto.core.util;

/**
 * Same resource lookups as {@link ResourceUtils}, under the name some screens use.
 */
public class ResourceUtil extends ResourceUtils {
}
