package com.zomato.ui.lib.organisms.snippets.imagetext.type3

/**
 * Tap callback for type 3. The argument is the last bound data, or null.
 */
interface ImageTextSnippetType3Interaction {
    fun onSnippetClick(data: ImageTextSnippetType3Data?)
}
