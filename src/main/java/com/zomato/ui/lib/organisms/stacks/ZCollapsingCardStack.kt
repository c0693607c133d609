/*
 * Exposes SushiCollapsingCardStack under this package and adds no behavior of its own, while the
 * JvmOverloads constructor supplies the usual three view constructors.
 */
package com.zomato.ui.lib.organisms.stacks

import android.content.Context
import android.util.AttributeSet
import com.zomato.sushilib.organisms.stacks.SushiCollapsingCardStack

class ZCollapsingCardStack @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : SushiCollapsingCardStack(context, attrs, defStyleAttr)
