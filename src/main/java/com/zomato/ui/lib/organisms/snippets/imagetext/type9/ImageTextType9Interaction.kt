/*
 * Receives taps on ZImageTextSnippetType9 along with its last bound data.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type9

interface ImageTextType9Interaction {
    fun onSnippetClick(data: ImageTextSnippetDataType9?)
}
