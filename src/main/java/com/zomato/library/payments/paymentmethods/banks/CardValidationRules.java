/*
 * Carries per-card-type validation data read from JSON: CVV length, expiry, a Luhn flag, allowed
 * number lengths, a regex, a format string and an image URL. Missing int keys read as 0 and a
 * missing luhn reads as false. The lengths list and the strings are null when absent, so callers
 * must check them before use.
 */
package com.zomato.library.payments.paymentmethods.banks;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CardValidationRules {

    @SerializedName("cvv_length")
    @Expose
    private int cvvLength;
    @SerializedName("expiry")
    @Expose
    private int expiry;
    @SerializedName("luhn")
    @Expose
    private boolean luhn;
    @SerializedName("lengths")
    @Expose
    private List<Integer> lengths = null;
    @SerializedName("regex")
    @Expose
    private String regex;
    @SerializedName("format")
    @Expose
    private String format;
    @SerializedName("image_url")
    @Expose
    private String imageUrl;


    public int getCvvLength() {
        return cvvLength;
    }

    public int getExpiry() {
        return expiry;
    }

    public boolean isLuhn() {
        return luhn;
    }

    public String getFormat() {
        return format;
    }

    public String getRegex() {
        return regex;
    }

    public List<Integer> getLengths() {
        return lengths;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
