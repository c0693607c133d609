/*
 * Turns the cart repository's menu resource into what the menu screen shows: list rows, category
 * shortcuts, the header image and visibility flags. It also sends user actions from the adapter
 * back to the repository. Every derived value comes from `Transformations.map` over
 * `repository.menuLiveData`, and each map runs only while someone observes it. The veg-only filter
 * lives in `vegOnly`; `onToggle` re-emits the current data as a new success so that `menuItems`
 * rebuilds with the filter applied. Cart quantities and `counterId` are read from the repository
 * each time rows are built.
 */
package com.torralix.order.menu

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.Transformations
import android.arch.lifecycle.ViewModel
import android.arch.lifecycle.ViewModelProvider
import android.view.View
import com.torralix.order.R
import com.torralix.order.baseclasses.NitroOverlayLiveDataViewModel
import com.torralix.order.location.model.LocationStore
import com.torralix.order.location.items.SimpleTextItem
import com.torralix.order.menu.api.CartViewModel
import com.torralix.order.menu.ui.MenuAdapter
import com.torralix.order.menu.cafe.CafeInfo
import com.torralix.order.menu.separator.SeparatorItem
import com.torralix.order.menu.stepper.StepperItem
import com.torralix.order.menu.toggle.ToggleItemModel
import com.torralix.order.orderstatus.rv.items.overlay.RvOverlayData
import com.torralix.order.recyclerview.RVViewType
import com.zomato.commons.analytics.SingleLiveEvent
import com.zomato.commons.helpers.ListUtils
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.commons.network.Resource
import com.zomato.ui.android.EmptyStates.EmptyStateConfig
import com.zomato.ui.android.fab.MenuFab
import com.zomato.ui.android.styling.EmptyStateIds

/**
 * Serves as the adapter's action listener, so toggle, quantity and overlay-button events from the
 * list arrive here.
 */
