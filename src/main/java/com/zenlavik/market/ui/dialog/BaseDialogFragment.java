/*
 * Template for the app's full-screen dialogs. Each subclass supplies a layout id and an initViews
 * method. onCreateView removes the title bar, stores the activity in context, inflates the layout
 * and hands it to initViews. onStart then stretches the window to the full screen, makes its
 * background transparent and applies the dim from getDimAmount, which subclasses may override.
 * show swallows IllegalStateException, and dismissals are forwarded to an optional listener.
 * Several lifecycle hooks report to the Sensors analytics helper.
 */
package com.zenlavik.market.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public abstract class BaseDialogFragment extends DialogFragment {

    /**
     * Set in onCreateView before initViews runs, so subclasses can use it there; it is null before
     * the view is first created.
     */
    protected Context context;

    private float dimAmount = 0.95f;

    private DialogInterface.OnDismissListener dismissListener;

    public void setDismissListener(DialogInterface.OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getDialog() != null) {

            // requestFeature has to run before the dialog's content view is installed, which
            // happens after onCreateView returns.
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }

        context = getActivity();
        View view = inflater.inflate(getLayoutId(), container, false);
        initViews(view);
        return view;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The base dismissal runs first; the external listener then receives the same dialog
        // interface.
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
    }

    protected abstract int getLayoutId();

    protected abstract void initViews(View v);

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {

                // Full-screen size with a transparent background means the inflated layout draws
                // its own card and backdrop area. This is done in onStart, once the dialog window
                // exists.
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);

                window.setDimAmount(getDimAmount());

                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        }
    }

    public void showDialog(FragmentManager fm) {
        // The class's simple name is used as the tag, for example "BargainRewardDialog", so every
        // instance of one class shares a tag.
        show(fm, getClass().getSimpleName());
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {

            // FragmentManager throws IllegalStateException when its state has already been saved;
            // here that exception is dropped and the dialog is simply not shown.
            super.show(manager, tag);
        } catch (IllegalStateException ignored) {
        }
    }

    /**
     * Returns 0.95 unless a subclass overrides it; ActivityRuleDialog returns 0.5.
     */
    protected float getDimAmount() {
        return dimAmount;
    }
    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // This and the three overrides below call super first and then pass the same lifecycle
        // event to the Sensors analytics helper for page tracking.
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(BaseDialogFragment.this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        SensorsDataAutoTrackHelper.trackFragmentResume(BaseDialogFragment.this);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SensorsDataAutoTrackHelper.onFragmentViewCreated(BaseDialogFragment.this, view, savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(BaseDialogFragment.this, isVisibleToUser);
    }
}
