// Stand-in for the customer-service chat SDK's message helper: what kind of content a message carries.
package com.hyphenate.helpdesk.model;

import com.hyphenate.chat.Message;

public final class MessageHelper {
    public enum ExtMsgType { GeneralMsg, OrderMsg, TrackMsg, FormMsg, EvaluationMsg }

    public static ExtMsgType getMessageExtType(Message message) {
        if (message.getContent(OrderInfo.class) != null) {
            return ExtMsgType.OrderMsg;
        }
        if (message.getContent(VisitorTrack.class) != null) {
            return ExtMsgType.TrackMsg;
        }
        if (message.getContent(EvaluationInfo.class) != null) {
            return ExtMsgType.EvaluationMsg;
        }
        return ExtMsgType.GeneralMsg;
    }
}
