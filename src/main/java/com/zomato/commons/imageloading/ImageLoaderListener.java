package com.zomato.commons.imageloading;

import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;

import com.bumptech.glide.c.b.p;
import com.bumptech.glide.f.a.h;
import com.bumptech.glide.f.f;

final class ImageLoaderListener implements f<Drawable> {

    /**
     * Must be set before the request completes, because both callbacks dereference it without a
     * null check.
     */
    ImageLoader.LoadListener loadListener;

    @Override
    public boolean a(@Nullable p e, Object model, h<Drawable> target, boolean isFirstResource) {
        loadListener.onLoaded(false);
        return false;
    }

    @Override
    public boolean a(Drawable resource, Object model, h<Drawable> target, com.bumptech.glide.c.a_2 dataSource, boolean isFirstResource) {
        loadListener.onLoaded(true);
        return false;
    }
}
