package com.zenlavik.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.EditText;

import com.renbeto.core.CoreApplication;
import com.renbeto.core.util.SpUtils;
import com.zenlavik.common.ui.activity.LVerifyCodeInputActivity;
import com.zenlavik.common.ui.activity.LoginActivity;
import com.zenlavik.common.widget.CodeInputView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import apphost.HostLogin;

import static com.zenlavik.common.Screens.waitFor;

/** Login by SMS code, from the login screen through the code screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = apphost.HostApplication.class)
public class LoginJobTest {

    private static String token() {
        return (String) SpUtils.get("Trgf_sp_file", CoreApplication.getInstance(), "SP_Token_Key", "");
    }

    /** Types the mobile, agrees, taps get-code; returns the code screen it opens (or null). */
    private static LVerifyCodeInputActivity requestCode(String mobile) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.common_login_mobilePhone_et)).setText(mobile);
        login.findViewById(R.id.ll_agree_protocol_click).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Screens.pastTapGuards(); // the get-code tap of a case just before
        login.findViewById(R.id.tv_get_code_click).performClick();
        Intent next = Screens.started(login);
        if (next == null) {
            return null;
        }
        assertEquals(LVerifyCodeInputActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(LVerifyCodeInputActivity.class, next).setup().get();
    }

    static void typeCode(Activity screen, String code) {
        CodeInputView input = screen.findViewById(R.id.civ_code_input);
        for (int i = 0; i < code.length(); i++) {
            ((EditText) input.getChildAt(i)).setText(code.substring(i, i + 1));
        }
    }

    /** What the code input tells its listener: "delete CODE" and "complete CODE". */
    static List<String> listen(CodeInputView input) {
        List<String> heard = new ArrayList<>();
        input.setOnInputListener(new CodeInputView.OnInputListener() {
            public void onInput(int length, char newChar, String content) {
            }

            public void onDelete(String content) {
                heard.add("delete " + content);
            }

            public void onComplete(String content) {
                heard.add("complete " + content);
            }
        });
        return heard;
    }

    @Test
    public void smsCodeLogsInAndStoresTheSession() {
        LVerifyCodeInputActivity codeScreen = requestCode("13900000020");
        assertNotNull("get-code opened no code screen", codeScreen);
        typeCode(codeScreen, HostLogin.issuedCode("13900000020"));
        assertTrue("no login", waitFor(() -> !token().isEmpty() && codeScreen.isFinishing()));
        assertEquals("13900000020", SpUtils.get("Trgf_sp_file", CoreApplication.getInstance(), "mobile", ""));
        assertFalse(((String) SpUtils.get("Trgf_sp_file", CoreApplication.getInstance(), "con_id", "")).isEmpty());
    }

    @Test
    public void wrongCodeAndEmptyPhoneAreRefused() {
        assertNull("an empty phone asked for a code", requestCode(""));

        LVerifyCodeInputActivity codeScreen = requestCode("13900000021");
        String code = HostLogin.issuedCode("13900000021");
        String wrong = code.substring(0, 5) + (code.charAt(5) == '9' ? '0' : (char) (code.charAt(5) + 1));
        typeCode(codeScreen, wrong);
        CodeInputView input = codeScreen.findViewById(R.id.civ_code_input);
        // the code screen clears the boxes on the refusal (101006) and stays
        assertTrue("wrong code not refused", waitFor(() -> input.getInputContent().isEmpty()));
        assertFalse(codeScreen.isFinishing());
        assertEquals("", token());
    }

    /**
     * Delete in the last box of a full code, by the key (as a keyboard sends it on an empty box) or by the
     * box's own text deleted (as a keyboard deletes a character), reports the shortened code and completes
     * nothing until the box is typed again.
     */
    @Test
    public void deleteInTheLastOfAFullCodeShortensIt() {
        LVerifyCodeInputActivity codeScreen = requestCode("13900000022");
        CodeInputView input = codeScreen.findViewById(R.id.civ_code_input);
        List<String> heard = listen(input);
        typeCode(codeScreen, "123456");
        EditText last = (EditText) input.getChildAt(5);
        last.setSelection(1); // where typing leaves the cursor
        codeScreen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        codeScreen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
        assertEquals(Arrays.asList("complete 123456", "delete 12345"), heard);
        assertEquals("12345", input.getInputContent());

        heard.clear();
        last.setText("7");
        last.getText().delete(0, 1);
        last.setText("8");
        assertEquals(Arrays.asList("complete 123457", "delete 12345", "complete 123458"), heard);
    }

    /**
     * Switching the code type clears a full code: each emptied box reports the emptied code, not the
     * old one.
     */
    @Test
    public void clearingAFullCodeReportsItEmptied() {
        LVerifyCodeInputActivity codeScreen = requestCode("13900000023");
        CodeInputView input = codeScreen.findViewById(R.id.civ_code_input);
        List<String> heard = listen(input);
        typeCode(codeScreen, "123456");
        heard.clear();
        codeScreen.findViewById(R.id.tv_switch_code_type_click).performClick();
        assertTrue("the code still valid is told", waitFor(() -> ShadowDialog.getLatestDialog() != null
                && Screens.showsText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "最后一次发送验证码仍然有效")));
        assertEquals("", input.getInputContent());
        assertFalse(heard.isEmpty());
        for (String h : heard) {
            assertEquals("delete ", h);
        }
    }
}
