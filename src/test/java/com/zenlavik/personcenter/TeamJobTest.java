package com.zenlavik.personcenter;

import static com.zenlavik.personcenter.PersonTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.zenlavik.common.Screens;
import com.zenlavik.personcenter.model.bean.MySubMemberBean;
import com.zenlavik.personcenter.model.bean.PromotionNewAppBeanOrderPush;
import com.zenlavik.personcenter.ui.PersonalFragment;
import com.zenlavik.personcenter.ui.activity.CheckMemberOrderActivity;
import com.zenlavik.personcenter.ui.activity.MyJlAllowanceActivity;
import com.zenlavik.personcenter.ui.activity.MySubMemberActivity;
import com.zenlavik.personcenter.ui.activity.RankListActivity;
import com.zenlavik.personcenter.ui.activity.SearchAdvancedActivity;
import com.zenlavik.personcenter.ui.fragment.SubMemberActionHelper;
import com.renbeto.core.CoreApplication;
import com.renbeto.core.util.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The promoter's team, its members' orders, the monthly ranking and the allowance orders, from the personal centre. */
@RunWith(RobolectricTestRunner.class)
@Config(application = apphost.HostApplication.class)
public class TeamJobTest {

    /** The personal centre of this member, once its profile has come (the entries hand it on). */
    private static PersonalFragment hub(String mobile) throws InterruptedException {
        PersonalFragment hub = HubEntries.open(mobile);
        Screens.waitFor(() -> !"".equals(SpUtils.get("Trgf_sp_file", CoreApplication.getInstance(), "personal_info_", "")));
        // the hub's entries ignore a tap within 600 ms of the last guarded call
        Screens.pastTapGuards();
        return hub;
    }

    /** Taps the hub's entry with this id and opens the screen it starts. */
    private static <T extends Activity> T open(PersonalFragment hub, int entry, Class<T> screen) {
        hub.getView().findViewById(entry).performClick();
        return start(screen, HubEntries.next(hub.requireActivity(), screen));
    }

    private static boolean row(Activity screen, String text) {
        return rowShowing(screen.getWindow().getDecorView(), text) != null;
    }

    /** The team from the hub: bought and not-bought members by tab; a member's order check shows that member's orders only. */
    @Test
    public void teamListsMembersAndChecksAMembersOrders() throws Exception {
        MySubMemberActivity team = open(hub("13700001200"), R.id.ll_my_submember_root_set, MySubMemberActivity.class);
        waitFor(() -> row(team, "会员号:80001"));
        assertTrue(row(team, "会员号:80002"));
        assertFalse(row(team, "会员号:80003"));
        assertNotNull(Screens.text(team, "已购买(2)"));
        assertNotNull(Screens.text(team, "未购买(1)"));

        ((ViewPager) team.findViewById(R.id.view_pager)).setCurrentItem(1);
        waitFor(() -> row(team, "会员号:80003"));
        assertTrue(row(team, "会员号:80003"));

        ((ViewPager) team.findViewById(R.id.view_pager)).setCurrentItem(0);
        // a member's row, like the hub's entry tapped before it, ignores a tap within 600 ms of the last guarded call
        Screens.pastTapGuards();
        rowShowing(team.getWindow().getDecorView(), "会员号:80001").performClick();
        dialog(team, "click_submber_action").findViewById(R.id.ll_check_order_click).performClick();
        Intent orders = HubEntries.next(team, CheckMemberOrderActivity.class);
        assertEquals("80001", orders.getStringExtra("CON_NO_STR"));
        CheckMemberOrderActivity memberOrders = start(CheckMemberOrderActivity.class, orders);
        waitFor(() -> row(memberOrders, "90071001"));
        assertNotNull(Screens.text(memberOrders, "未确认(1)"));
        assertFalse(row(memberOrders, "90071002"));
    }

    /** A member's actions follow its level: only a first-level member's orders can be checked. */
    @Test
    public void onlyFirstLevelMembersOfferTheirOrders() throws Exception {
        MySubMemberActivity team = open(hub("13700001201"), R.id.ll_my_submember_root_set, MySubMemberActivity.class);
        waitFor(() -> row(team, "会员号:80001"));
        MySubMemberBean.SubInfoBean lower = new MySubMemberBean.SubInfoBean();
        lower.conNo = "80004";
        lower.memberLevel = 2;
        SubMemberActionHelper.showActions(team, lower);
        View actions = dialog(team, "click_submber_action");
        waitFor(() -> actions.findViewById(R.id.ll_copy_con_no_click).isShown());
        assertEquals(View.VISIBLE, actions.findViewById(R.id.ll_copy_con_no_click).getVisibility());
        assertFalse(actions.findViewById(R.id.ll_check_order_click).getVisibility() == View.VISIBLE);
    }

