package com.zomato.ui.android.recyclerViews.universalRV.viewmodel

import android.view.View
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.android.ResourceIds
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel2

/**
 * Shows one text button row (item_ztextbutton, TextButtonBinding) from its [TextButtonData] and
 * passes the button's click on to the listener.
 */
class TextButtonViewModel(private val listener: Listener? = null) : ItemViewModel2<Any?>() {

    var data: TextButtonData? = null
        private set

    override fun setItem(o: Any?) {
        // Any other type throws ClassCastException; null clears the button.
        data = o as TextButtonData?
        notifyChange()
    }

    val alpha: Float?
        get() = data?.alpha ?: 1f

    /** A button with no text takes no room. */
    val visibility: Int
        get() = if (data?.text.isNullOrEmpty()) View.GONE else View.VISIBLE

    val text: String?
        get() = data?.text

    val textSizeType: Int
        get() = data?.textSizeType ?: 0

    val isAllCaps: Boolean
        get() = data?.allCaps ?: false

    /** Colour value of the text; ZTextButton's own green unless the data names a colour. */
    val color: Int?
        get() = ResourceHelper.getColor(data?.color ?: ResourceIds.Color.z_color_green)

    val horizontalPadding: Int?
        get() = data?.horizontalPadding ?: 0

    val marginTop: Int?
        get() = data?.marginTop ?: 0

    val marginBottom: Int?
        get() = data?.marginBottom ?: 0

    fun onButtonClicked() {
        data?.let { listener?.onTextButtonClicked(it) }
    }

    interface Listener {
        fun onTextButtonClicked(data: TextButtonData)
    }

    /** One text button: its text, look (colour resource, size type, caps, alpha) and spacing in pixels. */
    open class TextButtonData(val text: String?,
                              val color: Int? = null,
                              val textSizeType: Int = 0,
                              val allCaps: Boolean = false,
                              val alpha: Float = 1f,
                              val horizontalPadding: Int = 0,
                              val marginTop: Int = 0,
                              val marginBottom: Int = 0)
}
