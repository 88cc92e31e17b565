/*
 * Lets the user claim a gift. It reads a gift id, a JSON product list and a lottery flag from the
 * launching intent, shows the products and a delivery address, and then submits either a regular
 * gift order or a lottery-gift claim through GiftPresenter. The address is fetched with
 * ApiManager. If there is none, the user fills in an inline form, which is saved as a new address
 * before the order is committed. The shared address field is updated by that fetch, by the
 * address-list result and by local broadcasts. Presenter replies arrive in onDataReceived or
 * onLoadError, which hide the shade and either open the success screen or show a toast.
 */
package com.zenlavik.personcenter.ui.activity.gift;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import cn.iwgang.countdownview.CountdownView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.reflect.TypeToken;
import com.zenlavik.common.api2.ApiManager;
import com.zenlavik.common.callback.ApiCallback;
import com.zenlavik.common.model.bean.AddressBean;
import com.zenlavik.common.model.bean.JsonBean;
import com.zenlavik.common.model.bean.NewOrderCommitBean;
import com.zenlavik.common.model.bean.ParamSuperBean;
import com.zenlavik.common.ui.activity.AddressListActivity;
import com.zenlavik.common.utils.AreaDataManager;
import com.zenlavik.common.utils.GlobalConfigLoader;
import com.zenlavik.common.utils.MoneyUtils;
import com.zenlavik.common.utils.TextMaskUtils;
import com.zenlavik.common.utils.ThrottleUtils;
import com.zenlavik.common.widget.MyTitleView;
import com.zenlavik.personcenter.R;
import com.zenlavik.personcenter.R2;
import com.zenlavik.personcenter.api.GiftRequest;
import com.zenlavik.personcenter.model.bean.GiftHomeBean;
import com.zenlavik.personcenter.presenter.GiftPresenter;
import com.zenlavik.personcenter.provider.gift.GiftProProvider;
import com.renbeto.core.CoreApplication;
import com.renbeto.core.event.ActionEvent;
import com.renbeto.core.event.ActionEventBus;
import com.renbeto.core.mvp.ResultView;
import com.renbeto.core.net.ContextHolder;
import com.renbeto.core.util.CharCheck;
import com.renbeto.core.util.ColorUtil;
import com.renbeto.core.util.DisplayUtils;
import com.renbeto.core.util.GsonUtils;
import com.renbeto.core.util.LogUtils2;
import com.renbeto.core.util.SpUtils;
import com.renbeto.core.util.ToastUtils;
import com.renbeto.core.recyclerview.BKRecyclerView;
import com.renbeto.core.recyclerview.BaseRecyclerAdapter;
import com.renbeto.core.ui.activity.BaseMVPActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

import com.renbeto.core.log.TagLogger;

/**
 * Description : 填写订单信息页
 */

@Route(path = "/personcenter/GiftTakeActivity")
public class GiftTakeActivity extends BaseMVPActivity<GiftPresenter> implements ResultView<GiftRequest, GiftPresenter> {

    /**
     * Adapter for the read-only product list; it is filled once in initProductList from
     * productList.
     */
    private BaseRecyclerAdapter<GiftHomeBean.ProductVoListBean> productAdapter;

    /**
     * Area names chosen in the picker. They are set only by openAreaPicker's select callback, are
     * read by applyTitle to build a new address, and are used by openAreaPicker to preselect the
     * previous choice.
     */
    private String province;
    private String city;
    private String district;
    /**
     * Ids that go with the picked names. openAreaPicker looks them up again by name when the
     * picker is reopened.
     */
    private String provinceId;
    private String cityId;
    private String districtId;
    /**
     * Source of the three-level province/city/district lists. It is assigned in initData only
     * after the extras check passes, and showAreaPicker relies on it.
     */
    private AreaDataManager cityDataHelper;
    /**
     * Address currently shown. Null, or an empty id, means the page is in inline-form mode. The
     * broadcast receiver compares incoming ids against this field.
     */
    private AddressBean address;

