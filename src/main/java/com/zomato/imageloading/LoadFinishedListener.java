package com.zomato.imageloading;

import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;

import com.bumptech.glide.c.b.p;
import com.bumptech.glide.f.a.h;
import com.bumptech.glide.f.f;

/**
 * callback is never null-checked, so it must be set before either result arrives. Success reports
 * true and failure false; both methods return false.
 */
final class LoadFinishedListener implements f<Drawable> {
    ImageLoader.LoadFinishedCallback callback;

    @Override
    public boolean a(@Nullable p ex, Object o, h<Drawable> target, boolean isFirstResource) {
        callback.onLoadResult(false);
        return false;
    }

    @Override
    public boolean a(Drawable resource, Object o, h<Drawable> target,
                     com.bumptech.glide.c.a_2 dataSource,
                     boolean isFirstResource) {
        callback.onLoadResult(true);
        return false;
    }
}
