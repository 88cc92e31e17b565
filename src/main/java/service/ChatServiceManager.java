package service;

import android.content.Context;

import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.UnreadCountChangeListener;
import com.renbeto.core.CoreApplication;

/**
 * The app's customer-service chat: opens the chat window, reports its unread message count and
 * signs the chat user out, all through the Qiyu SDK.
 */
public class ChatServiceManager {

    private static volatile ChatServiceManager instance;

    private final Context context;
    private UnreadCountChangeListener unreadCountChangeListener;

    public ChatServiceManager(Context context) {
        this.context = context;
    }

    public static ChatServiceManager getInstance() {
        if (instance == null) {
            synchronized (ChatServiceManager.class) {
                if (instance == null) {
                    instance = new ChatServiceManager(CoreApplication.getInstance());
                }
            }
        }
        return instance;
    }

    /** Sets up the chat service after login or app start. */
    public static void init() {
        getInstance();
    }

    /** Signs the chat user out. */
    public static void logout() {
        Unicorn.logout();
    }

    /** Clears the chat's stored messages and files. */
    public static void clearCache() {
        Unicorn.clearCache();
    }

    /** The number of unread chat messages, as the SDK reports it. */
    public static int getUnreadCount() {
        return Unicorn.getUnreadCount();
    }

    /** Opens the chat window with the given title; uri and custom describe where it started. */
    public void startChat(String uri, String title, String custom) {
        Unicorn.openServiceActivity(context, title, new ConsultSource(uri, title, custom));
    }

    /** Tells the listener the chat's unread total each time the SDK reports a change. */
    public void setBadgeCountListener(final BadgeCountListener listener) {
        release();
        unreadCountChangeListener = new UnreadCountChangeListener() {
            @Override
            public void onUnreadCountChange(int count) {
                listener.onUnreadCountChanged(count);
            }
        };
        Unicorn.addUnreadCountChangeListener(unreadCountChangeListener, true);
    }

    /** Stops the unread count updates set with setBadgeCountListener. */
    public void release() {
        if (unreadCountChangeListener != null) {
            Unicorn.addUnreadCountChangeListener(unreadCountChangeListener, false);
            unreadCountChangeListener = null;
        }
    }
}
