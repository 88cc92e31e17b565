/*
 * Looks up the MyTitleView and the ViewPager of CouponActivity by id into its fields, and clears
 * them on unbind. Construction fails when either id is absent from source or points to another
 * view type.
 */
package com.zenlavik.personcenter.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlavik.common.widget.MyTitleView;
import com.zenlavik.personcenter.R;

public class CouponActivity_ViewBinding implements Unbinder {
    private CouponActivity target;

    @UiThread
    public CouponActivity_ViewBinding(CouponActivity target, View source) {
        this.target = target;

        target.mTitleViewSet = Utils.findRequiredViewAsType(source, R.id.title_view_set, "field 'mTitleViewSet'", MyTitleView.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        CouponActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target first means a second unbind fails the check above and throws
        // IllegalStateException, instead of clearing the fields again.
        this.target = null;

        target.mTitleViewSet = null;
        target.mViewPager = null;
    }
}
