// Stand-in for the customer-service chat SDK's visitor details.
package com.hyphenate.helpdesk.model;

import java.util.Map;

public class VisitorInfo extends Content<VisitorInfo> {
    VisitorInfo(Map<String, String> fields) {
        super(fields);
    }

    public VisitorInfo nickName(String nickName) {
        return put("nickName", nickName);
    }

    public VisitorInfo name(String name) {
        return put("name", name);
    }

    public VisitorInfo qq(String qq) {
        return put("qq", qq);
    }

    public VisitorInfo phone(String phone) {
        return put("phone", phone);
    }

    public VisitorInfo companyName(String companyName) {
        return put("companyName", companyName);
    }

    public VisitorInfo description(String description) {
        return put("description", description);
    }

    public VisitorInfo email(String email) {
        return put("email", email);
    }
}
