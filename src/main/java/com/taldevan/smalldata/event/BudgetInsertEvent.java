/*
 * Empty marker type: an instance carries no data beyond its class.
 */
package com.taldevan.smalldata.event;

public class BudgetInsertEvent {
}
