/*
 * A ViewPager whose finger swiping stays off until setSwipeable(true) and whose page changes can
 * be made instant with setDisableAnimation. While swiping is off, both touch entry points return
 * false without calling the parent. While it is on, they delegate to the parent; if the parent
 * throws, the exception goes to CrashReporter and the method returns true. Every intercepted event
 * goes to the optional ItemTouchListener first, even when swiping is off. canScroll reports any
 * nested ViewPager as scrollable, so the inner pager gets the drag instead of this one.
 */
package com.zomato.ui.android.ZViewPager;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.zomato.commons.logging.CrashReporter;

public class NoSwipeViewPager extends ViewPager {

    public NoSwipeViewPager(Context context) {
        super(context);
    }

    public NoSwipeViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    boolean swipeable=false;
    boolean animationDisabled=false;
    private ItemTouchListener itemTouchListener;

    public void setDisableAnimation(boolean toDisableAnimation){
        animationDisabled=toDisableAnimation;
    }

    public void setSwipeable(boolean swipeable){
        this.swipeable=swipeable;
    }

    public interface ItemTouchListener{
        public void onItemTouched(MotionEvent e);
    }

    public void setItemTouchedListener(ItemTouchListener itemTouchListener){
        this.itemTouchListener=itemTouchListener;
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        // Animates only when the caller asks for it and animation is not disabled; after
        // setDisableAnimation(true), setCurrentItem(2, true) jumps straight to page 2.
        super.setCurrentItem(item, (!animationDisabled&&smoothScroll));
    }

    @Override
    public void setCurrentItem(int item) {
        if(animationDisabled)
            super.setCurrentItem(item,false);
        else
            super.setCurrentItem(item);
    }

    @Override
    protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
        // A nested view pager is treated as able to scroll on its own
        if (v != this && v instanceof ViewPager) {
            return true;
        }
        return super.canScroll(v, checkV, dx, x, y);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // Called before the swipe check, so the listener also sees events while swiping is
        // disabled.
        if(itemTouchListener!=null)
            itemTouchListener.onItemTouched(e);
        boolean isSwipeable=swipeable;

        try {
            if(swipeable)
                isSwipeable=super.onInterceptTouchEvent(e);
            else
                isSwipeable=swipeable;
        } catch (Exception ex) {
            // The result keeps its starting value, which is true on this path, so a failing parent
            // still reports the event as intercepted.
            CrashReporter.logThrowable(ex);
        }
        return isSwipeable;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        boolean isSwipeable=swipeable;

        try {
            // Uses the same rule as interception: false without calling the parent when not
            // swipeable, and the parent's answer otherwise.
            if(swipeable)
                isSwipeable=super.onTouchEvent(e);
            else
                isSwipeable=swipeable;
        } catch (Exception ex) {
            CrashReporter.logThrowable(ex);
        }
        return isSwipeable;
    }
    
    
    @Override
    public void setAdapter(PagerAdapter adapter) {
        super.setAdapter(adapter);
    }
}
