/*
 * Process-wide singleton that keeps the bar's items as a stack, with the last pushed item on top.
 * It also keeps an ordered list of dismiss listeners, whose last entry counts as the top activity.
 * addItems and removeItem change the stack and then call notifyTopDismissed, which invokes only
 * that last listener. Registering the first listener while not shown dismisses the host and
 * reattaches its callbacks. Removing the last listener clears the shown flag and stops the channel
 * manager held as dismissCallback.
 */
package com.zomato.ui.android.aerobar;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.zomato.commons.helpers.ListUtils;
import com.zomato.commons.helpers.ResourceHelper;
import com.zomato.commons.logging.CrashReporter;
import com.zomato.commons.pubnub.PubnubChannelManager;
import com.zomato.ui.android.ResourceIds;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

public class AerobarManager {
    private static final AerobarManager instance = new AerobarManager();
    private Stack<AerobarItem> items = new Stack<>();
    private AerobarHost host;

    /**
     * Stored only through setHeight and read by getHeight; it is independent of getAerobarHeight,
     * which reads the dimension resource.
     */
    private int height;
    private PubnubChannelManager dismissCallback;

    private ArrayList<AerobarDismissListener> dismissListeners = new ArrayList<>();
    private boolean shown = false;
    private boolean paused = false;

    public int getHeight() {
        return height;
    }

    private AerobarManager() {
    }

    public static AerobarManager getInstance() {
        return instance;
    }

    /**
     * Runs when the first dismiss listener registers: any old host is dismissed before new
     * callbacks are attached to it, and each step does nothing while host is null.
     */
    void reset() {
        dismissHost();
        attachShowCallback();
        attachHideCallback();
    }

    private void dismissHost() {
        if (host != null) {
            host.dismiss();
        }
    }

    public boolean hasItems() {
        return items != null && items.size() > 0;
    }

    public View createView(Activity activity) {
        // Inflating with a null parent drops the layout root's params. So a match-parent width,
        // the resource height and bottom gravity are set here to pin the bar to the bottom of the
        // content FrameLayout.
        View contentView = LayoutInflater.from(activity).inflate(ResourceIds.Layout.layout_aerobar, null);
        int height = getAerobarHeight();
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        params.gravity = Gravity.BOTTOM;
        contentView.setLayoutParams(params);
        return contentView;
    }

    public int getAerobarHeight() {
        return ResourceHelper.getDimensionOffset(ResourceIds.Dimen.aerobar_height);
    }

    /**
     * Returns a copy in push order, with index 0 the oldest item and the last index the top, so
     * callers can change the list without touching the stack.
     */
    public ArrayList<AerobarItem> getItems() {
        ArrayList<AerobarItem> arrayList = new ArrayList<>();
        arrayList.addAll(items);
        return arrayList;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void addItems(List<AerobarItem> list) {
        // ensureStack runs before the empty check, so the stack exists even when nothing is added.
        ensureStack();

        if (ListUtils.isNullOrEmpty(list)) {
            return;
        }

        for (AerobarItem item : list) {
            // ignore item with no tracking id.
            if (item == null || TextUtils.isEmpty(item.getTrackingId())) {
                continue;
            }

            int positionIfExists = -1;
            boolean existsInStack = false;
            // The whole stack is scanned and the last matching index is kept. Example: with stack
            // [A, B], adding A2 with A's tracking id removes index 0, A2 gets itemId 1 from the
            // new size, and the stack becomes [B, A2].
            for (AerobarItem storedItem : items) {
                if (item.getTrackingId().equals(storedItem.getTrackingId())) {
                    existsInStack = true;
                    positionIfExists = items.indexOf(storedItem);
                }
            }

            if (existsInStack) {
                // The int argument selects Vector's remove-by-index overload, not
                // remove-by-object.
                items.remove(positionIfExists);
            }

            item.setItemId(items.size());
            items.push(item);
        }
        // If every item was skipped and the stack is still empty, no listener is notified.
        if (isEmpty())
            return;

        notifyTopDismissed();
    }

    public void addItem(AerobarItem item) {
        ArrayList<AerobarItem> items = new ArrayList<>(1);
        items.add(item);
        addItems(items);
    }

    void ensureStack() {
        if (items == null) {
            items = new Stack<>();
        }
    }

    void notifyTopDismissed() {
        // Only the last registered listener is called; earlier listeners are not told of changes.
        if (ListUtils.isNullOrEmpty(dismissListeners)) {
            return;
        }

        // Index errors from the two size-based lookups are logged to CrashReporter instead of
        // propagating.
        try {
            if (dismissListeners.get(dismissListeners.size() - 1) != null) {
                dismissListeners.get(dismissListeners.size() - 1).onDismiss();
            }
        } catch (ArrayIndexOutOfBoundsException exception) {
            CrashReporter.logThrowable(exception);
        } catch (IndexOutOfBoundsException indexOutOfBoundException) {
            CrashReporter.logThrowable(indexOutOfBoundException);
        }
    }

    boolean isEmpty() {
        return items == null ||items.isEmpty();
    }

    public void addDismissListener(AerobarDismissListener listener) {
        if (dismissListeners == null) {
            dismissListeners = new ArrayList<>();
        }

        // Duplicate listeners are ignored, so a listener keeps its first position; the shown flag
        // lets reset run only once until all listeners are gone.
        if (!dismissListeners.contains(listener)) {
            dismissListeners.add(listener);
            if (dismissListeners.size() == 1 && !shown) {
                reset();
                shown = true;
            }
        }
    }

    public void removeDismissListener(AerobarDismissListener listener) {
        if (dismissListeners != null && !dismissListeners.isEmpty() && dismissListeners.contains(listener)) {
            dismissListeners.remove(listener);
        }

        // Once no listeners remain, the next registration runs reset again, and the channel
        // manager is stopped and released.
        if (dismissListeners.size() == 0) {
            shown = false;
            if (dismissCallback != null) {
                dismissCallback.stop();
                dismissCallback = null;
            }
        }

    }

    public void removeItem(AerobarItem item) {
        // contains and remove compare with equals inherited from Object, so only this exact
        // instance matches; listeners are notified only when something was removed.
        if (items.contains(item)) {
            items.remove(item);
            notifyTopDismissed();
        }
    }

    public Activity getTopActivity() {
        // The top listener is cast to Activity, so registered listeners must be activities or the
        // cast throws ClassCastException; with no listeners the method returns null.
        if (dismissListeners != null && dismissListeners.size() > 0) {
            AerobarDismissListener listener = dismissListeners.get(dismissListeners.size() - 1);
            return (Activity) listener;
        }
        return null;
    }

    public void attachShowCallback() {
        if (host != null) {
            // The callbacks passed here are empty implementations of method-less interfaces.
            host.attachShowCallback(new AerobarHelper.AerobarShowCallback() {
                                    });
        }
    }

    protected void attachHideCallback() {
        if (host != null) {
            host.attachHideCallback(new AerobarHelper.AerobarHideCallback() {
                                    });
        }
    }

    public boolean isPaused() {
        return paused;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    public void clearItems() {
        // Clears the stack without notifying anyone; AerobarHelper.clearAerobar sends the
        // notification afterwards.
        if (items != null) {
            items.clear();
        }
    }
}
