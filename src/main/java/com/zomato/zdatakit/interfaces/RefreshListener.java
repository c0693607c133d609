package com.zomato.zdatakit.interfaces;

/**
 * Listens to refresh events
 */
public interface RefreshListener {
  /**
   * Takes no arguments, so implementers fetch whatever state they need themselves.
   */
  void onRefresh();
}
