// Stand-in for the Qiyu customer-service SDK's com.qiyukf.unicorn.api.Unicorn: the chat service
// is not available here, so no chat screen opens.
package com.qiyukf.unicorn.api;

import android.content.Context;

public class Unicorn {

    /** Opens nothing and answers false: the customer-service chat is not available. */
    public static boolean openServiceActivity(Context context, String title, ConsultSource source) {
        return false;
    }

    /** No chat is held here, so there is never an unread chat message. */
    public static int getUnreadCount() {
        return 0;
    }

    /** The unread count never changes here, so a listener is never told anything. */
    public static void addUnreadCountChangeListener(UnreadCountChangeListener listener, boolean add) {
    }

    /** No chat user is signed in here: nothing to sign out. */
    public static void logout() {
    }

    /** No chat messages or files are kept here: nothing to clear. */
    public static void clearCache() {
    }
}
