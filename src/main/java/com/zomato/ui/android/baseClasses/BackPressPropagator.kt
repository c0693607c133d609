/*
 * Adds a parent link to back-press handling; DefaultImpl forwards a press to the parent and
 * reports false, meaning not consumed, when there is no parent.
 */
package com.zomato.ui.android.baseClasses

import android.support.annotation.CallSuper

interface BackPressPropagator : BackPressHandler {
    fun getParentHandler() : BackPressHandler?

    object DefaultImpl {
        @JvmStatic
        @CallSuper
        fun dispatchBackPress(propagator: BackPressPropagator) : Boolean {
            return propagator.getParentHandler()?.handleBackPress() ?: false
        }
    }
}
