/*
 * Shows the QR screen by binding GenerateQrBinding to a GenerateQRViewModel built for the PageType
 * in the fragment's arguments. The view model's qrBitmap feeds the image view, and its shareText
 * opens the system share chooser. The view model is created lazily on first access, which happens
 * in onViewInflated, so the arguments set by newInstance must already be there.
 */
package com.torralix.order.qrcode.activity

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import com.torralix.order.R
import com.torralix.order.databinding.GenerateQrBinding
import com.torralix.order.network.ServiceLocator
import com.torralix.order.qrcode.api.QRCodeService
import com.torralix.order.qrcode.api.referral.ReferFriendsRepository
import com.torralix.order.qrcode.api.referral.ReferFriendsRepositoryImpl
import com.torralix.order.user.UserPreferences
import com.torralix.order.user.UserPreferencesManager
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.android.mvvm.viewmodel.fragment.LazyStubFragment

class GenerateQRFragment : LazyStubFragment() {

    override fun getLayoutResId() = R.layout.generate_qr_fragment

    companion object {
        fun newInstance(pageType: PageType) = GenerateQRFragment().apply {
            arguments = Bundle().apply {
                putSerializable("PAGE_TYPE_BUNDLE_KEY", pageType)
            }
        }
    }

    /**
     * The repository chain is built here, but ViewModelProviders returns the view model already
     * stored for this fragment if one exists, so the factory and its arguments only matter when
     * none does.
     */
    val viewModel: GenerateQRViewModel by lazy {
        val userPreferences: UserPreferences = UserPreferencesManager()
        val pageType = arguments?.getSerializable("PAGE_TYPE_BUNDLE_KEY") as PageType
        val qrCodeService: QRCodeService = ServiceLocator.ServiceFactory.create(QRCodeService::class.java)
        val referFriendsRepository: ReferFriendsRepository = ReferFriendsRepositoryImpl(qrCodeService)
        val qrCodeRepository = QRCodeRepository(referFriendsRepository)
        ViewModelProviders.of(this, GenerateQRViewModel.Factory(userPreferences,
                pageType, qrCodeRepository)).get(GenerateQRViewModel::class.java)
    }

    private class BitmapObserver(private val binding: GenerateQrBinding?) : Observer<Bitmap> {

        override fun onChanged(bitmap: Bitmap?) {
            setBitmap(bitmap)
        }

        /**
         * Null bitmaps are ignored, so the image keeps whatever was last shown.
         */
        fun setBitmap(bitmap: Bitmap?) {
            if (bitmap != null) binding?.image?.setImageBitmap(bitmap)
        }

    }

    override fun onViewInflated(rootView: View, savedInstanceState: Bundle?) {
        with(binding as? GenerateQrBinding) {
            this?.setLifecycleOwner(this@GenerateQRFragment)
            this?.setViewModel(this@GenerateQRFragment.viewModel)
            // Observed with the fragment as lifecycle owner, so values arrive only while it is at
            // least started.
            this@GenerateQRFragment.viewModel.shareText.observe(this@GenerateQRFragment, Observer { launchShare(it) })
            this@GenerateQRFragment.viewModel.qrBitmap.observe(this@GenerateQRFragment, BitmapObserver(this))
        }
    }


    /**
     * A null message does nothing; otherwise it is sent as plain text through a chooser titled
     * with the toast_share_longpress string.
     */
    private fun launchShare(message: String?) {
        message?.let {
            val sharingIntent = Intent(Intent.ACTION_SEND)
            sharingIntent.type = "text/plain"
            sharingIntent.putExtra(Intent.EXTRA_TEXT, message)
            startActivity(Intent.createChooser(sharingIntent, ResourceHelper.getString(R.string.toast_share_longpress)))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
