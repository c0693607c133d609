/*
 * Holds one photo's details object together with a caption string, exposed through read-only
 * getters; both values are fixed at construction.
 */
package com.zomato.ui.android.CollectionViews;

import com.zomato.zdatakit.restaurantModals.ZPhotoDetails;

public class PhotoItem {
    private ZPhotoDetails details;
    private String caption;

    public PhotoItem(ZPhotoDetails details, String caption) {
        this.details = details;
        this.caption = caption;
    }

    public ZPhotoDetails getDetails() {
        return details;
    }

    public String getCaption() {
        return caption;
    }
}
