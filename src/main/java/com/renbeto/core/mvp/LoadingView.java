/*
 * Adds no methods of its own; it is ResultView under its own type name, used raw.
 */
package com.renbeto.core.mvp;

public interface LoadingView extends ResultView {
}
