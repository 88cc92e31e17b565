/*
 * Collects an agency application form and submits it through the presenter. Watchers on four
 * fields (real name, sex, phone, region) call applyTitle, which recolors the confirm button and
 * sets canSubmit. In this class, sex and region text are set only by pickers, and the region
 * picker also records province, city and district names and ids in fields. A confirm tap with
 * canSubmit set and a phone of at least 11 characters calls submitApply, which packs those fields
 * into a map for the presenter. Presenter callbacks toggle the loading indicator and show error
 * toasts. A successful application opens the result screen and finishes this one.
 */
package com.zenlavik.personcenter.ui.activity.agency;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zenlavik.common.R;
import com.zenlavik.common.model.bean.FileUploadBean;
import com.zenlavik.common.utils.AreaDataManager;
import com.zenlavik.common.utils.GlobalConfigLoader;
import com.zenlavik.common.widget.CustomPickerView;
import com.zenlavik.personcenter.api.PersonCenterRequest;
import com.zenlavik.personcenter.presenter.PersonCenterPresenter;
import com.renbeto.core.CoreApplication;
import com.renbeto.core.mvp.BasePresenter;
import com.renbeto.core.mvp.ResultView;
import com.renbeto.core.net.ContextHolder;
import com.renbeto.core.ui.activity.BaseMVPActivity;
import com.renbeto.core.util.ColorUtil;
import com.renbeto.core.util.DisplayUtils;
import com.renbeto.core.util.LogUtils2;
import com.renbeto.core.util.SpUtils;
import com.renbeto.core.util.ToastUtils;
import com.renbeto.core.util.toast.ToastFacade;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * @description 申请代理
 */
public class ApplyingForAgencyActivity extends BaseMVPActivity<PersonCenterPresenter> implements ResultView<PersonCenterRequest, PersonCenterPresenter> {




    @BindView(5013)
    EditText etRealNameInput;  //真实姓名
    @BindView(5180)
    TextView idCardNameSet;
    @BindView(6504)
    TextView sex;  //性别
    @BindView(5940)
    EditText mobilePhoneEt;  //手机号
    @BindView(6279)
    TextView mRegion;  //地区
    @BindView(5906)
    TextView member;  //会员id
    @BindView(5005)
    EditText etOccupation;  //职业

    @BindView(5500)
    LinearLayout llBankNameSet;  //提现银行
    @BindView(6278)
    LinearLayout regionContainer;
    @BindView(6455)
    NestedScrollView scrollView;
    @BindView(5784)
    LinearLayout llSx;
    @BindView(4858)
    TextView confirmBtn;



    /**
     * The last region picked by name. The picker callback writes these, showRegionPicker reads
     * them to preselect the wheels, and submitApply sends the province and city names.
     */
    private String selectedProvince;// 省
    private String selectedCity;// 市
    private String selectedDistrict;// 区


    /**
     * Ids captured together with the names; provinceId and cityId are sent in submitApply.
     */
    private String provinceId;
    private String cityId;
    private String districtId;

    private AreaDataManager addressData;
    private CustomPickerView regionPicker;
    /**
     * Order matters: the sex picker maps the chosen position back through this list, so position 0
     * is 男 and position 1 is 女.
     */
    private ArrayList<String> sexOptions = new ArrayList<>();
    /**
     * In this class it is only ever reset to null, after a CERTIFICATE_UPLOAD response.
     */
    private String pendingUploadUrl = null;  //当前选中的证书图片URL



    /**
     * Plain launch with no extras, so the caller passes nothing into the form.
     */
    public static void startActivity(Activity act) {
        Intent intent = new Intent(act, ApplyingForAgencyActivity.class);
        act.startActivity(intent);
    }

    @Override
    protected String getTitleText() {
        return getString(com.zenlavik.personcenter.R.string.apply_agency);
    }

    @Override
    protected int getContentLayoutId() {
        return com.zenlavik.personcenter.R.layout.activity_agency;
    }


    /**
     * Runs before the header watchers are attached, so filling the member field here never reaches
     * applyTitle.
     */
    @Override
    protected void initData() {

        addressData = AreaDataManager.getInstance(getApplicationContext());

        sexOptions.add("男");
        sexOptions.add("女");

        // Falls back to the empty default when no con_no is stored; the same value is later sent
        // as conNo in submitApply.
        conNo = (String) SpUtils.get("Trgf_sp_file", CoreApplication.getInstance(), "con_no", "");
        member.setText(conNo);

        setupHeaderViews();
    }

