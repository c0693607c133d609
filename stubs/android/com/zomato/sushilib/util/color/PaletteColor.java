// Stand-in for the UI kit's PaletteColor (the product maker's own library, not served here): a colour named by palette name
// and shade, read from the colour resource sushi_<name>_<shade> (or sushi_<name>), else from the plain colour name.
package com.zomato.sushilib.util.color;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;

public class PaletteColor {
    private final Context context;
    private String name = "grey";
    private int shade = 500;

    public PaletteColor(Context context) {
        this.context = context;
    }

    public PaletteColor setColor(String name) {
        if (name != null) this.name = name;
        return this;
    }

    public PaletteColor setShade(int shade) {
        this.shade = shade;
        return this;
    }

    public int getColor() {
        String pkg = context.getPackageName();
        int id = context.getResources().getIdentifier("sushi_" + name + "_" + shade, "color", pkg);
        if (id == 0) id = context.getResources().getIdentifier("sushi_" + name, "color", pkg);
        if (id != 0) return ContextCompat.getColor(context, id);
        try {
            return Color.parseColor(name);
        } catch (IllegalArgumentException e) {
            return Color.GRAY;
        }
    }
}
