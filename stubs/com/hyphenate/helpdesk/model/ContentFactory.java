// Stand-in for the customer-service chat SDK's content factory: a content on the given fields, or a
// new, empty one for null.
package com.hyphenate.helpdesk.model;

import java.util.Map;

public final class ContentFactory {
    public static OrderInfo createOrderInfo(Map<String, String> fields) {
        return new OrderInfo(fields);
    }

    public static VisitorTrack createVisitorTrack(Map<String, String> fields) {
        return new VisitorTrack(fields);
    }

    public static VisitorInfo createVisitorInfo(Map<String, String> fields) {
        return new VisitorInfo(fields);
    }

    public static QueueIdentityInfo createQueueIdentityInfo(Map<String, String> fields) {
        return new QueueIdentityInfo(fields);
    }
}
