/*
 * Robolectric tests of the agency area reached from the personal hub: the notice and its
 * agreement, the application form and its refusals, the review result, and an agent's rights,
 * customers, earnings pages, history and month detail. HubEntries opens the hub as a member; tap
 * and next return the intent a click started, and start builds the screen from it, so each screen
 * depends on the click made on the one before. firstFrameFirst builds a screen while holding the
 * monitor of ShopStandIns.answers(), so that its first frame runs before any network answer is
 * handled.
 */
package com.zenlavik.personcenter;

import static com.zenlavik.personcenter.HubEntries.click;
import static com.zenlavik.personcenter.PersonTestSupport.rowShowing;
import static com.zenlavik.personcenter.PersonTestSupport.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zenlavik.common.Screens;
import com.zenlavik.personcenter.ui.PersonalFragment;
import com.zenlavik.personcenter.ui.activity.agency.AgencyEarningsActivity;
import com.zenlavik.personcenter.ui.activity.agency.AgencyNoticeActivity;
import com.zenlavik.personcenter.ui.activity.agency.AgencyResultActivity;
import com.zenlavik.personcenter.ui.activity.agency.CheckEarningDetailActivity;
import com.zenlavik.personcenter.ui.activity.agency.ApplyingForAgencyActivity;
import com.zenlavik.personcenter.ui.activity.agency.HistoricalReturnActivity;
import com.zenlavik.personcenter.ui.activity.agency.MyCustomerActivity;
import com.zenlavik.personcenter.ui.activity.agency.MyEarningActivity;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Applying to be an agent (notice, form, result), and an agent's rights, earnings, history and customers. */
@RunWith(RobolectricTestRunner.class)
@Config(application = apphost.HostApplication.class)
public class AgencyJobTest {

    /** The application form, reached from the hub's entry through the notice once its rules are agreed to. */
    private static ApplyingForAgencyActivity form(String mobile) throws Exception {
        // HubEntries.open logs this mobile in and shows the hub, so every screen that follows
        // belongs to that member.
        PersonalFragment hub = HubEntries.open(mobile);
        AgencyNoticeActivity notice = start(AgencyNoticeActivity.class, HubEntries.tap(hub, "申请代理", AgencyNoticeActivity.class));
        // The first submit is refused with a read-to-bottom toast; only after the agreement box is
        // ticked does the second submit start the form.
        click(notice.findViewById(R.id.tv_submit_click));
        assertTrue(Screens.toasted(notice.getString(R.string.string_please_read_to_bottom)));
        click(notice.findViewById(R.id.iv_agree_protocol_set));
        click(notice.findViewById(R.id.tv_submit_click));
        return start(ApplyingForAgencyActivity.class, HubEntries.next(notice, ApplyingForAgencyActivity.class));
    }

    /** Fills in the form as its pickers would (sex, region), with this mobile. */
    private static void fill(ApplyingForAgencyActivity f, String mobile) {
        ((EditText) f.findViewById(R.id.et_real_name_input)).setText("张三");
        ((TextView) f.findViewById(R.id.sex)).setText("男");
        ((TextView) f.findViewById(R.id.region_tv)).setText("江苏省南京市鼓楼区");
        ((EditText) f.findViewById(R.id.mobile_phone_et)).setText(mobile);
    }

    @Test
    public void memberAppliesAndWaitsForReview() throws Exception {
        // The same mobile is used for the login and for the form's phone field.
        ApplyingForAgencyActivity f = form("13800000132");
        fill(f, "13800000132");
        click(f.findViewById(R.id.confirm_btn));
        AgencyResultActivity result = start(AgencyResultActivity.class, HubEntries.next(f, AgencyResultActivity.class));
        TextView state = result.findViewById(R.id.tv_state_set);
        // The result screen fills its state from a request, so the test polls before the exact
        // assertions below.
        Screens.waitFor(() -> "审核中".contentEquals(state.getText()));
        assertEquals("审核中", state.getText().toString());
        assertEquals("您的代理申请已提交，我们将在3个工作日内完成审核",
                ((TextView) result.findViewById(R.id.tv_state_desc_set)).getText().toString());
    }

