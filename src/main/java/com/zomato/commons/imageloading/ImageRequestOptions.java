package com.zomato.commons.imageloading;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.CheckResult;
import android.support.annotation.DrawableRes;
import android.support.annotation.FloatRange;
import android.support.annotation.IntRange;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.c.d.a.k;
import com.bumptech.glide.c.h;
import com.bumptech.glide.c.i;
import com.bumptech.glide.c.m;

/**
 * Request options whose builder methods return this type.
 */
public final class ImageRequestOptions extends com.bumptech.glide.f.g implements Cloneable {

    /**
     * Every named setter below casts what the base method returns, so the base must return an
     * ImageRequestOptions or a ClassCastException follows. Annotated ranges, such as 0 to 1 for
     * the size multiplier or at least 0 retries, are lint checks only and are not enforced at run
     * time.
     */
    @CheckResult
    @NonNull
    public final ImageRequestOptions setSizeMultiplier(@FloatRange(from = 0.0, to = 1.0) float sizeMultiplier) {
        return (ImageRequestOptions) super.a(sizeMultiplier);
    }

    @CheckResult
    @NonNull
    public final ImageRequestOptions setSkipMemoryCache(boolean skipMemoryCache) {
        return (ImageRequestOptions) super.a(skipMemoryCache);
    }

    @CheckResult
    @NonNull
    public final ImageRequestOptions setDiskCacheStrategy(@NonNull com.bumptech.glide.c.b.i strategy) {
        return (ImageRequestOptions) super.b(strategy);
    }

    @CheckResult
    @NonNull
    public final ImageRequestOptions setPriority(@NonNull com.bumptech.glide.i priority) {
        return (ImageRequestOptions) super.a(priority);
    }

    @CheckResult
    @NonNull
    public final ImageRequestOptions setPlaceholder(@Nullable Drawable drawable) {
        return (ImageRequestOptions) super.a(drawable);
    }

    @CheckResult
    @NonNull
    public final ImageRequestOptions setPlaceholderResource(@DrawableRes int placeholderResId) {
        return (ImageRequestOptions) super.a(placeholderResId);
    }

    @CheckResult
    @NonNull
    public final ImageRequestOptions setFallback(@Nullable Drawable drawable) {
        return (ImageRequestOptions) super.b(drawable);
    }

    @CheckResult
    @NonNull
    public final ImageRequestOptions setFallbackResource(@DrawableRes int fallbackResId) {
        return (ImageRequestOptions) super.b(fallbackResId);
    }

    @CheckResult
    @NonNull
    public final ImageRequestOptions setError(@Nullable Drawable drawable) {
        return (ImageRequestOptions) super.c(drawable);
    }

    @CheckResult
    @NonNull
    public final ImageRequestOptions setErrorResource(@DrawableRes int errorResId) {
        return (ImageRequestOptions) super.c(errorResId);
    }

    @CheckResult
    @NonNull
    public final ImageRequestOptions setOnlyRetrieveFromCache(boolean onlyRetrieveFromCache) {
        return (ImageRequestOptions) super.b(onlyRetrieveFromCache);
    }

    @CheckResult
    @NonNull
    public final ImageRequestOptions setOverrideSize(int width, int height) {
        return (ImageRequestOptions) super.a(width, height);
    }

    @CheckResult
    @NonNull
    public final ImageRequestOptions setTimeout(int timeout) {
        return (ImageRequestOptions) super.d(timeout);
    }

    @CheckResult
    @NonNull
    public final ImageRequestOptions setDownsampleStrategy(@NonNull h strategy) {
        return (ImageRequestOptions) super.b(strategy);
    }

    /**
     * Unlike the other builders this result is not annotated non-null, and both the a() override
     * and clone return it unchanged.
     */
    @CheckResult
    public final ImageRequestOptions copyOptions() {
        return (ImageRequestOptions) super.a();
    }

    @CheckResult
    @NonNull
    public final <T> ImageRequestOptions setOption(@NonNull i<T> option, @NonNull T value) {
        return (ImageRequestOptions) super.a(option, value);
    }

    @CheckResult
    @NonNull
    public final ImageRequestOptions setResourceClass(@NonNull Class<?> resourceClass) {
        return (ImageRequestOptions) super.b(resourceClass);
    }

    @CheckResult
    @NonNull
    public final ImageRequestOptions setDownsample(@NonNull k downsample) {
        return (ImageRequestOptions) super.a(downsample);
    }

    @CheckResult
    @NonNull
    public final ImageRequestOptions setMaxRetries(@IntRange(from = 0) int maxRetries) {
        return (ImageRequestOptions) super.e(maxRetries);
    }

    @CheckResult
    @NonNull
    public final ImageRequestOptions centerCrop() {
        return (ImageRequestOptions) super.d();
    }

    @CheckResult
    @NonNull
    public final ImageRequestOptions fitCenter() {
        return (ImageRequestOptions) super.e();
    }

    @CheckResult
    @NonNull
    public final ImageRequestOptions circleCrop() {
        return (ImageRequestOptions) super.f();
    }

    @CheckResult
    @NonNull
    public final ImageRequestOptions setBitmapTransformation(@NonNull m<Bitmap> transformation) {
        return (ImageRequestOptions) super.a(transformation);
    }

