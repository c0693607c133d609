/*
 * Shows a bottom sheet for rating a meal order: onAttach loads the tag-to-sub-tag map and the
 * rating details from the arguments into a fragment-scoped view model. The view binds that view
 * model along with two lists, each fed by its own LiveData. Sub-tag toggles come back through this
 * fragment, and the starting rating is set after the observers are registered. A rating result
 * notifies the optional listener, shows a thank-you toast and closes the sheet.
 */
package com.torralix.order.dailymeal.mealrating.view

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import com.torralix.order.R
import com.torralix.order.common.BaseBottomSheetProviderFragment
import com.torralix.order.dailymeal.mealrating.viewmodel.MealOrderRatingViewModel
import com.torralix.order.databinding.FragmentMealOrderRatingBinding
import com.torralix.order.orderrating.RatingSubmitListener
import com.torralix.order.user.model.RatingDetails
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.android.Helpers.LinearLayoutManager

import java.util.LinkedHashMap

class MealOrderRatingFragment : BaseBottomSheetProviderFragment(), MealRatingAdapter.AdapterListener {
    private var interactionListener: RatingSubmitListener? = null
    private var binding: FragmentMealOrderRatingBinding? = null

    /**
     * Scoped to this fragment, so onAttach, the binding and the observers all share one instance;
     * it is created on first use in onAttach.
     */
    private val viewModel: MealOrderRatingViewModel by lazy {
        ViewModelProviders.of(this).get(MealOrderRatingViewModel::class.java)
    }

    // Tag selections go straight to the view model; sub-tag selections come through this fragment
    private val tagsAdapter: MealRatingAdapter by lazy { MealRatingAdapter(viewModel) }

    private val subTagsAdapter: MealRatingAdapter by lazy { MealRatingAdapter(this) }

    companion object Factory {

        private const val RATING_DETAIL_BUNDLE_KEY = "RATING_DETAIL_BUNDLE_KEY"
        private const val INITIAL_RATING_BUNDLE_KEY = "INITIAL_RATING_BUNDLE_KEY"
        private const val TAG_SUBTAG_BUNDLE_KEY = "TAG_SUBTAG_BUNDLE_KEY"

        /**
         * Without an initial rating the bundle has no rating entry, so applyInitialRating later
         * reads 0; rating details are stored only when non-null.
         */
        fun newInstance(
            data: LinkedHashMap<Pair<String?, String?>, List<Pair<String?, String?>>>,
            ratingDetails: RatingDetails?
        ): MealOrderRatingFragment = MealOrderRatingFragment()
            .apply {
                arguments = Bundle().apply {
                    putSerializable(TAG_SUBTAG_BUNDLE_KEY, data)
                    ratingDetails?.let {
                        putSerializable(RATING_DETAIL_BUNDLE_KEY, it)
                    }
                }
            }

        fun newInstanceWithRating(
            initialRating: Int, data: LinkedHashMap<Pair<String?, String?>,
                    List<Pair<String?, String?>>>, ratingDetails: RatingDetails?
        ): MealOrderRatingFragment = MealOrderRatingFragment()
            .apply {
                arguments = Bundle().apply {
                    putInt(INITIAL_RATING_BUNDLE_KEY, initialRating)
                    putSerializable(TAG_SUBTAG_BUNDLE_KEY, data)
                    ratingDetails?.let {
                        putSerializable(RATING_DETAIL_BUNDLE_KEY, it)
                    }
                }
            }
    }

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        // Either value is null when its key is missing or the stored object is not of the cast
        // type, and the view model receives them as they are.
        val tagSubTagMap = arguments?.getSerializable(TAG_SUBTAG_BUNDLE_KEY)
                as? LinkedHashMap<Pair<String?, String?>, List<Pair<String?, String?>>>
        val ratingDetails =
            arguments?.getSerializable(RATING_DETAIL_BUNDLE_KEY) as? RatingDetails

        viewModel.loadRatingData(tagSubTagMap, ratingDetails)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val ratingDetails =
            arguments?.getSerializable(RATING_DETAIL_BUNDLE_KEY) as? RatingDetails

        // The user can dismiss the sheet unless details exist and mandatory is true; null details
        // or a false or null flag leave it cancelable.
        isCancelable = ratingDetails?.mandatory != true
        binding = FragmentMealOrderRatingBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        binding?.also {
            it.setLifecycleOwner(this)
            it.setViewModel(viewModel)
            it.tagsRecycler?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            it.tagsRecycler?.adapter = tagsAdapter
            it.itemsRecycler?.layoutManager = LinearLayoutManager(context)
            it.itemsRecycler?.adapter = subTagsAdapter
        }

        observeViewModel()

        applyInitialRating()
    }

    private fun applyInitialRating() {
        // Bundle.getInt gives 0 for a missing key and the elvis covers missing arguments, so the
        // default is 0; for example, newInstanceWithRating(4, ...) sets the stars to 4.0 and calls
        // setRating(4).
        val startWith = arguments?.getInt(INITIAL_RATING_BUNDLE_KEY)?.toFloat() ?: 0F
        viewModel.ratingStars.value = startWith
        viewModel.setRating(startWith.toInt())
    }

    private fun observeViewModel() {
        viewModel.tagItems.observe(this, Observer { t -> if (t != null) tagsAdapter.setItems(t) })
        viewModel.filteredTagItems.observe(this, Observer { t -> if (t != null) subTagsAdapter.setItems(t) })
        viewModel.ratingResult.observe(this, Observer { t -> showFeedback(t) })
        // Unlike a rating result, a submit event closes the sheet without notifying the listener
        // or showing a toast.
        viewModel.submitEvent.observe(this, Observer { dismiss() })
    }

    override fun onDestroyView() {
        // Drops the binding because the fragment can outlive its view; later accesses see null
        // through the safe calls.
        binding = null
        super.onDestroyView()
    }

    override fun onSelectionChanged(selected: Boolean, id: String) {
        viewModel.setTagSelected(selected, id)
    }

    fun setInteractionListener(interaction: RatingSubmitListener) {
        this.interactionListener = interaction
    }

    /**
     * The triple holds the rating, the selected-tags map and a string, which are forwarded in that
     * order; a null result does nothing, and the toast and dismiss still run when no listener is
     * set.
     */
    private fun showFeedback(tag: Triple<Int, Map<String, List<String>>?, String?>?) {
        if (tag != null) {
            interactionListener?.onRatingSubmitted(tag.first, tag.second, tag.third)
            Toast.makeText(context, ResourceHelper.getString(R.string.app_thanks_for_feedback), Toast.LENGTH_SHORT).show()
            dismiss()
        }
    }
}
