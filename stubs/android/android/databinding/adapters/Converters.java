// Stand-in for the data-binding runtime (com.android.databinding:adapters), which is not served here.
package android.databinding.adapters;

import android.graphics.drawable.ColorDrawable;

/** Conversions the bindings apply to bound values. */
public class Converters {
    private Converters() {
    }

    public static ColorDrawable convertColorToDrawable(int color) {
        return new ColorDrawable(color);
    }
}
