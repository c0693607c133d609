package com.zomato.zdatakit.interfaces;

/**
 * Single callback carrying the chosen position. Unlike ItemClickListener, no view is passed.
 */
public interface PositionListener {

  /**
   * called when a position is selected
   *
   * @param position the position
   */
  void onPositionSelected(int position);
}
