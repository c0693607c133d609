package com.torralix.order;

import android.content.Context;
import com.google.android.gms.security.ProviderInstaller;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The host's part of Play services' security provider update, which FWApp runs at start: the host has no
 * Play services to load a provider from, and its Java security providers are its own and current.
 */
@Implements(ProviderInstaller.class)
public class ShadowProviderInstaller {

    @Implementation
    protected static void installIfNeeded(Context context) {
    }
}
