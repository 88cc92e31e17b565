/*
 * Declares an empty LoadingDialog class with no fields, methods or explicit supertype.
 */
package com.renbeto.core.bz_component.dialog;

public class LoadingDialog{
}
