// Stand-in for the Qiyu SDK's listener told when the chat's unread message count changes.
package com.qiyukf.unicorn.api;

public interface UnreadCountChangeListener {

    void onUnreadCountChange(int count);
}
