package com.zomato.commons.imageloading;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.target.ViewTarget;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.RequestBuilder;
import com.zomato.commons.R;
import com.zomato.commons.logging.CrashReporter;

public class ImageLoader {
    /**
     * These three transitions are created on first use by their getters and then shared by every
     * later request with a matching style code.
     */
    private static BitmapTransitionOptions shortFadeTransition;
    private static BitmapTransitionOptions longFadeTransition;
    private static BitmapTransitionOptions defaultTransition;
    private static Context appContext;

    /**
     * Call before loading. It registers R.id.glide_tag through ViewTarget.setTagId and keeps the context in a
     * static field.
     */
    public static void init(Context context) {
        try {
            ViewTarget.setTagId(R.id.glide_tag);
        } catch (IllegalArgumentException alreadySet) {
            // glide takes the tag id once; a second init (dev options re-running the SDK setup) keeps it.
        }
        ImageLoader.appContext = context;
    }

    /**
     * Grey placeholder while loading and grey fallback for a null model, with error(null) setting
     * no error drawable. Like the helpers below it returns a new object on each call, because
     * buildOptions changes the options it receives and a shared instance would carry one request's
     * ids into the next.
     */
    private static RequestOptions placeholderOptions() {
        return new RequestOptions().placeholder(R.color.color_light_grey)
                .fallback(R.color.color_light_grey).error(null);
    }

    private static RequestOptions transparentOptions() {
        return new RequestOptions().fallback(R.color.color_transparent).error(null);
    }

    private static RequestOptions emptyOptions() {
        return new RequestOptions().fallback((Drawable) null).error(null);
    }

    private static RequestOptions greyOptions() {
        return new RequestOptions().fallback(R.color.color_light_grey).error(null);
    }

    /**
     * -Integer.MAX_VALUE for both size arguments means no custom placeholder or error id; style 0
     * gives the grey placeholder and no fade.
     */
    public static void load(ImageView imageView, String url) {
        loadImage(imageView, null, url, 0, null, -Integer.MAX_VALUE, -Integer.MAX_VALUE);
    }

    public static void load(
            ImageView imageView,
            @Nullable ProgressBar progressBar,
            String url) {
        loadImage(imageView, progressBar, url, 0, null, -Integer.MAX_VALUE, -Integer.MAX_VALUE);
    }

    /**
     * fromApp is ignored; the call behaves exactly like the three-argument load.
     */
    @Deprecated
    public static void load(ImageView imageView, @Nullable ProgressBar progressBar, String url, boolean fromApp) {
        load(imageView, progressBar, url);
    }

    public static void load(
            ImageView imageView,
            ProgressBar progressBar,
            String url,
            int options) {
        loadImage(imageView, progressBar, url, options, null, -Integer.MAX_VALUE, -Integer.MAX_VALUE);
    }

    public static void load(
            ImageView imageView,
            ProgressBar progressBar,
            String url,
            int options,
            ImageLoadCallback imageLoadCallback) {
        loadImage(imageView, progressBar, url, options, imageLoadCallback, -Integer.MAX_VALUE, -Integer.MAX_VALUE);
    }

    /**
     * Resource route with style 0 and no progress bar. It goes straight to loadResource, so the
     * view and activity checks that loadImage makes are not run.
     */
    public static void load(ImageView imageView, @DrawableRes int resourceID, ImageLoadCallback imageLoadCallback) {
        loadResource(imageView, null, resourceID, 0, imageLoadCallback, -Integer.MAX_VALUE, -Integer.MAX_VALUE);
    }

    /**
     * Builds a Glide request for a drawable id and starts it; width and height are the placeholder
     * and error ids read by buildOptions.
     */
    public static void loadResource(
            ImageView imageView,
            ProgressBar progressBar,
            @DrawableRes int resource,
            int options,
            @Nullable ImageLoader.ImageLoadCallback imageLoadCallback,
            int width,
            int height) {

        RequestBuilder<Bitmap> bitmapRequest = buildResourceRequest(imageView, resource, options, imageLoadCallback, progressBar, width, height);

        startLoad(imageLoadCallback, progressBar, imageView, bitmapRequest);
    }

