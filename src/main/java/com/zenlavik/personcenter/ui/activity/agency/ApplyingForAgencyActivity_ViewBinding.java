/*
 * Wires an ApplyingForAgencyActivity to its layout with ButterKnife. The constructor looks up each
 * required view in the given root, stores it in the activity's fields, and routes taps on five
 * views to the activity's single onClick. unbind undoes this once, clearing those fields and
 * detaching the listeners; a second call throws. Construct it on the UI thread with the inflated
 * content view, before the activity reads any bound field.
 */
package com.zenlavik.personcenter.ui.activity.agency;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlavik.personcenter.R;

/**
 *  申请办事处页
 */
public class ApplyingForAgencyActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound. unbind sets it to null, and that is how a repeated unbind is detected.
     */
    private ApplyingForAgencyActivity target;

    /**
     * These views received click listeners and are kept here only so unbind can remove them. Two
     * of them have no matching field on the activity.
     */
    private View regionContainerView;
    private View confirmBtnView;
    private View sexView;
    private View positivePhotoView;
    private View navigationPhotoView;

    @UiThread
    public ApplyingForAgencyActivity_ViewBinding(ApplyingForAgencyActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the field, when the id is absent from source or
        // the view has the wrong type. A layout change therefore fails at bind time rather than as
        // a later null.
        target.mRegion = Utils.findRequiredViewAsType(source, R.id.region_tv, "field 'mRegion'", TextView.class);
        target.member = Utils.findRequiredViewAsType(source, R.id.member, "field 'member'", TextView.class);
        target.etRealNameInput = Utils.findRequiredViewAsType(source, R.id.et_real_name_input, "field 'etRealNameInput'", EditText.class);
        target.idCardNameSet = Utils.findRequiredViewAsType(source, R.id.idCardNameSet, "field 'idCardNameSet'", TextView.class);
        target.mobilePhoneEt = Utils.findRequiredViewAsType(source, R.id.mobile_phone_et, "field 'mobilePhoneEt'", EditText.class);
        // This view both fills a field and takes a click. It is found once as a plain View and
        // then cast, so the same instance gets the listener.
        View view = Utils.findRequiredView(source, R.id.region_container, "field 'regionContainer' and method 'onClick'");
        target.regionContainer = Utils.castView(view, R.id.region_container, "field 'regionContainer'", LinearLayout.class);
        regionContainerView = view;
        // DebouncingOnClickListener drops clicks that follow in quick succession, so a double tap
        // reaches onClick once. Every listener here forwards the tapped view, and the activity
        // tells them apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.etOccupation = Utils.findRequiredViewAsType(source, R.id.et_occupation, "field 'etOccupation'", EditText.class);
        target.llBankNameSet = Utils.findRequiredViewAsType(source, R.id.ll_bank_name_set, "field 'llBankNameSet'", LinearLayout.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
        View view1 = Utils.findRequiredView(source, R.id.confirm_btn, "field 'confirmBtn' and method 'onClick'");
        target.confirmBtn = Utils.castView(view1, R.id.confirm_btn, "field 'confirmBtn'", TextView.class);
        confirmBtnView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.sex = Utils.findRequiredViewAsType(source, R.id.sex, "field 'sex'", TextView.class);
        View view2 = Utils.findRequiredView(source, R.id.ll_sex, "field 'llSx' and method 'onClick'");
        target.llSx = Utils.castView(view2, R.id.ll_sex, "field 'llSx'", LinearLayout.class);
        sexView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The positivePhoto and navigationPhoto views are looked up only to attach a click
        // handler; the activity keeps no field for them.
        View view3 = Utils.findRequiredView(source, R.id.positivePhoto, "method 'onClick'");
        positivePhotoView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view4 = Utils.findRequiredView(source, R.id.navigationPhoto, "method 'onClick'");
        navigationPhotoView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied to a local and the field is cleared before the per-field resets, so
        // the check above rejects any later unbind call.
        ApplyingForAgencyActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mRegion = null;
        target.member = null;
        target.etRealNameInput = null;
        target.idCardNameSet = null;
        target.mobilePhoneEt = null;
        target.regionContainer = null;
        target.etOccupation = null;
        target.llBankNameSet = null;
        target.scrollView = null;
        target.confirmBtn = null;
        target.sex = null;
        target.llSx = null;

        // Each listener captures the activity, so it is detached from its view; otherwise a view
        // outliving this binding would keep the activity reachable.
        regionContainerView.setOnClickListener(null);
        regionContainerView = null;
        confirmBtnView.setOnClickListener(null);
        confirmBtnView = null;
        sexView.setOnClickListener(null);
        sexView = null;
        positivePhotoView.setOnClickListener(null);
        positivePhotoView = null;
        navigationPhotoView.setOnClickListener(null);
        navigationPhotoView = null;
    }
}
