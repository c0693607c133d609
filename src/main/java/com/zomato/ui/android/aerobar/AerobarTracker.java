/*
 * Sends bar analytics through JumboManager: a named event for shows, an aerobar_click event
 * carrying the item id, and lifecycle events tagged with the tracking id and the part that was
 * tapped.
 */
package com.zomato.ui.android.aerobar;

import com.zomato.commons.logging.jumbo.JumboEvent;
import com.zomato.commons.logging.jumbo.JumboManager;

public class AerobarTracker {

    public static void trackEvent(String event) {
        JumboManager.sendEvent(JumboEvent.builder()
                .setEventName(event)
                .build());
    }

    public static void trackItemClick(AerobarItem item) {
        // itemId is sent as both value1 and value2.
        JumboManager.sendEvent(JumboEvent.builder()
                .setEventName("aerobar_click")
                .setValue1(String.valueOf(item.getItemId()))
                .setValue2(String.valueOf(item.getItemId()))
                .build());
    }

    public static void trackBodyClick(AerobarItem item) {
        // The empty string fills the third argument; only the fourth argument, naming the tapped
        // part, differs between the three lifecycle methods.
        JumboManager.trackUserLifecycleEvent("aerobar_click",
                item.getTrackingId(), "", "aerobar_body", "button_tap");
    }

    public static void trackLeftActionClick(AerobarItem item) {
        JumboManager.trackUserLifecycleEvent("aerobar_click",
                item.getTrackingId(), "", "aerobar_left_action", "button_tap");
    }

    public static void trackRightActionClick(AerobarItem item) {
        JumboManager.trackUserLifecycleEvent("aerobar_click",
                item.getTrackingId(), "", "aerobar_right_action", "button_tap");
    }
}
