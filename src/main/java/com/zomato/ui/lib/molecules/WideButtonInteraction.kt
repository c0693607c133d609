/*
 * Callback a wide button uses to report that its action was triggered.
 */
package com.zomato.ui.lib.molecules

import com.zomato.ui.lib.organisms.snippets.callbacks.BaseCallback

interface WideButtonInteraction : BaseCallback {
    fun onActionTriggered()
}
