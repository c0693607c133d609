package com.lansaro.android.zeroClickSdk;

import android.content.Context;

/**
 * Stand-in for the pay-later SDK's zero-click client, which is not served here. It settles no
 * dues: every redirection answers unpaid, through {@link SimplPaymentDueListener#onError}, so the
 * app's own failure path runs.
 */
public class Simpl {
    private static Simpl instance;

    public static void init(Context context) {
        if (instance == null) {
            instance = new Simpl();
        }
    }

    public static Simpl getInstance() {
        init(null);
        return instance;
    }

    public Redirection openRedirectionURL(Context context, String url, SimplUser user) {
        return new Redirection(url);
    }

    /** A redirection to the SDK's payment page, run by execute. */
    public static class Redirection {
        private final String url;

        Redirection(String url) {
            this.url = url;
        }

        public void execute(SimplPaymentDueListener listener) {
            listener.onError(new IllegalStateException("Dues not paid: no pay-later service here for " + url));
        }
    }
}
