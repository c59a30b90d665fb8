// Stand-in for the customer-service chat SDK's track card (what the visitor looked at).
package com.hyphenate.helpdesk.model;

import java.util.Map;

public class VisitorTrack extends CardContent<VisitorTrack> {
    VisitorTrack(Map<String, String> fields) {
        super(fields);
    }
}
