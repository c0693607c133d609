/*
 * Shows a rating dialog that collects a star rating, tag choices and sub-tag choices and hands
 * them to a listener. The factory methods pack the tag-to-sub-tag map, the optional rating details
 * and an optional starting rating into the arguments. onAttach passes the map and details to the
 * view model, and onViewCreated wires both tag lists and the result observer. Tag toggles go
 * straight to the view model, while sub-tag toggles pass through this fragment. When the view
 * model emits a result, the registered listener is told, a thank-you toast appears and the dialog
 * closes.
 */
package com.torralix.order.orderrating

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.torralix.order.R
import com.torralix.order.databinding.OrderRatingDialogFragmentBinding
import com.torralix.order.orderrating.ui.ToggleTagAdapter
import com.torralix.order.user.model.RatingDetails
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.android.Helpers.LinearLayoutManager

class OrderRatingDialogFragment : DialogFragment(), ToggleTagAdapter.ToggleAdapterListener {

    companion object Factory {
        /**
         * Builds a dialog with no starting rating. Details are stored only when non-null, so a
         * null value leaves the key absent and later reads return null.
         */
        fun newInstance(data: LinkedHashMap<Pair<String?, String?>, List<Pair<String?, String?>>>, ratingDetails: RatingDetails?): OrderRatingDialogFragment {
            val fragment = OrderRatingDialogFragment()
            val bundle = Bundle()
            bundle.putSerializable("TAG_SUBTAG_BUNDLE_KEY", data)
            ratingDetails?.let { bundle.putSerializable("RATING_DETAIL_BUNDLE_KEY", it) }
            fragment.arguments = bundle
            return fragment
        }

        /**
         * Same as newInstance, but also stores the starting rating, which loadInitialRating later
         * pushes into the view model.
         */
        fun newInstanceWithRating(selectedRating: Int, data: LinkedHashMap<Pair<String?, String?>, List<Pair<String?, String?>>>, ratingDetails: RatingDetails?): OrderRatingDialogFragment {
            val fragment = OrderRatingDialogFragment()
            val bundle = Bundle()
            bundle.putInt("INITIAL_RATING_BUNDLE_KEY", selectedRating)
            bundle.putSerializable("TAG_SUBTAG_BUNDLE_KEY", data)
            ratingDetails?.let { bundle.putSerializable("RATING_DETAIL_BUNDLE_KEY", it) }
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Created lazily on first use in onAttach, so the view model receives the bundle data before
     * any view exists.
     */
    private val viewModel by lazy { ViewModelProviders.of(this).get(OrderRatingDialogViewModel::class.java) }
    private var binding: OrderRatingDialogFragmentBinding? = null

    /**
     * Top-level tags report toggles to the view model directly, while sub-tags report to this
     * fragment, which forwards them to onSubTagToggled.
     */
    private val tagsAdapter by lazy { ToggleTagAdapter(viewModel) }
    private val subTagsAdapter by lazy { ToggleTagAdapter(this) }
    private var interaction: RatingSubmitListener? = null

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        val data = arguments?.getSerializable("TAG_SUBTAG_BUNDLE_KEY") as? LinkedHashMap<Pair<String?, String?>, List<Pair<String?, String?>>>
        val rating = arguments?.getSerializable("RATING_DETAIL_BUNDLE_KEY") as? RatingDetails
        viewModel.bindData(data, rating)
    }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Theme_Dialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val ratingDetails = arguments?.getSerializable("RATING_DETAIL_BUNDLE_KEY") as? RatingDetails
        // The dialog blocks back-press and outside-touch dismissal only when the details say
        // mandatory is true. Missing details or a null flag keep it cancelable.
        isCancelable = !(ratingDetails != null && ratingDetails.mandatory != null && java.lang.Boolean.TRUE == ratingDetails.mandatory)
        binding = OrderRatingDialogFragmentBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.setLifecycleOwner(this)
        binding?.setViewModel(viewModel)
        binding?.optionsList?.adapter = tagsAdapter
        binding?.tagsList?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding?.tagsList?.adapter = subTagsAdapter
        viewModel.tags.observe(this, Observer {
            if (it != null) {
                tagsAdapter.setItems(it)
            }
        })
        viewModel.subTags.observe(this, Observer {
            if (it != null) {
                subTagsAdapter.setItems(it)
            }
        })
        viewModel.result.observe(this, Observer {
            showResult(it)
        })

        loadInitialRating()
    }

    private fun loadInitialRating() {
        // getInt gives 0 when the key is missing, so a dialog built by newInstance starts at
        // rating 0 and setSelectedRating leaves the feedback area hidden.
        val initialRating = (arguments?.getInt("INITIAL_RATING_BUNDLE_KEY") ?: 0).toFloat()
        viewModel.ratingLiveData.value = initialRating
        viewModel.setSelectedRating(initialRating.toInt())
    }

    override fun onDestroyView() {
        // Clearing the binding here stops the fragment from holding on to the destroyed view
        // hierarchy.
        binding = null
        super.onDestroyView()
    }

    override fun onToggleChanged(isSelected: Boolean, id: String) {
        viewModel.onSubTagToggled(isSelected, id)
    }

    fun setInteraction(interaction: RatingSubmitListener) {
        this.interaction = interaction;
    }

    /**
     * The triple holds the rating, a map from tag id to chosen sub-tag ids, and the feedback text.
     * A null value is ignored.
     */
    private fun showResult(result: Triple<Int, Map<String, List<String>>?, String?>?) {
        if (result != null) {
            interaction?.onRatingSubmitted(result.first, result.second, result.third)
            Toast.makeText(context, ResourceHelper.getString(R.string.app_thanks_for_feedback), Toast.LENGTH_SHORT).show()
            dismiss()
        }
    }
}
