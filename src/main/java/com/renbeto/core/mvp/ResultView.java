/*
 * Callbacks for a request's outcome, each tagged with an action value of type A.
 */
package com.renbeto.core.mvp;

public interface ResultView<A, T> extends PresenterHolder<T> {
    void onLoadError(A action, int error, String msg);

    void onDataReceived(A action, Object data);

    void onLoadSuccess(A action);

    void onRequestFinished(A action);
}
