/*
 * Screen that asks the user to confirm receipt of one order. The order id arrives in the launching
 * intent, and the confirm button passes it to OrderPresenter.confirmGain. The cancel button only
 * closes the screen. The agreement image works as a toggle: its selected state is the flag, and it
 * starts selected. Request failures come back through onLoadError as a toast.
 */
package com.zenlavik.personcenter.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenlavik.common.model.bean.OrderDetailBean;
import com.zenlavik.personcenter.R;
import com.zenlavik.personcenter.api.OrderRequest;
import com.zenlavik.personcenter.presenter.OrderPresenter;
import com.renbeto.core.mvp.ResultView;
import com.renbeto.core.net.ContextHolder;
import com.renbeto.core.util.ToastUtils;
import com.renbeto.core.ui.activity.BaseMVPActivity;

import org.apache.commons.lang3.StringUtils;

public class ConfirmReceiptedActivity extends BaseMVPActivity<OrderPresenter> implements ResultView<OrderRequest, OrderPresenter> {
    @BindView(6812)
    TextView mTvContentAgreementSet;
    @BindView(4776)
    Button mBtnConfirmClick;
    @BindView(4773)
    Button mBtnCancelClick;
    @BindView(5228)
    ImageView mIvAgreeAgreementClick;
    @BindView(7319)
    TextView mTvTitleAgreementSet;

    private String orderId;

    /**
     * Launches the screen for one order, putting orderId under ORDER_ID (the key initData reads)
     * and createDt under create_dt. A null bean throws NullPointerException before the intent is
     * started.
     */
    public static void startActivity(Activity activity, OrderDetailBean orderDetailBean) {
        Intent intent = new Intent(activity, ConfirmReceiptedActivity.class);
        intent.putExtra("ORDER_ID", orderDetailBean.orderId);
        intent.putExtra("create_dt", orderDetailBean.createDt);
        activity.startActivity(intent);
    }

    @Override
    protected void initData() {
        // getStringExtra returns null when the caller put no ORDER_ID, and that null is then what
        // confirmGain receives.
        orderId = getIntent().getStringExtra("ORDER_ID");
        // The image's selected state is the agreement flag: it starts as agreed, and each tap
        // flips it to the opposite value.
        mIvAgreeAgreementClick.setSelected(true);
        mIvAgreeAgreementClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isAgree = mIvAgreeAgreementClick.isSelected();
                mIvAgreeAgreementClick.setSelected(!isAgree);
            }
        });
        mBtnCancelClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Confirming hands the id read from the intent to the presenter's confirmGain request.
        mBtnConfirmClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((OrderPresenter) presenter).confirmGain(orderId);
            }
        });
    }



    @Override
    public void onDataReceived(OrderRequest requestStatus, Object o) {
        switch (requestStatus){
            case CONFIRM_GAIN:

                break;
        }

    }

    @Override
    public void onLoadError(OrderRequest requestStatus, int code, String error) {
        // When StringUtils.isEmpty(error) is false the server's text is shown. Otherwise the generic
        // service-error string is shown.
        if(!StringUtils.isEmpty(error)){
            ToastUtils.cancel(getBaseContext(),error, true);
        }else{
            ToastUtils.cancel(getBaseContext(),getString(R.string.string_service_error), true);
        }
    }

    @Override
    protected OrderPresenter createPresenter() {
        // The presenter receives this activity twice: wrapped in a ContextHolder, and as its
        // ResultView.
        return new OrderPresenter(new ContextHolder(this), this);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_confirm_receipted;
    }

    @Override
    protected String getTitleText() {
        return "确认收货";
    }

    @Override
    public void onLoadSuccess(OrderRequest status) {

    }

    @Override
    public void onRequestFinished(OrderRequest status) {

    }

    @Override
    public void attachPresenter(OrderPresenter presenter) {

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Populates every @BindView field from this activity's views; those views must already
        // exist, so the call comes after super.onCreate.
        ButterKnife.bind(this);
    }
}
