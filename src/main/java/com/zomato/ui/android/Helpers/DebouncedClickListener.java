/*
 * Passes a click on to onDebouncedClick only when the same view has not been clicked within the
 * minimum interval. Per-view times are kept in a WeakHashMap so the views can still be garbage
 * collected.
 */
package com.zomato.ui.android.Helpers;

import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.view.View;

import java.util.Map;
import java.util.WeakHashMap;

public abstract class DebouncedClickListener implements View.OnClickListener {
    private Map<View, Long> lastClickTimes;
    private final long minIntervalMillis;

    public DebouncedClickListener(@Nullable long minIntervalMillis) {
        // Non-positive intervals fall back to 100 ms; the no-argument constructor uses 300.
        this.minIntervalMillis = minIntervalMillis > 0 ? minIntervalMillis : 100;
        lastClickTimes = new WeakHashMap<>();
    }

    public DebouncedClickListener() {
        this(300);
    }

    @Override
    public void onClick(View v) {
        final Long lastClickTime = lastClickTimes.get(v);
        final long nowTime = SystemClock.uptimeMillis();

        // The time is recorded even for suppressed clicks. With 300 ms, taps at 0, 200 and 450
        // fire only the first, because 450 is 250 after 200.
        lastClickTimes.put(v, nowTime);

        if (lastClickTime == null || Math.abs(nowTime - lastClickTime) > minIntervalMillis) {
            onDebouncedClick(v);
        }

    }

    public abstract void onDebouncedClick(View v);
}
