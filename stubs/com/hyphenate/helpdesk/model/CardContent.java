// Stand-in for the customer-service chat SDK: the fields that an order card and a track card share.
package com.hyphenate.helpdesk.model;

import java.util.Map;

public abstract class CardContent<T extends CardContent<T>> extends Content<T> {
    CardContent(Map<String, String> fields) {
        super(fields);
    }

    public T title(String title) {
        return put("title", title);
    }

    public T price(String price) {
        return put("price", price);
    }

    public T desc(String desc) {
        return put("desc", desc);
    }

    public T imageUrl(String imageUrl) {
        return put("imageUrl", imageUrl);
    }

    public T itemUrl(String itemUrl) {
        return put("itemUrl", itemUrl);
    }
}
