package com.zomato.commons.imageloading;

import android.support.annotation.NonNull;
import android.view.View;

public final class ViewGlide {

    @NonNull
    public static ImageRequestManager with(@NonNull View view) {
        // The cast requires e_2.a to return an ImageRequestManager; any other type throws
        // ClassCastException.
        return (ImageRequestManager) com.bumptech.glide.e_2.a(view);
    }

}