    /**
     * ImageRequestManager relies on this to copy options of the base type into an instance of this
     * class.
     */
    @CheckResult
    @NonNull
    public final ImageRequestOptions applyOptions(@NonNull com.bumptech.glide.f.g options) {
        return (ImageRequestOptions) super.a(options);
    }

    @NonNull
    public final ImageRequestOptions optionalCenterCrop() {
        return (ImageRequestOptions) super.g();
    }

    @NonNull
    public final ImageRequestOptions optionalFitCenter() {
        return (ImageRequestOptions) super.h();
    }

    /**
     * Each base-class override forwards to the named method of this class, and each named method
     * calls super directly, so the pair never recurses. Chains started through the base type
     * therefore still pass through this class and keep returning this type.
     */
    @CheckResult
    @Override
    public com.bumptech.glide.f.g a() {
        return copyOptions();
    }

    @CheckResult
    @NonNull
    @Override
    public com.bumptech.glide.f.g a(@FloatRange(from = 0.0, to = 1.0) float sizeMultiplier) {
        return setSizeMultiplier(sizeMultiplier);
    }

    @CheckResult
    @NonNull
    @Override
    public com.bumptech.glide.f.g a(@DrawableRes int placeholderResId) {
        return setPlaceholderResource(placeholderResId);
    }

    @CheckResult
    @NonNull
    @Override
    public com.bumptech.glide.f.g a(int width, int height) {
        return setOverrideSize(width, height);
    }

    @CheckResult
    @NonNull
    @Override
    public com.bumptech.glide.f.g a(@Nullable Drawable drawable) {
        return setPlaceholder(drawable);
    }

    @CheckResult
    @NonNull
    @Override
    public com.bumptech.glide.f.g a(@NonNull k downsample) {
        return setDownsample(downsample);
    }

    /**
     * Raw-typed override: the value is not checked against the option's type parameter before it
     * reaches setOption.
     */
    @CheckResult
    @NonNull
    @Override
    public com.bumptech.glide.f.g a(@NonNull i option, @NonNull Object value) {
        return setOption(option, value);
    }

    @CheckResult
    @NonNull
    @Override
    public com.bumptech.glide.f.g a(@NonNull m transformation) {
        return setBitmapTransformation(transformation);
    }

    @CheckResult
    @NonNull
    @Override
    public com.bumptech.glide.f.g a(@NonNull com.bumptech.glide.f.g options) {
        return applyOptions(options);
    }

    @CheckResult
    @NonNull
    @Override
    public com.bumptech.glide.f.g a(@NonNull com.bumptech.glide.i priority) {
        return setPriority(priority);
    }

    @CheckResult
    @NonNull
    @Override
    public com.bumptech.glide.f.g a(boolean skipMemoryCache) {
        return setSkipMemoryCache(skipMemoryCache);
    }

    @CheckResult
    @NonNull
    @Override
    public com.bumptech.glide.f.g b(@DrawableRes int fallbackResId) {
        return setFallbackResource(fallbackResId);
    }

    @CheckResult
    @NonNull
    @Override
    public com.bumptech.glide.f.g b(@Nullable Drawable drawable) {
        return setFallback(drawable);
    }

    @CheckResult
    @NonNull
    @Override
    public com.bumptech.glide.f.g b(@NonNull com.bumptech.glide.c.b.i strategy) {
        return setDiskCacheStrategy(strategy);
    }

    @CheckResult
    @NonNull
    @Override
    public com.bumptech.glide.f.g b(@NonNull h strategy) {
        return setDownsampleStrategy(strategy);
    }

    @CheckResult
    @NonNull
    @Override
    public com.bumptech.glide.f.g b(@NonNull Class resourceClass) {
        return setResourceClass(resourceClass);
    }

    @CheckResult
    @NonNull
    @Override
    public com.bumptech.glide.f.g b(boolean onlyRetrieveFromCache) {
        return setOnlyRetrieveFromCache(onlyRetrieveFromCache);
    }

    @CheckResult
    @NonNull
    @Override
    public com.bumptech.glide.f.g c(@DrawableRes int errorResId) {
        return setErrorResource(errorResId);
    }

    @CheckResult
    @NonNull
    @Override
    public com.bumptech.glide.f.g c(@Nullable Drawable drawable) {
        return setError(drawable);
    }

    /**
     * The declared CloneNotSupportedException is never thrown from this body, which only delegates
     * to copyOptions.
     */
    @CheckResult
    @Override
    public Object clone() throws CloneNotSupportedException {
        return copyOptions();
    }

    @CheckResult
    @NonNull
    @Override
    public com.bumptech.glide.f.g d() {
        return centerCrop();
    }

    @CheckResult
    @NonNull
    @Override
    public com.bumptech.glide.f.g d(int timeout) {
        return setTimeout(timeout);
    }

    @CheckResult
    @NonNull
    @Override
    public com.bumptech.glide.f.g e() {
        return fitCenter();
    }

    @CheckResult
    @NonNull
    @Override
    public com.bumptech.glide.f.g e(@IntRange(from = 0) int maxRetries) {
        return setMaxRetries(maxRetries);
    }

    @CheckResult
    @NonNull
    @Override
    public com.bumptech.glide.f.g f() {
        return circleCrop();
    }

    @NonNull
    @Override
    public com.bumptech.glide.f.g g() {
        return optionalCenterCrop();
    }

    @NonNull
    @Override
    public com.bumptech.glide.f.g h() {
        return optionalFitCenter();
    }
}
