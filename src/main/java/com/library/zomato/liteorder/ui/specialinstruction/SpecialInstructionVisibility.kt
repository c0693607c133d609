/*
 * Contract exposing a LiveData stream of Boolean visibility state for observers to watch.
 */
package com.library.zomato.liteorder.ui.specialinstruction

import android.arch.lifecycle.LiveData

interface SpecialInstructionVisibility {
    fun observeVisibility(): LiveData<Boolean>
}
