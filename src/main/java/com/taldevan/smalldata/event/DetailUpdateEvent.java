/*
 * Wraps a single transactionId string, set in the constructor and mutable afterward.
 */
package com.taldevan.smalldata.event;

public class DetailUpdateEvent {

    public String transactionId;

    public DetailUpdateEvent(String transactionId) {
        this.transactionId = transactionId;
    }

}
