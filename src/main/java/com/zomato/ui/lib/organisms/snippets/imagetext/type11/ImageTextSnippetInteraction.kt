/*
 * Callback for a tap on the snippet view, which receives the last bound data or null.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type11

interface ImageTextSnippetInteraction {
    fun onSnippetClicked(data: ImageTextSnippetDataType11?)
}
