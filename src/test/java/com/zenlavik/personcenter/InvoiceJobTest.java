/*
 * Runs the invoice job from the personal-centre hub. HubEntries.open logs in and hosts
 * PersonalFragment, then an address and an order are created for that mobile. The walk goes from
 * the manager to the apply list, the info form, the confirm page and finally the detail and
 * history. Each next screen comes from HubEntries.next over the intents the previous one started
 * and is then launched with start. formFor holds the shared part of the walk up to the form; the
 * tests then check the detail and history, the form's required fields in their order of checking,
 * and that an invoiced order is neither invoiced again nor left selected.
 */
package com.zenlavik.personcenter;

import static com.zenlavik.personcenter.HubEntries.click;
import static com.zenlavik.personcenter.PersonTestSupport.placeOrder;
import static com.zenlavik.personcenter.PersonTestSupport.rowShowing;
import static com.zenlavik.personcenter.PersonTestSupport.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zenlavik.common.Screens;
import com.zenlavik.common.model.bean.NewOrderCommitBean;
import com.zenlavik.personcenter.api2.PersonCenterApi;
import com.zenlavik.personcenter.ui.activity.invoice.InvoiceApplyActivity;
import com.zenlavik.personcenter.ui.activity.invoice.InvoiceConfirmActivity;
import com.zenlavik.personcenter.ui.activity.invoice.InvoiceDetailsActivity;
import com.zenlavik.personcenter.ui.activity.invoice.InvoiceHistoryActivity;
import com.zenlavik.personcenter.ui.activity.invoice.InvoiceInfoWriteActivity;
import com.zenlavik.personcenter.ui.activity.invoice.InvoiceManagerActivity;
import com.zenlavik.personcenter.ui.fragment.invoice.InvoiceCreateFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** An invoice applied for on an order, confirmed, then seen in the history and its detail. */
@RunWith(RobolectricTestRunner.class)
@Config(application = apphost.HostApplication.class)
public class InvoiceJobTest {

    /** From the hub's invoice entry to the filled-in form for the order (the apply list's row ticked). */
    private static InvoiceCreateFragment formFor(String mobile, NewOrderCommitBean[] order) throws Exception {
        // The hub is opened first because its "发票管理" entry is the way into the manager below, and
        // open also logs the mobile in.
        com.zenlavik.personcenter.ui.PersonalFragment hub = HubEntries.open(mobile);
        PersonTestSupport.saveAddress("王五", mobile, "中山北路8号");
        // The order goes back to the caller through the one-element array, since the method's
        // return value is the form.
        order[0] = placeOrder("P1001", "S1001W", 1);
        InvoiceManagerActivity manager = start(InvoiceManagerActivity.class, HubEntries.tap(hub, "发票管理", InvoiceManagerActivity.class));
        TextView amount = manager.findViewById(R.id.tv_invoice_total_money_set);
        // The manager's total must equal the new order's total before the apply step, so the order
        // is known to be counted as invoiceable.
        Screens.waitFor(() -> order[0].orderTotal.equals(amount.getText().toString()));
        assertEquals(order[0].orderTotal, amount.getText().toString());
        click(manager.findViewById(R.id.ll_invoice_apply_click));
        InvoiceApplyActivity apply = start(InvoiceApplyActivity.class, HubEntries.next(manager, InvoiceApplyActivity.class));
        View list = apply.getWindow().getDecorView();
        Screens.waitFor(() -> rowShowing(list, order[0].orderNo) != null);
        // Ticking the order's row should select exactly one order, as the count label then shows.
        click(rowShowing(list, order[0].orderNo).findViewById(R.id.ll_select_click));
        assertEquals("已选择1单", ((TextView) apply.findViewById(R.id.tv_total_count_set)).getText().toString());
        click(apply.findViewById(R.id.tv_submit_click));
        InvoiceInfoWriteActivity write = start(InvoiceInfoWriteActivity.class, HubEntries.next(apply, InvoiceInfoWriteActivity.class));
        // The form is searched for among the write screen's fragments by type; if none is an
        // InvoiceCreateFragment, the test fails with an AssertionError instead of returning null.
        for (Fragment f : write.getSupportFragmentManager().getFragments()) {
            if (f instanceof InvoiceCreateFragment) {
                return (InvoiceCreateFragment) f;
            }
        }
        throw new AssertionError("no invoice form");
    }

