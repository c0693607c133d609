/*
 * Supplies a Boolean LiveData that observers watch to track visibility changes.
 */
package com.zomato.ui.android.aerobar

import android.arch.lifecycle.LiveData

interface LiveVisibilitySource {
    fun getVisibilityLiveData(): LiveData<Boolean>
}
