/*
 * Adds, refreshes and removes the bar view inside an activity's content FrameLayout, depending on
 * whether AerobarManager holds items. showAerobar finds the bar by a tag equal to the activity's
 * hash code. When the bar is missing, it inflates the bar and inserts it at child index 1. It then
 * hands the bar to AeroBarPagerController, and when that controller's animation ends, the content
 * child at index 0 gets a bottom margin equal to the bar height. When the manager is empty, or
 * removeAerobar finds a bar, the bar is detached and the margin is cleared. Both paths then notify
 * a ToggleListener activity after 50 ms.
 */
package com.zomato.ui.android.aerobar;

import android.animation.Animator;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;

import com.zomato.ui.android.baseClasses.BaseAppCompactActivity;
import com.zomato.zdatakit.util.CommonUtils;

public class AerobarHelper {

    public static void showAerobar(final BaseAppCompactActivity activity, boolean fade) {
        final FrameLayout layout = getContentLayout(activity);
        if (layout == null) return;

        // The lookup finds only a bar created for this same activity, because the tag is the boxed
        // hash code and findViewWithTag compares tags with equals.
        View contentView = findAerobarView(activity, layout);
        if (contentView != null) {
            // already inflated; it might be hidden, show it.
            contentView.setVisibility(View.VISIBLE);
        }

        if (AerobarManager.getInstance().hasItems()) {
            if (contentView == null) {
                contentView = AerobarManager.getInstance().createView(activity);
                contentView.setTag(activity.hashCode());

                // remove all previous views (just in case)
                for (int i = layout.getChildCount() - 1; i > 0; i--) {
                    layout.removeViewAt(i);
                }

                // add it at top.
                layout.addView(contentView, 1);
            }

            final AeroBarPagerController pagerController = new AeroBarPagerController(contentView);
            // The activity's enabled flag is passed in before the block below clears it, so the
            // controller sees the value as it stood before this call.
            pagerController.initialize(activity, activity.enabled, new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(@Nullable Animator animation) {

                    // add space
                    View mCache = layout.getChildAt(0);

                    if (mCache != null) {
                        FrameLayout.LayoutParams contentParams = (FrameLayout.LayoutParams) mCache.getLayoutParams();
                        contentParams.setMargins(0, 0, 0, AerobarManager.getInstance().getAerobarHeight());
                        mCache.setLayoutParams(contentParams);
                    }

                    scheduleStateCallback(activity, true, 50);
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            }, fade);

            // log the show once until the bar is detached again
            if (activity.enabled) {
                activity.enabled = false;
                AerobarTracker.trackEvent("aerobar_shown");
            }
        } else {
            // contentView is null here when no bar was attached; detachAerobarView then does
            // nothing, but the margin reset and the onDisable callback still run.
            detachAerobarView(layout, contentView, activity);

            // remove gap.
            resetBottomMargin(layout);
            scheduleStateCallback(activity, false, 50);

        }
    }

    private static void scheduleStateCallback(final BaseAppCompactActivity activity, final boolean enabled, long delay) {
        // new Handler() binds to the calling thread's Looper, so callers must run on a Looper
        // thread. The runnable keeps a reference to the activity until it fires, and it does
        // nothing if the activity has been destroyed by then.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                if (CommonUtils.isActivityDestroyed(activity)) {
                    return;
                }

                // Activities that do not implement ToggleListener get no callback.
                if (activity instanceof ToggleListener) {
                    ToggleListener listener = (ToggleListener) activity;
                    if (enabled) {
                        listener.onEnable();
                    } else {
                        listener.onDisable();
                    }
                }
            }
        }, delay);
    }

    public static void removeAerobar(final BaseAppCompactActivity activity) {
        final FrameLayout layout = getContentLayout(activity);
        if (layout == null) return;

        // When no bar with this activity's tag is attached, nothing happens here, not even
        // onDisable.
        final View contentView = findAerobarView(activity, layout);
        if (contentView != null) {
            detachAerobarView(layout, contentView, activity);
            // remove gap.
            resetBottomMargin(layout);
            scheduleStateCallback(activity, false, 50);
        }
    }

    public static void showAerobarWithoutAnimation(BaseAppCompactActivity activity) {
        showAerobar(activity, false);
    }

    static View findAerobarView(BaseAppCompactActivity activity, FrameLayout layout) {
        return layout.findViewWithTag(activity.hashCode());
    }


    static FrameLayout getContentLayout(BaseAppCompactActivity activity) {
        // Returns null when the id is not found, and callers check for that; a view of another
        // type throws ClassCastException.
        return (FrameLayout) activity.findViewById(activity.getContentViewId());
    }

    private static void resetBottomMargin(FrameLayout layout) {
        View mCache = layout.getChildAt(0);

        if (mCache != null) {
            FrameLayout.LayoutParams contentParams = (FrameLayout.LayoutParams) mCache.getLayoutParams();
            // Skips setLayoutParams when the bottom margin is already 0, which avoids a needless
            // relayout; when it does run, it zeroes all four margins.
            if (contentParams.bottomMargin != 0) {
                contentParams.setMargins(0, 0, 0, 0);
                mCache.setLayoutParams(contentParams);
            }
        }
    }

    private static void detachAerobarView(FrameLayout layout, View contentView, BaseAppCompactActivity activity) {
        if (contentView != null) {
            layout.removeView(contentView);
            // Setting the flag back to true makes the next showAerobar log aerobar_shown again.
            activity.enabled = true;
        }
    }

    public static void addAerobarItem(final AerobarItem item) {
        // Removing first and then adding moves an instance that is already present to the top of
        // the stack. removeItem matches with equals, which AerobarItem inherits from Object, while
        // addItems also drops any item with the same tracking id.
        AerobarManager.getInstance().removeItem(item);
        AerobarManager.getInstance().addItem(item);
    }

    public static void removeAerobarItem(final AerobarItem item) {
        AerobarManager.getInstance().removeItem(item);
    }

    public static void hideAerobarView(BaseAppCompactActivity activity) {
        FrameLayout mLayout = getContentLayout(activity);
        if (mLayout == null) return;
        View contentView = findAerobarView(activity, mLayout);
        if (contentView != null) {
            // The bar's visibility is left untouched; this only tells the pager controller that
            // the user is interacting with this bar.
            AeroBarPagerController.markUserInteracting(contentView);
        }
    }

    public static boolean hasItems() {
        return !AerobarManager.getInstance().isEmpty();
    }

    public static void clearAerobar() {
        AerobarManager.getInstance().clearItems();
        // After the stack is cleared, the most recently registered dismiss listener is notified so
        // it can react to the empty stack.
        AerobarManager.getInstance().notifyTopDismissed();
    }

    public interface AerobarHideCallback {
    }

    public interface AerobarShowCallback {
    }
}