    public static void loadImage(ImageView imageView,
                                 ProgressBar progressBar,
                                 String imageUrl,
                                 int options,
                                 @Nullable ImageLoadCallback imageLoadCallback,
                                 int width,
                                 int height) {
        if (isViewInvalid(imageView)) {
            return;
        }

        if (loadVectorResource(imageUrl, imageView)) return;

        if (loadDrawableResource(imageView, progressBar, imageUrl, options, imageLoadCallback, width, height))
            return;

        RequestBuilder<Bitmap> bitmapRequest = buildUrlRequest(imageView, imageUrl, options, imageLoadCallback, progressBar, width, height);

        startLoad(imageLoadCallback, progressBar, imageView, bitmapRequest);
    }

    /**
     * onStart and the progress bar come before into(), because into() starts the request and a
     * memory-cache hit can complete within that call and hide the bar again; showing the bar
     * afterwards would leave it visible.
     */
    private static void startLoad(@Nullable ImageLoadCallback imageLoadCallback, ProgressBar progressBar, ImageView imageView, RequestBuilder<Bitmap> loadRequest) {

        if (imageLoadCallback != null) {
            imageLoadCallback.onStart(imageView);
        }
        if (progressBar != null && progressBar.getVisibility() != View.VISIBLE) {
            progressBar.setVisibility(View.VISIBLE);
        }


        // into() first clears any earlier request on this view, which Glide finds through the view
        // tag registered in init.
        loadRequest.into(imageView);
    }

    private static boolean loadVectorResource(String imageUrl, ImageView imageView) {
        if (!TextUtils.isEmpty(imageUrl) && imageUrl.startsWith(ImageLoader.VECTOR_URL)) {
            // replaceAll reads the prefix as a regular expression; it has no special characters,
            // so every literal occurrence is removed.
            String resId = imageUrl.replaceAll(ImageLoader.VECTOR_URL, "");

            try {
                imageView.setImageResource(Integer.parseInt(resId));
                return true;
            } catch (NumberFormatException e) {
                CrashReporter.logThrowable(e);
            }
        }
        return false;
    }

    /**
     * Same parse as the vector route, but the id goes through loadResource, so it gets Glide
     * placeholders, the style's fade, the callback and the progress bar. A parse failure is logged
     * and false is returned, sending the string on to the URL route.
     */
    private static boolean loadDrawableResource(ImageView imageView, ProgressBar progressBar, String imageUrl, int options, @Nullable ImageLoadCallback imageLoadCallback, int width, int height) {
        if (!TextUtils.isEmpty(imageUrl) && imageUrl.startsWith(ImageLoader.DRAWABLE_URL)) {
            String resId = imageUrl.replaceAll(ImageLoader.DRAWABLE_URL, "");

            try {
                loadResource(imageView, progressBar, Integer.parseInt(resId), options, imageLoadCallback, width, height);
                return true;
            } catch (NumberFormatException e) {
                CrashReporter.logThrowable(e);
            }
        }
        return false;
    }

    /**
     * asBitmap makes the listener and callback receive a Bitmap. listener() replaces any listener
     * set earlier on this builder, so ProgressRequestListener is the only one.
     */
    private static RequestBuilder<Bitmap> buildUrlRequest(ImageView imageView, String imageUrl, int options, @Nullable ImageLoadCallback imageLoadCallback, ProgressBar progressBar, int width, int height) {
        RequestOptions requestOptions = buildOptions(imageView, options, width, height);
        RequestBuilder<Bitmap> bitmapRequest = com.bumptech.glide.Glide.with(imageView).asBitmap()
                .load(imageUrl)
                .apply(requestOptions)
                .listener(new ProgressRequestListener(imageLoadCallback, progressBar, imageView));

        applyTransition(options, bitmapRequest);
        return bitmapRequest;
    }

    /**
     * Same chain as buildUrlRequest, but the id is boxed to Integer so Glide treats the model as a
     * resource id rather than a string.
     */
    private static RequestBuilder<Bitmap> buildResourceRequest(ImageView imageView, @DrawableRes int imageId, int options, @Nullable ImageLoadCallback imageLoadCallback, ProgressBar progressBar, int width, int height) {
        RequestOptions requestOptions = buildOptions(imageView, options, width, height);
        RequestBuilder<Bitmap> bitmapRequest = com.bumptech.glide.Glide.with(imageView).asBitmap()
                .load(Integer.valueOf(imageId))
                .apply(requestOptions)
                .listener(new ProgressRequestListener(imageLoadCallback, progressBar, imageView));
        applyTransition(options, bitmapRequest);
        return bitmapRequest;
    }

