package com.zomato.ui.lib.organisms.snippets.imagetext.type8

/**
 * Receives the bound type 8 snippet data on tap; data may be null.
 */
interface ImageTextType8Interaction {
    /**
     * Called on each tap; data may be null.
     */
    fun onSnippetClick(data: ImageTextSnippetType8Data?)
}
