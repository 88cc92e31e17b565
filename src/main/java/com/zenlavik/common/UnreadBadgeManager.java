/*
 * Keeps the launcher badge at a server message count plus the chat service's unread count.
 * refreshUnreadCount fetches the server count, sets the badge to the sum, stores the server part
 * as unread_count and broadcasts a local unread intent. The listener installed by
 * initUnreadListener recomputes the badge from that stored part whenever the chat total changes,
 * under the same SP_Token_Key check as the request. initUnreadListener must run first, because
 * both paths use the context it stores.
 */
package com.zenlavik.common;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zenlavik.common.api2.ApiManager;
import com.zenlavik.common.callback.ApiCallback;
import com.renbeto.core.CoreApplication;
import com.renbeto.core.util.SpUtils;
import org.apache.commons.lang3.StringUtils;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import me.leolin.shortcutbadger.ShortcutBadger;
import service.BadgeCountListener;
import service.ChatServiceManager;
import timber.log.Timber;

public class UnreadBadgeManager {

    /**
     * One-thread scheduler shared by all instances and shut down in finalize.
     */
    private static final ScheduledExecutorService executor = Executors.newScheduledThreadPool(1);

    private static volatile UnreadBadgeManager instance;

    private Context context;

    private ChatServiceManager unreadReceiver;

    private UnreadBadgeManager() {
    }

    public static UnreadBadgeManager getInstance() {
        if (instance == null) {
            synchronized (UnreadBadgeManager.class) {
                if (instance == null) {
                    instance = new UnreadBadgeManager();
                }
            }
        }
        return instance;
    }

    @Override
    protected void finalize() throws Throwable {
        // A failure in the superclass finalizer is only logged, so the chat manager release and
        // executor shutdown below still run.
        try {
            super.finalize();
        } catch (Throwable e) {
            Timber.e(e.getLocalizedMessage());
        }
        unreadReceiver.release();
        executor.shutdownNow();
    }

    /**
     * 设置角标
     *
     * @param value 角标的个数
     */
    public static void setBadgeCount(Context context, int value) {
        ShortcutBadger.applyCount(context, value);
    }

    public void refreshUnreadCount() {
        Object o = SpUtils.get("Trgf_sp_file", CoreApplication.getInstance(), "SP_Token_Key", "");
        // Nothing is requested unless the stored "SP_Token_Key" value passes the StringUtils.isEmpty
        // check.
        if (!StringUtils.isEmpty((CharSequence) o)) {
            ApiManager.getInstance().getMessageCount(new ApiCallback() {

                @Override
                protected void onCallSuccess(Object result) {
                    handleUnreadCount((Integer) result);
                }

                protected void handleUnreadCount(Integer count) {
                    int currentGroupCount = ChatServiceManager.getUnreadCount();
                    // For example, 3 server messages and 2 chat messages give a badge of 5; the
                    // result is cast to Integer before this.
                    int totalUnreadCount = count + currentGroupCount;
                    setBadgeCount(context, totalUnreadCount);
                    // Only the server part is stored, so the listener can add a fresh chat total
                    // without counting chat messages twice.
                    SpUtils.put("Trgf_sp_file", context, "unread_count", count);
                    LocalBroadcastManager.getInstance(CoreApplication.getInstance()).sendBroadcast(new Intent("unread"));
                }

                @Override
                protected void onCallFail(int code, String msg) {

                }
            });
        }
    }

    public void initUnreadListener(Context context) {
        // Stored before refreshUnreadCount, whose callback uses it for the badge and for
        // preferences.
        this.context = context;
        refreshUnreadCount();
        unreadReceiver = new ChatServiceManager(context);
        unreadReceiver.setBadgeCountListener(new BadgeCountListener() {
            @Override
            public void onUnreadCountChanged(int totalUnreadCount) {
                Object o = SpUtils.get("Trgf_sp_file", CoreApplication.getInstance(), "SP_Token_Key", "");
                if (!StringUtils.isEmpty((CharSequence) o)) {
                    // groupCount is the server count stored by refreshUnreadCount, or 0 before the
                    // first successful fetch; the cast needs the stored value to be an int.
                    int groupCount = (int) SpUtils.get("Trgf_sp_file", context, "unread_count", 0);
                    int totalCount = groupCount + totalUnreadCount;
                    setBadgeCount(UnreadBadgeManager.this.context, totalCount);
                    LocalBroadcastManager.getInstance(CoreApplication.getInstance()).sendBroadcast(new Intent("unread"));
                }
            }
        });
    }

}
