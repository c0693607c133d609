package com.zomato.library.payments.webview;

/**
 * Callbacks from the payment webview fragments to PaymentWebviewActivity.
 */
public interface PaymentWebviewCallback {
    /**
     * Returns true once any redirect has carried a non-blank status.
     */
    boolean onBankSelected(String url);
    void onLoadFailure();
    void onLoadSuccess();
    void onPageStarted(String url);
    void logUrlFlow();
}
