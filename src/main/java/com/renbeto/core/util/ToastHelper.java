package com.renbeto.core.util;

/**
 * Same toasts as {@link ToastUtils}, under the name some screens use.
 */
public class ToastHelper extends ToastUtils {
}
