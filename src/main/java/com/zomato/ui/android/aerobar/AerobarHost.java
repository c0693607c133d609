/*
 * Object that the manager dismisses, then reattaches empty show and hide callbacks to, on reset.
 */
package com.zomato.ui.android.aerobar;

public interface AerobarHost {
    void dismiss();

    void attachShowCallback(AerobarHelper.AerobarShowCallback callback);

    void attachHideCallback(AerobarHelper.AerobarHideCallback callback);
}
