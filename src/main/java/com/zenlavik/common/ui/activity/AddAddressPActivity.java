/*
 * Collects a consignee name, phone, three-level region and detail address, checks them, and passes
 * an AddressBean to AddressPresenter to add or update it, optionally marking it for immediate use.
 * Region choices come from the shared AreaDataManager through a cascading picker whose selection
 * fills the province, city and district name and id fields. When the launching intent carries an
 * "address" extra, the screen prefills from it, and its id later selects the update calls over the
 * add calls. Presenter results arrive through the ResultView callbacks; on success they send local
 * broadcasts so other screens refresh, then finish the activity.
 */
package com.zenlavik.common.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.mitalia.thirdparty_sdk.umeng.UmengAnalytics;
import com.zenlavik.common.R;
import com.zenlavik.common.api.RequestType;
import com.zenlavik.common.model.bean.AddressBean;
import com.zenlavik.common.model.bean.JsonBean;
import com.zenlavik.common.params.ParamsBuilder;
import com.zenlavik.common.presenter.AddressPresenter;
import com.zenlavik.common.utils.AreaDataManager;
import com.zenlavik.common.utils.GlobalConfigLoader;
import com.zenlavik.common.utils.ThrottleUtils;
import com.zenlavik.common.widget.CustomPickerView;
import com.zenlavik.common.widget.MyTitleView;
import com.zenlavik.common.widget.PickerBuilder;
import com.zenlavik.common.widget.SwitchButton;
import com.zenlavik.common.widget.dialogFragment.DialogFragmentCommonNew;
import com.zenlavik.common.widget.dialogFragment.DialogFragmentHelper;
import com.renbeto.core.CoreApplication;
import com.renbeto.core.permission.PermissionRequest;
import com.renbeto.core.mvp.BasePresenter;
import com.renbeto.core.mvp.ResultView;
import com.renbeto.core.net.ContextHolder;
import com.renbeto.core.ui.activity.BaseMVPActivity;
import com.renbeto.core.ui.dialog.CommonDialog;
import com.renbeto.core.util.ColorUtil;
import com.renbeto.core.util.ContactUtils;
import com.renbeto.core.util.DisplayUtils;
import com.renbeto.core.util.LogUtils2;
import com.renbeto.core.util.SpUtils;
import com.renbeto.core.util.ToastUtils;
import com.renbeto.core.util.CharCheck;
import com.renbeto.core.util.toast.ToastFacade;

import java.util.ArrayList;

public class AddAddressPActivity extends BaseMVPActivity implements ResultView {


    /**
     * Delegates to the protected createAddressPresenter, which a subclass can override to supply a
     * different AddressPresenter.
     */
    @Override
    protected BasePresenter createPresenter() {
        return createAddressPresenter();
    }
    /**
     * The binding class below fills these fields by their R.id constants; the click targets bound
     * to action are wired there too.
     */
    @BindView(6114)
    MyTitleView mTitleViewSet;
    @BindView(5767)
    EditText mName;
    @BindView(4799)
    EditText mPhone;
    @BindView(5806)
    TextView mRegion;
    @BindView(4870)
    EditText mDetailAddress;
    @BindView(4860)
    CheckBox mDefault;
    @BindView(4859)
    SwitchButton mSwitchDefaultAddress;
    @BindView(6472)
    TextView mUseBtn;
    /**
     * Rebuilt on every region click in applyTitle and null until the first one, which is why
     * updateRegionPickerStyle checks it.
     */
    private CustomPickerView regionPicker;
    /**
     * These three names come from the picker or from the edited address; submitAddress calls trim
     * on them, so one of those two sources must have set them before saving.
     */
    private String province;
    private String city;
    private String district;
    /**
     * Kept equal to the switch state by setDefaultChecked; in this class it is read only by a log
     * line.
     */
    private boolean flagSetDefault = true;
    /**
     * Set together with the names; applyTitle may overwrite them with ids found by matching the
     * stored names.
     */
    private String provinceId;
    private String cityId;
    private String districtId;
    /**
     * Holds the bean last submitted, then is replaced by the bean the presenter returns on
     * success.
     */
    private AddressBean address;
    /**
     * A non-empty value makes submitAddress call the update variants instead of the add variants.
     */
    private String addressId;//当前地址id
    /**
     * True only when the "create_order" extra equals "create_order"; it shows the use button and
     * adds the destroy_address_list broadcast after a use request succeeds.
     */
    private boolean createOrder;
    private AreaDataManager addressDataManager;

