/*
 * Abstract base for tab screens that adds no members to LazyStubFragment.
 */
package com.zomato.ui.android.baseClasses

import com.zomato.ui.android.mvvm.viewmodel.fragment.LazyStubFragment

abstract class TabFragment : LazyStubFragment()
