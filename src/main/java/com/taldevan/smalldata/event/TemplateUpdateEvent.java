/*
 * Holds one public, non-final templateId string supplied through the constructor.
 */
package com.taldevan.smalldata.event;

public class TemplateUpdateEvent {

    public String templateId;

    public TemplateUpdateEvent(String templateId) {
        this.templateId = templateId;
    }
}
