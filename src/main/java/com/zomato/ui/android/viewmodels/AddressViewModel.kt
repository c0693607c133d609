package com.zomato.ui.android.viewmodels

import com.zomato.ui.android.customViewGroups.MeasurableLayoutCallBack
import com.zomato.ui.android.mvvm.viewmodel.ViewModel
import kotlin.properties.Delegates
import kotlin.properties.ReadWriteProperty

/**
 * An address or outlet card (item_res_address through ItemAddressBinding and AddressDetailSnippet,
 * item_new_res_address through OrderActionBinding). Each value set here is shown at the next
 * binding pass; taps on its parts go to [listener] with the part that was tapped.
 */
class AddressViewModel : ViewModel(), MeasurableLayoutCallBack {

    enum class Part { ITEM, IMAGE, BUTTON, RATING, SUBTITLE, TIME, ADDRESS, CARD }

    interface Listener {
        fun onAddressPartClicked(viewModel: AddressViewModel, part: Part)
    }

    var listener: Listener? = null

    /** Told the card's bounds each time the card is laid out (through MeasurableLinearLayout). */
    var layoutCallBack: MeasurableLayoutCallBack? = null

    private fun <T> shown(initial: T): ReadWriteProperty<Any?, T> = Delegates.observable(initial) { _, _, _ -> notifyChange() }

    var title: String? by shown(null)
    var subtitle: String? by shown(null)
    var name: String? by shown(null)
    var description: String? by shown(null)
    var address: String? by shown(null)
    var imageUrl: String? by shown(null)
    var productImageUrl: String? by shown(null)
    var logoImageUrl: String? by shown(null)
    var primaryButtonText: String? by shown(null)
    var secondaryButtonText: String? by shown(null)
    /** ZTextButton's text size type for the card's button. */
    var buttonTextSizeType: Int by shown(0)
    /** Padding under the card, in pixels. */
    var extraPadding: Int by shown(0)
    var isButtonVisible: Boolean by shown(false)
    var isDetailsVisible: Boolean by shown(false)
    var isCardVisible: Boolean by shown(false)
    var isAddressVisible: Boolean by shown(false)
    var isSecondaryLayoutVisible: Boolean by shown(false)

    val isTitleVisible: Boolean
        get() = !title.isNullOrEmpty()

    val isImageVisible: Boolean
        get() = !imageUrl.isNullOrEmpty()

    val isProductImageVisible: Boolean
        get() = !productImageUrl.isNullOrEmpty()

    private fun clicked(part: Part) {
        listener?.onAddressPartClicked(this, part)
    }

    fun onItemClicked() = clicked(Part.ITEM)
    fun onImageClick() = clicked(Part.IMAGE)
    fun onButtonClick() = clicked(Part.BUTTON)
    fun onRatingClicked() = clicked(Part.RATING)
    fun onSubtitleClicked() = clicked(Part.SUBTITLE)
    fun onTimeClicked() = clicked(Part.TIME)
    fun onAddressClicked() = clicked(Part.ADDRESS)
    fun onCardClicked() = clicked(Part.CARD)

    override fun onLayout(left: Int, top: Int, right: Int, bottom: Int) {
        layoutCallBack?.onLayout(left, top, right, bottom)
    }
}
