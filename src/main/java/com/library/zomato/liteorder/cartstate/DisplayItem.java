/*
 * Holds a payment option's display text and image URL, filled by Gson from the JSON keys
 * display_text and image_url; CartButton.setPaymentMethodData reads both to fill its payment row.
 */
package com.library.zomato.liteorder.cartstate;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DisplayItem {

    @SerializedName("display_text")
    @Expose
    private String displayText;

    @SerializedName("image_url")
    @Expose
    private String imageUrl;

    /**
     * @return The displayText
     */
    public String getDisplayText() {
        return displayText;
    }

    /**
     * @return The imageUrl
     */
    public String getImageUrl() {
        return imageUrl;
    }

}
