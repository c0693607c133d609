package com.zomato.commons.analytics

/**
 * Delivers either a typed result or the Throwable that stopped it.
 */
interface ResultListener<T> {
    fun onSuccess(result: T)
    fun onError(throwable: Throwable)
}
