/*
 * Gson model for an offer: its text, date range, status codes and display strings, plus one
 * Restaurant and a loosely typed restaurant list. The constructor seeds every field, so absent
 * JSON keys leave empty strings, zeros, an empty list and a fresh Restaurant rather than nulls.
 */
package com.zomato.zdatakit.restaurantModals;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Model mapping for Offer
 */
public class Offer extends RestaurantModal {

    @Expose
    @SerializedName("offer_id")
    int offerId;

    @Expose
    @SerializedName("offer_text")
    String offerText;

    @Expose
    @SerializedName("date_added")
    String dateAdded;

    @Expose
    @SerializedName("start_date")
    String startDate;

    @Expose
    @SerializedName("end_date")
    String endDate;

    @Expose
    @SerializedName("added_by")
    int addedBy;

    @Expose
    @SerializedName("is_active")
    int isActive;

    @Expose
    @SerializedName("status")
    int status;

    @Expose
    @SerializedName("type")
    String type;

    @Expose
    @SerializedName("offer_type")
    String offerType;

    @Expose
    @SerializedName("disclaimer")
    String disclaimer;

    @Expose
    @SerializedName("sub_text")
    String subText;

    @Expose
    @SerializedName("restaurant")
    Restaurant restaurant;

    /**
     * Elements are Object, so Gson produces generic maps or values here, not Restaurant instances.
     */
    @Expose
    @SerializedName("restaurant_list")
    ArrayList<Object> restaurantList;

    public Offer() {
        offerId = 0;
        offerText = "";
        dateAdded = "";
        startDate = "";
        endDate = "";
        addedBy = 0;
        // isActive defaults to 0 here, while Event and MenuSet default it to 1.
        isActive = 0;
        status = 0;
        type = "";
        offerType = "";
        disclaimer = "";
        subText = "";
        restaurant = new Restaurant();
        restaurantList = new ArrayList<>();
    }
}
