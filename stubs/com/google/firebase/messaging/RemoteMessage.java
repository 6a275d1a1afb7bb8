// Stand-in for com.google.firebase.messaging.RemoteMessage (Firebase Cloud Messaging, not served
// by the registry): a push message with its data map, made with its Builder.
package com.google.firebase.messaging;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class RemoteMessage {
    private final String to;
    private final Map<String, String> data;
    private final String messageId;
    private final long sentTime = System.currentTimeMillis();

    private RemoteMessage(Builder builder) {
        to = builder.to;
        data = Collections.unmodifiableMap(new HashMap<>(builder.data));
        messageId = builder.messageId;
    }

    public Map<String, String> getData() { return data; }
    public String getTo() { return to; }
    /**
     * Sender, type and collapse key are null and the time to live 0, since this Builder has no
     * setters for them, unlike the library's, which has setCollapseKey, setMessageType and setTtl.
     */
    public String getFrom() { return null; }
    public String getMessageId() { return messageId; }
    public String getMessageType() { return null; }
    public String getCollapseKey() { return null; }
    public int getTtl() { return 0; }
    public long getSentTime() { return sentTime; }

    public static final class Builder {
        private final String to;
        private final Map<String, String> data = new HashMap<>();
        private String messageId;

        public Builder(String to) { this.to = to; }

        public Builder addData(String key, String value) { data.put(key, value); return this; }
        public Builder setMessageId(String id) { messageId = id; return this; }

        public RemoteMessage build() { return new RemoteMessage(this); }
    }
}
