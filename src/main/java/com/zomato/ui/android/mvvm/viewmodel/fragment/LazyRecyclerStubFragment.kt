/*
 * Adds an adapter type parameter, bound to BindingItemAdapter of ViewTypedItem, to the lazily
 * inflated view-model fragment, with no members of its own.
 */
package com.zomato.ui.android.mvvm.viewmodel.fragment

import com.zomato.ui.android.mvvm.adapter.BindingItemAdapter
import com.zomato.ui.android.mvvm.adapter.ViewTypedItem

abstract class LazyRecyclerStubFragment<ADAPTER_TYPE : BindingItemAdapter<ViewTypedItem>, V : com.zomato.ui.android.mvvm.viewmodel.ViewModel> : LazyViewModelStubFragment<V>()
