package com.zomato.zdatakit.interfaces;

import android.support.annotation.Nullable;
import android.view.View;

/**
 * Generic click listener for views
 */
public interface ViewListener {
  /**
   * @param view It can be any generic view like buttons,view holders etc.
   */
  void onViewClicked(@Nullable View view);
}
