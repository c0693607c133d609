/*
 * Subclass of Glide's RequestOptions that pairs each option it covers with a set-prefixed method
 * returning ImageRequestOptions. The set methods call the base option on super and cast the
 * result, while overrides of the base names forward to those set methods, so a call through a
 * plain RequestOptions reference ends in the same super call. ImageRequestManager turns other
 * options into this type through applyOptions. The casts rely on the base methods returning this
 * object or a clone of it.
 */
package com.zomato.commons.imageloading;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.CheckResult;
import android.support.annotation.DrawableRes;
import android.support.annotation.FloatRange;
import android.support.annotation.IntRange;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.RequestOptions;

/**
 * Request options whose builder methods return this type.
 */
public final class ImageRequestOptions extends RequestOptions implements Cloneable {

    /**
     * Scales the size used for decoding; the annotation limits it to the range 0 to 1.
     */
    @CheckResult
    @NonNull
    public final ImageRequestOptions setSizeMultiplier(@FloatRange(from = 0.0, to = 1.0) float sizeMultiplier) {
        return (ImageRequestOptions) super.sizeMultiplier(sizeMultiplier);
    }

    @CheckResult
    @NonNull
    public final ImageRequestOptions setSkipMemoryCache(boolean skipMemoryCache) {
        // true keeps this result out of the memory cache, for both reading and writing.
        return (ImageRequestOptions) super.skipMemoryCache(skipMemoryCache);
    }

