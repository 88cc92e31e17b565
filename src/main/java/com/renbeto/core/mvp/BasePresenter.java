/*
 * Base for presenters that hold a weakly referenced context, a view implementing PresenterHolder
 * and a list of RxJava subscriptions. The lifecycle hooks are empty here, unsubscribeAll cancels
 * the list, and detachView drops the view.
 */
package com.renbeto.core.mvp;

import com.renbeto.core.net.WeakHolder;

import java.util.LinkedList;

import rx.Subscription;

/**
 * mvp
 */
public abstract class BasePresenter<T extends PresenterHolder>
{
    protected WeakHolder<?> contextRef;
    protected T view;
    private LinkedList<Subscription> subscriptions = new LinkedList<>();

    public BasePresenter(WeakHolder<?> contextRef, T view) {
        this.contextRef = contextRef;
        this.view = view;
        // Hands this presenter to the view before any subclass constructor body has run.
        view.attachPresenter(this);
    }

    public void onStart() {
    }

    public void onStop() {
    }

    public void onDestroy() {

    }

    public void unsubscribeAll() {
        // Holds the list's lock while it cancels each subscription that is not yet unsubscribed
        // and then empties the list.
        synchronized (subscriptions) {
            if (null == subscriptions || subscriptions.isEmpty()) {
                return;
            }
            for (Subscription subscription : subscriptions) {
                if (null != subscription && !subscription.isUnsubscribed()) {
                    subscription.unsubscribe();
                }
            }
            subscriptions.clear();
        }
    }

    public void detachView() {
        view = null;
    }
}
