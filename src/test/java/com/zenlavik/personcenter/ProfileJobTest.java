package com.zenlavik.personcenter;

import static com.zenlavik.personcenter.PersonTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.zenlavik.common.api2.ApiManager;
import com.renbeto.core.screen.AppConfig;
import com.zenlavik.personcenter.ui.activity.AppLogUploadActivity;
import com.zenlavik.personcenter.ui.activity.AppSettingActivity;
import com.zenlavik.personcenter.ui.activity.PersonInfoActivity;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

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

    /** The sex picked on the profile page is saved: the page opened again shows it. */
    @Test
    public void pickedSexIsSaved() throws Exception {
        HostLogin.login("13700001407");
        PersonInfoActivity first = start(PersonInfoActivity.class, null);
        waitFor(() -> shows(first, "用户1407"));
        assertEquals("请选择", ((TextView) first.findViewById(R.id.tv_sex_set)).getText().toString());
        HubEntries.click(first.findViewById(R.id.ll_sex_click));
        first.getWindow().getDecorView().findViewWithTag("submit").performClick();
        PersonInfoActivity again = start(PersonInfoActivity.class, null);
        TextView sex = again.findViewById(R.id.tv_sex_set);
        waitFor(() -> "男".contentEquals(sex.getText()));
        assertEquals("男", sex.getText().toString());
    }

    /** From the settings, today's app log is uploaded: the page shows uploading, then done. */
    @Test
    public void todaysLogIsUploaded() throws Exception {
        HostLogin.login("13700001408");
        AppSettingActivity settings = start(AppSettingActivity.class, null);
        HubEntries.click(settings.findViewById(R.id.ll_upload_app_log_click));
        AppLogUploadActivity upload = start(AppLogUploadActivity.class, HubEntries.next(settings, AppLogUploadActivity.class));
        // the day's file as the log writer leaves it (its native library doesn't load on a JVM)
        File log = new File(AppConfig.getInstance().getLogDir(), "TrgfAndroidLog_" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + ".xlog");
        log.getParentFile().mkdirs();
        Files.writeString(log.toPath(), "I/app: started\n");
        HubEntries.click(upload.findViewById(R.id.tv_upload_log_click));
        assertTrue(upload.findViewById(R.id.ll_upload_ing_root_set).isShown());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        waitFor(() -> upload.findViewById(R.id.ll_upload_success_root_set).isShown());
        assertTrue(upload.findViewById(R.id.ll_upload_success_root_set).isShown());
    }
}
