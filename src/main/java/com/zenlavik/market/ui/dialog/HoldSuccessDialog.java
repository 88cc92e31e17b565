/*
 * Shows a full-screen dimmed dialog after a successful hold, with a tip line taken from the
 * official doc list and two action texts. The constructor inflates the layout and fills the tip at
 * once; onCreate sizes and dims the window; onStart reapplies immersive flags on each showing.
 * Each action text cancels the dialog, then calls its listener method and records a tracked click;
 * tapping the background cancels, and the close icon dismisses.
 */
package com.zenlavik.market.ui.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zenlavik.common.util.ViewTrackHelper;
import com.zenlavik.common.model.bean.GetOfficialDocListBean;
import com.zenlavik.common.utils.OfficialDocUtils;
import com.zenlavik.market.R;

import java.util.Objects;

import org.apache.commons.lang3.StringUtils;

public class HoldSuccessDialog extends Dialog {

    private Context context;
    private OnHoldResultListener listener;
    private TextView tipsText;
    private TextView getLotteryText;
    private TextView getJfText;
    private ImageView closeIcon;

    /**
     * initView runs in the constructor, so the content view and tip text are in place before show
     * is called.
     */
    public HoldSuccessDialog(@NonNull Context mContext, OnHoldResultListener listener) {
        super(mContext, R.style.dialog);
        context = mContext;
        this.listener = listener;
        initView();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs on every show, so the system bars are hidden again each time the dialog
        // reappears.
        Objects.requireNonNull(getWindow()).getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window fills the screen and the area behind it is dimmed at 80%.
        WindowManager.LayoutParams attributes = Objects.requireNonNull(getWindow()).getAttributes();
        attributes.height = ViewGroup.LayoutParams.MATCH_PARENT;
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(attributes);
        getWindow().setDimAmount(0.8f);
        // Cancelable, so the back key closes the dialog through cancel.
        setCancelable(true);
    }

    @SuppressLint("SetTextI18n")
    private void initView() {
        View view = View.inflate(context, R.layout.dialog_lottery_hold_success, null);

        tipsText = view.findViewById(R.id.tipsTxt);
        getLotteryText = view.findViewById(R.id.getLotteryTxt);
        getJfText = view.findViewById(R.id.getJfTxt);
        closeIcon = view.findViewById(R.id.xIcon);

        setContentView(view);

        showTips();

        // The root view takes taps that land outside the child views with their own click
        // listeners, and cancels the dialog.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });

        getLotteryText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is cancelled before the callback; the click is tracked only when a
                // listener exists.
                cancel();
                if (listener != null) {
                    listener.onGetLottery();
                    ViewTrackHelper.trackViewClick(getLotteryText) ;
                }
            }
        });

        getJfText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
                if (listener != null) {
                    listener.onGetJf();
                    ViewTrackHelper.trackViewClick(getJfText) ;
                }
            }
        });

        closeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismiss closes without the cancel path that the other taps use, so any cancel
                // listener is not called here.
                dismiss();
            }
        });
    }

    /**
     * Shows docContent of draw_done_tips when present and the StringUtils.isEmpty check is false. Otherwise it
     * clears the text. With no doc list, the layout text is left unchanged.
     */
    private void showTips() {
        String tips = "";
        GetOfficialDocListBean docListBean = OfficialDocUtils.getOfficialDocList();
        if (docListBean != null) {
            GetOfficialDocListBean.SharewxSubBean drawDoneTips = docListBean.draw_done_tips;
            // StringUtils.isEmpty is true only for null or a zero-length string, so
            // whitespace-only content is still shown.
            if (drawDoneTips != null && !StringUtils.isEmpty(drawDoneTips.docContent)) {
                tips = drawDoneTips.docContent;
                tipsText.setText(tips);
            } else {
                tipsText.setText("");
            }
        }
    }

    public interface OnHoldResultListener {
        void onGetLottery();

        void onGetJf();
    }
}
