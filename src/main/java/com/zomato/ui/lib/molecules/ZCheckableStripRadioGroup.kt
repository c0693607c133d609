package com.zomato.ui.lib.molecules

import android.content.Context
import android.util.AttributeSet
import com.zomato.sushilib.molecules.inputfields.SushiCheckableStripRadioGroup

/**
 * Strip group with single selection
 */
class ZCheckableStripRadioGroup @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : SushiCheckableStripRadioGroup(ctx, attrs, defStyle)
