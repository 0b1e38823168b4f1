/*
 * Result holder adding an ArrayList of EventTemplate to BaseResult. The getter returns the same
 * list instance the setter stored, and returns null if none was set.
 */
package com.welrozo.imsdk.service.result;

import com.welrozo.imsdk.types.EventTemplate;

import java.util.ArrayList;

public final class EventTemplatesResult extends BaseResult {
    private ArrayList<EventTemplate> eventTemplates;

    public ArrayList<EventTemplate> getEventTemplates() {
        return eventTemplates;
    }

    public void setEventTemplates(ArrayList<EventTemplate> eventTemplates) {
        this.eventTemplates = eventTemplates;
    }
}
