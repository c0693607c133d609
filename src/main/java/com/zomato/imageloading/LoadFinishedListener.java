/*
 * Turns the outcome of a Glide Drawable request into one boolean for an
 * ImageLoader.LoadFinishedCallback: false on failure, true on success.
 */
package com.zomato.imageloading;

import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;

import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.RequestListener;

final class LoadFinishedListener implements RequestListener<Drawable> {
    /**
     * Must be assigned before the request ends, because both methods call it without a null check.
     */
    ImageLoader.LoadFinishedCallback callback;

    @Override
    public boolean onLoadFailed(@Nullable GlideException ex, Object o, Target<Drawable> target, boolean isFirstResource) {
        callback.onLoadResult(false);
        // Returning false still lets Glide update the target.
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object o, Target<Drawable> target,
                     com.bumptech.glide.load.DataSource dataSource,
                     boolean isFirstResource) {
        callback.onLoadResult(true);
        return false;
    }
}
