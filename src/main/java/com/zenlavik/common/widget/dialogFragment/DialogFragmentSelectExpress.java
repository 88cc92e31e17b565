/*
 * Shows a centered dialog that offers two delivery options, common express and jd express, each
 * with a freight amount and a description. The caller supplies the four strings through
 * setExpressData and a callback through setListener before showing it. onCreateView inflates the
 * layout, wires the clicks and fills the texts once. Any empty string hides its text view.
 * Clicking an option dismisses the dialog and, when a listener is set, marks that option's icon as
 * selected and reports the choice.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zenlavik.common.R;
import com.renbeto.core.util.DensityUtils;
import com.renbeto.core.util.DisplayUtils;

import org.apache.commons.lang3.StringUtils;

/**
 * <pre>
 *     desc   : 商品信息-物流选择弹窗
 * </pre>
 */

public class DialogFragmentSelectExpress extends DialogFragment {

    /**
     * These four strings are read only in refreshTexts during view creation; a null or empty value
     * hides the matching TextView instead of showing blank text.
     */
    private String freightDescJd = "";
    private String freightDescCommon = "";
    private String freightJd = "";
    private String freightCommon = "";

    private ImageView ivClose;

    private LinearLayout commonExpressLayout;
    private TextView freightCommonText;
    private TextView freightDescCommonText;
    private ImageView commonExpressIcon;

    private LinearLayout jdExpressLayout;
    private TextView freightJdText;
    private TextView freightDescJdText;
    private ImageView jdExpressIcon;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is set in onCreate so that it takes effect before the dialog is built.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.dialog_fragment_style);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View inflate = inflater.inflate(R.layout.layout_fragment_dialog_select_express, container, false);
        initViews(inflate);
        return inflate;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams windowParams = window.getAttributes();
        windowParams.gravity = Gravity.CENTER;
        // Width is the screen width minus 80 dp; for example, 1080 px at density 3 gives 1080
        // minus 240, which is 840 px.
        windowParams.width = DisplayUtils.getScreenWidth() - DensityUtils.dpToPx(getContext(), 80.0F);
        windowParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(windowParams);
    }

    private void initViews(View view) {
        ivClose = (ImageView) view.findViewById(R.id.iv_close_click);
        commonExpressLayout = (LinearLayout) view.findViewById(R.id.ll_express_common_click);
        freightCommonText = (TextView) view.findViewById(R.id.tv_freight_common_set);
        freightDescCommonText = (TextView) view.findViewById(R.id.tv_freight_desc_common_set);
        commonExpressIcon = (ImageView) view.findViewById(R.id.iv_express_common_click);

        jdExpressLayout = (LinearLayout) view.findViewById(R.id.ll_express_jd_click);
        freightJdText = (TextView) view.findViewById(R.id.tv_freight_jd_set);
        freightDescJdText = (TextView) view.findViewById(R.id.tv_freight_desc_jd_set);
        jdExpressIcon = (ImageView) view.findViewById(R.id.iv_express_jd_click);

        // Clicks are bound before the texts are filled, and both steps run once for each created
        // view.
        bindClicks();
        refreshTexts();
    }

    private void bindClicks() {
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                DialogFragmentSelectExpress.this.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        // Each option dismisses first and then notifies the listener. The icon selection states
        // are updated only when a listener is present.
        commonExpressLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                DialogFragmentSelectExpress.this.dismiss();
                if (listener != null) {
                    // Exactly one icon ends up selected: common on and jd off here, and the
                    // reverse in the jd handler.
                    commonExpressIcon.setSelected(true);
                    jdExpressIcon.setSelected(false);
                    listener.onCommonExpressSelected();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        jdExpressLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                DialogFragmentSelectExpress.this.dismiss();
                if (listener != null) {
                    commonExpressIcon.setSelected(false);
                    jdExpressIcon.setSelected(true);
                    listener.onJdExpressSelected();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    private void refreshTexts() {
        // StringUtils.isEmpty treats both null and "" as empty, so a null argument passed to
        // setExpressData also hides the view.
        if (!StringUtils.isEmpty(freightCommon)) {
            freightCommonText.setText(freightCommon);
        } else {
            freightCommonText.setVisibility(View.GONE);
        }

        if (!StringUtils.isEmpty(freightDescCommon)) {
            freightDescCommonText.setText(freightDescCommon);
        } else {
            freightDescCommonText.setVisibility(View.GONE);
        }

        if (!StringUtils.isEmpty(freightJd)) {
            freightJdText.setText(freightJd);
        } else {
            freightJdText.setVisibility(View.GONE);
        }

        if (!StringUtils.isEmpty(freightDescJd)) {
            freightDescJdText.setText(freightDescJd);
        } else {
            freightDescJdText.setVisibility(View.GONE);
        }
    }

    /**
     * Parameter order is common description, jd description, common freight, jd freight, which
     * differs from the field order, so check the call site when changing it.
     */
    public void setExpressData(String freight_desc_common, String freight_desc_jd, String freight_common, String freight_jd) {
        this.freightDescCommon = freight_desc_common;
        this.freightDescJd = freight_desc_jd;
        this.freightCommon = freight_common;
        this.freightJd = freight_jd;
    }

    /**
     * Without a listener, option clicks only dismiss the dialog and leave the icons unchanged.
     */
    public void setListener(ExpressSelectListener listener) {
        this.listener = listener;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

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

    ExpressSelectListener listener = null;

    /**
     * Exactly one of these callbacks fires for each option click, after the dialog has been
     * dismissed.
     */
    public interface ExpressSelectListener {
        void onCommonExpressSelected();

        void onJdExpressSelected();
    }
}
