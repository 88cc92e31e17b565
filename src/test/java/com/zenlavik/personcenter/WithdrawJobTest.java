/*
 * Drives the reward withdrawal in Robolectric. openWithdraw logs in and fetches the promotion
 * expenses. It passes them as JSON under EXPENSES_BEAN_STR to WithdrawVerifyActivity, then waits
 * for the amount hint to show the 10.00 floor. The amount tests type values and read the fee, net
 * amount, message and button state. The longest test follows the whole flow: agency page, sign
 * dialog, card manager, card add, verify page with SMS code, result and records. It uses next to
 * build each screen from the intent the previous one started, and inDialog to reach views inside
 * dialog fragments.
 */
package com.zenlavik.personcenter;

import static com.zenlavik.personcenter.PersonTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.zenlavik.common.Screens;
import com.zenlavik.common.model.bean.MyPromotionExpensesBean;
import com.zenlavik.personcenter.api2.PersonCenterApi;
import com.zenlavik.personcenter.ui.activity.BankCardAddActivity;
import com.zenlavik.personcenter.ui.activity.BankCardManagerActivity;
import com.zenlavik.personcenter.ui.activity.WithdrawRecordActivity;
import com.zenlavik.personcenter.ui.activity.WithdrawResultActivity;
import com.zenlavik.personcenter.ui.activity.WithdrawVerifyActivity;
import com.zenlavik.personcenter.ui.activity.agency.AgencyWithdrawActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import apphost.HostLogin;

/** Withdrawing the reward balance to a bank card with an SMS code, and its records. */
@RunWith(RobolectricTestRunner.class)
@Config(application = apphost.HostApplication.class)
public class WithdrawJobTest {

