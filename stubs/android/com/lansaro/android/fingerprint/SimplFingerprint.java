package com.lansaro.android.fingerprint;

import android.content.Context;

/**
 * Stand-in for the pay-later SDK's device fingerprint, which is not served here. It gathers
 * nothing: the fingerprint it hands back is empty, so the server sees no enrolled device and
 * offers no pay-later credit.
 */
public class SimplFingerprint {
    private static SimplFingerprint instance;

    public static void init(Context context, String phoneNumber, String email) {
        instance = new SimplFingerprint();
    }

    public static SimplFingerprint getInstance() {
        if (instance == null) {
            instance = new SimplFingerprint();
        }
        return instance;
    }

    public void generateFingerprint(SimplFingerprintListener listener) {
        listener.fingerprintData("");
    }
}
