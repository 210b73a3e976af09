/*
 * Parses the chat inbox, one ThreadItem per conversation, with getters that swap absent strings
 * for "" or an empty list. isSuccess works the same way here as in the other response types: a
 * case-insensitive match on "success".
 */
package in.fensaro.serviceprovider.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ChatInboxResponse {
    private String status;
    private String message;
    private List<ThreadItem> threads;

    public boolean isSuccess() {
        return status != null && status.equalsIgnoreCase("success");
    }

    public String getMessage() {
        return message != null ? message : "";
    }

    public List<ThreadItem> getThreads() {
        // A null threads field yields a new, unstored empty list on each call.
        return threads != null ? threads : new ArrayList<>();
    }

    public static class ThreadItem {
        @SerializedName("thread_id")
        private String threadId;
        @SerializedName("customer_userID")
        private String customerUserId;
        @SerializedName("customer_name")
        private String customerName;
        @SerializedName("last_message")
        private String lastMessage;
        @SerializedName("updated_at")
        private String updatedAt;

        public String getThreadId() {
            return threadId != null ? threadId : "";
        }

        public String getCustomerUserId() {
            return customerUserId != null ? customerUserId : "";
        }

        public String getCustomerName() {
            // Both null and empty names fall back. Example: customer ID "42" gives "Customer #42",
            // and a missing ID as well gives "Customer #".
            if (customerName == null || customerName.isEmpty()) {
                return "Customer #" + getCustomerUserId();
            }
            return customerName;
        }

        public String getLastMessage() {
            return lastMessage != null ? lastMessage : "";
        }

        public String getUpdatedAt() {
            return updatedAt != null ? updatedAt : "";
        }
    }
}
