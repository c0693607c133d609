// Stand-in for Fabric (io.fabric.sdk.android), which is not served here: keeps the kits handed to with()
// and answers whether it was started. The kits only log (see Crashlytics, Answers).
package io.fabric.sdk.android;

import android.content.Context;
import android.util.Log;

public class Fabric {
    private static volatile boolean initialized;

    public static void with(Context context, Kit... kits) {
        initialized = true;
        Log.i("Fabric", "started with " + kits.length + " kit(s)");
    }

    public static boolean isInitialized() {
        return initialized;
    }
}
