// Stand-in for the customer-service chat SDK's order card.
package com.hyphenate.helpdesk.model;

import java.util.Map;

public class OrderInfo extends CardContent<OrderInfo> {
    OrderInfo(Map<String, String> fields) {
        super(fields);
    }

    public OrderInfo orderTitle(String orderTitle) {
        return put("orderTitle", orderTitle);
    }
}
