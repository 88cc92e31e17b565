// Stand-in for ImmersionBar 2.x's com.gyf.barlibrary.SimpleImmersionOwner (not served): a fragment
// that sets up its own bars when it becomes visible.
package com.gyf.barlibrary;

public interface SimpleImmersionOwner {

    void initImmersionBar();

    boolean immersionBarEnabled();
}
