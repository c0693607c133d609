package com.zomato.commons.logging.jumbo2;

import com.zomato.commons.logging.jumbo2.queue.Payload;
import com.zomato.commons.logging.jumbo2.queue.Queue2;
import com.zomato.commons.logging.jumbo2.queue.QueueEntry;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The payloads waiting for JumboSync, oldest first, keyed by entry key. One instance for the process.
 */
public class JumboQueue implements Queue2<Payload> {
    private static JumboQueue instance;
    private final LinkedHashMap<String, Payload> entries = new LinkedHashMap<>();

    public static synchronized JumboQueue getInstance() {
        if (instance == null) {
            instance = new JumboQueue();
        }
        return instance;
    }

    @Override
    public synchronized ArrayList<QueueEntry<Payload>> fetchBatch(int maxSize) {
        ArrayList<QueueEntry<Payload>> batch = new ArrayList<>();
        for (Map.Entry<String, Payload> entry : entries.entrySet()) {
            if (batch.size() >= maxSize) break;
            batch.add(new QueueEntry<>(entry.getKey(), entry.getValue()));
        }
        return batch;
    }

    @Override
    public synchronized void removeBatch(ArrayList<QueueEntry<Payload>> batch) {
        for (QueueEntry<Payload> entry : batch) {
            if (entry != null) entries.remove(entry.getKey());
        }
    }
}
