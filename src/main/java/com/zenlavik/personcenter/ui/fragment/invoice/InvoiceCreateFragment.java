/*
 * Builds an invoice request from a JSON list of orders and hands it to InvoiceConfirmActivity.
 * initData parses the argument JSON, sums the prices into totalMoney and joins the order ids into
 * orderIds. The two tab handlers switch between a personal form and a company form, and
 * personalSelected records the choice for onClickSubmit. The first switch to the company form asks
 * the presenter for saved titles; handleResult stores them in titleList, and showTitlePopup lists
 * them so a pick can fill the company fields. onClickSubmit checks the active form, then passes
 * the collected values as JSON to the confirm screen.
 */
package com.zenlavik.personcenter.ui.fragment.invoice;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.zenlavik.common.utils.MoneyUtils;
import com.zenlavik.personcenter.R;
import com.zenlavik.personcenter.api.PersonCenterRequest;
import com.zenlavik.personcenter.model.bean.invoice.InvoiceApplyBean;
import com.zenlavik.personcenter.model.bean.invoice.InvoiceCreateParamBean;
import com.zenlavik.personcenter.model.bean.invoice.InvoiceTitleListBean;
import com.zenlavik.personcenter.presenter.PersonCenterPresenter;
import com.zenlavik.personcenter.provider.InvoiceTileSelectProvider;
import com.zenlavik.personcenter.ui.activity.invoice.InvoiceConfirmActivity;
import com.renbeto.core.CoreApplication;
import com.renbeto.core.net.FragmentHolder;
import com.renbeto.core.mvp.BasePresenter;
import com.renbeto.core.mvp.ResultView;
import com.renbeto.core.recyclerview.BKRecyclerView;
import com.renbeto.core.recyclerview.BaseRecyclerAdapter;
import com.renbeto.core.ui.fragment.BaseMVPFragment;
import com.renbeto.core.util.DensityUtils;
import com.renbeto.core.util.DisplayUtils;
import com.renbeto.core.util.GsonUtils;
import com.renbeto.core.util.RegexUtils;
import com.renbeto.core.util.SpUtils;
import com.renbeto.core.util.ToastUtils;
import com.renbeto.core.util.toast.ToastFacade;

import java.util.ArrayList;

import org.apache.commons.lang3.StringUtils;

/**
 * Results come back through the ResultView callbacks, and each one is cast to PersonCenterRequest
 * before it reaches the typed handlers below.
 */
public class InvoiceCreateFragment extends BaseMVPFragment implements ResultView {


    /**
     * Rebuilt on every showTitlePopup call; the title-selection listener and onClickEtTitleCompany
     * dismiss it through this field.
     */
    private PopupWindow popupWindow;
    private View popupView;
    /**
     * Saved titles from GET_INVOICE_TITLE. It stays null until a non-empty list arrives, and while
     * it is null each switch to the company tab requests the list again.
     */
    private ArrayList<InvoiceTitleListBean> titleList = null;

    @BindView(R.id.tv_invoice_personal_click)
    TextView mTvInvoicePersonalClick;
    @BindView(R.id.tv_invoice_company_click)
    TextView mTvInvoiceCompanyClick;

    @BindView(R.id.et_personal_title_input)
    EditText mEtPersonalTitleInput;
    @BindView(R.id.et_personal_email_input)
    EditText mEtPersonalEmailInput;

    @BindView(R.id.et_company_title_input)
    EditText mEtCompanyTitleInput;
    @BindView(R.id.ll_invoice_title_history_click)
    LinearLayout mLlInvoiceTitleHistoryClick;
    @BindView(R.id.et_company_taxpayer_no_input)
    EditText mEtCompanyTaxpayerNoInput;
    @BindView(R.id.et_company_email_input)
    EditText mEtCompanyEmailInput;

    @BindView(R.id.ll_account_info_input_click)
    LinearLayout mLlAccountInfoInputClick;
    @BindView(R.id.iv_account_info_set)
    ImageView mIvAccountInfoSet;
    @BindView(R.id.et_company_bank_name_input)
    EditText mEtCompanyBankNameInput;
    @BindView(R.id.et_company_bank_account_input)
    EditText mEtCompanyBankAccountInput;
    @BindView(R.id.et_company_address_input)
    EditText mEtCompanyAddressInput;
    @BindView(R.id.et_company_phone_input)
    EditText mEtCompanyPhoneInput;
    @BindView(R.id.et_remark_input)
    EditText mEtRemarkInput;
    @BindView(R.id.ll_account_info_input_set)
    LinearLayout mLlAccountInfoInputSet;