class MenuViewModel(private val repository: CartViewModel) : NitroOverlayLiveDataViewModel(),
    MenuAdapter.MenuActionListener {

    /**
     * Read only when `menuItems` builds its rows, so changing it alone does not refresh the list;
     * `onToggle` re-emits the data to force a rebuild.
     */
    private var vegOnly : Boolean = false
    /**
     * Builds one shortcut per category, in the order the response lists them; loading, error or
     * missing data yield an empty list.
     */
    val categoryItems: LiveData<List<MenuFab.FabMenuItem>?> = Transformations.map(repository.menuLiveData) {
            val list = ArrayList<MenuFab.FabMenuItem>()
            when (it?.status) {
                Resource.Status.SUCCESS -> {
                    it.data?.data?.attributes?.foodItems?.forEach {
                        list.add(MenuFab.FabMenuItem(it.category, null, 0, 0))
                    }
                }
                else -> {}
            }
            // Set as a side effect of this map, so it updates only while `categoryItems` is
            // observed; for example one category gives GONE and three give VISIBLE.
            countVisibility.value = if (list.size <= 1) View.GONE else View.VISIBLE
            list

        }

    val imageUrl: LiveData<String?> = Transformations.map(repository.menuLiveData) {
        it?.data?.data?.attributes?.image
    }

    val placeholder: MutableLiveData<Int> = MutableLiveData()

    val headerVisibility : MutableLiveData<Int> = MutableLiveData()

    val openVisibility : MutableLiveData<Int> = MutableLiveData()
    /**
     * These are defaults until the first success, when the `menuItems` map overwrites the header
     * and open flags.
     */
    init {
        placeholder.value = R.drawable.icon_ads_place_holder
        headerVisibility.value = View.GONE
        openVisibility.value = View.GONE
    }
    val countVisibility : MutableLiveData<Int> = MutableLiveData()

    val retryEvent = SingleLiveEvent<Void>()

    /**
     * Identity map that exposes the repository's total as read-only `LiveData`.
     */
    val cartTotal: LiveData<Pair<Int, Double>> = Transformations.map(repository.cartTotalLiveData) {
        it
    }


    /**
     * Used only when the veg filter leaves no category, and added after all other rows.
     */
    private fun createNoVegOverlay(): RvOverlayData {
        val data = RvOverlayData()
        data.visibility = 1
        data.noContentType = 2
        val noContentData = EmptyStateConfig(-1)
        noContentData.setImageResId(EmptyStateIds.noNotification)
        noContentData.setTitle(ResourceHelper.getString(R.string.no_veg_item))
        data.noContentData = noContentData
        data.sizeType = 4
        return data
    }

    /**
     * Rebuilds the whole row list on every emission. Loading and error return null and switch the
     * base class's overlay state instead.
     */
    val menuItems: LiveData<List<RVViewType>?> = Transformations.map(repository.menuLiveData) { resKt ->
            when (resKt.status) {
                Resource.Status.LOADING -> {
                    showProgress()
                    null
                }
                Resource.Status.ERROR -> {
                    showError()
                    null
                }
                Resource.Status.SUCCESS -> {
                    // A missing `openNow` counts as closed here, so the header shows and the open
                    // marker hides.
                    val isOpen = resKt.data?.data?.attributes?.openNow ?: false
                    headerVisibility.value = if (isOpen) View.GONE else View.VISIBLE
                    openVisibility.value = if (isOpen) View.VISIBLE else View.GONE
                    val items = resKt.data?.data?.attributes?.foodItems
                    // A null or empty food list shows the empty overlay instead of any rows.
                    if (ListUtils.isNullOrEmpty(items)) {
                        showEmptyOverlay()
                        null
                    } else {
                        val list = ArrayList<RVViewType>()
                        // The stored location is loaded again every time this map runs.
                        val location = LocationStore().loadFwLocation()
                        // Rows always start with the cafe info and then the veg toggle, followed
                        // by the category blocks.
                        list.add(CafeInfo(resKt.data?.data?.attributes?.name ?: "" ,
                            resKt.data?.data?.attributes?.vendorName ?: "",
                            resKt.data?.data?.attributes?.rating ?: 0.0,
                            ResourceHelper.getString(R.string.default_location_header_title),
                            "${location.building?.name}, ${location.location?.name}, ${location.city?.name}"))
                        list.add(ToggleItemModel(ResourceHelper.getString(R.string.veg_only),
                            vegOnly))
                        // Records whether at least one category kept any item after filtering,
                        // which decides if the no-veg overlay is added.
                        var vegOnlyVisibleItemsPresent = false
                        if (vegOnly) {
                            items?.forEach {
                                // Only `isVeg == true` passes, so a null flag counts as non-veg. A
                                // category with no veg items is left out entirely, including its
                                // header and separators.
                                val vegItems = it.items?.data?.filter { it.attributes?.isVeg == true }
                                if (!ListUtils.isNullOrEmpty(vegItems)){
                                    vegOnlyVisibleItemsPresent = true
                                    list.add(SimpleTextItem(it.category, null, null, false, 2))
                                    list.add(SeparatorItem(7, ResourceHelper.getDimensionSize(R.dimen.nitro_side_padding)))
                                    vegItems?.forEach {
                                        // Open state is read from the current menuLiveData value,
                                        // and a missing flag counts as open. Cart quantity
                                        // defaults to 0 for items not in quantityMap, and a null
                                        // id is looked up as "".
                                        list.add(StepperItem(it.attributes?.name ?: "",it.id ?: "",
                                            repository.counterId,it.attributes?.price ?: 0.0,
                                            tax = it.attributes?.tax ?: false,
                                            isVeg = it.attributes?.isVeg ?: false, vegType = it.attributes?.vegType ?: 0,
                                            subtitle = it.attributes?.description,
                                            imageUrl = it.attributes?.vegTagImage,
                                            note = it.attributes?.calories,
                                            quantity = repository.quantityMap[ it.id ?: "" ] ?: 0,
                                            isOpen = repository.menuLiveData.value?.data?.data?.attributes?.openNow
                                                ?: true
                                        ))

                                    }

                                    // Each category block ends with a default separator.
                                    list.add(SeparatorItem())
                                }

                            }

                        } else {
                            items?.forEach {
                                list.add(SimpleTextItem(it.category, null, null, false, 2))
                                list.add(SeparatorItem(7, ResourceHelper.getDimensionSize(R.dimen.nitro_side_padding)))
                                // A category whose item data is null still adds its header and
                                // separators, but no stepper rows.
                                list.addAll(it.items?.data?.map {
                                    StepperItem(it.attributes?.name ?: "",
                                       it.id ?: "",
                                        repository.counterId,it.attributes?.price ?: 0.0,
                                        tax = it.attributes?.tax ?: false,
                                        isVeg = it.attributes?.isVeg ?:  false, vegType = it.attributes?.vegType ?: 0,
                                        subtitle = it.attributes?.description,
                                        imageUrl = it.attributes?.vegTagImage,
                                        note = it.attributes?.calories,
                                        quantity = repository.quantityMap[ it.id ?: "" ] ?: 0,
                                        isOpen = repository.menuLiveData.value?.data?.data?.attributes?.openNow
                                            ?: true)
                                    } ?: arrayListOf())
                                list.add(SeparatorItem())
                            }
                        }
                        // Content is shown even when the filter left nothing. For example, with
                        // `vegOnly` on and no veg items in two categories, the list is cafe info,
                        // toggle and the overlay row.
                        showContent()
                        if (vegOnly && !vegOnlyVisibleItemsPresent) list.add(createNoVegOverlay())
                        list
                    }
                }
            }
        }

    /**
     * If menu data is already loaded, this resyncs the cart items and total without fetching
     * again. Without data, for example after an error, it reloads the menu.
     */
    internal fun refresh() {
        val data = repository.menuLiveData.value
        if (data?.data != null) {
            repository.refreshCartItems()
            repository.recalculateTotal()
        }
        else repository.reload()
    }

    fun clearCart(){
        repository.refreshCartItems()
    }

    /**
     * Returns a `MenuViewModel` built around `repo` whatever class is requested, so it suits only
     * `MenuViewModel` lookups.
     */
    class Factory(private val repo: CartViewModel) : ViewModelProvider.NewInstanceFactory() {

        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return MenuViewModel(repository = repo) as T
        }
    }

    /**
     * Goes through the `SingleLiveEvent`, so an observer gets each retry once.
     */
    fun fireRetry() {
        this@MenuViewModel.retryEvent.call()
    }

    /**
     * Sends the existing data back as a fresh success, which reruns all three maps with the new
     * filter. With no data yet, the flag is only stored and takes effect on the next success.
     */
    override fun onToggle(isOn: Boolean, data: String?) {
        vegOnly = isOn
        val resource = repository.menuLiveData.value
        if (resource != null && resource.data != null) {
            repository.menuLiveData.value = Resource.FACTORY.success(resource.data)
        }
    }

    override fun onOverlayButtonClick() {
        refresh()
    }

    /**
     * A null id is sent as "", the same key the rows use when reading `quantityMap`.
     */
    override fun onQuantityChanged(itemId: String?, counterId: String?, qty: Int, prevQty: Int, price: Double) {
        repository.addItem(itemId ?: "", qty, prevQty, price)
    }
}
