/*
 * Lays out a button inflated from a data-bound layout whose texts, icon, margins and visibilities
 * come from WideButtonViewModel, which setData feeds with a ButtonData. The view keeps the
 * gradient colour in bgColor so that a change of enabled state can switch between that gradient
 * and a disabled background, with elevation dropping to zero while disabled. WideButtonItem holds
 * a ButtonData for list binding, tracks a selected flag through the visibility calls, and passes
 * the item's action id to an OnActionListener on click.
 */
package com.zomato.ui.android.buttons

import android.content.Context
import android.databinding.DataBindingUtil
import android.graphics.drawable.Drawable
import android.support.annotation.ColorInt
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.android.PropertyIds
import com.zomato.ui.android.ResourceIds
import com.zomato.ui.android.binding.WideButtonBinding2
import com.zomato.ui.android.mvvm.adapter.ViewTypedItem
import com.zomato.ui.android.mvvm.viewmodel.ViewModel
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.VisibilityTracker
import com.zomato.ui.android.styling.ViewUtils

class WideButton : FrameLayout {

    var viewModel: WideButtonViewModel? = null
    var binding: WideButtonBinding2? = null
    var bgColor = 6
    var smallElevation: Float = ResourceHelper.getDimensionOffset(ResourceIds.Dimens.elevation_small).toFloat()

    constructor(context: Context) : super(context) {
        initView(null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView(attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        initView(attrs)
    }

    /**
     * Reads the gradient colour from the ZUKButton styleable, falling back to bgColor, and
     * recycles the attributes once they have been used.
     */
    private fun initView(attrs: AttributeSet?) {
        val attributeArray = context.obtainStyledAttributes(attrs, ResourceIds.StyleableIds.ZUKButton)

        binding = DataBindingUtil.inflate(LayoutInflater.from(context), ResourceIds.Layouts.wide_button, this, true)
        viewModel = WideButtonViewModel()
        binding?.setModel(viewModel)

        setButtonBackground(attributeArray.getInt(ResourceIds.StyleableIds.ZUKButton_zuk_gradient_color, bgColor))
        elevation = smallElevation

        attributeArray.recycle()
    }

    /**
     * Both the normal and the disabled backgrounds come from ZUKButton's gradient with the small
     * corner radius.
     */
    private fun createBackground(color: Int): Drawable {
        return ZUKButton.createGradientForType(color,
                ResourceHelper.getDimensionOffset(ResourceIds.Dimens.corner_radius_small))
    }

    /**
     * Records the colour so that setEnabled(true) can restore it, and layers a white feedback
     * ripple over the gradient.
     */
    fun setButtonBackground(color: Int) {
        bgColor = color
        ViewUtils.setViewBackground(this,
                ViewUtils.createRippleDrawable(ResourceHelper.getColor(ResourceIds.Color2.white_feedback_color),
                        createBackground(color)))
    }

    /**
     * Leaves bgColor untouched, so re-enabling brings back the last gradient; no ripple is added.
     */
    fun setDisabledBackground() {
        ViewUtils.setViewBackground(this, createBackground(5))
    }

    /**
     * Null data leaves the button unchanged. Otherwise the gradient colour is applied first and
     * becomes bgColor, then the enabled flag, so a disabled button keeps its disabled background.
     */
    fun setData(data: ButtonData?) {
        data ?: return
        viewModel?.setData(data)
        setButtonBackground(data.gradientColor)
        isEnabled = data.enabled
    }

    /**
     * Runs on every change of enabled state, including from setData. Enabled restores the stored
     * gradient and the small elevation; disabled switches to the disabled background and zero
     * elevation.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        if (enabled) {
            setButtonBackground(bgColor)
        } else {
            setDisabledBackground()
        }
        elevation = if (enabled) smallElevation else 0f
    }

    class WideButtonViewModel : ViewModel() {
        @ColorInt private val disabledColor = ResourceHelper.getColor(ResourceIds.Color2.color_darkest_grey)
        /**
         * Because the starting data is empty, bindings made before setData see blank texts and a
         * GONE subtitle, with enabled true.
         */
        private var data = ButtonData("", "", "")
        private val defaultMargin = 1
        /**
         * Either 0 or 8
         */
        val subtitleVisibility: Int
            get() = if (TextUtils.isEmpty(data.subtitle)) View.GONE else View.VISIBLE

        val title: String
            get() = data.title

        val subtitle: String
            get() = data.subtitle

        val iconFont: String
            get() = data.iconFont

        /**
         * While disabled, the icon colour and both margins ignore the data: the icon turns darkest
         * grey and the margins drop from 5 to 1.
         */
        val iconColor: Int
            get() = if (data.enabled) data.iconColor else disabledColor

        val rightMargin: Int
            get() = if (data.enabled) data.rightMargin else defaultMargin

        val leftMargin: Int
            get() = if (data.enabled) data.leftMargin else defaultMargin

        /**
         * Hidden data shows the hidden view and makes the others INVISIBLE, which keeps their
         * space in the layout.
         */
        val hiddenVisibility: Int
            get() = if (data.hidden) View.VISIBLE else View.GONE

        val otherVisibility: Int
            get() = if (data.hidden) View.INVISIBLE else View.VISIBLE

        /** NitroTextView colour types: white on the button, grey when disabled. */
        val titleColorType: Int
            get() = if (data.enabled) 5 else 1

        val subTitleColorType: Int
            get() = titleColorType

        /**
         * notifyChange refreshes every bound property, since all of them derive from data.
         */
        fun setData(data: ButtonData) {
            this.data = data
            notifyChange()
        }
    }

    /**
     * Title, subtitle and icon are fixed at construction. The other fields are mutable defaults:
     * enabled, not hidden, gradient 6, white icon and action id -1.
     */
    class ButtonData(val title: String, val subtitle: String, val iconFont: String) : ViewTypedItem {
        val leftMargin = 5
        val rightMargin = 5
        @ColorInt
        var iconColor = ResourceHelper.getColor(ResourceIds.Color2.color_white)
        var gradientColor = 6
        var enabled = true
        var actionId = -1
        var hidden = false

        override fun getViewType(): Int {
            return 1007
        }
    }

    class WideButtonItem protected constructor() : VisibilityTracker<ViewTypedItem>(null) {

        var listener2: OnActionListener? = null
        private var selected: Boolean = false

        /**
         * Expects a ButtonData; any other ViewTypedItem fails the cast.
         */
        override fun setItem(item: ViewTypedItem) {
            onBindHolder( item as ButtonData)

        }

        /**
         * Visibility is only the selected flag: setVisible also notifies bindings of the visible
         * property, and getSubtitle maps the flag to VISIBLE or INVISIBLE.
         */
        override fun isVisible(): Boolean {
            return selected
        }

        override fun setVisible(visible: Boolean) {
            selected = visible
            notifyPropertyChanged(PropertyIds.visible)
        }

        fun getSubtitle(): Int {
            return if (selected) View.VISIBLE else View.INVISIBLE
        }

        fun onBindHolder(data: ButtonData) {
            setCurrentItem(data)
            notifyChange()
        }

        // Hidden buttons don't report their action
        fun notifyClick() {
            // With no current item nothing is reported, and an item whose actionId was never set
            // reports -1.
            val data = getCurrentItem() as ButtonData?
            if (data?.hidden == true) {
                return
            }
            if (data != null) {
                listener2?.onActionSelected(data.actionId)
            }
        }
    }

    interface OnActionListener {
        fun onActionSelected(actionId: Int)
    }
}
