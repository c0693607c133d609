/*
 * Gives static access to resources and assets through the Context stored by init. Every method
 * dereferences that context, so init must run before any call. Strings, formatted strings,
 * drawables, colors, dimensions and lookups of resource ids by name all go through the same stored
 * Context.
 */
package com.zomato.commons.helpers;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.support.annotation.ColorRes;
import android.support.annotation.DimenRes;
import android.support.annotation.FloatRange;
import android.support.v4.graphics.ColorUtils;
import android.util.DisplayMetrics;

public class ResourceHelper {

    private static Context context;

    public static void init(Context context) {
        ResourceHelper.context = context;
    }

    public static String getString(int id) {
        return context.getResources().getString(id);
    }

    /**
     * The drawable is resolved without passing a theme.
     */
    public static Drawable getDrawable(int id) { return context.getResources().getDrawable(id); }

    public static String getStringWithInt(int id, int number) {
        return context.getResources().getString(id, number);
    }

    public static String getStringFormatted(int id, Object... args) {
        return context.getResources().getString(id, args);
    }

    public static boolean getBoolean(int id) { return context.getResources().getBoolean(id); }

    @ColorInt
    public static int getColor(@ColorRes int colorId) {
        return context.getResources().getColor(colorId);
    }

    public static int getColorWithAlpha(int colorId, @FloatRange(from = 0.0, to = 1.0) float alpha) {
        int color = context.getResources().getColor(colorId);
        // The fraction is scaled to 0–255 and truncated, so 0.5 gives 127 and 1.0 gives 255. It
        // replaces whatever alpha the color resource had.
        int alpha8Bit = (int) (alpha * 255f);
        return ColorUtils.setAlphaComponent(color, alpha8Bit);
    }

    public static int getDimensionOffset(@DimenRes int id) {
        // The pixel value is truncated to an int.
        return context.getResources().getDimensionPixelOffset(id);
    }

    public static int getDimensionSize(@DimenRes int id) {
        // The pixel value is rounded, and a nonzero dimension never becomes 0.
        return context.getResources().getDimensionPixelSize(id);
    }

    public static DisplayMetrics getDisplayMetrics() {
        return context.getResources().getDisplayMetrics();
    }

    public static float getDimension(@DimenRes int id) {
        return context.getResources().getDimension(id);
    }

    public static int getResourceId(String pVariableName, String pResourcename, String pPackageName) {
        // Gives 0 when no resource matches that name, type and package.
        return getResources().getIdentifier(pVariableName, pResourcename, pPackageName);
    }

    public static Resources getResources() {
        return context.getResources();
    }

    public static final AssetManager getAssets() {
        return context.getAssets();
    }

}
