/*
 * Rating bar whose constructors, only on API level 24, write 0.6 into the private
 * mTouchProgressOffset field of AbsSeekBar through reflection.
 */
package com.zomato.ui.android.CustomViews;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.AbsSeekBar;
import android.widget.RatingBar;

import com.zomato.commons.logging.CrashReporter;

import java.lang.reflect.Field;

/**
 * Rating bar that adjusts the touch progress offset on API level 24.
 */
public class ZCustomRatingBar extends RatingBar
{
    public ZCustomRatingBar(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        applyWorkaround();
    }

    public ZCustomRatingBar(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        applyWorkaround();
    }

    public ZCustomRatingBar(Context context)
    {
        super(context);
        applyWorkaround();
    }

    private void applyWorkaround()
    {
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N)
        {
            fixTouchProgressOffset();
        }
    }

    // Sets the hidden AbsSeekBar touch offset through reflection
    private void fixTouchProgressOffset()
    {
        try
        {
            // The lookup must go through AbsSeekBar, where the private field is declared; a
            // missing field is logged, not thrown.
            Field field = AbsSeekBar.class.getDeclaredField("mTouchProgressOffset");
            // setAccessible lifts the private check so that set can write the float into this
            // instance.
            field.setAccessible(true);
            field.set(this, 0.6f);
        }
        catch (NoSuchFieldException e)
        {
            CrashReporter.logThrowable(e);
        }
        catch (IllegalAccessException e)
        {
            CrashReporter.logThrowable(e);
        }
    }
}
