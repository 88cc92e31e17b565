package com.renbeto.core.mvp;

/**
 * A presenter's view under another name: the same callbacks as ResultView.
 */
public interface MvpView<A, T> extends ResultView<A, T> {
}
