/*
 * Batch access to a queue: fetch up to maxSize entries, then remove the ones that were sent.
 */
package com.zomato.commons.logging.jumbo2.queue;

import java.util.ArrayList;

public interface Queue2<T> {
    ArrayList<QueueEntry<T>> fetchBatch(int maxSize);

    void removeBatch(ArrayList<QueueEntry<T>> batch);
}
