package com.zomato.commons.network

/**
 * Same two methods as ResultListener, here for network callers.
 */
interface ResourceCallback<T> {
    fun onSuccess(result: T)
    fun onError(throwable: Throwable?)
}
