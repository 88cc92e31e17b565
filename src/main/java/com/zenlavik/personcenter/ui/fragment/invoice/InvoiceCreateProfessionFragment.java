/*
 * Collects the company, bank and recipient details for a special invoice covering one or more
 * orders, then passes them as JSON to InvoiceConfirmActivity. initData decodes the order list from
 * the arguments, sums the prices into totalAmount, joins the order ids into orderIds, registers a
 * local broadcast receiver for address changes, and asks the presenter for saved titles. Saved
 * titles come back through onDataReceived into titleList; the popup lists them, and
 * fillCompanyInfo copies the chosen one into the inputs. The address field changes only through
 * updateAddress, which is fed by the address list result, the broadcasts, or a reload after
 * deletion. onClickSubmit checks the required inputs and that address before it builds the
 * parameters.
 */
package com.zenlavik.personcenter.ui.fragment.invoice;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.zenlavik.common.api2.ApiManager;
import com.zenlavik.common.callback.ApiCallback;
import com.zenlavik.common.model.bean.AddressBean;
import com.zenlavik.common.ui.activity.AddressListActivity;
import com.zenlavik.common.utils.MoneyUtils;
import com.zenlavik.common.utils.TextMaskUtils;
import com.zenlavik.personcenter.R;
import com.zenlavik.personcenter.R2;
import com.zenlavik.personcenter.api.PersonCenterRequest;
import com.zenlavik.personcenter.model.bean.invoice.InvoiceApplyBean;
import com.zenlavik.personcenter.model.bean.invoice.InvoiceCreateParamBean;
import com.zenlavik.personcenter.model.bean.invoice.InvoiceTitleListBean;
import com.zenlavik.personcenter.presenter.PersonCenterPresenter;
import com.zenlavik.personcenter.provider.InvoiceTileSelectProvider;
import com.zenlavik.personcenter.ui.activity.invoice.InvoiceConfirmActivity;
import com.renbeto.core.CoreApplication;
import com.renbeto.core.mvp.BasePresenter;
import com.renbeto.core.mvp.ResultView;
import com.renbeto.core.net.FragmentHolder;
import com.renbeto.core.recyclerview.BKRecyclerView;
import com.renbeto.core.recyclerview.BaseRecyclerAdapter;
import com.renbeto.core.ui.fragment.BaseMVPFragment;
import com.renbeto.core.util.DensityUtils;
import com.renbeto.core.util.DisplayUtils;
import com.renbeto.core.util.GsonUtils;
import com.renbeto.core.util.LogUtils2;
import com.renbeto.core.util.SpUtils;
import com.renbeto.core.util.toast.ToastFacade;

import java.util.ArrayList;

import org.apache.commons.lang3.StringUtils;

/**
 * 开票-专票页面
 */

public class InvoiceCreateProfessionFragment extends BaseMVPFragment implements ResultView {

    // 页面的控件
    @BindView(R2.id.et_company_title_input)
    EditText mEtCompanyTitleInput;
    /**
     * Row that opens the saved-title popup; showTitleList shows it only after the presenter
     * returns a non-empty list.
     */
    @BindView(R2.id.ll_invoice_title_history_click)
    LinearLayout mLlInvoiceTitleHistoryClick;
    @BindView(R2.id.et_company_taxpayer_no_input)
    EditText mEtCompanyTaxpayerNoInput;
    @BindView(R2.id.et_company_bank_name_input)
    EditText mEtCompanyBankNameInput;
    @BindView(R2.id.et_company_bank_account_input)
    EditText mEtCompanyBankAccountInput;
    @BindView(R2.id.et_company_address_input)
    EditText mEtCompanyAddressInput;
    @BindView(R2.id.et_company_phone_input)
    EditText mEtCompanyPhoneInput;
    @BindView(R2.id.et_remark_input)
    EditText mEtRemarkInput;
    @BindView(R2.id.ll_account_info_input_set)
    LinearLayout mLlAccountInfoInputSet;
    @BindView(R2.id.ll_invoice_company_root_set)
    LinearLayout mLlInvoiceCompanyRootSet;
    @BindView(R2.id.tv_invoice_money_set)
    TextView mTvInvoiceMoneySet;
    @BindView(R2.id.tv_submit_click)
    TextView mTvSubmitClick;
    @BindView(R2.id.tv_doc_top_set)
    TextView mTvDocTopSet;
    @BindView(R2.id.ll_address_root_click)
    LinearLayout mLlAddressRootSet;
    @BindView(R2.id.ll_address_content_set)
    LinearLayout mLlAddressContentSet;
    @BindView(R2.id.tv_select_address_set)
    TextView mTvSelectAddressSet;
    @BindView(R2.id.tv_user_name_set)
    TextView mTvUserNameSet;
    @BindView(R2.id.tv_user_phone_set)
    TextView mTvUserPhoneSet;
    @BindView(R2.id.tv_user_address_set)
    TextView mTvUserAddressSet;

