package com.zomato.imageloading;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.v7.content.res.AppCompatResources;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.RequestBuilder;
import com.zomato.commons.imageloading.ImageRequestBuilder;
import com.zomato.commons.imageloading.ViewGlide;

/**
 * Helper class for image loading.
 * RequestOptions are determined by the image load type.
 */
public class ImageLoader {

    /**
     * Callback for the result of a load.
     */
    public interface LoadFinishedCallback {
        void onLoadResult(boolean loaded);
    }

    /**
     * Callback for image load events on a view.
     */
    public interface ViewCallback {

        /**
         * Triggered when Glide starts to load the image.
         *
         * @param imageView ImageView in which Glide is going to place image
         */
        void onLoadStart(@Nullable View imageView);

        /**
         * Triggered when Glide couldn't load an image.
         *
         * @param imageView ImageView in which Glide couldn't place the image
         */
        void onLoadFailed(@Nullable View imageView);

        /**
         * Triggered when Glide successfully retrieves the image.
         *
         * @param imageView ImageView where the image will be set
         * @param bitmap    Bitmap which Glide got for the URL.
         */
        void onLoadSuccess(@Nullable View imageView, Bitmap bitmap);
    }

    /**
     * Same as ViewCallback.
     * Adds a callback when Glide retrieves the bitmap.
     */
    public interface BitmapCallback extends ViewCallback {

        /**
         * Triggered when Glide has retrieved the bitmap.
         *
         * @param imageView      ImageView for which the bitmap was loaded
         * @param bitmap         Bitmap which Glide got for the URL.
         * @param fromNetworkJet Flag that can be used to track if image was loaded from network
         * @return True if the bitmap was consumed
         */
        boolean onBitmapReady(@Nullable View imageView, Bitmap bitmap, boolean fromNetworkJet);
    }

    /**
     * Each transition is built on first use and then shared by every later request of the matching
     * type.
     */
    private static BitmapTransitionOptions bitmapTransition;
    private static BitmapTransitionOptions fade400Transition;
    private static BitmapTransitionOptions fade800Transition;

    /**
     * Set from the first view's application context in buildOptions and read by resolveDrawable.
     */
    private static Context appContext;

    /**
     * Each options method returns a new instance per call, so no options object is cached between
     * requests.
     */
    private static RequestOptions placeholderOptions() {
        return new RequestOptions()
                .timeout(15000)
                .placeholder(ResourceIds.ColorResources.default_placeholder_color)
                .fallback(ResourceIds.ColorResources.default_placeholder_color)
                .error(null);
    }

    /**
     * Differs from placeholderOptions by passing the platform transparent color to fallback and by not
     * calling placeholder.
     */
    private static RequestOptions transparentOptions() {
        return new RequestOptions()
                .timeout(15000)
                .fallback(android.R.color.transparent)
                .error(null);
    }

    private static RequestOptions nullPlaceholderOptions() {
        return new RequestOptions()
                .timeout(15000)
                .fallback((Drawable) null)
                .error(null);
    }

    /**
     * Same as placeholderOptions but without the placeholder call.
     */
    private static RequestOptions errorPlaceholderOptions() {
        return new RequestOptions()
                .timeout(15000)
                .fallback(ResourceIds.ColorResources.default_placeholder_color)
                .error(null);
    }

    /**
     * Triggers the online image fetching for the given type.
     *
     * @param imageView ImageView to load the bitmap into
     * @param imageUrl  URL to load the image from
     */
    public static void loadImage(ImageView imageView, String imageUrl) {
        // Type 0, with no progress bar or callback. -2147483647 is not positive, so buildOptions
        // falls back to default_placeholder_color for both placeholder and error.
        loadUrl(imageView, (ProgressBar) null,
                imageUrl, 0, null, -2147483647,
                -2147483647);
    }

    /**
     * Triggers the online image fetching for the given type with Progressbar.
     *
     * @param imageView   ImageView to load the bitmap into
     * @param progressBar Progressbar to show while loading
     * @param imageUrl    URL to load the image from
     */
    public static void loadImageWithProgress(ImageView imageView, ProgressBar progressBar,
                                             String imageUrl, int type) {
        // Uses the same placeholder and error fallback as loadImage. The type picks the base
        // options and the transition.
        loadUrl(imageView, progressBar, imageUrl, type, null,
                -2147483647, -2147483647);
    }

