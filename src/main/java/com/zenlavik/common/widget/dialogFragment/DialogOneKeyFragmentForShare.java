/*
 * Shows a centred dialog with a checkbox, a close icon and a confirm button. Each checkbox toggle
 * is sent to the listener at once, not on confirm. Confirm calls onConfirm and then closes the
 * dialog. The close icon only closes it. Both buttons go through onButtonClicked, which may also
 * track the click.
 */
package com.zenlavik.common.widget.dialogFragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.zenlavik.common.R;
import com.zenlavik.common.util.ViewTrackHelper;

/**
 * 一键分享提示 DialogFragment: the images are saved; confirm opens WeChat to share them. The
 * "don't show again" box is reported as it changes.
 */
public class DialogOneKeyFragmentForShare extends DialogFragment {

    private boolean animateOnClick = false;
    /**
     * May stay null; every callback checks it, and then the dialog only closes.
     */
    private OneKeyShareListener listener = null;

    public interface OneKeyShareListener {
        void onConfirm();

        void onCheckChanged(boolean isCheck);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.dialog_fragment_style);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = inflater.inflate(R.layout.layout_f_dialog_one_key_share, container, false);
        CheckBox noMoreTip = view.findViewById(R.id.cb_no_more_tip);
        // Fires on each toggle, including unchecking again, so the listener ends up holding the
        // last state the user chose.
        noMoreTip.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (listener != null) {
                listener.onCheckChanged(isChecked);
            }
        });
        // Close dismisses without calling onConfirm, although earlier checkbox changes have
        // already been reported.
        view.findViewById(R.id.iv_close_click).setOnClickListener(this::onButtonClicked);
        view.findViewById(R.id.tv_confirm_click).setOnClickListener(v -> {
            if (listener != null) {
                listener.onConfirm();
            }
            onButtonClicked(v);
        });
        return view;
    }

    /**
     * Shared by both buttons: dismiss first, then track the click when animateOnClick is set.
     */
    private void onButtonClicked(View v) {
        dismiss();
        if (animateOnClick) {
            ViewTrackHelper.trackViewClick(v);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Unlike the share sheets, this dialog is centred vertically but still spans the full
        // width.
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
    }

    /**
     * True also passes each click to the view tracker.
     */
    public void setAnimateOnClick(boolean animateOnClick) {
        this.animateOnClick = animateOnClick;
    }

    public void setListener(OneKeyShareListener listener) {
        this.listener = listener;
    }
}
