/*
 * Keeps a single lazily created instance that relays name, label, amount, fee and context to an
 * optional PaymentDataProvider. The context is the only value this class stores itself; every
 * other getter and setter goes through the provider.
 */
package com.zomato.library.payments.common;

import android.content.Context;

/**
 * Process-wide singleton that forwards to a PaymentDataProvider. Without a provider, getters
 * return "" or 0 and setters do nothing, but for the context, which it keeps itself.
 */
public class PaymentContext {

    public interface PaymentDataProvider {
        double getAmount();

        double getFee();

        String getName();

        void setName(String name);

        String getLabel();

        void setContext(Context context);
    }

    /**
     * Package-private, so other code in this package can read or replace the shared instance
     * directly.
     */
    static PaymentContext instance;
    private PaymentDataProvider provider;

    private PaymentContext() {
    }

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static PaymentContext getInstance() {
        if (instance == null) {
            instance = new PaymentContext();
        }
        return instance;
    }

    Context context;

    public Context getContext() {
        return context;
    }

    /**
     * Package-private and starts at 0; nothing in this class changes it.
     */
    int count;

    public int getCount() {
        return count;
    }

    /**
     * Nothing in this class writes tag, so getTag returns the initial value.
     */
    private String tag = "";

    public String getTag() {
        return tag;
    }

    public void setName(String name) {
        if (provider != null) {

            provider.setName(name);
        }
    }

    public void setContext(Context context) {
        // Stored before forwarding, so getContext returns the last context passed in even when
        // there is no provider.
        this.context = context;
        if (provider != null) {

            provider.setContext(context);
        }
    }

    public String getName() {
        return provider != null ? provider.getName() : "";
    }

    public String getLabel() {
        return provider != null ? provider.getLabel() : "";
    }

    public double getAmount() {
        return provider != null ? provider.getAmount() : 0;
    }

    public double getFee() {
        return provider != null ? provider.getFee() : 0;
    }
}
