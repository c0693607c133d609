/*
 * Drives the delivery location and slot picker. It observes the cart store's state and turns each
 * successful response into list rows: location text rows or time slot rows, depending on
 * selectionFor and on whether a location was already chosen. Loading and error states switch the
 * overlay to its progress or error view, and reload or the overlay button call repo.loadCart
 * again. Taps return through SelectionHost: a slot tap publishes the slot, while a location tap
 * publishes the location and, when selecting both, switches the same list over to slots.
 */
package com.torralix.order.dailymeal.deliveryslot.viewmodel

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.Observer
import com.torralix.order.R
import com.torralix.order.baseclasses.NitroOverlayLiveDataViewModel
import com.torralix.order.dailymeal.dailymealcart.view.snippets.simpletext.SimpleText
import com.torralix.order.dailymeal.dailymealcart.viewmodel2.model.DeliveryTimeSlot
import com.torralix.order.dailymeal.dailymealcart.viewmodel2.model.DeliverySlotResponse
import com.torralix.order.dailymeal.dailymealcart.viewmodel2.MealCartStore
import com.torralix.order.dailymeal.deliveryslot.model.DeliverySelectionType
import com.torralix.order.dailymeal.deliveryslot.view.DeliverySlotAdapter
import com.torralix.order.dailymeal.deliveryslot.view.snippets.TimeSlotViewModel
import com.torralix.order.recyclerview.RVViewType
import com.zomato.commons.analytics.SingleLiveEvent
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.commons.network.Resource

class DeliverySlotSelectionViewModel(
    var locationKey: String?,
    var slotKey: String?,
    var repo: MealCartStore,
    val selectionFor: DeliverySelectionType
) :NitroOverlayLiveDataViewModel(),
    DeliverySlotAdapter.SelectionHost {

    /**
     * Set to true on the first location tap and never cleared. Under SELECTING_BOTH it decides
     * whether the rows show locations or slots.
     */
    private var locationSet = false
    private val selectedLocation = SingleLiveEvent<DeliveryTimeSlot>()
    private val selectedSlot = SingleLiveEvent<DeliveryTimeSlot>()
    private val doneEvent = SingleLiveEvent<Boolean>()
    private val clearEvent = SingleLiveEvent<Void>()
    private val title: MutableLiveData<String> = MutableLiveData()
    private val slotItems = MutableLiveData<List<RVViewType>>()

    val selectedSlotLiveData: SingleLiveEvent<DeliveryTimeSlot>
        get() = selectedSlot

    val doneLiveData: SingleLiveEvent<Boolean>
        get() = doneEvent

    val clearLiveData: SingleLiveEvent<Void>
        get() = clearEvent

    val slotItemsLiveData: MutableLiveData<List<RVViewType>>
        get() = slotItems


    fun getTitleLiveData(): MutableLiveData<String> =
        title

    init {

        // locationSet is still false at this point, so SELECTING_BOTH starts with the location
        // title. Every other type except SELECTING_LOCATION gets the slot title.
        if (selectionFor == DeliverySelectionType.SELECTING_BOTH && !locationSet
            || selectionFor == DeliverySelectionType.SELECTING_LOCATION) {
            title.value = ResourceHelper.getString(R.string.select_delivery_location)
        } else {
            title.value = ResourceHelper.getString(R.string.select_delivery_slot)
        }


        // observeForever has no lifecycle owner, so this observer receives every state change for
        // as long as it stays registered.
        repo.stateLiveData.observeForever(object : Observer<Resource<DeliverySlotResponse?>>{

            override fun onChanged(o: Resource<DeliverySlotResponse?>?) {
                handleResource(o)
            }

            fun handleResource(state: Resource<DeliverySlotResponse?>?) {
                when (state?.status) {
                    // A null resource or status is ignored, and the current rows and overlay stay
                    // as they are.
                    null -> {}
                    Resource.Status.SUCCESS -> {

                        val items = ArrayList<RVViewType>()

                        if (selectionFor == DeliverySelectionType.SELECTING_BOTH && !locationSet
                            || selectionFor == DeliverySelectionType.SELECTING_LOCATION) {
                            // Each location becomes a grey text row. Only the row whose id equals
                            // locationKey gets the end icon and the non-empty subtext.
                            state?.data?.deliveryLocations?.forEach {

                                items.add(
                                    SimpleText.Items.Item(
                                        id = it.id,
                                        text = it.title,
                                        subText = if (it.id == locationKey) {
                                            "e92b"
                                        } else {
                                            ""
                                        },
                                        grey = true,
                                        showEndIcon = it.id == locationKey
                                    )
                                )
                            }

                        } else {
                            // Slot rows are read from the store's current value, not from the
                            // delivered state. A row is marked selected when its id equals
                            // slotKey.
                            repo.stateLiveData?.value?.data?.deliveryTimeSlots?.forEach {
                                val selected = it.id == slotKey
                                items.add(
                                    TimeSlotViewModel.Items.SlotItem(it, selected)
                                )
                            }
                        }

                        // The overlay switches to content before the new rows are posted.
                        showContent()
                        slotItems.value = items
                    }
                    Resource.Status.LOADING -> {
                        showProgress()
                        ArrayList<RVViewType>(0)
                    }
                    Resource.Status.ERROR -> {
                        showError()
                        ArrayList<RVViewType>(0)
                    }
                }

            }
        })
    }


    fun getSelectedLocation(): SingleLiveEvent<DeliveryTimeSlot> {
        return selectedLocation
    }

    fun reload()
    {
        repo.loadCart()
    }

    fun fireClearEvent() {
        clearEvent.call()
    }

    override fun onSlotSelected(slot: DeliveryTimeSlot?) {
        // Only publishes the choice; slotKey and the rows' selected flags are left unchanged.
        selectedSlot.value= slot
    }

    /**
     * Because locationSet stays true, later successful responses under SELECTING_BOTH render slots
     * instead of locations.
     */
    override fun onLocationSelected(locationId: String?, locationTitle: String?) {

        locationSet = true
        // The location travels as a DeliveryTimeSlot built from its id and title.
        selectedLocation.value=  DeliveryTimeSlot(locationId, locationTitle)

        if (selectionFor == DeliverySelectionType.SELECTING_BOTH) {
            //selected location. Now select slot
            doneEvent.value = true
            // Rebuilds the slot rows from the store's cached data, the same way the observer does,
            // so the list switches without waiting for a new response.
            val items = ArrayList<RVViewType>()
            repo.stateLiveData?.value?.data?.deliveryTimeSlots?.forEach {
                val selected = it.id == slotKey
                items.add(
                    TimeSlotViewModel.Items.SlotItem(it, selected)
                )
            }

            title.value = ResourceHelper.getString(R.string.select_delivery_slot)
            slotItems.value = items
            // data-binding id of the changed property
            notifyPropertyChanged(245)
        }
    }

    override fun onOverlayButtonClick() {
        // The base overlay handling runs first, and then the cart is fetched again, which sends
        // fresh state through the observer.
        super.onOverlayButtonClick()
        //refresh data
        repo.loadCart()
    }
}
