package com.lansaro.android.fingerprint;

/**
 * Stand-in for the pay-later SDK's fingerprint callback, which is not served here.
 */
public interface SimplFingerprintListener {
    void fingerprintData(String fingerprint);
}
