/*
 * Maps each empty-state screen case to a drawable resource id from ResourceIds.Drawable2, kept in
 * static int fields that callers read directly. The fields are public and not final, so any code
 * can assign a different id at runtime, and every later reader then gets the new drawable.
 */
package com.zomato.ui.android.styling;

import com.zomato.ui.android.ResourceIds;

/**
 * Holds no instance state; only the static fields are used.
 */
public class EmptyStateIds {
    public static int noInternetError = ResourceIds.Drawable2.no_internet_error_state;
    public static int emptyCart = ResourceIds.Drawable2.empty_cart_vector;
    public static int somethingWentWrong = ResourceIds.Drawable2.ncv_something_went_wrong;
    public static int noFavoriteOrder = ResourceIds.Drawable2.no_favorite_order;
    public static int noLocation = ResourceIds.Drawable2.no_location;
    public static int noMenu = ResourceIds.Drawable2.ncv_no_menu;
    public static int noBooking = ResourceIds.Drawable2.ncv_no_booking;
    public static int noReview = ResourceIds.Drawable2.ncv_no_review;
    public static int noPhoto = ResourceIds.Drawable2.ncv_no_photo;
    public static int noActivity = ResourceIds.Drawable2.ncv_no_activity;
    public static int noOrderHistory = ResourceIds.Drawable2.ncv_no_order_history;
    public static int noNotification = ResourceIds.Drawable2.ncv_no_notification;
    public static int noAddedPlaces = ResourceIds.Drawable2.ncv_no_added_places;
    public static int noFollowerFollowing = ResourceIds.Drawable2.ncv_no_follower_following;
    public static int noMoreRestaurantAddPlace = ResourceIds.Drawable2.ncv_no_more_restaurant_add_place;
}
