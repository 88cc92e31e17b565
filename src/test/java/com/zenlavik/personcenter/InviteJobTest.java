package com.zenlavik.personcenter;

import static com.zenlavik.personcenter.PersonTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.zenlavik.common.Screens;
import com.zenlavik.personcenter.ui.activity.pullNewer.MyInviteTaskActivity;
import com.zenlavik.personcenter.ui.activity.pullNewer.PullNewerActivity;
import com.zenlavik.personcenter.ui.activity.pullNewer.TakeSuccessActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import apphost.HostLogin;

/** Invite friends (assist-free missions): take a mission, see it in my invite task, take the reward. */
@RunWith(RobolectricTestRunner.class)
@Config(application = apphost.HostApplication.class)
public class InviteJobTest {

    private static Intent pullNewer(String aafId) {
        return new Intent(RuntimeEnvironment.getApplication(), PullNewerActivity.class).putExtra("STRING_MY_AAF_ID", aafId);
    }

    @Test
    public void takenMissionRunsAndShowsInMyInviteTask() throws Exception {
        HostLogin.login("13800000150");
        // no mission taken yet: my invite shows its no-task view
        MyInviteTaskActivity none = start(MyInviteTaskActivity.class, new Intent(RuntimeEnvironment.getApplication(), MyInviteTaskActivity.class)
                .putExtra("STRING_MY_AAF_ID", "AAF1"));
        waitFor(() -> none.findViewById(R.id.ll_no_task_root_set).isShown());
        assertTrue(none.findViewById(R.id.ll_no_task_root_set).isShown());
        PullNewerActivity screen = start(PullNewerActivity.class, pullNewer("AAF1"));
        View root = screen.getWindow().getDecorView();
        waitFor(() -> rowShowing(root, "竹纤维毛巾 三条装") != null);
        pastThrottle();
        Screens.text(rowShowing(root, "竹纤维毛巾 三条装"), "免费领取").performClick();
        Screens.text(dialog(screen, "takeFreeMission"), "就选它了").performClick();

        // Taking it changes its state: the row now invites friends, and the other mission can't be taken at once.
        waitFor(() -> rowShowing(root, "竹纤维毛巾 三条装") != null && texts(rowShowing(root, "竹纤维毛巾 三条装")).contains("邀请好友"));
        assertTrue(texts(rowShowing(root, "竹纤维毛巾 三条装")).toString(), texts(rowShowing(root, "竹纤维毛巾 三条装")).contains("邀请好友"));
        assertTrue(texts(rowShowing(root, "挂耳咖啡 20包")).contains("只能领一个"));

        MyInviteTaskActivity mine = start(MyInviteTaskActivity.class, new Intent(RuntimeEnvironment.getApplication(), MyInviteTaskActivity.class)
                .putExtra("STRING_MY_AAF_ID", "AAF1").putExtra("FLAG_LOAD_HISTORY", true));
        // The running mission (from my mission history) heads the page: no friend yet, to finish in time.
        waitFor(() -> shows(mine, "竹纤维毛巾 三条装") && shows(mine, "内完成，到期未完成视为作废"));
        assertTrue(shows(mine, "竹纤维毛巾 三条装") && shows(mine, "内完成，到期未完成视为作废"));
        assertEquals("0", ((android.widget.TextView) mine.findViewById(R.id.tv_invite_yet_num_set)).getText().toString());
    }

    /** Only a running activity lists missions: an ended and a coming one show their own notice. */
    @Test
    public void activityOutsideItsTimeShowsANotice() throws Exception {
        HostLogin.login("13800000151");
        PullNewerActivity ended = start(PullNewerActivity.class, pullNewer("AAF0"));
        waitFor(() -> shows(ended, "活动结束啦！敬请期待下次活动哦！"));
        assertTrue(shows(ended, "活动结束啦！敬请期待下次活动哦！"));
        PullNewerActivity coming = start(PullNewerActivity.class, pullNewer("AAF2"));
        waitFor(() -> shows(coming, "活动即将开始..."));
        assertTrue(shows(coming, "活动即将开始..."));
    }

    /** A mission whose friends all came is taken with an address (none: the form asks for it); the free order opens the success page. */
    @Test
    public void rewardNeedsAnAddressThenBecomesAnOrder() throws Exception {
        HostLogin.login("13800000152");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyInviteTaskActivity.class).putExtra("STRING_MY_AAF_ID", "AAF1");
        MyInviteTaskActivity noAddress = start(MyInviteTaskActivity.class, intent);
        View take = noAddress.findViewById(R.id.tv_take_now_2_click);
        waitFor(() -> noAddress.findViewById(R.id.ll_add_address_set).isShown() && !noAddress.findViewById(R.id.ll_check_address_click).isShown());
        pastThrottle();
        take.performClick();
        assertTrue(Screens.toasted(noAddress.getString(R.string.please_input_name_string)));
        assertEquals(null, org.robolectric.Shadows.shadowOf(noAddress).getNextStartedActivity());

        saveAddress("李四", "13800000152", "文一路1号");
        MyInviteTaskActivity withAddress = start(MyInviteTaskActivity.class, intent);
        waitFor(() -> shows(withAddress, "浙江省杭州市西湖区文一路1号"));
        pastThrottle();
        withAddress.findViewById(R.id.tv_take_now_2_click).performClick();
        Intent next = Screens.started(withAddress);
        assertNotNull(next);
        assertEquals(TakeSuccessActivity.class.getName(), next.getComponent().getClassName());
        TakeSuccessActivity done = start(TakeSuccessActivity.class, next);
        waitFor(() -> shows(done, "免费好物领取成功") && shows(done, "0.00元"));
        assertTrue(shows(done, "0.00元"));
    }
}
