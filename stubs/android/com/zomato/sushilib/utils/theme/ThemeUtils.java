// Stand-in for the UI kit's ThemeUtils (the product maker's own library, not served here): resolves a colour from the theme.
package com.zomato.sushilib.utils.theme;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;

public final class ThemeUtils {
    private ThemeUtils() {}

    public static int getColorFromAttr(Context context, int attr) {
        TypedValue value = new TypedValue();
        if (!context.getTheme().resolveAttribute(attr, value, true)) return 0;
        if (value.resourceId != 0) return ContextCompat.getColor(context, value.resourceId);
        return value.data;
    }
}
