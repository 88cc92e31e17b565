/*
 * Shows a coupon amount in a dialog with three buttons. It reuses
 * BargainRewardDialog.OnRewardActionListener, so one handler can serve both dialogs. The apply
 * button calls onApply, the free-get button calls onFreeGet, and the close button only dismisses.
 * The amount goes from newInstance into the arguments bundle and into helpAmount in onCreate, and
 * is shown in initViews.
 */
package com.zenlavik.market.ui.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zenlavik.market.R;

/**
 * dialog_bargain_money
 * 好友砍价点击领券弹窗
 *
 */
public class BargainMoneyDialog extends BaseDialogFragment {

    //券值
    private String helpAmount;

    /**
     * This listener is not stored in the arguments, so it must be set again after the fragment is
     * re-created.
     */
    private BargainRewardDialog.OnRewardActionListener listener;

    public BargainMoneyDialog setListener(BargainRewardDialog.OnRewardActionListener listener) {
        this.listener = listener;
        return this;
    }

    public static BargainMoneyDialog newInstance(String helpAmount) {
        Bundle bundle = new Bundle();
        BargainMoneyDialog fragment = new BargainMoneyDialog();
        bundle.putString("helpAmount", helpAmount);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            helpAmount = getArguments().getString("helpAmount");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_bargain_money;
    }

    @Override
    protected void initViews(View v) {
        TextView tvMoneyValue = v.findViewById(R.id.tv_money_value);
        // A null or empty amount keeps the layout's placeholder text.
        if (!TextUtils.isEmpty(helpAmount)) {
            tvMoneyValue.setText(helpAmount);
        }
        //关闭按钮
        v.findViewById(R.id.iv_close_dialog).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        //去使用按钮
        v.findViewById(R.id.tv_apply).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The callback runs before dismiss; with no listener the click only closes the
                // dialog.
                if (null != listener) {
                    listener.onApply();
                }
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        //我也要免费领
        v.findViewById(R.id.tv_free_get).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Maps to onFreeGet, unlike the apply button above, which maps to onApply.
                if (null != listener) {
                    listener.onFreeGet();
                }
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

}
