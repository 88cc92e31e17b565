/*
 * Shows a popup, 280dp wide, that offers repurchase activation, with an optional tip taken from
 * the official document list returned by OfficialDocUtils. The activate button calls the
 * registered ActivateListener if there is one and then closes the popup; the close icon only
 * closes it. setListener can be called any time before the button is tapped, and a null listener
 * is simply skipped.
 */
package com.zenlavik.common.widget.dialogFragment;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zenlavik.common.R;
import com.zenlavik.common.model.bean.GetOfficialDocListBean;
import com.zenlavik.common.utils.OfficialDocUtils;
import com.renbeto.core.util.DensityUtils;

/**
 * @Description: 官方文档弹窗: 复购激活
 */
public class DialogFragmentRepurchase extends DialogFragment {
    private ImageView closeIcon;
    private TextView activateView;
    private TextView tipsView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The dialog theme is applied before the dialog is built, so that setStyle takes effect.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.dialog_fragment_style);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View vRootView = inflater.inflate(R.layout.layout_fragment_dialog_repurchase, container, false);
        bindViews(vRootView);
        return vRootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Sizes the window in onStart, once the dialog exists: a fixed width of 280dp converted to
        // pixels, and a height that wraps the content.
        Window dialogWindow = getDialog().getWindow();
        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DisplayMetrics dm = new DisplayMetrics();
        //获取屏幕信息
        Activity activity = getActivity();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);

        //设置layoutParams的大小
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        layoutParams.width = DensityUtils.dp2px(getContext(),280);
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(layoutParams);
    }

    /**
     * Looks up the three views, fills the tip, then wires the activate and close buttons.
     */
    private void bindViews(View view) {
        activateView = view.findViewById(R.id.tv_activate_now_click);
        tipsView = view.findViewById(R.id.tv_repurchase_tips_set);
        closeIcon = view.findViewById(R.id.iv_close_click);

        // The tip text is set and shown only when the document list, its Repurchase_activatedtips
        // entry and that entry's docContent are all present and non-empty. Otherwise the tip view
        // keeps the visibility the layout gives it.
        GetOfficialDocListBean info = OfficialDocUtils.getOfficialDocList();
        if (info!=null && info.Repurchase_activatedtips!=null
                && !org.apache.commons.lang3.StringUtils.isEmpty(info.Repurchase_activatedtips.docContent)) {
            tipsView.setText(info.Repurchase_activatedtips.docContent);
            tipsView.setVisibility(View.VISIBLE);
        }
        activateView.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View view) {
                // The listener is called before dismiss, so it runs while the dialog is still
                // showing.
                if (listener != null) {
                    listener.onActivate();
                }

                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        closeIcon.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View view) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    /**
     * Set by setListener; while it is null, activate only closes the dialog.
     */
    ActivateListener listener = null;

    public interface ActivateListener {
        void onActivate();
    }

    public void setListener(ActivateListener listener) {
        this.listener = listener;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Analytics hooks: each instrumented lifecycle method calls super and then reports the event
     * to SensorsDataAutoTrackHelper.
     */
    @SensorsDataInstrumented
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @SensorsDataInstrumented
    @Override
    public void onResume() {
        super.onResume();
        SensorsDataAutoTrackHelper.trackFragmentResume(this);
    }

    @SensorsDataInstrumented
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @SensorsDataInstrumented
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
