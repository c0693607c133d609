/*
 * Bottom sheet for choosing a delivery location or time slot, run by a
 * DeliverySlotSelectionViewModel. newInstance puts the mode and the preselected ids into arguments
 * and sets the listener. onCreateView reads them to build the view model over a MealCartStore.
 * onViewCreated sizes the sheet and picks the layout manager. It then attaches LiveData observers
 * that fill the adapter, report picks and dismiss, and calls reload only after that.
 */
package com.torralix.order.dailymeal.deliveryslot.view

import android.arch.lifecycle.Observer
import android.os.Bundle
import android.support.design.widget.BottomSheetBehavior
import android.support.v7.widget.GridLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.torralix.order.common.BaseBottomSheetProviderFragment
import com.torralix.order.databinding.DeliverySlotSelectionBinding
import com.torralix.order.dailymeal.FawDailyMealService
import com.torralix.order.dailymeal.dailymealcart.viewmodel2.DailyMealCartRepository
import com.torralix.order.dailymeal.dailymealcart.viewmodel2.MealCartStore
import com.torralix.order.dailymeal.deliveryslot.model.DeliverySelectionListener
import com.torralix.order.dailymeal.deliveryslot.model.DeliverySelectionType
import com.torralix.order.dailymeal.deliveryslot.viewmodel.DeliverySlotSelectionViewModel
import com.torralix.order.network.ServiceLocator
import com.zomato.ui.android.Helpers.LinearLayoutManager
import com.zomato.ui.android.styling.ViewUtils

class DeliverySlotSelectionFragment() : BaseBottomSheetProviderFragment() {
    private var listener: DeliverySelectionListener? = null
    private var binding: DeliverySlotSelectionBinding? = null
    private lateinit var viewModel: DeliverySlotSelectionViewModel
    private lateinit var adapter: DeliverySlotAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DeliverySlotSelectionBinding.inflate(LayoutInflater.from(context), container, true)
        // The non-null cast throws if the arguments lack a mode, so the fragment must be created
        // through newInstance.
        val selectionFor = arguments?.getSerializable(SELECTION_FOR_BUNDLE_KEY) as DeliverySelectionType
        // Either id may be null when nothing was preselected. A new store and repository are built
        // each time the view is created.
        viewModel = DeliverySlotSelectionViewModel(arguments?.getString(SELECTED_LOCATION_ID_BUNDLE_KEY), arguments?.getString(SELECTED_TIME_SLOT_ID_BUNDLE_KEY), MealCartStore(DailyMealCartRepository(ServiceLocator.ServiceFactory.create(FawDailyMealService::class.java))),
            selectionFor)
        binding?.setViewModel(viewModel)
        return binding?.rootLayout
    }

    private fun setupBottomSheet(containerView: View) {
        // Posting waits until the view is attached, so its parent is the sheet container whose
        // behaviour gets the peek height. The view itself is also fixed to that height.
        containerView.post {
            val peekHeight = computePeekHeight()
            setPeekHeight(containerView, peekHeight)
            ViewUtils.setViewHeight(containerView, peekHeight)
        }
    }

    // Half of the screen height
    private fun computePeekHeight(): Int {
        // For example, a 1920-pixel screen gives a peek height of 960.
        return (ViewUtils.getScreenHeight() * 0.5f).toInt()
    }

    private fun setPeekHeight(view: View, peekHeight: Int) {
        // BottomSheetBehavior.from throws unless the parent's layout params carry a
        // BottomSheetBehavior.
        val parent = view.parent as View
        val bottomSheetBehavior = BottomSheetBehavior.from(parent)
        bottomSheetBehavior?.peekHeight = peekHeight
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupBottomSheet(view)

        // The lifecycle owner lets LiveData-backed bindings update. The view model is bound again
        // after the binding made in onCreateView.
        binding?.setLifecycleOwner(this)
        binding?.setViewModel(viewModel)

        adapter = DeliverySlotAdapter(viewModel)

        // Time slots are laid out in two columns. The location and combined modes use a
        // single-column list.
        if (viewModel.selectionFor == DeliverySelectionType.SELECTING_TIME_SLOT) {
            binding?.recyclerView?.layoutManager = GridLayoutManager(context, 2)
        } else {
            binding?.recyclerView?.layoutManager = LinearLayoutManager(context)
        }
        binding?.recyclerView?.adapter = adapter


        // A null list empties the adapter instead of keeping the old rows.
        viewModel.slotItemsLiveData.observe(this, Observer {
            it?.let {
                adapter.setItems(it)
            } ?: run {
                adapter.clearItems()
            }
        })

        // When done fires, the rows are cleared and the list switches to a two-column grid,
        // whatever the starting mode.
        viewModel.doneLiveData.observe(this, Observer {
            adapter.clearItems()
            binding?.recyclerView?.layoutManager = GridLayoutManager(context, 2)
        })

        // A chosen slot is always reported as SELECTING_TIME_SLOT and then closes the sheet.
        viewModel.selectedSlotLiveData.observe(this, Observer {
            it?.let {
                listener?.onSelected(DeliverySelectionType.SELECTING_TIME_SLOT, it)
                dismiss()
            }
        })

        // A picked location reports the current mode and leaves the sheet open.
        viewModel.getSelectedLocation().observe(this, Observer { timeSlot ->
            timeSlot?.let {
                listener?.onSelected(viewModel.selectionFor, it)
            }
        })

        // A clear event closes the sheet without calling the listener.
        viewModel.clearLiveData.observe(this, Observer {
            dismiss()
        })

        // Called last so every observer is attached before the first data arrives.
        viewModel.reload()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {

        private const val SELECTION_FOR_BUNDLE_KEY = "SELECTION_FOR_BUNDLE_KEY"
        private const val SELECTED_LOCATION_ID_BUNDLE_KEY = "SELECTED_LOCATION_ID_BUNDLE_KEY"
        private const val SELECTED_TIME_SLOT_ID_BUNDLE_KEY = "SELECTED_TIME_SLOT_ID_BUNDLE_KEY"

        /**
         * The listener is set on the instance, not in the bundle, so the arguments hold only the
         * mode and the ids.
         */
        fun newInstance(
            selectedLocationId: String?,
            selectedTimeSlotId: String?,
            selecting: DeliverySelectionType,
            listener: DeliverySelectionListener
        ): DeliverySlotSelectionFragment {

            val bundle = Bundle().apply {
                putSerializable(SELECTION_FOR_BUNDLE_KEY, selecting)
                putString(SELECTED_LOCATION_ID_BUNDLE_KEY, selectedLocationId)
                putString(SELECTED_TIME_SLOT_ID_BUNDLE_KEY, selectedTimeSlotId)
            }

            return DeliverySlotSelectionFragment().apply {
                arguments = bundle
                this.listener = listener
            }
        }
    }
}
