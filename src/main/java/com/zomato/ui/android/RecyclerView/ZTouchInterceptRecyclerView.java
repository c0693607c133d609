package com.zomato.ui.android.RecyclerView;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A horizontal list that can sit in a vertical one: while a drag goes more sideways than up or
 * down, the parents are kept from taking the touch.
 */
public class ZTouchInterceptRecyclerView extends RecyclerView {

    public static final int HORIZONTAL = RecyclerView.HORIZONTAL;

    private float downX;
    private float downY;

    public ZTouchInterceptRecyclerView(Context context) {
        super(context);
    }

    public ZTouchInterceptRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZTouchInterceptRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            default:
                followDrag(event);
                break;
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        followDrag(event);
        return super.onTouchEvent(event);
    }

    private void followDrag(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                boolean sideways = Math.abs(event.getX() - downX) >= Math.abs(event.getY() - downY);
                getParent().requestDisallowInterceptTouchEvent(sideways);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
            default:
                break;
        }
    }
}
