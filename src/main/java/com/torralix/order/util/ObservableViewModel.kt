package com.torralix.order.util

import android.arch.lifecycle.ViewModel
import android.databinding.Observable
import android.databinding.PropertyChangeRegistry

/** DataBinding [Observable] enabled [ViewModel]. */
open class ObservableViewModel : ViewModel(), Observable {

    /**
     * Created on first use, so a view model that nothing binds to never allocates a registry.
     */
    private val callbacks by lazy {
        PropertyChangeRegistry()
    }

    override fun addOnPropertyChangedCallback(callback: Observable.OnPropertyChangedCallback) {
        callbacks.add(callback)
    }

    override fun removeOnPropertyChangedCallback(callback: Observable.OnPropertyChangedCallback) {
        callbacks.remove(callback)
    }

    /**
     * Notifies listeners that a specific property has changed. The getter for the property that
     * changes should be marked with [Bindable] to generate a field in
     * `BR` to be used as `fieldId`.
     *
     * @param fieldId The generated BR id for the Bindable field.
     */
    fun notifyPropertyChanged(fieldId: Int) {
        // The field id travels as the notification argument; no extra payload is sent.
        callbacks.notifyCallbacks(this, fieldId, null)
    }

}
