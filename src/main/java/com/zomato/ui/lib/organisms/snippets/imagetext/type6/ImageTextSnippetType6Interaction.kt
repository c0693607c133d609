/*
 * Receives the bound data when the snippet view is tapped.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type6

interface ImageTextSnippetType6Interaction {

    fun onSnippetClicked(data: ImageTextSnippetDataType6?)

}
