/*
 * Holds a text item's style and content for TextViewModel. Every setter is private, so values stay
 * at their defaults unless set inside this class.
 */
package com.zomato.ui.android.recyclerViews.universalRV.models

import com.zomato.ui.android.mvvm.adapter.ViewTypedItem

class TextItemData : ViewTypedItem{

    var textSize: Int = 0
        private set
    var textColor: Int = 0
        private set
    var maxLines: Int = 0
        private set
    var gravity: Int = 0
        private set
    var lineSpacing: Int = 0
        private set
    var lineSpacingMultiplier: Float = 0f
        private set
    var bold: Boolean = false
        private set

    var text: String? = null
        private set

    /**
     * getViewType returns this as is, so it reports 0 unless changed within this class.
     */
    private var viewType : Int = 0

    override fun getViewType(): Int {
        return viewType
    }

}
