// Stand-in for CleverTap's ActivityLifecycleCallback, which is not served here: CleverTap would track
// activity sessions; this stand-in only notes the registration in the device log.
package com.clevertap.android.sdk;

import android.app.Application;
import android.util.Log;

public class ActivityLifecycleCallback {
    public static synchronized void register(Application application) {
        Log.i("CleverTap", "activity lifecycle callback registered");
    }
}
