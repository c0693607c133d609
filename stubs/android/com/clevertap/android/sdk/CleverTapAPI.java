// Stand-in for CleverTap's CleverTapAPI, which is not served here: an analytics service, so profiles,
// events and settings are written to the device log only.
package com.clevertap.android.sdk;

import android.content.Context;
import android.location.Location;
import android.util.Log;

import java.util.Map;

public class CleverTapAPI {
    private static final String TAG = "CleverTap";
    private static CleverTapAPI defaultInstance;
    private Location location;

    public static synchronized CleverTapAPI getDefaultInstance(Context context) {
        if (defaultInstance == null) defaultInstance = new CleverTapAPI();
        return defaultInstance;
    }

    public void enableDeviceNetworkInfoReporting(boolean value) {
        Log.i(TAG, "device network info reporting " + value);
    }

    public void setOptOut(boolean value) {
        Log.i(TAG, "opt out " + value);
    }

    public void onUserLogin(Map<String, ?> profile) {
        Log.i(TAG, "user login " + profile);
    }

    public void pushProfile(Map<String, ?> profile) {
        Log.i(TAG, "profile " + profile);
    }

    public void pushEvent(String eventName, Map<String, ?> eventActions) {
        Log.i(TAG, "event " + eventName + " " + eventActions);
    }

    public Location getLocation() {
        return location;
    }

    public void setLocation(Location location) {
        this.location = location;
    }
}