    /**
     * Products decoded from the STRING_PRO_LIST extra. They are used for display, for order items
     * and the price sum, and are serialized again for the success screen.
     */
    private List<GiftHomeBean.ProductVoListBean> productList;

    /**
     * Defaults to empty so that initData's early return catches a missing extra.
     */
    private String giftId = "";

    /**
     * When true, commitGiftOrder takes the lottery claim path instead of creating a regular order,
     * and submit clicks are logged.
     */
    private boolean fromLottery = false;

    @BindView(R2.id.titleView_set)
    MyTitleView mTitleViewSet;
    @BindView(R2.id.recyclerView_pro_list)
    BKRecyclerView mRecyclerViewProList;
    //--地址开始
    @BindView(R2.id.ll_address_root_c_set)
    LinearLayout mLlAddressRootCSet;
    @BindView(R2.id.tv_user_name_set)
    TextView mTvUserNameSet;
    @BindView(R2.id.tv_user_phone_set)
    TextView mTvUserPhoneSet;
    @BindView(R2.id.tv_province_set)
    TextView mTvProvinceSet;
    @BindView(R2.id.tv_user_address_set)
    TextView mTvUserAddressSet;
    /**
     * Inline address form, shown only when no stored address exists.
     */
    @BindView(R2.id.ll_add_address_set)
    LinearLayout mLlAddAddressSet;
    @BindView(R2.id.et_cus_mobile_click)
    EditText mEtCusMobileClick;
    @BindView(R2.id.et_cus_name_click)
    EditText mEtCusNameClick;
    @BindView(R2.id.tv_cus_select_area_click)
    TextView mTvCusSelectAreaClick;
    @BindView(R2.id.et_cus_detail_address_click)
    EditText mEtCusDetailAddressClick;
    /**
     * Row showing a stored address. Tapping it opens the address list with request code 100.
     */
    @BindView(R2.id.ll_check_address_click)
    LinearLayout mLlCheckAddressClick;
    //--地址结束

    @BindView(R2.id.tv_take_now_2_click)
    TextView mTvTakeNow2Click;

    //--倒计时
    @BindView(R2.id.ll_cv_count_root_set)
    LinearLayout mLlCvCountRootSet;
    @BindView(R2.id.cv_count_time_take_set)
    CountdownView mCvCountTimeTakeSet;


    /**
     * No base title is needed because initData hides the base header and uses MyTitleView instead.
     */
    @Override
    protected String getTitleText() {
        return null;
    }

    /**
     * Overload for a regular, non-lottery gift.
     */
    public static void startActivity(Activity activcity, String giftId, String jsonString) {
        startActivity(activcity, giftId, jsonString, false);
    }

    /**
     * Packs three extras that initData reads back under the same key strings, so the keys must
     * match on both sides.
     */
    public static void startActivity(Activity activcity, String giftId, String jsonString, boolean isLottery) {
        Intent intent = new Intent(activcity, GiftTakeActivity.class);
        intent.putExtra("STRING_GIFT_ID", giftId);
        intent.putExtra("STRING_PRO_LIST", jsonString);
        intent.putExtra("STRING_FROM_LOTTERY", isLottery);
        activcity.startActivity(intent);
    }

