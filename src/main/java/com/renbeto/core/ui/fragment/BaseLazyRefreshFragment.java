/*
 * Applies the same one-time lazy load to the list fragment: lazyLoad runs once the view exists and
 * the fragment is visible, and every later hint goes to onUserInvisible. The view-side trigger is
 * onViewCreated, which runs after the base class has built and bound the views. loaded is set only
 * after lazyLoad returns, so an exception thrown inside lazyLoad leaves it false.
 */
package com.renbeto.core.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.renbeto.core.adapter.BaseRecyclerViewAdapter;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class BaseLazyRefreshFragment<T extends BaseRecyclerViewAdapter,M,A> extends BaseRefreshFragment<T, M, A> {

    /**
     * 是否已加载过一次
     */
    protected AtomicBoolean loaded = new AtomicBoolean();

    /**
     * 是否视图已创建
     */
    protected AtomicBoolean viewCreated = new AtomicBoolean(false);


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        viewCreated.set(true);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Covers a fragment that is already visible when its view is built; the views bound by the
        // base class exist by this point.
        if (getUserVisibleHint() && !loaded.get()) {
            lazyLoad(true);
            loaded.set(true);
        }
    }

    @Override
    public void onDestroyView() {
        viewCreated.set(false);
        super.onDestroyView();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && !loaded.get()) {
            if (viewCreated.get()) {
                // A hint that arrives after onCreateView but before onViewCreated loads here,
                // because viewCreated is already true; onViewCreated then sees loaded and skips.
                lazyLoad(isVisibleToUser);
                loaded.set(true);
            }
        } else {
            onUserInvisible(isVisibleToUser);
        }
    }

    /**
     * 懒加载方法
     */
    protected abstract void lazyLoad(boolean visible);

    /**
     *  除首次懒加载外的可见性变化回调
     */
    protected void onUserInvisible(boolean visible){}
}
