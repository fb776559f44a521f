package com.taldevan.smalldata.event;

public class TemplateDeleteEvent {
}
