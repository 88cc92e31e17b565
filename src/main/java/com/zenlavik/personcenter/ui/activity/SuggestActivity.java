/*
 * Runs a feedback screen. The user picks a feedback type, writes up to 500 characters, enters an
 * 11-character phone number and may attach pictures, and then the confirm button sends everything
 * through PersonCenterPresenter.submitAdvice. The PictureRecycleViewNew widget uploads the
 * pictures, its listener collects the returned URLs in imageUrlList, and a local broadcast tells
 * the widget to refresh after photos are picked. The presenter answers through the ResultView
 * callbacks, which toggle a loading shade and close the screen after a successful ADVICE request.
 * The screen also shows service hours, a promotion banner, and phone and online contact buttons,
 * and initData has to run first because it creates imageUrlList and registers the receiver that
 * onDestroy removes.
 */
package com.zenlavik.personcenter.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mitalia.thirdparty_sdk.umeng.UmengAnalytics;
import com.zenlavik.common.api2.ApiManager;
import com.zenlavik.common.callback.ApiCallback;
import com.zenlavik.common.model.bean.FileUploadBean;
import com.zenlavik.common.model.bean.GetOfficialDocListBean;
import com.zenlavik.common.model.bean.SystemDictBean;
import com.zenlavik.common.params.ParamsBuilder;
import com.zenlavik.common.util.SensorsTracker;
import com.zenlavik.common.utils.FrescoImageUtils;
import com.zenlavik.common.utils.OfficialDocUtils;
import com.zenlavik.common.utils.ThrottleUtils;
import com.zenlavik.common.utils.helper.ServiceSetUpHelper;
import com.zenlavik.personcenter.R;
import com.zenlavik.personcenter.R2;
import com.zenlavik.personcenter.api.PersonCenterRequest;
import com.zenlavik.personcenter.presenter.PersonCenterPresenter;
import com.zenlavik.personcenter.provider.UploadPictureProvider;
import com.zenlavik.personcenter.widget.PictureRecycleViewNew;
import com.renbeto.core.CoreApplication;
import com.renbeto.core.event.ActionEvent;
import com.renbeto.core.mvp.BasePresenter;
import com.renbeto.core.mvp.ResultView;
import com.renbeto.core.net.ContextHolder;
import com.renbeto.core.permission.PermissionCallback;
import com.renbeto.core.permission.PermissionRequest;
import com.renbeto.core.ui.activity.BaseMVPActivity;
import com.renbeto.core.util.DensityUtils;
import com.renbeto.core.util.DisplayUtils;
import com.renbeto.core.util.GsonUtils;
import com.renbeto.core.util.LogUtils2;
import com.renbeto.core.util.SpUtils;
import com.renbeto.core.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;
import service.ChatServiceManager;

public class SuggestActivity extends BaseMVPActivity implements ResultView {

  /**
   * Container of the promotion banner; loadBannerImage makes it visible or hides it depending on
   * the request outcome.
   */
  @BindView(R2.id.rlBarRoot)
  RelativeLayout rlBarRoot;

  @BindView(R2.id.ivBarImageSet)
  SimpleDraweeView ivBarImageSet;

  @BindView(R2.id.et_suggest_content)
  EditText mEtSuggestContent;
  @BindView(R2.id.recycler_view_picture)
  PictureRecycleViewNew mRecyclerViewPictureNew;
  @BindView(R2.id.et_mobile_phone)
  EditText mEtMobilePhone;
  @BindView(R2.id.tv_confirm_click)
  TextView tvConfirmClick;
  @BindView(R2.id.tv_text_length_set)
  TextView mTvTextLengthSet;

  /**
   * Filled by showServiceTimes with the online service hours, or emptied when none are available.
   */
  @BindView(7054)
  TextView mTvOnlineServiceTimeSet;
  /**
   * Filled by showServiceTimes with the phone service hours, or emptied when none are available.
   */
  @BindView(7305)
  TextView mTvTelServiceTimeSet;

  @BindView(R2.id.rg_feedback_type)
  RadioGroup rgFeedbackType;

  /**
   * URLs of the uploaded pictures, indexed by upload position; action copies them into the five
   * picture arguments of submitAdvice.
   */
  private List<String> imageUrlList;
  private ChatServiceManager presenter5;

