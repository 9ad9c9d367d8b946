package io.rong.imlib.model;

/**
 * Stand-in for RongCloud IMLib's Conversation: no IM server exists here, so a conversation is only
 * what the app opened (type, target id and the title it was opened with).
 */
public class Conversation {

    public enum ConversationType {
        PRIVATE("private"),
        GROUP("group"),
        SYSTEM("system"),
        PUBLIC_SERVICE("public_service"),
        APP_PUBLIC_SERVICE("app_public_service");

        private final String name;

        ConversationType(String name) {
            this.name = name;
        }

        /**
         * The lower-case name used in conversation URIs; valueOf(getName().toUpperCase()) gives the
         * constant back.
         */
        public String getName() {
            return name;
        }
    }

    public enum ConversationNotificationStatus {
        NOTIFY,
        DO_NOT_DISTURB
    }

    private final ConversationType conversationType;
    private final String targetId;
    private String conversationTitle;

    public Conversation(ConversationType conversationType, String targetId, String conversationTitle) {
        this.conversationType = conversationType;
        this.targetId = targetId;
        this.conversationTitle = conversationTitle;
    }

    public ConversationType getConversationType() {
        return conversationType;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getConversationTitle() {
        return conversationTitle;
    }

    public void setConversationTitle(String conversationTitle) {
        this.conversationTitle = conversationTitle;
    }
}
