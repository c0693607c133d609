/*
 * Callback that receives the item bound to a clicked type-22 snippet.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type22

interface InteractionListener {
    fun onItemClick(item: ImageTextSnippetDataType22?)
}
