/*
 * Holds the rating dialog's state and turns the user's choices into a single result event.
 * bindData stores the tag-to-sub-tag map and publishes the top-level tags. Toggling a tag rebuilds
 * the sub-tag list from every selected tag and controls whether the sub-tag row and the submit
 * button are shown. Sub-tag toggles only update a selection list. A rating above 3 emits the
 * result at once, while lower ratings reveal the feedback area and wait for submitRating.
 */
package com.torralix.order.orderrating

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.torralix.order.orderrating.ui.ToggleTagAdapter
import com.torralix.order.orderrating.ui.toggletag.ToggleTagItem
import com.torralix.order.recyclerview.RVViewType
import com.torralix.order.user.model.RatingDetails
import com.zomato.commons.analytics.SingleLiveEvent
import com.zomato.ui.android.rating.DeliveryRating

class OrderRatingDialogViewModel : ViewModel(), ToggleTagAdapter.ToggleAdapterListener, DeliveryRating.RatingListener {

    /**
     * Keys are (id, label) pairs for top-level tags, and each value lists the (id, label) pairs of
     * that tag's sub-tags.
     */
    private var tagsMap: Map<Pair<String?, String?>, List<Pair<String?, String?>>>? = null
    private val tagsLiveData = MutableLiveData<List<RVViewType>>()
    private val subTagsLiveData = MutableLiveData<List<RVViewType>>()
    val tagsVisibility = MutableLiveData<Int>()
    private val titleLiveData = MutableLiveData<String>()
    private val subtitleLiveData = MutableLiveData<String>()
    private val descriptionLiveData = MutableLiveData<String>()
    val ratingLiveData = MutableLiveData<Float>()
    val feedbackVisibility = MutableLiveData<Int>()
    val submitEnabled = MutableLiveData<Boolean>()
    val rating = 0
    val ratingState = 0
    val imageUrl = MutableLiveData<String>()
    private var feedbackText: String? = null
    private val selectedTagIds = ArrayList<String>(0)
    private val selectedSubTagIds = ArrayList<String>(0)
    private var selectedRating = 0
    /**
     * Only afterTextChanged does anything: it keeps the latest feedback text for submitRating.
     */
    val textWatcher = object : TextWatcher {

        override fun afterTextChanged(s: Editable?) {
            feedbackText = s?.toString()
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        }
    }

    /**
     * Feedback, sub-tags and submit start hidden or disabled until a rating or a tag selection
     * turns them on.
     */
    init {
        feedbackVisibility.value = View.GONE
        tagsVisibility.value = View.GONE
        submitEnabled.value = false
    }

    /**
     * Handles top-level tag toggles. Adding an id twice, or removing one that is not present, has
     * no effect.
     */
    override fun onToggleChanged(isSelected: Boolean, id: String) {
        if (isSelected) {
            if (!selectedTagIds.contains(id)) {
                selectedTagIds.add(id)
            }
        } else {
            if (selectedTagIds.contains(id)) {
                selectedTagIds.remove(id)
            }
        }
        // Any change to the tag set drops all sub-tag choices, because the sub-tag list is rebuilt
        // with every item unselected.
        selectedSubTagIds.clear()
        if (selectedTagIds.isEmpty() && (tagsVisibility.value == null || tagsVisibility.value != View.GONE)) {
            tagsVisibility.value = View.GONE
            submitEnabled.value = false
            return
        }
        // For each selected id in selection order, every key whose first element matches adds its
        // sub-tags. For example, tags A then B, with sub-tags a1 and b1, b2, give a1, b1, b2.
        val tags = ArrayList<RVViewType>()
        selectedTagIds.forEach { tagId ->
            tagsMap?.keys?.forEach {
                if (it.first == tagId) {
                    tagsMap?.get(it)?.forEach { subtag ->
                        tags.add(ToggleTagItem(subtag.second ?: "", false, subtag.first))
                    }
                }
            }
        }
        subTagsLiveData.value = tags
        submitEnabled.value = true
        if (tagsVisibility.value == null || tagsVisibility.value != View.VISIBLE) {
            tagsVisibility.value = View.VISIBLE
        }
    }

