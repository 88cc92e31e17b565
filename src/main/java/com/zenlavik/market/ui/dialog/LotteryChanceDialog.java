/*
 * Shows a full-screen dimmed dialog with a chance count string and one confirm text. The
 * constructor stores the count, makes the dialog non-cancelable and inflates the view; onCreate
 * sizes and dims the window; onStart hides the system bars on each show. Tapping confirm cancels
 * the dialog, then calls the listener and records a tracked click.
 */
package com.zenlavik.market.ui.dialog;

import android.annotation.SuppressLint;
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

import java.util.Objects;

public class LotteryChanceDialog extends Dialog {

    private Context context;
    private String chanceNum;
    private OnConfirmListener listener;
    private TextView confirmButton;

    public LotteryChanceDialog(@NonNull Context mContext, String chanceNum, OnConfirmListener listener) {
        super(mContext, R.style.dialog);
        context = mContext;
        this.listener = listener;
        this.chanceNum = chanceNum;
        // Back and outside taps do not close this dialog; in the shown code the confirm tap is the
        // only thing that calls cancel.
        setCancelable(false);
        initView();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reapplied on each start so the bars stay hidden whenever the dialog is shown again.
        Objects.requireNonNull(getWindow()).getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the screen and dims what lies behind at 80%.
        WindowManager.LayoutParams attributes = Objects.requireNonNull(getWindow()).getAttributes();
        attributes.height = ViewGroup.LayoutParams.MATCH_PARENT;
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(attributes);
        getWindow().setDimAmount(0.8f);
    }

    @SuppressLint("SetTextI18n")
    private void initView() {
        View view = View.inflate(context, R.layout.dialog_lottery_chance, null);
        confirmButton = view.findViewById(R.id.btnTxt);
        TextView chanceNumTxt = view.findViewById(R.id.chanceNumTxt);
        // chanceNum is shown as given, with no formatting; it must be set before initView, which
        // the constructor does.
        chanceNumTxt.setText(chanceNum);
        setContentView(view);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel first, then notify; the tracked click is recorded only when a listener
                // exists.
                cancel();
                if (listener != null) {
                    listener.onConfirm();
                    ViewTrackHelper.trackViewClick(confirmButton) ;
                }
            }
        });
    }

    public interface OnConfirmListener {
        void onConfirm();
    }
}
