/*
 * An empty public class that declares no fields, methods or state.
 */
package com.taldevan.smalldata;

public class DataBindingTriggerClass {
}
