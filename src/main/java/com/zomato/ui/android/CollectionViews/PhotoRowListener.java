/*
 * Callback that receives a width, height and x/y offset describing a rectangle whenever an
 * implementer reports that it changed.
 */
package com.zomato.ui.android.CollectionViews;

public interface PhotoRowListener {
        void onRectChanged(int width, int height, int offsetX, int offsetY);
}
