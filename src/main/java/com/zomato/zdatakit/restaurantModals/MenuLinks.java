/*
 * Gson model holding two text labels and two deep-link URLs; the constructor sets all four strings
 * to empty so keys missing from JSON read as "" rather than null.
 */
package com.zomato.zdatakit.restaurantModals;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MenuLinks implements Serializable {
    @Expose
    @SerializedName("link_menu_text")
    String linkMenuText;

    @Expose
    @SerializedName("link_default_text")
    String linkDefaultText;

    @Expose
    @SerializedName("deeplink_restaurant_url")
    String deeplinkRestaurantUrl;

    @Expose
    @SerializedName("deeplink_restaurant_menu_url_android")
    String deeplinkMenuUrl;

    public MenuLinks() {
        linkMenuText = "";
        linkDefaultText = "";
        deeplinkRestaurantUrl = "";
        deeplinkMenuUrl = "";
    }
}