    // 抬头弹窗
    private PopupWindow popupWindow;
    /**
     * The popup view, list and adapter are rebuilt on each call to showTitlePopup, so these hold
     * only the most recent popup.
     */
    private View popupView;
    BKRecyclerView recyclerView;
    BaseRecyclerAdapter<InvoiceTitleListBean> adapter;
    /**
     * Stays null until the first non-empty title result arrives, and initData requests titles only
     * while it is null.
     */
    private ArrayList<InvoiceTitleListBean> titleList = null;

    // 收票人地址
    private AddressBean address;

    //上级页面传入的开票信息
    private ArrayList<InvoiceApplyBean> applyList;
    /**
     * Raw JSON list of orders taken from the fragment arguments in initData.
     */
    private String applyJson = "";

    // 订单号集合
    private String orderIds = "";
    // 发票总金额
    private String totalAmount = "0.00";

    // 请求结果回调
    @Override
    public void onLoadSuccess(Object applyCode) {
        // The cast expects the presenter to pass a PersonCenterRequest as the request key; any
        // other type throws ClassCastException. The shade is then hidden.
        PersonCenterRequest requestCode = (PersonCenterRequest) applyCode;
        hideLoading(requestCode);
    }

    @Override
    public void onLoadError(Object applyCode, int requestCode, String message) {
        // Routes the failure to showError, which toasts the message or a generic service error.
        PersonCenterRequest request = (PersonCenterRequest) applyCode;
        showError(request, requestCode, message);
    }

    @Override
    public void onDataReceived(Object applyCode, Object object) {
        // Delivered data goes to showTitleList, which acts only on GET_INVOICE_TITLE.
        PersonCenterRequest request = (PersonCenterRequest) applyCode;
        showTitleList(request, object);
    }

    @Override
    public void onRequestFinished(Object applyCode) {
        // Routes to the PersonCenterRequest overload of attachPresenter, which turns the loading
        // shade on.
        PersonCenterRequest request = (PersonCenterRequest) applyCode;
        attachPresenter(request);
    }

    @Override
    public void attachPresenter(Object applyCode) {
        setPresenter((PersonCenterPresenter) applyCode);
    }

    @Override
    protected BasePresenter createPresenter() {
        // The presenter comes from initShade, which binds it to this fragment as both its holder
        // and its result view.
        return initShade();
    }

    /**
     * 构造方法和传参
     */
    public static InvoiceCreateProfessionFragment buildHeader(String applyJson) {
        // Factory that stores the order JSON in the arguments bundle. initData reads it back under
        // the same key, so changing one key without the other leaves applyJson null and the totals
        // at their defaults.
        InvoiceCreateProfessionFragment invoiceCreateProfessionFragment = new InvoiceCreateProfessionFragment();
        Bundle bundle = new Bundle();
        bundle.putString("", applyJson);
        invoiceCreateProfessionFragment.setArguments(bundle);
        return invoiceCreateProfessionFragment;
    }

