/*
 * Model for a wishlisted restaurant, read from JSON by Gson and passed between Android components
 * as a Parcelable. Only id, name, mobilePhone, cuisines, url, thumb and flagged go through the
 * parcel. The no-arg constructor fills location, rating and user actions for objects Gson builds.
 * getAddress and getLocality read from the nested Location, isInWishlist defers to
 * UserActions.isWishlisted, and equality rests on id alone.
 */
package com.zomato.zdatakit.userModals;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.zdatakit.restaurantModals.Location;

import java.io.Serializable;

public class Wishlistitem implements Parcelable, Serializable {

    @Expose
    @SerializedName("id")
    int id;

    @Expose
    @SerializedName("name")
    String name;

    @Expose
    @SerializedName("location")
    Location location;

    @Expose
    @SerializedName("user_rating")
    RatingInfo userRating;

    @Expose
    @SerializedName("mobile_phone")
    String mobilePhone;

    @Expose
    @SerializedName("user")
    UserActions user;

    @Expose
    @SerializedName("cuisines")
    String cuisines;

    @Expose
    @SerializedName("thumb")
    String thumb;

    @Expose
    @SerializedName("url")
    String url;

    boolean flagged;

    public Wishlistitem() {
        id = 0;
        name = "";
        location = new Location();
        userRating = new RatingInfo();
        cuisines = "";
        url = "";
        user = new UserActions();
        mobilePhone = "";
        flagged = false;
    }

    /**
     * Reads values in exactly the order writeToParcel writes them: an int id, five strings, then
     * one byte for flagged. Changing one side without the other shifts every later value.
     */
    protected Wishlistitem(Parcel in) {
        id = in.readInt();
        name = in.readString();
        mobilePhone = in.readString();
        cuisines = in.readString();
        url = in.readString();
        thumb = in.readString();
        flagged = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(mobilePhone);
        dest.writeString(cuisines);
        dest.writeString(url);
        dest.writeString(thumb);
        // flagged is stored as byte 1 or 0, and the reader treats any non-zero byte as true.
        dest.writeByte((byte) (flagged ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses CREATOR to rebuild single instances and arrays. Both methods delegate to
     * helpers that call the Parcel constructor or allocate an array of size i with null slots.
     */
    public static final Creator<Wishlistitem> CREATOR = new Creator() {
        @Override
        public Wishlistitem createFromParcel(Parcel in) {
            return buildFromParcel(in);
        }

        @Override
        public Wishlistitem[] newArray(int i) {
            return buildArray(i);
        }

        public Wishlistitem buildFromParcel(Parcel in) {
            return new Wishlistitem(in);
        }

        public Wishlistitem[] buildArray(int i) {
            return new Wishlistitem[i];
        }
    };

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the locality rather than a street address, while getLocality returns the verbose
     * locality.
     */
    public String getAddress() {
        return location.getLocality();
    }

    public String getLocality() {
        return location.getLocalityVerbose();
    }

    public String getThumb() {
        return thumb;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof Wishlistitem)
            return ((Wishlistitem) o).getId() == this.id;
        else return false;
    }

    public boolean isInWishlist() {
        return user.isWishlisted();
    }
}
