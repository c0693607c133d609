/*
 * Paged-loading callback that reports each loaded page number and answers whether more pages
 * remain.
 */
package com.zomato.ui.lib.utils.rv.data;

public interface RvListener {
  void onPageLoaded(int pageNum);

  boolean hasMore();
}