    @Override
    protected String getHeaderTitle() {
        // Returns null, so this fragment supplies no header title text.
        return null;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        //传参--开票信息
        applyJson = getArguments().getString("");
        //订单信息列表
        if (!StringUtils.isEmpty(applyJson)) {
            // applyList stays null unless the StringUtils.isEmpty check on applyJson fails. The totals below
            // then keep their defaults: totalAmount "0.00" and orderIds empty.
            applyList = GsonUtils.fromJsonToList(applyJson, new TypeToken<ArrayList<InvoiceApplyBean>>() {
            }.getType());
        }
        // Each price is added through MoneyUtils.add, and each id is appended with a trailing
        // comma. For example, orders 11 at 10.50 and 12 at 5.25 give a totalAmount worth 15.75,
        // and joinIds goes from "11,12," to "11,12" once the last comma is cut.
        if (applyList != null && !applyList.isEmpty()) {
            //数据对象叠加计算金额 & 将订单号拼起来
            StringBuilder joinIds = new StringBuilder();
            for (InvoiceApplyBean invoiceApplyBean : applyList) {
                totalAmount = MoneyUtils.add(totalAmount, invoiceApplyBean.price);
                joinIds.append(invoiceApplyBean.orderId + ",");
            }
            // With a non-empty list every pass appends a comma, so this is true here, and it keeps
            // replace from running on an empty builder.
            if (joinIds.length() > 0) {
                joinIds.replace(joinIds.length() - 1, joinIds.length(), "");
                orderIds = joinIds.toString();
            }
        }
        // 业务 - 地址选择或地址修改删除后数据接受的处理
        IntentFilter intentFilter = new IntentFilter("update_address");
        // The receiver is registered with the application-wide LocalBroadcastManager, and
        // onDestroy unregisters it.
        intentFilter.addAction("address_lost");
        intentFilter.addAction("address_delete");
        LocalBroadcastManager.getInstance(CoreApplication.getInstance()).registerReceiver(addressReceiver, intentFilter);
        // 发票额度
        mTvInvoiceMoneySet.setText(getString(R.string.string_money_symbol) + totalAmount);
        //文档页头
        String specialTitleDoc = (String) SpUtils.get("Trgf_sp_file", CoreApplication.getInstance(), "invoice_title_special", "");
        // The header text comes from shared preferences. It is shown only when the StringUtils.isNotEmpty check on
        // it passes; otherwise the view is hidden.
        if (StringUtils.isNotEmpty(specialTitleDoc)) {
            mTvDocTopSet.setVisibility(View.VISIBLE);
            mTvDocTopSet.setText(specialTitleDoc);
        } else {
            mTvDocTopSet.setVisibility(View.GONE);
        }

        //获取历史抬头
        if (titleList == null) {
            ((PersonCenterPresenter) presenter).getInvoiceTitle();
        }
    }

