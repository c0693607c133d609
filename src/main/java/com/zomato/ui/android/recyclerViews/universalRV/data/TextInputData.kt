/*
 * Describes a text input item for binding: its size, text, hint, limits, watcher, label, error and
 * margins. Only error is nullable.
 */
package com.zomato.ui.android.recyclerViews.universalRV.data

import android.text.TextWatcher

interface TextInputData : SizeData {
    val text: String
    val hint: String
    val isEnabled: Boolean
    val textWatcher: TextWatcher
    val maxLength: Int
    val label: String
    val isDebounce: Boolean
    val inputMode: Int
    val error: String?
    val topMargin: Int
    val bottomMargin: Int
    val horizontalMargin: Int
}