    /**
     * Extras are added only for a non-null address and a non-empty type, because initData treats
     * the mere presence of "address" as edit mode.
     */
    public static void startActivity(Activity activity, AddressBean address, String type) {
        Intent intent = new Intent(activity, AddAddressPActivity.class);
        if (address != null) {
            intent.putExtra("address", address);
        }
        if (!TextUtils.isEmpty(type)) {
            intent.putExtra("create_order", type);
        }
        activity.startActivity(intent);
    }

    /**
     * Opens an empty form for a new address outside the order flow.
     */
    public static void startActivity(Activity activity) {
        startActivity(activity, null, null);
    }

    /**
     * Request code 2 is the contact pick started by setupHeaderViews; code 0 retries that pick
     * once contacts permission is present.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == 0) {
            if (!PermissionRequest.hasPermissions(this, Manifest.permission.READ_CONTACTS)) {
                return;
            }
            setupHeaderViews();
        } else if (requestCode == 2) {
            if (!PermissionRequest.hasPermissions(this, Manifest.permission.READ_CONTACTS)) {
                return;
            }
            // result[0] is used as the name and result[1] as the phone.
            String[] result = ContactUtils.getContactFromIntent(this, data);
            if (result == null || result.length < 1) {
                return;
            }
            mName.setText(result[0]);
            // Spaces and hyphens are removed so that, for example, "123 4567-8901" becomes
            // "12345678901" and can pass the 11-character check in submitAddress.
            String phone = result[1].replace(" ", "").replace("-", "");
            mPhone.setText(phone);
        }
    }

    /**
     * The keyboard is hidden before the throttle check, so even a rejected rapid click closes it.
     */
    @OnClick({6468, 4798, 5805, 6472})
    public void action(View view) {
        DisplayUtils.hideSoftInputFromActivity(this);
        int i = view.getId();
        if (ThrottleUtils.isRecentCall()) {
            ToastUtils.cancel(CoreApplication.getInstance(), getString(R.string.operation_too_fast_string), true);
            return;
        }
        // update_btn saves only; use_btn saves and asks the server to use the saved address.
        if (i == R.id.update_btn) {
            submitAddress(false);
        } else if (i == R.id.region_container) {
            DisplayUtils.hideSoftInputFromActivity(this);
            LogUtils2.logError("action: " + (addressDataManager.getProvinces() == null) + ", " + addressDataManager.getProvinces().isEmpty());
            LogUtils2.logError("action: " + (addressDataManager.getCities() == null) + ", " + addressDataManager.getCities().isEmpty());
            LogUtils2.logError("action: " + (addressDataManager.getDistricts() == null) + ", " + addressDataManager.getDistricts().isEmpty());
            // The picker indexes cities and districts by province position, so all three lists
            // must be loaded; otherwise a config reload is started and the user is told to retry
            // later.
            if (addressDataManager.getProvinces() == null || addressDataManager.getProvinces().isEmpty() ||
                    addressDataManager.getCities() == null || addressDataManager.getCities().isEmpty() ||
                    addressDataManager.getDistricts() == null || addressDataManager.getDistricts().isEmpty()) {
                GlobalConfigLoader.loadGlobalConfig();
                ToastUtils.cancel(context, "地址数据正在初始化，请稍后再试", true);
            } else {
                applyTitle();
            }
        } else if (i == R.id.use_btn) {
            submitAddress(true);
        }
    }

