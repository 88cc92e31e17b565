/*
 * Shows a points exchange sheet at the bottom of the screen with a price, a count, a close icon
 * and a commit button. The caller sets the values with setData and a listener with setListener
 * before the view exists, since onCreateView binds views and fills them through refreshViews.
 * onStart stretches the window to full width with wrapped height, and onResume styles the
 * navigation bar. Closing by any route reaches onDismiss, which tells the listener through
 * onPopupClosed.
 */
package com.zenlavik.common.widget.dialogFragment;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.gyf.barlibrary.ImmersionBar;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zenlavik.common.R;
import com.zenlavik.common.utils.MoneyUtils;

/**
 * <p>功能描述: 积分兑换弹窗</p>
 */
public class DialogFPointExchangePro extends DialogFragment {

    /**
     * Raw price string, formatted by MoneyUtils.formatInteger with a points suffix when the views
     * are refreshed.
     */
    private String priceText;
    private String countText;


    private RelativeLayout rootTouchLayout;
    private ImageView closeView;
    private TextView priceView;
    private TextView countView;
    private TextView commitView;

    ExchangeDialogListener listener = null;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.sku_dialog_fragment_style);
    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();//获取window
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;//宽满屏
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;

        window.setAttributes(params);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));//背景透明

        // The slide animation is set on the window attributes before the view is inflated, so it
        // applies when the sheet appears and leaves.
        getDialog().getWindow().getAttributes().windowAnimations = R.style.popup_bottom;
        View rootView = inflater.inflate(R.layout.layout_f_dialog_point_exchange_pro, container,false);
        bindViews(rootView);

        return rootView;
    }

    private void bindViews(View rootView) {

        rootTouchLayout = rootView.findViewById(R.id.rl_root_touch);
        closeView = rootView.findViewById(R.id.iv_close_click);
        priceView = rootView.findViewById(R.id.tv_exchange_price_set);
        countView = rootView.findViewById(R.id.tv_exchange_count_set);
        commitView = rootView.findViewById(R.id.tv_commit_order_click);

        bindTouchListeners();

        refreshViews();
    }

    /**
     * Public so the caller can push new values after setData, but only once onCreateView has bound
     * the views.
     */
    public void refreshViews() {
        // Example: a price the formatter turns into "1,200" is shown as "1,200积分".
        priceView.setText(MoneyUtils.formatInteger(priceText) + "积分");
        countView.setText(countText);
    }

    public void setData(String price,String count){
        this.priceText = price;
        this.countText = count;
    }

    @SensorsDataInstrumented
    @Override
    public void onResume() {
        super.onResume();
        initImmersionBar();
        SensorsDataAutoTrackHelper.trackFragmentResume(DialogFPointExchangePro.this);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (listener != null) {
            listener.onPopupClosed();
        }
    }

    protected void initImmersionBar() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }

        int ResId;
        if (ImmersionBar.isSupportNavigationIconDark()) {
            ResId = com.renbeto.core.R.color.colorPrimary;
        } else {
            ResId = com.renbeto.core.R.color.colorStatusBlack;
        }

        ImmersionBar.with(this)
                .keyboardEnable(false)
                .autoDarkModeEnable(true)
                .navigationBarColor(ResId)
                .init();
    }

    private void bindTouchListeners() {
        rootTouchLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false means the root does not consume touches, so child views still
                // receive them.
                return false;
            }
        });
        closeView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Dismissal runs on the first touch event, such as finger down, without waiting
                // for a full click.
                DialogFPointExchangePro.this.dismiss();
                return false;
            }
        });

        commitView.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                // With no listener set, the commit button neither closes the sheet nor does
                // anything besides tracking.
                if (listener != null){
                    dismiss();
                    listener.onCommit();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    public void setListener(ExchangeDialogListener listenerSet) {
        listener = listenerSet;
    }

    @SensorsDataInstrumented
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(DialogFPointExchangePro.this, hidden);
    }

    @SensorsDataInstrumented
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SensorsDataAutoTrackHelper.onFragmentViewCreated(DialogFPointExchangePro.this,view,savedInstanceState);
    }

    @SensorsDataInstrumented
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(DialogFPointExchangePro.this, isVisibleToUser);
    }


    /**
     * onCommit follows a dismiss() call, so a commit also produces onPopupClosed through
     * onDismiss.
     */
    public interface ExchangeDialogListener {
        void onPopupClosed();
        void onCommit();
    }
}
