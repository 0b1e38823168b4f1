/*
 * Result holder adding one EventTemplate reference to BaseResult. The getter returns it unchanged,
 * and returns null until setEventTemplate is called.
 */
package com.welrozo.imsdk.service.result;

import com.welrozo.imsdk.types.EventTemplate;

public final class EventTemplateResult extends BaseResult {
    private EventTemplate eventTemplate;

    public EventTemplate getEventTemplate() {
        return eventTemplate;
    }

    public void setEventTemplate(EventTemplate eventTemplate) {
        this.eventTemplate = eventTemplate;
    }
}
