/*
 * Binds RealNameAuthActivity's five annotated view fields and connects two of those views to their
 * click methods. The constructor finds each view by id, assigns the field and keeps a reference to
 * each clickable view so that unbind can remove its listener. unbind clears the fields and
 * listeners once and throws if called again.
 */
package com.zenlavik.personcenter.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlavik.personcenter.R;

public class RealNameAuthActivity_ViewBinding implements Unbinder {
    private RealNameAuthActivity target;

    private View otherAuthView;
    private View authButtonView;

    @UiThread
    public RealNameAuthActivity_ViewBinding(RealNameAuthActivity target, View source) {
        this.target = target;

        target.nameEdit = Utils.findRequiredViewAsType(source, R.id.nameEdit, "field 'nameEdit'", EditText.class);
        target.idcardEdit = Utils.findRequiredViewAsType(source, R.id.idcardEdit, "field 'idcardEdit'", EditText.class);
        View view = Utils.findRequiredView(source, R.id.otherAuthTxt, "field 'otherAuthTxt' and method 'onClickotherAuthTxt'");
        target.otherAuthTxt = Utils.castView(view, R.id.otherAuthTxt, "field 'otherAuthTxt'", TextView.class);
        otherAuthView = view;
        // DebouncingOnClickListener drops clicks that follow too quickly; the activity's own
        // double-click check in the handler adds a second guard.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onClickotherAuthTxt();
            }
        });
        View view1 = Utils.findRequiredView(source, R.id.authButton, "field 'authButton' and method 'onClickRealNameAuth'");
        target.authButton = Utils.castView(view1, R.id.authButton, "field 'authButton'", Button.class);
        authButtonView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onClickRealNameAuth();
            }
        });
        // The underline is bound as a plain View with no cast, since the activity only changes its
        // layout params.
        target.otherAuthLine = Utils.findRequiredView(source, R.id.otherAuthLine, "field 'otherAuthLine'");
    }

    @Override
    @CallSuper
    public void unbind() {
        RealNameAuthActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.nameEdit = null;
        target.idcardEdit = null;
        target.otherAuthTxt = null;
        target.authButton = null;
        target.otherAuthLine = null;

        // The listeners hold a reference to the activity, so they are removed here as well as the
        // fields.
        otherAuthView.setOnClickListener(null);
        otherAuthView = null;
        authButtonView.setOnClickListener(null);
        authButtonView = null;
    }
}
