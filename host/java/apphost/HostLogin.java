package apphost;

import android.content.Intent;
import android.os.Looper;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import arouter.ARouterManager;

import com.renbeto.core.CoreApplication;
import com.renbeto.core.mvp.ResultView;
import com.renbeto.core.net.ContextHolder;
import com.zenlavik.common.api.ApiAction;
import com.zenlavik.common.model.bean.LoginBean;
import com.zenlavik.common.presenter.LoginPresenter;
import com.zenlavik.common.utils.LoginSessionUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * Logs the running app in as a user does with an SMS code, for tests run under Robolectric after
 * HostApplication started: the app's LoginPresenter asks the stand-in for a code (as LoginActivity's
 * get-code tap does), the code the stand-in issued is read in-process (where a user reads the SMS),
 * the presenter's login call sends it (as LVerifyCodeInputActivity's login tap does), and the answer
 * goes through what that screen does on a successful LOGIN: LoginSessionUtils stores the session,
 * then either the profile screen opens (no name) or onLoginComplete runs, and LOGIN_SUCCESS_TO_CLOSE
 * is broadcast. Call it on the test (main) thread.
 */
public final class HostLogin {

    private HostLogin() {
    }

    /** Logs in the given 11-digit mobile; returns the LoginBean the stand-in answered. */
    public static LoginBean login(String mobile) {
        Result sent = new Result();
        new LoginPresenter(new ContextHolder(CoreApplication.getInstance()), sent).getCode(mobile, "1");
        await(sent, ApiAction.GET_CODE);
        String code = issuedCode(mobile);
        if (code == null) {
            throw new IllegalStateException("the stand-in issued no SMS code for " + mobile);
        }
        Result login = new Result();
        new LoginPresenter(new ContextHolder(CoreApplication.getInstance()), login).login(mobile, code, "1");
        LoginBean loginBean = (LoginBean) await(login, ApiAction.LOGIN);
        // LVerifyCodeInputActivity's LOGIN branch.
        LoginSessionUtils.saveLoginState(loginBean);
        if (TextUtils.isEmpty(loginBean.conName)) {
            ARouterManager.routerActivity("/personcenter/PerfectInfoActivity");
        } else {
            LoginSessionUtils.onLoginComplete();
        }
        LocalBroadcastManager.getInstance(CoreApplication.getInstance()).sendBroadcast(new Intent("LOGIN_SUCCESS_TO_CLOSE"));
        shadowOf(Looper.getMainLooper()).idle();
        return loginBean;
    }

    private static Object await(Result r, ApiAction action) {
        long end = System.currentTimeMillis() + 15000;
        while (!r.done && System.currentTimeMillis() < end) {
            // time passes while the phone waits: a pending frame runs, so its barrier can't hold the answer back
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (!r.done) {
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    break;
                }
            }
        }
        if (!r.done) {
            throw new IllegalStateException(action + ": no answer from the stand-in");
        }
        if (r.error != null) {
            throw new IllegalStateException(action + " refused: " + r.error);
        }
        return r.data;
    }

    /** The code the stand-in issued, read from its Shop in this JVM (the server prints it as well). */
    public static String issuedCode(String mobile) {
        try {
            ShopStandIns.host();
            Field server = ShopStandIns.class.getDeclaredField("server");
            server.setAccessible(true);
            Object shopServer = server.get(null);
            Field shop = shopServer.getClass().getDeclaredField("shop");
            shop.setAccessible(true);
            Object s = shop.get(shopServer);
            Method m = s.getClass().getDeclaredMethod("issuedSmsCode", String.class);
            m.setAccessible(true);
            return (String) m.invoke(s, mobile);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static final class Result implements ResultView<ApiAction, LoginPresenter> {
        volatile boolean done;
        Object data;
        String error;

        @Override
        public void attachPresenter(LoginPresenter presenter) {
        }

        @Override
        public void onDataReceived(ApiAction action, Object object) {
            data = object;
            done = true;
        }

        @Override
        public void onLoadError(ApiAction action, int code, String msg) {
            error = code + " " + msg;
            done = true;
        }

        @Override
        public void onLoadSuccess(ApiAction action) {
        }

        @Override
        public void onRequestFinished(ApiAction action) {
        }
    }
}
