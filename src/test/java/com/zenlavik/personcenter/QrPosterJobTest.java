package com.zenlavik.personcenter;

import static com.zenlavik.personcenter.PersonTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.renbeto.core.recyclerview.BKRecyclerView;
import com.zenlavik.common.Screens;
import com.zenlavik.personcenter.api2.PersonCenterApi;
import com.zenlavik.personcenter.model.bean.QBarImageBean;
import com.zenlavik.personcenter.ui.PersonalFragment;
import com.zenlavik.personcenter.ui.activity.QBarListActivity;
import com.zenlavik.personcenter.ui.activity.QbarDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/** QR posters: the personal centre's poster entry, a category's templates, the user's poster made from one. */
@RunWith(RobolectricTestRunner.class)
@Config(application = apphost.HostApplication.class)
public class QrPosterJobTest {

    /** The hub of a member logged in with this mobile, once it shows the member's number. */
    static PersonalFragment hub(String mobile) throws InterruptedException {
        PersonalFragment hub = HubEntries.open(mobile);
        TextView id = hub.getView().findViewById(R.id.tv_personal_id_set);
        Screens.waitFor(() -> id.getText().length() > 0);
        // the hub's entries ignore a tap within 600 ms of the last guarded call
        Screens.pastTapGuards();
        return hub;
    }

    static BKRecyclerView posters(QBarListActivity list) {
        return list.findViewById(R.id.recycler_view_list);
    }

    @Test
    public void posterMadeFromATemplateIsListedAsTheUsers() throws Exception {
        PersonalFragment hub = hub("13700001304");
        HubEntries.click(hub.getView().findViewById(R.id.ll_my_qrCode_click));
        Intent open = HubEntries.next(hub.requireActivity(), QBarListActivity.class);
        QBarListActivity list = start(QBarListActivity.class, open);
        // the tabs: 我的 then the served categories, the first of them chosen with its two templates
        waitFor(() -> rowShowing(list.getWindow().getDecorView(), "节日海报") != null && posters(list).findViewById(R.id.fl_bar_root) != null);
        assertNotNull(rowShowing(list.getWindow().getDecorView(), "我的"));
        assertNotNull(rowShowing(list.getWindow().getDecorView(), "商品推广"));

        posters(list).findViewById(R.id.fl_bar_root).performClick();
        QbarDetailActivity detail = start(QbarDetailActivity.class, HubEntries.next(list, QbarDetailActivity.class));
        // the detail asks the server for the user's poster of that template and shows it; it is the user's now
        com.facebook.drawee.view.SimpleDraweeView poster = detail.findViewById(R.id.personal_bar);
        waitFor(() -> poster.getController() != null);
        List<QBarImageBean> mine = call(cb -> PersonCenterApi.getInstance().getPoints(cb));
        assertEquals(1, mine.size());
        assertEquals("T101", mine.get(0).tmplId);
        assertTrue(mine.get(0).qrcodeImageUrl.endsWith("qr_poster_T101_NO001304.png"));
    }

    static int shown(BKRecyclerView grid) {
        int n = 0;
        for (int i = 0; i < grid.getChildCount(); i++) {
            n += grid.getChildAt(i).getId() == R.id.fl_bar_root ? 1 : 0;
        }
        return n;
    }

    /** Each category tab shows its own templates, and the list's foot names the category after it (the last names none). */
    @Test
    public void categoryTabsShowTheirTemplates() throws Exception {
        apphost.HostLogin.login("13700001307");
        QBarListActivity list = start(QBarListActivity.class, null);
        View root = list.getWindow().getDecorView();
        Screens.waitFor(() -> shown(posters(list)) == 2 && Screens.showsText(root, "继续上滑切换商品推广"));
        assertEquals(2, shown(posters(list)));

        HubEntries.click(rowShowing(root, "商品推广"));
        Screens.waitFor(() -> shown(posters(list)) == 3 && Screens.showsText(root, "继续上滑切换邀请好友"));
        assertEquals(3, shown(posters(list)));

        HubEntries.click(rowShowing(root, "邀请好友"));
        Screens.waitFor(() -> shown(posters(list)) == 1);
        assertEquals(1, shown(posters(list)));
        assertNull(Screens.text(root, "继续上滑切换"));
    }
}
