/*
 * Lets the user edit their nickname, starting from a profile that arrives as JSON in the
 * "customer_info" extra, and caps the text field at 10 characters while typing. Confirming sends
 * the new nickname through PersonCenterPresenter, whose results come back through the ResultView
 * callbacks. On success the new nickname is stored with SpUtils and broadcast locally as
 * "change_nick", and then the screen closes. oldNick holds the loaded name so that an unchanged
 * submission is refused before any request is made.
 */
package com.zenlavik.personcenter.ui.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zenlavik.common.model.bean.PersonInfoBean;
import com.zenlavik.personcenter.R;
import com.zenlavik.personcenter.R2;
import com.zenlavik.personcenter.api.PersonCenterRequest;
import com.zenlavik.personcenter.presenter.PersonCenterPresenter;
import com.renbeto.core.CoreApplication;
import com.renbeto.core.net.ContextHolder;
import com.renbeto.core.mvp.ResultView;
import com.renbeto.core.util.DisplayUtils;
import com.renbeto.core.util.SpUtils;
import com.renbeto.core.util.ToastUtils;
import com.renbeto.core.ui.activity.BaseMVPActivity;

import org.apache.commons.lang3.StringUtils;

public class ChangeNickActivity extends BaseMVPActivity<PersonCenterPresenter>
    implements ResultView<PersonCenterRequest, PersonCenterPresenter> {


  @BindView(R2.id.et_customer_name_set)
  EditText mEtCustomerNameSet;
  @BindView(R2.id.tv_nick_length_set)
  TextView mTvNickLengthSet;

  /**
   * Stays null when the extra is absent, in which case initData returns before wiring the field's
   * listeners.
   */
  private PersonInfoBean customerInfo = null;
  private String oldNick;
  /**
   * Trimmed text of the field, updated on each edit.
   */
  private String currentNick = "";

  @Override
  protected PersonCenterPresenter createPresenter() {
    return new PersonCenterPresenter(new ContextHolder(getBaseContext()), this);
  }

  @Override
  protected int getContentLayoutId() {
    return R.layout.activity_change_nick;
  }

  @Override
  protected void initData() {

    getRightTextView().setVisibility(View.GONE);

    String specialInfoStr = getIntent().getStringExtra("customer_info");
    // Gson returns null for a null string, so a missing extra falls into the early return below.
    customerInfo = new Gson().fromJson(specialInfoStr, PersonInfoBean.class);

    if (customerInfo == null) {
      return;
    }
    String customerNameStr = customerInfo.conName;
    oldNick = customerNameStr;
    // nicknames longer than 10 characters are shown shortened
    if (StringUtils.isEmpty(customerNameStr)) {
      mEtCustomerNameSet.setText("");
    } else if (customerNameStr.length() <= 10) {
      mEtCustomerNameSet.setText(customerNameStr);
    } else {
      mEtCustomerNameSet.setText(customerNameStr.substring(0, 10) + "...");
    }

    // The cursor stays hidden until the field is tapped, so the field does not look active on
    // entry.
    mEtCustomerNameSet.clearFocus();
    mEtCustomerNameSet.setCursorVisible(false);
    mEtCustomerNameSet.setOnClickListener(new View.OnClickListener() {
      @Override
      @SensorsDataInstrumented
      public void onClick(View view) {
        mEtCustomerNameSet.setCursorVisible(true);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
      }
    });


    mEtCustomerNameSet.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        // Example: typing "  abcdefghijkl " trims to 12 characters, so the toast appears and the
        // field becomes "abcdefghij" with the cursor at 10. That setText re-enters this method,
        // which then sees exactly 10 characters and does nothing.
        currentNick = s.toString().trim();
        if (StringUtils.isEmpty(currentNick)) {
          return;
        }
        if (currentNick.length() > 10) {
          ToastUtils.cancel(CoreApplication.getInstance(), "最多输入10个字符", true);
          String substring = currentNick.substring(0, 10);
          mEtCustomerNameSet.setText(substring);
          mEtCustomerNameSet.setSelection(substring.length());
        }
      }
    });
  }


  @Override
  public void attachPresenter(PersonCenterPresenter presenter) {
  }

  @Override
  public void onRequestFinished(PersonCenterRequest request) {
    setShadeVisible(true);
  }

  @Override
  public void onLoadSuccess(PersonCenterRequest request) {
    setShadeVisible(false);
  }

  @Override
  public void onDataReceived(PersonCenterRequest request, Object response) {
    setShadeVisible(false);
    switch (request) {
      case UPDATE_CUSTOMER_NICK:
        ToastUtils.cancel(this, "昵称修改成功", true);
        // The broadcast carries the field's text under "customer_nick". The same text is saved
        // under "con_name" so that later reads of the stored nickname match it.
        Intent intent = new Intent("change_nick");
        intent.putExtra("customer_nick", mEtCustomerNameSet.getText().toString());
        SpUtils.put("Trgf_sp_file", getApplicationContext(),
            "con_name", mEtCustomerNameSet.getText().toString());
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
        finish();
        break;
      default:
        break;
    }
  }

  @Override
  public void onLoadError(PersonCenterRequest request, int errorCode, String message) {
    switch (request) {
      case UPDATE_CUSTOMER_NICK:
        setShadeVisible(false);
        break;
      default:
        break;
    }
  }

  @Override
  protected String getTitleText() {
    return "修改昵称";
  }

  @OnClick(R2.id.tv_confirm_click)
  public void onClick() {
    // Checks run in order: empty text is refused first, then text equal to the loaded nickname.
    // TextUtils.equals also handles a null oldNick, which then never matches non-empty text.
    String submitNickStr = mEtCustomerNameSet.getText().toString();
    if (StringUtils.isEmpty(submitNickStr)) {
      ToastUtils.cancel(CoreApplication.getInstance(), "昵称不能为空", true);
      return;
    }
    if (TextUtils.equals(oldNick, submitNickStr)) {
      ToastUtils.cancel(CoreApplication.getInstance(), "您没有修改昵称哦", true);
      return;
    }
    // Hides the cursor and the keyboard before the request, so the field is not left in edit mode
    // while waiting.
    mEtCustomerNameSet.clearFocus();
    mEtCustomerNameSet.setCursorVisible(false);
    //收起键盘
    DisplayUtils.hideSoftInputFromActivity(ChangeNickActivity.this);
    ((PersonCenterPresenter) presenter).updateCustomerNick(
        submitNickStr
    );

  }

}
