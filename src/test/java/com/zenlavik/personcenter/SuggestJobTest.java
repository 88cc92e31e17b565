package com.zenlavik.personcenter;

import static com.zenlavik.personcenter.HubEntries.click;
import static com.zenlavik.personcenter.PersonTestSupport.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renbeto.core.util.SpUtils;
import com.zenlavik.common.Screens;
import com.zenlavik.common.utils.helper.ServiceSetUpHelper;
import com.zenlavik.personcenter.ui.PersonalFragment;
import com.zenlavik.personcenter.ui.activity.SuggestActivity;
import com.zenlavik.personcenter.ui.activity.agency.AgencyOperatorActivityNew;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Customer service from the hub, and advice sent from the feedback page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = apphost.HostApplication.class)
public class SuggestJobTest {

    /** Runs what the last tap posted: ButterKnife's taps stay off until its posted re-enable runs, which a test's end drops (the next test's confirm then did nothing). */
    @After
    public void settle() {
        Screens.waitFor(() -> true);
    }

    /** Advice without a type or without text is refused by the page; a short mobile too. */
    @Test
    public void emptyAdviceIsRefused() throws Exception {
        PersonalFragment hub = HubEntries.open("13800000139");
        SuggestActivity s = start(SuggestActivity.class, HubEntries.tap(hub, "用户反馈", SuggestActivity.class));
        TextView confirm = s.findViewById(R.id.tv_confirm_click);
        Screens.pastTapGuards();
        click(confirm);
        assertTrue(Screens.toasted(s.getString(R.string.suggest_type_empty)));
        click(Screens.text(s, "其他"));
        ((EditText) s.findViewById(R.id.et_suggest_content)).setText("   ");
        assertTrue(confirm.isEnabled());
        Screens.pastTapGuards();
        click(confirm);
        assertTrue(Screens.toasted(s.getString(R.string.suggest_content_empty)));
        ((EditText) s.findViewById(R.id.et_suggest_content)).setText("客服响应慢");
        ((EditText) s.findViewById(R.id.et_mobile_phone)).setText("1380000");
        Screens.pastTapGuards();
        click(confirm);
        assertTrue(Screens.toasted(s.getString(com.zenlavik.common.R.string.mobile_invalidate)));
        assertFalse(s.isFinishing());
    }

    /** Advice of a type, with text and the member's mobile, is sent: the page says so and closes. */
    @Test
    public void adviceIsSent() throws Exception {
        PersonalFragment hub = HubEntries.open("13600000310");
        SuggestActivity s = start(SuggestActivity.class, HubEntries.tap(hub, "用户反馈", SuggestActivity.class));
        click(Screens.text(s, "产品体验"));
        ((EditText) s.findViewById(R.id.et_suggest_content)).setText("希望增加夜间模式");
        assertTrue(((EditText) s.findViewById(R.id.et_mobile_phone)).getText().toString(), "13600000310".contentEquals(((EditText) s.findViewById(R.id.et_mobile_phone)).getText()));
        PersonTestSupport.pastThrottle();
        click(s.findViewById(R.id.tv_confirm_click));
        Screens.waitFor(s::isFinishing);
        assertTrue(Screens.toasted(s.getString(R.string.feedback_success)));
        assertTrue(s.isFinishing());
    }

    @Test
    public void customerServiceEntryOpensTheServicePage() throws Exception {
        PersonalFragment hub = HubEntries.open("13800000135");
        // the served service setting, cached as MainActivity's start caches it
        new ServiceSetUpHelper().fetchServiceSetUpConfig();
        PersonTestSupport.waitFor(() -> !"".equals(SpUtils.get("Trgf_sp_file", hub.requireContext(), "service_set_up_config", "")));
        assertFalse("".equals(SpUtils.get("Trgf_sp_file", hub.requireContext(), "service_set_up_config", "")));
        // the helper routes by path (the page the setting's type names when it is no enterprise chat)
        Intent service = HubEntries.tap(hub, "我的客服", AgencyOperatorActivityNew.class);
        assertNotNull(service);
        start(AgencyOperatorActivityNew.class, service);
    }

    /** Four photos fill the grid; one deleted, the add cell comes back, and the grid is told of the removal and of the add cell. */
    @Test
    public void deletingFromAFullGridBringsBackTheAddCell() throws Exception {
        PersonalFragment hub = HubEntries.open("13800000136");
        SuggestActivity s = start(SuggestActivity.class, HubEntries.tap(hub, "用户反馈", SuggestActivity.class));
        AfterSaleJobTest.pickPhotos(s, 4);
        RecyclerView grid = s.findViewById(R.id.recycler_view_picture);
        Screens.waitFor(() -> grid.getChildCount() == 4 && !grid.getChildAt(3).findViewById(R.id.tv_text_show_set).isShown());
        // the cells the grid is told of, as RecyclerView counts them
        int[] told = {grid.getAdapter().getItemCount()};
        grid.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                told[0] -= itemCount;
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                told[0] += itemCount;
            }
        });
        click(grid.getChildAt(0).findViewById(R.id.iv_del));
        Screens.waitFor(() -> grid.getChildCount() == 4 && grid.getChildAt(3).findViewById(R.id.tv_text_show_set).isShown());
        assertEquals("添加图片/视频\n(3/4)", ((TextView) grid.getChildAt(3).findViewById(R.id.tv_text_show_set)).getText().toString());
        assertEquals(grid.getAdapter().getItemCount(), told[0]);
    }
}
