/*
 * Forwards onStart, onStop and onDestroy to an optional view model, each after the superclass
 * call; while the field is null nothing is forwarded.
 */
package com.zomato.ui.android.mvvm.viewmodel.fragment

import com.zomato.ui.android.mvvm.viewmodel.ViewModel

abstract class LazyViewModelStubFragment<T : ViewModel> : LazyStubFragment() {

    private var viewModel: T? = null

    override fun onStart() {
        super.onStart()
        viewModel?.start()
    }

    override fun onStop() {
        super.onStop()
        viewModel?.stop()
    }

    override fun onDestroy() {
        super.onDestroy()
        viewModel?.destroy()
    }
}
