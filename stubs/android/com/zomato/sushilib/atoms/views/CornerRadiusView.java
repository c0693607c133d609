// Stand-in for the UI kit's CornerRadiusView (the product maker's own library, not served here): a view whose outline is a
// rounded rectangle of the given radius; the radius is kept in a view tag.
package com.zomato.sushilib.atoms.views;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

public interface CornerRadiusView {

    default float getCornerRadius() {
        return CornerRadiusViewHelper.getCornerRadius((View) this);
    }

    default void setCornerRadius(float cornerRadius) {
        CornerRadiusViewHelper.setCornerRadius((View) this, cornerRadius);
    }

    final class CornerRadiusViewHelper {
        private static final int TAG_KEY = 0x7f5a0001;

        private CornerRadiusViewHelper() {}

        public static float getCornerRadius(View view) {
            Object radius = view.getTag(TAG_KEY);
            return radius instanceof Float ? (Float) radius : 0f;
        }

        public static void setCornerRadius(final View view, final float cornerRadius) {
            view.setTag(TAG_KEY, cornerRadius);
            view.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View v, Outline outline) {
                    outline.setRoundRect(0, 0, v.getWidth(), v.getHeight(), cornerRadius);
                }
            });
            view.setClipToOutline(cornerRadius > 0);
            view.invalidateOutline();
        }
    }
}
