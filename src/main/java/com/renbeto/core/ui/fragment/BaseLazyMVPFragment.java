/*
 * Runs a subclass's first data load only once the fragment both has a view and is visible to the
 * user. onCreateView handles a fragment that is already visible when its view is built, and
 * setUserVisibleHint handles one that becomes visible later. loaded is set before lazyLoad runs,
 * so lazyLoad runs at most once per instance.
 */
package com.renbeto.core.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.renbeto.core.mvp.BasePresenter;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class BaseLazyMVPFragment<T extends BasePresenter,A> extends BaseMVPFragment<T, A> {

    /**
     * 是否视图已创建
     */
    protected AtomicBoolean viewCreated = new AtomicBoolean();

    /**
     * 是否已加载过一次
     */
    protected AtomicBoolean loaded = new AtomicBoolean();

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser && !loaded.get()) {
            if (viewCreated.get()) {
                loaded.set(true);
                lazyLoad(isVisibleToUser);
            }
        } else {
            // Reached when the hint is false or the first load has already run, so every later
            // hint lands here. A true hint that arrives before the view exists does nothing here
            // and leaves the load to onCreateView.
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

    @Override
    public void onDestroyView() {
        // Only viewCreated is reset while loaded stays true, so a view rebuilt later does not run
        // lazyLoad again.
        viewCreated.set(false);
        super.onDestroyView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        viewCreated.set(true);
        View view = super.onCreateView(inflater, container, savedInstanceState);
        if (getUserVisibleHint() && !loaded.get()) {
            loaded.set(true);
            lazyLoad(true);
        }
        return view;
    }
}
