/*
 * Gson model for an event, built on RestaurantModal, mapping JSON keys to fields through
 * @SerializedName. The no-arg constructor gives every field an empty or neutral value. Gson uses
 * that constructor, so keys missing from a response keep these defaults instead of staying null.
 * Dates and times are kept as raw strings and never parsed.
 */
package com.zomato.zdatakit.restaurantModals;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Model mapping for Event
 */
public class Event extends RestaurantModal {

    @Expose
    @SerializedName("event_id")
    int eventId;

    @Expose
    @SerializedName("start_time")
    String startTime;

    @Expose
    @SerializedName("start_date")
    String startDate;

    @Expose
    @SerializedName("end_date")
    String endDate;

    @Expose
    @SerializedName("end_time")
    String endTime;

    @Expose
    @SerializedName("is_active")
    int isActive;

    @Expose
    @SerializedName("is_valid")
    int isValid;

    @Expose
    @SerializedName("date_added")
    String dateAdded;

    @Expose
    @SerializedName("photos")
    ArrayList<ZPhotoDetails.Container> photos;

    /**
     * The element type is Object, so Gson fills the list with generic maps, lists, strings or
     * numbers as the JSON holds them.
     */
    @Expose
    @SerializedName("types")
    private List<Object> types;

    @Expose
    @Deprecated
    @SerializedName("restaurants")
    ArrayList<Restaurant> restaurants;

    @Expose
    @SerializedName("share_url")
    String shareUrl;

    @Expose
    @SerializedName("title")
    String title;

    @Expose
    @SerializedName("description")
    String description;

    @Expose
    @SerializedName("disclaimer")
    String disclaimer;

    @Expose
    @SerializedName("display_date")
    String displayDate;

    @Expose
    @SerializedName("display_time")
    String displayTime;

    @Expose
    @SerializedName("is_zomato_event")
    boolean isZomatoEvent;

    @Expose
    @SerializedName("distance_str")
    String distanceStr;

    public Event() {
        super(); // initialize base class
        eventId = 0;
        startTime = "";
        startDate = "";
        endDate = "";
        endTime = "";
        // Active and valid flags default to 1, so an event whose JSON omits is_active or is_valid
        // reads as 1 for both; Offer defaults isActive to 0 instead.
        isActive = 1;
        isValid = 1;
        dateAdded = "";
        photos = new ArrayList<>();
        types = new ArrayList<>();
        restaurants = new ArrayList<>();
        shareUrl = "";
        title = "";
        description = "";
        disclaimer = "";
        displayDate = "";
        displayTime = "";
        isZomatoEvent = false;
        distanceStr = "";
    }
}
