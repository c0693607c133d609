package com.zomato.commons.helpers.interfaces;

/**
 * Callback that passes a value of a given type from one place to another.
 *
 * @param <T> type of the value that is passed
 */
public interface ResultCallback<T> {
    /**
     * Called by the source to pass a value to the destination.
     *
     * @param var value passed from source to destination
     */
    void onResult(T var);
}
