// Stand-in for the customer-service chat SDK's message contents: each keeps its fields in one map,
// and a message carries the content.
package com.hyphenate.helpdesk.model;

import java.util.HashMap;
import java.util.Map;

public abstract class Content<T extends Content<T>> {
    private final Map<String, String> fields;

    Content(Map<String, String> fields) {
        this.fields = fields == null ? new HashMap<>() : fields;
    }

    @SuppressWarnings("unchecked")
    T put(String key, String value) {
        fields.put(key, value);
        return (T) this;
    }

    public String get(String key) {
        return fields.get(key);
    }
}
