/*
 * Parses one chat thread's messages into ChatMessage objects. Getters turn absent text into "" and
 * an absent list into a new empty list. isMine decides which side of the conversation each message
 * belongs to.
 */
package in.fensaro.serviceprovider.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ChatListResponse {
    private String status;
    private String message;
    @SerializedName("thread_id")
    private String threadId;
    private List<ChatMessage> messages;

    public boolean isSuccess() {
        return status != null && status.equalsIgnoreCase("success");
    }

    public String getMessage() {
        return message != null ? message : "";
    }

    public List<ChatMessage> getMessages() {
        return messages != null ? messages : new ArrayList<>();
    }

    public static class ChatMessage {
        @SerializedName("message_id")
        private String messageId;
        @SerializedName("sender_role")
        private String senderRole;
        @SerializedName("sender_id")
        private String senderId;
        @SerializedName("message_text")
        private String messageText;
        @SerializedName("created_at")
        private String createdAt;
        private boolean mine;

        public String getMessageText() {
            return messageText != null ? messageText : "";
        }

        public boolean isMine() {
            // True if the mine flag is set, or if the sender role equals "provider" ignoring case.
            // For example, role "Provider" counts even when mine is false, and a null role counts
            // only through the flag.
            return mine || "provider".equalsIgnoreCase(senderRole);
        }

        public String getCreatedAt() {
            return createdAt != null ? createdAt : "";
        }

        public String getSenderRole() {
            return senderRole != null ? senderRole : "";
        }
    }
}