    /**
     * Loads the drawable resource handed.
     *
     * @param imageView   To load drawable into
     * @param progressBar ProgressBar to dismiss
     * @param resourceId  ResId for drawable
     * @param type        Transition type
     * @param imageLoadingCallback     ViewCallback
     * @param errorRes    ErrorRes
     * @param placeHolder placeHolder
     */
    public static void loadDrawableResource(ImageView imageView, ProgressBar progressBar,
                                            @DrawableRes int resourceId, int type, ViewCallback imageLoadingCallback,
                                            int placeHolder, int errorRes) {
        RequestOptions options = buildOptions(imageView, type, placeHolder, errorRes);
        startLoad(imageLoadingCallback, progressBar, imageView,
                buildResourceRequest(options, imageView,
                        resourceId, type, imageLoadingCallback, progressBar, placeHolder, errorRes));
    }

    public static void loadUrl(ImageView imageView, ProgressBar progressBar, String imageUrl,
                               int type, ViewCallback imageLoadingCallback, int placeHolder, int errorRes) {
        if (isInvalidView(imageView)) return;

        // Returns without touching the progress bar or callback, so onLoadStart never fires for
        // vector urls.
        if (loadVectorResource(imageUrl, imageView)) return;

        if (loadDrawableUri(imageView, progressBar, imageUrl, type,
                imageLoadingCallback, placeHolder, errorRes))
            return;

        RequestOptions options = buildOptions(imageView, type, placeHolder, errorRes);

        startLoad(imageLoadingCallback, progressBar, imageView,
                buildUrlRequest(options, imageView, imageUrl,
                        type, imageLoadingCallback, progressBar, placeHolder, errorRes));
    }

    private static void startLoad(ViewCallback imageLoadingCallback, ProgressBar progressBar,
                                  ImageView imageView, RequestBuilder requestBuilder) {
        // The callback and progress bar are updated before the view is handed to the builder.
        if (imageLoadingCallback != null) {
            imageLoadingCallback.onLoadStart(imageView);
        }
        if (progressBar != null && progressBar.getVisibility() != View.VISIBLE) {
            progressBar.setVisibility(View.VISIBLE);
        }
        requestBuilder.into(imageView);
    }

    /**
     * Sets vector resources into imageview.
     *
     * @param imageUrl  Url for the vector
     * @param imageView View to load drawable into
     * @return True if it could load the vector resource
     */
    private static boolean loadVectorResource(String imageUrl, ImageView imageView) {
        if (!TextUtils.isEmpty(imageUrl) && imageUrl.startsWith("vector://")) {
            String res = imageUrl.replaceAll("vector://", "");
            try {
                imageView.setImageResource(Integer.parseInt(res));
                return true;
            } catch (NumberFormatException numberFormatException) {
                return false;
            }
        }
        return false;
    }

    /**
     * Setup a drawable resource into imageview. String should be of the form drawable://2131230897
     *
     * @param imageUrl  Url to handle drawable uri
     * @param imageView Load the drawable into
     * @return True if it loaded a drawable resource
     */
    private static boolean loadDrawableUri(ImageView imageView, ProgressBar progressBar,
                                           String imageUrl, int type, ViewCallback imageLoadingCallback,
                                           int placeHolder, int errorRes) {
        if (!TextUtils.isEmpty(imageUrl) && imageUrl.startsWith("drawable://")) {
            String res = imageUrl.replaceAll("drawable://", "");
            try {
                loadDrawableResource(imageView, progressBar, Integer.parseInt(res)
                        , type, imageLoadingCallback,
                        placeHolder, errorRes);
                return true;
            } catch (NumberFormatException numberFormatException) {
                return false;
            }
        }
        return false;
    }

    private static RequestBuilder buildUrlRequest(RequestOptions options,
                                     ImageView imageView, String imageUrl,
                                     int type, ViewCallback imageLoadingCallback,
                                     ProgressBar progressBar, int placeHolder, int errorRes) {
        RequestBuilder request =
                ViewGlide.with(imageView)
                        .asBitmap()
                        .loadUrl(imageUrl)
                        .applyOptions(options)
                        .listener(new ImageRequestListener(imageLoadingCallback, progressBar, imageView));

        // Only type 7 passes a second builder for the same url and options. optionsFor also gives
        // type 7 override(Integer.MIN_VALUE).
        if (type == 7) {
            request.thumbnail(ViewGlide.with(imageView).asBitmap().applyOptions(options).loadUrl(imageUrl));
        }

        applyTransition(type, request);

        return request;
    }