    @BindView(R.id.ll_invoice_personal_root_set)
    LinearLayout mLlInvoicePersonalRootSet;
    @BindView(R.id.ll_invoice_company_root_set)
    LinearLayout mLlInvoiceCompanyRootSet;

    @BindView(R.id.tv_invoice_money_set)
    TextView mTvInvoiceMoneySet;

    @BindView(R.id.tv_submit_click)
    TextView mTvSubmitClick;

    /**
     * Starts true to match the personal tab that initData selects. The tab handlers keep it in
     * step with the selected tab, and onClickSubmit reads it to choose which form to check.
     */
    private boolean personalSelected = true;

    /**
     * Holds the raw argument JSON. It is parsed once in initData.
     */
    private String applyJson = "";
    private ArrayList<InvoiceApplyBean> applyBeans;
    /**
     * Comma-joined order ids built in initData, such as "11,12". It stays "" when no orders were
     * parsed.
     */
    private String orderIds = "";
    /**
     * Running total that starts at "0.00". Each order price is added to it in initData.
     */
    private String totalMoney = "0.00";

    @Override
    public void onLoadSuccess(Object methodType) {
        dismissLoading((PersonCenterRequest) methodType);
    }

    @Override
    public void onLoadError(Object methodType, int code, String msg) {
        handleError((PersonCenterRequest) methodType, code, msg);
    }

    @Override
    public void onDataReceived(Object methodType, Object result) {
        handleResult((PersonCenterRequest) methodType, result);
    }

    @Override
    public void onRequestFinished(Object methodType) {
        displayLoading((PersonCenterRequest) methodType);
    }

    @Override
    public void attachPresenter(Object personCenterPresenter) {
        // onPresenterAttached has an empty body, so attaching a presenter changes nothing in this
        // fragment.
        onPresenterAttached((PersonCenterPresenter) personCenterPresenter);
    }

    @Override
    protected String getHeaderTitle() {
        return null;
    }

    @Override
    protected BasePresenter createPresenter() {
        // Supplies the PersonCenterPresenter that onClickCompanyInvoice later casts the presenter
        // field to.
        return initShade();
    }