    /**
     * Login comes first so the expenses call and the page both act for this member.
     */
    private static WithdrawVerifyActivity openWithdraw(String mobile) throws InterruptedException {
        HostLogin.login(mobile);
        // the balance as the agency withdraw page receives it and hands it on
        MyPromotionExpensesBean expenses = call(cb -> PersonCenterApi.getInstance().getMyPromotionExpenses(cb));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WithdrawVerifyActivity.class)
                .putExtra("EXPENSES_BEAN_STR", new Gson().toJson(expenses));
        WithdrawVerifyActivity w = start(WithdrawVerifyActivity.class, intent);
        EditText amount = w.findViewById(R.id.et_withdraw_money_input);
        // The hint is filled after the page's own data arrives; once it shows 10.00, the floor is
        // known before any amount is typed.
        waitFor(() -> amount.getHint() != null && amount.getHint().toString().contains("10.00"));
        return w;
    }

    @Test
    public void amountWithinBalanceShowsFeeAndEnablesWithdraw() throws Exception {
        WithdrawVerifyActivity w = openWithdraw("13800000027");
        // This member's balance is 100.00 and the floor 10.00, which frame the limits the next
        // test probes.
        assertEquals("当前余额100.00，", ((TextView) w.findViewById(R.id.tv_total_can_withdraw_set)).getText().toString());
        assertEquals("最少提取10.00元", ((EditText) w.findViewById(R.id.et_withdraw_money_input)).getHint().toString());
        ((EditText) w.findViewById(R.id.et_withdraw_money_input)).setText("50");
        TextView tax = w.findViewById(R.id.tv_money_tax_set);
        // Worked example: typing 50 gives a fee of ¥3.00 and a net of ¥47.00 (50 − 3). The fee
        // appears later, so it is awaited before reading.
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
        // 5 is under the 10.00 floor, 500 is over the 100.00 balance, and an empty amount disables
        // the button with the message hidden.
        amount.setText("5");
        // A wait on a condition already true still lets the looper run what the text change
        // queued, so the message and button state are updated before the asserts.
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

    /** Opened with no balance in the intent or the cache, an amount over the floor is refused. */
    @Test
    public void amountWithNoBalanceDataIsRefused() throws Exception {
        HostLogin.login("13800000029");
        // The intent carries no EXPENSES_BEAN_STR, so the page has no balance from the intent.
        WithdrawVerifyActivity w = start(WithdrawVerifyActivity.class, new Intent(RuntimeEnvironment.getApplication(), WithdrawVerifyActivity.class));
        EditText amount = w.findViewById(R.id.et_withdraw_money_input);
        waitFor(() -> amount.getHint() != null && amount.getHint().toString().contains("10.00"));
        amount.setText("50");
        waitFor(() -> true);
        // 50 clears the floor but is refused as over the balance, since no balance above 50 is
        // known.
        assertEquals("输入金额超过余额", ((TextView) w.findViewById(R.id.tv_withdraw_met_set)).getText().toString());
        assertFalse(w.findViewById(R.id.tv_withdraw_click).isEnabled());
    }

    /** A promoter's withdraw page (customerTag 0, no group-buy fee) shows the promotion fees and their withdrawable part. */
    @Test
    public void promoterSeesThePromotionFees() throws Exception {
        HostLogin.login("13800000030");
        // Started with no intent; the page loads this member's figures itself, and the wait below
        // holds until the apply button reads 申请提现.
        AgencyWithdrawActivity agency = start(AgencyWithdrawActivity.class, null);
        TextView apply = agency.findViewById(R.id.tv_withdraw_apply_click);
        waitFor(() -> "申请提现".contentEquals(apply.getText()));
        assertTrue(agency.findViewById(R.id.ll_root_promotion_set).isShown());
        // Only the promotion block is visible, with ¥100.00 withdrawable; the agency and group-buy
        // commission blocks stay hidden.
        assertEquals("¥100.00", ((TextView) agency.findViewById(R.id.tv_money_can_withdraw_set)).getText().toString());
        assertFalse(agency.findViewById(R.id.ll_root_agency_set).isShown());
        assertFalse(agency.findViewById(R.id.ll_root_gb_commission_set).isShown());
    }

    /** The view id in the dialog fragment shown under tag, once it shows. */
    private static View inDialog(FragmentActivity a, String tag, int id) throws InterruptedException {
        // One-element array because the lambda cannot assign a local. The assignment inside the
        // condition keeps the view once found, and the && chain never calls findViewById on a
        // missing fragment or view.
        View[] v = new View[1];
        waitFor(() -> {
            DialogFragment d = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag(tag);
            return d != null && d.getView() != null && (v[0] = d.getView().findViewById(id)) != null;
        });
        return v[0];
    }

    /**
     * Reads the intent last started from the given screen, asserts it targets the expected class
     * and sets up the new activity. It returns the controller so a caller can also drive that
     * screen's lifecycle.
     */
    private static <T extends android.app.Activity> ActivityController<T> next(android.app.Activity from, Class<T> type) {
        Intent intent = Screens.started(from);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** No card yet: add one from the withdraw page, withdraw 50 to it with the SMS code, and find it in the records. */
    @Test
    public void addCardWithdrawWithSmsCodeAndSeeTheRecord() throws Exception {
        // a fresh task: no screens of earlier tests left on the app's own stack
        com.renbeto.core.ActivityStack.getInstance().finishActivitiesExcept();
        // an agent: the hub lists 申请提现
        AgencyWithdrawActivity agency = start(AgencyWithdrawActivity.class,
                HubEntries.tap(HubEntries.open("13800000140"), "申请提现", AgencyWithdrawActivity.class));
        TextView apply = agency.findViewById(R.id.tv_withdraw_apply_click);
        // the balance answered: the button offers the withdrawal
        waitFor(() -> "申请提现".contentEquals(apply.getText()));
        apply.performClick();
        // With no card yet, confirming the sign dialog leads to the card manager.
        inDialog(agency, "sign_dialog", com.zenlavik.common.R.id.tv_confirm_click).performClick();
        BankCardManagerActivity manager = next(agency, BankCardManagerActivity.class).get();
        manager.findViewById(R.id.ll_add_new_card_click).performClick();
        ActivityController<BankCardAddActivity> addCard = next(manager, BankCardAddActivity.class);
        BankCardAddActivity add = addCard.get();
        TextView agreement = add.findViewById(R.id.tv_user_agreement_click);
        // The agreement text is filled in later, so it is awaited before being checked.
        waitFor(() -> agreement.getText().length() > 0);
        assertEquals("《服务合作协议》", agreement.getText().toString());
        ((EditText) add.findViewById(R.id.et_real_name_input)).setText("张三");
        ((EditText) add.findViewById(R.id.et_id_card_no_input)).setText("110101199001011234");
        ((EditText) add.findViewById(R.id.et_bank_account_input)).setText("6222021234567890");
        // The bank name field gets 工商银行 only after the account number is typed, so the wait must
        // pass before submit.
        waitFor(() -> "工商银行".contentEquals(((EditText) add.findViewById(R.id.et_bank_name_input)).getText()));
        add.findViewById(R.id.iv_agree_protocol_click).performClick();
        waitFor(() -> true); // the click debouncer lets the next click through once the looper ran
        add.findViewById(R.id.ll_submit_click).performClick();
        BankCardManagerActivity cards = next(add, BankCardManagerActivity.class).get();
        addCard.pause().stop().destroy();
        // 尾号7890 is the last four digits of the typed account 6222021234567890.
        waitFor(() -> Screens.text(cards, "尾号7890") != null);
        // Tapping the card's row opens the verify page for that card.
        cards.findViewById(R.id.swipe_layout_set).performClick();

        WithdrawVerifyActivity verify = next(cards, WithdrawVerifyActivity.class).get();
        EditText amount = verify.findViewById(R.id.et_withdraw_money_input);
        waitFor(() -> amount.getHint() != null);
        amount.setText("50");
        // Same 50 gives a fee of ¥3.00 as on the plain verify page, so the withdraw button is
        // enabled before the tap.
        waitFor(() -> "¥3.00".contentEquals(((TextView) verify.findViewById(R.id.tv_money_tax_set)).getText()));
        verify.findViewById(R.id.tv_withdraw_click).performClick();
        // The code is sent only after the withdraw_code dialog's get-code button is tapped. The
        // 发送成功 toast must appear before HostLogin can supply the code issued to this mobile.
        inDialog(verify, "withdraw_code", com.zenlavik.common.R.id.get_code_btn).performClick();
        waitFor(() -> Screens.toasted("发送成功"));
        ((EditText) inDialog(verify, "withdraw_code", com.zenlavik.common.R.id.new_code)).setText(HostLogin.issuedCode("13800000140"));
        inDialog(verify, "withdraw_code", com.zenlavik.common.R.id.new_confirm).performClick();

        WithdrawResultActivity result = next(verify, WithdrawResultActivity.class).get();
        assertEquals("提现申请成功", ((TextView) result.findViewById(R.id.tv_result_title_set)).getText().toString());
        assertEquals("银行卡(尾号7890)", ((TextView) result.findViewById(R.id.tv_withdraw_type_set)).getText().toString());
        // The result shows the net ¥47.00 (50 − 3.00 fee) and the card tail 7890.
        assertEquals("¥47.00", ((TextView) result.findViewById(R.id.tv_actual_money_set)).getText().toString());

        // The records are opened from the agency page built at the start of the test.
        agency.findViewById(R.id.iv_withdraw_record_click).performClick();
        WithdrawRecordActivity records = next(agency, WithdrawRecordActivity.class).get();
        waitFor(() -> Screens.text(records, "工商银行(尾号7890)") != null);
        assertTrue(shows(records, "工商银行(尾号7890)"));
        // The record lists the gross 50.00, not the net 47.00.
        assertTrue(shows(records, "50.00"));
    }
}
