/*
 * Makes ClickableSpans in a TextView respond to touches without the rest of link navigation. A
 * press selects the span under the finger, and a release calls its onClick. Touches elsewhere
 * clear the selection and are not consumed. getInstance hands out one shared instance.
 */
package com.zomato.ui.android.Helpers;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.BaseMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * Method to host click inside CharSequence
 * Use Spanned instead of CharSequence for setting
 * onclick on partial texts
 */
public class SpanClickMovementMethod extends BaseMovementMethod {
    private static SpanClickMovementMethod instance;

    public static SpanClickMovementMethod getInstance() {
        if (instance == null) {
            instance = new SpanClickMovementMethod();
        }

        return instance;
    }

    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        final int action = event.getActionMasked();

        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
            int x = (int) event.getX();
            int y = (int) event.getY();

            // Converts the touch point into layout coordinates by removing padding and adding
            // scroll, then finds the character offset under it through its line.
            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();

            x += widget.getScrollX();
            y += widget.getScrollY();

            final Layout layout = widget.getLayout();
            final int line = layout.getLineForVertical(y);
            final int off = layout.getOffsetForHorizontal(line, x);

            final ClickableSpan[] links = buffer.getSpans(off, off, ClickableSpan.class);

            // Only the first span at the offset is used; returning true consumes both press and
            // release so the TextView does not handle them further.
            if (links.length > 0) {
                if (action == MotionEvent.ACTION_UP) {
                    links[0].onClick(widget);
                } else {
                    Selection.setSelection(buffer,
                            buffer.getSpanStart(links[0]),
                            buffer.getSpanEnd(links[0]));
                }
                return true;
            } else {
                Selection.removeSelection(buffer);
            }
        }

        // Move events and touches outside spans return false, leaving them to the caller.
        return false;
    }

    @Override public void initialize(TextView widget, Spannable text) {
        Selection.removeSelection(text);
    }

    @Override public boolean canSelectArbitrarily() {
        return false;
    }

}
