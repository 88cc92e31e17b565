package com.renbeto.core.util;

/**
 * Same activity state checks as {@link ActivityUtils}, under the name some screens use.
 */
public class ActivityStateUtils extends ActivityUtils {
}
