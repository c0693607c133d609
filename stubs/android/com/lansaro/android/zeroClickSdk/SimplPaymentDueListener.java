package com.lansaro.android.zeroClickSdk;

/**
 * Stand-in for the pay-later SDK's redirection callback, which is not served here.
 */
public interface SimplPaymentDueListener {
    void onSuccess(String data);

    void onError(Throwable throwable);
}
