// Stand-in for the customer-service chat SDK: marks the service's invitation to evaluate it.
package com.hyphenate.helpdesk.model;

public class EvaluationInfo extends Content<EvaluationInfo> {
    public EvaluationInfo() {
        super(null);
    }
}
