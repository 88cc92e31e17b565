package com.zenlavik.personcenter;

import static com.zenlavik.personcenter.PersonTestSupport.*;
import static org.junit.Assert.assertNotNull;

import com.zenlavik.common.Screens;
import com.zenlavik.common.model.bean.LoginBean;
import com.zenlavik.personcenter.ui.activity.MySubMemberActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import apphost.HostLogin;

/** Job 28: the promoter's team, opened from the personal centre with the user's own conId. */
@RunWith(RobolectricTestRunner.class)
@Config(application = apphost.HostApplication.class)
public class TeamJobTest {

    private static MySubMemberActivity openTeam(String mobile) throws InterruptedException {
        LoginBean me = HostLogin.login(mobile);
        android.app.Activity host = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        MySubMemberActivity.startActivity(host, me.conId, "1", 0);
        MySubMemberActivity team = Robolectric.buildActivity(MySubMemberActivity.class, Screens.started(host)).setup().get();
        waitFor(() -> Screens.text(team, "已购买(2)") != null);
        return team;
    }

    /** The team's summary from the server: members who bought and who didn't, counted on the tabs. */
    @Test
    public void teamCountsBoughtAndNotBoughtMembers() throws Exception {
        MySubMemberActivity team = openTeam("13800000145");
        assertNotNull(Screens.text(team, "已购买(2)"));
        assertNotNull(Screens.text(team, "未购买(1)"));
    }
}
