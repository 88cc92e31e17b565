package service;

/**
 * Told the customer-service chat's unread message total whenever it changes.
 */
public interface BadgeCountListener {

    void onUnreadCountChanged(int totalUnreadCount);
}