    @Override
    protected void initData() {
        getHeader().rootView.setVisibility(View.GONE);

        mTitleViewSet.setTitle(this, getString(R.string.string_take_my_gift))
                .setRightTextVisible(false);

        // Each extra is read only if present, so missing ones keep the field defaults.
        if (getIntent().hasExtra("STRING_GIFT_ID")) {
            giftId = getIntent().getStringExtra("STRING_GIFT_ID");
        }
        //--商品列表
        if (getIntent().hasExtra("STRING_PRO_LIST")) {
            String proListString = getIntent().getStringExtra("STRING_PRO_LIST");
            if (!StringUtils.isEmpty(proListString)) {
                // A TypeToken is needed so Gson can build a typed List of the generic element
                // type.
                productList = GsonUtils.fromJsonToList(proListString, new TypeToken<List<GiftHomeBean.ProductVoListBean>>() {
                }.getType());
            }
        }

        if (getIntent().hasExtra("STRING_FROM_LOTTERY")) {
            fromLottery = getIntent().getBooleanExtra("STRING_FROM_LOTTERY", false);
        }

        // Without a gift id or at least one product, setup stops here. The receiver, product list
        // and address fetch are then never set up, and only the title bar is configured.
        if (StringUtils.isEmpty(giftId) || productList == null || productList.isEmpty()) {
            return;
        }

        cityDataHelper = AreaDataManager.getInstance(getApplicationContext());

        // Listens for three local actions that addressReceiver handles; onDestroy removes the
        // registration.
        IntentFilter intentFilter = new IntentFilter("update_address");
        intentFilter.addAction("address_lost");
        intentFilter.addAction("address_delete");
        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(addressReceiver, intentFilter);

        // 商品列表
        initProductList();

        //--设置地址
        setupHeaderViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // LocalBroadcastManager keeps one instance per application, so the application instance
        // here reaches the same manager used for registration.
        LocalBroadcastManager.getInstance(CoreApplication.getInstance()).unregisterReceiver(addressReceiver);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        // 100 is the request code passed to AddressListActivity in showAddress. Its result carries
        // the chosen AddressBean under the "address" key.
        if (requestCode == 100) {
            AddressBean defaultBean = (AddressBean) data.getSerializableExtra("address");
            showAddress(defaultBean);
        }
    }

    /**
     * 获取填写地址，填充UI
     */
    private void setupHeaderViews() {
        // On failure the page falls back to the inline form, and no error is shown.
        ApiManager.getInstance().getAddressList(new ApiCallback<AddressBean>() {
            @Override
            protected void onCallSuccess(AddressBean defaultBean) {
                showAddress(defaultBean);
            }

            @Override
            protected void onCallFail(int errCode, String msgError) {
                showAddress(null);
            }
        });
    }

