/*
 * Hosts the invoice application form as two create fragments in a pager, one for each tab, each
 * built with the invoice type that startActivity passes in. initData hides the base header, sets a
 * custom title whose back button opens the same exit confirmation as the system back key,
 * registers a local broadcast receiver that closes the screen on INVOICE_SUCCESS_TO_CLOSE, then
 * builds the pages. The receiver registered in initData is unregistered in onDestroy, so the two
 * calls must stay paired. The ResultView callbacks do nothing here, and onActivityResult only logs
 * a returned address.
 */
package com.zenlavik.personcenter.ui.activity.invoice;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zenlavik.common.model.bean.AddressBean;
import com.zenlavik.common.ui.adapter.ViewPagerFragmentAdapter;
import com.zenlavik.common.widget.MyTitleView;
import com.zenlavik.common.widget.dialogFragment.DialogFragmentHelper;
import com.zenlavik.common.widget.dialogFragment.DialogFragmentcCommon;
import com.zenlavik.personcenter.R;
import com.zenlavik.personcenter.R2;
import com.zenlavik.personcenter.api.PersonCenterRequest;
import com.zenlavik.personcenter.presenter.PersonCenterPresenter;
import com.zenlavik.personcenter.ui.fragment.invoice.InvoiceCreateFragment;
import com.zenlavik.personcenter.ui.fragment.invoice.InvoiceCreateProfessionFragment;
import com.renbeto.core.mvp.ResultView;
import com.renbeto.core.net.ContextHolder;
import com.renbeto.core.ui.activity.BaseMVPActivity;
import com.renbeto.core.ui.fragment.BaseMVPFragment;
import com.renbeto.core.ui.widget.NoHorizontalScrollPageViewPager;
import com.renbeto.core.util.GsonUtils;
import com.renbeto.core.util.LogUtils2;

import java.util.ArrayList;
import java.util.List;