    /**
     * Stores the JSON under the same bundle key that initData reads. initData calls getArguments()
     * with no null check, so the fragment must be created through this factory.
     */
    public static InvoiceCreateFragment buildHeader(String applyJson) {
        InvoiceCreateFragment fragment = new InvoiceCreateFragment();

        Bundle bundle = new Bundle();
        bundle.putString("", applyJson);

        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initData(Bundle bundle) {
        // Puts the tab state in line with personalSelected's starting value of true.
        mTvInvoicePersonalClick.setSelected(true);
        mTvInvoiceCompanyClick.setSelected(false);

        // If StringUtils.isEmpty(applyJson) is true, no parsing happens and applyBeans stays null. The total
        // then shows the starting "0.00" and orderIds stays "".
        applyJson = getArguments().getString("");
        if (!StringUtils.isEmpty(applyJson)) {
            // The TypeToken carries the generic element type to Gson, so each entry is read as an
            // InvoiceApplyBean and not left as a map.
            applyBeans = GsonUtils.fromJsonToList(applyJson, new TypeToken<ArrayList<InvoiceApplyBean>>() {
            }.getType());
        }
        if (applyBeans != null && !applyBeans.isEmpty()) {
            StringBuilder builder = new StringBuilder();
            for (InvoiceApplyBean bean : applyBeans) {
                // Each price is added through MoneyUtils.add. For example, prices "10.00" and
                // "5.50" make the total "0.00" + "10.00" + "5.50".
                totalMoney = MoneyUtils.add(totalMoney, bean.price);
                builder.append(bean.orderId + ",");
            }
            if (builder.length() > 0) {
                // Removes the last comma. Ids 11 and 12 build "11,12," and this turns it into
                // "11,12". The list is known to be non-empty here, so the length check always
                // passes.
                builder.replace(builder.length() - 1, builder.length(), "");
                orderIds = builder.toString();
            }
        }

        mTvInvoiceMoneySet.setText(getString(R.string.string_money_symbol) + totalMoney);
    }

    public void handleResult(PersonCenterRequest methodType, Object o) {
        switch (methodType) {
            case GET_INVOICE_TITLE: {
                // A null result returns early and leaves the history entry's visibility and
                // titleList untouched.
                if (o == null) return;

                ArrayList<InvoiceTitleListBean> list = (ArrayList<InvoiceTitleListBean>) o;
                if (list != null && !list.isEmpty()) {
                    mLlInvoiceTitleHistoryClick.setVisibility(View.VISIBLE);
                    titleList = list;
                } else {
                    mLlInvoiceTitleHistoryClick.setVisibility(View.GONE);
                }
                break;
            }

        }
    }

    public void handleError(PersonCenterRequest methodType, int code, String msg) {
        // The server message is preferred. The generic service-error text is shown only when
        // StringUtils.isEmpty(msg) is true.
        if (!StringUtils.isEmpty(msg)) {
            ToastFacade.show(msg);
        } else {
            ToastFacade.show(getString(R.string.string_service_error));
        }
        switch (methodType) {
            default:
                break;
        }
    }

    public void displayLoading(PersonCenterRequest methodType) {
        // Shows the presenter's loading shade. dismissLoading below hides it again.
        setShadeVisible(true);
    }

    public void dismissLoading(PersonCenterRequest methodType) {
        setShadeVisible(false);
    }

    public void onPresenterAttached(PersonCenterPresenter presenter) {
    }

    protected PersonCenterPresenter initShade() {
        return new PersonCenterPresenter(new FragmentHolder(this), this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_invoice_create;
    }

    @OnClick(R.id.tv_invoice_personal_click)
    public void onClickPersonalInvoice() {
        // Tapping the tab that is already selected does nothing. This avoids resetting the forms
        // and re-requesting titles.
        if (mTvInvoicePersonalClick.isSelected()) return;

        personalSelected = true;
        setInvoiceTypeSelected(true, false);
        mLlInvoicePersonalRootSet.setVisibility(View.VISIBLE);
        mLlInvoiceCompanyRootSet.setVisibility(View.GONE);
    }

    @OnClick(R.id.tv_invoice_company_click)
    public void onClickCompanyInvoice() {
        if (mTvInvoiceCompanyClick.isSelected()) return;

        personalSelected = false;
        setInvoiceTypeSelected(false, true);
        mLlInvoicePersonalRootSet.setVisibility(View.GONE);
        mLlInvoiceCompanyRootSet.setVisibility(View.VISIBLE);
        // Requests saved titles only while none are cached. The reply arrives later in
        // handleResult.
        if (titleList == null) {
            ((PersonCenterPresenter) presenter).getInvoiceTitle();
        }
    }

    private void setInvoiceTypeSelected(boolean per, boolean comp) {
        mTvInvoicePersonalClick.setSelected(per);
        mTvInvoiceCompanyClick.setSelected(comp);
    }

    @OnClick(R.id.ll_account_info_input_click)
    public void onClickShowAccountInfo() {
        // Only VISIBLE and GONE are toggled. A section set to INVISIBLE stays as it is, and so
        // does its arrow icon.
        int visible = mLlAccountInfoInputSet.getVisibility();
        if (visible == View.VISIBLE) {
            mLlAccountInfoInputSet.setVisibility(View.GONE);
            mIvAccountInfoSet.setImageResource(R.mipmap.arrow_1);
        } else if (visible == View.GONE) {
            mLlAccountInfoInputSet.setVisibility(View.VISIBLE);
            mIvAccountInfoSet.setImageResource(R.mipmap.arrow_2);
        }
    }

    @OnClick(R.id.ll_invoice_title_history_click)
    public void onClickEtTitleCompany() {
        // Closes any popup that is still open before showTitlePopup builds a new one. The new
        // popup replaces the one held in popupWindow.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        showTitlePopup(titleList);
    }

    @OnClick(R.id.tv_submit_click)
    public void onClickSubmit() {
        // The title starts as a fixed default. All the other fields start as "", so a personal
        // invoice sends empty tax and bank fields even if the company form holds text.
        String title = "个人", taxpayerNo = "", email = "",
                bankName = "", bankAccount = "", address = "", phone = "", remark = "";

        if (personalSelected) {
            title = mEtPersonalTitleInput.getText().toString().trim();
            // A blank personal title falls back to the default, so in personal mode only the email
            // is required.
            if (StringUtils.isEmpty(title)) {
                title = "个人";
            }
            email = mEtPersonalEmailInput.getText().toString().trim();
            if (StringUtils.isEmpty(email)) {
                ToastUtils.cancel(CoreApplication.getInstance(), "请输入收票人邮箱", true);
                return;
            }
            if (!RegexUtils.isEmail(email)) {
                ToastUtils.cancel(CoreApplication.getInstance(), "收票人邮箱有误", true);
                return;
            }
        } else {
            // Company checks run in a set order: title, taxpayer number, email presence, then
            // email format. The first one that fails shows a toast and returns, so each tap
            // reports at most one problem.
            title = mEtCompanyTitleInput.getText().toString().trim();
            if (StringUtils.isEmpty(title)) {
                ToastUtils.cancel(CoreApplication.getInstance(), "请输入发票抬头", true);
                return;
            }
            taxpayerNo = mEtCompanyTaxpayerNoInput.getText().toString().trim();
            if (StringUtils.isEmpty(taxpayerNo)) {
                ToastUtils.cancel(CoreApplication.getInstance(), "请输入纳税人识别号", true);
                return;
            }
            email = mEtCompanyEmailInput.getText().toString().trim();
            if (StringUtils.isEmpty(email)) {
                ToastUtils.cancel(CoreApplication.getInstance(), "请输入收票人邮箱", true);
                return;
            }
            if (!RegexUtils.isEmail(email)) {
                ToastUtils.cancel(CoreApplication.getInstance(), "收票人邮箱有误", true);
                return;
            }
            bankName = mEtCompanyBankNameInput.getText().toString().trim();
            bankAccount = mEtCompanyBankAccountInput.getText().toString().trim();
            address = mEtCompanyAddressInput.getText().toString().trim();
            phone = mEtCompanyPhoneInput.getText().toString().trim();
            remark = mEtRemarkInput.getText().toString().trim();

            // Bank name goes through the RegexUtils name check only when StringUtils.isEmpty(bankName) is false.
            // Account, address, phone and remark pass unchecked.
            if (!StringUtils.isEmpty(bankName) && !RegexUtils.isValidChineseOrEnglishName(bankName)) {
                ToastUtils.cancel(CoreApplication.getInstance(), "开户银行名称有误", true);
                return;
            }
        }

        // Invoice type is "1" for personal and "2" for company. The second constructor argument
        // below is always "1".
        String invoiceTypeStr = personalSelected ? "1" : "2";
        // Reads the stored mobile value and uses "" when none is saved.
        String mobile = (String) SpUtils.get("Trgf_sp_file", CoreApplication.getInstance(), "mobile", "");
        InvoiceCreateParamBean bean = new InvoiceCreateParamBean(
                invoiceTypeStr,
                "1",
                orderIds,
                totalMoney,
                title,
                taxpayerNo,
                email,
                bankName,
                bankAccount,
                address,
                phone,
                remark,
                mobile
        );
        // The whole request is serialized to JSON. The confirm screen receives it as a single
        // string.
        InvoiceConfirmActivity.startActivity(getHostActivity(), GsonUtils.toJson(bean));
    }

    BaseRecyclerAdapter<InvoiceTitleListBean> adapter;
    BKRecyclerView recyclerView;

    private void showTitlePopup(ArrayList<InvoiceTitleListBean> eligibleItems) {
        // Returns at once on a null or empty list, so taps on the history entry do nothing until
        // titles have arrived.
        if (eligibleItems == null || eligibleItems.isEmpty()) return;

        // Hides the keyboard first so it does not cover the centered popup.
        DisplayUtils.hideSoftInputFromActivity(getActivity());

        popupView = View.inflate(getContext(), R.layout.invoice_title_list_pop_layout, null);
        recyclerView = (BKRecyclerView) popupView.findViewById(R.id.recycler_view);
        // A new view, adapter and provider are built on every call, so the popup always lists the
        // current titleList.
        adapter = new BaseRecyclerAdapter<>();

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        adapter.setDefaultProvider(new InvoiceTileSelectProvider());
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        recyclerView.setLoadingMoreEnabled(false);
        recyclerView.setPullRefreshEnabled(false);
        adapter.setErrorClickListener(null);
        adapter.setEmptyCallback(null);

        // The rows are set before the provider is fetched. The listener is then added to the
        // provider that the adapter returns for type 0, and that provider is cast to
        // InvoiceTileSelectProvider.
        adapter.replaceItems(eligibleItems);

        InvoiceTileSelectProvider provider = (InvoiceTileSelectProvider) adapter.getProviderByType(0);
        provider.setOnTitleSelectListener(new InvoiceTileSelectProvider.OnTitleSelectListener() {
            @Override
            public void onTitleSelected(InvoiceTitleListBean bean) {
                // A pick fills the company fields first and then closes the popup. Closing the
                // popup restores the window alpha through the dismiss listener.
                fillCompanyInfo(bean);
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        });

        // 创建PopupWindow对象
        popupWindow = new PopupWindow(popupView, DisplayUtils.getScreenWidth() - DensityUtils.dipToPx(getContext(), 80f), DisplayUtils.getScreenHeight() - DensityUtils.dipToPx(getContext(), 260f));
        // Dims the host window while the popup is open. The dismiss listener sets it back to 1.0.
        setWindowAlpha(0.4f);
        popupWindow.setFocusable(true); //获取焦点
        //点击其他地方使其消失
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1.0f);
            }
        });

