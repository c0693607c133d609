/*
 * Pairs a queued value with its string key; Queue2 hands out and takes back batches in this form.
 */
package com.zomato.commons.logging.jumbo2.queue;

public class QueueEntry<T> {
    String key;
    T value;

    public QueueEntry(String key, T value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public T getValue() {
        return value;
    }
}
