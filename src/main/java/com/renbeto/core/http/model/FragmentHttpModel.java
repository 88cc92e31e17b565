package com.renbeto.core.http.model;

import androidx.fragment.app.Fragment;

import com.renbeto.core.net.FragmentHolder;

/**
 * Weak reference to the fragment that a presenter's requests belong to.
 */
public class FragmentHttpModel extends FragmentHolder {
    public FragmentHttpModel(Fragment owner) {
        super(owner);
    }
}
