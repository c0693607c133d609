/*
 * Shows a dialog with an icon, a title, a subtitle and two buttons, and reports which button was
 * tapped. newInstance puts the three display values into the arguments bundle, onCreate settles
 * the listener and the dialog style, and onViewCreated reads the values back into the inflated
 * layout and wires the buttons. Each button dismisses the dialog first and then calls the matching
 * listener method.
 */
package com.torralix.order.dailymeal.mealstatus.view

import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.torralix.order.R
import com.torralix.order.databinding.CancelMealBinding
import com.zomato.ui.lib.atom.ZRoundedImageView
import com.zomato.ui.lib.atom.ZTextView

class ConfirmationFragment : DialogFragment() {

    interface ConfirmationListener {
        fun onProceed()
        fun onCancel()

    }

    private var listener:ConfirmationListener? = null

    companion object Factory {

        fun newInstance(
                title: String,
                iconResId: Int,
                subTitle: String,
                listener: ConfirmationListener
        ): ConfirmationFragment {
            val bundle = Bundle().apply {
                putString("CONFIRMATION_DIALOG_TITLE_BUNDLE_KEY", title)
                putString("CONFIRMATION_DIALOG_SUBTITLE_BUNDLE_KEY", subTitle)
                putInt("CONFIRMATION_DIALOG_ICON_RES_ID_BUNDLE_KEY", iconResId)
            }
            // The listener lives in a field, not in the arguments. An instance the system
            // recreates takes its parent fragment as the listener in onCreate; shown from an
            // activity, it has none and its buttons only dismiss.
            return ConfirmationFragment().apply {
                arguments = bundle
                this.listener = listener
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A listener passed to newInstance wins; only when the field is null does the parent
        // fragment take its place, and as? leaves it null if the parent does not implement
        // ConfirmationListener.
        listener = listener ?: parentFragment as? ConfirmationListener
        setStyle(STYLE_NO_TITLE, R.style.Theme_Dialog)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // The binding root becomes the fragment's view; onViewCreated then finds the child views
        // by id.
        val binding: CancelMealBinding = CancelMealBinding.inflate(LayoutInflater.from(context),container,true)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // These keys must match the ones newInstance writes, since the casts throw if the
        // arguments bundle is null.
        val title: String = arguments?.getString("CONFIRMATION_DIALOG_TITLE_BUNDLE_KEY") as String

        val subTitle: String = arguments?.getString("CONFIRMATION_DIALOG_SUBTITLE_BUNDLE_KEY") as String

        // getInt gives 0 for a missing key, so a bundle without the icon entry would reach
        // setImageResource with 0.
        val iconResId: Int = arguments?.getInt("CONFIRMATION_DIALOG_ICON_RES_ID_BUNDLE_KEY") as Int

        val mealCancellationTitle: ZTextView = view.findViewById(R.id.title)
        mealCancellationTitle.setText(title)

        val mealCancellationSubtitle: ZTextView = view.findViewById(R.id.subtitle)
        mealCancellationSubtitle.setText(subTitle)

        val mealCancellationIcon: ZRoundedImageView = view.findViewById(R.id.icon)
        mealCancellationIcon.setImageResource(iconResId)

        val cancelTextView: ZTextView = view.findViewById(R.id.tv_cancel)
        // Cancel and proceed behave the same way: dismiss first, then call onCancel or onProceed
        // on the listener if one is set.
        cancelTextView.setOnClickListener {
            dismiss()
            listener?.apply { onCancel() }
        }

        val proceedTextView: ZTextView = view.findViewById(R.id.tv_proceed)
        proceedTextView.setOnClickListener {
            dismiss()
            listener?.apply { onProceed() }
        }

    }

    /**
     * Adds nothing to the base class's behaviour.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
