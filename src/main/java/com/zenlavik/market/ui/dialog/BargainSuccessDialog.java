/*
 * Shows one pulsing action button, whose label can be replaced through newInstance, plus a close
 * icon. A click on the button calls onFreeGet of the shared OnRewardActionListener and then
 * dismisses. Close only dismisses. The pulse is started in initViews and reset in onDestroy on the
 * view held in shareButton.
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
import com.zenlavik.market.util.PulseAnimator;

/**
 * dialog_bargain_success
 * 砍好友首次领取免费享赠券弹窗
 *
 */
public class BargainSuccessDialog extends BaseDialogFragment {

    private String btnText;
    private BargainRewardDialog.OnRewardActionListener listener;
    private TextView shareButton;
    private PulseAnimator exposureHelper;

    public static BargainSuccessDialog newInstance(String btnText) {
        Bundle bundle = new Bundle();
        BargainSuccessDialog fragment = new BargainSuccessDialog();
        bundle.putString("btnText", btnText);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Returns this for chaining after newInstance; the listener is not kept in the arguments, so
     * it is lost if the fragment is re-created.
     */
    public BargainSuccessDialog setListener(BargainRewardDialog.OnRewardActionListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            btnText = getArguments().getString("btnText");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_bargain_success;
    }

    @Override
    protected void initViews(View v) {
        shareButton = v.findViewById(R.id.tv_share_bargain);
        // A null or empty btnText keeps the label defined in the layout.
        if (!TextUtils.isEmpty(btnText)) {
            shareButton.setText(btnText);
        }
        //分享砍价按钮
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // This button reports onFreeGet; onApply is never called from this dialog.
                if (null != listener) {
                    listener.onFreeGet();
                }
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        //关闭按钮
        v.findViewById(R.id.iv_close_dialog).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        //按钮脉动动画
        exposureHelper = new PulseAnimator();
        exposureHelper.pulse(shareButton);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // exposureHelper is null if initViews never ran, so reset is skipped in that case.
        if (null != exposureHelper) {
            exposureHelper.reset(shareButton);
        }
    }
}