  /**
   * This is static, so it outlives the screen. showServiceTimes overwrites it only when the number
   * entry passes the StringUtils.isEmpty check, so otherwise the earlier value stays.
   */
  private static String servicePhone;

  /**
   * Opens the screen with no extras; all of its content is loaded later in initData.
   */
  public static void startActivity(Activity activity) {
    Intent intent = new Intent(activity, SuggestActivity.class);
    activity.startActivity(intent);
  }

  /**
   * Validates in a fixed order and stops with a toast at the first failure: throttle, type chosen,
   * non-empty trimmed content, non-empty trimmed mobile, then mobile length. Only after that are
   * the pictures and the type mapped and submitAdvice called. The result arrives later in
   * onDataReceived or onLoadError.
   */
  @OnClick({R2.id.tv_confirm_click})
  public void action(View view) {
    // The keyboard is hidden on every tap, including taps that validation then rejects.
    DisplayUtils.hideSoftInputFromActivity(SuggestActivity.this);
    if (view.getId() == R.id.tv_confirm_click) {
      // A tap that ThrottleUtils.isRecentCall flags is rejected with the too-fast message before
      // any field is checked.
      if(ThrottleUtils.isRecentCall()){
        ToastUtils.cancel(CoreApplication.getInstance(), getString(R.string.operation_too_fast_string), true);
        return;
      }

      int radioButtonId = rgFeedbackType.getCheckedRadioButtonId();
      // RadioGroup returns -1 when no button is checked.
      if (radioButtonId == -1) {
        ToastUtils.cancel(getApplicationContext(), this.getString(R.string.suggest_type_empty), true);
        return;
      }

      String content = mEtSuggestContent.getText().toString().trim();
      if (StringUtils.isEmpty(content)) {
        ToastUtils.cancel(getApplicationContext(), this.getString(R.string.suggest_content_empty), true);
        return;
      }

      String mobile = mEtMobilePhone.getText().toString().trim();
      if (StringUtils.isEmpty(mobile)) {
        ToastUtils.cancel(getApplicationContext(), this.getString(R.string.string_please_input_mobile_ueses), true);
        return;
      }
      // Only the length is checked, so a 10- or 12-character entry is rejected and any
      // 11-character text passes.
      if(mobile.length()!=11){
        ToastUtils.cancel(getApplicationContext(),this.getString(com.zenlavik.common.R.string.mobile_invalidate), true);
        return;
      }

      // Five fixed slots match the five picture parameters of submitAdvice, and slots without an
      // uploaded URL stay null. For example, two uploads fill slots 0 and 1 and send null for
      // slots 2 to 4.
      String[] mImgUrls = new String[5];
      int size = imageUrlList.size();
      for (int i = 0; i < size; i++) {
        mImgUrls[i] = imageUrlList.get(i);
      }

      // The type comes from the checked button's visible label, so these case strings must match
      // the layout's button texts exactly. A label matching none of them leaves requestType at -1
      // and requestTypeStr empty.
      RadioButton radioButton = (RadioButton) findViewById(radioButtonId);
      //其他 3； 产品体验 1；功能异常 0；商品相关 2
      int requestType = -1;
      String requestTypeStr ="";
      switch (radioButton.getText().toString()) {
        case "功能异常":
          requestType = 0;
          break;
        case "产品体验":
          requestType = 1;
          break;
        case "商品相关":
          requestType= 2;
          break;

        case "其他":
          requestType = 3;
          break;
      }

      // Turns the numeric code into the string form the presenter takes; for example, the label
      // mapped to 2 sends "2".
      switch (requestType){
        case 0:
          requestTypeStr = "0";
          break;
        case 1:
          requestTypeStr = "1";
          break;
        case 2:
          requestTypeStr = "2";
          break;
        case 3:
          requestTypeStr = "3";
          break;
      }

      ((PersonCenterPresenter) presenter).submitAdvice("",
              requestTypeStr,
              content,
              mobile,
              mImgUrls[0],
              mImgUrls[1],
              mImgUrls[2],
              mImgUrls[3],
              mImgUrls[4]
      );
    }
  }


