// Stand-in for the customer-service chat SDK's chat manager: one conversation per service id, kept in
// memory; a sent message joins its conversation at once, and the service's side is stood in for.
package com.hyphenate.chat;

import com.hyphenate.helpdesk.callback.Callback;
import com.hyphenate.helpdesk.model.EvaluationInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

public class ChatManager {
    private final Map<String, Conversation> conversations = new HashMap<>();
    private final List<Consumer<Message>> messageListeners = new ArrayList<>();

    public Conversation getConversation(String id) {
        return conversations.computeIfAbsent(id, key -> new Conversation());
    }

    public void sendMessage(Message message) {
        sendMessage(message, null);
    }

    /**
     * Stores the message and calls back at once on the calling thread; the SDK's send is
     * asynchronous and reports through the callback later.
     */
    public void sendMessage(Message message, Callback callback) {
        if (!ChatClient.getInstance().isLoggedInBefore()) {
            if (callback != null) {
                callback.onError(2, "not logged in");
            }
            return;
        }
        saveMessage(message);
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public void saveMessage(Message message) {
        getConversation(message.conversationId()).messages.add(message);
        messageListeners.forEach(listener -> listener.accept(message));
    }

    public void clearConversation(String id) {
        getConversation(id).messages.clear();
    }

    /** The service answers the request with an evaluation invitation in the same conversation. */
    public void asyncSendInviteEvaluationMessage(String id, Callback callback) {
        Message invitation = new Message(Message.Type.TXT, Message.Direct.RECEIVE, id, "请对本次服务做出评价");
        invitation.addContent(new EvaluationInfo());
        sendMessage(invitation, callback);
    }

    public void addMessageListener(Consumer<Message> listener) {
        messageListeners.add(listener);
    }

    public void removeMessageListener(Consumer<Message> listener) {
        messageListeners.remove(listener);
    }
}
