/*
 * Lets a view receive its presenter, as BasePresenter's constructor does through attachPresenter.
 */
package com.renbeto.core.mvp;

/**
 * mvp
 */
public interface PresenterHolder<T> {
    void attachPresenter(T presenter);
}
