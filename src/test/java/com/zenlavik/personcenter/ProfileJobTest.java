package com.zenlavik.personcenter;

import static com.zenlavik.personcenter.PersonTestSupport.*;
import static org.junit.Assert.assertTrue;

import com.zenlavik.common.api2.ApiManager;
import com.zenlavik.personcenter.ui.activity.PersonInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import apphost.HostLogin;

/** Job 22: the profile page shows the account, and a new nickname is what it shows next. */
@RunWith(RobolectricTestRunner.class)
@Config(application = apphost.HostApplication.class)
public class ProfileJobTest {

    @Test
    public void profileShowsAccountAndNewNickname() throws Exception {
        HostLogin.login("13800000022");
        PersonInfoActivity first = start(PersonInfoActivity.class, null);
        waitFor(() -> shows(first, "用户0022"));
        assertTrue(shows(first, "用户0022") && shows(first, "NO000022"));

        // the nickname dialog's confirm sends the name as the presenter's updateCustomerNick does
        call(cb -> ApiManager.getInstance().queryUserByPhone("小明", cb));
        PersonInfoActivity again = start(PersonInfoActivity.class, null);
        waitFor(() -> shows(again, "小明"));
        assertTrue(shows(again, "小明"));
    }
}
