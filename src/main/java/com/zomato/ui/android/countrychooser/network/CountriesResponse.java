/*
 * Gson model for the countries reply: a status string and a list of Country entries, both read
 * only through getters; each field stays null when the JSON omits it.
 */
package com.zomato.ui.android.countrychooser.network;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.ui.android.Helpers.Country;

import java.io.Serializable;
import java.util.ArrayList;

public class CountriesResponse implements Serializable {
    @SerializedName("status")
    @Expose
    private String status;

    @SerializedName("countries")
    @Expose
    private ArrayList<Country> countries;

    public String getStatus() {
        return status;
    }

    public ArrayList<Country> getCountries() {
        return countries;
    }
}
