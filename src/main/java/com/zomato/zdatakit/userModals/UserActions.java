/*
 * Gson model of the current user's actions, each kept as a string. The defaults are "false" for
 * the flags and "0" for rating.
 */
package com.zomato.zdatakit.userModals;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserActions implements Serializable {

    @Expose
    @SerializedName("favorite")
    String favorite;

    @Expose
    @SerializedName("wishlist")
    String wishlist;

    @Expose
    @SerializedName("beenthere")
    String beenThere;

    @Expose
    @SerializedName("speeddial")
    String speedDial;

    @Expose
    @SerializedName("rating")
    String rating;

    public UserActions() {
        favorite = "false";
        wishlist = "false";
        beenThere = "false";
        speedDial = "false";
        rating = "0";
    }

    public boolean isWishlisted() {
        // Boolean.valueOf is true only for "true" in any letter case, so "TRUE" gives true while
        // "1" or "yes" give false. A null or empty value returns false.
        if (wishlist != null && !wishlist.isEmpty())
            return Boolean.valueOf(wishlist);
        return false;
    }
}
