package com.zomato.commons.network;

/**
 * Same two methods as ResultListener, here for network callers.
 */
public interface ResourceCallback<T> {
    void onSuccess(T result);

    void onError(Throwable throwable);
}
