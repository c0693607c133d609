/*
 * Hosts TransactionDetailsFragment for a single wallet: start puts the wallet id into the
 * launching intent, and onCreate adds the fragment built from that id, but only on the first
 * creation.
 */
package com.torralix.order.wallet.transactions

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.torralix.order.R
import com.zomato.ui.android.baseClasses.ZToolBarActivity

class TransactionDetailsActivity : ZToolBarActivity() {

  companion object Launcher {

    /**
     * Nothing is launched when activity is null.
     */
    fun start(activity: Activity?, walletId: String) {
      activity?.run {
        val intent = Intent(this, TransactionDetailsActivity::class.java)
        intent.putExtra("WALLET_ID_BUNDLE_KEY", walletId)
        this.startActivity(intent)
      }
    }

  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.fragment_holder)
    showEmptyTitle()
    // After recreation the fragment manager restores the existing fragment, so adding another
    // would stack a second copy.
    if (savedInstanceState == null)
      addFragment()
  }

  private fun addFragment() {
    // A missing extra becomes an empty wallet id rather than null.
    val walletId = intent.getStringExtra("WALLET_ID_BUNDLE_KEY") ?: ""
    val fragment = TransactionDetailsFragment.newInstance(walletId)
    supportFragmentManager.beginTransaction().add(R.id.root, fragment).commit()
  }
}
