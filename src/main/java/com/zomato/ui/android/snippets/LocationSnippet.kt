/*
 * A snippet built from the location_snippet layout: a clickable location container with a title
 * and subtitle, a left action icon, two more action icons, a header text and a root background.
 * The init block inflates the layout into this view, keeps references to the children and hides
 * the left action. Callers then set text, icons, colours, visibility and click listeners. Most
 * setters touch one child, but left-action visibility also changes the container's left padding.
 */
package com.zomato.ui.android.snippets

import android.content.Context
import android.support.annotation.ColorInt
import android.support.constraint.ConstraintLayout
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.android.IconFonts.IconFont
import com.zomato.ui.android.ResourceIds
import com.zomato.ui.android.nitro.TextViewNew.NitroTextView

open class LocationSnippet @JvmOverloads constructor(context: Context,
                                                     attrs: AttributeSet? = null,
                                                     defStyleAttr: Int = 0,
                                                     defStyleRes: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    private val titleView: TextView
    private val subtitleView: TextView
    private val leftActionView: IconFont
    private val firstActionView: IconFont
    private val secondActionView: IconFont
    private val locationContainer: View

    init {
        // attachToRoot is true, so the layout's views become children of this snippet and the
        // returned view is the snippet itself, which the lookups below search.
        val view = LayoutInflater.from(context)
                .inflate(ResourceIds.Layout.location_snippet, this, true)
        // Each lookup uses !!, so construction throws a NullPointerException if the inflated
        // layout lacks any of these ids.
        titleView = view.findViewById<TextView>(ResourceIds.Id.title)!!
        subtitleView = view.findViewById<TextView>(ResourceIds.Id.subtitle)!!
        leftActionView = view.findViewById<IconFont>(ResourceIds.Id.left_action)!!
        firstActionView = view.findViewById<IconFont>(ResourceIds.Id.action_1)!!
        secondActionView = view.findViewById<IconFont>(ResourceIds.Id.action_2)!!
        locationContainer = view.findViewById<View>(ResourceIds.Id.location_container)!!
        // Starting hidden also gives the location container its side padding on the left, exactly
        // as setLeftActionVisibility(false) does.
        setLeftActionVisibility(false)
    }

    fun setTitle(title: String?) {
        titleView.text = title
    }

    fun setSubTitle(subTitle: String?) {
        // TextUtils.isEmpty is true for both null and "", so either one hides the subtitle and
        // leaves its old text in place.
        if (TextUtils.isEmpty(subTitle)) {
            subtitleView.visibility = View.GONE
        }else{
            subtitleView.text = subTitle
            subtitleView.visibility = View.VISIBLE
        }
    }

    fun setLeftActionIcon(iconFontText: String) {
        leftActionView.text = iconFontText
    }

    fun setFirstActionIcon(iconFontText: String) {
        firstActionView.text = iconFontText
    }

    fun setSecondActionIcon(iconFontText: String) {
        secondActionView.text = iconFontText
    }

    // The actions are icon-font views, so an action's text is the glyph it shows.
    fun setLeftActionText(text: String) {
        leftActionView.text = text
    }

    fun setFirstActionText(text: String) {
        firstActionView.text = text
    }

    fun setSecondActionText(text: String) {
        secondActionView.text = text
    }

    fun setLeftActionClickListener(clickListener: View.OnClickListener) {
        leftActionView.setOnClickListener(clickListener)
    }

    fun setLeftActionClickListener(listener: () -> Boolean) {
        // The lambda's Boolean result is dropped, since View.OnClickListener returns nothing.
        leftActionView.setOnClickListener { listener.invoke() }
    }

    fun setFirstActionClickListener(clickListener: View.OnClickListener) {
        firstActionView.setOnClickListener(clickListener)
    }

    fun setSecondActionClickListener(clickListener: View.OnClickListener) {
        secondActionView.setOnClickListener(clickListener)
    }

    fun setLeftActionVisibility(visible: Boolean) {
        leftActionView.visibility = if (visible) View.VISIBLE else View.GONE
        // A hidden icon sets the container's left padding to the nitro_side_padding dimension, and
        // a shown icon sets it to 0; the other three paddings are kept as they are.
        val leftPadding = if (!visible) ResourceHelper.getDimensionOffset(ResourceIds.Dimen.nitro_side_padding) else 0
        locationContainer.setPadding(leftPadding, locationContainer.paddingTop, locationContainer.paddingRight, locationContainer.paddingBottom)
    }

    fun setFirstActionVisibility(visible: Boolean) {
        firstActionView.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setSecondActionVisibility(visible: Boolean) {
        secondActionView.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setLocationClickListener(clickListener: View.OnClickListener) {
        locationContainer.setOnClickListener(clickListener)
    }

    fun setBackGroundColor(@ColorInt color: Int) {
        // The root is looked up again on every call, and !! throws if the layout has no view with
        // the root id.
        val root = findViewById<ConstraintLayout>(ResourceIds.Id.root)
        root!!.setBackgroundColor(color)
    }

    fun setLeftActionColor(@ColorInt color: Int) {
        leftActionView.setTextColor(color)
    }

    fun setHeaderTitle(title: String) {
        // As with the root, a missing header id makes !! throw.
        val header = findViewById<NitroTextView>(ResourceIds.Id.header)
        header!!.text = title
    }
}
