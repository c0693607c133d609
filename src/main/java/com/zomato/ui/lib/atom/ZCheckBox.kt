/*
 * A SushiCheckBox with no added behavior, defaulting to the Sushi checkbox style attribute so XML
 * inflation picks up that style.
 */
package com.zomato.ui.lib.atom

import android.content.Context
import android.support.annotation.AttrRes
import android.util.AttributeSet
import com.zomato.sushilib.SushiResources
import com.zomato.sushilib.molecules.inputfields.SushiCheckBox

class ZCheckBox @JvmOverloads constructor(ctx: Context, set: AttributeSet? = null, @AttrRes defStyleAttr: Int = SushiResources.AttrIds.checkboxStyle) :
        SushiCheckBox(ctx, set, defStyleAttr)
