// Stand-in for the customer-service chat SDK's message: type, direction, conversation, text or location
// body and the contents (order, track, ...) that it carries.
package com.hyphenate.chat;

import com.hyphenate.helpdesk.model.Content;

import java.util.ArrayList;
import java.util.List;

public class Message {
    public enum Type { TXT, VOICE, LOCATION }

    public enum Direct { SEND, RECEIVE }

    private static int lastId;
    private final String id = String.valueOf(++lastId);
    private final Type type;
    private final Direct direct;
    private final String conversationId;
    private final Object body;
    private final List<Content<?>> contents = new ArrayList<>();

    Message(Type type, Direct direct, String conversationId, String text) {
        this.type = type;
        this.direct = direct;
        this.conversationId = conversationId;
        this.body = type == Type.LOCATION ? new EMLocationMessageBody(text) : new EMTextMessageBody(text);
    }

    public static Message createTxtSendMessage(String text, String to) {
        return new Message(Type.TXT, Direct.SEND, to, text);
    }

    public static Message createVideoInviteSendMessage(String text, String to) {
        return createTxtSendMessage(text, to);
    }

    /** The body keeps the address, not the coordinates. */
    public static Message createLocationSendMessage(double latitude, double longitude, String address, String to) {
        return new Message(Type.LOCATION, Direct.SEND, to, address);
    }

    public void addContent(Content<?> content) {
        contents.add(content);
    }

    public <T> T getContent(Class<T> kind) {
        for (Content<?> content : contents) {
            if (kind.isInstance(content)) {
                return kind.cast(content);
            }
        }
        return null;
    }

    public String messageId() {
        return id;
    }

    public Type getType() {
        return type;
    }

    public Direct direct() {
        return direct;
    }

    public String conversationId() {
        return conversationId;
    }

    /** The sender: the signed-in visitor, or the service for a received message. */
    public String getFrom() {
        return direct == Direct.SEND ? ChatClient.getInstance().currentUserName() : conversationId;
    }

    public Object body() {
        return body;
    }
}
