package com.zenlavik.personcenter;

import static com.zenlavik.personcenter.PersonTestSupport.dialog;
import static com.zenlavik.personcenter.PersonTestSupport.rowShowing;
import static com.zenlavik.personcenter.PersonTestSupport.start;
import static com.zenlavik.common.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenlavik.common.Screens;
import com.zenlavik.personcenter.ui.PersonalFragment;
import com.zenlavik.personcenter.ui.activity.repurchase.EquityCardExplainActivity;
import com.zenlavik.personcenter.ui.activity.repurchase.EquityMemberActivity;
import com.zenlavik.personcenter.ui.activity.repurchase.EquityMemberSearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Equity members: the repurchase card from the personal centre, its holders, their search. */
@RunWith(RobolectricTestRunner.class)
@Config(application = apphost.HostApplication.class)
public class EquityJobTest {

    /** A promoter (the server names 13700001302 and 03 so) opens the card's page, then its holders. */
    @Test
    public void promoterSeesTheCardAndItsHolders() throws Exception {
        PersonalFragment hub = QrPosterJobTest.hub("13700001302");
        HubEntries.click(hub.getView().findViewById(R.id.iv_repurchase_set));
        EquityCardExplainActivity card = start(EquityCardExplainActivity.class, HubEntries.next(hub.requireActivity(), EquityCardExplainActivity.class));
        RecyclerView pictures = card.findViewById(R.id.recycler_view);
        waitFor(() -> pictures.getAdapter().getItemCount() >= 2);

        Screens.text(card, card.getString(R.string.string_repurchase_member)).performClick();
        EquityMemberActivity members = start(EquityMemberActivity.class, HubEntries.next(card, EquityMemberActivity.class));
        View root = members.getWindow().getDecorView();
        waitFor(() -> Screens.showsText(root, "4人") && rowShowing(root, "(81003)") != null);
        // referred by me with a first order: its orders; given by another: not mine; not activated yet: days left
        assertNotNull(Screens.text(rowShowing(root, "(81001)"), "查看订单"));
        assertNotNull(Screens.text(rowShowing(root, "(81003)"), "非您推荐"));
        assertNotNull(Screens.text(rowShowing(root, "(81002)"), "3天后失效"));
    }

    /** A member who is no promoter is offered the card's share instead; activating closes the offer. */
    @Test
    public void memberIsOfferedTheCardToShare() throws Exception {
        PersonalFragment hub = QrPosterJobTest.hub("13700001305");
        HubEntries.click(hub.getView().findViewById(R.id.iv_repurchase_set));
        View offer = dialog(hub.requireActivity(), "repurchase");
        Screens.text(offer, "立即激活").performClick();
        waitFor(() -> hub.requireActivity().getSupportFragmentManager().findFragmentByTag("repurchase") == null);
        assertNull(hub.requireActivity().getSupportFragmentManager().findFragmentByTag("repurchase"));
        assertNull(HubEntries.next(hub.requireActivity(), EquityCardExplainActivity.class));
    }

    /** The search: by a holder's number, by the three conditions, nothing found; an empty word closes it. */
    @Test
    public void searchByNumberAndConditions() throws Exception {
        apphost.HostLogin.login("13700001306");
        EquityMemberSearchActivity search = start(EquityMemberSearchActivity.class, null);
        View root = search.getWindow().getDecorView();
        TextView word = search.findViewById(R.id.et_search_click);
        TextView action = search.findViewById(R.id.tv_search_con_no_action_click);

        word.setText("81002");
        HubEntries.click(action);
        waitFor(() -> rowShowing(root, "(81002)") != null);
        assertNull(rowShowing(root, "(81001)"));

        word.setText("99999");
        HubEntries.click(action);
        waitFor(() -> search.findViewById(R.id.ll_no_search_result_set).isShown());
        assertTrue(search.findViewById(R.id.ll_no_search_result_set).isShown());

        // activated and ordered: the two holders with a first order, whoever referred them
        HubEntries.click(search.findViewById(R.id.tv_search_con_no_click));
        HubEntries.click(search.findViewById(R.id.ll_activate_yes_click));
        HubEntries.click(search.findViewById(R.id.ll_order_yes_click));
        HubEntries.click(search.findViewById(R.id.tv_search_advance_click));
        assertEquals("已激活；已下单", ((TextView) search.findViewById(R.id.tv_advanced_condition_set)).getText().toString());
        waitFor(() -> rowShowing(root, "(81004)") != null);
        assertNotNull(rowShowing(root, "(81001)"));
        assertNull(rowShowing(root, "(81002)"));

        // back to the number search: with no word the button cancels, and the screen closes
        HubEntries.click(search.findViewById(R.id.tv_search_advanced_click));
        assertEquals(search.getString(R.string.str_my_member_cancel), action.getText().toString());
        HubEntries.click(action);
        assertTrue(search.isFinishing());
        assertFalse(word.getText().length() > 0);
    }
}
