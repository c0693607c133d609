package com.zomato.library.payments.paymentdetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One line of the bill: its type (e.g. "subtotal", "dish", "extra"), its value, the value as
 * shown and its title.
 */
public class CostItem implements Serializable {

    @Expose
    @SerializedName("type")
    private String type;

    @Expose
    @SerializedName("value")
    private double value;

    @Expose
    @SerializedName("display_value")
    private String displayValue;

    @Expose
    @SerializedName("title")
    private String title;

    public String getType() {
        return type;
    }

    public double getValue() {
        return value;
    }

    public String getDisplayValue() {
        return displayValue;
    }

    public String getTitle() {
        return title;
    }
}
