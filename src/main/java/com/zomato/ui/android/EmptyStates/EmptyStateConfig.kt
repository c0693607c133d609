/*
 * Holds what an empty-state view should show: a type code, title and image resource ids, title,
 * subtitle and button text, and a padding. setTitleRes and setSubtitleRes turn a resource id into
 * its string at call time, so later reads return text. setTitle writes the same title field.
 * titleResId is kept separately and never fills the title.
 */
package com.zomato.ui.android.EmptyStates

import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.android.R

class EmptyStateConfig {

    /**
     * Stays -1 until a type is given through the constructor or setType.
     */
    private var type = -1
    // -2147483647 stands for "no resource"
    private var titleResId = -2147483647
    private var imageResId = -2147483647
    private var title: String = ""
    private var subtitle: String = ""
    private var buttonText: String = ""
    /**
     * Read once per instance from a dimension resource, so ResourceHelper must be able to resolve
     * resources when the config is created.
     */
    private val padding = ResourceHelper.getDimensionOffset(R.dimen.nitro_vertical_padding_28)

    fun getType(): Int {
        return type
    }

    constructor()

    constructor(type: Int) : this() {
        this.type = type
    }

    fun setType(type: Int) {
        this.type = type
    }

    fun getTitleResId(): Int {
        return titleResId
    }

    fun setTitleResId(resId: Int) {
        titleResId = resId
    }

    fun getImageResId(): Int {
        return imageResId
    }

    fun setImageResId(resId: Int) {
        imageResId = resId
    }

    fun setTitle(title: String) {
        this.title = title
    }

    fun getTitle(): String = title

    fun getSubtitle(): String {
        return subtitle
    }

    fun setSubtitleRes(subtitleRes: Int) {
        subtitle = if (subtitleRes != -2147483647)
            ResourceHelper.getString(subtitleRes)
        else
            ""
    }

    fun setTitleRes(titleRes: Int) {
        title = if (titleRes != -2147483647) ResourceHelper.getString(titleRes) else ""
    }

    fun setButtonText(buttonText: String) {
        this.buttonText = buttonText
    }

    fun getButtonText(): String {
        return buttonText
    }

    fun getPadding(): Int {
        return padding
    }
}
