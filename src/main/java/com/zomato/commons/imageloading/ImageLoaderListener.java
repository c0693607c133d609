/*
 * Forwards the outcome of a Glide Drawable request to loadListener as true or false, and returns
 * false from both callbacks so Glide still updates its target.
 */
package com.zomato.commons.imageloading;

import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;

import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.RequestListener;

final class ImageLoaderListener implements RequestListener<Drawable> {

    /**
     * Package-private and not assigned in this class; it has to be set before the request ends,
     * since both callbacks call it without a null check.
     */
    ImageLoader.LoadListener loadListener;

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        loadListener.onLoaded(false);
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
        loadListener.onLoaded(true);
        return false;
    }
}