    @Override
    public void onLoadData() {
        super.onLoadData();
        // Runs after the base load; INVISIBLE hides the title bar's right-side control but keeps
        // its space in the layout.
        getHeader().titleBar.findViewById(R.id.rl_right_click).setVisibility(View.INVISIBLE);
    }






    /**
     * Attaches watchers to the four fields applyTitle checks, so the button state follows every
     * change, including text set by the pickers. Occupation gets no watcher because applyTitle
     * does not check it.
     */
    private void setupHeaderViews() {
        etRealNameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Both onTextChanged and afterTextChanged recompute. applyTitle only reads the
                // current texts and sets the same result, so running it twice per edit ends the
                // same way.
                applyTitle();
            }

            @Override
            public void afterTextChanged(Editable s) {
                applyTitle();
            }
        });
        mobilePhoneEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                applyTitle();
            }

            @Override
            public void afterTextChanged(Editable s) {
                applyTitle();
            }
        });
        // Only onTextChanged reacts for sex; in this class its text changes only through the sex
        // picker.
        sex.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                applyTitle();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        mRegion.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                applyTitle();
            }

            @Override
            public void afterTextChanged(Editable s) {
                applyTitle();
            }
        });
    }

    /**
     * Gate for the confirm branch in onClick; applyTitle keeps it in step with the button
     * background.
     */
    private boolean canSubmit = false;

    /**
     * Checks name, sex, phone and region in that order and stops at the first empty one, greying
     * the button and clearing canSubmit. Only when all four are non-empty does the button turn
     * green. Example: name "A", sex "男", empty phone fails the third check, so the result is grey
     * and false and region is never examined. Lengths are not trimmed, so a single space counts as
     * filled.
     */
    private void applyTitle() {
        if (etRealNameInput.getText().toString().length() == 0) {
            confirmBtn.setBackgroundResource(com.zenlavik.personcenter.R.drawable.bg_grey_20);
            canSubmit = false;
            return;
        }
        if (sex.getText().toString().length() == 0) {
            confirmBtn.setBackgroundResource(com.zenlavik.personcenter.R.drawable.bg_grey_20);
            canSubmit = false;
            return;
        }

        if (mobilePhoneEt.getText().toString().length() == 0) {
            confirmBtn.setBackgroundResource(com.zenlavik.personcenter.R.drawable.bg_grey_20);
            canSubmit = false;
            return;
        }
        if (mRegion.getText().toString().length() == 0) {
            confirmBtn.setBackgroundResource(com.zenlavik.personcenter.R.drawable.bg_grey_20);
            canSubmit = false;
            return;
        }


        confirmBtn.setBackgroundResource(com.zenlavik.personcenter.R.drawable.bg_green_20);
        canSubmit = true;


    }



    /**
     * Builds a presenter that uses this activity both as its context holder and as its result
     * view. createPresenter delegates here, and each call returns a new instance.
     */
    protected PersonCenterPresenter updateUnreadBadge() {
        return new PersonCenterPresenter(new ContextHolder(this), this);
    }

    @Override
    protected PersonCenterPresenter createPresenter() {
        return updateUnreadBadge();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


    }

    /**
     * onLoadSuccess hides the loading indicator and onRequestFinished shows it; these two
     * callbacks are the only places this class changes it.
     */
    @Override
    public void onLoadSuccess(PersonCenterRequest request) {
        setLoadingVisible(false);
    }

    /**
     * Reacts to two request types; any other request is ignored.
     */
    @Override
    public void onDataReceived(PersonCenterRequest request, Object result) {
        switch (request) {
            case CERTIFICATE_UPLOAD:
                // A null result returns early and leaves pendingUploadUrl unchanged.
                if (result == null) {
                    return;
                }
                // A non-empty url re-runs applyTitle, and an empty one shows a retry toast. In
                // both cases pendingUploadUrl is then cleared.
                if (!TextUtils.isEmpty(((FileUploadBean) result).url)) {
                    applyTitle();
                } else {
                    ToastUtils.cancel(context, "照片上传失败，请重试", true);
                }
                pendingUploadUrl = null;
                break;
            case APPLYING_FOR_AGENCY:
                // Finishing after opening the result screen takes this form off the back stack, so
                // Back does not return to an application already sent.
                AgencyResultActivity.startActivity(this);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onLoadError(PersonCenterRequest request, int code, String error) {
        // The server's message is shown unless StringUtils.isEmpty(error) holds. In that case a generic
        // service-error string is used.
        if (!StringUtils.isEmpty(error)) {
            ToastUtils.cancel(getBaseContext(), error, true);
        } else {
            ToastUtils.cancel(getBaseContext(), getString(com.zenlavik.personcenter.R.string.string_service_error), true);
        }
    }


    @Override
    public void onRequestFinished(PersonCenterRequest request) {
        setLoadingVisible(true);
    }

    @Override
    public void attachPresenter(PersonCenterPresenter presenter) {

    }

    private String conNo = "";

    /**
     * One handler serves several bound views, told apart by id. The confirm branch runs only while
     * canSubmit is true; otherwise a confirm tap does nothing except tracking. Every path,
     * including the early return for a short phone number, records exactly one analytics click.
     */
    @OnClick({5784, 6278, 6145, 5986, 4858})
    @SensorsDataInstrumented
    public void onClick(View view) {
        if (view.getId() == com.zenlavik.personcenter.R.id.ll_sex) {
            DisplayUtils.hideSoftInputFromActivity(this);
            showSexPicker();
        } else if (view.getId() == R.id.region_container) {
            DisplayUtils.hideSoftInputFromActivity(this);
            LogUtils2.logError("action: " + (addressData.getProvinces() == null) + ", " + addressData.getProvinces().isEmpty());
            LogUtils2.logError("action: " + (addressData.getCities() == null) + ", " + addressData.getCities().isEmpty());
            LogUtils2.logError("action: " + (addressData.getDistricts() == null) + ", " + addressData.getDistricts().isEmpty());
            // If any of the three area lists is null or empty, the picker is not shown. A config
            // reload is started and the user is asked to try again; the tap does not wait for the
            // reload.
            if (addressData.getProvinces() == null || addressData.getProvinces().isEmpty() || addressData.getCities() == null || addressData.getCities().isEmpty() || addressData.getDistricts() == null || addressData.getDistricts().isEmpty()) {
                GlobalConfigLoader.loadGlobalConfig();
                ToastUtils.cancel(context, "地址数据正在初始化，请稍后再试", true);
            } else {
                showRegionPicker();
            }
        } else if (view.getId() == com.zenlavik.personcenter.R.id.confirm_btn && canSubmit) {
            // The trimmed length is checked: 10 characters are rejected with a toast, and 11 or
            // more go on to submitApply. Tracking is called before returning so this path is still
            // counted.
            if (mobilePhoneEt.getText().toString().trim().length() < 11) {
                ToastFacade.show("请输入11位手机号码");
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }

            submitApply();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void showSexPicker() {
        // A fresh picker is built on each tap over sexOptions. The chosen index is mapped back
        // through that list into sex, whose watcher then re-runs applyTitle.
        CustomPickerView sexPicker = new com.zenlavik.common.widget.PickerBuilder(this,
                new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int option1, int option2, int option3, View v) {
                        String text = sexOptions.get(option1);
                        sex.setText(text);

                    }
                })
                .setTextColorCenter(ColorUtil.getCompatColor(CoreApplication.getInstance(), R.color.line_color_9))
                .setDividerColor(ColorUtil.getCompatColor(CoreApplication.getInstance(), R.color.text_color_1))
                .setSubmitColor(ColorUtil.getCompatColor(CoreApplication.getInstance(), R.color.text_color_1))
                .setCancelColor(ColorUtil.getCompatColor(CoreApplication.getInstance(), R.color.text_color_2))
                .setBackgroundColor(14)
                .setItemSpacing(21)
                .build();
        sexPicker.setPicker(sexOptions);
        sexPicker.show();
    }

    private void showRegionPicker() {

        // Each tap builds a new picker and replaces regionPicker, so setRegionPickerEnabled always
        // acts on the most recent one.
        regionPicker = new com.zenlavik.common.widget.PickerBuilder(this,
                new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int option1, int option2, int option3, View v) {
                        // Names and ids come from three nested lists: provinces by option1, cities
                        // by option1 then option2, districts by all three. The options must stay
                        // within those nested sizes.
                        selectedProvince = addressData.getProvinces().get(option1).getPickerViewText();
                        selectedCity = addressData.getCities().get(option1).get(option2).getName();
                        selectedDistrict = addressData.getDistricts().get(option1).get(option2).get(option3).getName();

                        provinceId = addressData.getProvinces().get(option1).getId();
                        cityId = addressData.getCities().get(option1).get(option2).getId();
                        districtId = addressData.getDistricts().get(option1).get(option2).get(option3).getId();


                        // The names are joined with no separator, so province A, city B and
                        // district C show as "ABC". Setting the text triggers applyTitle through
                        // the mRegion watcher.
                        String text = selectedProvince
                                + selectedCity
                                + selectedDistrict;
                        mRegion.setText(text);


                    }
                })
                .setTitleText("请上下滑动选择区域")
                .setTextColorCenter(ColorUtil.getCompatColor(CoreApplication.getInstance(), R.color.line_color_9))
                .setDividerColor(ColorUtil.getCompatColor(CoreApplication.getInstance(), R.color.text_color_1))
                .setSubmitColor(ColorUtil.getCompatColor(CoreApplication.getInstance(), R.color.text_color_10))
                .setCancelColor(ColorUtil.getCompatColor(CoreApplication.getInstance(), R.color.text_color_2))
                .setDividerWidth(15)
                .setLineSpacing(2.0F)
                .setTextSize(18)
                .setBackgroundColor(16)
                .setSubmitColor(ColorUtil.getColorRes(com.zenlavik.personcenter.R.color.text_color_10))
                .setItemSpacing(21)
                .setTimeSelectListener(new OnOptionsSelectChangeListener() {
                    @Override
                    public void onOptionsSelectChanged(int option1, int option2, int option3) {
                        // While the wheels scroll, a province whose id is "0" switches the picker
                        // to its disabled state, and any other province enables it again.
                        if ("0".equals(addressData.getProvinces().get(option1).getId())) {
                            setRegionPickerEnabled(false);
                        } else {
                            setRegionPickerEnabled(true);
                        }
                    }
                })
                .build();

        regionPicker.setPicker(addressData.getProvinces(), addressData.getCities(), addressData.getDistricts());
        // Without a complete earlier selection, each wheel starts at its first entry.
        if (TextUtils.isEmpty(selectedProvince) || TextUtils.isEmpty(selectedCity) || TextUtils.isEmpty(selectedDistrict)) {

            regionPicker.setSelectOptions(0, 0, 0);
        } else {

            int mProvincePosition = 0;
            int mCityPosition = 0;
            int mDistrictPosition = 0;

            // Restores the earlier pick by name, one level at a time. A name that is not found
            // leaves that level at 0, and the next level is then searched under position 0. Ids
            // are refreshed only on a match, so an unmatched level keeps its old id.
            for (int i = 0; i < addressData.getProvinces().size(); i++) {
                if (TextUtils.equals(addressData.getProvinces().get(i).getName(), selectedProvince)) {
                    mProvincePosition = i;
                    provinceId = addressData.getProvinces().get(i).getId();
                    break;
                }
            }

            for (int i = 0; i < addressData.getCities().get(mProvincePosition).size(); i++) {
                if (TextUtils.equals(addressData.getCities().get(mProvincePosition).get(i).getName(), selectedCity)) {
                    mCityPosition = i;
                    cityId = addressData.getCities().get(mProvincePosition).get(i).getId();
                    break;
                }
            }

            for (int i = 0; i < addressData.getDistricts().get(mProvincePosition).get(mCityPosition).size(); i++) {
                if (TextUtils.equals(addressData.getDistricts().get(mProvincePosition).get(mCityPosition).get(i).getName(), selectedDistrict)) {
                    mDistrictPosition = i;
                    districtId = addressData.getDistricts().get(mProvincePosition).get(mCityPosition).get(i).getId();
                    break;
                }
            }
            regionPicker.setSelectOptions(mProvincePosition, mCityPosition, mDistrictPosition);
        }

        regionPicker.show();
        LogUtils2.logError("showPickView: mProvinceId == null ?? " + " == " + (provinceId == null));
    }

    /**
     * Does nothing while regionPicker is null. Otherwise it passes the picker one of two fixed
     * strings and the matching flag, chosen by isEnabled.
     */
    private void setRegionPickerEnabled(boolean isEnabled) {
        if (!isEnabled) {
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
     * Occupation is sent as typed, possibly empty, because applyTitle never requires it. Under the
     * canSubmit gate the region text is non-empty; in this class that happens only in the picker
     * callback, which also sets the province and city names and ids sent here.
     */
    private void submitApply() {


        Map<String, String> params = new HashMap<>();


        params.put("cityId", cityId);
        params.put("cityName", selectedCity);
        params.put("conNo", conNo);
        params.put("job", etOccupation.getText().toString());
        params.put("mobile", mobilePhoneEt.getText().toString());
        params.put("provinceId", provinceId);
        params.put("provinceName", selectedProvince);
        params.put("realName", etRealNameInput.getText().toString());

        // Sex is encoded as 男 → "1" and 女 → "0"; any other text leaves the sex key out of the map.
        if ("男".equals(sex.getText().toString())) {
            params.put("sex", "1");
        }else if ("女".equals(sex.getText().toString())) {
            params.put("sex", "0");
        }


        ((PersonCenterPresenter) presenter).applyForAgency(params);
    }


}