    private static RequestBuilder buildResourceRequest(RequestOptions options,
                                          ImageView imageView, int resourceId,
                                          int type, ViewCallback imageLoadingCallback,
                                          ProgressBar progressBar, int placeHolder, int errorRes) {
        // There is no type 7 branch here, unlike buildUrlRequest.
        ImageRequestBuilder<Bitmap> request =
                ViewGlide.with(imageView)
                        .asBitmap()
                        .loadResource(Integer.valueOf(resourceId))
                        .applyOptions(options)
                        .listener(new ImageRequestListener(imageLoadingCallback, progressBar, imageView));

        applyTransition(type, request);

        return request;
    }

    private static RequestOptions buildOptions(ImageView imageView, int type, int placeHolder, int errorRes) {
        RequestOptions tOptions = optionsFor(type);
        if (appContext == null) {
            appContext = imageView.getContext().getApplicationContext();
        }
        // Zero or negative ids select default_placeholder_color. For example, placeHolder 0 and
        // errorRes -2147483647 both resolve that color. This runs after the base options for every
        // type, including those built with null.
        tOptions = tOptions.placeholder((placeHolder > 0)
                ? resolveDrawable(placeHolder) :
                resolveDrawable(ResourceIds.ColorResources.default_placeholder_color));
        Drawable errorDrawable = (errorRes > 0)
                ? resolveDrawable(errorRes) :
                resolveDrawable(ResourceIds.ColorResources.default_placeholder_color);
        // The same error drawable instance is passed to both error and fallback.
        tOptions = tOptions.error(errorDrawable);
        tOptions = tOptions.fallback(errorDrawable);

        // The check is skipped while layout params are null. Both dimensions must be WRAP_CONTENT;
        // one alone does not trigger override(Integer.MIN_VALUE).
        if (imageView.getLayoutParams() != null) {
            ViewGroup.LayoutParams params = imageView.getLayoutParams();
            if (params.height == ViewGroup.LayoutParams.WRAP_CONTENT &&
                    params.width == ViewGroup.LayoutParams.WRAP_CONTENT) {
                tOptions = tOptions.override(Integer.MIN_VALUE);
            }
        }

        return tOptions;
    }

    /**
     * @param resId ResourceId for the drawable
     * @return Drawble corresponding to the @{resId}
     */
    @Nullable
    private static Drawable resolveDrawable(@DrawableRes int resId) {
        // A null appContext yields a null drawable rather than an exception, and the options then
        // receive null.
        if (appContext == null) {
            return null;
        }
        return AppCompatResources.getDrawable(appContext, resId);
    }

    private static void applyTransition(int type, RequestBuilder requestBuilder) {
        BitmapTransitionOptions transition = transitionFor(type);
        if (transition != null) {
            requestBuilder.transition(transition);
        }
    }

    private static BitmapTransitionOptions transitionFor(int type) {
        // Types 3 and 4 get the 800 setup, 1 and 2 the 400 one, and 6 the bitmap factory. Types 0,
        // 5, 7 and unknown types get null, so no transition is applied.
        switch (type) {
            case 3:
            case 4:
                return longFade();
            case 1:
            case 2:
                return shortFade();
            case 6:
                return bitmapCrossFade();
            default:
                return null;
        }
    }

    private static BitmapTransitionOptions bitmapCrossFade() {
        if (bitmapTransition == null) {
            bitmapTransition = BitmapTransitionOptions.with(new BitmapTransitionFactory());
        }
        return bitmapTransition;
    }

    private static BitmapTransitionOptions shortFade() {
        if (fade400Transition == null) {
            fade400Transition = BitmapTransitionOptions.withCrossFade(new com.bumptech.glide.request.transition.DrawableCrossFadeFactory.Builder(400)
                    .setCrossFadeEnabled(true)
                    .build());
        }
        return fade400Transition;
    }

    private static BitmapTransitionOptions longFade() {
        if (fade800Transition == null) {
            fade800Transition = BitmapTransitionOptions.withCrossFade(new com.bumptech.glide.request.transition.DrawableCrossFadeFactory.Builder(800)
                    .setCrossFadeEnabled(true)
                    .build());
        }
        return fade800Transition;
    }

