/*
 * Holds a Fragment weakly, so this holder alone does not keep it reachable.
 */
package com.renbeto.core.net;

import androidx.fragment.app.Fragment;

/**
 * 弱引用
 */
public class FragmentHolder extends WeakHolder<Fragment> {
    public FragmentHolder(Fragment fragment) {
        super(fragment);
    }
}
