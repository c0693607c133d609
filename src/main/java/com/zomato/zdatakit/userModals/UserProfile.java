/*
 * Gson model of a full user profile: identity, contact details, handles, joining dates, foodie
 * level, counts and a nested UserProfileImage. The constructor seeds the strings with empty values
 * and creates the image object; integer fields it skips stay at 0 by Java default. Integer follow
 * and verified flags are read as booleans, and setFollowed writes the follow flag back in the same
 * 1/0 form. UserWrapper lets Gson read profiles nested under a user key, which ReviewUserTags
 * relies on.
 */
package com.zomato.zdatakit.userModals;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.commons.helpers.StringUtils;

import java.io.Serializable;

public class UserProfile implements Serializable {

    @Expose
    @SerializedName("id")
    int id;

    @Expose
    @SerializedName("name")
    String name;

    @Expose
    @SerializedName("phone")
    private String phone;

    @Expose
    @SerializedName("profile_url")
    String profileUrl;

    @Expose
    @SerializedName("profile_image")
    UserProfileImage profileImage;

    @Expose
    @SerializedName("city_name")
    String cityName;

    @Expose
    @SerializedName("email")
    String email;

    @Expose
    @SerializedName("no_of_followers")
    int followersCount;

    @Expose
    @SerializedName("zomato_handle")
    String zomatoHandle;

    @Expose
    @SerializedName("is_followed")
    int isFollowed;

    private String altName;

    @Expose
    @SerializedName("template_text")
    String templateText;

    @Expose
    @SerializedName("instagram_user_name")
    String instagramUserName;

    @Expose
    @SerializedName("joining_date_time")
    String joiningDateTime;

    @Expose
    @SerializedName("friendly_joining_date_time")
    String friendlyJoiningDateTime;

    @Expose
    @SerializedName("foodie_level")
    String foodieLevel;

    @Expose
    @SerializedName("foodie_color")
    String foodieColor;

    private String bio;

    @Expose
    @SerializedName("no_of_reviews")
    int reviewsCount;

    @Expose
    @SerializedName("is_verified")
    int isVerified;

    private boolean pending;

    @Expose
    @SerializedName("no_of_blog_posts")
    int blogPostsCount;

    @Expose
    @SerializedName("show_leader_board")
    private int showLeaderBoard;

    @Expose
    @SerializedName("foodie_level_num")
    int foodieLevelNum;

    @Expose
    @SerializedName("phone_country_id")
    int phoneCountryId;

    public UserProfile() {
        id = 0;
        name = "";
        phone = "";
        profileUrl = "";
        altName = "";
        templateText = "";
        cityName = "";
        email = "";
        zomatoHandle = "";
        instagramUserName = "";
        joiningDateTime = "";
        friendlyJoiningDateTime = "";
        foodieLevel = "";
        foodieColor = "";
        bio = "";
        reviewsCount = 0;
        showLeaderBoard = 0;
        // phoneCountryId defaults to -1 rather than 0, so an absent phone_country_id key can be
        // told apart from a received 0.
        phoneCountryId = -1;
        profileImage = new UserProfileImage();
    }

    public boolean isPending() {
        return pending;
    }

    public String getBio() {
        return bio;
    }

    /**
     * Stores 1 or 0 so that isFollowed, which tests for exactly 1, reports back the value set
     * here.
     */
    public void setFollowed(boolean followed) {
        isFollowed= followed ? 1 : 0;
    }

    public static class UserProfileImage implements Serializable {

        @Expose
        @SerializedName("thumb")
        String thumbUrl;

        @Expose
        @SerializedName("large")
        String largeUrl;

        public UserProfileImage() {
            thumbUrl = "";
            largeUrl = "";
        }
    }

    public boolean isFollowed() {
        return isFollowed == 1;
    }

    /**
     * Converts the raw name with StringUtils.htmlToText on every call; ReviewUserTags uses this to
     * build its id-to-name map.
     */
    public String getFormattedName() {
        return StringUtils.htmlToText(this.name);
    }

    /**
     * profileImage is created in the constructor, so this reads the empty default when the JSON
     * has no profile_image key.
     */
    public String getThumbUrl() {
        return profileImage.thumbUrl;
    }

    public int getId() {
        return id;
    }

    public boolean isVerified() {
        return isVerified == 1;
    }

    public int getReviewsCount() {
        return reviewsCount;
    }

    public int getFollowersCount() {
        return followersCount;
    }

    public int getFoodieLevelNum() {
        return foodieLevelNum;
    }

    public String getFoodieLevel() {
        return foodieLevel;
    }

    public String getFoodieColor() {
        return foodieColor;
    }

    public int getBlogPostsCount() {
        return blogPostsCount;
    }

    /**
     * Gson target for JSON objects that hold a profile under the user key. It has no constructor
     * of its own, so getUser returns null when that key is missing.
     */
    public static class UserWrapper implements Serializable {
        @Expose
        @SerializedName("user")
        UserProfile user;

        public UserProfile getUser() {
            return user;
        }
    }
}
