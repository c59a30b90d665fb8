// Stand-in for the customer-service chat SDK's queue choice.
package com.hyphenate.helpdesk.model;

import java.util.Map;

public class QueueIdentityInfo extends Content<QueueIdentityInfo> {
    QueueIdentityInfo(Map<String, String> fields) {
        super(fields);
    }

    public QueueIdentityInfo queueName(String queueName) {
        return put("queueName", queueName);
    }
}
