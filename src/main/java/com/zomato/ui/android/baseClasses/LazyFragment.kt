/*
 * Calls onLazyLoad when the view is created while the user-visible hint is set, and again each
 * time the hint turns true while resumed, so it can run more than once.
 */
package com.zomato.ui.android.baseClasses

import android.os.Bundle
import android.support.annotation.CallSuper
import android.view.View

abstract class LazyFragment : BaseFragment() {

    @CallSuper
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (userVisibleHint) onLazyLoad()
    }

    @CallSuper
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser && isResumed) onLazyLoad()
    }

    open fun onLazyLoad() {}
}