    @CheckResult
    @NonNull
    public final ImageRequestOptions setDiskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
        // The strategy decides which data and decoded results are written to and read from the
        // disk cache.
        return (ImageRequestOptions) super.diskCacheStrategy(strategy);
    }

    @CheckResult
    @NonNull
    public final ImageRequestOptions setPriority(@NonNull Priority priority) {
        // Sets how this request is ordered against other pending requests.
        return (ImageRequestOptions) super.priority(priority);
    }

    @CheckResult
    @NonNull
    public final ImageRequestOptions setPlaceholder(@Nullable Drawable drawable) {
        // The Drawable and resource-id forms of the placeholder, fallback and error setters each
        // map to the matching base overload.
        return (ImageRequestOptions) super.placeholder(drawable);
    }

    @CheckResult
    @NonNull
    public final ImageRequestOptions setPlaceholderResource(@DrawableRes int placeholderResId) {
        return (ImageRequestOptions) super.placeholder(placeholderResId);
    }

    @CheckResult
    @NonNull
    public final ImageRequestOptions setFallback(@Nullable Drawable drawable) {
        return (ImageRequestOptions) super.fallback(drawable);
    }

    @CheckResult
    @NonNull
    public final ImageRequestOptions setFallbackResource(@DrawableRes int fallbackResId) {
        return (ImageRequestOptions) super.fallback(fallbackResId);
    }

    @CheckResult
    @NonNull
    public final ImageRequestOptions setError(@Nullable Drawable drawable) {
        return (ImageRequestOptions) super.error(drawable);
    }

    @CheckResult
    @NonNull
    public final ImageRequestOptions setErrorResource(@DrawableRes int errorResId) {
        return (ImageRequestOptions) super.error(errorResId);
    }

    @CheckResult
    @NonNull
    public final ImageRequestOptions setOnlyRetrieveFromCache(boolean onlyRetrieveFromCache) {
        // true makes the request fail instead of fetching when the image is not already cached.
        return (ImageRequestOptions) super.onlyRetrieveFromCache(onlyRetrieveFromCache);
    }

    @CheckResult
    @NonNull
    public final ImageRequestOptions setOverrideSize(int width, int height) {
        // Fixed decode size in pixels in place of the target's measured size; the one-argument
        // form below uses the same value for width and height.
        return (ImageRequestOptions) super.override(width, height);
    }

    @CheckResult
    @NonNull
    public final ImageRequestOptions setOverrideSize(int size) {
        return (ImageRequestOptions) super.override(size);
    }

    @CheckResult
    @NonNull
    public final ImageRequestOptions setFormat(@NonNull DecodeFormat format) {
        // The format picks the bitmap configuration used when decoding.
        return (ImageRequestOptions) super.format(format);
    }

    /**
     * Unlike the other builders this result is not annotated non-null, and clone() returns it
     * unchanged.
     */
    @CheckResult
    public final ImageRequestOptions copyOptions() {
        return (ImageRequestOptions) super.clone();
    }

    @CheckResult
    @NonNull
    public final <T> ImageRequestOptions setOption(@NonNull Option<T> option, @NonNull T value) {
        // Stores a typed option value that decoders and loaders can read.
        return (ImageRequestOptions) super.set(option, value);
    }

    @CheckResult
    @NonNull
    public final ImageRequestOptions setResourceClass(@NonNull Class<?> resourceClass) {
        // Sets the resource class the decode step has to produce.
        return (ImageRequestOptions) super.decode(resourceClass);
    }

    @CheckResult
    @NonNull
    public final ImageRequestOptions setDownsample(@NonNull DownsampleStrategy downsample) {
        // The strategy controls how an image larger than the requested size is scaled down.
        return (ImageRequestOptions) super.downsample(downsample);
    }

    @CheckResult
    @NonNull
    public final ImageRequestOptions setTimeout(@IntRange(from = 0) int timeout) {
        // The timeout is in milliseconds, and the annotation keeps it at 0 or above.
        return (ImageRequestOptions) super.timeout(timeout);
    }

    @CheckResult
    @NonNull
    @Override
    public final ImageRequestOptions centerCrop() {
        // centerCrop, fitCenter and circleCrop override the base names directly and have no
        // set-prefixed twin.
        return (ImageRequestOptions) super.centerCrop();
    }

    @CheckResult
    @NonNull
    @Override
    public final ImageRequestOptions fitCenter() {
        return (ImageRequestOptions) super.fitCenter();
    }

    @CheckResult
    @NonNull
    @Override
    public final ImageRequestOptions circleCrop() {
        return (ImageRequestOptions) super.circleCrop();
    }

    @CheckResult
    @NonNull
    public final ImageRequestOptions setBitmapTransformation(@NonNull Transformation<Bitmap> transformation) {
        return (ImageRequestOptions) super.transform(transformation);
    }

    @CheckResult
    @NonNull
    public final ImageRequestOptions applyOptions(@NonNull RequestOptions options) {
        // Merges the options set on the argument into this object. The apply override below
        // forwards here, and this method calls super.apply so the two cannot recurse.
        return (ImageRequestOptions) super.apply(options);
    }

    @NonNull
    @Override
    public final ImageRequestOptions optionalCenterCrop() {
        // The optional variants apply the transformation only when the resource type supports it,
        // instead of failing on other types.
        return (ImageRequestOptions) super.optionalCenterCrop();
    }

    @NonNull
    @Override
    public final ImageRequestOptions optionalFitCenter() {
        return (ImageRequestOptions) super.optionalFitCenter();
    }

    @CheckResult
    @Override
    public ImageRequestOptions clone() {
        return copyOptions();
    }

    /**
     * Each override below keeps the base name and the declared RequestOptions return type, but
     * because it forwards to a set method the object returned is still an ImageRequestOptions and
     * can be cast back.
     */
    @CheckResult
    @NonNull
    @Override
    public RequestOptions sizeMultiplier(@FloatRange(from = 0.0, to = 1.0) float sizeMultiplier) {
        return setSizeMultiplier(sizeMultiplier);
    }

    @CheckResult
    @NonNull
    @Override
    public RequestOptions placeholder(@DrawableRes int placeholderResId) {
        return setPlaceholderResource(placeholderResId);
    }

    @CheckResult
    @NonNull
    @Override
    public RequestOptions override(int width, int height) {
        return setOverrideSize(width, height);
    }

    @CheckResult
    @NonNull
    @Override
    public RequestOptions placeholder(@Nullable Drawable drawable) {
        return setPlaceholder(drawable);
    }

    @CheckResult
    @NonNull
    @Override
    public RequestOptions downsample(@NonNull DownsampleStrategy downsample) {
        return setDownsample(downsample);
    }

    @CheckResult
    @NonNull
    @Override
    public RequestOptions set(@NonNull Option option, @NonNull Object value) {
        // The raw Option and Object of the base signature are passed on to the generic setOption
        // without a type check.
        return setOption(option, value);
    }

    @CheckResult
    @NonNull
    @Override
    public RequestOptions transform(@NonNull Transformation transformation) {
        return setBitmapTransformation(transformation);
    }

    @CheckResult
    @NonNull
    @Override
    public RequestOptions apply(@NonNull RequestOptions options) {
        // ImageRequestManager.setRequestOptions reaches super.apply through this route when it
        // wraps options of another type.
        return applyOptions(options);
    }

    @CheckResult
    @NonNull
    @Override
    public RequestOptions priority(@NonNull Priority priority) {
        return setPriority(priority);
    }

    @CheckResult
    @NonNull
    @Override
    public RequestOptions skipMemoryCache(boolean skipMemoryCache) {
        return setSkipMemoryCache(skipMemoryCache);
    }

    @CheckResult
    @NonNull
    @Override
    public RequestOptions fallback(@DrawableRes int fallbackResId) {
        return setFallbackResource(fallbackResId);
    }

    @CheckResult
    @NonNull
    @Override
    public RequestOptions fallback(@Nullable Drawable drawable) {
        return setFallback(drawable);
    }

    @CheckResult
    @NonNull
    @Override
    public RequestOptions diskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
        return setDiskCacheStrategy(strategy);
    }

    @CheckResult
    @NonNull
    @Override
    public RequestOptions format(@NonNull DecodeFormat format) {
        return setFormat(format);
    }

    @CheckResult
    @NonNull
    @Override
    public RequestOptions decode(@NonNull Class resourceClass) {
        return setResourceClass(resourceClass);
    }

    @CheckResult
    @NonNull
    @Override
    public RequestOptions onlyRetrieveFromCache(boolean onlyRetrieveFromCache) {
        return setOnlyRetrieveFromCache(onlyRetrieveFromCache);
    }

    @CheckResult
    @NonNull
    @Override
    public RequestOptions error(@DrawableRes int errorResId) {
        return setErrorResource(errorResId);
    }

    @CheckResult
    @NonNull
    @Override
    public RequestOptions error(@Nullable Drawable drawable) {
        return setError(drawable);
    }

    @CheckResult
    @NonNull
    @Override
    public RequestOptions override(int size) {
        return setOverrideSize(size);
    }

    @CheckResult
    @NonNull
    @Override
    public RequestOptions timeout(@IntRange(from = 0) int timeout) {
        return setTimeout(timeout);
    }
}