    val tags: MutableLiveData<List<RVViewType>> get() = tagsLiveData
    val subTags: MutableLiveData<List<RVViewType>> get() = subTagsLiveData
    val title: MutableLiveData<String> get() = titleLiveData
    val subtitle: MutableLiveData<String> get() = subtitleLiveData
    val description: MutableLiveData<String> get() = descriptionLiveData

    private val resultEvent = SingleLiveEvent<Triple<Int, Map<String, List<String>>?, String?>>()
    val result: SingleLiveEvent<Triple<Int, Map<String, List<String>>?, String?>> get() = resultEvent

    override fun onRatingSelected(rating: Int) {
        // Ratings above 3 are submitted right away without asking for feedback
        if (rating > 3) {
            feedbackVisibility.value = View.GONE
            tagsVisibility.value = View.GONE
            resultEvent.value = Triple(rating, null, null)
        } else {
            // Lower ratings are kept so that submitRating can send them with the chosen tags.
            selectedRating = rating
            feedbackVisibility.value = View.VISIBLE
        }
    }

    /**
     * Receives the starting rating from the fragment. A value of 0 or below leaves the feedback
     * area hidden.
     */
    fun setSelectedRating(rating: Int) {
        selectedRating = rating
        if (rating > 0) {
            feedbackVisibility.value = View.VISIBLE
        }
    }

    fun bindData(data: Map<Pair<String?, String?>, List<Pair<String?, String?>>>?, details: RatingDetails?) {
        details?.let {
            imageUrl.value = it.icon
            titleLiveData.value = it.title
            subtitleLiveData.value = it.subText
            descriptionLiveData.value = it.subText
        }
        // Resetting the selections here means each bind starts fresh, with no tags chosen and
        // submit disabled.
        tagsMap = data
        selectedTagIds.clear()
        selectedSubTagIds.clear()
        tagsVisibility.value = View.GONE
        submitEnabled.value = false
        populateTags()
    }

    fun onSubTagToggled(isSelected: Boolean, id: String) {
        if (isSelected) {
            if (!selectedSubTagIds.contains(id)) {
                selectedSubTagIds.add(id)
            }
        } else {
            if (selectedSubTagIds.contains(id)) {
                selectedSubTagIds.remove(id)
            }
        }
    }

    /**
     * Each top-level tag becomes an unselected item labelled by the key's second element, or an
     * empty string if that is null, with the first element as its id.
     */
    private fun populateTags() {
        if (tagsMap != null) {
            val tags = ArrayList<RVViewType>()
            tagsMap?.entries?.forEach {
                tags.add(ToggleTagItem(it.key.second ?: "", false, it.key.first))
            }
            tagsLiveData.value = tags
        }
    }

    /**
     * Does nothing while no tag is selected. For each selected tag, it collects that tag's
     * selected sub-tag ids and removes them from the selection list. As a result, an id shared by
     * two tags is credited only to the first one listed, and the sub-tag selection is consumed by
     * the submit. A tag with no chosen sub-tags maps to an empty list.
     */
    fun submitRating() {
        if (selectedTagIds.isNotEmpty()) {
            val tags = HashMap<String, List<String>>()
            selectedTagIds.forEach { tagId ->
                val subTags = ArrayList<String>()
                tagsMap?.keys?.forEach {
                    if (it.first == tagId) {
                        tagsMap?.get(it)?.forEach { subtag ->
                            if (selectedSubTagIds.contains(subtag.first)) {
                                subTags.add(subtag.first ?: "")
                                selectedSubTagIds.remove(subtag.first)
                            }
                        }
                    }
                }
                tags[tagId] = subTags
            }
            // Emitting on the single-use event lets the fragment report the result once and then
            // dismiss.
            resultEvent.value = Triple(selectedRating, tags, feedbackText)
        }
    }
}
