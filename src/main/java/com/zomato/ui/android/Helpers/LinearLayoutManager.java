/*
 * Lets a RecyclerView wrap its content by measuring children itself whenever either dimension is
 * not EXACTLY; with both exact it defers to the framework. onMeasure seeds the shared childSizes
 * array and measures items one by one through measureChild. It adds their size along the
 * orientation until the bound is reached and takes the cross size from the first item.
 * measureChild uses reflection to mark decoration insets dirty around each trial measure. When
 * built with a RecyclerView whose over-scroll mode is IF_CONTENT_SCROLLS, onMeasure turns
 * over-scroll on or off depending on whether the content overflows.
 */
package com.zomato.ui.android.Helpers;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.lang.reflect.Field;

/**
 * LinearLayoutManager that measures its items itself so that the RecyclerView
 * can wrap its content.
 */
public class LinearLayoutManager extends android.support.v7.widget.LinearLayoutManager {

    /**
     * Width and height of the last measured child. They are kept between passes and reused
     * whenever a child is not measured, so initDefaultSizes must seed them first.
     */
    private final int[] childSizes = new int[2];

    /**
     * Seed size along the scroll axis, used until a real child is measured.
     */
    private int defaultSize = 100;
    private int overScrollMode = View.OVER_SCROLL_ALWAYS;

    private final Rect decorInsets = new Rect();
    /**
     * Cached once for all instances; reflectionEnabled is static too, so one failure turns inset
     * marking off for every instance.
     */
    private static Field insetsDirtyField;
    private boolean skipChildMeasure;
    private static boolean reflectionEnabled = true;
    /**
     * Set only by the RecyclerView constructor; the other constructors leave it null, which
     * disables the over-scroll adjustment.
     */
    private final RecyclerView recyclerView;

    @SuppressWarnings("WeakerAccess")
    public LinearLayoutManager(Context context) {
        super(context);
        recyclerView = null;
    }

