/*
 * Shows one page of a paged sequence by inflating a layout id taken from its arguments, which must
 * hold the int keys index, layoutId and count. Only the last page wires its id_ok button to send a
 * local broadcast with the action "welcome". The other overrides call super first and then report
 * lifecycle and visibility changes to Sensors analytics.
 */
package com.renbeto.core.splash;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.renbeto.core.R;

public class PageFragment extends Fragment {

    private View rootView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Arguments must be set before the view is created. A missing key reads as 0, so with no
        // count the check below compares index against -1 and no page counts as last.
        Bundle bundle = getArguments();
        int index = bundle.getInt("index");
        int layoutId = bundle.getInt("layoutId");
        int count = bundle.getInt("count");
        // Inflating with a null parent drops the layout params of the page layout's root.
        rootView = inflater.inflate(layoutId, null);

        // With count 3 only the fragment with index 2 gets the button handler; for example, index
        // 0 and index 1 skip it.
        if (index == count - 1) {
            // The last page's layout must contain id_ok; otherwise ok is null and setting the
            // listener throws.
            View ok = rootView.findViewById(R.id.id_ok);
            ok.setOnClickListener(v -> {
                LocalBroadcastManager.getInstance(getContext()).sendBroadcast(new Intent("welcome"));
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }
        return rootView;
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        SensorsDataAutoTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
