/*
 * Shows a bottom sheet with three share rows and a cancel button. Each share row first calls its
 * own listener method when a listener is set, then goes through onRowClicked, which closes the
 * dialog and may track the click. Neither field is written to the saved state, so a dialog the
 * system recreates has no listener and no click tracking.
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

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.zenlavik.common.R;
import com.zenlavik.common.util.ViewTrackHelper;

/**
 * 拼团-分享渠道 DialogFragment: WeChat friend, moments, favourites, cancel. Each row tells the
 * listener (when set) and closes the dialog.
 */
public class DialogGroupFragmentForShare extends DialogFragment {

    /**
     * Read at every click in onRowClicked, so it can be changed while the dialog is open.
     */
    private boolean animateOnClick = false;
    /**
     * May stay null. Each row checks it before calling, so the rows then only close the dialog.
     */
    private GroupShareOptionListener listener = null;

    public interface GroupShareOptionListener {
        void onWxShare();

        void onWxFriendShare();

        void onWxCollectionShare();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.sku_dialog_fragment_style);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().getAttributes().windowAnimations = R.style.popup_bottom;
        View view = inflater.inflate(R.layout.share_bottom_view, container, false);
        // A tap on the root view closes the dialog without telling the listener.
        view.findViewById(R.id.ll_root_view).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.ll_share_wx_click).setOnClickListener(v -> {
            // The listener is called before the dialog is dismissed, so it runs while the dialog
            // is still attached.
            if (listener != null) {
                listener.onWxShare();
            }
            onRowClicked(v);
        });
        view.findViewById(R.id.ll_share_wx_friend_click).setOnClickListener(v -> {
            if (listener != null) {
                listener.onWxFriendShare();
            }
            onRowClicked(v);
        });
        view.findViewById(R.id.ll_share_wx_collection_click).setOnClickListener(v -> {
            if (listener != null) {
                listener.onWxCollectionShare();
            }
            onRowClicked(v);
        });
        // Cancel only closes the dialog and may track the click; it calls no listener method.
        view.findViewById(R.id.btn_cancel_click).setOnClickListener(this::onRowClicked);
        return view;
    }

    /**
     * The dialog is dismissed first, and only then is the clicked view passed to the tracker.
     */
    private void onRowClicked(View v) {
        dismiss();
        if (animateOnClick) {
            ViewTrackHelper.trackViewClick(v);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The window exists once the dialog is started, so it is pinned to the bottom at full
        // screen width.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
    }

    /**
     * True also passes each click to the view tracker.
     */
    public void setAnimateOnClick(boolean animateOnClick) {
        this.animateOnClick = animateOnClick;
    }

    public void setListener(GroupShareOptionListener listener) {
        this.listener = listener;
    }
}
