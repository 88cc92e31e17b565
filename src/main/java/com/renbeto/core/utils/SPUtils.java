package com.renbeto.core.utils;

import com.renbeto.core.util.SpUtils;

/**
 * Same preference store as {@link SpUtils}, under the name some screens use. It stays in this
 * package because its name differs from SpUtils only in letter case.
 */
public class SPUtils extends SpUtils {
}
