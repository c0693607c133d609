package com.zomato.ui.android.baseClasses

/**
 * BaseFragment logs when an implementer's parent is not a BackPressPropagator.
 */
interface BackPressHandler {
    /**
     * @return true if this handler will handle this back press i.e. consume the back press pressed
     * and the parent's handleBackPress won't get called
     */
    fun handleBackPress() : Boolean
}
