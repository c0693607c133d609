package com.zomato.ui.android.recyclerViews.universalRV.models

import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.android.ResourceIds
import java.io.Serializable

open class StyleModel(
        override val color: Int = ResourceIds.Color2.color_white
) : Serializable, ColoredItem {

    var marginStart = 0
    var marginEnd = 0
    /**
     * Only the top margin starts at the side-padding offset; the other margins start at 0.
     */
    var marginTop = ResourceHelper.getDimensionOffset(ResourceIds.Dimen.nitro_side_padding)
    var marginBottom = 0

    override fun getViewType(): Int {
        return 3
    }

    /** A NitroZSeparator type: end to end (0), left indent (1) or both sides indented (2). */
    var separatorType = 0
}
