package com.renbeto.core.util;

/**
 * Same conversions as {@link DensityUtils}, under the name some screens use.
 */
public class DimenUtil extends DensityUtils {
}
