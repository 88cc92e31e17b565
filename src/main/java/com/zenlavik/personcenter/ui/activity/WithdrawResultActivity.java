/*
 * Shows the outcome of a withdrawal request from six string extras that start() puts on the
 * launching Intent. initData first deletes the cached withdrawal entries in the "Trgf_sp_file"
 * preferences file. It then reads the extras, treats state "0" as a rejection and anything else as
 * success, and fills the bound views. The two buttons either finish this screen or send "index"
 * plus a second local broadcast. A presenter is created, but every ResultView callback here is
 * empty, so nothing it reports changes the screen.
 */
package com.zenlavik.personcenter.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zenlavik.personcenter.R;
import com.zenlavik.personcenter.api.PersonCenterRequest;
import com.zenlavik.personcenter.presenter.PersonCenterPresenter;
import com.renbeto.core.CoreApplication;
import com.renbeto.core.mvp.BasePresenter;
import com.renbeto.core.mvp.ResultView;
import com.renbeto.core.net.ContextHolder;
import com.renbeto.core.util.ColorUtil;
import com.renbeto.core.util.SpUtils;
import com.renbeto.core.ui.activity.BaseMVPActivity;

import org.apache.commons.lang3.StringUtils;

/**
 * @Desc 提现结果
 */
public class WithdrawResultActivity extends BaseMVPActivity<PersonCenterPresenter> implements ResultView<PersonCenterRequest, PersonCenterPresenter> {

    //提现类型
    private String withdrawType;
    //申请提现金额
    private String withdrawMoney;
    //税费金额
    private String withdrawMoneyTax;
    //实际提现金额
    private String withdrawMoneyActual;
    //状态 0.拒绝 1.通过 3待审核
    private String withdrawState;
    //拒绝原因
    private String failReason;
    //申请提现是否成功
    private boolean success;

    /**
     * These fields are filled by WithdrawResultActivity_ViewBinding and set back to null by its
     * unbind; initData writes to all of them, so it only works once that binding has run.
     */
    @BindView(R.id.pay_result_icon_iv)
    ImageView mPayResultIconIv;
    @BindView(R.id.tv_result_title_set)
    TextView mTvResultTitleSet;
    @BindView(R.id.tv_result_reminder_set)
    TextView mTvResultReminderSet;
    @BindView(R.id.tv_withdraw_type_set)
    TextView mTvWithdrawTypeSet;
    @BindView(R.id.tv_apply_money_set)
    TextView mTvApplyMoneySet;
    @BindView(R.id.tv_tax_money_set)
    TextView mTvTaxMoneySet;
    @BindView(R.id.tv_actual_money_set)
    TextView mTvActualMoneySet;
    @BindView(R.id.tv_withdraw_state_set)
    TextView mTvWithdrawStateSet;
    @BindView(R.id.tv_btn_left_click)
    TextView mTvBtnLeftClick;
    @BindView(R.id.tv_btn_right_click)
    TextView mTvBtnRightClick;


    @Override
    protected PersonCenterPresenter createPresenter() {
        // The presenter comes from updateUnreadBadge, which ties it to this activity as its
        // ResultView.
        return updateUnreadBadge();
    }

    /**
     * The extra keys written here must match the ones initData reads. The state is expected to be
     * "0" (rejected), "1" (approved) or "3" (pending). The amounts are shown exactly as passed,
     * after the currency symbol, so callers must format them first.
     */
    public static void start(Activity context, String withdrawType, String withdrawMoney, String withdrawMoneyTax, String withdrawMoneyActual, String withdrawState, String failReason) {
        Intent intent = new Intent(context, WithdrawResultActivity.class);
        intent.putExtra("WITHDRAW_TYPE", withdrawType);
        intent.putExtra("WITHDRAW_MONEY", withdrawMoney);
        intent.putExtra("WITHDRAW_MONEY_TAX", withdrawMoneyTax);
        intent.putExtra("WITHDRAW_MONEY_ACTUAL", withdrawMoneyActual);
        intent.putExtra("WITHDRAW_STATE", withdrawState);
        intent.putExtra("WITHDRAW_FAIL_REASON", failReason);
        context.startActivity(intent);
    }

