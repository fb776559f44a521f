/*
 * Declares a class that has no fields, constructors or methods.
 */
package com.taldevan.smalldata.service;

public class MessageService {

}
