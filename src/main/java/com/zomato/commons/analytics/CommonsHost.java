/*
 * Callbacks the app supplies to this library: applying request options, giving session id,
 * location and login state, clearing the session, and hearing of activity changes.
 */
package com.zomato.commons.analytics;

import android.app.Activity;

public interface CommonsHost {
    void applyOptions(RequestOptions options);
    String getSessionId();
    double getLatitude();
    double getLongitude();
    boolean isLoggedIn();
    void clearSession();
    void onActivityAttached(Activity activity);
    void onActivityChanged(Activity activity, boolean isAvailable);
}
