package com.zomato.ui.android.animations;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * The tap feedback animations: the view pops up a little and settles back.
 */
public class AnimationHelper {

    public static final int ANIMATION_CLICK = 1;
    public static final int ANIMATION_LIKE_TEXT = 2;

    private static final float CLICK_SCALE = 1.2f;
    private static final float LIKE_TEXT_SCALE = 1.4f;

    private final AnimationListener listener;

    private AnimationHelper(AnimationListener listener) {
        this.listener = listener;
    }

    /** @param listener told of the animations' start, end and cancel; may be null */
    public static AnimationHelper getInstance(AnimationListener listener) {
        return new AnimationHelper(listener);
    }

    public void animateClick(View view) {
        pop(view, CLICK_SCALE, 100L, 100L, ANIMATION_CLICK, listener);
    }

    public void animateLikeText(View view) {
        pop(view, LIKE_TEXT_SCALE, 150L, 150L, ANIMATION_LIKE_TEXT, listener);
    }

    /** The click pop with the given grow and settle durations in milliseconds. */
    public static void animate(View view, long growMs, long settleMs) {
        pop(view, CLICK_SCALE, growMs, settleMs, ANIMATION_CLICK, null);
    }

    private static void pop(final View view, float scale, long growMs, long settleMs, final int id, final AnimationListener listener) {
        if (view == null) return;
        AnimatorSet grow = new AnimatorSet();
        grow.playTogether(ObjectAnimator.ofFloat(view, View.SCALE_X, 1f, scale), ObjectAnimator.ofFloat(view, View.SCALE_Y, 1f, scale));
        grow.setDuration(growMs);
        AnimatorSet settle = new AnimatorSet();
        settle.playTogether(ObjectAnimator.ofFloat(view, View.SCALE_X, scale, 1f), ObjectAnimator.ofFloat(view, View.SCALE_Y, scale, 1f));
        settle.setDuration(settleMs);
        AnimatorSet pop = new AnimatorSet();
        pop.playSequentially(grow, settle);
        if (listener != null) {
            pop.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    listener.onAnimationStart(view, id);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    listener.onAnimationEnd(view, id);
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    listener.onAnimationCancel(view, id);
                }
            });
        }
        pop.start();
    }
}
