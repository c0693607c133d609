/*
 * Drives a meal rating screen by turning a map of meals to feedback tags into list items and
 * tracking which meals and tags the user picks. Meal picks arrive through onSelectionChanged,
 * which rebuilds the filtered tag list. Tag picks arrive through setTagSelected, and the star
 * rating through onRatingSelected or setRating. loadRatingData must run first, because every
 * lookup reads mealGroups. buildRatingResult pairs each selected meal with its chosen tags and
 * emits rating, tags and comment once on ratingResult.
 */
package com.torralix.order.dailymeal.mealrating.viewmodel

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.torralix.order.dailymeal.mealrating.view.MealRatingAdapter
import com.torralix.order.dailymeal.mealrating.view.tag.MealRatingTagItem
import com.torralix.order.recyclerview.RVViewType
import com.torralix.order.user.model.RatingDetails
import com.zomato.commons.analytics.SingleLiveEvent
import com.zomato.ui.android.rating.DeliveryRating

class MealOrderRatingViewModel : ViewModel(), MealRatingAdapter.AdapterListener, DeliveryRating.RatingListener {
    var mealCount: Int = 0
        private set
    /**
     * Each key is an (id, title) pair for a meal, and its value lists (id, title) pairs for the
     * tags offered under that meal.
     */
    private var mealGroups: Map<Pair<String?, String?>, List<Pair<String?, String?>>>? = null
    private var comment: String? = null
    private var rating: Int = 0

    val tagItems = MutableLiveData<List<RVViewType>>()
    val filteredTagItems = MutableLiveData<List<RVViewType>>()
    /**
     * Ordered lists used as sets: the add paths skip ids already present, so each id appears at
     * most once and insertion order is kept.
     */
    private val selectedMealIds: ArrayList<String>
    private val selectedTagIds: ArrayList<String>
    val submitVisibility = MutableLiveData<Int>()
    val submitEvent = SingleLiveEvent<Void>()
    private val title = MutableLiveData<String?>()
    val subtitle = MutableLiveData<String?>()
    val header = MutableLiveData<String?>()
    val footer = MutableLiveData<String?>()
    val ratingStars = MutableLiveData<Float>()
    val tipVisibility = MutableLiveData<Int>()
    val submitEnabled = MutableLiveData<Boolean>()
    val ratingResult = SingleLiveEvent<Triple<Int, Map<String, List<String>>?, String?>>()

    init {
        selectedMealIds = ArrayList(0)
        selectedTagIds = ArrayList(0)

        tipVisibility.value = View.GONE
        submitVisibility.value = View.GONE
        submitEnabled.value = false
    }

    override fun onSelectionChanged(selected: Boolean, id: String) {
        if (selected) {
            if (!selectedMealIds.contains(id)) {
                selectedMealIds.add(id)
            }
        } else {
            if (selectedMealIds.contains(id)) {
                selectedMealIds.remove(id)
            }
        }

        // Any meal change drops tag picks, because the filtered tag list is rebuilt with every tag
        // unselected.
        selectedTagIds.clear()
        // When no meal remains selected and submit isn't already hidden, submit is hidden and
        // disabled, and the method stops without rebuilding the filtered list.
        if (selectedMealIds.isEmpty()) {
            val curVisibility = submitVisibility.value
            if (curVisibility == null || curVisibility != View.GONE) {
                submitVisibility.value = View.GONE
                submitEnabled.value = false
                return
            }
        }

        // Collects tags in meal selection order, then in map order, so a tag listed under two
        // selected meals appears twice. Example: selecting meal "a", whose group holds two tags,
        // yields two unselected items.
        val filteredResults = ArrayList<RVViewType>()
        for (selectedMealId in selectedMealIds) {
            mealGroups?.let {
                for (key in it.keys) {
                    if (key?.first == selectedMealId) {
                        mealGroups?.let {
                            val itemList = it[key]
                            itemList?.forEach {
                                val filtered = MealRatingTagItem(it?.second ?: "", false, it?.first)
                                filteredResults.add(filtered)
                            }
                        }
                    }
                }
            }
        }

        filteredTagItems.value = filteredResults
        submitEnabled.value = true
        val currVisibility = submitVisibility.value
        if (currVisibility == null || currVisibility != View.VISIBLE) {
            submitVisibility.value = View.VISIBLE
        }
    }

