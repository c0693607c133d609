/*
 * Gson-mapped location block of a restaurant, with fields bound to JSON keys through
 * @SerializedName. Text fields default to empty strings, coordinates are strings defaulting to
 * "0", and the ids are ints defaulting to 0. A missing key therefore keeps these defaults instead
 * of leaving null.
 */
package com.zomato.zdatakit.restaurantModals;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Location implements Serializable {

    /**
     * This field has no initializer, unlike the others, so getLocalityVerbose returns null when
     * the key is absent.
     */
    @Expose
    @SerializedName("locality_verbose")
    private String localityVerbose;
    @Expose
    @SerializedName("address")
    private String address = "";
    @Expose
    @SerializedName("latitude")
    private String latitude = "0";
    @Expose
    @SerializedName("longitude")
    private String longitude = "0";

    @Expose
    @SerializedName("locality")
    private String locality = "";

    @Expose
    @SerializedName("country_id")
    private int countryId = 0;

    @Expose
    @SerializedName("city")
    private String city = "";

    @Expose
    @SerializedName("city_id")
    private int cityId = 0;

    public String getLocality() {
        return locality;
    }

    public String getCity() {
        return city;
    }

    public int getCountryId() {
        return countryId;
    }

    public String getLocalityVerbose() {
        return localityVerbose;
    }
}