  /**
   * Sets the screen up once. It hides the title bar's right view, registers the photo receiver,
   * prepares the picture widget and the URL list, and prefills the phone number. It then wires the
   * rules that enable the confirm button and loads the service info and the banner.
   */
  @Override
  protected void initData() {
    getRightTextView().setVisibility(View.GONE);
    //先注册广播接收刷新选择图片的数量
    IntentFilter intentFilter = new IntentFilter("select_photo_finish");
    // Registered on the application-context LocalBroadcastManager; onDestroy unregisters this same
    // receiver instance.
    LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(photoSelectReceiver, intentFilter);
    applyTitle();
    // Reads the saved mobile from the preferences file, defaulting to an empty string, so the
    // field starts empty when nothing is stored.
    String mobile = (String) SpUtils.get("Trgf_sp_file", getApplicationContext(), "mobile", "");
    mEtMobilePhone.setText(mobile);

    // Caps input at 500 characters, which matches the denominator of the counter text below.
    mEtSuggestContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(500)});

    mEtSuggestContent.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        int cs = s.toString().length();
        // The counter shows the untrimmed length; for example, twelve typed characters including
        // spaces give "12/500".
        mTvTextLengthSet.setText(cs+"/500");

        int radioButtonId = rgFeedbackType.getCheckedRadioButtonId();
        // Confirm is enabled only when a type is chosen and text is present. The raw length is
        // used here, so text made only of spaces enables the button, but action still rejects it
        // after trimming.
        if(radioButtonId == -1 || cs<=0){
          tvConfirmClick.setEnabled(false);

        }else{
          tvConfirmClick.setEnabled(true);
        }

      }

      @Override
      public void afterTextChanged(Editable editable) {

      }
    });

    rgFeedbackType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(RadioGroup group, int checkedId) {

        // Applies the same enable rule when the type changes, this time on trimmed text, so the
        // button state is refreshed whichever of the two inputs changes.
        int radioButtonId = rgFeedbackType.getCheckedRadioButtonId();
        String content = mEtSuggestContent.getText().toString().trim();
        if(radioButtonId == -1 || TextUtils.isEmpty(content)){
          tvConfirmClick.setEnabled(false);
        }else{
          tvConfirmClick.setEnabled(true);
        }

      }
    });


    presenter5 = new ChatServiceManager(this);

    //显示上班时间 和 电话客服
    showServiceTimes();

    loadBannerImage();
  }

  //添加广播接收器
  private BroadcastReceiver photoSelectReceiver = new BroadcastReceiver() {

    // Only the select_photo_finish action is handled. The intent is passed to the widget with
    // request and result codes of 0, and any other action is ignored.
    @Override
    public void onReceive(Context context, Intent intent) {

      String action = intent.getAction();
      switch (action) {
        case "select_photo_finish":
          //重新渲染
          mRecyclerViewPictureNew.handleActivityResult(0, 0, intent);
          break;
        default:
          break;
      }
    }
  };

  /**
   * Sets up picture uploading. It creates the URL list and initialises the widget with the storage
   * path prefix for uploaded images.
   */
  private void applyTitle() {

    imageUrlList = new ArrayList<>();

    mRecyclerViewPictureNew.init(this, "images/advice/");
    mRecyclerViewPictureNew.setOnListener(new PictureRecycleViewNew.UploadListener() {

      @Override
      public void onUploadStart() {
        // The shade stays up for the whole batch and is lowered in onUploadFinished.
        setShadeVisible(true);
      }

      @Override
      public void onFileUploaded(String url, int index) {
        // Index 0 starts a new batch, so earlier URLs are dropped first. Later indexes insert at
        // their own position; for example, indexes 0, 1 and 2 give a three-item list in that
        // order.
        if (index == 0) {
          imageUrlList.clear();
        }
        imageUrlList.add(index, url);
        LogUtils2.logError("uploadSuccess: mImgUrlList = " + GsonUtils.toJson(imageUrlList));
      }

      @Override
      public void onUploadFinished() {
        setShadeVisible(false);
      }
    });
  }

  //获取广告图片
  private void loadBannerImage(){

    ApiManager.getInstance().getPromotionConfig(new ApiCallback() {

      @Override
      protected void onCallSuccess(Object bean) {
        // A null result changes nothing, so the banner keeps its current visibility.
        if(bean == null){
          return;
        }

        SystemDictBean mBean = (SystemDictBean) bean;

        if(mBean != null){

          if(StringUtils.isNotEmpty(mBean.value)){
            //加载图片
            int imgWidth = DisplayUtils.getScreenWidth()- DensityUtils.dip2px(224.0F);
            LogUtils2.logError("onSuccess: imgW = "+imgWidth);
            FrescoImageUtils.loadImageByWidth(ivBarImageSet, mBean.value, imgWidth);

            // The banner is shown only on success with a value passing StringUtils.isNotEmpty. On failure it is
            // hidden; otherwise it keeps its layout visibility.
            rlBarRoot.setVisibility(View.VISIBLE);
          }
        }
      }

      @Override
      protected void onCallFail(int code, String msg) {
        // Any failed request hides the banner container.
        rlBarRoot.setVisibility(View.GONE);
      }
    });
  }


  /**
   * 显示时间和电话
   */
  private void showServiceTimes(){

    // Each of the three doc entries is used only when it is present with non-empty content. The
    // two time labels are set to empty otherwise, and a null bean changes nothing at all. This
    // also reruns on OFFICIAL_DOC_CHANGE_ACTION.
    GetOfficialDocListBean bean = OfficialDocUtils.getOfficialDocList();

    if(bean!=null){

      if(bean.customer_service_time!=null && !StringUtils.isEmpty(bean.customer_service_time.docContent)){
        mTvTelServiceTimeSet.setText("服务时间 "+bean.customer_service_time.docContent);
      }else{
        mTvTelServiceTimeSet.setText("");
      }

      if(bean.customer_service_number!=null){
        if(!StringUtils.isEmpty(bean.customer_service_number.docContent)){
          servicePhone = bean.customer_service_number.docContent;
        }
      }


      if(bean.online_service_time!=null && !StringUtils.isEmpty(bean.online_service_time.docContent)){
        mTvOnlineServiceTimeSet.setText("服务时间 "+bean.online_service_time.docContent);
      }else{
        mTvOnlineServiceTimeSet.setText("");
      }
    }

  }

  //电话客服
  @OnClick({R2.id.iv_call_phone_click})
  public void onClickCallPhone() {
    // A failure while building the tracking JSON is reported and swallowed, so the permission
    // request below still runs.
    try {
      JSONObject params = new JSONObject();
      params.put("triggerPage", getTitleText());
      params.put("contactType", "电话客服");
      SensorsTracker.trackEventWithJson("contact", params);
    } catch (JSONException e) {
      UmengAnalytics.reportError(CoreApplication.getInstance(), e);
    }
    // Requests CALL_PHONE with request code 1001. Only a grant opens the dialer; a denial does
    // nothing.
    new PermissionRequest(new PermissionCallback() {
      @Override
      public void onSucceed(int requestCode, List<String> permissions) {
        dialPhone(servicePhone);
      }

      @Override
      public void onFailed(int requestCode, List<String> permissions) {
      }
    }).request(SuggestActivity.this, 1001, Manifest.permission.CALL_PHONE);

  }

  /**
   * ACTION_DIAL opens the dialer with the number filled in rather than placing the call. An empty
   * number returns before either the intent or the analytics event.
   */
  private void dialPhone(String phone) {
    if (StringUtils.isEmpty(phone)) return;
    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    startActivity(intent);
    UmengAnalytics.onEventWithMap(SuggestActivity.this, "hotline", ParamsBuilder.build(new String[]{"source"}, new String[]{getClass().getName()}));
  }

  //在线客服
  @OnClick({R2.id.iv_service_click})
  public void onClickService() {
    // As in onClickCallPhone, a tracking failure is reported and the navigation still happens.
    try {
      JSONObject params = new JSONObject();
      params.put("triggerPage", getTitleText());
      params.put("contactType", "在线客服");
      SensorsTracker.trackEventWithJson("contact", params);
    } catch (JSONException e) {
      UmengAnalytics.reportError(CoreApplication.getInstance(), e);
    }
    new ServiceSetUpHelper().navigateToOperatorPage(this);
    UmengAnalytics.onEventWithMap(this, "onlineservice", ParamsBuilder.build(new String[]{"source"}, new String[]{getClass().getName()}));
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
  }

  @Override
  protected void onRestoreInstanceState(Bundle savedInstanceState) {
    super.onRestoreInstanceState(savedInstanceState);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
  }

  @Override
  public void onLoadSuccess(Object data) {
    // The data object is cast to the request type that just finished; only the shade is affected.
    hideLoading((PersonCenterRequest) data);
  }

  @Override
  public void onDataReceived(Object type, Object data) {
    // The first argument identifies which PersonCenterRequest the data answers, so it is cast
    // before dispatch.
    handleUploadResult((PersonCenterRequest) type, data);
  }

  /**
   * Clears the shade for any result. CERTIFICATE_UPLOAD appends the returned URL to imageUrlList,
   * and null data is ignored. ADVICE shows the success toast and closes the screen.
   */
  public void handleUploadResult(PersonCenterRequest type, Object data) {

    setShadeVisible(false);

    switch (type) {
      case CERTIFICATE_UPLOAD:
        if (data == null) {
          return;
        }

        FileUploadBean uploadBean = (FileUploadBean) data;
        //添加地址
        imageUrlList.add(uploadBean.url);

        break;
      case ADVICE:
        ToastUtils.cancel(getApplicationContext(), this.getString(R.string.feedback_success), true);
        finish();
        break;
      default:
        break;
    }

  }

  @Override
  public void onLoadError(Object type , int code, String errorMsg) {
    handleUploadError((PersonCenterRequest)type,code, errorMsg);
  }

  /**
   * Shows the server message, or a generic service-error text when that message is empty, after
   * lowering the shade.
   */
  public void handleUploadError(PersonCenterRequest type,int code,String errorMsg) {
    setShadeVisible(false);
    if (!StringUtils.isEmpty(errorMsg)) {
      ToastUtils.cancel(CoreApplication.getInstance(), errorMsg, true);
    } else {
      ToastUtils.cancel(CoreApplication.getInstance(), this.getString(R.string.string_service_error), true);
    }
  }

  @Override
  public void onRequestFinished(Object requestType) {
    // Raises the loading shade; hideLoading and the result and error handlers lower it again.
    onPresenterReady((PersonCenterRequest) requestType);
  }

  public void onPresenterReady(PersonCenterRequest requestType) {
    setShadeVisible(true);
  }

  @Override
  public void attachPresenter(Object presenter) {
    onPresenterAttached((PersonCenterPresenter) presenter);
  }

  public void hideLoading(PersonCenterRequest requestType) {
    setShadeVisible(false);
  }


  @Override
  protected void onDestroy() {
    // Resets the static UploadPictureProvider.hasAddButton to true; a static field outlives this
    // screen, so the reset affects later users of the provider.
    UploadPictureProvider.hasAddButton = true;
    // Pairs with the registration in initData; this uses the same receiver object and the same
    // application context.
    LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(photoSelectReceiver);
    super.onDestroy();
  }

  /**
   * The presenter gets this activity as its ResultView, so its answers reach the callbacks above.
   */
  protected PersonCenterPresenter newPresenter() {
    return new PersonCenterPresenter(new ContextHolder(this), this);
  }

  @Override
  protected BasePresenter createPresenter() {
    return newPresenter();
  }

  @Override
  protected String getTitleText() {
    return getString(R.string.suggest_to);
  }

  @Override
  protected int getContentLayoutId() {
    return R.layout.activity_suggest;
  }

  /**
   * Refreshes the service hours and the stored phone number when the official-doc data changes
   * while the screen is open.
   */
  @Override
  protected void onEventChanged(ActionEvent event) {
    super.onEventChanged(event);
    switch (event){
      case OFFICIAL_DOC_CHANGE_ACTION:
        showServiceTimes();
        break;
      default:
        break;
    }
  }


  @Override
  public void onLoadData() {
    super.onLoadData();

    // Hides the right action view again after the base class has loaded its data.
    rightActionView.setVisibility(View.GONE);

  }

  public void onPresenterAttached(PersonCenterPresenter presenter) {
  }

}
