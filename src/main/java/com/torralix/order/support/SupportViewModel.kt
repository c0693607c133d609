/*
 * Turns repository states into list items and overlay states for the support screen, and turns
 * category taps into navigation events. items maps each Resource from SupportRepository: success
 * builds a header plus one row per category, while loading and error switch the overlay and yield
 * null. Taps arrive through SupportActionListener, and the chosen category's topics decide which
 * of three events fires. The overlay button just refetches.
 */
package com.torralix.order.support

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.Transformations
import android.arch.lifecycle.ViewModel
import android.arch.lifecycle.ViewModelProvider
import com.torralix.order.R
import com.torralix.order.baseclasses.NitroOverlayLiveDataViewModel
import com.torralix.order.location.items.SimpleTextItem
import com.torralix.order.notification.item.NotificationItemModel
import com.torralix.order.recyclerview.RVViewType
import com.torralix.order.support.api.models.SupportCategory
import com.torralix.order.support.api.models.SupportData
import com.zomato.commons.analytics.SingleLiveEvent
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.commons.network.Resource

class SupportViewModel(private val repository : SupportRepository, private val orderId: String?) : NitroOverlayLiveDataViewModel(), SupportAdapter.SupportActionListener {

     private val topicsData = SingleLiveEvent<Pair<String, ArrayList<SupportData>>>()

     fun getTopicsData() : SingleLiveEvent<Pair<String, ArrayList<SupportData>>> = topicsData

     val faqAnswerData = SingleLiveEvent<Pair<String?, SupportData>>()

     val contactUsData = SingleLiveEvent<String?>()

     /**
      * Transformations.map runs only while items has an active observer, so the overlay calls
      * below depend on the fragment observing this LiveData.
      */
     val items: LiveData<List<RVViewType>> = Transformations.map(repository.supportData) {
                 return@map when (it.status) {
                     Resource.Status.SUCCESS -> {
                         val rvList: ArrayList<RVViewType> = ArrayList()

                         val faqResponse = it.data
                         val data: List<SupportCategory>? = faqResponse?.data
                         // A success whose response or category list is null shows the error
                         // overlay but still emits an empty list, which clears any shown rows.
                         if (faqResponse != null && data != null) {
                             rvList.add(buildHeader())
                             for (d:SupportCategory in data) {
                                 val sanitisedItemData: SupportCategory = d
                                 // Each row keeps its SupportCategory as data, the type
                                 // onItemSelected acts on.
                                 val item = NotificationItemModel(data = sanitisedItemData)
                                 item.setTitle(sanitisedItemData.category)
                                 item.setTintColorRes(0)
                                 item.setShowBottomDivider(true)
                                 item.setShowSubtitleSpace(true)
                                 rvList.add(item)
                             }
                             showContent()
                         } else {
                             showError()
                         }

                         rvList
                     }
                     Resource.Status.LOADING -> {
                         showProgress()
                         // Returning null leaves the adapter's rows untouched, since ListObserver
                         // skips null lists.
                         null
                     }
                     Resource.Status.ERROR -> {
                         showError()
                         null
                     }
                 }
             }

    private fun buildHeader(): SimpleTextItem {
        return SimpleTextItem(ResourceHelper.getString(R.string.how_may_we_help), isBold = true, topPadding = 0, bottomPadding = 0)
    }

    override fun onItemSelected(data: Any?) {

        // Only SupportCategory taps act, and any other data, including null, is ignored.
        when (data) {
            is SupportCategory -> {
                val dataList = data.topics
                // Example: a category with one topic whose faqType contains Contact emits
                // contactUsData. With one other topic it emits faqAnswerData. With zero, three or
                // null topics it emits topicsData with the category name and a possibly empty
                // list.
                if (dataList != null && dataList.size == 1) {
                    val topic = data.topics?.get(0)
                    if (isContactTopic(topic)) {
                        contactUsData.value = orderId
                    } else {
                        faqAnswerData.value = Pair(orderId, data.topics?.get(0)!!)
                    }
                } else {
                    topicsData.value = Pair(data.category.orEmpty(), data.topics ?: ArrayList())
                }
            }
        }
    }

    override fun onOverlayButtonClick() {
        fetchSupportData()
    }

    fun fetchSupportData() {
        repository.fetchSupportData()
    }

    private fun isContactTopic(data: SupportData?) : Boolean {
        // The substring check is case-sensitive, and a null topic or faqType counts as not a
        // contact topic.
        return data?.faqType?.contains("Contact") ?: false
    }

    /**
     * Hands the same repository and order id to every view model it creates, whatever class is
     * requested.
     */
    class SupportViewModelFactory(private val repository: SupportRepository, private val orderId: String?) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return SupportViewModel(repository, orderId) as T
        }
    }
}
