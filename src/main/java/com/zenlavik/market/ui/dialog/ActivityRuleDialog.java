/*
 * Shows a rule text in a full-screen dialog built on BaseDialogFragment. The text travels from
 * newInstance through the fragment arguments, then into ruleContent in onCreate, and onto the text
 * view when the base class calls initViews. The close icon and a tap on the container both dismiss
 * the dialog, and each click is reported to the analytics helper. The backdrop is dimmed less than
 * the base default.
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
 * dialog_activity_rule
 * 活动规则弹窗
 *
 */
public class ActivityRuleDialog extends BaseDialogFragment {

    private String ruleContent;

    /**
     * The rule is kept in the arguments under the "rule" key, so it survives re-creation of the
     * fragment; onCreate must read the same key.
     */
    public static ActivityRuleDialog newInstance(String rule) {
        Bundle bundle = new Bundle();
        ActivityRuleDialog fragment = new ActivityRuleDialog();
        bundle.putString("rule", rule);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_activity_rule;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            ruleContent = getArguments().getString("rule");
        }
    }

    @Override
    protected void initViews(View v) {
        TextView tvRuleContent = v.findViewById(R.id.tv_rule_content);
        // A null or empty rule leaves the text view with whatever the layout defines.
        if (!TextUtils.isEmpty(ruleContent)) {
            tvRuleContent.setText(ruleContent);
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
        //点击弹窗外部关闭弹窗
        v.findViewById(R.id.rl_container).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    protected float getDimAmount() {
        // Replaces the base default of 0.95, so whatever is behind the dialog stays half visible.
        return 0.5f;
    }
}