    /**
     * 显示收获地址
     *
     * @param address
     */
    private void showAddress(AddressBean address) {
        // Stores the address and switches between stored-address mode and form mode. It is also
        // called from the receiver and from the activity result, so the views and click listeners
        // are rebound on every call.
        this.address = address;
        //--有地址
        final boolean addressExists = address != null && !StringUtils.isEmpty(address.id);
        mLlAddressRootCSet.setVisibility(View.VISIBLE);
        // The countdown block is hidden on every call.
        mLlCvCountRootSet.setVisibility(View.GONE);
        //--显示地址
        if (addressExists) {
            mLlCheckAddressClick.setVisibility(View.VISIBLE);
            mLlAddAddressSet.setVisibility(View.GONE);

            mTvUserNameSet.setText(TextMaskUtils.maskNameTiny(address.consignee, null));
            mTvUserPhoneSet.setText(address.phone);
            // Parts are joined with no separators, e.g. province, city, district and street run
            // together as one string.
            mTvUserAddressSet.setText(address.province + address.city + address.district + address.address);

            mLlCheckAddressClick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AddressListActivity.startActivity(GiftTakeActivity.this, true, 100, "");
                }
            });
        } else {
            mLlCheckAddressClick.setVisibility(View.GONE);
            mLlAddAddressSet.setVisibility(View.VISIBLE);

            // The character filters and the area picker are needed only in form mode.
            bindAddressWatchers();
            mTvCusSelectAreaClick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showAreaPicker();
                }
            });
        }

        // The submit listener is replaced on each call, so the addressExists value captured here
        // always matches the mode just shown.
        mTvTakeNow2Click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rejects a tap that follows another call too closely and shows a toast instead.
                if (ThrottleUtils.isRecentCall()) {
                    ToastUtils.cancel(getBaseContext(), getString(R.string.operation_too_fast_string), true);
                    return;
                }
                if (fromLottery) {
                    TagLogger.log(GiftTakeActivity.class.getSimpleName() + "", "" + giftId);
                }
                // A stored address goes straight to commit; form input must first be saved as an
                // address.
                if (addressExists) {
                    commitGiftOrder(address);
                } else {
                    applyTitle();
                }
            }
        });
    }

    /**
     * Validates the inline form in this order: name, phone, phone length, area, then detail. The
     * first failure shows a toast and stops. If all pass, the form is saved as a default address,
     * and the address returned by the server is used for the commit.
     */
    private void applyTitle() {
        String consignee = mEtCusNameClick.getText().toString().trim();
        String phone = mEtCusMobileClick.getText().toString().trim();

        if (StringUtils.isEmpty(consignee)) {
            ToastUtils.cancel(CoreApplication.getInstance(), getString(R.string.please_input_name_string), true);
            return;
        }
        if (StringUtils.isEmpty(phone)) {
            ToastUtils.cancel(CoreApplication.getInstance(), getString(R.string.please_input_mobile_string), true);
            return;
        }
        // Only the length is checked. For example, 10 characters is rejected, while 11 or more
        // passes.
        if (phone.length() < 11) {
            ToastUtils.cancel(CoreApplication.getInstance(), getString(R.string.please_input_mobile_string), true);
            return;
        }
        String areaString = mTvCusSelectAreaClick.getText().toString().trim();
        String detailAddress = mEtCusDetailAddressClick.getText().toString().trim();

        // The area text is filled only by a picker selection, which also sets the province, city
        // and district names and ids read below.
        if (StringUtils.isEmpty(areaString)) {
            ToastUtils.cancel(CoreApplication.getInstance(), getString(R.string.please_select_area_string), true);
            return;
        }
        if (StringUtils.isEmpty(detailAddress)) {
            ToastUtils.cancel(CoreApplication.getInstance(), getString(R.string.please_input_detail_address_string), true);
            return;
        }
        final AddressBean addressBean = new AddressBean();
        addressBean.consignee = consignee;
        addressBean.phone = phone;
        // The detail is taken untrimmed, although validation used the trimmed text.
        addressBean.address = mEtCusDetailAddressClick.getText().toString();

        // path is the three area names joined, matching the text shown in the area field.
        addressBean.path = province.trim() + city.trim() + district.trim();
        addressBean.province = province.trim();
        addressBean.city = city.trim();
        addressBean.district = district.trim();

        addressBean.provinceId = provinceId.trim();
        addressBean.cityId = cityId.trim();
        addressBean.districtId = districtId.trim();
        // "1" is sent as the default flag for the new address.
        addressBean.isDefault = "1";
        addressBean.conId = (String) SpUtils.get("", this, "", "");
        // The shade covers the page until the save callback runs. On failure it is simply removed,
        // and no message is shown here.
        setShadeVisible(true);
        ApiManager.getInstance().saveAddress(addressBean, false, new ApiCallback<AddressBean>() {
            @Override
            protected void onCallSuccess(AddressBean address) {
                setShadeVisible(false);
                // Uses the address returned by the callback rather than addressBean, because
                // commitGiftOrder reads address.id and the locally built bean never sets it.
                commitGiftOrder(address);
            }

            @Override
            protected void onCallFail(int errCode, String msgError) {
                setShadeVisible(false);
            }
        });
    }


    /**
     * Regular path: builds the request map and sends it through the presenter. The reply arrives
     * in onDataReceived as NEW_ORDER_COMMIT_GIFT.
     */
    private void commitGiftOrder(AddressBean address) {
        if (fromLottery) {
            commitLotteryGift(address);
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("memberAddressId", address.id);
        params.put("orderSource", "6");
        params.put("remark", "");
        params.put("giftId", giftId);

        List<ParamSuperBean.CreateOrderParamBean> proParamBeans = new ArrayList<>();
        // Starts empty and accumulates salePrice × num for each product using MoneyUtils string
        // arithmetic. For example, items 9.90×2 and 5×1 add 19.80 and 5, giving 24.8 in value.
        String sumProductPrice = "";
        for (GiftHomeBean.ProductVoListBean productVoListBean : productList) {
            proParamBeans.add(new ParamSuperBean.CreateOrderParamBean(productVoListBean.spuId, productVoListBean.num, productVoListBean.skuId));
            sumProductPrice = MoneyUtils.add(sumProductPrice, MoneyUtils.multiply2(productVoListBean.salePrice, "" + productVoListBean.num));
        }
        // Items are sent as an array built from spuId, num and skuId for each product.
        params.put("itemsList", proParamBeans.toArray());

        String key = (String) SpUtils.get("", this, "", "") + giftId;
        // The stored flag is looked up under "gift_if_save_by_user" plus the key. productAmount is
        // sent only when that flag is true; otherwise the computed sum is not used.
        if ((Boolean) SpUtils.get("", this, "gift_if_save_by_user" + key, false)) {
            params.put("productAmount", sumProductPrice);
        }

        presenter.commitGiftOrder(params);
        // The shade is hidden again in onDataReceived or onLoadError.
        setShadeVisible(true);
    }

    /**
     * The lottery claim sends only the gift id and the address id; products are not sent. The
     * reply arrives as COMMIT_LOTTERY_GIFT.
     */
    private void commitLotteryGift(AddressBean address) {
        setShadeVisible(true);
        presenter.commitLotteryGift(giftId, address.id);
    }

    /**
     * Each watcher checks only the last character after a change and deletes it if it is not
     * allowed. Phone input has no filter and is checked only on submit.
     */
    private void bindAddressWatchers() {
        mEtCusDetailAddressClick.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() > 0) {
                    char c = editable.charAt(editable.length() - 1);
                    if (!CharCheck.isValidAddressChar(c)) {
                        // Deleting inside afterTextChanged fires the watcher again, so the new
                        // last character is checked too. For example, typing a disallowed
                        // character after "ab" leaves "ab", which then passes.
                        editable.delete(editable.length() - 1, editable.length());
                    }
                }
            }
        });

        mEtCusNameClick.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() > 0) {
                    char c = editable.charAt(editable.length() - 1);
                    if (!CharCheck.isValidNameChar(c)) {
                        editable.delete(editable.length() - 1, editable.length());
                    }
                }
            }
        });

        mEtCusMobileClick.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * Hides the keyboard first. If any of the three area lists is missing or empty, it asks for
     * the global config to be reloaded and shows a retry toast instead of the picker.
     */
    private void showAreaPicker() {
        DisplayUtils.hideSoftInputFromActivity(this);
        if (cityDataHelper.getProvinces() == null || cityDataHelper.getProvinces().isEmpty() ||
                cityDataHelper.getCities() == null || cityDataHelper.getCities().isEmpty() ||
                cityDataHelper.getDistricts() == null || cityDataHelper.getDistricts().isEmpty()) {
            GlobalConfigLoader.loadGlobalConfig();
            ToastUtils.cancel(context, "地址数据正在初始化，请稍后再试", true);
            return;
        }
        openAreaPicker();
    }

    private void openAreaPicker() {
        // The three indices select provinces[p], cities[p][c] and districts[p][c][d] from the same
        // nested lists passed to setPicker.
        com.bigkoo.pickerview.view.OptionsPickerView pvOptions = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(GiftTakeActivity.this, new com.bigkoo.pickerview.listener.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                province = cityDataHelper.getProvinces().get(options1).getPickerViewText();
                city = cityDataHelper.getCities().get(options1).get(option2).getName();
                district = cityDataHelper.getDistricts().get(options1).get(option2).get(options3).getName();

                provinceId = cityDataHelper.getProvinces().get(options1).getId();
                cityId = cityDataHelper.getCities().get(options1).get(option2).getId();
                districtId = cityDataHelper.getDistricts().get(options1).get(option2).get(options3).getId();

                // The same joined text fills both the form's area field and the header province
                // label.
                String address = province + city + district;
                mTvCusSelectAreaClick.setText(address);
                mTvProvinceSet.setText(address);
                mTvProvinceSet.setVisibility(View.VISIBLE);

                // Moves focus to the detail-address field so that typing can continue after the
                // area is chosen.
                mEtCusDetailAddressClick.setFocusable(true);
                mEtCusDetailAddressClick.setFocusableInTouchMode(true);
                mEtCusDetailAddressClick.requestFocus();
            }
        })
                .setTitleText("")
                .setTitleBgColor(ColorUtil.getCompatColor(getBaseContext(), com.zenlavik.common.R.color.line_color_9))
                .setTitleColor(ColorUtil.getCompatColor(getBaseContext(), com.zenlavik.common.R.color.text_color_1))
                .setSubmitColor(ColorUtil.getCompatColor(getBaseContext(), com.zenlavik.common.R.color.text_color_10))
                .setCancelColor(ColorUtil.getCompatColor(getBaseContext(), com.zenlavik.common.R.color.text_color_2))
                .setTitleSize(16)
                .setSubCalSize(14)
                .setContentTextSize(21)
                .build();
        pvOptions.setPicker(cityDataHelper.getProvinces(), cityDataHelper.getCities(), cityDataHelper.getDistricts());
        // Preselection runs only when all three names are set from an earlier pick. Each level is
        // found by name within the level above it.
        if (!StringUtils.isEmpty(province) && !StringUtils.isEmpty(city) && !StringUtils.isEmpty(district)) {
            // Zero defaults mean that a name not found falls back to the first entry at that
            // level, and that level's id is left unchanged.
            int option1 = 0;
            int option2 = 0;
            int option3 = 0;
            ArrayList<JsonBean> pros = cityDataHelper.getProvinces();

            for (int i = 0; i < pros.size(); i++) {
                if (StringUtils.equals(pros.get(i).getName(), province)) {
                    option1 = i;
                    provinceId = pros.get(i).getId();
                    break;
                }
            }
            for (int i = 0; i < cityDataHelper.getCities().get(option1).size(); i++) {
                if (StringUtils.equals(cityDataHelper.getCities().get(option1).get(i).getName(), city)) {
                    option2 = i;
                    cityId = cityDataHelper.getCities().get(option1).get(i).getId();
                    break;
                }
            }
            for (int i = 0; i < cityDataHelper.getDistricts().get(option1).get(option2).size(); i++) {
                if (StringUtils.equals(cityDataHelper.getDistricts().get(option1).get(option2).get(i).getName(), district)) {
                    option3 = i;
                    districtId = cityDataHelper.getDistricts().get(option1).get(option2).get(i).getId();
                    break;
                }
            }
            // Opens the picker on the indices found above.
            pvOptions.setSelectOptions(option1, option2, option3);
        }
        pvOptions.show();
    }

    /**
     * For update_address, "pass" set to true shows any non-null address; otherwise the address is
     * shown only when it has the same id as the current one. address_lost switches to the form.
     * address_delete fetches again only when the deleted id is the one currently shown.
     */
    private BroadcastReceiver addressReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            LogUtils2.debug("onReceive: action = " + action);
            if (TextUtils.equals(action, "update_address")) {
                boolean passAddr = intent.getBooleanExtra("pass", false);
                AddressBean addr = (AddressBean) intent.getSerializableExtra("address");
                // Example with pass false: current id "7" and incoming id "7" means the address is
                // shown; incoming id "8" is ignored.
                if (passAddr ? addr != null : addr != null && address != null && StringUtils.equals(addr.id, address.id)) {
                    showAddress(addr);
                }

            } else if (TextUtils.equals(action, "address_lost")) {
                showAddress(null);

            } else if (StringUtils.equals(action, "address_delete")) {
                if (intent.hasExtra("address_delete_id")) {
                    String idDel = intent.getStringExtra("address_delete_id");
                    if (address != null && StringUtils.equals(address.id, idDel)) {
                        setupHeaderViews();
                    }
                }
            }
        }
    };

    /**
     * 初始化商品列表
     */
    private void initProductList() {
        // Sets up the list to show every product at once inside the page, with no paging,
        // pull-to-refresh or nested scrolling.
        productAdapter = new BaseRecyclerAdapter<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerViewProList.setLayoutManager(layoutManager);

        productAdapter.setDefaultProvider(new GiftProProvider());

        mRecyclerViewProList.setItemAnimator(new DefaultItemAnimator());
        mRecyclerViewProList.setItemViewCacheSize(8);
        mRecyclerViewProList.setAdapter(productAdapter);
        mRecyclerViewProList.setLoadingMoreEnabled(false);
        mRecyclerViewProList.setPullRefreshEnabled(false);
        productAdapter.setErrorClickListener(null);
        productAdapter.setEmptyCallback(null);
        mRecyclerViewProList.setFocusable(false);
        mRecyclerViewProList.setNestedScrollingEnabled(false);
        if (productList != null && !productList.isEmpty()) {
            productAdapter.replaceItems(productList);
        }
    }

    @Override
    public void onDataReceived(GiftRequest request, Object object) {
        // The shade is cleared first, whatever the request.
        setShadeVisible(false);
        switch (request) {
            case NEW_ORDER_COMMIT_GIFT:
                NewOrderCommitBean result = (NewOrderCommitBean) object;
                // A null result leaves the page open with nothing further done.
                if (result == null) {
                    return;
                }
                // Passes the order id and the product JSON to the success screen, notifies
                // listeners through a local broadcast, and then closes this page.
                GiftTakeSuccessActivity.startActivity(this, result.orderId, GsonUtils.toJson(productList));
                LocalBroadcastManager.getInstance(GiftTakeActivity.this).sendBroadcast(new Intent("order_put_success_gift"));
                finish();
                break;
            case COMMIT_LOTTERY_GIFT:
                // The lottery reply's string form is used as the order id for the success screen.
                GiftTakeSuccessActivity.startActivity(this, object.toString(), GsonUtils.toJson(productList));
                LocalBroadcastManager.getInstance(GiftTakeActivity.this).sendBroadcast(new Intent("order_put_success_gift"));

                // Posts LOTTERY_CODE_UPDATE with this gift's id to ActionEventBus subscribers.
                ActionEventBus.getInstance().post(ActionEvent.LOTTERY_CODE_UPDATE, giftId);

                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onLoadError(GiftRequest request, int errorCode, String msg) {
        setShadeVisible(false);
        if (!StringUtils.isEmpty(msg)) {
            ToastUtils.cancel(getBaseContext(), msg, true);
        } else {
            ToastUtils.cancel(getBaseContext(), getString(R.string.string_service_error), true);
        }
        if (request == GiftRequest.COMMIT_LOTTERY_GIFT) {
            TagLogger.log(GiftTakeActivity.class.getSimpleName() + "", errorCode + "" + msg);
        }
    }


    /**
     * @return 初始化好的Presenter
     */
    @Override
    protected GiftPresenter createPresenter() {
        // The presenter is built with this activity as its result view, so replies come back to
        // onDataReceived and onLoadError.
        return new GiftPresenter(new ContextHolder(this), this);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_take_gift;
    }

    /**
     * Left empty; the presenter comes from createPresenter.
     */
    @Override
    public void attachPresenter(GiftPresenter presenter) {
    }

    @Override
    public void onRequestFinished(GiftRequest request) {

    }

    @Override
    public void onLoadSuccess(GiftRequest request) {

    }
}
