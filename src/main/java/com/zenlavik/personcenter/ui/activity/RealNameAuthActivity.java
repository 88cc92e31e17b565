/*
 * Collects a real name and an ID number, restricts what can be typed into each field, validates
 * both on tap and sends them to the presenter for member verification. On success it either opens
 * the result screen or shows a toast, depending on the FROMWHERE launch value, then posts a
 * status-update event with 1 and closes. The screen subscribes to that same event in initData and
 * unsubscribes in onDestroy, and it closes itself when the event carries 2. A second link opens
 * bank-card authentication and passes the launch value on.
 */
package com.zenlavik.personcenter.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zenlavik.common.R;
import com.zenlavik.common.ViewClickManager;
import com.zenlavik.personcenter.R2;
import com.zenlavik.personcenter.api.PersonCenterRequest;
import com.zenlavik.personcenter.presenter.PersonCenterPresenter;
import com.renbeto.core.event.ActionEvent;
import com.renbeto.core.event.EventBus;
import com.renbeto.core.mvp.ResultView;
import com.renbeto.core.net.ContextHolder;
import com.renbeto.core.util.DensityUtils;
import com.renbeto.core.util.DisplayUtils;
import com.renbeto.core.util.ToastUtils;
import com.renbeto.core.util.toast.ToastFacade;
import com.renbeto.core.ui.activity.BaseMVPActivity;

import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;

/**
 * <p>
 * 实名认证
 */
@Route(path = "/personcenter/RealNameAuthActivity")
public class RealNameAuthActivity extends BaseMVPActivity<PersonCenterPresenter> implements ResultView<PersonCenterRequest, PersonCenterPresenter> {

    @BindView(R2.id.nameEdit)
    EditText nameEdit;
    @BindView(R2.id.idcardEdit)
    EditText idcardEdit;
    @BindView(R2.id.otherAuthTxt)
    TextView otherAuthTxt;
    @BindView(R2.id.authButton)
    Button authButton;
    @BindView(R2.id.otherAuthLine)
    View otherAuthLine;

    /**
     * Launch value from the FROMWHERE extra, 0 when absent; 0 sends a successful check to
     * RealNameResultActivity, and any other value just shows a toast.
     */
    private int fromWhere = 0;

    @Override
    protected String getTitleText() {
        return "实名认证";
    }

    @Override
    protected int getContentLayoutId() {
        return com.zenlavik.personcenter.R.layout.activity_real_name_auth;
    }

    @Override
    public void onLoadSuccess(PersonCenterRequest request) {
        stopLoading(request);
    }

    @Override
    public void onLoadError(PersonCenterRequest request, int errorType, String errorMsg) {
        handleError(request, errorType, errorMsg);
    }

    @Override
    public void onDataReceived(PersonCenterRequest request, Object response) {
        handleResponse(request, response);
    }

    @Override
    public void onRequestFinished(PersonCenterRequest request) {
        startLoading(request);
    }

    @Override
    public void attachPresenter(PersonCenterPresenter personCenterPresenter) {
        onPresenterAttached(personCenterPresenter);
    }

    public void onPresenterAttached(PersonCenterPresenter presenter) {

    }

    @Override
    protected PersonCenterPresenter createPresenter() {
        return buildPresenter();
    }

    public static void startActivity(Activity activity, int fromInt) {
        Intent intent = new Intent(activity, RealNameAuthActivity.class);
        intent.putExtra("FROMWHERE", fromInt);
        activity.startActivity(intent);
    }

    @Override
    protected void initData() {
        setupHeaderViews();
    }