    override fun onRatingSelected(rating: Int) {
        // Ratings above 3 finish at once: rating 4 emits (4, null, null) and hides tip and submit.
        // Lower ratings are stored for buildRatingResult and reveal the tip.
        if (rating > 3) {
            tipVisibility.value = View.GONE
            submitVisibility.value = View.GONE
            ratingResult.setValue(Triple(rating, null, null))
        } else {
            this.rating = rating
            tipVisibility.value = View.VISIBLE
        }
    }

    /**
     * Stores any rating, but only a positive one shows the tip; this method never hides it.
     */
    fun setRating(rating: Int) {
        this.rating = rating
        if (rating >0) {
            tipVisibility.value = View.VISIBLE
        }
    }

    fun loadRatingData(mealGroups: Map<Pair<String?, String?>, List<Pair<String?, String?>>>?, details: RatingDetails?) {
        // A null details leaves the texts as they were, and a missing headerText falls back to a
        // default subtitle.
        details?.let {
            title.value = it.icon
            subtitle.value = it.headerText?:"Rate your meal"
            header.value = it.title
            footer.value = it.subText
        }

        this.mealGroups = mealGroups
        // Clears selections so that ids picked under an earlier load can't match the new groups.
        selectedMealIds.clear()
        selectedTagIds.clear()

        rebuildTagItems()
    }

    fun setTagSelected(selected: Boolean, id: String) {
        if (selected) {
            if (!selectedTagIds.contains(id)) {
                selectedTagIds.add(id)
            }
        } else {
            if (selectedTagIds.contains(id)) {
                selectedTagIds.remove(id)
            }
        }
    }

    private fun rebuildTagItems() {
        // With null mealGroups the current tagItems stay as they are.
        mealGroups?.let {
            val tags = ArrayList<RVViewType>()
            for((key, value) in it.entries) {
                val item = MealRatingTagItem(key.second?:"", false, key.first)
                tags.add(item)
            }
            tagItems.value = tags
        }
    }

    fun buildRatingResult() {
        // Nothing is emitted while no meal is selected.
        if (selectedMealIds.isNotEmpty()) {
            val feedbackMap = HashMap<String, List<String>>()
            for (selectedMealId in selectedMealIds) {
                val tagIds = ArrayList<String>()
                mealGroups?.let {
                    for (key in it.keys) {
                        if (key?.first == selectedMealId) {
                            mealGroups?.let {
                                val itemList = it[key]
                                itemList?.forEach {
                                    if (selectedTagIds.contains(it?.first)) {
                                        tagIds.add(it?.first ?: "")
                                        // Removing the matched id means a tag shared by several
                                        // meals goes only to the first selected meal that lists
                                        // it. A second call also finds those tags already
                                        // consumed.
                                        selectedTagIds.remove(it?.first)
                                    }
                                }
                            }
                        }
                    }
                }


                // A selected meal with no matched tags still maps to an empty list.
                feedbackMap[selectedMealId] = tagIds
            }

            ratingResult.setValue(Triple(rating, feedbackMap, comment))
        }
    }

    fun submit() {
        // Only fires the one-shot event; it neither builds nor emits a rating result itself.
        submitEvent.call()
    }

    val commentWatcher = object : TextWatcher {
        override fun afterTextChanged(editable: Editable?) {
            // Keeps the whole current text; the other two callbacks do nothing.
            comment = editable?.toString()
        }

        override fun beforeTextChanged(sequence: CharSequence?, p1: Int, p2: Int, p3: Int) {}

        override fun onTextChanged(sequence: CharSequence?, p1: Int, p2: Int, p3: Int) {}

    }
}
