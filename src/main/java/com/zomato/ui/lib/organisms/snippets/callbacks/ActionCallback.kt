/*
 * Extends RescardCallback with primary and secondary action callbacks, each taking a nullable
 * ActionItemData.
 */
package com.zomato.ui.lib.organisms.snippets.callbacks

import com.zomato.ui.lib.data.action.ActionItemData

interface ActionCallback : RescardCallback {
    fun onPrimaryAction(item: ActionItemData?)
    fun onSecondaryAction(item: ActionItemData?)
}
