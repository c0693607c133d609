/*
 * A plain ViewPager that carries two public flags, autoTransitionEnabled (true by default) and
 * animationDisabled (false by default); this class never reads them, so their effect comes from
 * the code that holds the pager.
 */
package com.zomato.ui.android.ZViewPager;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class AutoTransitionViewPager extends ViewPager {


    public AutoTransitionViewPager(@NonNull Context context) {
        super(context);
    }

    public AutoTransitionViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean autoTransitionEnabled=true;

    public boolean animationDisabled=false;
}
