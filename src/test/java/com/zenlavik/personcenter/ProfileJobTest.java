package com.zenlavik.personcenter;

import static com.zenlavik.personcenter.PersonTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.renbeto.core.util.SpUtils;
import com.zenlavik.common.Screens;

import com.zenlavik.common.api2.ApiManager;
import com.renbeto.core.screen.AppConfig;
import com.zenlavik.personcenter.ui.activity.AppLogUploadActivity;
import com.zenlavik.personcenter.ui.activity.AppSettingActivity;
import com.zenlavik.personcenter.ui.activity.BankCardManagerActivity;
import com.zenlavik.personcenter.ui.activity.PersonInfoActivity;
import com.zenlavik.personcenter.ui.activity.PersonPrivacyActivity;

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

/** The profile page shows the account, and a new nickname is what it shows next. */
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

    /** The privacy page as the profile opens it, its change-mobile dialog given the new mobile and asked for the code. */
    private static PersonPrivacyActivity changeMobile(String newMobile) throws Exception {
        PersonInfoActivity info = start(PersonInfoActivity.class, null);
        waitFor(() -> shows(info, "NO0003"));
        HubEntries.click(info.findViewById(R.id.ll_privacy_root_click));
        PersonPrivacyActivity privacy = start(PersonPrivacyActivity.class, HubEntries.next(info, PersonPrivacyActivity.class));
        HubEntries.click(privacy.findViewById(R.id.ll_change_mobile_click));
        View d = dialog(privacy, "change_mobile");
        ((EditText) d.findViewById(com.zenlavik.common.R.id.new_mobile_phone_et)).setText(newMobile);
        HubEntries.click(d.findViewById(com.zenlavik.common.R.id.get_code_btn));
        return privacy;
    }

    /** The app has the code's answer: its notice shows (a confirm before it came would leave the answer to a closed dialog). */
    private static void codeSent() throws InterruptedException {
        waitFor(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null && org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing()
                && Screens.showsText(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "发送成功"));
    }

    private static void confirmWithCode(PersonPrivacyActivity privacy, String code) throws Exception {
        View d = dialog(privacy, "change_mobile");
        ((EditText) d.findViewById(com.zenlavik.common.R.id.new_code)).setText(code);
        HubEntries.click(d.findViewById(com.zenlavik.common.R.id.new_confirm));
        HubEntries.click(dialog(privacy, "gbMemberMobile").findViewById(com.zenlavik.common.R.id.tv_confirm_click));
    }

    /** A GB member changes the mobile with the code sent to the new one and confirms: the app keeps the new mobile. */
    @Test
    public void gbMemberChangesMobile() throws Exception {
        HostLogin.login("13600000321");
        PersonPrivacyActivity privacy = changeMobile("13600000334");
        codeSent();
        confirmWithCode(privacy, HostLogin.issuedCode("13600000334"));
        waitFor(() -> Screens.toasted("手机号更改成功"));
        assertTrue(Screens.toasted("手机号更改成功"));
        assertEquals("13600000334", SpUtils.get("Trgf_sp_file", privacy, "mobile", ""));
    }

    /** An ordinary member changes the mobile with the code sent to the new one: the change is confirmed and the app keeps the new mobile. */
    @Test
    public void memberChangesMobile() throws Exception {
        HostLogin.login("13600000337");
        PersonPrivacyActivity privacy = changeMobile("13600000338");
        codeSent();
        View d = dialog(privacy, "change_mobile");
        ((EditText) d.findViewById(com.zenlavik.common.R.id.new_code)).setText(HostLogin.issuedCode("13600000338"));
        HubEntries.click(d.findViewById(com.zenlavik.common.R.id.new_confirm));
        waitFor(() -> Screens.toasted("手机号更改成功"));
        assertTrue(Screens.toasted("手机号更改成功"));
        assertEquals("13600000338", SpUtils.get("Trgf_sp_file", privacy, "mobile", ""));
    }

    /** A wrong code is refused by the server; a mobile another member holds is refused before any code is sent. */
    @Test
    public void wrongCodeAndTakenMobileAreRefused() throws Exception {
        HostLogin.login("13600000335");
        HostLogin.login("13600000322");
        PersonPrivacyActivity privacy = changeMobile("13600000336");
        codeSent();
        confirmWithCode(privacy, "000000".equals(HostLogin.issuedCode("13600000336")) ? "111111" : "000000");
        waitFor(() -> Screens.toasted("验证码和手机不匹配"));
        assertTrue(Screens.toasted("验证码和手机不匹配"));
        assertEquals("13600000322", SpUtils.get("Trgf_sp_file", privacy, "mobile", ""));

        PersonPrivacyActivity again = changeMobile("13600000335");
        assertTrue(Screens.showsText(dialog(again, "PersonPrivacyActivity"), "修改冲突提醒"));
    }

    /** The profile's bank card entry stores the signing template the agreement names and opens the card list. */
    @Test
    public void bankCardEntryOpensTheCardList() throws Exception {
        HostLogin.login("13600000302");
        PersonInfoActivity info = start(PersonInfoActivity.class, null);
        waitFor(() -> shows(info, "NO000302"));
        HubEntries.click(info.findViewById(R.id.ll_manager_bankcard_click));
        waitFor(() -> !"".equals(SpUtils.get("Trgf_sp_file", info, "template_id", "")));
        assertNotNull(HubEntries.next(info, BankCardManagerActivity.class));
        assertEquals("TPL-BANK-1", SpUtils.get("Trgf_sp_file", info, "template_id", ""));
    }

    /** A gallery photo, cropped, becomes the avatar: uploaded, the page says so and the profile's next answer has it. */
    @Test
    public void pickedPhotoBecomesTheAvatar() throws Exception {
        HostLogin.login("13600000303");
        PersonInfoActivity info = start(PersonInfoActivity.class, null);
        waitFor(() -> shows(info, "NO000303"));
        shadowOf(info.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        HubEntries.click(info.findViewById(R.id.ll_change_pic_click));
        HubEntries.click(shadowOf(info.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_gallery));
        File photo = new File(info.getFilesDir(), "me.png");
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(60, 60, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", photo);
        shadowOf(info).receiveResult(shadowOf(info).getNextStartedActivityForResult().intent, android.app.Activity.RESULT_OK,
                new android.content.Intent().setData(android.net.Uri.fromFile(photo)));
        // the crop screen's answer: the square it wrote where the app asked
        android.content.Intent crop = shadowOf(info).getNextStartedActivityForResult().intent;
        android.net.Uri out = crop.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
        Files.copy(photo.toPath(), new File(out.getPath()).toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        shadowOf(info).receiveResult(crop, android.app.Activity.RESULT_OK, new android.content.Intent().putExtra(android.provider.MediaStore.EXTRA_OUTPUT, out));
        waitFor(() -> Screens.toasted("更新头像成功"));
        assertTrue(Screens.toasted("更新头像成功"));
        String avatar = (String) SpUtils.get("Trgf_sp_file", info, "avatar", "");
        assertTrue(avatar, avatar.contains("NO000303_"));
        com.zenlavik.common.model.bean.PersonInfoBean again = call(cb -> ApiManager.getInstance().getCustomerService(cb));
        assertEquals(avatar, again.custAvatar);
    }

    /** Without all-files access, 取消 on the prompt for it also takes away the storage explanation shown above the page. */
    @Test
    public void declinedFilesAccessClosesTheExplanation() throws Exception {
        HostLogin.login("13600000304");
        PersonInfoActivity info = start(PersonInfoActivity.class, null);
        waitFor(() -> shows(info, "NO000304"));
        android.app.AppOpsManager ops = (android.app.AppOpsManager) info.getSystemService(android.content.Context.APP_OPS_SERVICE);
        shadowOf(ops).setMode(android.app.AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, android.os.Process.myUid(),
                info.getPackageName(), android.app.AppOpsManager.MODE_ERRORED);
        HubEntries.click(info.findViewById(R.id.ll_change_pic_click));
        assertNotNull(dialog(info, "permission_dialog"));
        HubEntries.click(dialog(info, "PersonInfoActivity").findViewById(com.renbeto.core.R.id.tv_cancel_click));
        waitFor(() -> info.getSupportFragmentManager().findFragmentByTag("permission_dialog") == null);
        assertEquals(null, info.getSupportFragmentManager().findFragmentByTag("permission_dialog"));
    }
}
