/*
 * Gson model of a user with identity, counts, joining dates, city and a nested avatar holding
 * thumb and large URLs. The no-arg constructor fills defaults, including a non-null UserAvatar, so
 * getProfileThumb has an avatar to read when profile_image is absent. Follow and verified status
 * arrive as integers and are exposed as booleans, and equality rests on id alone.
 */
package com.zomato.zdatakit.userModals;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class User implements Serializable {

    @Expose
    @SerializedName("user_type")
    String userType;

    @Expose
    @SerializedName("name")
    String name;

    @Expose
    @SerializedName("email")
    String email;

    @Expose
    @SerializedName("foodie_level")
    String foodieLevel;

    @Expose
    @SerializedName("no_of_followers")
    int followersCount;

    @Expose
    @SerializedName("friendly_joining_date_time")
    String friendlyJoiningDateTime;

    @Expose
    @SerializedName("joining_date_time")
    String joiningDateTime;

    @Expose
    @SerializedName("profile_image")
    UserAvatar profileImage;

    @Expose
    @SerializedName("id")
    int id;

    @Expose
    @SerializedName("no_of_reviews")
    int reviewsCount;

    @Expose
    @SerializedName("no_of_blog_posts")
    int blogPostsCount;

    @Expose
    @SerializedName("is_followed")
    int isFollowed;

    @Expose
    @SerializedName("is_verified")
    int isVerified;

    @Expose
    @SerializedName("city_name")
    String cityName;

    @Expose
    @SerializedName("foodie_color")
    String foodieColor;

    public User() {
        userType = "";
        name = "";
        email = "";
        foodieLevel = "";
        followersCount = 0;
        friendlyJoiningDateTime = "";
        joiningDateTime = "";
        id = 0;
        reviewsCount = 0;
        blogPostsCount = 0;
        isFollowed = 0;
        isVerified = 0;
        cityName = "";
        foodieColor = "";
        profileImage = new UserAvatar();
    }

    /**
     * Nested model for the profile_image object; its constructor sets both URLs to empty strings.
     */
    public static class UserAvatar implements Serializable {

        @Expose
        @SerializedName("thumb")
        String thumbUrl ;

        @Expose
        @SerializedName("large")
        String largeUrl;

        public UserAvatar() {
            this.thumbUrl = "";
            this.largeUrl = "";
        }
    }

    public String getProfileThumb() {
        return profileImage.thumbUrl;
    }

    public int getFollowersCount() {
        return followersCount;
    }

    public int getReviewsCount() {
        return reviewsCount;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * True only for the exact value 1; 0, 2 or any other integer reads as not followed.
     */
    public boolean isFollowed() {
        return this.isFollowed == 1;
    }

    /**
     * Same rule as isFollowed: only 1 means verified.
     */
    public boolean isVerified() {
        return this.isVerified == 1;
    }

    public int getBlogPostsCount() {
        return blogPostsCount;
    }

    @Override
    public boolean equals(Object o) {
        // Two users match when their ids are equal, whatever their other fields hold. Two
        // defaulted users with id 0 are equal, and any non-User argument, including null, gives
        // false.
        if (o instanceof User)
            return id== ((User) o).getId();
        else return false;
    }
}
