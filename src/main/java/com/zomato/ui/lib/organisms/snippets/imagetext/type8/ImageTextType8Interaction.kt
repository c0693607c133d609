/*
 * Callback that receives the bound snippet data when a type 8 snippet is tapped.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type8

interface ImageTextType8Interaction {
    fun onSnippetClick(v6ImageTextSnippetType8Data: ImageTextSnippetType8Data?);
}
