/*
 * Covers binding a phone number to a signed-in account. requestBindCode opens the bind screen with
 * the account's extras, types a number, asks for a code and builds the code screen that this leads
 * to; LoginJobTest.typeCode then enters the code that HostLogin issued. Results are read from the
 * app's shared preferences through sp, chiefly the stored mobile and the token, whose emptiness
 * marks a sign-out. Further tests walk the already-bound screen into the change-number screen, the
 * consent dialog for a number that owns another account, and the destroy prompt surviving
 * recreation.
 */
package com.zenlavik.common;

import static com.zenlavik.common.Screens.started;
import static com.zenlavik.common.Screens.text;
import static com.zenlavik.common.Screens.toasted;
import static com.zenlavik.common.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import com.renbeto.core.CoreApplication;
import com.renbeto.core.util.SpUtils;
import com.zenlavik.common.model.bean.LoginBean;
import com.zenlavik.common.ui.activity.DestroyAccountActivity;
import com.zenlavik.common.ui.activity.LBindMobileActivity;
import com.zenlavik.common.ui.activity.LChangeBindNumberActivity;
import com.zenlavik.common.ui.activity.LVerifyCodeInputActivity;
import com.zenlavik.common.ui.activity.LoginOrChangBindNumberActivity;
import com.zenlavik.common.widget.CodeInputView;
import com.zenlavik.common.widget.dialogFragment.DestroyDialogHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import apphost.HostLogin;

/** Phone binding: a signed-in user binds a mobile by its SMS code; the change-number screens. */
@RunWith(RobolectricTestRunner.class)
@Config(application = apphost.HostApplication.class)
public class PhoneBindJobTest {

    /**
     * Reads a string from the app's preferences file under the given key, passing an empty string
     * as the default; callers compare it with a known number or test it for empty.
     */
    private static String sp(String key) {
        return (String) SpUtils.get("Trgf_sp_file", CoreApplication.getInstance(), key, "");
    }

    /** The bind screen as the login screen opens it for a signed-in user; types the mobile and asks for a code. */
    private static LVerifyCodeInputActivity requestBindCode(LoginBean user, String mobile) {
        // The three SF_CON extras carry the signed-in account's name, number and id into the bind
        // screen, which must then show the number.
        Intent intent = new Intent(CoreApplication.getInstance(), LBindMobileActivity.class)
                .putExtra("SF_CON_NAME", user.conName).putExtra("SF_CON_NO", user.conNo).putExtra("SF_CON_ID", user.conId);
        LBindMobileActivity bind = Robolectric.buildActivity(LBindMobileActivity.class, intent).setup().get();
        assertNotNull(text(bind, user.conNo));
        ((EditText) bind.findViewById(R.id.et_mobilePhone_original_input)).setText(mobile);
        bind.findViewById(R.id.tv_get_code_click).performClick();
        // A refused number starts no activity, so started gives null after its 10 s wait and this
        // method returns null too, which the short-number test relies on.
        Intent next = started(bind);
        if (next == null) {
            return null;
        }
        assertEquals(LVerifyCodeInputActivity.class.getName(), next.getComponent().getClassName());
        // The code screen must be told through SF_FLAG_BIND that it is binding rather than signing
        // in.
        assertTrue(next.getBooleanExtra("SF_FLAG_BIND", false));
        return Robolectric.buildActivity(LVerifyCodeInputActivity.class, next).setup().get();
    }

    @Test
    public void signedInUserBindsAMobileBySmsCode() {
        LoginBean user = HostLogin.login("13800000180");
        LVerifyCodeInputActivity codeScreen = requestBindCode(user, "13800000181");
        assertNotNull("get-code opened no code screen", codeScreen);
        LoginJobTest.typeCode(codeScreen, HostLogin.issuedCode("13800000181"));
        // Binding has succeeded once the stored mobile becomes the new number.
        assertTrue("not bound", waitFor(() -> "13800000181".equals(sp("mobile"))));
        // the account now answers to the new mobile
        assertEquals(user.conId, HostLogin.login("13800000181").conId);
    }

    @Test
    public void bindRefusesAShortNumberAndAWrongCode() {
        LoginBean user = HostLogin.login("13800000182");
        // Seven digits are refused before any code is sent: no code screen opens and the
        // invalid-mobile toast appears.
        assertNull(requestBindCode(user, "1380000"));
        assertTrue(toasted(CoreApplication.getInstance().getString(R.string.mobile_invalidate)));

        LVerifyCodeInputActivity codeScreen = requestBindCode(user, "13800000183");
        String code = HostLogin.issuedCode("13800000183");
        // Builds a wrong code by changing only the sixth digit: 123456 becomes 123457 and 123459
        // becomes 123450, so it stays six digits long and never equals the issued code.
        LoginJobTest.typeCode(codeScreen, code.substring(0, 5) + (code.charAt(5) == '9' ? '0' : (char) (code.charAt(5) + 1)));
        CodeInputView input = codeScreen.findViewById(R.id.civ_code_input);
        // A refused code clears the input boxes, while the screen stays open and the stored mobile
        // keeps the account's own number.
        assertTrue("wrong code not refused", waitFor(() -> input.getInputContent().isEmpty()));
        assertFalse(codeScreen.isFinishing());
        assertEquals("13800000182", sp("mobile"));
    }