    /**
     * Example: style 3 with width -Integer.MAX_VALUE and height set to a colour id starts from
     * greyOptions, gets no placeholder, and has both its null error and its grey fallback replaced
     * by that id.
     */
    private static RequestOptions buildOptions(ImageView imageView, int options, int width, int height) {
        RequestOptions requestOptions = optionsForType(options);

        // -Integer.MAX_VALUE marks a value that was not given. Despite their names, width and
        // height carry the placeholder and error resource ids (callers pass colour ids here).
        if (width != -Integer.MAX_VALUE) {
            requestOptions.placeholder(width);
        }
        if (height != -Integer.MAX_VALUE) {
            requestOptions.error(height);
            requestOptions.fallback(height);
        }
        // A view without layout params skips this step. Only when both dimensions are WRAP_CONTENT
        // is override given Integer.MIN_VALUE.
        if (imageView.getLayoutParams() != null) {
            ViewGroup.LayoutParams params = imageView.getLayoutParams();
            if (params.height == ViewGroup.LayoutParams.WRAP_CONTENT &&
                    params.width == ViewGroup.LayoutParams.WRAP_CONTENT) {
                // Integer.MIN_VALUE is Glide's Target.SIZE_ORIGINAL, so the bitmap is decoded at
                // its source size instead of a size measured from the view.
                requestOptions.override(Integer.MIN_VALUE);
            }
        }
        return requestOptions;
    }

    /**
     * Styles 1 and 2 fade over 400 ms, 3 and 4 over 800 ms, and 6 uses CrossFadeFactory; 0, 5 and
     * any other code leave the builder's transition unset.
     */
    private static void applyTransition(int options, RequestBuilder<Bitmap> bitmapRequest) {
        BitmapTransitionOptions transition = null;

        switch (options) {
            case 1:
            case 2:
                transition = getShortFadeTransition();
                break;
            case 3:
            case 4:
                transition = getLongFadeTransition();
                break;
            case 6:
                transition = getDefaultTransition();
                break;
        }

        if (transition != null) {
            bitmapRequest.transition(transition);
        }
    }

    private static BitmapTransitionOptions getDefaultTransition() {
        if (ImageLoader.defaultTransition == null) {
            ImageLoader.defaultTransition = BitmapTransitionOptions.with(new CrossFadeFactory());
        }
        return ImageLoader.defaultTransition;
    }

    /**
     * setCrossFadeEnabled(true) fades the placeholder out while the image fades in, instead of
     * drawing the image over it.
     */
    private static BitmapTransitionOptions getShortFadeTransition() {
        if (ImageLoader.shortFadeTransition == null) {
            shortFadeTransition = BitmapTransitionOptions.withCrossFade(new com.bumptech.glide.request.transition.DrawableCrossFadeFactory.Builder(400).setCrossFadeEnabled(true).build());
        }
        return ImageLoader.shortFadeTransition;
    }

    private static BitmapTransitionOptions getLongFadeTransition() {
        if (ImageLoader.longFadeTransition == null) {
            longFadeTransition = BitmapTransitionOptions.withCrossFade(new com.bumptech.glide.request.transition.DrawableCrossFadeFactory.Builder(800).setCrossFadeEnabled(true).build());
        }
        return ImageLoader.longFadeTransition;
    }

    /**
     * Loads into Glide's caches without a view: preload() has no ImageView target, the
     * one-argument listener passes a null view to onSuccess, and no progress bar is shown. It
     * applies style 0 options with no transition, and returns without calling onStart when the
     * context's activity is gone.
     */
    public static void loadWithContext(
            Context context,
            String url,
            ImageLoader.ImageLoadCallback imageLoadCallback) {
        if (isContextInvalid(context)) {
            return;
        }

        if (imageLoadCallback != null) {
            imageLoadCallback.onStart(null);
        }
        com.bumptech.glide.Glide.with(context).asBitmap()
                .load(url)
                .apply(optionsForType(0))
                .listener(new ProgressRequestListener(imageLoadCallback))
                .preload();
    }

    private static final String VECTOR_URL = "vector://";

    private static final String DRAWABLE_URL = "drawable://";

    /**
     * A null view counts as invalid; otherwise the view's own context decides.
     */
    private static boolean isViewInvalid(View view) {
        if (view == null) {
            return true;
        } else {
            return isContextInvalid(view.getContext());
        }
    }

