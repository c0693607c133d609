/*
 * Starts a named HandlerThread when constructed and keeps a Handler on that thread's looper, so
 * all work posted through getHandler runs on that single background thread.
 */
package com.zomato.commons.logging.jumbo2.queue;

import android.os.Handler;
import android.os.HandlerThread;
import android.support.annotation.NonNull;

public class ThreadHandler {
    final String name;
    final @NonNull Handler handler;

    public ThreadHandler(String name) {
        this.name = name;
        HandlerThread handlerThread = new HandlerThread(name);
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());
    }

    public Handler getHandler() {
        return handler;
    }
}
