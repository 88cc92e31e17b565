package com.renbeto.core.network.lifecycle;

import androidx.fragment.app.Fragment;

import com.renbeto.core.net.FragmentHolder;

/**
 * Weak reference to the fragment that a presenter's requests belong to.
 */
public class FragmentLifecycle extends FragmentHolder {
    public FragmentLifecycle(Fragment owner) {
        super(owner);
    }
}
