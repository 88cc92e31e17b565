// Stand-in for the HeyTap/OPPO push SDK's PushCallback under the obfuscated name
// com.heytap.mcssdk.c.b_2 (register, alias, tag, notification-status results).
package com.heytap.mcssdk.c;

import com.heytap.mcssdk.d.f_2;

import java.util.List;

public interface b_2 {

    /** onRegister */
    void a(int responseCode, String registerId);

    /** onUnRegister */
    void a(int responseCode);

    /** onGetPushStatus */
    void a(int responseCode, int status);

    /** onGetNotificationStatus */
    void b(int responseCode, int status);

    /** onSetPushTime */
    void b(int responseCode, String pushTime);

    /** onGetAliases */
    void a(int responseCode, List<f_2> list);

    /** onSetAliases */
    void b(int responseCode, List<f_2> list);

    /** onUnsetAliases */
    void c(int responseCode, List<f_2> list);

    void d(int responseCode, List<f_2> list);

    void e(int responseCode, List<f_2> list);

    void f(int responseCode, List<f_2> list);

    void g(int responseCode, List<f_2> list);

    void h(int responseCode, List<f_2> list);

    void i(int responseCode, List<f_2> list);
}
