/*
 * Binds the views of GiftTakeActivity's layout into the activity's fields and later clears them.
 * The constructor must run on the UI thread after the layout has been inflated into source. It
 * only looks up views and attaches no listeners. unbind reverses it once, setting each bound field
 * back to null so the activity stops holding its views.
 */
package com.zenlavik.personcenter.ui.activity.gift;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.iwgang.countdownview.CountdownView;

import com.zenlavik.common.widget.MyTitleView;
import com.zenlavik.personcenter.R;
import com.renbeto.core.recyclerview.BKRecyclerView;

/**
 * One instance serves one bind; unbind may succeed only once per instance.
 */
public class GiftTakeActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses null here as its already-cleared marker.
     */
    private GiftTakeActivity target;

    @UiThread
    public GiftTakeActivity_ViewBinding(GiftTakeActivity target, View source) {
        this.target = target;

        // Each lookup finds the id under source and casts the view to the field's type. If the id
        // is missing or the view has another type, it throws, and the quoted description names the
        // field in that message. Layout ids and field types must therefore change together.
        target.mTitleViewSet = Utils.findRequiredViewAsType(source, R.id.title_view_set, "field 'mTitleViewSet'", MyTitleView.class);
        target.mRecyclerViewProList = Utils.findRequiredViewAsType(source, R.id.recycler_view_pro_list, "field 'mRecyclerViewProList'", BKRecyclerView.class);
        target.mLlAddressRootCSet = Utils.findRequiredViewAsType(source, R.id.ll_address_root_set, "field 'mLlAddressRootCSet'", LinearLayout.class);
        target.mLlCheckAddressClick = Utils.findRequiredViewAsType(source, R.id.ll_check_address_click, "field 'mLlCheckAddressClick'", LinearLayout.class);
        target.mTvUserNameSet = Utils.findRequiredViewAsType(source, R.id.tv_user_name_set, "field 'mTvUserNameSet'", TextView.class);
        target.mTvUserPhoneSet = Utils.findRequiredViewAsType(source, R.id.tv_user_phone_set, "field 'mTvUserPhoneSet'", TextView.class);
        target.mTvUserAddressSet = Utils.findRequiredViewAsType(source, R.id.tv_user_address_set, "field 'mTvUserAddressSet'", TextView.class);
        target.mLlAddAddressSet = Utils.findRequiredViewAsType(source, R.id.ll_add_address_set, "field 'mLlAddAddressSet'", LinearLayout.class);
        target.mEtCusNameClick = Utils.findRequiredViewAsType(source, R.id.et_cus_name_click, "field 'mEtCusNameClick'", EditText.class);
        target.mEtCusMobileClick = Utils.findRequiredViewAsType(source, R.id.et_cus_moile_click, "field 'mEtCusMobileClick'", EditText.class);
        target.mTvCusSelectAreaClick = Utils.findRequiredViewAsType(source, R.id.tv_select_area_click, "field 'mTvCusSelectAreaClick'", TextView.class);
        target.mTvProvinceSet = Utils.findRequiredViewAsType(source, R.id.tv_province_set, "field 'mTvProvinceSet'", TextView.class);
        target.mEtCusDetailAddressClick = Utils.findRequiredViewAsType(source, R.id.et_cus_detailed_address_click, "field 'mEtCusDetailAddressClick'", EditText.class);
        target.mLlCvCountRootSet = Utils.findRequiredViewAsType(source, R.id.ll_cv_count_root_set, "field 'mLlCvCountRootSet'", LinearLayout.class);
        target.mTvTakeNow2Click = Utils.findRequiredViewAsType(source, R.id.tv_take_now_2_click, "field 'mTvTakeNow2Click'", TextView.class);
        target.mCvCountTimeTakeSet = Utils.findRequiredViewAsType(source, R.id.cv_count_time_take_set, "field 'mCvCountTimeTakeSet'", CountdownView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GiftTakeActivity target = this.target;
        // A second unbind fails fast here instead of writing nulls into a target this binding no
        // longer owns.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the activity's view fields are null, so any of its code that touches them
        // after unbind throws a NullPointerException.
        target.mTitleViewSet = null;
        target.mRecyclerViewProList = null;
        target.mLlAddressRootCSet = null;
        target.mLlCheckAddressClick = null;
        target.mTvUserNameSet = null;
        target.mTvUserPhoneSet = null;
        target.mTvUserAddressSet = null;
        target.mLlAddAddressSet = null;
        target.mEtCusNameClick = null;
        target.mEtCusMobileClick = null;
        target.mTvCusSelectAreaClick = null;
        target.mTvProvinceSet = null;
        target.mEtCusDetailAddressClick = null;
        target.mLlCvCountRootSet = null;
        target.mTvTakeNow2Click = null;
        target.mCvCountTimeTakeSet = null;
    }
}