    /** A short mobile is refused by the form; a member already waiting for review can't apply again. */
    @Test
    public void applyConditions() throws Exception {
        ApplyingForAgencyActivity f = form("13800000133");
        // Ten digits are one short of the form's eleven-digit check, so the form shows a toast and
        // sends nothing.
        fill(f, "1380000013");
        click(f.findViewById(R.id.confirm_btn));
        assertTrue(Screens.toasted("请输入11位手机号码"));
        ((EditText) f.findViewById(R.id.mobile_phone_et)).setText("13800000133");
        click(f.findViewById(R.id.confirm_btn));
        // With an eleven-digit number the form goes on to the result screen, which means the
        // application is now waiting for review.
        assertNotNull(HubEntries.next(f, AgencyResultActivity.class));
        // A fresh form is built with no intent for the same member, so the second submission
        // reaches the server and is refused there with the review-pending toast.
        ApplyingForAgencyActivity again = start(ApplyingForAgencyActivity.class, null);
        fill(again, "13800000133");
        click(again.findViewById(R.id.confirm_btn));
        Screens.waitFor(() -> Screens.toasted("您的申请正在审核中"));
        assertTrue(Screens.toasted("您的申请正在审核中"));
    }

    @Test
    public void agentSeesRightsAndCustomers() throws Exception {
        // This member is already an agent, so the hub offers the rights entry instead of the
        // application.
        PersonalFragment hub = HubEntries.open("13800000136");
        AgencyEarningsActivity rights = start(AgencyEarningsActivity.class, HubEntries.tap(hub, "代理权益", AgencyEarningsActivity.class));
        TextView bought = rights.findViewById(R.id.tv_purchase_finish_set);
        Screens.waitFor(() -> "已购买人数(2人)".contentEquals(bought.getText()));
        assertEquals("已购买人数(2人)", bought.getText().toString());
        // The promotion score shows as points over target, here 105 of 100.
        assertEquals("105/100", ((TextView) rights.findViewById(R.id.tv_promotion_score_set)).getText().toString());

        click(rights.findViewById(R.id.view_right_my_customer_click));
        MyCustomerActivity customers = start(MyCustomerActivity.class, HubEntries.next(rights, MyCustomerActivity.class));
        // The noCanConfirmTxt field shows the total of 3 customers; canConfirmTxt shows the 1
        // customer counted separately.
        TextView all = customers.findViewById(R.id.noCanConfirmTxt);
        Screens.waitFor(() -> "3人".contentEquals(all.getText()));
        assertEquals("3人", all.getText().toString());
        assertEquals("1人", ((TextView) customers.findViewById(R.id.canConfirmTxt)).getText().toString());
    }

    /**
     * A screen as a phone shows it: its first frame (which attaches and lays out its views, here the
     * earnings pager's two pages) comes before the network's first answer. The stand-in's answers are
     * held back here until that frame has passed.
     */
    static <T extends android.app.Activity> T firstFrameFirst(Class<T> type, android.content.Intent intent) {
        T screen;
        // While this thread holds the monitor, anything that synchronizes on the same answers
        // object waits. The build and a 100 ms idle of the main looper therefore run the first
        // frame, which lays out the pager's two pages, before any answer gets through.
        synchronized (apphost.ShopStandIns.answers()) {
            screen = Robolectric.buildActivity(type, intent).setup().get();
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        }
        return screen;
    }

