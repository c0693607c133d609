package com.zomato.commons.imageloading;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.CheckResult;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

/**
 * Request manager that hands out {@link ImageRequestBuilder}s and always applies
 * {@link ImageRequestOptions}.
 */
public class ImageRequestManager extends RequestManager {

    public ImageRequestManager(@NonNull Glide glide, @NonNull Lifecycle manager,
            @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
        super(glide, manager, treeNode, context);
    }

    /**
     * Creates a request builder for the given resource class.
     *
     * @param resourceClass The type of resource that will be loaded ({@link Drawable}, {@link android.graphics.Bitmap}, etc).
     */
    @CheckResult
    @NonNull
    @Override
    public <ResourceType> ImageRequestBuilder<ResourceType> as(@NonNull Class<ResourceType> resourceClass) {
        // Built directly from the base fields glide and context, so every builder from here is an
        // ImageRequestBuilder bound to this manager.
        return new ImageRequestBuilder<>(glide, this, resourceClass, context);
    }

    /**
     * The cast throws ClassCastException if super.asBitmap() yields any builder other than an
     * ImageRequestBuilder.
     */
    @CheckResult
    @NonNull
    @Override
    public ImageRequestBuilder<Bitmap> asBitmap() {
        return (ImageRequestBuilder<Bitmap>) super.asBitmap();
    }

    @CheckResult
    @NonNull
    @Override
    public ImageRequestBuilder<GifDrawable> asGif() {
        return (ImageRequestBuilder<GifDrawable>) super.asGif();
    }

    @CheckResult
    @NonNull
    @Override
    public ImageRequestBuilder<Drawable> asDrawable() {
        return (ImageRequestBuilder<Drawable>) super.asDrawable();
    }

    @CheckResult
    @NonNull
    @Override
    public ImageRequestBuilder<Drawable> load(@Nullable String string) {
        return (ImageRequestBuilder<Drawable>) super.load(string);
    }

    @CheckResult
    @NonNull
    @Override
    public ImageRequestBuilder<Drawable> load(@DrawableRes @Nullable @RawRes Integer resourceId) {
        return (ImageRequestBuilder<Drawable>) super.load(resourceId);
    }

    @Override
    protected void setRequestOptions(@NonNull RequestOptions requestOptions) {
        // Options already of the subclass pass through as given. Anything else is copied into a
        // fresh ImageRequestOptions, so the object passed in is never the one handed to super.
        if (requestOptions instanceof ImageRequestOptions) {
            super.setRequestOptions(requestOptions);
        } else {
            // Wrap foreign options so that only ImageRequestOptions are applied
            ImageRequestOptions newOptions = new ImageRequestOptions().applyOptions(requestOptions);
            super.setRequestOptions(newOptions);
        }
    }

}
