package com.zomato.zdatakit.interfaces;

import android.view.View;

/**
 * Generic click listener which takes in a position
 */
public interface ItemClickListener {
  /**
   * @param position the position of the clicked item
   * @param view It can be any generic view like buttons,view holders etc.
   */
  void onItemClicked(int position, View view);
}
