package com.renbeto.core.util;

/**
 * Same request-value encoding as {@link EncodeUtils}, under the name some screens use.
 */
public class ParamsUtils extends EncodeUtils {
}
