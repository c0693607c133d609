package com.zomato.zdatakit.interfaces;

import android.support.annotation.Nullable;

import com.zomato.zdatakit.restaurantModals.RestaurantReview;

/**
 * listener when restaurant is selected
 */
public interface RestaurantSelectListener extends ViewListener {
  /**
   * called when a restaurant is selected by the user
   *
   * @param restaurant the selected restaurant
   */
  void onRestaurantSelected(@Nullable RestaurantReview restaurant);
}
