/*
 * Shows a text dialog pinned to the top of the screen, with an optional title and scrollable
 * content. setContent stores the texts, and onCreateView applies them once through bindViews and
 * updateViews. Title and content are written to the saved-state bundle and read back in onCreate,
 * so a fragment the system recreates shows the same text. onStart resizes the window on every
 * start.
 */
package com.renbeto.core.ui.widget.dialogFragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.renbeto.core.R;
import com.renbeto.core.util.ColorUtil;
import com.renbeto.core.util.DensityUtils;
import com.renbeto.core.util.DisplayUtils;

import org.apache.commons.lang3.StringUtils;

public class DialogFragmentPermission extends DialogFragment {

    private String title = "";
    private String content = "";
    private int contentColor = 0;

    private int confirmColor = 0;

    private TextView protocolTitleView;
    private TextView protocolContentView;
    private LinearLayout buttonRoot;
    private TextView cancelButton;
    private TextView confirmButton;
    private View dividerView;
    private TextView singleButton;

    /**
     * 回调
     */
    PermissionDialogListener listener = null;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme has to be set in onCreate, before the dialog is created, for setStyle to take
        // effect.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.dialog_fragment_style);
        if (savedInstanceState != null) {
            // getString returns the current field value when the key is absent, so a bundle
            // without these keys leaves the defaults in place.
            title = savedInstanceState.getString("title", title);
            content = savedInstanceState.getString("content", content);
        }

    }

    /**
     * Only title and content are saved; confirmColor, contentColor and the listener return to
     * their field defaults after recreation.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("title", title);
        outState.putString("content", content);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Clears the window background as soon as the view exists; onStart repeats this with the
        // size settings.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View rootView = inflater.inflate(R.layout.layout_fragment_dialog_permission, container, false);
        bindViews(rootView);
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window=getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Pinned to the top, with a width of the screen width minus dp2px(getContext(), 50). If
        // getScreenWidth returns 1080 and dp2px returns 150, the window is 930 px wide. The height
        // wraps the content.
        WindowManager.LayoutParams params=window.getAttributes();
        // 置顶
        params.gravity= Gravity.TOP;
        // 跟屏幕挨很近的自定义dialog宽度设置
        params.width= DisplayUtils.getScreenWidth()-DensityUtils.dp2px(getContext(),50.0F);
        params.height=WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }

    private void bindViews(View rootView) {
        protocolTitleView = (TextView) rootView.findViewById(R.id.tv_protocol_title_set);
        protocolContentView = (TextView) rootView.findViewById(R.id.tv_protocol_content_set);
        buttonRoot = (LinearLayout) rootView.findViewById(R.id.ll_double_button_root_set);
        cancelButton = (TextView) rootView.findViewById(R.id.tv_cancel_click);
        confirmButton = (TextView) rootView.findViewById(R.id.tv_confirm_click);
        dividerView = rootView.findViewById(R.id.view_line_set);
        singleButton = (TextView) rootView.findViewById(R.id.tv_single_button_click);

        // Lets the content text scroll when it is taller than its view.
        protocolContentView.setMovementMethod(ScrollingMovementMethod.getInstance());
        // Applies the stored texts and colors once, so setContent calls made after this do not
        // reach views already built.
        updateViews();
    }

    private void updateViews() {
        if (!StringUtils.isEmpty(title)) {
            protocolTitleView.setText(title);
        } else {
            protocolTitleView.setVisibility(View.GONE);
        }

        if (!StringUtils.isEmpty(content)) {
            protocolContentView.setText(content);
        }else{
            protocolContentView.setVisibility(View.GONE);
        }

        if(contentColor!=0){
            protocolContentView.setTextColor(contentColor);
        }

        if(confirmColor!=0){
            // confirmColor is a resource id resolved through ColorUtil.getColorRes; at 0 the
            // luck_draw_blur resource is used instead.
            confirmButton.setTextColor(ColorUtil.getColorRes(confirmColor));
        }else{
            confirmButton.setTextColor(ColorUtil.getColorRes(R.color.luck_draw_blur));
        }
    }


    /**
     * Call before the dialog is shown; empty or null texts hide the matching view.
     */
    public void setContent(String title, String content) {
        this.title = title;
        this.content = content;
    }

    public void setListener(PermissionDialogListener listener) {
        this.listener = listener;
    }

    public interface PermissionDialogListener {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Forwards the hidden state to the analytics helper, as the annotated overrides below do
        // for resume, view creation and visibility hints.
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
