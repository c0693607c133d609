/*
 * Gson model of one review whose getters turn raw JSON fields into display values. Review text is
 * converted from HTML by StringUtils.htmlToText on every read. Photos are unwrapped from their
 * ZPhotoDetails.Container wrappers into a new list. Tagged and accompanying users come from two
 * ReviewUserTags objects, whose lazily built id-to-name maps are returned directly. No constructor
 * sets defaults, so absent fields stay null or zero; getPhotos, getTags, getWith and getId each
 * handle the missing case.
 */
package com.zomato.zdatakit.restaurantModals;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.commons.helpers.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

public class RestaurantReview implements Serializable {

    private static final Pattern whitespaceRunPattern = Pattern.compile("[\r\n ]+");

    @Expose
    @SerializedName("rating")
    double rating;

    @Expose
    @SerializedName("photos")
    private ArrayList<ZPhotoDetails.Container> photos;

    @Expose
    @SerializedName("photos_count")
    int photosCount;

    @Expose
    @SerializedName("id")
    String reviewId;

    @Expose
    @SerializedName("tag_struct_array")
    ReviewUserTags tagStruct;

    @Expose
    @SerializedName("with_struct_array")
    ReviewUserTags withStruct;

    @Expose
    @SerializedName("review_text")
    String reviewText;

    @Expose
    @SerializedName("review_time_friendly")
    String reviewTimeFriendly;

    @Expose
    @SerializedName("review_last_updated_time_friendly")
    String lastUpdatedTimeFriendly;

    @Expose
    @SerializedName("external_u_r_l")
    String externalUrl;

    @Expose
    @SerializedName("urbanspoon_status")
    int urbanspoonStatus;

    public String getReviewTimeFriendly() {
        return reviewTimeFriendly;
    }

    public String getLastUpdatedTimeFriendly() {
        return lastUpdatedTimeFriendly;
    }

    public double getRating() {
        return rating;
    }

    public String getReviewText() {
        return StringUtils.htmlToText(reviewText);
    }

    /**
     * Builds a new list on each call, with one ZPhotoDetails per container in the same order. With
     * no photos key it returns the shared immutable empty list, so callers must not add to it.
     */
    public List<ZPhotoDetails> getPhotos() {
        if (photos == null) return Collections.emptyList();

        ArrayList<ZPhotoDetails> result = new ArrayList(photos.size());

        for (ZPhotoDetails.Container container : photos) {
            result.add(container.getPhoto());
        }
        return result;
    }

    public int getPhotosCount() {
        return photosCount;
    }

    /**
     * Returns the map cached inside ReviewUserTags, or an immutable empty map when tags are absent.
     * Repeated calls give the same map instance, so changes made by a caller show up in later calls.
     */
    public Map<Integer, String> getTags() {
        if (tagStruct == null) return Collections.emptyMap();
        return tagStruct.getUserNames();
    }

    /**
     * Same contract as getTags, but backed by the with_struct_array users.
     */
    public Map<Integer, String> getWith() {
        if (withStruct == null) return Collections.emptyMap();
        return withStruct.getUserNames();
    }

    public String getExternalUrl() {
        return externalUrl;
    }

    public int getUrbanspoonStatus() {
        return urbanspoonStatus;

    }

    /**
     * The id arrives as a string: null or "" yields 0 and "123" yields 123, while a non-numeric
     * value makes Integer.parseInt throw NumberFormatException.
     */
    public int getId() {
        return !TextUtils.isEmpty(reviewId) ? Integer.parseInt(reviewId) : 0;
    }
}
