/*
 * Gson-mapped photo record holding its uploader, restaurant, caption, like and comment counts,
 * size and tag arrays. It also has client-only state with no JSON mapping: hidden and flagged
 * flags, selection indices and temp fields. Equality and hashing use only the id string, so two
 * instances with the same id count as one photo in sets and map lookups. Container wraps a single
 * photo under the JSON key photo and also implements Parcelable.
 */
package com.zomato.zdatakit.restaurantModals;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.zdatakit.userModals.UserProfile;

import java.io.Serializable;
import java.util.ArrayList;

public class ZPhotoDetails implements Serializable {

  @Expose @SerializedName("user_name") String userName = "";
  boolean isHidden = false;
  boolean isFlagged = false;

  /**
   * These indices start at -1 rather than 0 and are not read from JSON.
   */
  int selectedIndex = -1;
  int lastIndex = -1;
  int pendingIndex = -1;
  @Expose @SerializedName("id") String id = "";
  @Expose @SerializedName("url") String url = "";
  @Expose @SerializedName("thumb_url") String thumbUrl = "";
  @Expose @SerializedName("type") String type = "";
  @Expose @SerializedName("user") UserProfile user = new UserProfile();
  @Expose @SerializedName("restaurant") Restaurant restaurant = new Restaurant();
  @Expose @SerializedName("caption") String caption = "";
  @Expose @SerializedName("friendly_time") String friendlyTime = "";
  @Expose @SerializedName("comments") ArrayList<Object> comments = new ArrayList();
  @Expose @SerializedName("likes") ArrayList<Object> likes = new ArrayList();
  @Expose @SerializedName("is_zomato_photo") boolean isZomatoPhoto = false;
  @Expose @SerializedName("owner_upload") boolean ownerUpload = false;
  @Expose @SerializedName("comments_count") int commentsCount = 0;
  @Expose @SerializedName("likes_count") int likesCount = 0;
  /**
   * The server sends this as an int. isLiked treats only 1 as liked, so 0, 2 or -1 all read as not
   * liked.
   */
  @Expose @SerializedName("is_liked") int isLiked = 0;
  @Expose @SerializedName("width") int width = 0;
  @Expose @SerializedName("height") int height = 0;
  @Expose @SerializedName("tag_struct_array") ReviewUserTags tagStructArray = new ReviewUserTags();
  @Expose @SerializedName("with_struct_array") ReviewUserTags withStructArray = new ReviewUserTags();
  private boolean selected = false;
  private String tempId = "";
  private int tempIndex = 0;
  @Expose @SerializedName("timestamp") long timestamp = 0;
  @Expose @SerializedName("impressions") String impressions = "";


  public String getId() {
    return id;
  }

  public String getUrl() {
    return url;
  }

  public String getThumbUrl() {
    return thumbUrl;
  }

  public String getCaption() {
    return caption;
  }

  public boolean isLiked() {
    return isLiked == 1;
  }

  public int getWidth() {
    return width;
  }

  public int getHeight() {
    return height;
  }

  @Override
  public boolean equals(Object o) {
    if (o == null || !(o instanceof ZPhotoDetails)) {
      return false;
    } else {
      // Compares ids alone, so a subclass instance with the same id is also equal. Calls equals on
      // this object's id, which must be non-null; a null id on the other object simply compares
      // unequal.
      return id.equals(((ZPhotoDetails) o).getId());
    }
  }

  @Override
  public int hashCode() {
    // Keeps hashing consistent with the id-based equals, because equal ids give equal hashes; a
    // null id hashes to 0.
    return id == null ? 0 : id.hashCode();
  }

  public static class Container implements Parcelable, Serializable {

    /**
     * The Parcelable contract requires a CREATOR; this one rebuilds a Container through the Parcel
     * constructor.
     */
    public static final Creator<Container> CREATOR = new Creator<Container>() {
      @Override
      public Container createFromParcel(Parcel in) {
        return new Container(in);
      }

      @Override
      public Container[] newArray(int size) {
        return new Container[size];
      }
    };
    @Expose @SerializedName("photo") ZPhotoDetails photo;

    /**
     * Gson and callers get a non-null empty photo from this constructor until one is parsed or
     * set.
     */
    public Container() {
      photo = new ZPhotoDetails();
    }

    protected Container(Parcel in) {
    }

    public ZPhotoDetails getPhoto() {
      return photo;
    }

    @Override
    public int describeContents() {
      return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
  }
}
