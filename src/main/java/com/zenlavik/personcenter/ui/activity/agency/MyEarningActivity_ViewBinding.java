/*
 * Binds the views of MyEarningActivity's layout to its fields and clears them again. The
 * constructor looks up each view by id in the source view and checks its type, and unbind sets the
 * same fields back to null. Both lists must stay in step with the activity's @BindView fields.
 */
package com.zenlavik.personcenter.ui.activity.agency;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zenlavik.common.ui.widget.SmartRefreshHeader;
import com.zenlavik.common.widget.MyTitleView;
import com.zenlavik.common.widget.ObservableScrollView;
import com.zenlavik.personcenter.R;
import com.zenlavik.personcenter.widget.MyViewPager;

public class MyEarningActivity_ViewBinding implements Unbinder {
    /**
     * Set only between construction and unbind; null marks the bindings as cleared.
     */
    private MyEarningActivity target;

    @UiThread
    public MyEarningActivity_ViewBinding(MyEarningActivity target, View source) {
        this.target = target;

        // Runtime lookups use R.id while the activity's annotations use R2.id.
        // findRequiredViewAsType fails when the id is missing from the layout or the view is not
        // of the given class, and the quoted field name goes into that error message.
        target.mTitleViewSet = Utils.findRequiredViewAsType(source, R.id.title_view_set, "field 'mTitleViewSet'", MyTitleView.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", MyViewPager.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.imgLayout = Utils.findRequiredViewAsType(source, R.id.imgLayout, "field 'imgLayout'", LinearLayout.class);
        target.leftImg = Utils.findRequiredViewAsType(source, R.id.leftImg, "field 'leftImg'", ImageView.class);
        target.rightImg = Utils.findRequiredViewAsType(source, R.id.rightImg, "field 'rightImg'", ImageView.class);
        target.btnTxt = Utils.findRequiredViewAsType(source, R.id.btnTxt, "field 'btnTxt'", TextView.class);
        target.classHeaderSet = Utils.findRequiredViewAsType(source, R.id.class_header_set, "field 'classHeaderSet'", SmartRefreshHeader.class);
        target.canConfirmTxt = Utils.findRequiredViewAsType(source, R.id.canConfirmTxt, "field 'canConfirmTxt'", TextView.class);
        target.leftLayout = Utils.findRequiredViewAsType(source, R.id.leftLayout, "field 'leftLayout'", LinearLayout.class);
        target.noCanConfirmTxt = Utils.findRequiredViewAsType(source, R.id.noCanConfirmTxt, "field 'noCanConfirmTxt'", TextView.class);
        target.rightLayout = Utils.findRequiredViewAsType(source, R.id.rightLayout, "field 'rightLayout'", LinearLayout.class);
        target.txtLayout = Utils.findRequiredViewAsType(source, R.id.txtLayout, "field 'txtLayout'", LinearLayout.class);
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.mScrollView, "field 'mScrollView'", ObservableScrollView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyEarningActivity target = this.target;
        // A second unbind call throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the fields bound in the constructor are set to null, which drops the activity's
        // references to these views.
        target.mTitleViewSet = null;
        target.viewPager = null;
        target.refreshLayout = null;
        target.imgLayout = null;
        target.leftImg = null;
        target.rightImg = null;
        target.btnTxt = null;
        target.classHeaderSet = null;
        target.canConfirmTxt = null;
        target.leftLayout = null;
        target.noCanConfirmTxt = null;
        target.rightLayout = null;
        target.txtLayout = null;
        target.mScrollView = null;
    }
}