    /** A personal invoice confirmed on an order: "查看开票进度" opens its detail, and the history lists it and opens the same detail. */
    @Test
    public void appliedInvoiceShowsInDetailAndHistory() throws Exception {
        // This array is filled by formFor with the placed order.
        NewOrderCommitBean[] order = new NewOrderCommitBean[1];
        InvoiceCreateFragment form = formFor("13700001508", order);
        View v = form.requireView();
        // The personal tab needs only an email here, and the detail later shows that email back.
        click(v.findViewById(R.id.tv_invoice_personal_click));
        ((EditText) v.findViewById(R.id.et_personal_email_input)).setText("me@example.com");
        click(v.findViewById(R.id.tv_submit_click));
        InvoiceConfirmActivity confirm = start(InvoiceConfirmActivity.class, HubEntries.next(form.requireActivity(), InvoiceConfirmActivity.class));
        // The confirm page counts the invoices it will make; one ticked order gives "1张".
        Screens.waitFor(() -> "1张".contentEquals(((TextView) confirm.findViewById(R.id.tv_invoice_count_set)).getText()));
        click(confirm.findViewById(R.id.tv_submit_click));
        // Submitting shows a dialog. Its cancel button is pressed, and the next
        // InvoiceDetailsActivity start is then taken from the confirm screen.
        Screens.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel));

        // The detail and history show the order's total behind a yuan sign, so an orderTotal of
        // "99.00" reads "¥99.00".
        String money = "¥" + order[0].orderTotal;
        InvoiceDetailsActivity detail = start(InvoiceDetailsActivity.class, HubEntries.next(confirm, InvoiceDetailsActivity.class));
        TextView title = detail.findViewById(R.id.tv_invoice_title_set);
        Screens.waitFor(() -> "个人".contentEquals(title.getText()));
        assertEquals("个人", title.getText().toString());
        assertEquals(money, ((TextView) detail.findViewById(R.id.tv_invoice_money_set)).getText().toString());
        assertEquals("me@example.com", ((TextView) detail.findViewById(R.id.tv_invoice_email_set)).getText().toString());
        // A single ticked order gives "共1笔订单".
        assertEquals("共1笔订单", ((TextView) detail.findViewById(R.id.tv_invoice_order_count_set)).getText().toString());

        // The history row is found by its money text. The detail it opens must carry the same
        // "STRING_RECORD_ID" as the one the confirm page opened.
        InvoiceHistoryActivity history = start(InvoiceHistoryActivity.class, null);
        View list = history.getWindow().getDecorView();
        Screens.waitFor(() -> rowShowing(list, money) != null);
        click(rowShowing(list, money).findViewById(R.id.ll_select_click));
        assertEquals(detail.getIntent().getStringExtra("STRING_RECORD_ID"), HubEntries.next(history, InvoiceDetailsActivity.class).getStringExtra("STRING_RECORD_ID"));
    }

    /** A company invoice needs its title, tax number and a valid email; an order invoiced once can't be again. */
    @Test
    public void requiredFieldsAndInvoicedOrders() throws Exception {
        NewOrderCommitBean[] order = new NewOrderCommitBean[1];
        InvoiceCreateFragment form = formFor("13800000131", order);
        View v = form.requireView();
        // On the company tab the checks run in a fixed order: title, then tax number, then email.
        // Each click fills one more field to reach the next message.
        click(v.findViewById(R.id.tv_invoice_company_click));
        View submit = v.findViewById(R.id.tv_submit_click);
        click(submit);
        assertTrue(Screens.toasted("请输入发票抬头"));
        ((EditText) v.findViewById(R.id.et_company_title_input)).setText("示例科技有限公司");
        click(submit);
        assertTrue(Screens.toasted("请输入纳税人识别号"));
        ((EditText) v.findViewById(R.id.et_company_taxpayer_no_input)).setText("91310000MA1FL0000X");
        ((EditText) v.findViewById(R.id.et_company_email_input)).setText("finance@example");
        // "finance@example" has no dot after the @, and it is rejected with "收票人邮箱有误".
        click(submit);
        assertTrue(Screens.toasted("收票人邮箱有误"));
        ((EditText) v.findViewById(R.id.et_company_email_input)).setText("finance@example.com");
        click(submit);
        InvoiceConfirmActivity confirm = start(InvoiceConfirmActivity.class, HubEntries.next(form.requireActivity(), InvoiceConfirmActivity.class));
        TextView count = confirm.findViewById(R.id.tv_invoice_count_set);
        Screens.waitFor(() -> "1张".contentEquals(count.getText()));
        // The confirm page repeats the tax number that was entered on the form.
        assertEquals("91310000MA1FL0000X", ((TextView) confirm.findViewById(R.id.tv_invoice_taxpayer_no_set)).getText().toString());
        click(confirm.findViewById(R.id.tv_submit_click));
        // The dialog is only awaited here, not closed, because the test goes straight on to a
        // second confirm.
        Screens.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());

        // the same order a second time: nothing left to invoice on it
        InvoiceConfirmActivity again = start(InvoiceConfirmActivity.class, confirm.getIntent());
        // The second confirm is started from the first one's intent, so it asks for the same order
        // again.
        TextView none = again.findViewById(R.id.tv_invoice_count_set);
        // With the order now invoiced, the count drops to "0张", and submitting gives the
        // contact-service toast.
        Screens.waitFor(() -> "0张".contentEquals(none.getText()));
        click(again.findViewById(R.id.tv_submit_click));
        assertTrue(Screens.toasted("无法开票，请联系客服"));
    }

    /** An order ticked on the apply list and invoiced meanwhile elsewhere: back on the list, nothing is left selected to submit. */
    @Test
    public void orderInvoicedMeanwhileLeavesNothingSelected() throws Exception {
        // Only open's login is used here; the apply list is built directly below rather than
        // reached through the hub.
        HubEntries.open("13700001511");
        PersonTestSupport.saveAddress("王五", "13700001511", "中山北路8号");
        NewOrderCommitBean order = placeOrder("P1001", "S1001W", 1);
        // A controller is kept so that the screen can be paused and resumed later, after the order
        // has been invoiced behind its back.
        ActivityController<InvoiceApplyActivity> controller = Robolectric.buildActivity(InvoiceApplyActivity.class).setup();
        InvoiceApplyActivity apply = controller.get();
        View list = apply.getWindow().getDecorView();
        Screens.waitFor(() -> rowShowing(list, order.orderNo) != null);
        click(rowShowing(list, order.orderNo).findViewById(R.id.ll_select_click));
        TextView count = apply.findViewById(R.id.tv_total_count_set);
        assertEquals("已选择1单", count.getText().toString());

        // The JSON is a personal invoice (type "1") for this order's id and total. It is sent
        // straight through PersonCenterApi, outside the apply screen.
        String invoice = "{\"orderIdStr\":\"" + order.orderId + "\",\"money\":\"" + order.orderTotal
                + "\",\"type\":\"1\",\"invTitle\":\"个人\",\"email\":\"me@example.com\"}";
        PersonTestSupport.call(cb -> PersonCenterApi.getInstance().submitJsonText(invoice, cb));
        // Pausing and resuming makes the list show its new state: the invoiced row disappears, the
        // count falls to zero and submit is disabled.
        controller.pause().resume();
        Screens.waitFor(() -> rowShowing(list, order.orderNo) == null);
        assertEquals("已选择0单", count.getText().toString());
        assertFalse(apply.findViewById(R.id.tv_submit_click).isEnabled());
    }
}
