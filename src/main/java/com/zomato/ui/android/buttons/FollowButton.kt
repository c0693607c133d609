/*
 * Provides a follow toggle built on ZUKToggleButton that acts as its own toggle interceptor.
 * canToggle decides whether a tap may change the state, onToggled reports a new follow, and
 * setButtonState restyles the button whenever the state is drawn. Following goes straight through,
 * while unfollowing waits for UnfollowDialog, whose callback clears the state and reports false.
 * Logged-out users are handed to SessionManager with the button's Activity, which is why the
 * constructors insist on an Activity context in debug builds. External click and toggle listeners
 * are refused, so FollowButtonClickInterface is the only way to hear about changes.
 */
package com.zomato.ui.android.buttons

import android.app.Activity
import android.content.Context
import android.transition.AutoTransition
import android.transition.Transition
import android.transition.TransitionManager
import android.util.AttributeSet
import android.view.View
import com.zomato.commons.analytics.SessionManager
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.commons.logging.DebugLogger
import com.zomato.ui.android.ResourceIds
import com.zomato.ui.android.dialogs.CustomDialog
import com.zomato.ui.android.dialogs.UnfollowDialog
import com.zomato.ui.android.styling.StyleUtils

class FollowButton : ZUKToggleButton, ZUKToggleButton.ToggleInterceptor {

    interface FollowButtonClickInterface {
        fun onSelectedChanged(selecteState: Boolean)
    }

    var followButtonClickInterface: FollowButtonClickInterface? = null

    constructor(context: Context) : super(context) {
        if(context !is Activity && DebugLogger.debugEnabled) {
            throw IllegalArgumentException("context should be activity context")
        }
        disableAllCaps()
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        if(context !is Activity && DebugLogger.debugEnabled) {
            throw IllegalArgumentException("context should be activity context")
        }
        disableAllCaps()
    }

    /**
     * Enables animation, marks the action as network dependent and registers this button as the
     * toggle listener. It goes through super because this class's own setter refuses listeners.
     */
    fun disableAllCaps() {
        canAnimate = true
        actionNetworkDependent = true
        super.setToggleButtonClickListener(this)
    }

    /**
     * Throws in debug builds and otherwise ignores the call, so the listener registered in
     * disableAllCaps stays in place.
     */
    override fun setToggleButtonClickListener(toggleClickListener: ToggleClickListener?) {
        if(DebugLogger.debugEnabled) {
            throw UnsupportedOperationException("toggle operation already set, use ZUKToggleButton for custom behavior")
        }
    }

    /**
     * Reports only a change to selected; deselection is reported from the unfollow dialog callback
     * instead.
     */
    override fun onToggled(view: ZUKToggleButton) {
        if(getSelectedState()) {
            followButtonClickInterface?.onSelectedChanged(true)
        }
    }

    override fun getText(): String {
        return ResourceHelper.getString(ResourceIds.StringResources.user_snippet_follow)
    }

    override fun getSelectedText(): String {
        return Companion.selectedText
    }

    override fun getIconText(): String {
        return Companion.iconText
    }

    override fun getGradientColor(): Int {
        return ResourceHelper.getColor(ResourceIds.Color2.z_pastel_green)
    }

    override fun getSelectedIconText(): String {
        return Companion.selectedIconText
    }

    /**
     * Logged in and unselected: returns true, allowing the toggle. Logged in and selected: opens
     * the unfollow dialog and returns false, and the state changes only if the user confirms.
     * Logged out: attaches the Activity to the session manager and returns the current state, so
     * an unselected button returns false.
     */
    override fun canToggle(zukToggleButton: ZUKToggleButton?): Boolean {
        if (StyleUtils.isLoggedIn()) {
            if (getSelectedState()) {
                UnfollowDialog.showUnfollowDialog(context, object : UnfollowDialog.UnfollowCallback {
                    override fun onUnfollow(dialog: CustomDialog?) {
                        dialog?.dismiss()
                        setSelectedState(false)
                        followButtonClickInterface?.onSelectedChanged(false)
                    }

                    override fun onCancel(dialog: CustomDialog?) {
                        dialog?.dismiss()
                    }
                })
                return false
            }

            return true
        } else {
            val sessionManager = SessionManager.getInstance()
            // A non-Activity context becomes null through the safe cast.
            sessionManager.attachActivity(context as? Activity, false)
            return getSelectedState()
        }
    }

