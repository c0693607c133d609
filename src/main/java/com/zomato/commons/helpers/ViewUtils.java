/*
 * Sets a view's visibility and ignores a null view.
 */
package com.zomato.commons.helpers;

import android.view.View;

public class ViewUtils {

    public static void setVisibility(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }
}
