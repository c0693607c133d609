package com.zomato.zdatakit.restaurantModals;

/**
 * The post of a "generic" ZMerchantPost, which has no fields of its own type.
 */
public class RestaurantModalHolder extends RestaurantModal {
}
