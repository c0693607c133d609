package com.zomato.ui.android.ZViewPager;

import android.content.Context;
import android.graphics.Rect;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import java.lang.reflect.Field;

/**
 * ViewPager with only vertical scrolling.
 */
public class VerticalViewPager extends ViewPager {

    /**
     * Neither flag is read inside this class.
     */
    public boolean swipeEnabled=true;

    public boolean animationDisabled=false;

    /**
     * @param context
     */
    public VerticalViewPager(Context context) {
        super(context);
        init();
    }

    /**
     * @param context
     * @param attrs
     */
    public VerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * init setups a Page Transformer to make swiping vertical and replaces
     * the pager's scroller.
     */
    private void init() {
        setPageTransformer(true, new VerticalPageTransformer());
        // The easiest way to get rid of the overscroll drawing that happens on the left and right
        setOverScrollMode(OVER_SCROLL_NEVER);


        replaceScroller();
    }

    /**
     * Rescales each coordinate to the other axis and mutates the event in place. In a 1080x1920
     * view, (108, 1536) becomes (864, 192). A second call restores (108, 1536). A zero width or
     * height divides by zero.
     */
    private MotionEvent swapAxes(MotionEvent event) {
        float width = getWidth();
        float height = getHeight();

        float swappedX = (event.getY() / height) * width;
        float swappedY = (event.getX() / width) * height;

        event.setLocation(swappedX, swappedY);

        return event;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        boolean intercepted = super.onInterceptTouchEvent(swapAxes(ev));
        swapAxes(ev); // return touch coordinates to original reference frame for any child views
        return intercepted;

    }

    private boolean dragging = false;
    private  float offset = 0;
    private  Rect hitRect=new Rect();



    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        boolean toTouch=false;

        getHitRect(hitRect);


        // getX()/getY() plus the local touch point gives parent coordinates, which is the frame
        // getHitRect uses.
        if (hitRect.contains(Math.round(getX()+ ev.getX()), Math.round(getY()+ev.getY()))) {
            toTouch= super.onTouchEvent(swapAxes(ev));
        }else{
            // A touch leaving the pager's bounds becomes ACTION_UP, so any drag in progress ends
            // instead of following the finger outside.
            ev.setAction(MotionEvent.ACTION_UP);
            toTouch= super.onTouchEvent(swapAxes(ev));
        }

        return toTouch;

    }

    private class VerticalPageTransformer implements ViewPager.PageTransformer {

        @Override
        public void transformPage(View view, float position) {

            // Pages in [-1, 1] cancel the horizontal slide and move by position times height
            // instead. At -1 a page sits one full height above.
            if (position < -1) { // [-Infinity,-1)
                // This page is way off-screen to the left.
                view.setAlpha(0);

            } else if (position <= 1) {
                view.setAlpha(1);

                // Counteract the default slide transition
                view.setTranslationX(view.getWidth() * -position);

                //set Y position to swipe in from top
                float yPosition = position * view.getHeight();
                view.setTranslationY(yPosition);

            } else { // (1,+Infinity]
                // This page is way off-screen to the right.
                view.setAlpha(0);
            }


        }
    }


    /**
     * Swaps ViewPager's private scroller through reflection. If anything fails, the default
     * scroller stays and fixedScroller remains null.
     */
    private void replaceScroller() {
        try {
            Field scroller = ViewPager.class.getDeclaredField("mScroller");
            scroller.setAccessible(true);

            // ViewPager's own static interpolator is reused, so only the duration changes.
            Field sInterpolator = ViewPager.class.getDeclaredField("sInterpolator");
            sInterpolator.setAccessible(true);

            fixedScroller = new FixedSpeedScroller(
                    this.getContext(),
                    (Interpolator) sInterpolator.get(null));

            scroller.set(this, fixedScroller);

        } catch (Exception e) {

        }
    }

    FixedSpeedScroller fixedScroller=null;


    public void setScrollDurationFactor(double scrollFactor) {
        // Works only if replaceScroller succeeded; otherwise fixedScroller is null.
        fixedScroller.setScrollFactor(scrollFactor);
    }






    public class FixedSpeedScroller extends Scroller {


        private double mScrollFactor = 1;

        /**
         * Constructor.
         *
         * @param context       The context.
         * @param interpolator  The scroller's interpolator.
         */
        public FixedSpeedScroller(Context context, Interpolator interpolator) {
            super(context, interpolator);
        }

        /**
         * Set the factor by which the duration will change
         */
        public void setScrollFactor(double scrollFactor) {
            mScrollFactor = scrollFactor;
        }

        /**
         * Starts a scroll with the requested duration multiplied by the scroll factor.
         */
        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int imposed) {

            // The duration is multiplied and then truncated. With a factor of 2.5, 250 ms becomes
            // 625 ms.
            super.startScroll
                (startX, startY, dx, dy, (int) (imposed * mScrollFactor));
        }
    }



}
