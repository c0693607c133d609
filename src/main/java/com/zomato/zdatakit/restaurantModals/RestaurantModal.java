package com.zomato.zdatakit.restaurantModals;

import java.io.Serializable;

/**
 * Common type of the posts a ZMerchantPost carries (MenuSet, Offer, Event, RestaurantModalHolder).
 */
public class RestaurantModal implements Serializable {
}
