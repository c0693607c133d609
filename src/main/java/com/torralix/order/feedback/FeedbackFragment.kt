/*
 * Feedback form screen driven by FeedbackViewModel. The fragment binds the view model into the
 * layout and turns its one-shot events into Android actions. These are toasts for results,
 * finishing the activity after a ticket is filed, opening an email chooser, or returning the
 * comment as an activity result in result mode. Its arguments, written by newInstance, set the
 * header title, the order id attached to tickets and which submit path the view model takes.
 */
package com.torralix.order.feedback

import android.app.Activity
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import com.torralix.order.R
import com.torralix.order.databinding.FeedbackBinding
import com.torralix.order.network.ServiceLocator
import com.torralix.order.support.answer.SupportRepository
import com.torralix.order.support.api.ContactSupportRepository
import com.torralix.order.support.api.SupportService
import com.zomato.ui.android.mvvm.viewmodel.fragment.LazyStubFragment

class FeedbackFragment : LazyStubFragment() {

    override fun getLayoutResId(): Int {
        return R.layout.feedback_fragment
    }

    override fun onViewInflated(viewRoot: View, savedInstanceState: Bundle?) {
        (binding as? FeedbackBinding)?.setLifecycleOwner(this)
        (binding as? FeedbackBinding)?.setViewModel(viewModel)
        // The layout's own header text stays when no title argument, or an empty one, was given.
        invalidateIfRequired()
        viewModel.feedbackResult.observe(this, Observer { showToast(it) })
        viewModel.finishEvent.observe(this, Observer { activity?.finish() })
        // The view model sends an empty string when the email span is clicked, which still opens
        // an email draft with blank text.
        viewModel.emailSelectedEvent.observe(this, Observer { sendFeedbackEmail(it) })
        viewModel.submitEvent.observe(this, Observer { finishWithResult(it) })
    }

    /**
     * A null comment, as when the field was never edited, leaves the activity open with no result.
     */
    private fun finishWithResult(comment: String?) {
        if (comment != null) {
            val resultIntent = Intent()
            resultIntent.putExtra("FEEDBACK_RESULT_BUNDLE_KEY", comment)
            activity?.setResult(Activity.RESULT_OK, resultIntent)
            activity?.finish()
        }
    }

    private fun invalidateIfRequired() {
        val title = arguments?.getString("TITLE_BUNDLE_KEY")
        if (!TextUtils.isEmpty(title)) {
            (binding as? FeedbackBinding)?.pageHeader?.setText(title)
        }
    }

    /**
     * Created on first access, after the arguments are set. ViewModelProviders returns the same
     * instance across configuration changes, so the repository and factory built here are only
     * used the first time.
     */
    private val viewModel: FeedbackViewModel by lazy {
        val orderId = arguments?.getString("ORDER_ID_BUNDLE_KEY")
        val isForResult = arguments?.getBoolean("IS_FOR_RESULT_BUNDLE_KEY") ?: false
        val feedbackViewModelFactory = FeedbackViewModel.FeedbackViewModelFactory(orderId, SupportRepository(ContactSupportRepository(ServiceLocator.ServiceFactory.create(SupportService::class.java))), isForResult)
        ViewModelProviders.of(this, feedbackViewModelFactory).get(FeedbackViewModel::class.java)
    }

    private fun sendFeedbackEmail(it: String?) {
        if (it != null) {
            val intent = Intent(Intent.ACTION_SENDTO)
            intent.data = Uri.parse("mailto:") // only email apps should handle this
            intent.putExtra(Intent.EXTRA_EMAIL, arrayOf("support@company.example"))
            intent.putExtra(Intent.EXTRA_SUBJECT, "")
            intent.putExtra(Intent.EXTRA_TEXT, it)
            // If no email app is installed, the chooser cannot start and the user sees a toast
            // instead.
            try {
                activity?.startActivity(Intent.createChooser(intent, resources.getString(R.string.ui_kit_send_mail)))
            } catch (ex: ActivityNotFoundException) {
                showToast(resources.getString(R.string.ui_kit_no_email_clients))
            }
        }
    }

    private fun showToast(message: String?) {
        if (!TextUtils.isEmpty(message)) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
        }
    }

    companion object Navigator {
        /**
         * Only the result-mode flag is always written; a missing title or order id reads back as
         * null.
         */
        fun newInstance(title: String?, orderId: String?, resultMode: Boolean): FeedbackFragment {
            val fragment = FeedbackFragment()
            val bundle = Bundle()
            if (title != null) {
                bundle.putString("TITLE_BUNDLE_KEY", title)
            }
            if (orderId != null) {
                bundle.putString("ORDER_ID_BUNDLE_KEY", orderId)
            }
            bundle.putBoolean("IS_FOR_RESULT_BUNDLE_KEY", resultMode)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
