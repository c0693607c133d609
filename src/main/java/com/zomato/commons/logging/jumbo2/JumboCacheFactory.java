/*
 * Serves the payload queue to code that only knows the QueueProvider interface, and returns the
 * JumboQueue singleton on every getQueue call.
 */
package com.zomato.commons.logging.jumbo2;

import com.zomato.commons.logging.jumbo2.queue.Payload;
import com.zomato.commons.logging.jumbo2.queue.Queue2;
import com.zomato.commons.logging.jumbo2.queue.QueueProvider;

public class JumboCacheFactory implements QueueProvider<Payload> {
    private static JumboCacheFactory instance;

    /**
     * Creates the factory on the first call and returns that same object on every later call.
     */
    public static JumboCacheFactory getInstance() {
        if (instance == null) {
            instance = new JumboCacheFactory();
        }

        return instance;
    }

    @Override
    public Queue2<Payload> getQueue() {
        return JumboQueue.getInstance();
    }

}
