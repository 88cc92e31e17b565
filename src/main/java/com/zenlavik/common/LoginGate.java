/*
 * Decides whether the user counts as logged in by reading a stored token from shared preferences,
 * then answers through a callback; a non-empty token means logged in.
 */
package com.zenlavik.common;

import com.renbeto.core.CoreApplication;
import com.renbeto.core.util.SpUtils;

import org.apache.commons.lang3.StringUtils;

public class LoginGate {

    private static final LoginGate instance = new LoginGate();
    private LoginGate(){}
    public static LoginGate getInstance(){
        return instance;
    }

    /**
     * Calls the listener on the caller's thread before returning, and a null listener turns the
     * check into a no-op.
     */
    public void checkLogin(LoginListener listener) {
        String tokenKey = (String) SpUtils.get("Trgf_sp_file", CoreApplication.getInstance(),
                "SP_Token_Key", "");
        boolean isLogin = !StringUtils.isEmpty(tokenKey);
        if (isLogin) {
            if (listener != null) {
                listener.onLogin();
            }
        } else {
            if (listener != null) {
                listener.onUnLogin();
            }
        }
    }

    public interface LoginListener {
        void onLogin();
        void onUnLogin();
    }
}
