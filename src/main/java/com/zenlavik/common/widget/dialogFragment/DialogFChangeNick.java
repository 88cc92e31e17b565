/*
 * Shows a centered dialog with a text field for a new nickname, prefilled from setPresetNick, and
 * passes an accepted value to ChangeNickListener. initViews fills the field and wires the
 * handlers, so setPresetNick must be called before the view is created to prefill it. Confirm
 * trims the input, and it closes the dialog and reports only when the result is non-empty and
 * differs from the preset; the shade and cancel simply close it. Every dismissal, accepted or not,
 * also calls onDismiss3.
 */
package com.zenlavik.common.widget.dialogFragment;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.gyf.barlibrary.ImmersionBar;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zenlavik.common.R;
import com.renbeto.core.util.DensityUtils;
import com.renbeto.core.util.DisplayUtils;
import com.renbeto.core.util.LogUtils2;
import com.renbeto.core.util.toast.ToastFacade;

import org.apache.commons.lang3.StringUtils;

public class DialogFChangeNick extends DialogFragment {

    private RelativeLayout rootLayout;
    private View shadeView;
    private EditText nickInput;
    private TextView cancelView;
    private TextView confirmView;

    /**
     * Null until setPresetNick receives a non-empty value; it is read both when filling the field
     * and when confirm compares the new entry against it.
     */
    private String presetNick;

    ChangeNickListener listener = null;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setStyle(DialogFragment.STYLE_NORMAL, R.style.dialog_fragment_style);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        View view = inflater.inflate(R.layout.layout_f_dialog_change_nick, container, false);
        initViews(view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        // Width is the screen width less 100 dp. For example, if dp2px returns 300 for 100 dp on a
        // 1080-pixel-wide screen, the dialog is 780 pixels wide; the height is a fixed 180 dp.
        lp.width = DisplayUtils.getScreenWidth() - DensityUtils.dp2px(getContext(), 100.0F);
        lp.height = DensityUtils.dp2px(180.0F);
        window.setAttributes(lp);
    }

    private void initViews(View view) {
        rootLayout = view.findViewById(R.id.rl_content);
        shadeView = view.findViewById(R.id.view_shade_click);
        nickInput = view.findViewById(R.id.perfect_nickname_et);
        cancelView = view.findViewById(R.id.tv_cancel_click);
        confirmView = view.findViewById(R.id.tv_confirm_click);

        fillPresetNick();
        initListeners();
    }

    private void fillPresetNick() {
        if(StringUtils.isNotEmpty(presetNick)){
            nickInput.setText(presetNick);
            // Placing the cursor after the prefilled text lets typing append to it rather than
            // start at the front.
            nickInput.setSelection(nickInput.getText().length());
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Called on every close, including after a successful confirm, so on its own it does not
        // tell the caller whether a nickname was accepted.
        if (listener != null) {
            listener.onDismiss3();
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        initStatusBar();
        SensorsDataAutoTrackHelper.trackFragmentResume(this);
    }

    /**
     * 初始化状态栏
     */
    protected void initStatusBar() {
        // Below API 23 the navigation bar styling is skipped entirely.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        } else {
            int color =  ImmersionBar.isSupportNavigationIconDark() ? com.renbeto.core.R.color.colorPrimary : com.renbeto.core.R.color.colorStatusBlack;
            ImmersionBar
                    .with(this)
                    .keyboardEnable(false)
                    .autoDarkModeEnable(true)
                    .navigationBarColor(color)
                    .init();
        }

    }
    /**
     * A value for which StringUtils.isNotEmpty reports false is ignored, and the earlier preset is kept (null if
     * never set).
     */
    public void setPresetNick(String nick){
        if(StringUtils.isNotEmpty(nick)){
            presetNick = nick;
        }
    }

    private void initListeners() {
        if(rootLayout != null){
            // Registering a listener makes the content area clickable, so taps inside it are
            // consumed there and only tracked instead of reaching views beneath it.
            rootLayout.setOnClickListener(new View.OnClickListener() {
                @SensorsDataInstrumented
                @Override
                public void onClick(View v) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);

                }
            });
        }

        // Tapping the shade closes the dialog without any nickname checks and without calling
        // onNickChanged, just as cancel does.
        View.OnClickListener shadeListener = new View.OnClickListener(){
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                DialogFChangeNick.this.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);

            }
        };
        shadeView.setOnClickListener(shadeListener);

        cancelView.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                DialogFChangeNick.this.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);

            }
        });

        confirmView.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                // Trimming first means input made only of spaces counts as empty, and " Ann " is
                // compared as "Ann".
                String nick = nickInput.getText().toString().trim();
                if(StringUtils.isEmpty(nick)){
                    ToastFacade.show("请输入昵称");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);

                    return;
                }else if(StringUtils.equals(presetNick, nick)){
                    LogUtils2.logError("onClick: 请输入不同的昵称");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);

                    return;
                }
                // The dialog is already closing when onNickChanged receives the trimmed, accepted
                // text.
                DialogFChangeNick.this.dismiss();
                if(listener != null){
                    listener.onNickChanged(nick);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);

            }
        });
    }

    public void setChangeNickListener(ChangeNickListener changeNickListener) {
        listener = changeNickListener;
    }


    /**
     * onNickChanged receives text that is never empty and never equal to the preset.
     */
    public interface ChangeNickListener {
        void onDismiss3();

        void onNickChanged(String nick);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * This and the following overrides call the superclass and then report the fragment event to
     * the Sensors Data helper, changing no dialog state.
     */
    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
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
