/*
 * Holds the DeviceInfo provider as shared static state and answers context, readiness and
 * device-id lookups from it.
 */
package com.zomato.commons.logging.jumbo2;

import android.content.Context;

import com.zomato.commons.helpers.StringUtils;

public class JumboDevice {
    static DeviceInfo provider;
    
    public static Context getContext() {
        return provider != null ? provider.getContext() : null;
    }

    /**
     * Ready only when a provider is set and its device id is not blank; JumboSync checks this
     * before it reads the id.
     */
    public static boolean isReady() {
        return provider != null && !StringUtils.isBlank((CharSequence) provider.getDeviceId());
    }

    public static String getDeviceId() {
        return provider.getDeviceId();
    }
}