        popupWindow.showAtLocation(this.getActivity().getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    private void fillCompanyInfo(InvoiceTitleListBean bean) {
        // Each field is overwritten, and an empty bean value clears its input. This way no value
        // from an earlier pick or earlier typing is left in the form. The cursor is moved to the
        // end of the company title.
        if (bean == null) return;

        if (!StringUtils.isEmpty(bean.company)) {
            mEtCompanyTitleInput.setText(bean.company);
            mEtCompanyTitleInput.setSelection(bean.company.length());
        } else {
            mEtCompanyTitleInput.setText("");
        }

        if (!StringUtils.isEmpty(bean.identifyNo)) {
            mEtCompanyTaxpayerNoInput.setText(bean.identifyNo);
        } else {
            mEtCompanyTaxpayerNoInput.setText("");
        }

        if (!StringUtils.isEmpty(bean.email)) {
            mEtCompanyEmailInput.setText(bean.email);
        } else {
            mEtCompanyEmailInput.setText("");
        }

        if (!StringUtils.isEmpty(bean.bankName)) {
            mEtCompanyBankNameInput.setText(bean.bankName);
        } else {
            mEtCompanyBankNameInput.setText("");
        }

        if (!StringUtils.isEmpty(bean.bankAccount)) {
            mEtCompanyBankAccountInput.setText(bean.bankAccount);
        } else {
            mEtCompanyBankAccountInput.setText("");
        }

        if (!StringUtils.isEmpty(bean.address)) {
            mEtCompanyAddressInput.setText(bean.address);
        } else {
            mEtCompanyAddressInput.setText("");
        }

        if (!StringUtils.isEmpty(bean.phone)) {
            mEtCompanyPhoneInput.setText(bean.phone);
        } else {
            mEtCompanyPhoneInput.setText("");
        }

        if (!StringUtils.isEmpty(bean.remark)) {
            mEtRemarkInput.setText(bean.remark);
        } else {
            mEtRemarkInput.setText("");
        }

    }

    /**
     * Changes alpha on the host activity's window and adds FLAG_DIM_BEHIND. Because the window
     * itself is changed, the whole activity dims and not only this fragment.
     */
    private void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams lp = this.getActivity().getWindow().getAttributes();
        lp.alpha = alpha;
        this.getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        this.getActivity().getWindow().setAttributes(lp);
    }
}
