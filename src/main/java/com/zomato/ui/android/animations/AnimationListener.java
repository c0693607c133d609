package com.zomato.ui.android.animations;

import android.view.View;

/**
 * Told of an {@link AnimationHelper} animation on a view; id says which animation it is.
 */
public interface AnimationListener {
    void onAnimationStart(View v, int id);

    void onAnimationEnd(View v, int id);

    void onAnimationCancel(View v, int id);
}
