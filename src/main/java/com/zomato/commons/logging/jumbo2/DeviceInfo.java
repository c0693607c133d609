package com.zomato.commons.logging.jumbo2;

import android.content.Context;

/**
 * Supplies the Context and device id that JumboDevice hands to the Jumbo classes.
 */
public interface DeviceInfo {
    /**
     * The context is used to get an instance of SharedPreferences.
     */
    Context getContext();
    String getDeviceId();
}
