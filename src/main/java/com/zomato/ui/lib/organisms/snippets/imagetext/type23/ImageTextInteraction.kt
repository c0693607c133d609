/*
 * Callback a type 23 snippet view uses to report taps.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type23

interface ImageTextInteraction {
    fun onItemClicked(data: ImageTextSnippetDataType23?)
}