    private static class BitmapTransitionFactory implements com.bumptech.glide.request.transition.TransitionFactory<Bitmap> {
        @Override
        public com.bumptech.glide.request.transition.Transition<Bitmap> build(com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
            // Memory-cache results take their own path. Every other data source builds a fresh 400
            // setup on each call and passes dataSource and isFirstResource on.
            if (dataSource == com.bumptech.glide.load.DataSource.MEMORY_CACHE) {
                return com.bumptech.glide.request.transition.NoTransition.get();
            } else {
                return new com.bumptech.glide.request.transition.BitmapTransitionFactory(new com.bumptech.glide.request.transition.DrawableCrossFadeFactory
                        .Builder(400)
                        .setCrossFadeEnabled(true)
                        .build()
                ).build(dataSource, isFirstResource);
            }
        }
    }

    private static boolean isInvalidView(View target) {
        if (target == null) {
            return true;
        }
        return isContextDestroyed(target.getContext());
    }

    private static boolean isContextDestroyed(Context context) {
        if (context == null) {
            return true;
        }
        // Only a direct Application counts as live. A wrapper around one finds no Activity in its
        // chain and is treated as destroyed.
        if (context instanceof Application) {
            // Anything non-destroyable
            return false;
        }
        // A context with no Activity in its wrapper chain counts as destroyed, so loadUrl does
        // nothing for it.
        Activity activity = findActivity(context);
        if (activity == null) {
            return true;
        }
        // Finishing activities are skipped as well as destroyed ones.
        return activity.isDestroyed() || activity.isFinishing();
    }

    /**
     * Recurses through getBaseContext until it reaches an Activity. A null base, or a context that
     * is not a wrapper, ends with null.
     */
    private static Activity findActivity(Context context) {
        if (context == null) {
            return null;
        }
        if (context instanceof Activity) {
            return (Activity) context;
        }
        if (context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
            if (context != null) {
                return findActivity(context);
            }
        }
        return null;
    }

    // Base request options for each load type
    private static RequestOptions optionsFor(int type) {
        // Unknown types fall back to placeholderOptions like 0 and 1. Types 2, 4 and 6 share
        // nullPlaceholderOptions.
        switch (type) {
            case 0:
            case 1:
                return placeholderOptions();
            case 2:
            case 6:
                return nullPlaceholderOptions();
            case 3:
                return errorPlaceholderOptions();
            case 4:
                return nullPlaceholderOptions();
            case 5:
                return transparentOptions();
            case 7:
                return placeholderOptions().override(Integer.MIN_VALUE);
            default:
                return placeholderOptions();
        }
    }

    /**
     * Returns false on failure, and on success for a plain ViewCallback. Only a BitmapCallback's
     * onBitmapReady result is passed back.
     */
    private static class ImageRequestListener implements com.bumptech.glide.request.RequestListener<Bitmap> {

        private ViewCallback imageLoadingCallback = null;
        private ProgressBar progressBar = null;
        private ImageView imageView = null;

        ImageRequestListener(ViewCallback imageLoadingCallback, ProgressBar progressBar, ImageView imageView) {
            this.imageLoadingCallback = imageLoadingCallback;
            this.progressBar = progressBar;
            this.imageView = imageView;
        }

        @Override
        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
            if (imageLoadingCallback != null) {
                imageLoadingCallback.onLoadFailed(imageView);
            }
            // The progress bar is hidden even without a callback, and only after the callback has
            // run.
            if (progressBar != null && progressBar.getVisibility() != View.GONE) {
                progressBar.setVisibility(View.GONE);
            }
            return false;
        }

        @Override
        public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target,
                         com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
            boolean consumed = false;

            if (imageLoadingCallback != null) {
                // A BitmapCallback gets onBitmapReady instead of onLoadSuccess, never both. The
                // flag is true only for the REMOTE data source.
                if (imageLoadingCallback instanceof BitmapCallback) {
                    consumed = ((BitmapCallback) imageLoadingCallback)
                            .onBitmapReady(imageView, resource, dataSource
                                    == com.bumptech.glide.load.DataSource.REMOTE);
                } else {
                    imageLoadingCallback.onLoadSuccess(imageView, resource);
                }
            }

            if (progressBar != null && progressBar.getVisibility() != View.GONE) {
                progressBar.setVisibility(View.GONE);
            }

            return consumed;
        }
    }
}