    /**
     * Request code 2 routes the chosen contact back to onActivityResult; the analytics event
     * records this class name as the click source.
     */
    private void setupHeaderViews() {
        ContactUtils.pickContact(this, 2);

        UmengAnalytics.onEventWithMap(CoreApplication.getInstance(), "AddressBook", ParamsBuilder.buildMap(
                new String[]{"click"},
                new String[]{getClass().getName()}
        ));
    }


    /**
     * A new picker is built on every call, so selection callbacks always read the current
     * AreaDataManager lists.
     */
    private void applyTitle() {
        // 条件选择器初始化
        regionPicker = new PickerBuilder(this, new com.bigkoo.pickerview.listener.OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // Names and ids come from the same index triple; for (1, 0, 2) they are
                // provinces[1], cities[1][0] and districts[1][0][2].
                province = addressDataManager.getProvinces().get(options1).getPickerViewText();
                city = addressDataManager.getCities().get(options1).get(options2).getName();
                district = addressDataManager.getDistricts().get(options1).get(options2).get(options3).getName();

                provinceId = addressDataManager.getProvinces().get(options1).getId();
                cityId = addressDataManager.getCities().get(options1).get(options2).getId();
                districtId = addressDataManager.getDistricts().get(options1).get(options2).get(options3).getId();

                // Same concatenation as the saved path, with no separators.
                String regionTxt = province + city + district;

                mRegion.setText(regionTxt);
                // Focus and cursor move to the end of the detail field so typing can continue
                // there.
                mDetailAddress.requestFocus();
                mDetailAddress.setSelection(mDetailAddress.getText().length());
            }
        })
                .a("请上下滑动选择区域")
                .f(ColorUtil.getCompatColor(CoreApplication.getInstance(), R.color.line_color_9))
                .g(ColorUtil.getCompatColor(CoreApplication.getInstance(), R.color.text_color_1))
                .a(ColorUtil.getCompatColor(CoreApplication.getInstance(), R.color.text_color_10))
                .b(ColorUtil.getCompatColor(CoreApplication.getInstance(), R.color.text_color_2))
                .i(15)
                .a(2.0f)
                .d(18).c(16).a(ColorUtil.getColorRes(R.color.text_color_10))
                .e(21)
                .a(new com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener() {
                    @Override
                    public void onOptionsSelectChanged(int options1, int options2, int options3) {
                        // A province id of "0" switches the picker to the grey style with false;
                        // any other id switches it to the green style with true.
                        if ("0".equals(addressDataManager.getProvinces().get(options1).getId())) {
                            updateRegionPickerStyle(false);
                        } else {
                            updateRegionPickerStyle(true);
                        }
                    }
                })
                .a();


        // The city list is indexed by province position and the district list by province then
        // city position, matching the lookups above.
        regionPicker.setPicker(addressDataManager.getProvinces(), addressDataManager.getCities(), addressDataManager.getDistricts());

        //设置默认选中项
        if (!TextUtils.isEmpty(province) && !TextUtils.isEmpty(city) && !TextUtils.isEmpty(district)) {
            // Positions stay 0 when no name matches; for example, province found at 3 but city
            // unmatched searches districts under cities[3][0].
            int defaultOption1Pos = 0;
            int defaultOption2Pos = 0;
            int defaultOption3Pos = 0;
            ArrayList<JsonBean> provinces = addressDataManager.getProvinces();
            for (int i = 0; i < provinces.size(); i++) {
                if (TextUtils.equals(provinces.get(i).getName(), province)) {
                    defaultOption1Pos = i;
                    // Ids are refreshed only for levels whose names matched; an unmatched level
                    // keeps its previous id.
                    this.provinceId = provinces.get(i).getId();
                    break;
                }
            }
            for (int i = 0; i < addressDataManager.getCities().get(defaultOption1Pos).size(); i++) {
                if (TextUtils.equals(addressDataManager.getCities().get(defaultOption1Pos).get(i).getName(), city)) {
                    defaultOption2Pos = i;
                    this.cityId = addressDataManager.getCities().get(defaultOption1Pos).get(i).getId();
                    break;
                }
            }
            for (int i = 0; i < addressDataManager.getDistricts().get(defaultOption1Pos).get(defaultOption2Pos).size(); i++) {
                if (TextUtils.equals(addressDataManager.getDistricts().get(defaultOption1Pos).get(defaultOption2Pos).get(i).getName(), district)) {
                    defaultOption3Pos = i;
                    this.districtId = addressDataManager.getDistricts().get(defaultOption1Pos).get(defaultOption2Pos).get(i).getId();
                    break;
                }
            }
            regionPicker.setSelectOptions(defaultOption1Pos, defaultOption2Pos, defaultOption3Pos);
        } else {
            regionPicker.setSelectOptions(0, 0, 0);
        }
        regionPicker.show();
        LogUtils2.logError("showPickView: mProvinceId == null ??  == " + (provinceId == null));
    }


    // 省份id为"0"时使用灰色样式并传入false，否则使用绿色样式并传入true
    private void updateRegionPickerStyle(boolean isIncludeProvince) {
        if (!isIncludeProvince) {
            if (regionPicker != null) {
                regionPicker.a("#666666");
                regionPicker.c(false);
            }
        } else {
            if (regionPicker != null) {
                regionPicker.a("#80BD01");
                regionPicker.c(true);
            }
        }
    }

    /**
     * 地址输入弹窗
     */
    private void showMessageDialog(String msg) {
        // Only the confirm button gets a listener, and it just dismisses the dialog.
        final CommonDialog dialog = CommonDialog.getInstance(this);
        dialog.setTitle(getString(R.string.add_address));
        dialog.setMessage(msg);
        dialog.setCancelText("");
        dialog.setConfirmText(getString(R.string.known));
        dialog.setConfirmListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        dialog.show();
    }


    /**
     * 如果addressId为空表示要新增收货地址；否则，是更新收货地址
     *
     * @param useAfterSave 为true时，点击结算或者使用，新增或者更新地址之后立即使用
     */
    private void submitAddress(boolean useAfterSave) {
        AddressBean address = new AddressBean();

        address.consignee = mName.getText().toString().trim();
        if (TextUtils.isEmpty(address.consignee)) {
            showMessageDialog(getString(R.string.string_please_input_name));
            return;
        }

        address.phone = mPhone.getText().toString().trim();
        if (TextUtils.isEmpty(address.phone)) {
            showMessageDialog(getString(R.string.mobile_invalidate));
            return;
        }
        // Only the length is checked, so "1234567890" (10 characters) is rejected while any
        // 11-character entry passes.
        if (address.phone.length() != 11) {
            showMessageDialog(getString(R.string.mobile_invalidate));
            return;
        }

        // Checks the displayed region text, not the province, city or district fields used below.
        if (TextUtils.isEmpty(mRegion.getText().toString().trim())) {
            showMessageDialog(getString(R.string.string_please_input_area));
            return;
        }
        address.address = mDetailAddress.getText().toString().trim();
        if (TextUtils.isEmpty(address.address)) {
            showMessageDialog(getString(R.string.string_please_input_address));
            return;
        }

        address.path = this.province.trim() + this.city.trim() + this.district.trim();
        address.province = this.province.trim();
        address.city = this.city.trim();
        address.district = this.district.trim();

        address.provinceId = this.provinceId.trim();
        address.cityId = this.cityId.trim();
        address.districtId = this.districtId.trim();

        // The server flag is the string "1" for on and "0" for off, the same values initData reads
        // back.
        address.isDefault = mSwitchDefaultAddress.isChecked() ? "1" : "0";

        // Read from the "Trgf_sp_file" preferences under "con_id"; an empty string is sent when it
        // is absent.
        address.conId = (String) SpUtils.get("Trgf_sp_file", this, "con_id", "");
        this.address = address;
        //1.新建地址 2.新建地址并使用 3.更新地址
        if (!useAfterSave) {
            // Setting address.id only in these branches keeps add requests free of an id.
            if (!TextUtils.isEmpty(addressId)) {
                address.id = addressId;
                ((AddressPresenter) presenter).updateAddress(address);
            } else {
                ((AddressPresenter) presenter).addAddress(address);
            }
        } else {
            if (!TextUtils.isEmpty(addressId)) {
                address.id = addressId;
                ((AddressPresenter) presenter).updateAndUseAddress(address);
            } else {
                ((AddressPresenter) presenter).addAddressAndUse(address);
            }
        }

    }

    /**
     * The activity is both wrapped as the context and passed as the ResultView that receives
     * results.
     */
    protected AddressPresenter createAddressPresenter() {
        return new AddressPresenter(new ContextHolder(this), this);
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.new_address);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_add_address;
    }

    @Override
    protected void initData() {
        // The base title bar is hidden in favour of the bound title view, whose back button opens
        // the same exit dialog as the system back key.
        getRootViews().titleBar.setVisibility(View.GONE);
        mTitleViewSet.setTitle(this, "新建收货地址")
                .setRightTextVisible(false)
                .setBackClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                showExitDialog();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        addressDataManager = AreaDataManager.getInstance(getApplicationContext());

        Intent intent = getIntent();
        // The title changes to the edit text and the fields prefill only when the extra holds a
        // non-null bean.
        if (intent.hasExtra("address")) {//编辑收货地址
            AddressBean addressBean = (AddressBean) intent.getSerializableExtra("address");
            if (addressBean != null) {
                addressId = addressBean.id;
                province = addressBean.province;
                city = addressBean.city;
                district = addressBean.district;
                provinceId = addressBean.provinceId;
                cityId = addressBean.cityId;
                districtId = addressBean.districtId;
                mName.setText(addressBean.consignee);
                // The 15-character filter is installed later in this method, so a longer prefilled
                // name is not cut here.
                mName.setSelection(addressBean.consignee.length());
                mPhone.setText(addressBean.phone);
                String regionTxt = province + city + district;

                mRegion.setText(regionTxt);
                mDetailAddress.setText(addressBean.address);
                mTitleViewSet.setTitle(this, "编辑收货地址");
                // Any value other than "1" turns the switch off.
                boolean isDefault = TextUtils.equals("1", addressBean.isDefault);
                setDefaultChecked(isDefault);
            }
        }
        if (intent.hasExtra("create_order")) {
            createOrder = TextUtils.equals("create_order", intent.getStringExtra("create_order"));
        }

        if (createOrder) {
            mUseBtn.setVisibility(View.VISIBLE);
        }

        //限制详细地址的特殊字符输入
        mDetailAddress.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() <= 0) {
                    return;
                }
                if (!CharCheck.isNameChar(s.charAt(s.length() - 1))) {
                    s.delete(s.length() - 1, s.length());
                }
            }
        });
        //限制收货人的姓名输入
        mName.setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});
        mName.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {

                if (s.length() <= 0) {
                    return;
                }
                if (!CharCheck.isNameCharOrDot(s.charAt(s.length() - 1))) {
                    s.delete(s.length() - 1, s.length());
                }
            }
        });
        bindSwitchListeners();

    }

    private void bindSwitchListeners() {
        // Returning false leaves the touch to the switch's own handling.
        mSwitchDefaultAddress.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        // Each change goes through setDefaultChecked so the flag and background colour follow the
        // new state.
        mSwitchDefaultAddress.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            @SensorsDataInstrumented
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                setDefaultChecked(isChecked);
                LogUtils2.logError("onCheckedChanged: mFlagSetDefault = " + flagSetDefault);
                SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
            }
        });
    }

    /**
     * Sets the flag, the checked state and the background together: bg_color_10 when on,
     * bg_color_19 when off.
     */
    private void setDefaultChecked(boolean isChecked) {
        if (isChecked) {
            flagSetDefault = true;
            mSwitchDefaultAddress.setChecked(true);
            mSwitchDefaultAddress.setBackColorRes(R.color.bg_color_10);
        } else {
            flagSetDefault = false;
            mSwitchDefaultAddress.setChecked(false);
            mSwitchDefaultAddress.setBackColorRes(R.color.bg_color_19);
        }
    }

    public void onPresenterReady(AddressPresenter presenter) {

    }

    public void onSaveFinished(RequestType type) {

    }

    /**
     * The shade is hidden for every type, but only the types below broadcast and finish.
     */
    public void onRequestSucceeded(RequestType type, Object bean) {
        setShadeVisible(false);
        if (type == RequestType.ADDRESS_ADD) {

            this.address = (AddressBean) bean;
            ToastFacade.show("新增地址成功");

            // Plain add only refreshes the list screen; the returned bean rides along in the
            // "address" extra.
            Intent addIntent = new Intent("update_address_list");
            addIntent.putExtra("address", this.address);
            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(addIntent);
            finish();
        } else if (type == RequestType.ADDRESS_ADD_USE || type == RequestType.ADDRESS_UPDATE_USE || type == RequestType.ADDRESS_UPDATE) {

            this.address = (AddressBean) bean;

            Intent listIntent = new Intent("update_address_list");
            listIntent.putExtra("address", this.address);
            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(listIntent);

            Intent intent = new Intent("update_address");
            // For the two use types the "update_address" intent gets pass=true, and in the order
            // flow the address list is also told to close; a plain update sends neither.
            if (type != RequestType.ADDRESS_UPDATE) {
                intent.putExtra("pass", true);
                if (createOrder) {
                    LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(new Intent("destroy_address_list"));
                }
            }

            intent.putExtra("address", this.address);
            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);

            finish();
        }
    }

    /**
     * An empty message or the literal "null" in any case is replaced by the generic service error
     * text.
     */
    public void onRequestFailed(RequestType type, int code, String message) {
        setShadeVisible(false);
        if (TextUtils.isEmpty(message) || "null".equalsIgnoreCase(message)) {
            ToastUtils.cancel(CoreApplication.getInstance(), getString(R.string.string_service_error), true);
        } else {
            ToastUtils.cancel(getApplicationContext(), message, true);
        }
    }

    /**
     * The ResultView callbacks are untyped; each casts its type to RequestType and forwards to a
     * typed handler.
     */
    @Override
    public void onLoadSuccess(Object requestType) {
        onSaveFinished((RequestType) requestType);
    }

    @Override
    public void onLoadError(Object type, int code, String message) {
        onRequestFailed((RequestType) type, code, message);
    }

    @Override
    public void onDataReceived(Object type, Object message) {
        onRequestSucceeded((RequestType) type, message);
    }

    @Override
    public void onRequestFinished(Object type) {
        onRequestStarted((RequestType) type);
    }

    @Override
    public void attachPresenter(Object presenter) {
        onPresenterReady((AddressPresenter) presenter);
    }


    /**
     * Shows the loading shade that onRequestSucceeded and onRequestFailed hide again.
     */
    public void onRequestStarted(RequestType type) {
        setShadeVisible(true);
    }


    /**
     * Back press, goBack and the title back button all route to the exit dialog instead of leaving
     * at once.
     */
    @Override
    public void onBackPressed() {
        showExitDialog();
    }


    @Override
    protected void goBack() {
        showExitDialog();
    }

    private void showExitDialog() {
        DialogFragmentHelper.showCommonNewWithIcon(this,
                "提示",
                "只差一点就完成信息了，退出后又要从头再写，确定放弃？",
                "继续编辑",
                "去意已决",
                0,
                new DialogFragmentCommonNew.ButtonClickListener() {
                    @Override
                    public void onConfirm() {
                        // Calls the superclass onBackPressed directly, because this class's own
                        // override would only reopen the dialog.
                        AddAddressPActivity.super.onBackPressed();
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

}
