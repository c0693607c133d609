/*
 * Adapts a TextItemData for binding a text view. setItem casts and stores the item, then
 * notifyChange prompts bindings to reread the getters. Each getter has a fallback for when no
 * model is set: mostly 0 or false, 1 for lineSpacingMultiplier, and an empty string for getText.
 * The listener is only told about the data when notifyListener is called.
 */
package com.zomato.ui.android.recyclerViews.universalRV.viewmodels

import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel2
import com.zomato.ui.android.recyclerViews.universalRV.models.TextItemData
import com.zomato.ui.android.styling.ViewUtils

class TextViewModel : ItemViewModel2<Any?>() {

    var model : TextItemData? = null
        private set

    private var listener: Listener? = null

    override fun setItem(o: Any?) {
        // Throws ClassCastException if o is neither null nor a TextItemData.
        setData(o as TextItemData?)
    }

    fun getText(): String {
        return model?.text ?: ""
    }

    fun setData(item: TextItemData?) {
        model = item
        notifyChange()
    }

    val textSize: Int?
        get() = if (model != null) model?.textSize else 0

    val maxLines: Int?
        get() = if (model != null) model?.maxLines else 0

    val lineSpacing: Int?
        get() = if (model != null) model?.lineSpacing else 0

    val gravity: Int?
        get() = if (model != null) model?.gravity else 0

    /**
     * Falls back to 1 rather than 0, so line spacing is not scaled when there is no model.
     */
    val lineSpacingMultiplier: Float?
        get() = if (model != null) model?.lineSpacingMultiplier else 1f

    val isBold: Boolean
        get() = model?.bold ?: false

    val textColor: Int
        get() = model?.textColor ?: 0

    // Visibility of the text view: hidden when the text is empty
    fun getTextLength(): Int {
        // An empty or null text gives the hidden visibility value.
        return ViewUtils.getVisibilityForEmpty(model?.text)
    }

    fun notifyListener() {
        // Passes the current model, which may be null, only if a listener is set.
        listener?.onDataChanged(model)
    }

    interface Listener {
        fun onDataChanged(data : TextItemData?)
    }
}
