/*
 * Receives the bound data when the snippet view is tapped.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type5

interface ImageTextSnippetType5Interaction {

    fun onSnippetClicked(data: ImageTextSnippetDataType5?)

}
