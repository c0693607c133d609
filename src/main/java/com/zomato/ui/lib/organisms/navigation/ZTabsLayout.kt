/*
 * Subclasses SushiTabLayout unchanged except for defaulting defStyleAttr to R.attr.tabStyle;
 * @JvmOverloads generates the shorter constructors, including the (Context, AttributeSet) one used
 * for XML inflation.
 */
package com.zomato.ui.lib.organisms.navigation

import android.content.Context
import android.support.annotation.AttrRes
import android.support.annotation.StyleRes
import android.util.AttributeSet
import com.zomato.sushilib.organisms.navigation.SushiTabLayout
import com.zomato.ui.lib.R

class ZTabsLayout @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = R.attr.tabStyle,
    @StyleRes defStyleRes: Int = 0
) : SushiTabLayout(ctx, attrs, defStyleAttr, defStyleRes)
