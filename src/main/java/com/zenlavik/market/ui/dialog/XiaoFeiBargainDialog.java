/*
 * Shows a dialog fragment with a bargain amount painted in a green gradient, a pulsing share
 * button and a close icon. The amount travels through fragment arguments: newInstance stores it
 * and onCreate reads it before initViews formats it. After the first layout, a row at least 90% of
 * the screen width is restacked into text above value. Share calls the listener and then
 * dismisses; onDestroy resets the pulse on the share button.
 */
package com.zenlavik.market.ui.dialog;

import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.zenlavik.market.R;
import com.zenlavik.market.util.PulseAnimator;

public class XiaoFeiBargainDialog extends BaseDialogFragment {

    private String money;
    private View shareButton;
    private OnShareListener listener;
    private PulseAnimator pulseHelper;

    /**
     * Returns this so the call can be chained onto newInstance.
     */
    public XiaoFeiBargainDialog setListener(OnShareListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Stored in arguments so the amount survives the fragment being re-created, and onCreate reads
     * it back.
     */
    public static XiaoFeiBargainDialog newInstance(String money) {
        Bundle b = new Bundle();
        XiaoFeiBargainDialog fragment = new XiaoFeiBargainDialog();
        b.putString("money", money);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getArguments() != null) {
            money = getArguments().getString("money");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_xiaofei_bargain;
    }

    @Override
    protected void initViews(View view) {
        final TextView tvBargainText = view.findViewById(R.id.tv_bargain_text);
        final TextView tvBargainValue = view.findViewById(R.id.tv_bargain_value);
        tvBargainValue.setText("¥" + money);
        // The value text is set first because applyGradient reads the text length for the gradient
        // width.
        applyGradient(tvBargainText);
        applyGradient(tvBargainValue);

        final View llBargainView = view.findViewById(R.id.ll_bargain_view);
        llBargainView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed at once so the check runs only on the first layout pass, once the row
                // width is known.
                llBargainView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int measuredWidth = llBargainView.getWidth();
                DisplayMetrics dm = new DisplayMetrics();
                getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
                // For a 1080 px wide screen the limit is 972 px; at or above it the label is
                // centred horizontally and the value moves below it, also centred.
                if (measuredWidth >= dm.widthPixels * 0.9) {
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tvBargainText.getLayoutParams();
                    params.removeRule(RelativeLayout.CENTER_VERTICAL);
                    params.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    tvBargainText.setLayoutParams(params);

                    // Fresh params replace the value's old ones, so any earlier rules and margins
                    // are dropped.
                    RelativeLayout.LayoutParams llp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    llp.addRule(RelativeLayout.BELOW, R.id.tv_bargain_text);
                    llp.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    tvBargainValue.setLayoutParams(llp);
                }
            }
        });
        view.findViewById(R.id.iv_close_dialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        shareButton = view.findViewById(R.id.tv_share_bargain);
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is called before dismiss, while the fragment is still attached.
                if(listener != null) {
                    listener.onShare();
                }
                dismiss();
            }
        });
        pulseHelper = new PulseAnimator();
        pulseHelper.pulse(shareButton);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(pulseHelper != null) {
            pulseHelper.reset(shareButton);
        }
    }

    private void applyGradient(TextView textView) {
        // The gradient spans text size × character count pixels from x = 0 as an estimate of text
        // width, e.g. 40 px size and "¥12.5" give 200 px; past that, CLAMP keeps the end color.
        LinearGradient lg = new LinearGradient(0, 0, textView.getPaint().getTextSize() * textView.getText().length(), 0,
                Color.parseColor("#AFFD72"),
                Color.parseColor("#37F065"),
                Shader.TileMode.CLAMP);
        textView.getPaint().setShader(lg);
        textView.invalidate();
    }

    public interface OnShareListener {
        void onShare();
    }
}
