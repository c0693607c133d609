package com.zomato.ui.android.sticky;

import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Keeps a {@link StickyHeadContainer} showing the header row (rows of the given view type) that
 * the top of the list is under, and pushes it up as the next header row arrives.
 */
public class StickyItemDecoration extends RecyclerView.ItemDecoration {

    /** Whether the sticky header is in use at the moment. */
    public interface Condition {
        boolean isEnabled();
    }

    private final StickyHeadContainer container;
    private final int headerViewType;
    private final Condition condition;

    public StickyItemDecoration(StickyHeadContainer container, int headerViewType, Condition condition) {
        this.container = container;
        this.headerViewType = headerViewType;
        this.condition = condition;
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        if (container == null) return;
        RecyclerView.Adapter adapter = parent.getAdapter();
        if (adapter == null || parent.getChildCount() == 0 || (condition != null && !condition.isEnabled())) {
            container.setShown(false);
            return;
        }
        View first = parent.getChildAt(0);
        int firstPosition = parent.getChildAdapterPosition(first);
        int header = RecyclerView.NO_POSITION;
        for (int i = Math.min(firstPosition, adapter.getItemCount() - 1); i >= 0; i--) {
            if (adapter.getItemViewType(i) == headerViewType) {
                header = i;
                break;
            }
        }
        if (header == RecyclerView.NO_POSITION) {
            container.setShown(false);
            return;
        }
        container.bindPosition(header);
        container.setShown(true);

        int offset = 0;
        for (int i = 1; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position != RecyclerView.NO_POSITION && position > header && adapter.getItemViewType(position) == headerViewType) {
                if (child.getTop() < container.getHeight()) offset = container.getHeight() - child.getTop();
                break;
            }
        }
        container.push(offset);
    }
}
