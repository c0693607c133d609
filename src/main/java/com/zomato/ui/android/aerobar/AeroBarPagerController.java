package com.zomato.ui.android.aerobar;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

/**
 * Fills the aerobar view with a pager of the aerobar items, brings the bar in, and turns the
 * pages every few seconds until the user takes over.
 */
class AeroBarPagerController {

    private static final long ANIMATION_MS = 300;
    private static final long PAGE_MS = 3000;

    private final View contentView;

    AeroBarPagerController(View contentView) {
        this.contentView = contentView;
    }

    /**
     * @param firstShow true when the bar has just been put on the screen: it then slides (or,
     *                  with fade, fades) in before the listener is told; otherwise the listener is
     *                  told at once
     */
    void initialize(Activity activity, boolean firstShow, Animator.AnimatorListener listener, boolean fade) {
        Pager pager = findPager(contentView);
        if (pager == null) {
            pager = new Pager(activity);
            ((ViewGroup) contentView).addView(pager, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, AerobarManager.getInstance().getAerobarHeight()));
        }
        AerobarPagerAdapter adapter = new AerobarPagerAdapter(activity);
        adapter.setItems(AerobarManager.getInstance().getItems());
        pager.setAdapter(adapter);
        scheduleNextPage(pager);

        if (!firstShow) {
            listener.onAnimationEnd(null);
            return;
        }
        Animator in = fade
                ? ObjectAnimator.ofFloat(contentView, View.ALPHA, 0f, 1f)
                : ObjectAnimator.ofFloat(contentView, View.TRANSLATION_Y, AerobarManager.getInstance().getAerobarHeight(), 0f);
        in.setDuration(ANIMATION_MS);
        in.addListener(listener);
        in.start();
    }

    /** Stops the pages turning by themselves on this bar. */
    static void markUserInteracting(View contentView) {
        Pager pager = findPager(contentView);
        if (pager != null) {
            pager.userInteracting = true;
        }
    }

    private static Pager findPager(View contentView) {
        ViewGroup group = (ViewGroup) contentView;
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i) instanceof Pager) return (Pager) group.getChildAt(i);
        }
        return null;
    }

    private static void scheduleNextPage(final Pager pager) {
        pager.handler.removeCallbacks(pager.nextPage);
        pager.nextPage = new Runnable() {
            @Override
            public void run() {
                if (pager.userInteracting || !pager.isAttachedToWindow() || pager.getAdapter() == null
                        || pager.getAdapter().getCount() < 2) {
                    return;
                }
                pager.setCurrentItem((pager.getCurrentItem() + 1) % pager.getAdapter().getCount(), true);
                scheduleNextPage(pager);
            }
        };
        pager.handler.postDelayed(pager.nextPage, PAGE_MS);
    }

    /** The bar's pager; remembers when the user has taken over. */
    private static class Pager extends ViewPager {
        boolean userInteracting;
        final Handler handler = new Handler(Looper.getMainLooper());
        Runnable nextPage;

        Pager(Activity activity) {
            super(activity);
        }
    }
}
