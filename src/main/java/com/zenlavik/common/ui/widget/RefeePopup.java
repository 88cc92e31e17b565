/*
 * Shows a centered, dimming popup in which the user either types a referrer code or opts for
 * automatic assignment, and passes the choice to a CreateOrderPresenter that answers through the
 * ResultView callbacks. The constructor inflates the layout, binds the views and wires the radio
 * group. popupWindow stays null until show() runs. Confirm sends updateRefee with the trimmed
 * input or calls autoRefee. A delivered result dismisses the popup, notifies the RefeeCallback and
 * shows a toast, while an error shows a message chosen from errorMsg. showLoading, reached through
 * onRequestFinished, creates the loadingDialog that both result handlers dismiss.
 */
package com.zenlavik.common.ui.widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenlavik.common.R;
import com.zenlavik.common.R2;
import com.zenlavik.common.api.RequestType;
import com.zenlavik.common.presenter.CreateOrderPresenter;
import com.renbeto.core.CoreApplication;
import com.renbeto.core.mvp.ResultView;
import com.renbeto.core.net.ContextHolder;
import com.renbeto.core.ui.dialog.CommonDialog;
import com.renbeto.core.util.DensityUtils;
import com.renbeto.core.util.DisplayUtils;
import com.renbeto.core.util.ToastUtils;
import com.renbeto.core.util.toast.ToastManager;

import org.apache.commons.lang3.StringUtils;

/**
 * @Desc 设置推荐人
 */
public class RefeePopup implements ResultView<RequestType, CreateOrderPresenter> {

    private View popupView;
    private PopupWindow popupWindow;
    private Activity activity;
    private RefeeCallback callback;
    /**
     * Created once in the constructor, with this popup as its view.
     */
    private CreateOrderPresenter presenter;

    @BindView(R2.id.refee_tv)
    TextView mRefeeTV;
    @BindView(R2.id.refee_et)
    EditText mRefeeET;
    @BindView(R2.id.refee_container)
    RadioGroup mRefeeContainer;

    /**
     * The bound views call this for both buttons. The ids are compared against R, not R2, because
     * R2 constants exist only for the annotations.
     */
    @OnClick({R2.id.refee_cancel, R2.id.refee_sure})
    public void action(View view) {
        int id = view.getId();
        if (id == R.id.refee_cancel) {
            popupWindow.dismiss();
        } else if (id == R.id.refee_sure) {
            // Only the has_refee choice sends a typed code. Any other state, including nothing
            // checked, falls through to automatic assignment.
            if (mRefeeContainer.getCheckedRadioButtonId() == R.id.has_refee) {
                String input = mRefeeET.getText().toString().trim();
                // Input is trimmed first, so "   " counts as empty. It shows the hint toast and
                // sends no request.
                if (TextUtils.isEmpty(input)) {
                    ToastUtils.cancel(activity, activity.getString(R.string.refee_input_hint), true);
                    return;
                }
                presenter.updateRefee(input);
            } else {
                presenter.autoRefee();
            }
        }
    }

    /**
     * @param activity 传递activity上下文
     */
    public RefeePopup(Activity activity, RefeeCallback callback) {
        this.activity = activity;
        this.callback = callback;
        this.presenter = new CreateOrderPresenter(new ContextHolder(activity), this);
        this.popupView = View.inflate(activity, R.layout.popup_refee, null);
        // Binding must come before the listener is set, because mRefeeContainer is null until
        // ButterKnife fills it.
        ButterKnife.bind(this, popupView);
        // Picking no_refee clears and disables the field, so a code typed earlier is not kept.
        // Picking has_refee re-enables it, and the label text changes to match each choice.
        mRefeeContainer.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.has_refee) {
                    mRefeeET.setEnabled(true);
                    mRefeeTV.setText(RefeePopup.this.activity.getString(R.string.refee_only_one));
                } else if (checkedId == R.id.no_refee) {
                    mRefeeET.getText().clear();
                    mRefeeET.setEnabled(false);
                    mRefeeTV.setText(RefeePopup.this.activity.getString(R.string.random_refee));
                }
            }
        });
    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     */
    private void setBackgroundAlpha(float bgAlpha) {
        // The alpha applies to the whole activity window. show() sets 0.4 while the popup is up,
        // and the dismiss listener restores 1.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);
    }

    /**
     * 显示popupWindow
     */
    public void show() {
        // Width is the screen width minus 60dp. For example, 1080px at density 3 gives 1080 − 180
        // = 900px.
        int popuWidth = DisplayUtils.getScreenWidth() - DensityUtils.dp2px(CoreApplication.getInstance(), 60.0F);
        // A new PopupWindow is built on every call, sized around the already-inflated popupView.
        popupWindow = new PopupWindow(popupView, popuWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundAlpha(0.4f);
        //使其聚集 & PopupWindow 弹出后其他事件无法响应
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        //OnDismissListener 删除之后 透明度还原
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });

        //设置弹窗位置
        popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }


    @Override
    public void onLoadSuccess(RequestType url) {
        hideLoading(url);
    }

    @Override
    public void onLoadError(RequestType url, int errorCode, String errorMsg) {
        onRefeeFailure(url, errorCode, errorMsg);
    }

    @Override
    public void onDataReceived(RequestType url, Object jsonData) {
        onRefeeSuccess(url, jsonData);
    }

    @Override
    public void onRequestFinished(RequestType url) {
        showLoading(url);
    }

    @Override
    public void attachPresenter(CreateOrderPresenter presenter) {
        setPresenter(presenter);
    }

    /**
     * Dismissing first fires the dismiss listener, which restores the window alpha before the
     * callback runs.
     */
    public void onRefeeSuccess(RequestType url, Object jsonData) {
        popupWindow.dismiss();
        if (callback != null) {
            callback.onSuccess();
        }
        ToastUtils.cancel(activity, "推荐人指定成功", true);
        loadingDialog.dismiss();
    }

    public void onRefeeFailure(RequestType url, int errorCode, String errorMsg) {
        if (!StringUtils.isEmpty(errorMsg)) {
            // A message containing "java.sql.SQLException" is replaced by a fixed localized text
            // with an icon. Any other non-empty message is shown as it is, and a null or empty one
            // gets a generic service-error text.
            if (errorMsg.contains("java.sql.SQLException")) {
                ToastManager.showWithIcon(activity.getString(R.string.string_con_not_band_and_contact_service), R.mipmap.common_title_successful_nor, true);
            } else {
                ToastUtils.cancel(CoreApplication.getInstance(), errorMsg, true);
            }
        } else {
            ToastUtils.cancel(activity, activity.getString(R.string.string_service_error), true);
        }
        loadingDialog.dismiss();
    }

    private CommonDialog loadingDialog;

    public void showLoading(RequestType url) {
        // The dialog is used as a message-only indicator: title and both button texts are blanked.
        loadingDialog = CommonDialog.getInstance(activity);
        loadingDialog.setTitle("");
        loadingDialog.setCancelText("");
        loadingDialog.setConfirmText("");
        loadingDialog.setMessage(activity.getString(R.string.update_refee));
        loadingDialog.show();
    }

    public void setPresenter(CreateOrderPresenter presenter) {

    }

    public void hideLoading(RequestType url) {
    }

    /**
     * Invoked after a referrer is set successfully, once the popup is dismissed.
     */
    public interface RefeeCallback {
        void onSuccess();
    }
}
