package com.zenlavik.generalize.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.Unicorn;
import com.zenlavik.generalize.R;
import com.zenlavik.generalize.R2;
import com.renbeto.core.mvp.BasePresenter;
import com.renbeto.core.ui.fragment.BaseFragment;
import com.renbeto.core.util.ToastUtils;

public class GeneralizeFragment extends BaseFragment {
    @BindView(R2.id.et_code)
    EditText mEtCode;
    @BindView(R2.id.btn_get_code)
    Button mBtnGetCode;
    @BindView(R2.id.btn_login)
    Button mBtnLogin;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_generalize;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // This screen hides the header and footer supplied by BaseFragment.
        getHeaderView().setVisibility(View.GONE);
        getFooterView().setVisibility(View.GONE);
    }

    @OnClick(R2.id.btn_get_code)
    public void onClickGetCode() {
        ToastUtils.show(getContext(), "获取验证码", true);
    }

    @OnClick(R2.id.btn_login)
    public void onClickLogin() {
        ToastUtils.show(getContext(), "登陆", true);
    }

    /**
     * btn_start_service and btn_share have no field, yet their views are still required by the
     * binding.
     */
    @OnClick(R2.id.btn_start_service)
    public void onClickStartService() {
        ToastUtils.show(getContext(), "启动客服", true);
        openCustomerService();
    }

    @OnClick(R2.id.btn_share)
    public void onClickShare() {
        ToastUtils.show(getContext(), "分享", true);

    }

    @Override
    public void onResult(Object result) {

    }

    @Override
    public void onError(Object detailMsg, int code, String msg) {

    }

    @Override
    public void onComplete(Object value1, Object vale2) {

    }

    @Override
    public void onStart(Object value) {

    }

    @Override
    public void onFinish(Object tag) {

    }

    @Override
    protected String getTitle() {
        return "推广助手";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater,container,savedInstanceState);
        // Binding runs after super has built the root, so the views exist. The unbinder is kept
        // for onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }


    Unbinder unbinder;
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding detaches click listeners and nulls the view fields. A second call throws
        // IllegalStateException.
        unbinder.unbind();
    }


    /**
     * This opens the customer-service chat window with a fixed title and a source describing where
     * the consult started.
     */
    private void openCustomerService(){
        ConsultSource source = new ConsultSource("sourceUrl", "sourceTitle", "custom information string");
        Unicorn.openServiceActivity(getContext(), "聊天窗口的标题", // 聊天窗口的标题
                source // 咨询的发起来源，包括发起咨询的url，title，描述信息等
        );
    }
}
