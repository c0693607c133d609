/*
 * Click callback for type-17 snippets; the data passed may be null.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type17

interface Interaction {

    fun onDataClicked(data: ImageTextSnippetDataType17?)
}
