/*
 * Collects analytics events, persists them as one JSON queue in AppSettings and uploads them in
 * batches. The public send methods turn an event into JSON on the caller's thread and post the
 * rest to a single background HandlerThread, where logOrSend either logs the event (debug mode) or
 * wraps it with a header, appends it to the queue and may trigger a flush. A flush splits the
 * queue into batches of at most 20 and starts one JumboUploadTask per batch; unsentKeys records
 * ids already handed out, and each upload result either removes those events or clears their
 * marks. init must run before the first flush.
 */
package com.zomato.commons.logging.jumbo;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.HandlerThread;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.zomato.commons.analytics.StringListener;
import com.zomato.commons.helpers.AppSettings;
import com.zomato.commons.logging.CrashReporter;
import com.zomato.commons.logging.DebugLogger;
import com.zomato.commons.network.HttpManager;
import com.zomato.commons.network2.NetworkUtils;

import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JumboManager {

	/**
	 * Running count stamped into each header as number_of_events; see incrementEventCount for its
	 * range.
	 */
	public static int eventCount = 0;

	private static Context context;
	private static Handler handler;
	/**
	 * Unique ids of queued events that currently sit in a batch being uploaded; getPendingBatches
	 * skips them so no event is sent twice at once, and removeFromQueue or removeFromPending
	 * clears them. Kept only in memory.
	 */
	public static HashSet<String> unsentKeys = new HashSet<String>();

    /**
     * When set, receives each debug log string in addition to logcat.
     */
    private static StringListener logSink;

	// The application hands in its context at start; flushQueue checks connectivity with it.
	public static void init(Context context) {
		JumboManager.context = context;
	}

	/**
	 * Stores the last flush time in seconds; zero means no flush has happened yet, which
	 * isFirstFlush and isFlushTimeExceeded both rely on.
	 */
	public static void saveTimestamp(long timestamp) {
		AppSettings.putLong("JUMBO_TIMESTAMP_KEY", timestamp);
	}

	/**
	 * A null event throws IllegalArgumentException before anything is queued; later JSON errors
	 * are only reported to CrashReporter.
	 */
	public static void sendEventWithUrl(final JumboEvent event,
			final String url, final String sessionId) {

		if (event == null)
			throw new IllegalArgumentException("JEvent can't be null");

		try {
			final JSONObject object = new JSONObject();
			object.put("ename", event.eventName);
			putIfNotEmpty(object, "var1", event.value1);
			putIfNotEmpty(object, "var2", event.value2);
			putIfNotEmpty(object, "var3", event.value3);
			putIfNotEmpty(object, "var4", event.value4);
			putIfNotEmpty(object, "var5", event.value5);
			putIfNotEmpty(object, "var6", event.value6);
			putIfNotEmpty(object, "url", event.url);

			// Sending, queuing and any flush run on the single Jumbo handler thread, so events are
			// processed one at a time in posting order.
			getHandler().post(new Runnable() {
				@Override
				public void run() {
					logOrSend(event.table, object, url, sessionId);
				}
			});
		} catch (Exception e) {
			CrashReporter.logThrowable(e);
		}
	}

	public static void sendUserLifecycle(final UserLifecycleEvent userLifecycle) {

		if (userLifecycle == null)
			throw new IllegalArgumentException("Userlifecycle can't be null");

		try {
			final JSONObject object = new JSONObject();

			putIfNotEmpty(object, "event_name", userLifecycle.eventName);
			putIfNotEmpty(object, "trigger_page", userLifecycle.triggerPage);
			putIfNotEmpty(object, "trigger_identifier", userLifecycle.triggerIdentifier);
			putIfNotEmpty(object, "event_type", userLifecycle.eventType);
			putIfNotEmpty(object, "position_number", userLifecycle.positionNumber);
			putIfNotEmpty(object, "app_version", userLifecycle.appVersion);
			putIfNotEmpty(object, "app_type", userLifecycle.appType);
			putIfNotEmpty(object, "entity_id", userLifecycle.entityId);
			putIfNotEmpty(object, "entity_type", userLifecycle.entityType);

			// These two puts overwrite any app_version and app_type taken from the event with the
			// stored values, e.g. a stored version of 512 becomes the string "512".
			object.put("app_version", AppSettings.getInt("version",0) + "");
			object.put("app_type", AppSettings.getString("app_type", ""));

			getHandler().post(new Runnable() {
				@Override
				public void run() {
					// Lifecycle events use the fixed key user_lifecycle, no url, and the stored
					// session id through the default header.
					logOrSend("user_lifecycle", object, "", "");
				}
			});
		} catch (Exception e) {
			CrashReporter.logThrowable(e);
		}
	}

	public static void sendEvent(JumboEvent jEvent) {
		sendEventWithUrl(jEvent, "", "");
	}

	private static void putIfNotEmpty(@NonNull JSONObject object, String key,
			String field) throws JSONException {
		if (!TextUtils.isEmpty(field)) {
			object.put(key, field);
		}
	}

	/**
	 * Keeps the count between 1 and Integer.MAX_VALUE - 1: once it has reached MAX_VALUE - 1 it is
	 * reset to 0 and then incremented, so the next value is 1. Each new value is also saved to
	 * AppSettings.
	 */
	private static void incrementEventCount() {
		if (eventCount == Integer.MAX_VALUE - 1) {
			eventCount = 0;
		}
		eventCount++;
		AppSettings.putInt("number_of_events_created", eventCount);
	}

	/**
	 * Reads, appends and saves the whole queue under one lock; a flush is only considered once
	 * app_id is stored, so until then events just accumulate.
	 */
	private static void addToQueue(JSONObject eventObject) throws Exception {
		synchronized (JumboManager.class) {
			JSONArray array = readQueue();
			array.put(eventObject);
			saveQueue(array);
			if (!TextUtils.isEmpty(AppSettings.getString("app_id", ""))
					&& shouldFlush(array)) {
				flushQueue();
			}
		}
	}

	// flush once 20 events are queued or the wait time since the last flush has passed
	private static boolean shouldFlush(JSONArray array) {
		return array.length() >= 20
				|| isFlushTimeExceeded();
	}

	/**
	 * Queues the parsed object as the payload as it is, with the default header and without the
	 * key, value and url wrapping used by logOrSend; it does not check debug mode. A string that
	 * does not parse is dropped after printing the error.
	 */
	public static void sendRawJson(final String eventObject) {
		if (!TextUtils.isEmpty(eventObject)) {
			getHandler().post(new Runnable() {
				@Override
				public void run() {
					JSONObject object = null;
					try {
						object = new JSONObject(eventObject);
					} catch (JSONException e) {
						e.printStackTrace();
					}

					if (object != null) {
						try {
							postPayload("", object);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			});
		}
	}

	/**
	 * In debug mode events are only logged and never queued or sent; otherwise the wrapped entry
	 * is queued, and any failure goes to CrashReporter.
	 */
	private static void logOrSend(String keyName, JSONObject object,
									String url, CharSequence sessionId) {
		if (DebugLogger.debugEnabled) {
			String logString = buildLogString(keyName, object);
			if (!TextUtils.isEmpty(logString)) {
				DebugLogger.logDebug(logString);
				if (logSink != null) {
					logSink.onResult(logString);
				}
			}
		} else{
			try {
				JSONObject entry = buildEntry(keyName, object, url);
				postPayload(sessionId, entry);
			} catch (Exception e) {
				CrashReporter.logThrowable(e);
			}
		}
	}

	/**
	 * Produces the key name, then one key=value line per JSON key, e.g. jevent, then ename=click,
	 * then var1=home, each on its own line; returns null if reading a value fails, which logOrSend
	 * treats as nothing to log.
	 */
	private static String buildLogString(String keyName, JSONObject object) {

		String logString = null;
		try {
			StringBuilder stringBuilder = new StringBuilder();
			stringBuilder.append(keyName);
			stringBuilder.append("\n");
			Iterator<String> keys = object.keys();
			while (keys.hasNext()) {
				String key = keys.next();
				String value = object.get(key).toString();
				stringBuilder.append(key);
				stringBuilder.append("=");
				stringBuilder.append(value);
				stringBuilder.append("\n");
			}
			logString = stringBuilder.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return logString;
	}

	/**
	 * Builds the envelope with a header (from the given session id, or the default one when it is
	 * empty) carrying number_of_events, and a payload holding the entry serialized to a string, so
	 * the server receives the entry as a JSON string inside JSON.
	 */
	private static void postPayload(CharSequence sessionId, JSONObject entry) throws Exception {
		JSONObject header;

		if (TextUtils.isEmpty(sessionId)) {
			header = getDefaultHeader();
		} else {
			header = buildHeader(sessionId);
		}
		JSONObject data = new JSONObject();

		incrementEventCount();
		header.put("number_of_events", String.valueOf(eventCount));

		data.put("header", header);
		data.put("payload", entry.toString());

		synchronized (JumboManager.class) {
			addToQueue(data);
		}
	}

	@NonNull
	private static JSONObject buildEntry(String key, JSONObject payload, String url) throws JSONException {
		JSONObject entry = new JSONObject();
		entry.put("key", key);
		entry.put("value", payload);
		entry.put("url", url.trim());
		return entry;
	}

	/**
	 * Times are in seconds. With the last flush at 1000, a call at 1049 gives a gap of 49 and no
	 * flush, while at 1050 the gap is 50 and a flush is due. A stored time of 0 never counts as
	 * exceeded, so before the first flush only the 20-event rule applies.
	 */
	private static boolean isFlushTimeExceeded() {
		return getLastFlushTime() != 0
				&& (System.currentTimeMillis() / 1000)
						- getLastFlushTime() >= 50;
	}

	/**
	 * Does nothing while offline, leaving events queued. Uploads run on the AsyncTask thread pool,
	 * so this returns before any response arrives, and the timestamp is saved whether or not they
	 * later succeed, which also ends the first-flush state.
	 */
	private static void flushQueue() {
		if (!NetworkUtils.isConnected(context)) {
			return;
		}
		synchronized (JumboManager.class) {
			// Headers built before app_id was stored carry an empty device_id; on the first flush
			// every queued header is rewritten with the current app_id.
			if (isFirstFlush()) {
				updateDeviceId(AppSettings.getString("app_id", ""));
			}
			List<JSONArray> batches = getPendingBatches();
			for (JSONArray batch : batches) {
				new JumboUploadTask(batch).executeOnExecutor(
						AsyncTask.THREAD_POOL_EXECUTOR, new Long[] {});
			}
			saveTimestamp((System.currentTimeMillis() / 1000));
		}
	}

	/**
	 * Being static synchronized, it takes the same JumboManager.class lock that flushQueue already
	 * holds; the lock is reentrant, so that call does not block.
	 */
	private static synchronized void updateDeviceId(String deviceId) {
		try {
			JSONArray array = readQueue();
			if (array == null || array.length() == 0) {
				return;
			}
			for (int i = 0; i < array.length(); i++) {
				JSONObject item = (JSONObject) array.get(i);
				if (item.has("header")) {
					item.getJSONObject("header").put(
							"device_id", deviceId);
				}
			}
			saveQueue(array);
		} catch (Exception e) {
			CrashReporter.logThrowable(e);
			e.printStackTrace();
		}

	}

	// splits queued events not already being sent into batches of at most 20
	public static List<JSONArray> getPendingBatches() {
		// Example: 45 queued events with none in flight give batches of 20, 20 and 5. The last
		// index closes the current batch even when it holds nothing, which happens when the tail
		// of the queue is all in flight. Each chosen id enters unsentKeys at once.
		synchronized (JumboManager.class) {
			List<JSONArray> batches = new ArrayList<JSONArray>();
			JSONArray batch = new JSONArray();
			JSONArray allEvents = readQueue();
			if (allEvents == null || allEvents.length() == 0) {
				return batches;
			}
			for (int i = 0; i < allEvents.length(); i++) {
				try {
					String uniqueId = getUniqueId((JSONObject) allEvents.get(i));
					if (!unsentKeys.contains(uniqueId)) {
						unsentKeys.add(uniqueId);
						batch.put((JSONObject) allEvents.get(i));
					}
					if (batch.length() == 20
							|| i == allEvents.length() - 1) {
						batches.add(batch);
						batch = new JSONArray();
					}
				} catch (JSONException e) {
					CrashReporter.logThrowable(e);
				}
			}
			return batches;
		}
	}

	/**
	 * The empty session id makes buildHeader fall back to the stored jumbo_session_id.
	 */
	public static JSONObject getDefaultHeader() {
		final String sessionId = "";
		return buildHeader(sessionId);
	}

	@NonNull
	private static JSONObject buildHeader(CharSequence sessionId) {
		JSONObject header = new JSONObject();

		String appType = AppSettings.getString("app_type", "");
		try {
			header.put("source", "android");
			header.put("device_id", AppSettings.getString("app_id", ""));
			header.put("session_id", TextUtils.isEmpty(sessionId) ? getSessionId() : sessionId);
			header.put("user_id", AppSettings.getInt("uid", 0));
			header.put("user_agent", NetworkUtils.getDeviceParams()
							+ "&app_version=" + AppSettings.getString("version_string", "")
							+ "&app_type=" + appType);
			header.put("timestamp", System.currentTimeMillis() / 1000);
			header.put("unique_id_key", generateUniqueId());
			header.put("location", AppSettings.getInt("city_id", 0));
			header.put("app_type", appType);
			header.put("app_version", HttpManager.getAppVersion());
		} catch (Exception e) {
			CrashReporter.logThrowable(e);
		}

		return header;
	}

	public static String getSessionId() {
		return AppSettings.getString("jumbo_session_id", "");
	}

	public static long getLastFlushTime() {
		return AppSettings.getLong("JUMBO_TIMESTAMP_KEY", 0L);
	}

	/**
	 * A random long and the current milliseconds joined by an underscore, such as -12345_98765.
	 */
	public static String generateUniqueId() {
		return new Random().nextLong() + "_" + System.currentTimeMillis();
	}

	/**
	 * Renames the router identifiers DeepLinkRouter to deeplink and URLRouter to external; any
	 * other value is sent unchanged.
	 */
	public static void trackUserLifecycleEvent(String event_name, String trigger_page, String trigger_identifier, String position_number, String event_type) {
	    if(!TextUtils.isEmpty(trigger_identifier)) {
	        if("DeepLinkRouter".equals(trigger_identifier)){
                    trigger_identifier = "deeplink";
            } else if("URLRouter".equals(trigger_identifier)) {
                    trigger_identifier = "external";
            }
    }

	    JumboManager.sendUserLifecycle(UserLifecycleEvent.builder()
				.setEventName(event_name)
				.setTriggerPage(trigger_page)
				.setTriggerIdentifier(trigger_identifier)
				.setPositionNumber(position_number)
				.setEventType(event_type)
				.build());
	}

	/**
	 * For each batch event, removes the first queued event with the same unique id and clears its
	 * in-flight mark, then saves the queue once. Matching by id rather than position leaves events
	 * queued during the upload untouched.
	 */
	public static void removeFromQueue(JSONArray batch) {
		synchronized (JumboManager.class) {
			try {
				JSONArray events = readQueue();
				for (int i = 0; i < batch.length(); i++) {
					String currentEventId = getUniqueId((JSONObject) batch
							.get(i));
					for (int j = 0; j < events.length(); j++) {
						String previousEventId = getUniqueId((JSONObject) events
								.get(j));
						if (previousEventId.equals(currentEventId)) {
							events.remove(j);
							unsentKeys.remove(previousEventId);
							break;
						}
					}
				}
				try {
					saveQueue(events);
				} catch (Exception e) {
					CrashReporter.logThrowable(e);
				}
			} catch (JSONException e) {
				CrashReporter.logThrowable(e);
			}
		}
	}

	/**
	 * Used after a failed upload: the events stay queued and only their in-flight marks are
	 * cleared, so the next getPendingBatches picks them up again.
	 */
	static void removeFromPending(JSONArray batch) {
		synchronized (JumboManager.class) {
			for (int i = 0; i < batch.length(); i++) {
				try {
					String eventId = getUniqueId((JSONObject) batch.get(i));
					unsentKeys.remove(eventId);
				} catch (JSONException e) {
					CrashReporter.logThrowable(e);
				}
			}
		}
	}

	/**
	 * Tries to load twice, first catching only concurrent-modification and JSON errors, then any
	 * exception; if both attempts fail it returns an empty array, so it never returns null.
	 */
	private static JSONArray readQueue() {
		synchronized (JumboManager.class) {
			try {
				return loadQueue();
			} catch (ConcurrentModificationException e) {
				CrashReporter.logThrowable(e);
			} catch (JSONException e) {
				CrashReporter.logThrowable(e);
			}
			try {
				return loadQueue();
			} catch (Exception e) {
				CrashReporter.logThrowable(e);
			}
			return new JSONArray();
		}
	}

	/**
	 * A ConcurrentModificationException while writing gets one retry; other exceptions reach the
	 * caller.
	 */
	private static void saveQueue(JSONArray events) throws Exception {
		synchronized (JumboManager.class) {
			try {
				writeQueue(events);
			} catch (ConcurrentModificationException e) {
				CrashReporter.logThrowable(e);
				try {
					writeQueue(events);
				} catch (Exception retryException) {
					CrashReporter.logThrowable(e);
				}
			}
		}
	}

	@NonNull
	private static JSONArray loadQueue() throws JSONException {
		synchronized (JumboManager.class) {
			String eventsString = AppSettings.getString("payload_queue_key_flattened", "");
			if (!TextUtils.isEmpty(eventsString)) {
				return new JSONArray(eventsString);
			}
			return new JSONArray();
		}
	}

	/**
	 * If serializing runs out of memory, an empty array is written instead, so every queued event
	 * is discarded.
	 */
	private static void writeQueue(JSONArray events) {
		String eventsString;
		synchronized (JumboManager.class) {
			try {
				eventsString = events.toString();
			} catch (OutOfMemoryError e) {
				CrashReporter.logThrowable(e);
				CrashReporter.logCustomEvent("JUMBO_OUT_OF_MEMORY_ERROR");
				eventsString = new JSONArray().toString();
			}
			AppSettings.putString("payload_queue_key_flattened",
                    eventsString);
		}
	}

	/**
	 * Returns an empty string, after reporting the error, when the header or its unique_id_key is
	 * missing.
	 */
	public static String getUniqueId(JSONObject event) {
		try {
			JSONObject header = (JSONObject) event.get("header");
			return (String) header.get("unique_id_key");
		} catch (JSONException e) {
			CrashReporter.logThrowable(e);
			return "";
		}
	}

	/**
	 * Starts one HandlerThread on first use; the lock keeps two first callers from each starting a
	 * thread.
	 */
	private static synchronized Handler getHandler() {
		if (handler == null) {
			HandlerThread handlerThread = new HandlerThread("jumbo handler thread");
			handlerThread.start();
			handler = new Handler(handlerThread.getLooper());
		}
		return handler;
	}

	private static boolean isFirstFlush() {
		return getLastFlushTime() == 0;
	}
}
