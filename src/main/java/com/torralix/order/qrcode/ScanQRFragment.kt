/*
 * Drives the QR scan screen: it binds ScanQRViewModel to the inflated layout and reacts to the
 * view model's one-shot events by launching the barcode scanner, toasting errors or opening cafe
 * selection. Control loops from verifyEvent to the scanner activity, back through onActivityResult
 * into verifyQrCode, and the outcome returns as a cafeSelection or errorMessage event.
 */
package com.torralix.order.qrcode

import android.app.Activity
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import com.google.android.gms.vision.barcode.Barcode
import com.torralix.order.R
import com.torralix.order.databinding.ScanQrBinding
import com.torralix.order.location.activity.SelectCafeActivity
import com.torralix.order.network.ServiceLocator.ServiceFactory
import com.torralix.order.qrcode.api.CompanyAssignerImpl
import com.torralix.order.qrcode.api.QRCodeService
import com.torralix.order.qrcode.views.barcode.BarcodeCaptureActivity
import com.torralix.order.user.UserPreferencesManager
import com.torralix.order.user.api.UserLoaderImpl
import com.torralix.order.user.api.UserService
import com.zomato.ui.android.mvvm.viewmodel.fragment.LazyStubFragment

class ScanQRFragment : LazyStubFragment() {

    /**
     * Built on first access; ViewModelProviders keeps the existing instance across configuration
     * changes, so the factory and its dependencies matter only for the first creation.
     */
    private val viewModel: ScanQRViewModel by lazy { ViewModelProviders.of(this, ScanQRViewModel.ViewModelFactory(
        UserPreferencesManager(), QrCodeRepository(
            CompanyAssignerImpl(
                ServiceFactory.create(
                    QRCodeService::class.java
                )
            ), UserLoaderImpl(
                ServiceFactory.create(
                    UserService::class.java
                )
            )
        )
    )
    ).get(ScanQRViewModel::class.java) }

    companion object {
        fun newInstance() = ScanQRFragment()
    }

    override fun onViewInflated(view: View, savedInstanceState: Bundle?) {
        val scanQrBinding = binding as? ScanQrBinding
        scanQrBinding?.setLifecycleOwner(this)
        scanQrBinding?.setScanQrViewModel(viewModel)
        // Observers are bound to this fragment's lifecycle, so they stop receiving events once it
        // is destroyed.
        viewModel.verifyEvent.observe(this, Observer { launchScanner() })
        viewModel.errorMessage.observe(this, Observer { showToast(it) })
        viewModel.cafeSelection.observe(this, Observer { showCafeSelection(it) })
    }

    private fun showCafeSelection(cafe: Pair<String?, String?>?) {
        if (cafe != null) {
            SelectCafeActivity.start(activity, cafe.first, cafe.second)
            // The host activity is closed after starting cafe selection, so the scan screen does
            // not stay on the back stack.
            activity?.finish()
        }
    }

    private fun showToast(message: String?) {
        if (!TextUtils.isEmpty(message)) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
        }
    }

    private fun launchScanner() {
        val intent = Intent(context, BarcodeCaptureActivity::class.java)
        intent.putExtra("AutoFocus", true)
        // The same request code is checked in onActivityResult to pick out this scanner's result.
        startActivityForResult(intent, 9001)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        if (requestCode == 9001 && resultCode == Activity.RESULT_OK) {
            // A missing intent or extra yields a null value, which is still passed on to
            // verifyQrCode.
            val barcode = intent?.getParcelableExtra<Barcode>("Barcode") as? Barcode
            viewModel.verifyQrCode(barcode?.displayValue)
        } else {
            super.onActivityResult(requestCode, resultCode, intent)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun getLayoutResId(): Int {
        return R.layout.scan_qr_fragment
    }
}
