// Stand-in for the customer-service chat SDK's conversation: its messages, in memory.
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;

public class Conversation {
    final List<Message> messages = new ArrayList<>();

    public List<Message> getAllMessages() {
        return messages;
    }

    public void removeMessage(String messageId) {
        messages.removeIf(message -> message.messageId().equals(messageId));
    }
}
