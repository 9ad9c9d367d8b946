/*
 * Event payload identified by tag, with an optional message and data; constructors leave unset
 * fields null.
 */
package com.app.buyi.model;

public class EventBusMessage {
    public String message;
    public Object data;
    public String tag;

    public EventBusMessage() {}

    public EventBusMessage(String tag) {
        this.tag = tag;
    }

    public EventBusMessage(String tag, String message) {
        this.tag = tag;
        this.message = message;
    }
    public EventBusMessage(String tag, String message,Object data) {
        this.tag = tag;
        this.message = message;
        this.data = data;
    }

    /**
     * String constants for the tag field.
     */
    public interface Tag {
        String UNREAD = "unreadCount";
        String UPDATE_INFO = "update_info";
        String WXPAY = "wxpay";
        String SELECT_HEADER = "select_header";
    }
}