    /** 往月明细 tapped while this month's earnings are still on the way: each page shows the answer it asked for. */
    @Test
    public void earningsAnsweredAfterATabSwitchReachTheirOwnPage() throws Exception {
        PersonalFragment hub = HubEntries.open("13800000136");
        AgencyEarningsActivity rights = start(AgencyEarningsActivity.class, HubEntries.tap(hub, "代理权益", AgencyEarningsActivity.class));
        click(rights.findViewById(R.id.view_left_my_earning_click));
        MyEarningActivity earning;
        // Java monitors are reentrant, so the inner lock in firstFrameFirst doesn't deadlock. The
        // tab tap also happens under the lock, so both pages' requests are pending when the
        // answers are let through.
        synchronized (apphost.ShopStandIns.answers()) {
            earning = firstFrameFirst(MyEarningActivity.class, HubEntries.next(rights, MyEarningActivity.class));
            earning.findViewById(R.id.rightLayout).performClick();
        }
        androidx.viewpager.widget.PagerAdapter pages = earning.viewPager.getAdapter();
        // The views of page 0 (this month) and page 1 (months before) are taken from the adapter
        // so that each page's rows can be checked separately.
        View thisMonth = ((androidx.fragment.app.FragmentPagerAdapter) pages).getItem(0).getView();
        View before = ((androidx.fragment.app.FragmentPagerAdapter) pages).getItem(1).getView();
        Screens.waitFor(() -> rowShowing(thisMonth, "AE2026000001") != null && rowShowing(before, "AE2026000002") != null);
        assertNotNull(rowShowing(thisMonth, "AE2026000001"));
        assertNotNull(rowShowing(before, "AE2026000002"));
        // This month's record must not show on the other page; that proves each answer reached the
        // page that asked for it.
        assertEquals(null, rowShowing(before, "AE2026000001"));
        // The pager stays on the tab that was tapped, index 1.
        assertEquals(1, earning.viewPager.getCurrentItem());
        assertEquals("¥13.50", ((TextView) earning.findViewById(R.id.canConfirmTxt)).getText().toString());
    }

    /** An agent's earnings (this month's, then the months before), the history by month and one month's detail. */
    @Test
    public void agentSeesEarningsHistoryAndMonthDetail() throws Exception {
        PersonalFragment hub = HubEntries.open("13700001505");
        AgencyEarningsActivity rights = start(AgencyEarningsActivity.class, HubEntries.tap(hub, "代理权益", AgencyEarningsActivity.class));
        click(rights.findViewById(R.id.view_left_my_earning_click));
        // Without a tab tap, the earnings screen is still expected on page 1 once its answers
        // arrive.
        MyEarningActivity earning = firstFrameFirst(MyEarningActivity.class, HubEntries.next(rights, MyEarningActivity.class));
        TextView total = earning.findViewById(R.id.canConfirmTxt);
        Screens.waitFor(() -> earning.viewPager.getCurrentItem() == 1 && "¥13.50".contentEquals(total.getText()));
        assertEquals("¥13.50", total.getText().toString());
        // The second total field reads ¥0.00 for this agent.
        assertEquals("¥0.00", ((TextView) earning.findViewById(R.id.noCanConfirmTxt)).getText().toString());

        click(Screens.text(earning, "历史收益"));
        HistoricalReturnActivity history = start(HistoricalReturnActivity.class, HubEntries.next(earning, HistoricalReturnActivity.class));
        // The current month is zero-padded to two digits, for example March gives "03", so the row
        // is labelled "03月收益: ".
        String month = String.format("%02d", Calendar.getInstance().get(Calendar.MONTH) + 1);
        View root = history.getWindow().getDecorView();
        Screens.waitFor(() -> rowShowing(root, month + "月收益: ") != null);
        // That month's row lists ¥ 12.50, with a space after the currency sign, unlike the ¥13.50
        // on the earnings page.
        assertTrue(PersonTestSupport.texts(rowShowing(root, month + "月收益: ")).contains("¥ 12.50"));
        // The detail button inside that month's row opens that month's detail.
        click(rowShowing(root, month + "月收益: ").findViewById(R.id.check_detail));
        CheckEarningDetailActivity detail = start(CheckEarningDetailActivity.class, HubEntries.next(history, CheckEarningDetailActivity.class));
        Screens.waitFor(() -> Screens.text(detail, month + "月收益") != null);
        assertTrue(PersonTestSupport.shows(detail, "提成收益:¥0.00"));
    }
}