    private void setupHeaderViews() {
        fromWhere = getIntent().getIntExtra("FROMWHERE", 0);
        // This subscription is what lets onEvent close the screen; onDestroy removes it.
        EventBus.getInstance().subscribe(ActionEvent.REAL_NAME_AUTH_STATUS_UPDATE, this);
        // Posted so the measurement runs after layout, when the text view has a real measured
        // width; the underline is then made 30dp narrower than the text.
        otherAuthTxt.post(new Runnable() {
            @Override
            public void run() {
                int width = otherAuthTxt.getMeasuredWidth();
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) otherAuthLine.getLayoutParams();
                lp.width = width - DensityUtils.dp2px(30.0F);
                otherAuthLine.setLayoutParams(lp);
            }
        });
        setupInputWatchers();
    }

    private void setupInputWatchers() {
        // 姓名输入框只允许输入中文、空格和点
        nameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s.toString())) {
                    // Accepts only CJK ideographs from the range shown, dots, whitespace and the
                    // bullet character, at least one of them.
                    String regex = "^[\\u4e00-\\u9fa5\\.\\s\\\u2022]+$";
                    if (!Pattern.matches(regex, s.toString())) {
                        // Removes the characters just inserted, from start to start plus count,
                        // and writes the text back; the rewrite triggers this watcher again, and
                        // since the text now matches, no further change follows. Typing a at index
                        // 2 of a two-character name gives temp a, and the name returns with the
                        // cursor at 2.
                        String str = s.toString().trim();
                        if (str.length() >= start + count) {
                            String temp = str.substring(start, start + count);
                            // String.replace removes every occurrence of the inserted text, not
                            // only the one just typed.
                            str = str.replace(temp, "");
                            nameEdit.setText(str);
                            if (nameEdit.getText().toString().length() >= start) {
                                nameEdit.setSelection(start);
                            }
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // 身份证输入框输入数字和X，X只能输入最后一位数
        idcardEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s.toString())) {
                    String str = s.toString().trim();
                    // 直接输入X
                    if (str.length() < 18 && str.toUpperCase().endsWith("X")) {
                        idcardEdit.setText(str.substring(0, str.length() - 1));
                        idcardEdit.setSelection(str.length() - 1);
                        return;
                    }
                    // 覆盖选中的非18位并且包含X的不让输入
                    if (str.length() >= start + count) {
                        // Covers paste or replacing a selection: if the inserted chunk holds an X
                        // while the text is under 18 characters, the chunk is taken out and the
                        // cursor goes back to where it was inserted.
                        String temp = str.substring(start, start + count);
                        if (temp.toUpperCase().contains("X") && str.length() < 18) {
                            str = str.replace(temp, "");
                            idcardEdit.setText(str);
                            if (idcardEdit.getText().toString().length() >= start) {
                                idcardEdit.setSelection(start);
                            }
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        DisplayUtils.hideSoftInputFromActivity(this);
        EventBus.getInstance().unsubscribe(ActionEvent.REAL_NAME_AUTH_STATUS_UPDATE, this);
    }

    protected PersonCenterPresenter buildPresenter() {
        return new PersonCenterPresenter(new ContextHolder(this), this);
    }

    @Override
    public void onLoadData() {
        super.onLoadData();
        // Hides the right-hand title-bar action, which has no use on this screen.
        rightActionView.findViewById(R.id.rl_right_click).setVisibility(View.INVISIBLE);
    }

    /**
     * <p> 处理请求全部正常的回复结果
     *
     * @param request  数据请求标记
     * @param response 回传的数据
     */
    public void handleResponse(PersonCenterRequest request, Object response) {
        // Only the verification reply is handled, and the response object is not read; reaching
        // here counts as success.
        if (request == PersonCenterRequest.MEMBER_VERIFY) {
            if (fromWhere == 0) {
                RealNameResultActivity.startActivity(this);
            } else {
                ToastUtils.cancel(context, "实名认证成功", true);
            }
            // Posts status 1 for other screens; this screen receives it too, but onEvent ignores 1
            // and the screen is closing anyway.
            EventBus.getInstance().post(ActionEvent.REAL_NAME_AUTH_STATUS_UPDATE, Integer.valueOf(1));
            finish();
        }
    }

    /**
     * <p> 当请求失败的时候回调接口，根据具体错误码返回错误信息
     *
     * @param request   请求数据对
     * @param errorType 错误的对
     * @param errorMsg  错误的信息
     */
    public void handleError(PersonCenterRequest request, int errorType, String errorMsg) {
        if (!StringUtils.isEmpty(errorMsg)) {
            ToastFacade.show(errorMsg);
        } else {
            ToastFacade.show(getString(com.zenlavik.personcenter.R.string.string_service_error));
        }
    }

    public void startLoading(PersonCenterRequest request) {
        setShadeVisible(true);
    }

    public void stopLoading(PersonCenterRequest request) {
        setShadeVisible(false);
    }

    @OnClick(R2.id.otherAuthTxt)
    public void onClickotherAuthTxt() {
        if (ViewClickManager.isDoubleClick(otherAuthTxt)) return;
        DisplayUtils.hideSoftInputFromActivity(this);
        BankCardAddActivity.startActivity(this, true, fromWhere);
    }

    @OnClick(R2.id.authButton)
    public void onClickRealNameAuth() {
        if (ViewClickManager.isDoubleClick(authButton)) return;
        String nameStr = nameEdit.getText().toString().trim();
        String idcardStr = idcardEdit.getText().toString().trim();
        // Checks run in a fixed order: empty name, empty number, both invalid together, name
        // alone, number alone; only the first failure is shown. A name of Tom with number 123
        // fails both and gets the combined message.
        if (TextUtils.isEmpty(nameStr)) {
            ToastUtils.cancel(context, "请输入真实姓名", true);
            return;
        } else if (TextUtils.isEmpty(idcardStr)) {
            ToastUtils.cancel(context, "请输入身份证号", true);
            return;
        } else if (!Pattern.matches("^[\\u4e00-\\u9fa5\\.\\s\\\u2022]+$", nameStr) && !isValidIdCard(idcardStr)) {
            ToastUtils.cancel(context, "姓名和身份证号码信息错误", true);
            return;
        }
        // 姓名
        String strRegName = "^[\\u4e00-\\u9fa5\\.\\s\\\u2022]+$";
        if (!Pattern.matches(strRegName, nameStr)) {
            ToastUtils.cancel(context, "请输入正确的姓名", true);
            return;
        }
        if (!isValidIdCard(idcardStr)) {
            ToastUtils.cancel(context, "身份证号码格式错误", true);
            return;
        }
        // Reached only when both fields pass; the outcome comes back through handleResponse or
        // handleError.
        presenter.memberVerify(nameStr, idcardStr);
    }

    /**
     * Accepts 15 or 18 characters; in an 18-character value an X may only be last, so a string
     * ending in X passes and one with X at the 10th place fails. The 15-character form has no
     * check on its characters.
     */
    private boolean isValidIdCard(String idcardStr) {
        if (idcardStr == null) {
            return false;
        }
        if (idcardStr.length() != 15 && idcardStr.length() != 18) {
            return false;
        }
        if (idcardStr.length() == 18 && idcardStr.substring(0, 17).toUpperCase().contains("X")) {
            return false;
        }
        return true;
    }

    @Override
    public void onEvent(ActionEvent event, Object parameter) {
        super.onEvent(event, parameter);
        if (event == ActionEvent.REAL_NAME_AUTH_STATUS_UPDATE) {
            // The cast needs an Integer parameter; a null or another type throws here.
            if ((int) parameter == 2) {
                finish();
            }
        }
    }
}
