/*
 * Binds the ten view fields of MyEarningFragment to views looked up by id in a root view, and sets
 * them back to null on unbind. The constructor must run before the fragment touches those fields,
 * and unbind may run only once. After unbind, the fragment's null checks on mRv skip their work.
 */
package com.zenlavik.personcenter.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlavik.personcenter.R;
import com.renbeto.core.recyclerview.BKRecyclerView;

public class MyEarningFragment_ViewBinding implements Unbinder {
    private MyEarningFragment target;

    @UiThread
    public MyEarningFragment_ViewBinding(MyEarningFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type; the quoted field
        // name goes into that error message.
        target.mRv = Utils.findRequiredViewAsType(source, R.id.mRv, "field 'mRv'", BKRecyclerView.class);
        target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
        target.myEarningHead = Utils.findRequiredViewAsType(source, R.id.my_earning_head, "field 'myEarningHead'", LinearLayout.class);
        target.checkDetilhead = Utils.findRequiredViewAsType(source, R.id.check_detil_head, "field 'checkDetilhead'", LinearLayout.class);
        target.commissionAmount = Utils.findRequiredViewAsType(source, R.id.commissionAmount, "field 'commissionAmount'", TextView.class);
        target.monthTxt = Utils.findRequiredViewAsType(source, R.id.month_txt, "field 'monthTxt'", TextView.class);
        target.subsidyAmount = Utils.findRequiredViewAsType(source, R.id.subsidyAmount, "field 'subsidyAmount'", TextView.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", RelativeLayout.class);
        target.headView = Utils.findRequiredViewAsType(source, R.id.head_view, "field 'headView'", LinearLayout.class);
        target.noMoreLayout = Utils.findRequiredViewAsType(source, R.id.noMoreLayout, "field 'noMoreLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyEarningFragment target = this.target;
        // target is cleared before the fields, so a second unbind throws instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRv = null;
        target.text = null;
        target.myEarningHead = null;
        target.checkDetilhead = null;
        target.commissionAmount = null;
        target.monthTxt = null;
        target.subsidyAmount = null;
        target.emptyView = null;
        target.headView = null;
        target.noMoreLayout = null;
    }
}
