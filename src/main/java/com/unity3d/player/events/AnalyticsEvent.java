/*
 * Holds a category string and a values string, passed together as one object.
 */
package com.unity3d.player.events;

public class AnalyticsEvent {
    public AnalyticsEvent(String category, String values) {
        this.category = category;
        this.values = values;
    }

    public String category;
    public String values;
}
