/*
 * Shows a centered action menu and makes visible only the rows whose positions are passed to
 * setVisibleItems. initViews builds a position-to-row table, shows the requested rows, and then
 * wires each row to dismiss and invoke the matching listener method. Positions and listener must
 * be set before the view is created, because both are read while the view is built. Clicks and
 * lifecycle events are also reported to SensorsDataAutoTrackHelper.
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
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zenlavik.common.R;
import com.renbeto.core.util.DensityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @describe：操作弹窗，显示内容：复制手机号，复制编号，会话，查看会员，回复，点赞，删除，查看订单
 */
public class DialogFragmentForPopupWindow extends DialogFragment {

    /** 需要显示的子项 */
    private int[] visibleItems;

    private LinearLayout copyMobileView;
    private LinearLayout copyConNoView;
    private LinearLayout makeChatView;
    private LinearLayout checkMemberView;
    private LinearLayout checkOrderView;
    private LinearLayout replyView;
    private LinearLayout upvoteView;
    private LinearLayout deleteView;

    /**
     * Position table: 0 placeholder, 1 copy mobile, 2 copy number, 3 chat, 4 member, 5 reply, 6
     * upvote, 7 delete, 8 order; its list order, not the layout order, defines the numbers callers
     * pass.
     */
    private List<LinearLayout> itemViews = new ArrayList<>();

    /** 接口回调 */
    public interface OnPopupItemClickListener {
        void onCopyMobileClick();

        void onCopyConNoClick();

        void onMakeChatClick();

        void onCheckMemberClick();

        void onCheckOrderClick();

        void onReplyClick();

        void onUpvoteClick();

        void onDeleteClick();
    }

    /**
     * Optional; each click handler checks for null, so without it rows still dismiss the dialog.
     */
    OnPopupItemClickListener listener = null;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the dialog exists, which is why it is in onCreate.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.dialog_fragment_style);
    }

    /**
     * Takes positions from the itemViews table, e.g. {1, 5, 8} shows copy mobile, reply and check
     * order; the array is read once, in initViews.
     */
    public void setVisibleItems(int[] visibleItems) {
        this.visibleItems = visibleItems;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //透明背景
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = inflater.inflate(R.layout.dialog_fragment_for_popupwindow_layout, container, false);
        initViews(view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        //透明背景，居中，宽度 250dp
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        // Fixed width, e.g. 250dp at density 3 gives 750px.
        layoutParams.width = DensityUtils.dpToPx(getContext(), 250f);
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
    }

    private void initViews(View view) {
        copyMobileView = view.findViewById(R.id.ll_copy_mobile_click);
        copyConNoView = view.findViewById(R.id.ll_copy_con_no_click);
        makeChatView = view.findViewById(R.id.ll_make_chat_click);
        checkMemberView = view.findViewById(R.id.ll_check_member_click);
        checkOrderView = view.findViewById(R.id.ll_check_order_click);
        replyView = view.findViewById(R.id.ll_reply_click);
        upvoteView = view.findViewById(R.id.ll_upvote_click);
        deleteView = view.findViewById(R.id.ll_delete_click);

        //视图加到 itemViews 中时，index是从1开始的（0 为占位视图）
        itemViews.clear();
        // Fills slot 0 so positions start at 1; the placeholder is never attached, so making it
        // visible changes nothing on screen.
        itemViews.add(new LinearLayout(checkMemberView.getContext()));
        itemViews.add(copyMobileView);
        itemViews.add(copyConNoView);
        itemViews.add(makeChatView);
        itemViews.add(checkMemberView);
        itemViews.add(replyView);
        itemViews.add(upvoteView);
        itemViews.add(deleteView);
        itemViews.add(checkOrderView);

        // showVisibleItems indexes into itemViews, so the table must be filled first.
        showVisibleItems();
        setClickListeners();
    }

    private void setClickListeners() {
        // Every handler dismisses before calling the listener, then reports the click to tracking.
        copyMobileView.setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onCopyMobileClick();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        copyConNoView.setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onCopyConNoClick();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        makeChatView.setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onMakeChatClick();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        checkMemberView.setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onCheckMemberClick();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        checkOrderView.setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onCheckOrderClick();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        replyView.setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onReplyClick();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        upvoteView.setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onUpvoteClick();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        deleteView.setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onDeleteClick();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    //显示传入序号对应的子项
    private void showVisibleItems() {
        // Only switches rows to VISIBLE, never hides any; with null the rows keep the visibility
        // from the inflated layout.
        if (this.visibleItems != null) {
            //循环判断要显示的子项
            for (int i = 0; i < visibleItems.length; i++) {
                int itemPosition = visibleItems[i];
                // The table has 9 entries, so positions 9 and above are ignored rather than
                // throwing.
                if (itemPosition < itemViews.size()) {
                    itemViews.get(itemPosition).setVisibility(View.VISIBLE);
                }
            }
        }
    }

    public void setListener(OnPopupItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * This hook and the three below forward lifecycle events to the Sensors tracking helper after
     * the framework call.
     */
    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        SensorsDataAutoTrackHelper.trackFragmentResume(this);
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
