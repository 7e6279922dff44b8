/*
 * Stand-in for the NetEase IM SDK (a sign-in and chat service; the served nimlib lacks what the
 * app uses): a plain in-process stand-in with the members the app calls.
 */
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/** The messages of this process: sent ones are kept, sessions are listed newest first. */
public class MsgService {

    /**
     * Messages live only in memory for the life of the process, unlike the SDK, which stores them
     * in a local database across starts and also receives messages from other accounts.
     */
    private final Map<String, IMMessage> messages = new LinkedHashMap<>();

    /** Sends a text to the account; returns the message. */
    public IMMessage sendText(String from, final String to, final String text) {
        Message message = new Message(UUID.randomUUID().toString(), from, to, text, System.currentTimeMillis());
        messages.put(message.uuid, message);
        return message;
    }

    public List<IMMessage> queryMessageListByUuidBlock(List<String> uuids) {
        List<IMMessage> found = new ArrayList<>();
        for (String uuid : uuids) {
            if (messages.containsKey(uuid)) {
                found.add(messages.get(uuid));
            }
        }
        return found;
    }

    /** The session's messages, oldest first. */
    public List<IMMessage> queryMessages(String sessionId) {
        List<IMMessage> found = new ArrayList<>();
        for (IMMessage message : messages.values()) {
            if (message.getSessionId().equals(sessionId)) {
                found.add(message);
            }
        }
        return found;
    }

    /** One entry a session, the latest message first. */
    public List<RecentContact> queryRecentContacts() {
        // Built from the kept messages and returned at once, unlike the SDK's queryRecentContacts,
        // which returns a future that delivers the list to a callback.
        Map<String, IMMessage> latest = new HashMap<>();
        for (IMMessage message : messages.values()) {
            latest.put(message.getSessionId(), message);
        }
        List<RecentContact> recents = new ArrayList<>();
        for (final IMMessage message : latest.values()) {
            recents.add(new RecentContact() {
                public String getContactId() {
                    return message.getSessionId();
                }

                public String getRecentMessageId() {
                    return message.getUuid();
                }

                public String getContent() {
                    return message.getContent();
                }

                public long getTime() {
                    return message.getTime();
                }

                public int getUnreadCount() {
                    // Always 0 here, unlike the SDK, which counts the session's unread messages.
                    return 0;
                }
            });
        }
        Collections.sort(recents, (a, b) -> Long.compare(b.getTime(), a.getTime()));
        return recents;
    }

    private static final class Message implements IMMessage {
        private final String uuid;
        private final String from;
        private final String session;
        private final String content;
        private final long time;
        private final Map<String, Object> extension = new HashMap<>();

        Message(String uuid, String from, String session, String content, long time) {
            this.uuid = uuid;
            this.from = from;
            this.session = session;
            this.content = content;
            this.time = time;
            extension.put("content", content);
        }

        public String getUuid() {
            return uuid;
        }

        public String getFromAccount() {
            return from;
        }

        public String getSessionId() {
            return session;
        }

        public String getContent() {
            return content;
        }

        public long getTime() {
            return time;
        }

        public Map<String, Object> getRemoteExtension() {
            return extension;
        }
    }
}
