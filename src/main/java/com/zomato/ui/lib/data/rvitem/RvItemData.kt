/*
 * Holds display values for one recycler item as a RenderData: a color, a title, start and end icon
 * texts, a button, action data, a dimension resource and two icon flags.
 */
package com.zomato.ui.lib.data.rvitem

import android.support.annotation.DimenRes
import com.zomato.ui.lib.data.ColorData
import com.zomato.ui.lib.data.IconData
import com.zomato.ui.lib.data.tag.ZTextData
import com.zomato.ui.lib.utils.rv.data.RenderData

class RvItemData : RenderData {

    /**
     * Every property below has a private setter, so outside code can only read it; values start as
     * null, 0 or false.
     */
    var color: Int? = null

        private set

    var title: ColorData? = null

        private set

    var iconStart: ZTextData? = null
        private set
    var iconEnd: ZTextData? = null
        private set

    var button: IconData? = null

        private set

    var actionData: ColorData? = null

        private set

    @DimenRes
    var dimenRes: Int = 0
        private set

    var isHasIconStart: Boolean = false
        private set

    var isHasIconEnd: Boolean = false
        private set
}