    /**
     * The cached keys are removed before anything is read or shown. This also happens on a
     * rejection, so a retry after finish() finds none of the earlier cached values.
     */
    @Override
    protected void initData() {

        //清除暂存的提现数据
        SpUtils.remove("Trgf_sp_file", CoreApplication.getInstance(), "DATA_WITHDRAW_MONEY");
        SpUtils.remove("Trgf_sp_file", CoreApplication.getInstance(), "DATA_MONEY_ZF");
        SpUtils.remove("Trgf_sp_file", CoreApplication.getInstance(), "DATA_MONEY_TC");
        SpUtils.remove("Trgf_sp_file", CoreApplication.getInstance(), "DATA_MONEY_JL");
        SpUtils.remove("Trgf_sp_file", CoreApplication.getInstance(), "DATA_MONEY_AWARD");
        SpUtils.remove("Trgf_sp_file", CoreApplication.getInstance(), "DATA_MONEY_DL1");
        SpUtils.remove("Trgf_sp_file", CoreApplication.getInstance(), "DATA_MONEY_DL2");
        SpUtils.remove("Trgf_sp_file", CoreApplication.getInstance(), "DATA_MONEY_GB1");
        SpUtils.remove("Trgf_sp_file", CoreApplication.getInstance(), "DATA_MONEY_GB2");
        SpUtils.remove("Trgf_sp_file", CoreApplication.getInstance(), "DATA_MONEY_GB3");
        SpUtils.remove("Trgf_sp_file", CoreApplication.getInstance(), "DATA_WITHDRAW_DB");


        // A missing extra comes back as null. A null amount is then shown as the text "null" after
        // the currency symbol, because Java string concatenation turns null into "null".
        withdrawType = getIntent().getStringExtra("WITHDRAW_TYPE");
        withdrawMoney = getIntent().getStringExtra("WITHDRAW_MONEY");
        withdrawMoneyTax = getIntent().getStringExtra("WITHDRAW_MONEY_TAX");
        withdrawMoneyActual = getIntent().getStringExtra("WITHDRAW_MONEY_ACTUAL");
        withdrawState = getIntent().getStringExtra("WITHDRAW_STATE");
        failReason = getIntent().getStringExtra("WITHDRAW_FAIL_REASON");

        //状态为0表示提现申请被拒绝
        if (StringUtils.equals(withdrawState,"0")) {
            success = false;
        } else {
            success = true;
        }

        // For example, state "3" gives success true, the gou icon, "提现申请成功" with a wait-for-review
        // reminder, and "申请中". A null state or a state such as "2" also counts as success, but
        // matches neither inner branch, so the title, reminder and state views keep their layout
        // text.
        if (success) {
            //提现申请成功
            mPayResultIconIv.setImageDrawable(ColorUtil.getCompatDrawable(this, R.mipmap.gou));
            mTvBtnLeftClick.setText("返回首页");
            mTvBtnRightClick.setText("返回个人中心");
            if (StringUtils.equals(withdrawState,"1")) {
                mTvResultTitleSet.setText("提现申请成功");
                mTvResultReminderSet.setText("请注意查收到账通知");
                mTvWithdrawStateSet.setText("通过");
            } else if (StringUtils.equals(withdrawState,"3")) {
                mTvResultTitleSet.setText("提现申请成功");
                mTvResultReminderSet.setText("请耐心等待审核结果");
                mTvWithdrawStateSet.setText("申请中");
            }
        } else {
            // On rejection, the reminder line shows failReason as passed, and the left button
            // changes its meaning to a retry (see onClick).
            mPayResultIconIv.setImageDrawable(ColorUtil.getCompatDrawable(this, R.mipmap.cha));
            mTvBtnLeftClick.setText("重新申请");
            mTvBtnRightClick.setText("返回个人中心");
            mTvResultTitleSet.setText("提现申请失败");
            mTvResultReminderSet.setText(failReason);
            mTvWithdrawStateSet.setText("拒绝");
        }

        // These four lines run for every state, including rejection.
        mTvWithdrawTypeSet.setText(withdrawType);
        mTvApplyMoneySet.setText(getString(R.string.string_money_symbol) + withdrawMoney);
        mTvTaxMoneySet.setText(getString(R.string.string_money_symbol) + withdrawMoneyTax);
        mTvActualMoneySet.setText(getString(R.string.string_money_symbol) + withdrawMoneyActual);

    }

    /**
     * Wraps this activity in a ContextHolder and passes the activity as the view as well; it is
     * only called from createPresenter.
     */
    protected PersonCenterPresenter updateUnreadBadge() {
        return new PersonCenterPresenter(new ContextHolder(this), this);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_withdraw_result;
    }

    @Override
    protected String getTitleText() {
        return "提现结果";
    }

    /**
     * This callback and the four that follow have empty bodies, so no presenter result, error or
     * finish event alters this screen.
     */
    @Override
    public void onRequestFinished(PersonCenterRequest request) {

    }

    @Override
    public void onLoadError(PersonCenterRequest request, int errorType, String message) {

    }

    @Override
    public void onDataReceived(PersonCenterRequest request, Object result) {

    }

    @Override
    public void attachPresenter(PersonCenterPresenter presenter) {

    }

    @Override
    public void onLoadSuccess(PersonCenterRequest request) {

    }

    @OnClick({R.id.tv_btn_left_click, R.id.tv_btn_right_click})
    @SensorsDataInstrumented
    public void onClick(View view) {
        // The left button depends on success as set in initData. On success it sends "index" and
        // then "goHome". On rejection it only calls finish(), returning to whichever screen
        // launched this one.
        if (view.getId() == R.id.tv_btn_left_click) {
            if (success) {
                //返回首页
                LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("index"));
                LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("goHome"));
            } else {
                //重新申请提现
                finish();
            }
        } else if (view.getId() == R.id.tv_btn_right_click) {
            //返回个人中心
            LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("index"));
            // The right button always sends "index" followed by "person_center", whatever the
            // outcome.
            LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("person_center"));
        }
        // The click is reported to the analytics helper after the action, for either button.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

}