    /**
     * Example: a theme wrapper around an activity unwraps to that activity, so the load is dropped
     * once it is finishing or destroyed; a service context, with no activity underneath, is
     * treated as invalid as well.
     */
    private static boolean isContextInvalid(Context imageContext) {
        if (imageContext == null) {
            return true;
        } else if (imageContext instanceof Application) {
            // An application context is not tied to an activity's lifecycle
            return false;
        }
        Activity activity = findActivity(imageContext);
        if (activity == null) {
            return true;
        } else if (activity.isDestroyed() || activity.isFinishing()) {
            return true;
        }
        return false;
    }

    /**
     * Follows getBaseContext() links until it reaches an Activity; a chain that ends in a context
     * that is not a wrapper, or in a null base, gives null.
     */
    private static Activity findActivity(Context context) {
        if (context == null) {
            return null;
        } else if (context instanceof Activity) {
            return (Activity) context;
        } else if (context instanceof ContextWrapper) {
            Context baseContext = ((ContextWrapper) context).getBaseContext();
            if (baseContext != null) {
                return findActivity(baseContext);
            }
        }
        return null;
    }

    public interface LoadListener {
        void onLoaded(boolean success);
    }

    /**
     * onStart runs before the request starts, with a null view when called from loadWithContext,
     * and onSuccess runs from ProgressRequestListener. With no failure method, a failed load makes
     * no call after onStart.
     */
    public interface ImageLoadCallback {
        void onStart(@Nullable View view);

        void onSuccess(@Nullable View view, Bitmap bitmap);
    }

    /**
     * 0, 1 and unknown codes give the grey placeholder and fallback; 2, 4 and 6 give no
     * placeholder and no fallback drawable; 3 gives a grey fallback only; 5 a transparent fallback
     * only. Each branch returns new options.
     */
    private static RequestOptions optionsForType(int type) {
        switch (type) {
            case 0:
                return placeholderOptions();
            case 1:
                return placeholderOptions();
            case 4:
                return emptyOptions();
            case 3:
                return greyOptions();
            case 2:
                return emptyOptions();
            case 5:
                return transparentOptions();
            case 6:
                return emptyOptions();
            default:
                return placeholderOptions();
        }
    }

    /**
     * Reports only success to the callback. On failure the callback is not touched, but a progress
     * bar shown by startLoad is hidden.
     */
    private static class ProgressRequestListener implements com.bumptech.glide.request.RequestListener<Bitmap> {
        private ImageLoadCallback callback = null;
        private ProgressBar progressBar = null;
        private ImageView imageView = null;

        /**
         * Used by loadWithContext: imageView stays null, so onSuccess passes a null view, and no
         * progress bar is touched.
         */
        public ProgressRequestListener(ImageLoadCallback imageLoadCallback) {
            this.callback = imageLoadCallback;
        }

        ProgressRequestListener(ImageLoadCallback imageLoadCallback, @Nullable ProgressBar progressBar, ImageView imageView) {
            this.callback = imageLoadCallback;
            this.progressBar = progressBar;
            this.imageView = imageView;
        }

        /**
         * The callback runs before the bar is hidden. Returning false lets Glide go on to hand the
         * bitmap to its target, which for into() puts it on the ImageView.
         */
        @Override
        public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
            if (callback != null) {
                callback.onSuccess(imageView, resource);
            }
            if (progressBar != null && progressBar.getVisibility() != View.GONE) {
                progressBar.setVisibility(View.GONE);
            }
            return false;
        }

        /**
         * Returning false lets Glide show the error or fallback drawable set up in buildOptions.
         */
        @Override
        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
            if (progressBar != null && progressBar.getVisibility() != View.GONE) {
                progressBar.setVisibility(View.GONE);
            }
            return false;
        }
    }

    /**
     * Used for style 6 through getDefaultTransition, so an image already held in memory appears at
     * once when the same model is loaded again.
     */
    private static class CrossFadeFactory implements com.bumptech.glide.request.transition.TransitionFactory<Bitmap> {
        @Override
        public com.bumptech.glide.request.transition.Transition<Bitmap> build(com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
            // Memory-cache hits get NoTransition.get() instead of a fade, and every other source gets a new
            // 400 cross-fade built per call.
            if (dataSource == com.bumptech.glide.load.DataSource.MEMORY_CACHE) {
                return com.bumptech.glide.request.transition.NoTransition.get();
            } else {
                return new com.bumptech.glide.request.transition.BitmapTransitionFactory(new com.bumptech.glide.request.transition.DrawableCrossFadeFactory.Builder(400).setCrossFadeEnabled(true).build()).build(dataSource, isFirstResource);
            }
        }
    }

}
