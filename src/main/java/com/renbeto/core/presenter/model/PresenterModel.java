package com.renbeto.core.presenter.model;

import androidx.fragment.app.Fragment;

import com.renbeto.core.net.FragmentHolder;

/**
 * Weak reference to the fragment that a presenter's requests belong to.
 */
public class PresenterModel extends FragmentHolder {
    public PresenterModel(Fragment owner) {
        super(owner);
    }
}
