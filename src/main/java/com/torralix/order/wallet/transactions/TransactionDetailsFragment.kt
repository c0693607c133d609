/*
 * Shows one wallet's paged transaction history in a RecyclerView driven by
 * TransactionDetailsViewModel. Once the stub inflates, the view model is bound to the layout, and
 * three observers feed its LiveData into a shared adapter: transaction lists are added, an overlay
 * item is added when none exists, and each refresh signal strips overlays. Scrolling near the end
 * requests the next page.
 */
package com.torralix.order.wallet.transactions

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import com.torralix.order.R
import com.torralix.order.databinding.TransactionDetailsBinding
import com.torralix.order.network.ServiceLocator.ServiceFactory
import com.torralix.order.orderstatus.rv.items.overlay.RvOverlayData
import com.torralix.order.recyclerview.RVViewType
import com.torralix.order.user.UserPreferencesManager
import com.torralix.order.wallet.api.WalletRepository
import com.torralix.order.wallet.api.WalletService
import com.zomato.ui.android.mvvm.viewmodel.fragment.LazyStubFragment

class TransactionDetailsFragment : LazyStubFragment() {

  companion object Factory {

    /**
     * The wallet id travels in the arguments Bundle, so it survives fragment recreation.
     */
    fun newInstance(walletId: String): TransactionDetailsFragment {
      val fragment = TransactionDetailsFragment()
      val bundle = Bundle()
      bundle.putString("WALLET_ID_BUNDLE_KEY", walletId)
      fragment.arguments = bundle
      return fragment
    }
  }

  /**
   * Built on first access, which needs the arguments. ViewModelProviders returns any view model
   * already held for this fragment, so the balance and repository given to the factory only matter
   * when none exists yet.
   */
  private val viewModel by lazy {
    val balance = UserPreferencesManager().e2zBalance
    val walletId = arguments?.getString("WALLET_ID_BUNDLE_KEY") ?: ""
    val repository = TransactionRepository(walletId,
        WalletRepository(ServiceFactory.create(WalletService::class.java)))
    ViewModelProviders.of(this, TransactionDetailsViewModel.TransactionDetailsViewModelFactory(balance, repository))[TransactionDetailsViewModel::class.java]
  }

  override fun getLayoutResId(): Int {
    return R.layout.transaction_details_fragment
  }

  override fun onViewInflated(view: View, savedInstanceState: Bundle?) {
    // If the cast gives null, every binding step is skipped, but the observers and reload still
    // run.
    val binding: TransactionDetailsBinding? = binding as TransactionDetailsBinding?
    binding?.setLifecycleOwner(this)
    binding?.setItem(viewModel)
    val adapter = TransactionAdapter()
    binding?.recyclerView?.adapter = adapter
    val listObserver = ListObserver(adapter)
    viewModel.transactions.observe(this, listObserver)
    binding?.recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
      override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        // Position of the last visible row, or 0 for any other layout manager.
        val lastVisibleItem = when (recyclerView.layoutManager) {
          is LinearLayoutManager -> (recyclerView.layoutManager as? LinearLayoutManager)?.findLastVisibleItemPosition()
              ?: 0
          else -> 0
        }
        // The item count comes only from the helper LinearLayoutManager type; any other layout
        // manager gives 0.
        val dataSize = (recyclerView.layoutManager as? com.zomato.ui.android.Helpers.LinearLayoutManager)?.getItemCount()
            ?: 0
        // Loads within three rows of the end: with 20 items, a last visible position of 17 gives
        // 17 + 3 = 20, which is not above 20, while 18 gives 21 and triggers loadNextPage, unless
        // a load is running or retry is disabled.
        if ((lastVisibleItem + 3) > dataSize && !viewModel.isLoading() && viewModel.retryEnabled) {
          viewModel.loadNextPage()
        }
      }
    })
    viewModel.overlay.observe(this, OverlayAdder(adapter))
    viewModel.refreshTrigger.observe(this, OverlayRemover(adapter))
    // Runs after all observers are attached.
    viewModel.reload()
  }

  class ListObserver(private val adapter: TransactionAdapter) : Observer<List<RVViewType>?> {

    override fun onChanged(items: List<RVViewType>?) {
      updateItems(items)
    }

    private fun updateItems(items: List<RVViewType>?) {
      // A null emission is ignored and leaves the adapter unchanged.
      items?.apply {
        adapter.addItems(this)
      }
    }

  }

  class OverlayAdder(private val adapter: TransactionAdapter) : Observer<RvOverlayData> {

    override fun onChanged(overlayItem: RvOverlayData?) {
      addOverlay(overlayItem)
    }

    private fun addOverlay(overlayItem: RvOverlayData?) {
      if (overlayItem != null) {
        var overlayDoesNotExist = true
        for (existingItem in adapter.items) {
          // Any existing overlay blocks the new one, so OverlayAdder keeps at most one overlay in
          // the adapter.
          if (existingItem as? RvOverlayData != null) {
            overlayDoesNotExist = false
          }
        }
        if (overlayDoesNotExist) {
          adapter.addItem(overlayItem)
        }
      }
    }
  }

  class OverlayRemover(private val adapter: TransactionAdapter) : Observer<Void> {

    /**
     * The Void value carries nothing; the emission itself is the signal to drop overlays.
     */
    override fun onChanged(ignored: Void?) {
      removeOverlays(ignored)
    }

    private fun removeOverlays(ignored: Void?) {
      // An empty adapter skips the scan.
      if (adapter.itemCount >= 1) {
        try {
          for (i in 0..adapter.itemCount) {
            val item = adapter.items[i]
            if (item as? RvOverlayData != null) {
              adapter.removeItem(item)
            }
          }
        } catch (e: Exception) {
          // the inclusive range reaches one past the last index; that lookup ends the loop here
        }
      }
    }
  }
}