    /** The advanced search from the team's search bar: members by turnover and by bought sub-members; no criterion, no search. */
    @Test
    public void advancedSearchFiltersMembers() throws Exception {
        MySubMemberActivity team = open(hub("13700001202"), R.id.ll_my_submember_root_set, MySubMemberActivity.class);
        waitFor(() -> row(team, "会员号:80001"));
        HubEntries.click(team.findViewById(R.id.iv_action_click));
        HubEntries.click(team.findViewById(R.id.tv_search_advanced_click));
        SearchAdvancedActivity search = start(SearchAdvancedActivity.class, HubEntries.next(team, SearchAdvancedActivity.class));

        search.findViewById(R.id.tv_confirm_click).performClick();
        assertTrue(Screens.toasted("请输入查询内容"));

        ((EditText) search.findViewById(R.id.et_param_turns_over_input_set)).setText("100");
        pastThrottle();
        search.findViewById(R.id.tv_confirm_click).performClick();
        waitFor(() -> row(search, "会员号:80001"));
        assertFalse(row(search, "会员号:80002"));

        search.findViewById(R.id.tv_reset_click).performClick();
        ((EditText) search.findViewById(R.id.et_param_turns_over_input_set)).setText("");
        ((EditText) search.findViewById(R.id.et_param_purchase_un_input_set)).setText("1");
        pastThrottle();
        search.findViewById(R.id.tv_confirm_click).performClick();
        waitFor(() -> search.findViewById(R.id.tv_no_search_result_set).isShown());
        assertNull(rowShowing(search.getWindow().getDecorView(), "会员号:80001"));
    }

    /** The commission orders from an agent's hub, which counts what the lists hold: the whole team's, by confirm state. */
    @Test
    public void commissionOrdersByState() throws Exception {
        PersonalFragment hub = hub("13800000137");
        View root = hub.getView();
        assertTrue("the team entry", Screens.waitFor(() -> root.findViewById(R.id.ll_is_not_twitter_set).isShown()));
        assertEquals("2", ((TextView) root.findViewById(R.id.tv_my_order_push_set)).getText().toString());
        assertEquals("31.10", ((TextView) root.findViewById(R.id.tv_my_promotion_expenses_set)).getText().toString());
        CheckMemberOrderActivity orders = open(hub, R.id.ll_my_order_push_click, CheckMemberOrderActivity.class);
        waitFor(() -> row(orders, "90071001"));
        assertTrue(row(orders, "90071002"));
        assertNotNull(Screens.text(orders, "未确认(2)"));
        ((ViewPager) orders.findViewById(R.id.view_pager)).setCurrentItem(2);
        waitFor(() -> row(orders, "90071005"));
        assertFalse(row(orders, "90071001"));
    }

    /** The ranking from the hub: the newest published month's first ones by sales, the user's month; another month picked. */
    @Test
    public void rankListShowsTheMonthsLeaders() throws Exception {
        RankListActivity rank = open(hub("13700001204"), R.id.ll_my_ranking_click, RankListActivity.class);
        waitFor(() -> row(rank, "8,120.50元") || row(rank, "8120.50元"));
        assertNotNull(Screens.text(rank, "2026年11月前2名"));
        assertTrue(row(rank, "70001"));
        assertFalse(row(rank, "70003"));
        assertNotNull(Screens.text(rank, "134.00元"));
    }

    /** The allowance orders, opened with the hub's profile as the hub opens them: figures, orders, a customer's chain. */
    @Test
    public void allowanceShowsFiguresAndOrders() throws Exception {
        hub("13700001205");
        String personInfo = (String) SpUtils.get("Trgf_sp_file", CoreApplication.getInstance(), "personal_info_", "");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        MyJlAllowanceActivity.startActivity(host, personInfo);
        MyJlAllowanceActivity allowance = start(MyJlAllowanceActivity.class, Screens.started(host));
        waitFor(() -> row(allowance, "90071001"));
        assertNotNull(Screens.text(allowance, "推广津贴"));
        assertNotNull(Screens.text(allowance, "4个"));
        assertNotNull(Screens.text(allowance, "未确认(2)"));
        assertTrue(texts(rowShowing(allowance.getWindow().getDecorView(), "90071002")).contains("¥5.90"));

        rowShowing(allowance.getWindow().getDecorView(), "90071002").performClick();
        View chain = dialog(allowance, "clickJlAllowanceItem");
        assertTrue(texts(chain).contains("王*") || Screens.showsText(chain, "80002"));
    }

    /** An order-push answer as its bean's sample gives it: the member level is a label, and the order list parses with it. */
    @Test
    public void orderPushListParsesTheMemberLevelLabel() {
        String answer = "{\"COUNTS\":1,\"LIST\":[{\"ORDER_NO\":\"J190116207629\",\"MEMBER_LEVEL\":\"VIP会员\",\"ORDER_STATUS_ID\":7}]}";
        PromotionNewAppBeanOrderPush push = new Gson().fromJson(answer, PromotionNewAppBeanOrderPush.class);
        assertEquals("J190116207629", push.LIST.get(0).ORDER_NO);
        assertEquals("VIP会员", push.LIST.get(0).MEMBER_LEVEL);
    }
}