    /** The number-already-bound screen: login goes on, another number opens the change screen, back signs out. */
    @Test
    public void boundNumberScreenLeadsToChangeNumber() {
        HostLogin.login("13800000184");
        Intent intent = new Intent(CoreApplication.getInstance(), LoginOrChangBindNumberActivity.class)
                .putExtra("SF_MOBILE_NUMBER_INPUT", "13800000184");
        LoginOrChangBindNumberActivity bound = Robolectric.buildActivity(LoginOrChangBindNumberActivity.class, intent).setup().get();
        // The screen shows the bound number with its middle four digits masked.
        assertNotNull(text(bound, "138****0184"));
        bound.findViewById(R.id.tv_change_number_click).performClick();
        Intent next = started(bound);
        assertEquals(LChangeBindNumberActivity.class.getName(), next.getComponent().getClassName());

        // the change screen sends a code to the new number
        LChangeBindNumberActivity change = Robolectric.buildActivity(LChangeBindNumberActivity.class, next).setup().get();
        ((EditText) change.findViewById(R.id.et_mobilePhone_new_input)).setText("13800000185");
        change.findViewById(R.id.send_code_btn_click).performClick();
        // A code has been sent once HostLogin holds one issued for the new number.
        assertTrue("no code sent", waitFor(() -> HostLogin.issuedCode("13800000185") != null));

        bound.findViewById(R.id.iv_back_click).performClick();
        // Back is handled through the main looper, so the looper is idled before the finish is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(bound.isFinishing());
        // Backing out of this screen signs the user out, which empties the stored token.
        assertEquals("", sp("SP_Token_Key"));
    }

    /** A mobile that has its own account: once the user agrees, this account is merged into it and signed out. */
    @Test
    public void mobileWithItsOwnAccountIsMergedAfterConsent() {
        // Signing in first as 188 gives that number an account of its own; the user then signs in
        // as 189 and tries to bind 188.
        HostLogin.login("13800000188");
        LoginBean user = HostLogin.login("13800000189");
        LVerifyCodeInputActivity codeScreen = requestBindCode(user, "13800000188");
        LoginJobTest.typeCode(codeScreen, HostLogin.issuedCode("13800000188"));
        // A one-slot array lets the lambda hand out the dialog it found, since lambdas capture
        // only effectively final locals.
        DialogFragment[] consent = new DialogFragment[1];
        // The consent dialog counts as shown only once its view exists, because the confirm button
        // is read from that view.
        assertTrue("no consent asked", waitFor(() -> (consent[0] = (DialogFragment) codeScreen.getSupportFragmentManager()
                .findFragmentByTag("gbMemberMobile")) != null && consent[0].getView() != null));
        consent[0].getView().findViewById(R.id.tv_confirm_click).performClick();
        // After confirming, a merge-done toast appears and the token is emptied, so this account
        // is signed out.
        assertTrue("not merged", waitFor(() -> toasted("账号合并完成") && sp("SP_Token_Key").isEmpty()));
    }

    /** The account's destroy prompt, its screen recreated (the phone turned): it still shows its texts and buttons. */
    @Test
    public void destroyPromptKeepsItsTextsWhenRecreated() {
        HostLogin.login("13800000186");
        ActivityController<DestroyAccountActivity> screen = Robolectric.buildActivity(DestroyAccountActivity.class).setup();
        // The prompt is added under the tag destroyFlag, and that tag is how it is found again
        // after recreation.
        DestroyDialogHelper.showDestroy(screen.get(), "注销提醒", "注销后账号无法恢复", "确认注销", "我再想想", "destroyFlag", true, null);
        shadowOf(Looper.getMainLooper()).idle();
        // recreate destroys and rebuilds the activity the way a configuration change does; the
        // fragment manager restores the dialog, and the looper is idled so its view exists before
        // its texts are read.
        screen.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment prompt = (DialogFragment) screen.get().getSupportFragmentManager().findFragmentByTag("destroyFlag");
        assertNotNull(text(prompt.getView(), "注销后账号无法恢复"));
        assertNotNull(text(prompt.getView(), "确认注销"));
    }
}
