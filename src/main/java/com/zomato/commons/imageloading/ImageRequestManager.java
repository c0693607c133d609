package com.zomato.commons.imageloading;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.CheckResult;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RawRes;

import com.bumptech.glide.k;
import com.bumptech.glide.l;
import com.bumptech.glide.manager.h;

/**
 * Request manager that hands out {@link ImageRequestBuilder}s and always applies
 * {@link ImageRequestOptions}.
 */
public class ImageRequestManager extends l {

    public ImageRequestManager(@NonNull com.bumptech.glide.e_2 glide, @NonNull h manager,
            @NonNull com.bumptech.glide.manager.l treeNode, @NonNull Context context) {
        super(glide, manager, treeNode, context);
    }

    /**
     * Base-type overrides forward to the typed methods, so callers holding an l still receive
     * ImageRequestBuilder instances.
     */
    @CheckResult
    @NonNull
    @Override
    public k a(@NonNull Class resourceClass) {
        return as(resourceClass);
    }

    @CheckResult
    @NonNull
    @Override
    public k a(@DrawableRes @Nullable @RawRes Integer resourceId) {
        return load(resourceId);
    }

    @CheckResult
    @NonNull
    @Override
    public k a(@Nullable String string) {
        return load(string);
    }

    @CheckResult
    @NonNull
    @Override
    public k f() {
        return asBitmap();
    }

    @CheckResult
    @NonNull
    @Override
    public k g() {
        return asGif();
    }

    @CheckResult
    @NonNull
    @Override
    public k h() {
        return asDrawable();
    }

    /**
     * Creates a request builder for the given resource class.
     *
     * @param resourceClass The type of resource that will be loaded ({@link Drawable}, {@link android.graphics.Bitmap}, etc).
     */
    @CheckResult
    @NonNull
    public <ResourceType> ImageRequestBuilder<ResourceType> as(@NonNull Class<ResourceType> resourceClass) {
        // Built directly from the base fields a and b, so every builder from here is an
        // ImageRequestBuilder bound to this manager.
        return new ImageRequestBuilder<>(a, this, resourceClass, b);
    }

    /**
     * The cast throws ClassCastException if super.f() yields any builder other than an
     * ImageRequestBuilder.
     */
    @CheckResult
    @NonNull
    public ImageRequestBuilder<Bitmap> asBitmap() {
        return (ImageRequestBuilder<Bitmap>) super.f();
    }

    @CheckResult
    @NonNull
    public ImageRequestBuilder<com.bumptech.glide.c.d.e.c_2> asGif() {
        return (ImageRequestBuilder<com.bumptech.glide.c.d.e.c_2>) super.g();
    }

    @CheckResult
    @NonNull
    public ImageRequestBuilder<Drawable> asDrawable() {
        return (ImageRequestBuilder<Drawable>) super.h();
    }

    @CheckResult
    @NonNull
    public ImageRequestBuilder<Drawable> load(@Nullable String string) {
        return (ImageRequestBuilder<Drawable>) super.a(string);
    }

    @CheckResult
    @NonNull
    public ImageRequestBuilder<Drawable> load(@DrawableRes @Nullable @RawRes Integer resourceId) {
        return (ImageRequestBuilder<Drawable>) super.a(resourceId);
    }

    @Override
    protected void a(@NonNull com.bumptech.glide.f.g requestOptions) {
        // Options already of the subclass pass through as given. Anything else is copied into a
        // fresh ImageRequestOptions, so the object passed in is never the one handed to super.
        if (requestOptions instanceof ImageRequestOptions) {
            super.a(requestOptions);
        } else {
            // Wrap foreign options so that only ImageRequestOptions are applied
            ImageRequestOptions newOptions = new ImageRequestOptions().applyOptions(requestOptions);
            super.a(newOptions);
        }
    }

}