    /**
     * 获取到的历史发票抬头数据
     */
    public void showTitleList(PersonCenterRequest request, Object object) {
        // Only the title request is handled; results for any other request are ignored.
        switch (request) {
            case GET_INVOICE_TITLE:
                if (object == null) {
                    return;
                }
                ArrayList<InvoiceTitleListBean> data = (ArrayList<InvoiceTitleListBean>) object;
                // An empty list hides the row but leaves titleList as it was, so a list from an
                // earlier result stays in place.
                if (data != null && !data.isEmpty()) {
                    mLlInvoiceTitleHistoryClick.setVisibility(View.VISIBLE);
                    titleList = data;
                } else {
                    mLlInvoiceTitleHistoryClick.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 请求的错误处理
     *
     * @param request   请求
     * @param errorCode 错误码
     * @param msg       错误信息
     */
    public void showError(PersonCenterRequest request, int errorCode, String msg) {
        // A server message is shown when present; otherwise the generic service error string is
        // shown.
        if (!StringUtils.isEmpty(msg)) {
            ToastFacade.show(msg);
        } else {
            ToastFacade.show(getString(R.string.string_service_error));
        }
        switch (request) {
            case GET_INVOICE_TITLE:

                break;
            default:
                break;
        }
    }

    /**
     * 请求开始时执行,显示加载弹窗
     *
     * @param request 请求
     */
    public void attachPresenter(PersonCenterRequest request) {
        //加载弹窗
        setShadeVisible(true);
    }

    /**
     * 请求结束时执行,隐藏加载弹窗
     *
     * @param request 请求
     */
    public void hideLoading(PersonCenterRequest request) {
        //隐藏弹窗
        setShadeVisible(false);
    }

    /**
     * Builds the presenter with a FragmentHolder around this fragment, with this fragment also
     * acting as its ResultView.
     */
    protected PersonCenterPresenter initShade() {
        return new PersonCenterPresenter(new FragmentHolder(this), this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_invoice_profession_create;
    }

    /**
     * 发票抬头
     */
    @OnClick(R2.id.ll_invoice_title_history_click)
    public void onClickEtTitleCompany() {
        // Any open popup is closed first. showTitlePopup then builds a new one, or returns without
        // showing anything when titleList is null or empty.
        if (popupWindow != null) {
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
        }
        showTitlePopup(titleList);
    }

    /**
     * 提交申请
     */
    @OnClick(R2.id.tv_submit_click)
    public void onClickSubmit() {
        // Checks run in order: title, taxpayer number, bank name, bank account, company address,
        // company phone, then the recipient address. The first failure shows a toast and stops.
        // The remark is optional.
        String title = mEtCompanyTitleInput.getText().toString().trim();
        if (StringUtils.isEmpty(title)) {
            ToastFacade.show("请输入发票抬头");
            return;
        }
        String taxpayerNo = mEtCompanyTaxpayerNoInput.getText().toString().trim();
        if (StringUtils.isEmpty(taxpayerNo)) {
            ToastFacade.show("请输入纳税人识别号");
            return;
        }
        String bankName = mEtCompanyBankNameInput.getText().toString().trim();
        String bankAccount = mEtCompanyBankAccountInput.getText().toString().trim();
        String companyAddress = mEtCompanyAddressInput.getText().toString().trim();
        String companyPhone = mEtCompanyPhoneInput.getText().toString().trim();
        String remark = mEtRemarkInput.getText().toString().trim();
        if (StringUtils.isEmpty(bankName)) {
            ToastFacade.show("请输入开户银行名称");
            return;
        }
        if (StringUtils.isEmpty(bankAccount)) {
            ToastFacade.show("请输入开户银行账号");
            return;
        }
        if (StringUtils.isEmpty(companyAddress)) {
            ToastFacade.show("请输入公司注册地址");
            return;
        }
        if (StringUtils.isEmpty(companyPhone)) {
            ToastFacade.show("请输入公司注册电话");
            return;
        }
        if (address == null) {
            ToastFacade.show("请选择收票人信息");
            return;
        }
        // These three values are the same for every submission from this screen.
        String regDate = "";
        String title_ex = "2";
        String billMode_ex = "2";
        //订单号(逗号分隔)
        String orderNos = orderIds;
        //金额
        String price = totalAmount;
        //用户手机
        String customerPhone = (String) SpUtils.get("Trgf_sp_file", CoreApplication.getInstance(), "mobile", "");
        // Every argument here is a String, so only their position ties each value to its
        // constructor parameter.
        InvoiceCreateParamBean param = new InvoiceCreateParamBean(
                title_ex, billMode_ex, orderNos, price, title,
                taxpayerNo, regDate, bankName, bankAccount,
                companyAddress, companyPhone, remark, customerPhone);
        if (address != null) {
            // The address parts are joined with no separator. For example, province "P", city "C",
            // district "D" and address "A" give "PCDA".
            String addressInfo = address.province + address.city + address.district + address.address;
            param.invConsignee = address.consignee;
            param.invConsigneePhone = address.phone;
            param.invConsigneeAddress = addressInfo;
        }
        // This fragment does not send the request; the confirm screen receives the whole parameter
        // set as one JSON string.
        String paramJson = GsonUtils.toJson(param);
        InvoiceConfirmActivity.startActivity(getHostActivity(), paramJson);
    }

    /**
     * 发票抬头的弹窗选择
     */
    private void showTitlePopup(ArrayList<InvoiceTitleListBean> titleList) {
        // Without titles no popup is built, and the soft keyboard stays as it is.
        if (titleList == null || titleList.isEmpty()) {
            return;
        }
        //隐藏键盘
        DisplayUtils.hideSoftInputFromActivity(getActivity());
        // A new view, list and adapter are created on each call, and the adapter gets a fresh copy
        // of the current titleList contents through replaceItems.
        popupView = View.inflate(getContext(), R.layout.invoice_title_list_pop_layout, null);
        recyclerView = popupView.findViewById(R.id.recycler_view);
        adapter = new BaseRecyclerAdapter<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        //添加item布局的绑定
        adapter.setDefaultProvider(new InvoiceTileSelectProvider());
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        recyclerView.setLoadingMoreEnabled(false);
        recyclerView.setPullRefreshEnabled(false);
        adapter.setErrorClickListener(null);
        adapter.setEmptyCallback(null);
        adapter.replaceItems(titleList);
        //点击事件
        InvoiceTileSelectProvider invoiceTileSelectProvider = (InvoiceTileSelectProvider) adapter.getProviderByType(0);
        invoiceTileSelectProvider.setOnTitleSelectListener(new InvoiceTileSelectProvider.OnTitleSelectListener() {
            @Override
            public void onTitleSelected(InvoiceTitleListBean titleListBean) {
                // The selection fills the form and then closes the popup. The popupWindow field is
                // assigned below before the popup is shown, so it is set by the time a tap
                // arrives.
                fillCompanyInfo(titleListBean);
                //弹窗关闭
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        });
        //窗口设置
        popupWindow = new PopupWindow(popupView, DisplayUtils.getScreenWidth() - DensityUtils.dp2px(getContext(), 80.0F),
                DisplayUtils.getScreenHeight() - DensityUtils.dp2px(getContext(), 260.0F));
        //半透明显示
        setWindowAlpha(0.4f);
        //获取焦点
        popupWindow.setFocusable(true);
        //透明背景
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        //设置关闭时的监听
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1.0f);
            }
        });
        // The popup is centred on the activity's decor view.
        popupWindow.showAtLocation(getActivity().getWindow().getDecorView(),
                Gravity.CENTER, 0, 0);
    }

    //填写抬头和账户信息
    private void fillCompanyInfo(InvoiceTitleListBean invoiceTitle) {
        // Every field is overwritten, and an empty value in the title clears its input, so nothing
        // from an earlier title or typed text remains. The cursor is moved to the end of the
        // title.
        if (invoiceTitle == null) {
            return;
        }
        if (!StringUtils.isEmpty(invoiceTitle.company)) {
            mEtCompanyTitleInput.setText(invoiceTitle.company);
            mEtCompanyTitleInput.setSelection(invoiceTitle.company.length());
        } else {
            mEtCompanyTitleInput.setText("");
        }
        if (!StringUtils.isEmpty(invoiceTitle.identifyNo)) {
            mEtCompanyTaxpayerNoInput.setText(invoiceTitle.identifyNo);
        } else {
            mEtCompanyTaxpayerNoInput.setText("");
        }
        if (!StringUtils.isEmpty(invoiceTitle.bankName)) {
            mEtCompanyBankNameInput.setText(invoiceTitle.bankName);
        } else {
            mEtCompanyBankNameInput.setText("");
        }
        if (!StringUtils.isEmpty(invoiceTitle.bankAccount)) {
            mEtCompanyBankAccountInput.setText(invoiceTitle.bankAccount);
        } else {
            mEtCompanyBankAccountInput.setText("");
        }
        if (!StringUtils.isEmpty(invoiceTitle.address)) {
            mEtCompanyAddressInput.setText(invoiceTitle.address);
        } else {
            mEtCompanyAddressInput.setText("");
        }
        if (!StringUtils.isEmpty(invoiceTitle.phone)) {
            mEtCompanyPhoneInput.setText(invoiceTitle.phone);
        } else {
            mEtCompanyPhoneInput.setText("");
        }
        if (!StringUtils.isEmpty(invoiceTitle.remark)) {
            mEtRemarkInput.setText(invoiceTitle.remark);
        } else {
            mEtRemarkInput.setText("");
        }
    }

    //设置添加屏幕的背景透明度
    private void setWindowAlpha(float alpha) {
        // Changes the alpha of the whole activity window and adds FLAG_DIM_BEHIND on every call.
        // The new attributes take effect only after setAttributes.
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = alpha;
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getActivity().getWindow().setAttributes(lp);
    }

    // 业务 - 跳转地址列表选择收票人地址
    @OnClick(R2.id.ll_address_root_click)
    public void onClickAddressRootClick() {
        // Opens the address list in selection mode. Request code 100 has to match the check in
        // onActivityResult.
        Intent intent = new Intent(getActivity(), AddressListActivity.class);
        intent.putExtra("is_selected_address", true);
        intent.putExtra("create_order", "专票");
        startActivityForResult(intent, 100);
    }

    // 拿到得收票人地址
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils2.logError("onActivityResult: -----");
        if (resultCode == Activity.RESULT_OK && requestCode == 100) {
            // The picked address arrives as a Serializable extra, and updateAddress decides
            // whether it is usable.
            AddressBean addressListBean = (AddressBean) data.getSerializableExtra("address");
            LogUtils2.logError("onActivityResult: addressListBean = " + GsonUtils.toJson(addressListBean));
            updateAddress(addressListBean);
        }
    }

