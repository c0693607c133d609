package com.zomato.ui.android.mvvm.c;

import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.zomato.commons.imageloading.ImageLoader;

/**
 * Image binding adapters the layouts call: load an image from a url, hiding the view or showing
 * a placeholder when there is none.
 */
public class ImageAdapters {

    /** Light grey shown where an image has no url. */
    private static final int PLACEHOLDER_COLOR = 0xFFE8E8E8;

    public static void setImageUrl(ImageView imageView, String url) {
        ImageLoader.load(imageView, url);
    }

    /** Hides the view when there is no url, else shows it and loads the image. */
    public static void loadImageOrHide(ImageView imageView, String url) {
        if (TextUtils.isEmpty(url)) {
            imageView.setVisibility(View.GONE);
            return;
        }
        imageView.setVisibility(View.VISIBLE);
        ImageLoader.load(imageView, url);
    }

    /** Shows the placeholder when there is no url, else loads the image. */
    public static void loadImageOrPlaceholder(ImageView imageView, String url) {
        if (TextUtils.isEmpty(url)) {
            imageView.setImageDrawable(new ColorDrawable(PLACEHOLDER_COLOR));
            return;
        }
        ImageLoader.load(imageView, url);
    }

    /** A highlighted image is drawn in its selected state. */
    public static void setHighlighted(ImageView imageView, boolean highlighted) {
        imageView.setSelected(highlighted);
    }
}
