/*
 * Lets a layout expose a reveal radius that an animator can drive; RevealRadiusProperty maps the
 * property name revealRadius onto setRevealRadius and getRevealRadius.
 */
package com.zomato.ui.android.animations.reveal;

import android.view.View;

import com.nineoldandroids.util.FloatProperty;

import java.lang.ref.WeakReference;

public interface Revealable {

    public void setRevealRadius(float value);

    public float getRevealRadius();

    static class RevealTarget {
        public int centerX, centerY;
        /**
         * The reference is weak so the target view can be garbage collected; getView then returns
         * null.
         */
        public WeakReference<View> view;

        public View getView() {
            return view.get();
        }
    }

    static class RevealRadiusProperty extends FloatProperty<Revealable> {

        public RevealRadiusProperty() {
            super("revealRadius");
        }

        @Override
        public void setValue(Revealable object, float value) {
            object.setRevealRadius(value);
        }

        @Override
        public Float get(Revealable object) {
            return object.getRevealRadius();
        }
    }

    public final static RevealRadiusProperty property = new RevealRadiusProperty();
}
