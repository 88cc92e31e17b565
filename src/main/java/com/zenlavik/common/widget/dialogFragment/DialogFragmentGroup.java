/*
 * Shows a centered dialog with one message and two buttons; each button dismisses the dialog and
 * then reports to an optional GroupClickListener. The caller sets the message and callback before
 * showing the dialog. onCreateView renders the message once, and onStart sizes the window. Only
 * the message text survives recreation, through the saved-state bundle, so a rebuilt dialog has no
 * callback and its buttons only dismiss.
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
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.zenlavik.common.R;
import com.renbeto.core.util.DensityUtils;
import com.renbeto.core.util.DisplayUtils;

public class DialogFragmentGroup extends DialogFragment {

    private TextView contentView;
    private TextView firstButton;
    private TextView secondButton;

    private String hintText = "";
    private String contentText = "";
    /**
     * Zero means no override, so the layout's own text color is kept; renderContent applies only a
     * nonzero value.
     */
    private int textColor = 0;
    private String subtitleText = "";
    private String buttonText = "";
    private int gravity = Gravity.NO_GRAVITY;
    private boolean cancelable = false;

    GroupClickListener listener = null;

    private static final String KEY_CONTENT_TEXT = "content_text";


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setStyle(DialogFragment.STYLE_NORMAL, R.style.dialog_fragment_style);
        // On recreation the message comes back from the bundle, and the current value is the
        // fallback when the key is missing.
        if (savedInstanceState != null) {
            contentText = savedInstanceState.getString(KEY_CONTENT_TEXT, contentText);
        }

    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(KEY_CONTENT_TEXT, contentText);
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View rootView = inflater.inflate(R.layout.layout_fragment_dialog_group, container, false);
        bindViews(rootView);
        return rootView;
    }


    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;

        // Width leaves 120dp of screen width unused, which is 60dp on each side since the window
        // is centered. For example, a 1080px-wide screen at density 3 gives 1080 - 360 = 720px.
        params.width = DisplayUtils.getScreenWidth() - DensityUtils.dp2px(getContext(), 120.0F);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }


    private void bindViews(View rootView) {
        contentView = rootView.findViewById(R.id.tv_content_set);
        firstButton = rootView.findViewById(R.id.tv_invite_click_1);
        secondButton = rootView.findViewById(R.id.tv_invite_click_2);
        bindClickListeners();
        renderContent();
    }


    private void bindClickListeners() {
        firstButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismisses before calling back; with no listener set, a click only dismisses.
                dismiss();
                if (listener != null) {
                    listener.onFirstClick();
                }
            }
        });

        secondButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if (listener != null) {
                    listener.onSecondClick();
                }
            }
        });
    }


    private void renderContent() {
        // A null or empty message hides the view entirely instead of leaving a blank line.
        if (!org.apache.commons.lang3.StringUtils.isEmpty(contentText)) {
            contentView.setText(contentText);
        } else {
            contentView.setVisibility(View.GONE);
        }
        if (textColor != 0) {
            contentView.setTextColor(textColor);
        }
    }


    /**
     * Takes effect only if called before the view is created, since the text is rendered once in
     * bindViews.
     */
    public void setContentText(String tempText) {
        contentText = tempText;
    }


    public void setCallback(GroupClickListener listener) {
        this.listener = listener;
    }


    /**
     * Group Click Listener
     */
    public interface GroupClickListener {

        void onFirstClick();

        void onSecondClick();

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


}