    /**
     * Like setToggleButtonClickListener, this throws in debug builds and otherwise drops the
     * listener.
     */
    override fun setOnClickListener(l: View.OnClickListener?) {
        if(DebugLogger.debugEnabled) {
            throw UnsupportedOperationException("click listener already set, use ZUKToggleButton for custom behavior")
        }
    }

    /**
     * Text is refreshed in both branches. On a laid-out view with animation, the style change is
     * tied to an AutoTransition: the selected style is applied when the transition ends, the
     * unselected style when it starts. Without layout or without animation, the style is applied
     * at once.
     */
    override fun setButtonState(animate: Boolean) {
        buttonTextView.setTextColor(if (selectedState) ResourceHelper.getColor(ResourceIds.Color2.color_white) else gradientColor)
        if (selectedState) {
            refreshText()
            if (animate) {
                if (isLaidOut) {
                    val autoTransition = AutoTransition()
                    autoTransition.addListener(object : Transition.TransitionListener {
                        override fun onTransitionStart(transition: Transition?) {

                        }

                        override fun onTransitionEnd(transition: Transition?) {
                            refreshText()
                            applySelectedStyle()
                        }

                        override fun onTransitionCancel(transition: Transition?) {

                        }

                        override fun onTransitionPause(transition: Transition?) {

                        }

                        override fun onTransitionResume(transition: Transition?) {

                        }

                    })

                    TransitionManager.beginDelayedTransition(this, autoTransition)
                } else {
                    refreshText()
                    applySelectedStyle()
                }
            } else {
                applySelectedStyle()
            }
        } else {
            refreshText()
            if (animate) {
                if(isLaidOut) {
                    val autoTransition = AutoTransition()
                    autoTransition.addListener(object: Transition.TransitionListener {
                        override fun onTransitionStart(transition: Transition?) {
                            refreshText()
                            applyUnselectedStyle()
                        }

                        override fun onTransitionEnd(transition: Transition?) {

                        }

                        override fun onTransitionCancel(transition: Transition?) {

                        }

                        override fun onTransitionPause(transition: Transition?) {

                        }

                        override fun onTransitionResume(transition: Transition?) {

                        }

                    })

                    TransitionManager.beginDelayedTransition(this, autoTransition)

                } else {
                    refreshText()
                    applyUnselectedStyle()
                }
            } else {
                applyUnselectedStyle()
            }
        }

        // Selected buttons get the semi-medium horizontal padding and unselected ones the medium
        // padding; top and bottom padding are kept.
        val padding = if (!getSelectedState()) ResourceIds.Dimens.padding_medium else ResourceIds.Dimens.padding_semi_medium
        val paddingPx: Int = resources.getDimensionPixelSize(padding)
        buttonTextView?.setPadding(paddingPx, buttonTextView!!.paddingTop, paddingPx,
                buttonTextView!!.paddingBottom)


    }

    /**
     * When selected, the follow background moves from the button itself to the inner text view.
     * applyUnselectedStyle applies the parent style, then clears the text view's background.
     */
    override fun applySelectedStyle() {
        setBackgroundResource(ResourceIds.Color2.color_transparent)
        buttonTextView?.setBackgroundResource(ResourceIds.Drawable2.selected_small_follow_background)
    }

    override fun applyUnselectedStyle() {
        super.applyUnselectedStyle()
        buttonTextView?.setBackgroundResource(ResourceIds.Color2.color_transparent)
    }

    /**
     * Fixed texts shared by every follow button; the selected icon reuses ZUKToggleButton's tick
     * icon.
     */
    companion object {
        private val selectedText = "$"
        private val iconText = ""
        private val selectedIconText = ZUKToggleButton.tickIconText
    }

}
