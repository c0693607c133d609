/*
 * A fragment whose onCreateView returns only a ViewStub binding; the layout from getLayoutResId is
 * inflated into the stub only once the fragment is user-visible, at onViewCreated or at a later
 * visible hint. On inflation the stub listener calls onViewInflated, then onStubInflated. Each
 * later visible hint on an inflated stub runs any pending invalidation and calls onStubInflated
 * again. Visibility hints also ask a parent ShowHideListener to show or hide. A long stub hash
 * code is restored from arguments or saved state and written back on save.
 */
package com.zomato.ui.android.mvvm.viewmodel.fragment

import android.databinding.ViewDataBinding
import android.databinding.ViewStubProxy
import android.os.Bundle
import android.support.annotation.CallSuper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import com.zomato.commons.logging.DebugLogger
import com.zomato.ui.android.aerobar.LiveVisibilitySource
import com.zomato.ui.android.aerobar.ShowHideListener
import com.zomato.ui.android.baseClasses.BaseFragment
import com.zomato.ui.android.binding.LazyViewStubBinding

abstract class LazyStubFragment : BaseFragment() {

    /**
     * Null until onCreateView, so inflation attempts before then do nothing.
     */
    private var stubBinding: ViewStubProxy? = null
    /**
     * When true, the next visible hint on an inflated stub calls onInvalidated once.
     */
    private var needsInvalidate = false
    private var stubHashCode: Long = 0L

    companion object {
        private const val STUB_HASH_CODE_KEY = "STUB_HASH_CODE_KEY"
    }

    fun setStubHashCode(stubHashCode: Long) {
        this.stubHashCode = stubHashCode
        DebugLogger.logDebug("Setting stubHashCode for $stubHashCode ${this.javaClass.simpleName}")
    }

    @CallSuper
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putLong(STUB_HASH_CODE_KEY, stubHashCode)
    }

    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments win over saved state, so a fragment with arguments ignores the saved hash;
        // with neither, the hash becomes 0.
        val args = arguments ?: savedInstanceState
        setStubHashCode(args?.getLong(STUB_HASH_CODE_KEY, 0) ?: 0)
    }

    open protected fun isVisibilityLazy() = true


    private fun isStubInflated() :Boolean {
       return stubBinding?.isInflated == true
    }

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        DebugLogger.logDebug(javaClass.simpleName)
        val binding = LazyViewStubBinding.inflate(inflater)
        stubBinding = binding.viewStub
        stubBinding?.viewStub?.layoutResource = getLayoutResId()
        stubBinding?.setOnInflateListener(object : ViewStub.OnInflateListener {
            override fun onInflate(stub: ViewStub?, inflated: View) {
                // savedInstanceState here is the bundle passed to this onCreateView call.
                onViewInflated(inflated, savedInstanceState)
                DebugLogger.logDebug(this@LazyStubFragment.javaClass.simpleName)
                onStubInflated()
            }
        })


        return binding.root
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        DebugLogger.logDebug(javaClass.simpleName)
        // Inflates now if the fragment is already user-visible; otherwise a later visible hint
        // does it.
        handleBackPress()
    }

    @CallSuper
    open fun onStubInflated() {

    }

    @CallSuper
    open fun onInvalidated() {

    }


    @CallSuper
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        DebugLogger.logDebug("${javaClass.simpleName}isVisibleToUser $isVisibleToUser")

        // Already inflated: rerun invalidation and onStubInflated on every visible hint. Not
        // inflated: inflate, which does nothing before onCreateView because stubBinding is still
        // null.
        if(isVisibleToUser){
            if(isStubInflated()) {
                invalidateIfRequired()
                onStubInflated()
            } else {
                handleBackPress()
            }
        }

        // Lazy fragments ask the parent to show when its live visibility is false, others to hide
        // when it is true; a null live value triggers neither.
        if (isVisibilityLazy()) {
            if (resolveFromParent(LiveVisibilitySource::class.java)?.getVisibilityLiveData()?.value == false)
                (resolveFromParent(ShowHideListener::class.java))?.onShow()
        } else {
            if (resolveFromParent(LiveVisibilitySource::class.java)?.getVisibilityLiveData()?.value == true)
                (resolveFromParent(ShowHideListener::class.java))?.onHide()

        }
    }

    private fun invalidateIfRequired() {
        DebugLogger.logDebug("${javaClass.simpleName}checkIfInvalidateRequired $needsInvalidate")
        if (needsInvalidate) {
            // Cleared before onInvalidated so the work runs once for each time the flag is set.
            needsInvalidate = false
            onInvalidated()
        }
    }

    private fun handleBackPress(){
        if(isStubInflated()){
            return
        }
        // A fragment that is not visible stays a bare stub until it is shown.
        if (userVisibleHint) {

            DebugLogger.logDebug("${javaClass.simpleName}")
            stubBinding?.viewStub?.inflate()
        }
    }

    abstract fun getLayoutResId(): Int

    abstract fun onViewInflated(view: View, savedInstanceState: Bundle?)

    protected fun <T : ViewDataBinding> getBinding(): T? {
        // T is erased, so as? does not check it; a wrong T fails where the caller uses the result.
        return stubBinding?.binding as? T
    }

    // The inflated layout's binding, as most subclasses read it.
    protected val binding: ViewDataBinding?
        @JvmName("getInflatedBinding") get() = stubBinding?.binding


}
