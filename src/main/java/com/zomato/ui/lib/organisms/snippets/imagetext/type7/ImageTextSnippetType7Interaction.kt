/*
 * Callback that receives the bound snippet data when a type 7 snippet is tapped.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type7

interface ImageTextSnippetType7Interaction {
    fun onSnippetClick(v6ImageTextSnippetType7Data: ImageTextSnippetType7Data?);
}
