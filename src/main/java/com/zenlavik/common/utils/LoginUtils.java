/*
 * Treats the user as logged in when the token in the Trgf_sp_file preferences under SP_Token_Key
 * is non-empty; it reads local storage only and does not check the token with any server.
 */
package com.zenlavik.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.zenlavik.common.ui.activity.LoginActivity;
import com.renbeto.core.util.SpUtils;

/**
 * 登录状态：本地保存的 token 不为空即为已登录
 */
public class LoginUtils {

    public static boolean isLoggedIn(Context context) {
        // Any context works, since the application context is taken; a missing key returns the
        // default empty string, which counts as logged out.
        String token = (String) SpUtils.get("Trgf_sp_file", context.getApplicationContext(), "SP_Token_Key", "");
        return !TextUtils.isEmpty(token);
    }

    /**
     * 打开登录页，登录结果回到 requestCode
     */
    public static void toLogin(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, LoginActivity.class), requestCode);
    }
}
