package com.zenlavik.personcenter;

import static com.zenlavik.personcenter.PersonTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zenlavik.common.model.bean.MyPromotionExpensesBean;
import com.zenlavik.personcenter.api2.PersonCenterApi;
import com.zenlavik.personcenter.ui.activity.WithdrawVerifyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import apphost.HostLogin;

/** Job 27: withdrawing the reward balance (the amount step). */
@RunWith(RobolectricTestRunner.class)
@Config(application = apphost.HostApplication.class)
public class WithdrawJobTest {

    private static WithdrawVerifyActivity openWithdraw(String mobile) throws InterruptedException {
        bindDownloadService();
        HostLogin.login(mobile);
        // the balance as the agency withdraw page receives it and hands it on
        MyPromotionExpensesBean expenses = call(cb -> PersonCenterApi.getInstance().getMyPromotionExpenses(cb));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WithdrawVerifyActivity.class)
                .putExtra("EXPENSES_BEAN_STR", new Gson().toJson(expenses));
        WithdrawVerifyActivity w = start(WithdrawVerifyActivity.class, intent);
        EditText amount = w.findViewById(R.id.et_withdraw_money_input);
        waitFor(() -> amount.getHint() != null && amount.getHint().toString().contains("10.00"));
        return w;
    }

    @Test
    public void amountWithinBalanceShowsFeeAndEnablesWithdraw() throws Exception {
        WithdrawVerifyActivity w = openWithdraw("13800000027");
        assertEquals("当前余额100.00，", ((TextView) w.findViewById(R.id.tv_total_can_withdraw_set)).getText().toString());
        assertEquals("最少提取10.00元", ((EditText) w.findViewById(R.id.et_withdraw_money_input)).getHint().toString());
        ((EditText) w.findViewById(R.id.et_withdraw_money_input)).setText("50");
        TextView tax = w.findViewById(R.id.tv_money_tax_set);
        waitFor(() -> "¥3.00".contentEquals(tax.getText()));
        assertEquals("¥3.00", tax.getText().toString());
        assertEquals("¥47.00", ((TextView) w.findViewById(R.id.tv_money_actual_set)).getText().toString());
        assertTrue(w.findViewById(R.id.tv_withdraw_click).isEnabled());
    }

    /** An empty amount, one under the floor or one over the balance cannot be withdrawn. */
    @Test
    public void amountOutsideTheLimitsIsRefused() throws Exception {
        WithdrawVerifyActivity w = openWithdraw("13800000028");
        EditText amount = w.findViewById(R.id.et_withdraw_money_input);
        TextView message = w.findViewById(R.id.tv_withdraw_met_set);
        View withdraw = w.findViewById(R.id.tv_withdraw_click);
        amount.setText("5");
        waitFor(() -> true);
        assertEquals("未达到最低提现金额", message.getText().toString());
        assertFalse(withdraw.isEnabled());
        amount.setText("500");
        waitFor(() -> true);
        assertEquals("输入金额超过余额", message.getText().toString());
        assertFalse(withdraw.isEnabled());
        amount.setText("");
        waitFor(() -> true);
        assertFalse(withdraw.isEnabled());
        assertFalse(message.isShown());
    }
}
