// Stand-in for the UI kit's ResourceThemeResolver (the product maker's own library, not served here): the font a theme
// attribute names, or the default typeface.
package com.zomato.sushilib.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.content.res.ResourcesCompat;
import android.util.TypedValue;

public final class ResourceThemeResolver {
    private ResourceThemeResolver() {}

    public static Typeface getThemedFont(Context context, int attr) {
        TypedValue value = new TypedValue();
        if (context.getTheme().resolveAttribute(attr, value, true) && value.resourceId != 0) {
            try {
                Typeface font = ResourcesCompat.getFont(context, value.resourceId);
                if (font != null) return font;
            } catch (RuntimeException ignored) {
            }
        }
        return Typeface.DEFAULT;
    }
}
