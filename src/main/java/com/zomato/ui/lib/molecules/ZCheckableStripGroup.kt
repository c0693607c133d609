/*
 * Checkable strip group that passes its constructor arguments straight to
 * SushiCheckableStripGroup.
 */
package com.zomato.ui.lib.molecules

import android.content.Context
import android.util.AttributeSet
import com.zomato.sushilib.molecules.inputfields.SushiCheckableStripGroup

class ZCheckableStripGroup @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : SushiCheckableStripGroup(ctx, attrs, defStyle)
