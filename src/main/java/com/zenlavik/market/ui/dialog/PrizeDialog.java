/*
 * Shows a prize dialog with one confirm text, cancelable by back key. The constructor inflates the
 * view; onCreate sets a fixed-width window; onStart hides the system bars on each show. Tapping
 * confirm cancels the dialog, then calls the listener and records a tracked click.
 */
package com.zenlavik.market.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zenlavik.common.util.ViewTrackHelper;
import com.zenlavik.market.R;
import com.renbeto.core.util.DensityUtils;

import java.util.Objects;

/**
 * @Describe 获得奖品弹窗
 */
public class PrizeDialog extends Dialog {

    private Context context;
    private OnPrizeConfirmListener listener;
    private TextView confirmButton;

    public PrizeDialog(@NonNull Context mContext, OnPrizeConfirmListener listener) {
        super(mContext, R.style.dialog);
        context = mContext;
        this.listener = listener;
        // Cancelable, so the back key closes the dialog without calling the listener.
        setCancelable(true);
        initView();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so the system bars are hidden again each time the dialog is shown.
        Objects.requireNonNull(getWindow()).getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowManager.LayoutParams attributes = Objects.requireNonNull(getWindow()).getAttributes();
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // 280 dp is converted to pixels for the current density, and the height follows the
        // content.
        attributes.width = DensityUtils.dp2px(280.0F);
        getWindow().setAttributes(attributes);
    }

    private void initView() {
        View view = View.inflate(context, R.layout.dialog_lottery_prize, null);
        confirmButton = view.findViewById(R.id.btnTxt);
        setContentView(view);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel first, then notify; tracking happens only when a listener exists.
                cancel();
                if (listener != null) {
                    listener.onPrizeConfirm();
                    ViewTrackHelper.trackViewClick(confirmButton) ;
                }
            }
        });
    }

    public interface OnPrizeConfirmListener {
        void onPrizeConfirm();
    }

}
