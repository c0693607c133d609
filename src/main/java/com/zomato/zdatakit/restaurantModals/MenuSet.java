/*
 * Gson model for a set of menu pages with its date range, status flags, share link and text,
 * extending RestaurantModal. The constructor gives every field an empty string, an empty list or
 * 1, and absent JSON keys keep those values.
 */
package com.zomato.zdatakit.restaurantModals;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Data modal mapping for MenuSet datatype
 */
public class MenuSet extends RestaurantModal{

    @Expose
    @SerializedName("menu_set_id")
    String menuSetId;

    @Expose
    @SerializedName("start_date")
    String startDate;

    @Expose
    @SerializedName("end_date")
    String endDate;

    @Expose
    @SerializedName("is_active")
    int isActive;

    @Expose
    @SerializedName("date_added")
    String dateAdded;

    @Expose
    @SerializedName("type")
    String type;

    /**
     * Typed as Object, so Gson fills it with generic maps, lists or primitives rather than a page
     * class.
     */
    @Expose
    @SerializedName("pages")
    ArrayList<Object> pages;

    @Expose
    @SerializedName("is_valid")
    int isValid;

    @Expose
    @SerializedName("share_url")
    String shareUrl;

    @Expose
    @SerializedName("text")
    String text;

    @Expose
    @SerializedName("impressions")
    String impressions;

    private String note;

    public MenuSet() {
        menuSetId = "";
        startDate = "";
        endDate = "";
        isActive = 1;
        dateAdded = "";
        type = "";
        pages = new ArrayList<>();
        isValid = 1;
        shareUrl = "";
        text = "";
        impressions = "";
        note = "";
    }

}