public class InvoiceInfoWriteActivity extends BaseMVPActivity<PersonCenterPresenter>
        implements ResultView<PersonCenterRequest, PersonCenterPresenter> {

    @BindView(R2.id.title_view_set)
    MyTitleView mTitleViewSet;
    @BindView(R2.id.tv_invoice_common_set)
    TextView mTvInvoiceCommonSet;
    @BindView(R2.id.tv_title_invoice_common_selected_set)
    TextView mTvInvoiceCommonSelectedSet;
    @BindView(R2.id.ll_invoice_common_click)
    LinearLayout mLlInvoiceCommonClick;
    @BindView(R2.id.tv_invoice_special_set)
    TextView mTvInvoiceSpecialSet;
    @BindView(R2.id.tv_title_invoice_special_selected_set)
    TextView mTvInvoiceSpecialSelectedSet;
    @BindView(R2.id.ll_invoice_special_click)
    LinearLayout mLlInvoiceSpecialClick;
    @BindView(R2.id.view_pager)
    NoHorizontalScrollPageViewPager mViewPager;

    /**
     * Page list in pager order; index 0 is the common form and index 1 the profession form,
     * matching the indexes used by the tab click handlers.
     */
    private List<BaseMVPFragment> fragments;

    /**
     * Starts empty and is replaced in initData by the intent extra, which is null when the caller
     * sent no such extra.
     */
    private String invoiceType = "";

    @Override
    protected PersonCenterPresenter createPresenter() {
        return updateUnreadBadge();
    }

    protected PersonCenterPresenter updateUnreadBadge() {
        return new PersonCenterPresenter(new ContextHolder(this), this);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_invoice_info_write;
    }

    /**
     * The type is stored under the same extra key that initData reads back, so both places must
     * change together.
     */
    public static void startActivity(Activity activity, String type) {
        Intent intent = new Intent(activity, InvoiceInfoWriteActivity.class);
        intent.putExtra("",type);
        activity.startActivity(intent);
    }

    @Override
    protected String getTitleText() {
        return null;
    }

    /**
     * Removes the receiver registered in initData so the broadcast manager no longer holds this
     * finished activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(closeReceiver);
    }

    @Override
    protected void initData() {
        //自定义头部标题
        getHeader().titleLayout.setVisibility(View.GONE);
        // The title's back button does not finish directly; it opens the exit confirmation and
        // then reports the click to the Sensors Data tracking helper.
        mTitleViewSet.setTitle(this,getString(R.string.string_title_invoice_info_write)).setBackClickListener(new View.OnClickListener(){
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                setupHeaderViews();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        //注册关闭通知
        IntentFilter closeFilter = new IntentFilter("INVOICE_SUCCESS_TO_CLOSE");
        // Registered with the local broadcast manager, so only broadcasts sent inside this app's
        // process arrive; the action string must match the case label in closeReceiver.
        LocalBroadcastManager.getInstance(this).registerReceiver(closeReceiver, closeFilter);

        // Read after the receiver is registered but before the fragments are built, since both
        // fragments take this value.
        invoiceType = getIntent().getStringExtra("");

        // Highlights the common tab to match page 0, which setCurrentItem selects below.
        updateTabSelection(true);

        fragments = new ArrayList<>();
        // Page 0 is the common form and page 1 the profession form, both built with the same
        // invoiceType.
        fragments.add(InvoiceCreateFragment.buildHeader(invoiceType));
        fragments.add(InvoiceCreateProfessionFragment.buildHeader(invoiceType));
        ViewPagerFragmentAdapter adapter = new ViewPagerFragmentAdapter(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(adapter);
        mViewPager.setCurrentItem(0);
        // The callbacks are empty, so the tab highlight changes only through the click handlers.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float floatValue, int i) {
            }

            @Override
            public void onPageSelected(int position) {
            }
        });
    }


    /**
     * Created when the field is initialised, so the same instance exists for registration in
     * initData and for unregistration in onDestroy. Only the close action finishes the activity;
     * any other action reaches default and does nothing.
     */
    private BroadcastReceiver closeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case "INVOICE_SUCCESS_TO_CLOSE":
                    InvoiceInfoWriteActivity.this.finish();
                    break;
                default:
                    break;
            }
        }
    };


    /**
     * Clears both highlights and then sets one, so after each call exactly one tab is selected:
     * true selects common, false selects profession.
     */
    private void updateTabSelection(boolean status) {
        mTvInvoiceCommonSelectedSet.setSelected(false);
        mTvInvoiceSpecialSelectedSet.setSelected(false);
        if (status) {
            mTvInvoiceCommonSelectedSet.setSelected(true);
        } else {
            mTvInvoiceSpecialSelectedSet.setSelected(true);
        }
    }

    @OnClick(R2.id.ll_invoice_common_click)
    public void onClickInvoiceCommon() {
        updateTabSelection(true);
        // mViewPager is null after the binding is cleared; the check skips the page switch then.
        if(mViewPager != null){
            mViewPager.setCurrentItem(0);
        }
    }

    @OnClick(R2.id.ll_invoice_special_click)
    public void onClickInvoiceSpecial() {
        updateTabSelection(false);
        if(mViewPager != null){
            mViewPager.setCurrentItem(1);
        }
    }

    /**
     * Replaces the default back handling with the exit confirmation; the back key alone never
     * closes the screen.
     */
    @Override
    public void onBackPressed() {
        setupHeaderViews();
    }

    /**
     * Shows the exit confirmation dialog under the tag "exit_confirm". onCancel calls the
     * superclass onBackPressed through the qualified super, skipping this class's override;
     * calling onBackPressed plainly would just open the dialog again. onConfirm does nothing, so
     * the form stays open.
     */
    private void setupHeaderViews() {
        DialogFragmentHelper.showAlertNew(this,getString(R.string.dialog_title_defaut_string), "退出后您填写的信息将无法保存，确认返回吗？", "不申请了", "继续填写", "exit_confirm", true
                ,new com.zenlavik.common.widget.dialogFragment.DialogFragmentAlertNew.AlertActionCallback() {
                    @Override
                    public void onCancel() {
                        InvoiceInfoWriteActivity.super.onBackPressed();
                    }

                    @Override
                    public void onConfirm() {

                    }
                });
    }


    /**
     * Handles only an OK result for request code 100: the address extra is cast to AddressBean and
     * logged as JSON, and nothing is stored or passed on to the fragments.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils2.logError("onActivityResult: -----");
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 100) {
                AddressBean addressListBean = (AddressBean) data.getSerializableExtra("address");
                LogUtils2.logError("onActivityResult: addressListBean = " + GsonUtils.toJson(addressListBean));
            }
        }
    }

    /**
     * All ResultView callbacks here are empty, so results from the presenter built in
     * createPresenter have no visible effect on this screen.
     */
    @Override
    public void attachPresenter(PersonCenterPresenter presenter) {
    }

    @Override
    public void onLoadSuccess(PersonCenterRequest request) {
    }

    @Override
    public void onLoadError(PersonCenterRequest request, int type, String reason) {
    }

    @Override
    public void onDataReceived(PersonCenterRequest request, Object responseResult) {
    }

    @Override
    public void onRequestFinished(PersonCenterRequest request) {
    }
}
