// Stand-in for the Qiyu customer-service SDK's com.qiyukf.unicorn.api.Unicorn: the chat service
// is not available here, so no chat screen opens.
package com.qiyukf.unicorn.api;

import android.content.Context;

public class Unicorn {

    /** Opens nothing and answers false: the customer-service chat is not available. */
    public static boolean openServiceActivity(Context context, String title, ConsultSource source) {
        return false;
    }
}
