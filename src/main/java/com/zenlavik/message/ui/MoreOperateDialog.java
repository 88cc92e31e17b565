/*
 * A bottom-anchored, full-width dialog offering delete and cancel. Callers open it with
 * showDialog, which shows the fragment and stores the OnOperateListener. Delete calls onDelete and
 * then dismisses; cancel only dismisses. The style is set in onCreate, the title is removed in
 * onCreateView, and the window's position, size, animation and transparent background are set in
 * onStart.
 */
package com.zenlavik.message.ui;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.zenlavik.message.R;

public class MoreOperateDialog extends DialogFragment {

    private OnOperateListener listener;

    public static MoreOperateDialog newInstance() {
        Bundle args = new Bundle();
        MoreOperateDialog fragment = new MoreOperateDialog();
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle only takes effect if it is called before the dialog is created, which is why it
        // sits in onCreate.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.BottomDialog);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // requestFeature has to run before the window receives its content view.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_more_operate, container, false);
        bindClickListeners(view);
        return view;
    }

    /**
     * 绑定监听事件
     *
     * @param view
     */
    private void bindClickListeners(View view) {
        view.findViewById(R.id.tv_del_click).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, delete still dismisses the dialog.
                if (listener != null) {
                    listener.onDelete();
                }
                dismiss();
            }
        });

        view.findViewById(R.id.tv_cancel_click).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Window attributes are applied in onStart, once the dialog's window exists. They pin the
        // dialog to the bottom at full width and content height.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.BOTTOM;
        wlp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wlp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wlp);

        //设置弹出动画
        window.setWindowAnimations(R.style.popup_bottom);
        //设置对话框背景为透明
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * 外部调用，显示对话框
     *
     * @param manager
     */
    public void showDialog(FragmentManager manager, OnOperateListener listener) {
        show(manager, MoreOperateDialog.this.getClass().getSimpleName());
        // The listener is stored after show(). The click handlers read the field when a click
        // happens, and their null check covers a dialog shown without one.
        setListener(listener);
    }

    /**
     * 显示对话框
     *
     * @param manager
     * @param tag
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        // super.show commits a fragment transaction, which throws IllegalStateException once the
        // host has saved its state. The exception is swallowed, so in that case the dialog is not
        // shown.
        try {
            super.show(manager, tag);
        } catch (IllegalStateException e) {
            // 显示失败时忽略
        }
    }

    public void setListener(OnOperateListener listener) {
        this.listener = listener;
    }

    public interface OnOperateListener {

        void onDelete();
    }
}
