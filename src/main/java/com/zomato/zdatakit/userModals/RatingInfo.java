/*
 * Gson model of a rating's display data: a numeric rating, an aggregate score and a vote count
 * kept as strings, label text, a colour and an optional custom label with its background. The
 * constructor seeds every field, so missing keys give "0" for the score and votes and empty
 * strings elsewhere.
 */
package com.zomato.zdatakit.userModals;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RatingInfo implements Serializable {

    @Expose
    @SerializedName("rating")
    double rating;
    @Expose
    @SerializedName("aggregate_rating")
    public String aggregateRating;

    @Expose
    @SerializedName("rating_text")
    public String ratingText;

    @Expose
    @SerializedName("rating_color")
    public String ratingColor;

    @Expose
    @SerializedName("votes")
    public String votes;

    @Expose
    @SerializedName("custom_rating_text")
    private String customRatingText;

    public String getCustomRatingText() {
        return customRatingText;
    }

    /**
     * Returns customRatingTextBackground, which is declared further down next to ratingToolTip;
     * together with getCustomRatingText it supplies a label and its background.
     */
    public String getCustomRatingBackground() {
        return customRatingTextBackground;
    }

    public String getRatingColor() {
        return ratingColor;
    }

    @Expose
    @SerializedName("custom_rating_text_background")
    private String customRatingTextBackground;

    @Expose
    @SerializedName("rating_tool_tip")
    private String ratingToolTip;

    public RatingInfo() {
        rating = 0d;
        aggregateRating = "0";
        ratingText = "";
        ratingColor = "";
        votes = "0";
        customRatingText = "";
        customRatingTextBackground = "";
        ratingToolTip = "";
    }
}
