package com.renbeto.core.model.impl;

import androidx.fragment.app.Fragment;

import com.renbeto.core.net.FragmentHolder;

/**
 * Weak reference to the fragment that a presenter's requests belong to.
 */
public class HomeRebuildModel extends FragmentHolder {
    public HomeRebuildModel(Fragment owner) {
        super(owner);
    }
}
