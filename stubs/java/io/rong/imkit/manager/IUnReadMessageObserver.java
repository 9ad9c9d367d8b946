package io.rong.imkit.manager;

/**
 * Stand-in for RongCloud IMKit's unread-count observer. No messages arrive here, so the count is
 * always 0.
 */
public interface IUnReadMessageObserver {
    void onCountChanged(int count);
}
