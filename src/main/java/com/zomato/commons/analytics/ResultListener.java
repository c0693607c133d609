package com.zomato.commons.analytics;

/**
 * Delivers either a typed result or the Throwable that stopped it.
 */
public interface ResultListener<T> {
    void onSuccess(T result);

    void onError(Throwable throwable);
}
