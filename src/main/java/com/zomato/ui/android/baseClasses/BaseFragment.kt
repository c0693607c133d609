/*
 * Base fragment that checks on attach that fragments handling back presses sit under a back-press
 * propagator. It also resolves requested classes by delegating to the parent fragment, or to the
 * context when there is none.
 */
package com.zomato.ui.android.baseClasses

import android.content.Context
import android.support.annotation.CallSuper
import android.support.v4.app.Fragment

import com.zomato.commons.logging.CrashReporter

abstract class BaseFragment : Fragment(), ClassResolver {

    @CallSuper
    override fun onAttach(context: Context?) {
        super.onAttach(context)
        if (this is BackPressHandler) {
            val frClassSimpleName = javaClass.simpleName
            val parent = parentFragment ?: context
            val parentName = parent?.javaClass?.simpleName ?: "null"
            // Only logs to the crash reporter; attachment goes ahead even when the parent cannot
            // propagate back presses.
            if ((parentFragment ?: context) !is BackPressPropagator) {
                CrashReporter.logMessage(
                    "Parent $parentName of $frClassSimpleName should be a BackPressPropagator"
                )
            }
        }
    }

    override fun <T> resolve(clazz: Class<T>) = resolveFromParent(clazz)

    protected fun <T> resolveFromParent(clazz: Class<T>): T? {
        // The context is used only when there is no parent fragment, so a parent fragment that is
        // not a ClassResolver yields null.
        val parent = parentFragment ?: context
        return if (parent is ClassResolver) parent.resolve(clazz) else null
    }
}
