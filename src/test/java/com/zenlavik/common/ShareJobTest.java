/*
 * Checks sharing two ways. The home screen's share dialog is opened, and tapping WeChat without
 * WeChat installed only shows a toast and starts nothing. ShareSender is also called directly, and
 * its PlatformActionListener is asserted to report an error. The home test first waits until the
 * home share title is saved in the app's preferences.
 */
package com.zenlavik.common;

import static com.zenlavik.common.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.renbeto.core.CoreApplication;
import com.renbeto.core.util.SpUtils;
import com.zenlavik.common.ui.activity.HomeActivity;
import com.zenlavik.common.model.bean.ShareBean;
import com.zenlavik.common.utils.share.ShareHelper;
import com.zenlavik.common.utils.share.ShareSender;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.wechat.friends.Wechat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.HashMap;

import apphost.HostLogin;

/** The home share dialog shares the server's share text; without WeChat nothing is shared. */
@RunWith(RobolectricTestRunner.class)
@Config(application = apphost.HostApplication.class)
public class ShareJobTest {

    @Test
    public void homeShareIsNotDoneWithoutWeChat() {
        HostLogin.login("13800000178");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // the share text the app keeps from ms-sys/sharedoc for the home page
        assertTrue("share text not loaded", waitFor(() -> "发现一家好店，一起逛逛".equals(
                SpUtils.get("Trgf_sp_file", CoreApplication.getInstance(), "share_title_home_h5", ""))));
        // Opens the share dialog for the home page; it is found by the tag home_share only once
        // its Dialog exists, because the WeChat entry is looked up inside it.
        ShareHelper.getInstance().showShareDialogWithTitle(home, "首页");
        DialogFragment[] dialog = new DialogFragment[1];
        assertTrue("share dialog not shown", waitFor(() -> (dialog[0] = (DialogFragment) home.getSupportFragmentManager()
                .findFragmentByTag("home_share")) != null && dialog[0].getDialog() != null));
        View wx = dialog[0].getDialog().findViewById(R.id.ll_share_wx_click);
        wx.performClick();
        // A missing WeChat is reported as a toast of the app's not-installed string.
        assertTrue("not told WeChat is missing", waitFor(() -> Screens.toasted(home.getString(R.string.string_wx_not_installed))));
        // No activity was started, so nothing was handed to another app.
        assertNull("the share left the app", org.robolectric.Shadows.shadowOf(home).getNextStartedActivity());
    }

    /** What the app's sender hears back from the share SDK: an error, never a completed share. */
    @Test
    public void shareSdkReportsNotShared() {
        // A one-slot array records which callback fired, since the anonymous listener can capture
        // only effectively final locals.
        String[] heard = new String[1];
        ShareSender sender = new ShareSender();
        sender.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> map) {
                heard[0] = "complete";
            }

            @Override
            public void onError(Platform platform, int action, Throwable t) {
                heard[0] = "error";
            }

            @Override
            public void onCancel(Platform platform, int action) {
                heard[0] = "cancel";
            }
        });
        sender.shareWebPage(Wechat.NAME, new ShareBean("发现一家好店", "天然好物", "", "https://127.0.0.1/h5"));
        // waitFor runs the main looper while it polls, so a callback posted there still arrives
        // before the test checks which one it was.
        assertTrue(waitFor(() -> heard[0] != null));
        assertEquals("error", heard[0]);
    }
}