    // 更新收票人地址
    private void updateAddress(AddressBean addressBean) {
        // An address counts only when it is non-null and the StringUtils.isEmpty check on its id fails. Anything
        // else resets the section to the "请选择" prompt and clears address. That makes onClickSubmit
        // refuse to continue.
        boolean isCorrect = addressBean != null && !StringUtils.isEmpty(addressBean.id);
        if (isCorrect) {
            address = addressBean;
            mTvSelectAddressSet.setText("");
            mLlAddressContentSet.setVisibility(View.VISIBLE);
            // The consignee name is shown masked through TextMaskUtils, while the phone number is
            // shown unchanged.
            mTvUserNameSet.setText(TextMaskUtils.maskNameTiny(addressBean.consignee, null));
            mTvUserPhoneSet.setText(addressBean.phone);
            mTvUserAddressSet.setText(addressBean.province + addressBean.city + addressBean.district + addressBean.address);
        } else {
            address = null;
            mTvSelectAddressSet.setText("请选择");
            mLlAddressContentSet.setVisibility(View.GONE);
            mTvUserNameSet.setText("");
            mTvUserPhoneSet.setText("");
            mTvUserAddressSet.setText("");
        }
    }

    // 地址更新、失效、删除的广播
    private BroadcastReceiver addressReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The receiver handles three actions: an updated address, a lost address, and a
            // deleted address.
            String action = intent.getAction();
            LogUtils2.logError("onReceive: action = " + action);
            if (TextUtils.equals(action, "update_address")) {
                boolean hasAddress = intent.getBooleanExtra("pass", false);
                AddressBean addressBean = (AddressBean) intent.getSerializableExtra("address");
                // With "pass" true, any non-null address replaces the current one. With "pass"
                // false, it is applied only when both addresses exist and the StringUtils.equals check on their
                // ids passes.
                boolean needUpdate = true;
                if (hasAddress) {
                    needUpdate = addressBean != null;
                } else {
                    if (addressBean != null && address != null) {
                        needUpdate = StringUtils.equals(addressBean.id, address.id);
                    } else {
                        needUpdate = false;
                    }
                }
                if (needUpdate) {
                    updateAddress(addressBean);
                }
            } else if (TextUtils.equals(action, "address_lost")) {
                // A lost address always clears the selection.
                updateAddress(null);
            } else if (StringUtils.equals(action, "address_delete")) {
                // A reload happens only when the deleted id matches the selected address; deleting
                // any other address leaves the form unchanged.
                if (intent.hasExtra("address_delete_id")) {
                    String deleteId = intent.getStringExtra("address_delete_id");
                    if (address != null && StringUtils.equals(address.id, deleteId)) {
                        loadDefaultAddress();
                    }
                }
            }
        }
    };

    // 当前收票地址被删除后重新获取地址
    private void loadDefaultAddress() {
        // On success the result is cast to AddressBean and passed to updateAddress, which keeps it
        // only if it has an id. On failure the selection is cleared.
        ApiManager.getInstance().getAddressList(new ApiCallback() {
            @Override
            protected void onCallSuccess(Object data) {
                AddressBean addressBean = (AddressBean) data;
                handleAddress(addressBean);
            }

            protected void handleAddress(AddressBean addressBean) {
                updateAddress(addressBean);
            }

            @Override
            protected void onCallFail(int messageId, String msg) {
                updateAddress(null);
            }
        });
    }

    @Override
    public void onDestroy() {
        // The receiver is removed before super.onDestroy, so no broadcast reaches this fragment
        // after it is destroyed.
        LocalBroadcastManager.getInstance(CoreApplication.getInstance()).unregisterReceiver(addressReceiver);
        super.onDestroy();
    }

    public void setPresenter(PersonCenterPresenter personCenterPresenter) {
    }
}
