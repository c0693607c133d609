package com.zomato.commons.imageloading;

import android.content.Context;
import android.support.annotation.CheckResult;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RawRes;

import com.bumptech.glide.f.f;
import com.bumptech.glide.l;
import com.bumptech.glide.m;

/**
 * Request builder whose builder methods return this type.
 *
 * @param <TranscodeType> The type of resource that will be loaded
 */
public class ImageRequestBuilder<TranscodeType> extends com.bumptech.glide.k<TranscodeType> implements Cloneable {

    /**
     * Package-private, so code outside this package gets builders from ImageRequestManager instead
     * of constructing them.
     */
    ImageRequestBuilder(@NonNull com.bumptech.glide.e_2 glide, @NonNull l requestManager,
            @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    /**
     * Each named method casts the base result back to this type; a base result of any other class
     * throws ClassCastException.
     */
    @CheckResult
    @NonNull
    public ImageRequestBuilder<TranscodeType> applyOptions(@NonNull com.bumptech.glide.f.g options) {
        return (ImageRequestBuilder<TranscodeType>) super.a(options);
    }

    @CheckResult
    @NonNull
    public ImageRequestBuilder<TranscodeType> transition(@NonNull m<?, ? super TranscodeType> transition) {
        return (ImageRequestBuilder<TranscodeType>) super.a(transition);
    }

    @CheckResult
    @NonNull
    public ImageRequestBuilder<TranscodeType> listener(@Nullable f<TranscodeType> requestListener) {
        return (ImageRequestBuilder<TranscodeType>) super.a(requestListener);
    }

    @CheckResult
    @NonNull
    public ImageRequestBuilder<TranscodeType> addListener(@Nullable f<TranscodeType> requestListener) {
        return (ImageRequestBuilder<TranscodeType>) super.b(requestListener);
    }

    /**
     * Accepts any base-type builder as the thumbnail, not only an ImageRequestBuilder.
     */
    @NonNull
    public ImageRequestBuilder<TranscodeType> thumbnail(@Nullable com.bumptech.glide.k<TranscodeType> thumbnailRequest) {
        return (ImageRequestBuilder<TranscodeType>) super.a(thumbnailRequest);
    }

    @CheckResult
    @NonNull
    public ImageRequestBuilder<TranscodeType> load(@Nullable Object o) {
        return (ImageRequestBuilder<TranscodeType>) super.a(o);
    }

    @CheckResult
    @NonNull
    public ImageRequestBuilder<TranscodeType> loadUrl(@Nullable String string) {
        return (ImageRequestBuilder<TranscodeType>) super.a(string);
    }

    @CheckResult
    @NonNull
    public ImageRequestBuilder<TranscodeType> loadResource(@DrawableRes @Nullable @RawRes Integer o) {
        return (ImageRequestBuilder<TranscodeType>) super.a(o);
    }

    @CheckResult
    public ImageRequestBuilder<TranscodeType> copy() {
        return (ImageRequestBuilder<TranscodeType>) super.b();
    }

    /**
     * Base-type overrides forward to the named methods, which call super, so chains started
     * through the base type keep returning this type without recursing.
     */
    @CheckResult
    @NonNull
    @Override
    public com.bumptech.glide.k a(@NonNull com.bumptech.glide.f.g options) {
        return applyOptions(options);
    }

    @CheckResult
    @NonNull
    @Override
    public com.bumptech.glide.k a(@NonNull m transition) {
        return transition(transition);
    }

    @CheckResult
    @NonNull
    @Override
    public com.bumptech.glide.k a(@Nullable f requestListener) {
        return listener(requestListener);
    }

    @CheckResult
    @NonNull
    @Override
    public com.bumptech.glide.k b(@Nullable f requestListener) {
        return addListener(requestListener);
    }

    @NonNull
    @Override
    public com.bumptech.glide.k a(@Nullable com.bumptech.glide.k thumbnailRequest) {
        return thumbnail(thumbnailRequest);
    }

    @CheckResult
    @NonNull
    @Override
    public com.bumptech.glide.k a(@Nullable Object o) {
        return load(o);
    }

    @CheckResult
    @NonNull
    @Override
    public com.bumptech.glide.k a(@Nullable String string) {
        return loadUrl(string);
    }

    @CheckResult
    @NonNull
    @Override
    public com.bumptech.glide.k a(@DrawableRes @Nullable @RawRes Integer o) {
        return loadResource(o);
    }

    @CheckResult
    @Override
    public com.bumptech.glide.k b() {
        return copy();
    }

    /**
     * Never throws the declared CloneNotSupportedException itself and returns the same kind of
     * copy as b().
     */
    @CheckResult
    @Override
    public Object clone() throws CloneNotSupportedException {
        return copy();
    }
}
