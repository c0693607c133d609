/*
 * Subclass of Glide's RequestBuilder whose builder methods call the base method and cast the
 * result back to ImageRequestBuilder, so a chain started from ImageRequestManager keeps this type
 * and its own names such as loadUrl and copy. Each override of a Glide name forwards to a method
 * of its own, which then calls super directly. The casts rely on the base returning this builder
 * or a clone of it.
 */
package com.zomato.commons.imageloading;

import android.content.Context;
import android.support.annotation.CheckResult;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

/**
 * Request builder whose builder methods return this type.
 *
 * @param <TranscodeType> The type of resource that will be loaded
 */
public class ImageRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {

    /**
     * Package-private, so builders are created inside this package, as ImageRequestManager.as
     * does, each bound to the manager passed in.
     */
    ImageRequestBuilder(@NonNull Glide glide, @NonNull RequestManager requestManager,
            @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @CheckResult
    @NonNull
    public ImageRequestBuilder<TranscodeType> applyOptions(@NonNull RequestOptions options) {
        // Calls super.apply, not this.apply: the apply override below forwards here, so routing
        // back through this.apply would recurse without end.
        return (ImageRequestBuilder<TranscodeType>) super.apply(options);
    }

    @CheckResult
    @NonNull
    @Override
    public ImageRequestBuilder<TranscodeType> transition(@NonNull TransitionOptions<?, ? super TranscodeType> transition) {
        return (ImageRequestBuilder<TranscodeType>) super.transition(transition);
    }

    @CheckResult
    @NonNull
    @Override
    public ImageRequestBuilder<TranscodeType> listener(@Nullable RequestListener<TranscodeType> requestListener) {
        return (ImageRequestBuilder<TranscodeType>) super.listener(requestListener);
    }

    @CheckResult
    @NonNull
    @Override
    public ImageRequestBuilder<TranscodeType> addListener(@Nullable RequestListener<TranscodeType> requestListener) {
        return (ImageRequestBuilder<TranscodeType>) super.addListener(requestListener);
    }

    @NonNull
    @Override
    public ImageRequestBuilder<TranscodeType> thumbnail(@Nullable RequestBuilder<TranscodeType> thumbnailRequest) {
        return (ImageRequestBuilder<TranscodeType>) super.thumbnail(thumbnailRequest);
    }

    @CheckResult
    @NonNull
    @Override
    public ImageRequestBuilder<TranscodeType> load(@Nullable Object o) {
        return (ImageRequestBuilder<TranscodeType>) super.load(o);
    }

    @CheckResult
    @NonNull
    public ImageRequestBuilder<TranscodeType> loadUrl(@Nullable String string) {
        // super.load(string) picks the base String overload; calling this.load(string) would loop
        // through the override below and back here.
        return (ImageRequestBuilder<TranscodeType>) super.load(string);
    }

    @CheckResult
    @NonNull
    public ImageRequestBuilder<TranscodeType> loadResource(@DrawableRes @Nullable @RawRes Integer o) {
        return (ImageRequestBuilder<TranscodeType>) super.load(o);
    }

    @CheckResult
    public ImageRequestBuilder<TranscodeType> copy() {
        // The cast needs the base clone to keep the runtime class, as one built on Object.clone
        // does.
        return (ImageRequestBuilder<TranscodeType>) super.clone();
    }

    /**
     * These base-named overrides forward to applyOptions, loadUrl and loadResource, so callers
     * holding a plain RequestBuilder reference get the same calls.
     */
    @CheckResult
    @NonNull
    @Override
    public RequestBuilder<TranscodeType> apply(@NonNull RequestOptions options) {
        return applyOptions(options);
    }

    @CheckResult
    @NonNull
    @Override
    public RequestBuilder<TranscodeType> load(@Nullable String string) {
        return loadUrl(string);
    }

    @CheckResult
    @NonNull
    @Override
    public RequestBuilder<TranscodeType> load(@DrawableRes @Nullable @RawRes Integer o) {
        return loadResource(o);
    }

    /**
     * Returns the same kind of copy as copy().
     */
    @CheckResult
    @Override
    public ImageRequestBuilder<TranscodeType> clone() {
        return copy();
    }
}