    @SuppressWarnings("unused")
    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        recyclerView = null;
    }

    public LinearLayoutManager(RecyclerView recyclerView, int orientation, boolean reverseLayout) {
        super(recyclerView.getContext(), orientation, reverseLayout);
        this.recyclerView = recyclerView;
        // Remembers the mode at construction; onMeasure changes it later only when it is
        // OVER_SCROLL_IF_CONTENT_SCROLLS.
        overScrollMode = ViewCompat.getOverScrollMode(recyclerView);
    }

    public static int makeUnspecifiedMeasureSpec() {
        return View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        final int widthMode = View.MeasureSpec.getMode(widthSpec);
        final int heightMode = View.MeasureSpec.getMode(heightSpec);
        final int widthSize = View.MeasureSpec.getSize(widthSpec);
        final int heightSize = View.MeasureSpec.getSize(heightSpec);
        final boolean widthBounded = widthMode != View.MeasureSpec.UNSPECIFIED;
        final boolean heightBounded = heightMode != View.MeasureSpec.UNSPECIFIED;
        final boolean widthExact = widthMode == View.MeasureSpec.EXACTLY;
        final boolean heightExact = heightMode == View.MeasureSpec.EXACTLY;
        final int unspecified = makeUnspecifiedMeasureSpec();

        int width;
        int height;

        if (widthExact && heightExact) {
            super.onMeasure(recycler, state, widthSpec, heightSpec);
            return;
        } else {
            final boolean vertical = getOrientation() == VERTICAL;
            initDefaultSizes(widthSize, heightSize, vertical);

            // Calculate sizes manually. Simulate arrange all items on a line, or in a single column.
            // Keep adding items until total size exceeds measured size.
            recycler.clear();
            final int stateItemCount = state.getItemCount();
            final int layoutItemCount = getItemCount();
            height = 0;
            width = 0;
            // Items at or past the state's item count are not measured; they add the previous
            // childSizes again. Example, vertical with heightSize 500 AT_MOST and 120 px items:
            // after five items the height is 600 and the loop stops. Padding is then added and the
            // height is clamped to 500.
            for (int i = 0; i < layoutItemCount; i++) {
                if (vertical) {
                    if (!skipChildMeasure) {
                        if (i >= stateItemCount) {
                            skipItem(i);
                        } else {
                            measureChild(recycler, i, widthSize, unspecified, childSizes);
                        }
                    }
                    height += childSizes[1];
                    if (i == 0) {
                        // The cross-axis size comes from the first item only; later items do not
                        // change it.
                        width = childSizes[0];
                    }
                    if (heightBounded && height >= heightSize) {
                        break;
                    }
                } else {
                    if (!skipChildMeasure) {
                        if (i >= stateItemCount) {
                            skipItem(i);
                        } else {
                            measureChild(recycler, i, unspecified, heightSize, childSizes);
                        }
                    }
                    width += childSizes[0];
                    if (i == 0) {
                        height = childSizes[1];
                    }
                    if (widthBounded && width >= widthSize) {
                        break;
                    }
                }
            }
        }

        if (widthExact) {
            width = widthSize; // MATCH_PARENT or absolute value
        } else {
            width += getPaddingLeft() + getPaddingRight(); // WRAP_CONTENT
            if (widthBounded) {
                width = Math.min(width, widthSize); // AT_MOST
            }
        }
        if (heightExact) {
            height = heightSize; // MATCH_PARENT or absolute value
        } else {
            height += getPaddingTop() + getPaddingBottom(); // WRAP_CONTENT
            if (heightBounded) {
                height = Math.min(height, heightSize); // AT_MOST
            }
        }

        setMeasuredDimension(width, height);

        // Disable over-scrolling if the items fit without scrolling.
        if (recyclerView != null && overScrollMode == View.OVER_SCROLL_IF_CONTENT_SCROLLS) {
            // In the example above the height equals heightSize, so over-scroll becomes ALWAYS; a
            // list that ends short of the bound gets NEVER.
            boolean scrollable = (getOrientation() == VERTICAL && heightBounded && height >= heightSize) ||
                    (getOrientation() != VERTICAL && widthBounded && width >= widthSize);
            ViewCompat.setOverScrollMode(recyclerView,
                    scrollable ? View.OVER_SCROLL_ALWAYS : View.OVER_SCROLL_NEVER);
        }

    }

    /**
     * Seeds only when both sizes are 0, which holds before any measure and after setOrientation
     * changes the orientation. Vertical seeds the full width and 100 px height; horizontal does
     * the reverse.
     */
    private void initDefaultSizes(int width, int height, boolean vertical) {
        // Set defaults when not yet set or when orientation changes
        if (childSizes[0] == 0 && childSizes[1] == 0) {
            if (vertical) {
                childSizes[0] = width;
                childSizes[1] = defaultSize;
            } else {
                childSizes[0] = defaultSize;
                childSizes[1] = height;
            }
        }
    }

    @Override
    public void setOrientation(int orientation) {
        // The superclass constructor can call setOrientation before this class's field
        // initializers run, so childSizes may still be null here.
        if (childSizes != null) {
            if (getOrientation() != orientation)
                childSizes[0] = childSizes[1] = 0;
        }
        super.setOrientation(orientation);
    }

    private void measureChild(RecyclerView.Recycler recycler, int position, int widthSpec, int heightSpec, int[] sizes) {
        final View child;
        // If the recycler cannot supply the position, the method returns without touching sizes,
        // so the caller adds the previous child's sizes.
        try {
            child = recycler.getViewForPosition(position);
        } catch (IndexOutOfBoundsException ex) {
            return;
        }
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();

        int hPadding = getPaddingLeft() + getPaddingRight();
        int vPadding = getPaddingTop() + getPaddingBottom();

        int hMargin = lp.leftMargin + lp.rightMargin;
        int vMargin = lp.topMargin + lp.bottomMargin;

        // Marking insets dirty before calculateItemDecorationsForChild makes the decorations be
        // recomputed for this trial measure. The second mark, after measuring, makes the next real
        // layout recompute them again.
        markInsetsDirty(lp);
        calculateItemDecorationsForChild(child, decorInsets);
        int hDecoration = getRightDecorationWidth(child) + getLeftDecorationWidth(child);
        int vDecoration = getTopDecorationHeight(child) + getBottomDecorationHeight(child);

        final int childWidthSpec = getChildMeasureSpec(widthSpec,
                hPadding + hMargin + hDecoration, lp.width, canScrollHorizontally());
        final int childHeightSpec = getChildMeasureSpec(heightSpec,
                vPadding + vMargin + vDecoration, lp.height, canScrollVertically());
        child.measure(childWidthSpec, childHeightSpec);

        // Reported sizes include decorations and margins but not this manager's padding, which
        // onMeasure adds once at the end.
        sizes[0] = getDecoratedMeasuredWidth(child) + lp.leftMargin + lp.rightMargin;
        sizes[1] = getDecoratedMeasuredHeight(child) + lp.bottomMargin + lp.topMargin;

        markInsetsDirty(lp);
        // The view goes back to the recycler so the real layout can reuse it.
        recycler.recycleView(child);
    }

    @SuppressLint("PrivateApi")
    private static void markInsetsDirty(RecyclerView.LayoutParams child) {
        if (!reflectionEnabled) return;
        try {
            if (insetsDirtyField == null) {
                insetsDirtyField = RecyclerView.LayoutParams.class.getDeclaredField("mInsetsDirty");
                insetsDirtyField.setAccessible(true);
            }
            insetsDirtyField.set(child, true);
        } catch (NoSuchFieldException | IllegalAccessException ignored) {
            disableInsetsFix();
        }
    }

    private static void disableInsetsFix() {
        reflectionEnabled = false;
    }

    private void skipItem(int i) {
    }

}
