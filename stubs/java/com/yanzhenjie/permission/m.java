// Stand-in for AndPermission's SettingService under the obfuscated name com.yanzhenjie.permission.m:
// what the setting dialog's buttons call.
package com.yanzhenjie.permission;

public interface m {

    /** cancel */
    void a();

    /** execute: open the setting page */
    void b();
}
