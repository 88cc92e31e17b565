// Stand-in for ImmersionBar 2.x's com.gyf.barlibrary.SimpleImmersionProxy (not served): calls the
// owner fragment's initImmersionBar whenever the fragment is shown to the user.
package com.gyf.barlibrary;

import android.content.res.Configuration;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * Calls the owner fragment's initImmersionBar only when its activity is created, it is
 * user-visible and not hidden, and the owner enables bars; onDestroy drops both references.
 */
public class SimpleImmersionProxy {

    private Fragment fragment;
    private SimpleImmersionOwner owner;
    private boolean activityCreated;

    public SimpleImmersionProxy(Fragment fragment) {
        this.fragment = fragment;
        if (fragment instanceof SimpleImmersionOwner) {
            this.owner = (SimpleImmersionOwner) fragment;
        } else {
            throw new IllegalArgumentException("Fragment请实现SimpleImmersionOwner接口");
        }
    }

    public void setUserVisibleHint(boolean isVisibleToUser) {
        setImmersionBar();
    }

    public void onActivityCreated(Bundle savedInstanceState) {
        activityCreated = true;
        setImmersionBar();
    }

    public void onDestroy() {
        if (fragment != null && fragment.getActivity() != null && owner.immersionBarEnabled()) {
            ImmersionBar.with(fragment).destroy();
        }
        fragment = null;
        owner = null;
    }

    public void onHiddenChanged(boolean hidden) {
        if (!hidden) {
            setImmersionBar();
        }
    }

    public void onConfigurationChanged(Configuration newConfig) {
        setImmersionBar();
    }

    private void setImmersionBar() {
        if (fragment != null && activityCreated && fragment.getUserVisibleHint() && !fragment.isHidden() && owner.immersionBarEnabled()) {
            owner.initImmersionBar();
        }
    }
}
