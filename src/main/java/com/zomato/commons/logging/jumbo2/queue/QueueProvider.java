/*
 * Gives access to a Queue2; JumboCacheFactory implements it for payloads.
 */
package com.zomato.commons.logging.jumbo2.queue;

public interface QueueProvider<T> {
    Queue2<T> getQueue();
}
