package com.zomato.ui.android.Helpers;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson model of a country in the countries list: its id, name, dialling code and flag image.
 */
public class Country implements Serializable {

    @SerializedName("id")
    @Expose
    private int id;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("isd_code")
    @Expose
    private int isdCode;

    @SerializedName("flag_url")
    @Expose
    private String flagUrl;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getIsdCode() {
        return isdCode;
    }

    public String getFlagUrl() {
        return flagUrl;
    }
}
