package com.zomato.commons.imageloading;

import android.support.annotation.NonNull;
import android.view.View;

public final class ViewGlide {

    @NonNull
    public static ImageRequestManager with(@NonNull View view) {
        // The cast requires Glide.with to return an ImageRequestManager; any other type throws
        // ClassCastException.
        return (ImageRequestManager) com.bumptech.glide.Glide.with(view);
    }

}
